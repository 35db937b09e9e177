/*
 * Uploads timer-task data together with its image and reports the outcome to a
 * MonolayerCodeCallBack, always with type 1. addDataPic goes through the Retrofit RequestServer,
 * using the schedulers from SchedulerProvider. updateDataPic builds its own OkHttp call, runs it
 * on a new thread, parses the reply with Gson and posts the callback back to the Android main
 * thread. The single shared instance holds no state between calls.
 */
package com.chat.assistant.net.request;

import com.chat.assistant.callback.MonolayerCodeCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Response;

public class NetModelUtil {
    private static NetModelUtil instance;

    /**
     * The instance is created lazily on the first call, and synchronized makes concurrent first
     * calls share one instance.
     */
    public static synchronized NetModelUtil getInstance() {
        if (instance == null) {
            instance = new NetModelUtil();
        }
        return instance;
    }

    public void addDataPic(UpdateTimerInfo updateTimerInfo, MonolayerCodeCallBack callBack) {
        // This JSON is built only for the log line below; the request itself sends the body from
        // convertToRequestBody.
        String json = RequestBodyInfo.getInstance().getJson(updateTimerInfo);
        LogUtil.showLogE("-=====twoPositionJson=====" + json);
        RequestBody requestBody = RequestBodyInfo.getInstance().convertToRequestBody(updateTimerInfo, updateTimerInfo.getImage_upload());
        // Posts to the addRpaTask endpoint. Success forwards the parsed body and failure a fixed
        // message, both tagged with type 1.
        NetWorkManager.getInstance().getRequestServer().addTimerData(requestBody)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<MonolayerCodeResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MonolayerCodeResponseInfo> response) {
                        callBack.doSuccess(response.body(),1);
                    }

                    @Override
                    public void doFailure() {
                        callBack.doFailure("上报失败",1);
                    }
                }));
    }

    public void updateDataPic(UpdateTimerInfo updateTimerInfo, MonolayerCodeCallBack callBack) {

            // A client is built on every call, so it has its own connection pool and default
            // settings rather than sharing those of the Retrofit client.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            RequestBody requestBody = RequestBodyInfo.getInstance().convertToRequestBody(updateTimerInfo, updateTimerInfo.getImage_upload());
            Request request = new Request.Builder()
                    .url("http://www.service.example/saas/updateTask")
                    .method("POST", requestBody)
                    .build();
           // execute() blocks until the reply arrives, so the call runs on a new thread; on
           // Android, network calls on the main thread are rejected.
           new Thread(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           okhttp3.Response response = client.newCall(request).execute();
                           String json = response.body().string();
                           LogUtil.showLogE("---res--" + json);
                           MonolayerCodeResponseInfo info = new Gson().fromJson(json, MonolayerCodeResponseInfo.class);
                           // Parsing happens on the worker thread, and only the callback is posted
                           // to the main thread, where the presenter can touch the view.
                           AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.doSuccess(info, 1));
                       } catch (IOException e) {
                           e.printStackTrace();
                           AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.doFailure("上报失败", 1));
                       }
                   }
               }).start();
    }
}

/*
 * Downloads an image with OkHttp on a new thread and writes it under FileUtils.getBasePath(). It
 * then inserts a copy into the MediaStore images and posts the saved file's path to SaveCallBack
 * on the main thread. On any failure the callback is never called.
 */
package com.chat.assistant.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载网络图片并保存到相册
 */
public class DownloadSaveImg {

    public interface SaveCallBack {
        /**
         * @param path 保存后的本地路径
         */
        void onSaved(String path);
    }

    /**
     * Downloads the image on a background thread into FileUtils.getBasePath(), adds it to the
     * MediaStore images and then calls back on the main thread with the file's path. A failure
     * only shows a toast.
     */
    public static void saveImgToGallery(Context context, String url, SaveCallBack callBack) {
        Context appContext = context.getApplicationContext();
        // A Handler on the main looper, so onSaved runs on the main thread while the download runs
        // on the new thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Request request = new Request.Builder().url(url).build();
                // The name is img_ plus the current milliseconds plus .png, whatever format the
                // server sends.
                File file = new File(FileUtils.getBasePath(), "img_" + System.currentTimeMillis() + ".png");
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A non-2xx status or a missing body is turned into an exception, so it ends
                    // in the catch below just like a network error.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies in 8192-byte chunks until read() returns -1 at the end of the
                        // stream; the streams and the response close when the try blocks end.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                // Decodes the saved file into a bitmap and inserts it as a separate MediaStore
                // image; the returned uri string is only logged.
                String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(),
                        BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                LogUtil.showLogE("图片已保存: " + file.getAbsolutePath() + " " + uri);
                // Hands back the path in the app folder, not the MediaStore uri.
                handler.post(() -> callBack.onSaved(file.getAbsolutePath()));
            } catch (Exception e) {
                LogUtil.showLogE("图片保存失败: " + e);
                MyToast.show(appContext, "图片保存失败");
            }
        }).start();
    }
}

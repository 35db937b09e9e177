/*
 * Screen for creating or editing a scheduled message task: the user picks an app, chooses which of
 * its contacts get the message, writes the text, sets a send time and an optional repeat interval,
 * and attaches photos. When the intent extra TIMER is 1, initData loads a serialized task into the
 * form. Contact lists are added, fetched and deleted through the presenter, and the replies come
 * back in doSuccess, which redraws the contact chips through showLabel. Submitting builds an
 * UpdateTimerInfo and posts it with OkHttp on a worker thread. A success reply returns RESULT_OK
 * and finishes the screen; an error reply or failure reaches onError.
 */
package com.chat.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.adapter.ImageGridAdapter;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.bean.ContactsBean;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.bean.TimerImageBean;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.TimerAddContacts;
import com.chat.assistant.mvp.presenter.TimerAddPresenter;
import com.chat.assistant.net.request.RequestBodyInfo;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.FileUtils;
import com.chat.assistant.util.LogUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PhoneUtil;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.util.TimeUtils;
import com.chat.assistant.view.MyGridView;
import com.chat.assistant.view.WrapLayout;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.chat.assistant.view.spinner.OnSpinnerItemSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加/修改定时任务
 */
public class TimerAddActivity extends BaseActivity implements TimerAddContacts.ITimerView, InvokeListener, TakePhoto.TakeResultListener {
    /**
     * The views below are injected by ButterKnife from the ids in activity_timer_add, and initData
     * reads and writes them directly.
     */
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.spinner_type)
    NiceSpinner spinner_type;
    @BindView(R.id.ll_users)
    WrapLayout ll_users;
    @BindView(R.id.et_new_user)
    EditText et_new_user;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.et_questions)
    EditText et_questions;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_day)
    EditText et_day;
    @BindView(R.id.et_hours)
    EditText et_hours;
    @BindView(R.id.et_mm)
    EditText et_mm;
    @BindView(R.id.tv_post_time)
    TextView tv_post_time;
    @BindView(R.id.grid_add_iv)
    MyGridView grid_add_iv;
    @BindView(R.id.but_submit)
    Button but_submit;
    @BindView(R.id.spread_status)
    CheckBox spread_status;

    /**
     * Holds 1 when editing an existing task and any other value when adding; it chooses the title,
     * the id sent on submit and which endpoint postData calls.
     */
    private int intentType;
    private Intent intent;
    /**
     * Set only in edit mode; submit reads its id when intentType is 1.
     */
    private GetTimerListResponseInfo.TimerList bean;
    private GetContactsInfo getContactsInfo;
    private AddContactsInfo contactsInfo;
    /**
     * Built fresh on each submit click and read by postData, including from its worker thread
     * through toString and the request body.
     */
    private UpdateTimerInfo info;
    private ContactsBean userBean;
    private ContactsBean updateUserBean;
    /**
     * Whether the contact chips are drawn with delete buttons. It is turned on by a long press or
     * a delete reply, and turned off by showLabel modes 1 and 3 or by a touch outside every chip.
     */
    private boolean showDelBtn;
    private String appId = "";//任务详情中选择的软件id，用以显示起始选择的联系人，判断后续是否变化
    /**
     * Contacts of the currently selected app, where isCheck marks the ones picked for the task.
     * Each contact-list reply replaces it with a new list. On submit, the ids of the checked
     * entries are sent.
     */
    private List<ContactsBean> contactList = new ArrayList<>();
    /**
     * Contacts saved in the task being edited. showLabel(1) uses them only to pre-check entries in
     * contactList with the same id.
     */
    private List<ContactsBean> updateContactList = new ArrayList<>();
    /**
     * Written on the postData worker thread and read inside the runOnUiThread lambda that follows
     * it.
     */
    private SuccessResponseInfo successResponseInfo;
    private Gson gson = new Gson();

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Uses the shorter screen side, so a 1080 by 2340 display gives 1080 and a square crop of
        // 1080 by 1080 pixels.
        size = Math.min(widthPixels, heightPixels);
        cropOptions = new CropOptions.Builder()
                .setOutputX(size)
                .setOutputY(size)
                .setWithOwnCrop(false)
                .create();
        // Must run before any capture dialog opens, since takingPictures passes this instance
        // along. getTakePhoto also applies the compression settings.
        takePhoto = getTakePhoto();
        intent = getIntent();
        imageList = new ArrayList<>();
        imageBean = new TimerImageBean();
        // Index 0 of imageList stays reserved for this type 0 entry. Submit skips index 0 when
        // joining URLs, so real images start at index 1.
        imageBean.setUrl("image_url");//占位对象
        imageBean.setType(0);
        imageList.add(imageBean);
        // Falls back to -1 when the extra is missing, which is treated as add mode.
        intentType = intent.getIntExtra("TIMER", -1);
        if (intentType == 1) {//修改定时任务
            tb_bar.setTitle(R.string.text_update);
            bean = (GetTimerListResponseInfo.TimerList) getIntent().getSerializableExtra("timerBean");
            if (bean != null) {
                spinner_type.setText(bean.getAppType());//设置Spinner选中值
                // The reply comes back later in doSuccess as requestType 4 and fills contactList.
                getContactsList(bean.getAppType());//获取此类型的联系人列表
                // doSuccess compares this id with the spinner's current app to decide whether to
                // pre-check the saved contacts.
                appId = bean.getAppId();//选择的软件id
                tv_post_time.setText(TimeUtils.getDate(bean.getSendTime()));
                if (bean.getRepeatFlag() == 1) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
                et_day.setText("" + bean.getRepeatDay());
                et_hours.setText("" + bean.getRepeatHour());
                et_mm.setText("" + bean.getRepeatMinute());
                et_questions.setText("" + bean.getMessage());
                // Server images are appended after the placeholder with type 1. Their URLs carry
                // the imageName part that deleteImage looks for.
                if (bean.getImageList().size() > 0) {
                    for (int i = 0; i < bean.getImageList().size(); i++) {
                        imageBean = new TimerImageBean();
                        imageBean.setUrl(bean.getImageList().get(i));
                        imageBean.setType(1);
                        imageList.add(imageBean);
                    }
                }
                // Saved contacts go into updateContactList already checked, not into contactList.
                // They are matched by id once the fetched list arrives.
                if (bean.getContactList() != null && bean.getContactList().size() > 0) {
                    for (int i = 0; i < bean.getContactList().size(); i++) {
                        updateUserBean = new ContactsBean();
                        updateUserBean.setId(bean.getContactList().get(i).getId());
                        updateUserBean.setChannelId(bean.getContactList().get(i).getChannelId());
                        updateUserBean.setContactName(bean.getContactList().get(i).getContactName());
                        updateUserBean.setCheck(true);
                        updateUserBean.setAppId(bean.getAppId());
                        updateContactList.add(updateUserBean);
                    }
                }
                // Only a value of 1 changes the box; any other value leaves it as the layout set
                // it.
                if (bean.getSpreadStatus() == 1) {
                    spread_status.setChecked(true);
                }

            }
        }
        // The adapter wraps this same imageList object, so later adds and removes followed by
        // notifyDataSetChanged refresh the grid.
        adapter = new ImageGridAdapter(this, imageList);
        grid_add_iv.setAdapter(adapter);
        // Fills the spinner with eligible app names and hooks up its selection listener.
        selectDao();
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow also finishes with RESULT_OK, the same as a successful submit.
                setResultActivity();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @OnClick({R.id.tv_add, R.id.tv_post_time, R.id.but_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add://添加联系人
                // A blank name is ignored without any message.
                if (!TextUtils.isEmpty(et_new_user.getText().toString().trim())) {
                    contactsInfo = new AddContactsInfo();
                    if (isAppSelected()) {
                        // Looks up the spinner's app name in the local app table. The add reply
                        // arrives in doSuccess as requestType 3.
                        contactsInfo.setAppId(getAppId(spinner_type.getText().toString().trim()));
                    } else {
                        MyToast.show(TimerAddActivity.this, "请选择软件类型");
                        return;
                    }
                    // Channel id comes from preferences under LOGIN_CHANNEL_ID, or "" when none is
                    // stored.
                    contactsInfo.setChannelId(PrefUtils.getString(TimerAddActivity.this, "LOGIN_CHANNEL_ID", ""));
                    contactsInfo.setContactName(et_new_user.getText().toString().trim());
                    ((TimerAddPresenter) mPresenter).addContactsList(contactsInfo);
                }
                break;
            case R.id.tv_post_time:
                // The chosen time is written into tv_post_time, and submit later reads its text as
                // the send time.
                DialogUtils.showTimeChooseNoSeconds(this, tv_post_time);
                break;
            case R.id.but_submit://提交数据
                info = new UpdateTimerInfo();//创建对象
                // Edit mode sends the existing task id, and add mode sends "-1".
                if (intentType == 1) {
                    info.setId(bean.getId());//id
                } else {
                    info.setId("-1");//id
                }

                if (isAppSelected()) {
                    info.setAppId(getAppId(spinner_type.getText().toString().trim()));//软件类型
                } else {
                    MyToast.show(TimerAddActivity.this, "请选择软件类型");
                }
                info.setChannelId(PrefUtils.getString(TimerAddActivity.this, "LOGIN_CHANNEL_ID", ""));//渠道id
                if (TextUtils.isEmpty(et_questions.getText().toString().trim())) {
                    MyToast.show(TimerAddActivity.this, "请输入要发送的信息");
                    return;
                }
                info.setMessage(et_questions.getText().toString().trim());//发送信息
                // Each empty repeat field is sent as "0". For example, day "", hours "2" and
                // minutes "" become 0, 2 and 0.
                if (!TextUtils.isEmpty(et_day.getText().toString().trim())) {
                    info.setRepeatDay(et_day.getText().toString().trim());//重复时间设置，天
                } else {
                    info.setRepeatDay("0");
                }
                if (!TextUtils.isEmpty(et_hours.getText().toString().trim())) {
                    info.setRepeatHour(et_hours.getText().toString().trim());//重复时间设置，小时
                } else {
                    info.setRepeatHour("0");
                }
                if (!TextUtils.isEmpty(et_mm.getText().toString().trim())) {
                    info.setRepeatMinute(et_mm.getText().toString().trim());//重复时间设置，分钟
                } else {
                    info.setRepeatMinute("0");
                }
                if (checkbox.isChecked()) {
                    // The check compares text, so only fields left empty or typed as exactly "0"
                    // count as zero.
                    if (info.getRepeatDay().equals("0") && info.getRepeatHour().equals("0") && info.getRepeatMinute().equals("0")) {
                        MyToast.show(TimerAddActivity.this, "重复间隔不能为0");
                        return;
                    }
                }

                if (TextUtils.isEmpty(tv_post_time.getText().toString().trim())) {
                    MyToast.show(TimerAddActivity.this, "请选择发送时间");
                    return;
                }

                info.setSendTime(tv_post_time.getText().toString().trim());//发送时间
                if (checkbox.isChecked()) {// 重复标志 0不重复；1重复 ；
                    info.setRepeatFlag("1");
                } else {
                    info.setRepeatFlag("0");
                }
                // Collects the ids of the checked contacts in list order.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).isCheck()) {
                        list.add(contactList.get(i).getId());
                    }
                }
                if (list.size() == 0) {
                    MyToast.show(TimerAddActivity.this, "请至少选择一个联系人");
                    return;
                } else {
                    info.setContactIdList(list);//选中的联系人id集合
                }

                // 跳过第0个占位对象，其余图片地址用逗号拼接
                StringBuffer stringBuffer = new StringBuffer();
                // For imageList [placeholder, a, b] this yields "a,b". With only the placeholder
                // it yields "", and a trailing comma is never added.
                for (int i = 0; i < imageList.size(); i++) {
                    if (i != 0) {
                        stringBuffer.append(imageList.get(i).getUrl());
                        if (i != imageList.size() - 1) {
                            stringBuffer.append(",");
                        }
                    }
                }
                info.setImage_upload(stringBuffer.toString());
                // Server image names removed in deleteImage are sent here so the server can drop
                // them.
                info.setDeleted_images(deletedImages);

                if (spread_status.isChecked()) {
                    info.setSpreadStatus("1");
                } else {
                    info.setSpreadStatus("0");
                }

                // postType 1 posts to the update endpoint, and 2 posts to the add endpoint.
                if (intentType == 1) {//修改
                    postData(1);
                } else {//添加
                    postData(2);
                }
                break;

        }
    }

    private boolean isAppSelected() {
        // A blank spinner text counts as no app chosen.
        if ("".equals(spinner_type.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Builds the request from info and runs it on a new thread. The loading dialog shown here is
     * closed either in the success branch or by onError.
     */
    private void postData(int postType) {
        LogUtil.showLogE("-----info-----" + info.toString());
        promptDialog.showLoading("数据上传中...");
        // A new client is built on every submit.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        // The body is made from info together with its comma-joined image string.
        RequestBody body = RequestBodyInfo.getInstance().convertToRequestBody(info, info.getImage_upload());//图片地址用逗号分隔
        LogUtil.showLogE("---------" + info.toString());
        Request request;
        if (postType == 1) {
            request = new Request.Builder()
                    .url("https://api.timer-task.example/saas/updateTimerTask")
                    .method("POST", body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url("https://api.timer-task.example/saas/addRpaTask")
                    .method("POST", body)
                    .build();
        }
        // execute blocks until the reply arrives, and Android forbids network calls on the main
        // thread, so the call runs on a worker thread. Every UI change goes back through
        // runOnUiThread.
        new Thread(() -> {
            Response response;
            try {
                response = client.newCall(request).execute();
                // The reply body can be read only once, so it is kept in res for both logging and
                // parsing.
                String res = response.body().string();
                LogUtil.showLogE("---res--" + res);
                Type type = new TypeToken<SuccessResponseInfo>() {
                }.getType();
                // Only a non-empty reply whose status is "success" closes the screen. Other
                // replies and IOException close the loading dialog with a message. Both run on
                // the main thread.
                if (!TextUtils.isEmpty(res)) {
                    successResponseInfo = gson.fromJson(res, type);
                    if (TextUtils.equals("success", successResponseInfo.getStatus())) {
                        runOnUiThread(() -> {
                            promptDialog.dismiss();
                            setResultActivity();
                        });
                    } else {
                        runOnUiThread(() -> onError(successResponseInfo.getMsg()));
                    }
                } else {
                    runOnUiThread(() -> onError("返回数据为空"));
                }
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> onError("POST连接失败"));
            }
        }).start();
    }


    /**
     * 显示联系人标签
     *
     * @param flag 1加载模式  2长按模式  3添加新联系人展示
     */
    private void showLabel(int flag) {
        // Each call rebuilds all chip views from contactList.
        ll_users.removeAllViews();
        if (flag == 1) {//加载模式
            if (contactList.size() > 0) {
                // Mode 1 checks every contact whose id equals a saved contact's id, comparing
                // every pair of the two lists.
                if (updateContactList.size() > 0) {
                    for (int i = 0; i < contactList.size(); i++) {
                        for (int j = 0; j < updateContactList.size(); j++) {
                            if (contactList.get(i).getId().equals(updateContactList.get(j).getId())) {
                                contactList.get(i).setCheck(true);
                            }
                        }
                    }
                }
            }
            // In mode 1 a tap only checks a chip and never unchecks it, then redraws in mode 3.
            ll_users.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < contactList.size(); i++) {
                        if (i == position) {
                            contactList.get(i).setCheck(true);
                        }
                    }
                    showLabel(3);
                }
            });
            // Mode 1 always draws without delete buttons.
            showDelBtn = false;
        } else if (flag == 2) {//长按模式
            // Mode 2 keeps the tap listener set by the earlier call and only turns on the delete
            // buttons.
            showDelBtn = true;
        } else if (flag == 3) {
            // In mode 3 a tap flips the chip's checked state, so a second tap unchecks it.
            ll_users.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < contactList.size(); i++) {
                        if (i == position) {
                            contactList.get(i).setCheck(!contactList.get(i).isCheck());
                        }
                    }
                    showLabel(3);
                }
            });
            showDelBtn = false;
        }
        //更新列表显示
        ll_users.setContactData(contactList, this, 12, 1, showDelBtn);
        // A long press on any chip redraws the chips with delete buttons.
        ll_users.setLongClickListener(new WrapLayout.LongClickListener() {
            @Override
            public void longClick() {
                showLabel(2);
            }
        });
        ll_users.setDeleteClickListener(new WrapLayout.DeleteClickListener() {
            @Override
            public void delClick(int position) {
                // The delete request carries the chip's own id, app, channel and name.
                AddContactsInfo info = new AddContactsInfo();
                info.setId(contactList.get(position).getId());
                info.setAppId(contactList.get(position).getAppId());
                info.setChannelId(contactList.get(position).getChannelId());
                info.setContactName(contactList.get(position).getContactName());
                ((TimerAddPresenter) mPresenter).deleteContactsList(info);
                // The contact leaves the local list right away, before the reply. The delete reply
                // then redraws from this shortened list.
                contactList.remove(position);
            }
        });
    }


    /**
     * On each finger-down, hides the keyboard when isShouldHideInput says so, and leaves delete
     * mode when the touch misses every chip. The event is then passed on as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    PhoneUtil.hideKeyBoard(this);
                }
            }
            if (showDelBtn) {
                // Clears delete mode and redraws the chips without delete buttons.
                if (!isInContactView(ev)) {
                    showDelBtn = false;
                    ll_users.removeAllViews();
                    ll_users.setContactData(contactList, this, 12, 1, showDelBtn);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to the activity's own onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Hit-tests the touch point against each chip's on-screen bounds with exclusive edges. A chip
     * at left 100 with width 50 matches only x values strictly between 100 and 150.
     */
    private boolean isInContactView(MotionEvent ev) {
        for (int i = 0; i < ll_users.getChildCount(); i++) {
            View childView = ll_users.getChildAt(i);

            int location[] = new int[2];
            childView.getLocationOnScreen(location);

            int left = location[0];
            int top = location[1];
            int bottom = top + childView.getHeight();
            int right = left + childView.getWidth();

            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据软件类型获取联系人列表
     */
    private void getContactsList(String appName) {
        // An empty name sends nothing. Otherwise the reply arrives in doSuccess as requestType 4.
        if (!"".equals(appName)) {
            getContactsInfo = new GetContactsInfo();
            getContactsInfo.setAppId(getAppId(appName));
            getContactsInfo.setChannelId(PrefUtils.getString(TimerAddActivity.this, "LOGIN_CHANNEL_ID", ""));
            ((TimerAddPresenter) mPresenter).getContactsList(getContactsInfo);
        }
    }

    /**
     * Returns "" for an empty name or one with no row in the app table, so callers never get null.
     */
    private String getAppId(String name) {
        if (!"".equals(name)) {
            String res = D_APP_DATAController.getInstance().queryAppId(name);
            if (res != null) {
                return res;
            }
        }
        return "";
    }

    /**
     * 展示功能标志第二位为1的APP
     */
    private void selectDao() {
        // Lists only apps whose APP_FUNC_FLAG has '1' as its second character, so "0100" is listed
        // and "1000" is not. Picking an entry fetches contacts for the name at that position. An
        // empty table shows a toast and leaves the spinner without data.
        List<D_APP_DATA> appList = D_APP_DATAController.getInstance().queryAll();
        List<String> appNames = new ArrayList<>();
        if (appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).getAPP_FUNC_FLAG().charAt(1) == '1') {
                    appNames.add(appList.get(i).getAPP_NAME());
                }
            }
            spinner_type.attachDataSource(appNames);
            spinner_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    getContactsList(appNames.get(position));
                }
            });

        } else {
            MyToast.show(TimerAddActivity.this, "APP列表为空");
        }
    }

    private TakePhoto takePhoto;
    /**
     * Holds the pending call when the permission check answers WAIT, so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;

    private ImageGridAdapter adapter;
    private TimerImageBean imageBean;
    /**
     * Entry types: 0 is the placeholder, 1 is an image already on the server, and 2 is a local
     * photo path.
     */
    private List<TimerImageBean> imageList = new ArrayList<>();
    /**
     * Server image names the user removed, collected by deleteImage and sent on submit.
     */
    private List<String> deletedImages = new ArrayList<>();
    private File file;
    private Uri uri;
    private int size;
    private CropOptions cropOptions;

    /**
     * Only flag 0 opens the capture dialog.
     */
    public void addImage(int flag) {
        // Each capture is named after the current time, so every photo gets its own file.
        if (flag == 0) {
            takingPictures("" + TimeUtils.getCurrTime());
        }
    }

    public void deleteImage(int position) {
        // Asks for confirmation. On confirm, it removes the entry at position from imageList,
        // which counts the placeholder at index 0, and then refreshes the grid.
        DialogUtils.showPromptDialog(promptDialog, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // Only the index equal to position matches, so exactly one entry is removed.
                for (int i = 0; i < imageList.size(); i++) {
                    if (i == position) {
                        // The 10 is the length of "imageName=", so only the name after it is kept
                        // and sent in deletedImages: "...?imageName=a.png" gives "a.png". A local
                        // photo, not yet on the server, has no such name to delete.
                        if (imageList.get(i).getUrl().contains("imageName=")) {
                            String imageName = imageList.get(i).getUrl().substring(imageList.get(i).getUrl().indexOf("imageName=") + 10);
                            deletedImages.add(imageName);
                        }
                        imageList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                LogUtil.showLogE("-------" + imageList.toString());
                LogUtil.showLogE("-------" +deletedImages.toString());
            }
        }, "确定要删除吗？");
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through TakePhotoInvocationHandler routes TakePhoto calls through invoke
            // below for permission checks. The instance is created once and reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Compression caps output at 500 * 1024 = 512000 bytes.
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        // Compression is re-applied on every call to getTakePhoto.
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Captures with an empty path are dropped. Otherwise the path is stored as a type 2 entry
        // and joined into image_upload on submit.
        String originalPath = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(originalPath)) {
            imageBean = new TimerImageBean();
            imageBean.setUrl(originalPath);
            imageBean.setType(2);
            imageList.add(imageBean);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.showLogE("======msg====" + msg);
        // Only a toast is shown; imageList stays unchanged.
        MyToast.show(TimerAddActivity.this, "拍照失败");
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions the TakePhoto method needs before it runs.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // On WAIT the call is stored until the user answers the permission prompt.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results and lets PermissionManager continue or drop the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its own state across activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    // 以下是权限处理和拍照的代码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards camera and gallery results so TakePhoto can call takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void takingPictures(String tag) {
        // The file sits in the FileUtils base path and is named after the tag, for example
        // "1700000000000.png".
        file = new File(FileUtils.getBasePath(), tag + ".png");
        LogUtil.showLogE("=========file======" + file.getAbsolutePath());
        uri = Uri.fromFile(file);
        DialogUtils.showBottomDialog(this, takePhoto, uri, cropOptions);
    }

    @Override
    protected IPresenter bindPresenter() {
        return new TimerAddPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_timer_add;
    }


    @Override
    public void doSuccess(MonolayerCodeResponseInfo responseInfo, int requestType) {
        if (responseInfo != null) {
            if (requestType == 3) {//添加联系人
                // A refusal shows its message. An existFlag of 1 means the contact already
                // exists. Otherwise only the first returned item is used, and it is added already
                // checked.
                if (!"success".equals(responseInfo.getStatus())) {
                    MyToast.show(TimerAddActivity.this, responseInfo.getMsg());
                } else if (responseInfo.getExistFlag() != 1) {
                    userBean = new ContactsBean();
                    userBean.setAppId(responseInfo.getData().get(0).getAppId());
                    userBean.setContactName(responseInfo.getData().get(0).getContactName());
                    userBean.setChannelId(responseInfo.getData().get(0).getChannelId());
                    userBean.setId(responseInfo.getData().get(0).getId());
                    userBean.setCheck(true);
                    contactList.add(userBean);
                    showLabel(3);
                } else {
                    MyToast.show(TimerAddActivity.this, "联系人已存在");
                }
            } else if (requestType == 4) {//获取联系人列表
                if ("success".equals(responseInfo.getStatus())) {
                    // A new list, all unchecked, replaces the old one, so picks made for another
                    // app are dropped.
                    contactList = new ArrayList<>();
                    if (responseInfo.getData().size() > 0) {
                        for (int i = 0; i < responseInfo.getData().size(); i++) {
                            userBean = new ContactsBean();
                            userBean.setAppId(responseInfo.getData().get(i).getAppId());
                            userBean.setContactName(responseInfo.getData().get(i).getContactName());
                            userBean.setChannelId(responseInfo.getData().get(i).getChannelId());
                            userBean.setId(responseInfo.getData().get(i).getId());
                            userBean.setCheck(false);
                            contactList.add(userBean);
                        }
                        // When the spinner still shows the edited task's app, showLabel(1)
                        // pre-checks the saved contacts; otherwise showLabel(3) is used. In add
                        // mode appId is "", so this matches only when the spinner name has no app
                        // id.
                        if (appId.equals(getAppId(spinner_type.getText().toString().trim()))) {
                            showLabel(1);
                        } else {
                            showLabel(3);
                        }
                    } else {
                        // An empty reply clears the chips and leaves contactList as an empty list.
                        ll_users.removeAllViews();
                    }
                }
            } else if (requestType == Constants.TIMER_DELETE_CONTACTS_TYPE) {//删除联系人
                // Stays in delete mode after a delete reply and redraws from contactList, which
                // delClick has already shortened.
                showDelBtn = true;
                ll_users.removeAllViews();
                ll_users.setContactData(contactList, this, 12, 1, showDelBtn);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // The loading dialog shown by postData is closed on any error, and the error is shown.
        promptDialog.dismiss();
        MyToast.show(TimerAddActivity.this, msg);
    }

    private void setResultActivity() {
        // Returns RESULT_OK with an empty intent, both after a successful post and from the back
        // arrow.
        intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}

/*
 * Manages the contacts of one app at a time, chosen in a spinner. initData fills the spinner from
 * the apps in the local table whose function flag allows it, then asks the presenter for contact
 * counts per app. That reply picks the app and requests its contacts, which are drawn as rows that
 * can be renamed or deleted. Adding, listing, renaming and counting all return through doSuccess,
 * told apart by a type code. Started with TIMER set to 1, it also preloads an existing timer's
 * app, images and contacts.
 */
package com.chat.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.chat.assistant.view.spinner.OnSpinnerItemSelectedListener;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the view side of TimerAddContacts, so the presenter reports results through doSuccess
 * and failures through onError.
 */
public class ContactActivity extends BaseActivity implements TimerAddContacts.ITimerView {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    @BindView(R.id.et_new_user)
    EditText et_new_user;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.spinner_type)
    NiceSpinner spinner_type;

    @BindView(R.id.ll_contact_list)
    LinearLayout ll_contact_list;

    /**
     * Rebuilt on every add click before it is handed to the presenter.
     */
    private AddContactsInfo contactsInfo;
    private GetContactsInfo getContactsInfo;

    /**
     * Contacts for the spinner's current app. A contact-list reply replaces it, and each
     * successful add appends to it.
     */
    private List<ContactsBean> contactList = new ArrayList<>();
    /**
     * Contacts of the timer being edited, all marked checked. Filled only when TIMER is 1 and the
     * timer bean is present.
     */
    private List<ContactsBean> updateContactList = new ArrayList<>();
    /**
     * Index 0 is always a placeholder entry of type 0. The timer's image URLs follow it as type 1
     * entries.
     */
    private List<TimerImageBean> imageList = new ArrayList<>();
    private TimerImageBean imageBean;
    private Intent intent;
    private ImageGridAdapter adapter;
    private GetTimerListResponseInfo.TimerList bean;
    private ContactsBean userBean;
    private ContactsBean updateUserBean;
    /**
     * The four current* fields record the row whose rename was sent last. The rename reply in
     * doSuccess updates that row, so a second save before the first reply arrives points the reply
     * at the newer row.
     */
    private TextView currentUpdateBtn;
    private TextView currentSaveBtn;
    private EditText currentContactName;
    private ContactsBean currentContactBean;

    /**
     * The TIMER extra, or -1 when it is absent. Only 1 switches on edit mode.
     */
    private int intentType;

    /**
     * Stays empty unless an edited timer supplies its app id.
     */
    private String appId = "";

    /**
     * Shorter screen side in pixels, for example 1080 on a 1080 by 2340 display.
     */
    private int size;

    private Uri uri;
    private File file;

    private CropOptions cropOptions;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private UpdateTimerInfo info;
    private SuccessResponseInfo successResponseInfo;

    private Gson gson = new Gson();

    @Override
    protected IPresenter bindPresenter() {
        return new TimerAddPresenter(this);
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_contact;
    }

    /**
     * Spinner entries in table order. The selection listener indexes into it by position.
     */
    private List<String> appNameList = new ArrayList<>();

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        //每个图片大小
        size = Math.min(this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);
        // Crop output is sized from the screen's shorter side.
        CropOptions.Builder builder = new CropOptions.Builder().setOutputX(size).setOutputX(size);
        // With own crop off, TakePhoto does not use its built-in crop screen.
        builder.setWithOwnCrop(false);
        cropOptions = builder.create();

        // The placeholder goes in first so that any timer images land after index 0.
        intent = getIntent();
        imageList = new ArrayList<>();
        imageBean = new TimerImageBean();
        imageBean.setUrl("image_url");
        imageBean.setType(0);
        imageList.add(imageBean);

        intentType = intent.getIntExtra("TIMER", -1);
        if (intentType == 1) {
            tb_bar.setTitle(R.string.text_update);
            // If the extra is missing, nothing from a timer is loaded, but selectDao still runs
            // below.
            bean = (GetTimerListResponseInfo.TimerList) getIntent().getSerializableExtra("timerBean");
            if (bean != null) {
                spinner_type.setText(bean.getAppType());
                // Fetches this app's contacts right away. When the count reply arrives later, it
                // sets the spinner again and may switch it to another app.
                getContactsList(bean.getAppType());
                appId = bean.getAppId();
                if (bean.getImageList().size() > 0) {
                    for (int i = 0; i < bean.getImageList().size(); i++) {
                        imageBean = new TimerImageBean();
                        imageBean.setUrl(bean.getImageList().get(i));
                        imageBean.setType(1);
                        imageList.add(imageBean);
                    }
                }
                if (bean.getContactList() != null) {
                    if (bean.getContactList().size() > 0) {
                        for (int i = 0; i < bean.getContactList().size(); i++) {
                            // Each contact is copied into a new checked bean. It takes the timer's
                            // app id rather than its own.
                            updateUserBean = new ContactsBean();
                            updateUserBean.setId(bean.getContactList().get(i).getId());
                            updateUserBean.setChannelId(bean.getContactList().get(i).getChannelId());
                            updateUserBean.setContactName(bean.getContactList().get(i).getContactName());
                            updateUserBean.setCheck(true);
                            updateUserBean.setAppId(bean.getAppId());
                            updateContactList.add(updateUserBean);
                        }
                    }
                }
            }
        }
        // Runs in both modes. It fills the spinner and sends the count request.
        selectDao();

        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow returns RESULT_OK with an empty intent.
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

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // A blank or whitespace-only name is ignored without any message. A missing app
                // shows a toast instead.
                if (!TextUtils.isEmpty(et_new_user.getText().toString().trim())) {
                    contactsInfo = new AddContactsInfo();
                    if (isAppSelected()) {
                        // Maps the spinner's app name to its id through the local table. An
                        // unknown name gives an empty string.
                        contactsInfo.setAppId(getAppId(spinner_type.getText().toString().trim()));
                        // The channel id comes from preferences, with an empty default.
                        contactsInfo.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID", ""));
                        contactsInfo.setContactName(et_new_user.getText().toString().trim());
                        ((TimerAddPresenter) mPresenter).addContactsList(contactsInfo);
                    } else {
                        MyToast.show(this, "请选择软件类型");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * True when the spinner shows any non-blank text.
     */
    private boolean isAppSelected() {
        return !("".equals(spinner_type.getText().toString().trim()));
    }

    /**
     * An empty app name sends nothing. Otherwise the reply arrives in doSuccess as type 4.
     */
    private void getContactsList(String appType) {
        if (!"".equals(appType)) {
            getContactsInfo = new GetContactsInfo();
            getContactsInfo.setAppId(getAppId(appType));
            getContactsInfo.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID", ""));
            ((TimerAddPresenter) mPresenter).getContactsList(getContactsInfo);
        }
    }

    /**
     * Never returns null: an empty name or a name missing from the table both yield an empty
     * string.
     */
    private String getAppId(String appType) {
        String appId;
        if (!"".equals(appType)) {
            appId = D_APP_DATAController.getInstance().queryAppId(appType);
            if (appId != null) {
                return appId;
            }
        }
        return "";
    }


    private void selectDao() {
        List<D_APP_DATA> list = D_APP_DATAController.getInstance().queryAll();
        appNameList.clear();
        // With an empty table, the spinner gets no data or listener and no count request is sent.
        // If rows exist but none pass the flag check, the request is still sent with an empty
        // spinner.
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                //功能标志第二位为1的软件才加入列表
                if (list.get(j).getAPP_FUNC_FLAG().charAt(1) == '1') {
                    appNameList.add(list.get(j).getAPP_NAME());
                }
            }
            spinner_type.attachDataSource(appNameList);
            // Each selection loads that app's contacts and replaces the rows through the type 4
            // reply.
            spinner_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    //获取联系人并显示
                    getContactsList(appNameList.get(position));
                }
            });

            //接口获取app所对应的联系人数
            GetContactsInfo appCountInfo = new GetContactsInfo();
            appCountInfo.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID", ""));
            ((TimerAddPresenter) mPresenter).getAppContactCount(appCountInfo);
        } else {
            MyToast.show(this, "APP列表为空");
        }
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {
        // The only failure handling is dismissing the prompt dialog; no message is shown.
        promptDialog.dismiss();
    }

    /**
     * Always reports RESULT_OK with a fresh empty intent, whatever changes were made.
     */
    private void setResultActivity() {
        intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void doSuccess(MonolayerCodeResponseInfo monolayerCodeResponseInfo, int type) {
        // A null reply is ignored for every type. Type 3 is an add, type 4 a contact list, and the
        // two constants are a rename and the per-app counts.
        if (monolayerCodeResponseInfo != null) {
            if (type == 3) {
                // A refusal shows its message. existFlag 1 means the name already exists.
                // Otherwise data holds the new contact, and only the first entry is used.
                if (!"success".equals(monolayerCodeResponseInfo.getStatus())) {
                    MyToast.show(this, monolayerCodeResponseInfo.getMsg());
                } else if (monolayerCodeResponseInfo.getExistFlag() != 1) {
                    userBean = new ContactsBean();
                    // Only the first data entry is read.
                    userBean.setAppId(monolayerCodeResponseInfo.getData().get(0).getAppId());
                    userBean.setContactName(monolayerCodeResponseInfo.getData().get(0).getContactName());
                    userBean.setChannelId(monolayerCodeResponseInfo.getData().get(0).getChannelId());
                    userBean.setId(monolayerCodeResponseInfo.getData().get(0).getId());
                    userBean.setCheck(true);
                    contactList.add(userBean);
                    // The row is inserted at index 0, so a new contact shows at the top, while
                    // contactList appends it at the end.
                    ll_contact_list.addView(getContactItem(userBean),0);
                    // The input is cleared only after the server accepts the name.
                    et_new_user.setText("");
                } else {
                    MyToast.show(this, "联系人已存在");
                }
            } else if (type == 4) {
                if ("success".equals(monolayerCodeResponseInfo.getStatus())) {
                    // A fresh list is built, and listed contacts start unchecked, unlike newly
                    // added ones.
                    contactList = new ArrayList<>();
                    for (int i = 0; i < monolayerCodeResponseInfo.getData().size(); i++) {
                        userBean = new ContactsBean();
                        userBean.setAppId(monolayerCodeResponseInfo.getData().get(i).getAppId());
                        userBean.setContactName(monolayerCodeResponseInfo.getData().get(i).getContactName());
                        userBean.setChannelId(monolayerCodeResponseInfo.getData().get(i).getChannelId());
                        userBean.setId(monolayerCodeResponseInfo.getData().get(i).getId());
                        userBean.setCheck(false);
                        contactList.add(userBean);
                    }

                    // Replaces every row with the new app's contacts.
                    showContactList(contactList);
                }
            } else if (type == Constants.TIMER_UPDATE_CONTACTS_TYPE) {
                if ("success".equals(monolayerCodeResponseInfo.getStatus())) {
                    // Restores view mode on the row recorded when save was pressed.
                    currentContactName.setEnabled(false);
                    // The accepted name becomes the row's saved name for the next comparison.
                    currentContactBean.setContactName(currentContactName.getText().toString());
                    currentSaveBtn.setVisibility(View.GONE);
                    currentUpdateBtn.setVisibility(View.VISIBLE);
                } else {
                    // Any failed rename shows the already-exists toast. The row stays in save mode
                    // with the edited text.
                    MyToast.show(this, "联系人已存在");
                }
            } else if (type == Constants.TIMER_GET_CONTACTS_COUNT_TYPE) {
                if ("success".equals(monolayerCodeResponseInfo.getStatus())) {

                    //返回结果中的软件名称
                    Set<String> appNameSet = new HashSet<>();
                    for (int i = 0; i < monolayerCodeResponseInfo.getData().size(); i++) {
                        appNameSet.add(monolayerCodeResponseInfo.getData().get(i).getAppName());
                    }
                    //选定列表中第一个在返回结果里的软件
                    for (String spinnerName : appNameList) {
                        if (appNameSet.contains(spinnerName)) {
                            spinner_type.setText(spinnerName);
                            getContactsList(spinnerName);
                            // Only the first match is selected, so just one contact request is
                            // sent. For example, with the list [A, B, C] and reply names {C, B}, B
                            // is chosen.
                            return;
                        }
                    }
                    //否则选定列表中第一个软件
                    if (appNameList.size() > 0) {
                        spinner_type.setText(appNameList.get(0));
                        getContactsList(appNameList.get(0));
                    }
                }
            }
        }
    }



    /**
     * 联系人列表
     *
     * @param contactList list
     */
    private void showContactList(List<ContactsBean> contactList) {
        // Clears the previous app's rows before drawing the new ones.
        ll_contact_list.removeAllViews();
        for (final ContactsBean contactsBean : contactList) {
            ll_contact_list.addView(getContactItem(contactsBean));
        }
    }

    private int dpToPx(int dp) {
        final float density = this.getResources().getDisplayMetrics().density;
        // For example, 50 dp at density 2.75 is 137.5, which rounds to 138 px.
        return Math.round(dp * density);
    }

    /**
     * 联系人子项
     *
     * @param contactsBean bean
     */
    @SuppressLint("SetTextI18n")
    private LinearLayout getContactItem(final ContactsBean contactsBean) {

        //外层布局
        final LinearLayout itemLayout = new LinearLayout(this);
        // Each row is 50 dp tall, with a 1 dp top gap so rows look separated on the white
        // background.
        final ViewGroup.MarginLayoutParams itemParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, dpToPx(50));
        itemParams.setMargins(0, dpToPx(1), 0, 0);
        itemLayout.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
        itemLayout.setLayoutParams(itemParams);
        itemLayout.setVisibility(View.VISIBLE);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);

        //名字框
        final EditText contactName = new EditText(this);
        // Zero width with weight 6 lets the name field fill whatever space is left beside the
        // three 40 dp buttons.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(dpToPx(0), ViewGroup.LayoutParams.MATCH_PARENT, 6);
        nameParams.setMarginStart(dpToPx(8));
        contactName.setLayoutParams(nameParams);
        contactName.setBackground(null);
        contactName.setText(contactsBean.getContactName());
        contactName.setMaxLines(1);
        contactName.setVisibility(View.VISIBLE);
        // Read-only until the edit button is pressed.
        contactName.setEnabled(false);
        contactName.setTextColor(getResources().getColor(R.color.custom_edittext));
        contactName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
        itemLayout.addView(contactName);

        //编辑按钮
        final TextView updateBtn = new TextView(this);
        final ViewGroup.MarginLayoutParams updateParams = new ViewGroup.MarginLayoutParams(dpToPx(40), dpToPx(40));
        updateParams.setMargins(dpToPx(10), 0, 0, 0);
        updateBtn.setLayoutParams(updateParams);
        updateBtn.setVisibility(View.VISIBLE);
        updateBtn.setBackground(ContextCompat.getDrawable(this, R.mipmap.contact_update));
        itemLayout.addView(updateBtn);

        //保存按钮
        final TextView saveBtn = new TextView(this);
        final ViewGroup.MarginLayoutParams saveParams = new ViewGroup.MarginLayoutParams(dpToPx(40), dpToPx(40));
        saveParams.setMargins(dpToPx(10), 0, 0, 0);
        saveBtn.setLayoutParams(saveParams);
        // Edit and save take turns: exactly one of them is visible at a time.
        saveBtn.setVisibility(View.GONE);
        saveBtn.setBackground(ContextCompat.getDrawable(this, R.mipmap.contact_save));
        itemLayout.addView(saveBtn);

        //删除按钮
        final TextView deleteBtn = new TextView(this);
        final ViewGroup.MarginLayoutParams deleteParams = new ViewGroup.MarginLayoutParams(dpToPx(40), dpToPx(40));
        deleteParams.setMargins(dpToPx(10), 0, 0, 0);
        deleteBtn.setLayoutParams(deleteParams);
        deleteBtn.setVisibility(View.VISIBLE);
        deleteBtn.setBackground(ContextCompat.getDrawable(this, R.mipmap.contact_delete));
        itemLayout.addView(deleteBtn);

        // One rounded background is shared by the edit and save handlers. Only the editing state
        // shows a frame.
        final Drawable bg = ContextCompat.getDrawable(this, R.drawable.bg_edittext_round);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBtn.setVisibility(View.VISIBLE);
                updateBtn.setVisibility(View.GONE);
                contactName.setEnabled(true);
                contactName.setBackground(bg);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddContactsInfo updateInfo = new AddContactsInfo();
                updateInfo.setId(contactsBean.getId());
                updateInfo.setAppId(contactsBean.getAppId());
                updateInfo.setChannelId(contactsBean.getChannelId());
                updateInfo.setContactName(contactName.getText().toString());
                // An unchanged name returns to view mode without sending a request.
                if (contactName.getText().toString().equals(contactsBean.getContactName())) {
                    contactName.setEnabled(false);
                    saveBtn.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.VISIBLE);
                } else {
                    ((TimerAddPresenter) mPresenter).updateContactsList(updateInfo);
                    // doSuccess reads these once the rename reply arrives. Until then the row
                    // stays in save mode.
                    currentUpdateBtn = updateBtn;
                    currentSaveBtn = saveBtn;
                    currentContactName = contactName;
                    currentContactBean = contactsBean;
                }
                // Runs in both branches, so the frame disappears even while a rename reply is
                // still pending.
                contactName.setBackground(null);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddContactsInfo deleteInfo = new AddContactsInfo();
                deleteInfo.setId(contactsBean.getId());
                deleteInfo.setAppId(contactsBean.getAppId());
                deleteInfo.setChannelId(contactsBean.getChannelId());
                // Sends the field's current text, which may be an unsaved edit.
                deleteInfo.setContactName(contactName.getText().toString());
                ((TimerAddPresenter) mPresenter).deleteContactsList(deleteInfo);
                // The row is removed as soon as the request is sent, without waiting for a reply.
                ll_contact_list.removeView(itemLayout);
            }
        });
        return itemLayout;
    }


}

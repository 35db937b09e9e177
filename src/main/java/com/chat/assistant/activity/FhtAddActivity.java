/*
 * Builds a request that pairs a source app and its chosen contacts with a destination app and its
 * chosen contacts, plus chosen keywords and a receive-status flag, then submits it as a new task
 * or an update. An int extra "FHT" equal to 1 selects edit mode, which reads a serialized
 * "fhtBean" and preloads spinners, preselected contacts and keywords. Network work goes through
 * the presenter, and every answer comes back through doSuccess with a type code that rebuilds the
 * matching contact or keyword list and redraws its chip layout. The show methods redraw those
 * layouts and switch how taps and long presses behave. The tv_ok click reads the checked flags of
 * the lists to build the request.
 */
package com.chat.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.bean.ContactsBean;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.FhtAddContacts;
import com.chat.assistant.mvp.presenter.FhtAddPresenter;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PhoneUtil;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.WrapLayout;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.chat.assistant.view.spinner.OnSpinnerItemSelectedListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the add/edit contract. The presenter reports results only through
 * doSuccess, onError and hideLoading, and every call into the presenter casts mPresenter to
 * FhtAddPresenter.
 */
public class FhtAddActivity extends BaseActivity implements FhtAddContacts.IFhtAddView{

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.spinner_app1)
    NiceSpinner spinner_app1;
    @BindView(R.id.spinner_app2)
    NiceSpinner spinner_app2;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_users)
    WrapLayout ll_users;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_users_fa)
    WrapLayout ll_users_fa;
    @BindView(R.id.et_new_user)
    EditText et_new_user;
    @BindView(R.id.et_new_user_fa)
    EditText et_new_user_fa;
    @BindView(R.id.tv_add_fa)
    TextView tv_add_fa;
    @BindView(R.id.ll_key)
    WrapLayout ll_key;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.tv_add3)
    TextView tv_add3;
    @BindView(R.id.receive_status)
    CheckBox receive_status;

    private Intent intent;
    /**
     * Holds -1 when the extra is missing. Only the value 1 means edit mode, and every other value
     * is handled as adding a new task.
     */
    private int intentType;
    /**
     * Set only in edit mode, and only when the extra is present. The tv_ok click reads its id
     * whenever intentType is 1, so this field has to be filled by then.
     */
    private GetFHTListResponseInfo.DataList bean;
    /**
     * These hold the app ids the two sides currently stand for. They start empty and are set
     * either from the edited bean or when a spinner item is picked. Type 4 responses are routed by
     * comparing against them.
     */
    private String spinnerAppId1 = "";
    private String spinnerAppId2 = "";
    /**
     * These are the full contact lists of the source and destination apps, each item carrying its
     * own check flag. Every type 4 response replaces them wholesale. They are what the layouts
     * draw and what the tv_ok click reads.
     */
    private List<ContactsBean> contactListOne = new ArrayList<>();
    private List<ContactsBean> contactListTwo = new ArrayList<>();
    /**
     * These hold the contacts saved in the edited bean, all marked checked. They are read only by
     * showLabelUp and showLabelDown in mode 1, to check matching ids in the full lists, and are
     * never sent directly.
     */
    private List<ContactsBean> leftContactList = new ArrayList<>();
    private List<ContactsBean> rightContactList = new ArrayList<>();
    /**
     * Holds the keywords saved in the edited bean. It works like the contact lists above and is
     * matched by id against keywordsList in showKeysLayout mode 1.
     */
    private List<ContactsBean> intentKeywordsList = new ArrayList<>();
    /**
     * Holds all keywords of the channel with their check flags. A type 5 response rebuilds it, and
     * a type 6 response appends to it.
     */
    private List<ContactsBean> keywordsList = new ArrayList<>();
    /**
     * These are scratch beans reused while copying items into lists. Each item added is a new
     * instance, so reusing the field does not alias list entries.
     */
    private ContactsBean leftUserBean;
    private ContactsBean rightUserBean;
    private ContactsBean intentKeyBean;
    private ContactsBean userBean;
    private ContactsBean keysBean;
    private UpdateFHTRepeaterInfo addFhtListInfo;
    private AddContactsInfo addContactsInfo;
    private GetContactsInfo getContactsInfo;
    private ChannelIdInfo getKeysInfo;
    private AddFHTTipsInfo addFHTTipsInfo;
    /**
     * Starts at 0 and becomes 1 or 2 when the left or right spinner is picked. Type 4 routing
     * reads it, and so does the choice of which layout to clear when a list comes back empty or
     * unmatched.
     */
    private int spinnerType;
    /**
     * Chooses which side a type 3 add-contact response is appended to. A value of 1 means the left
     * side, and any other value means the right. Both add buttons and the chip click handlers set
     * it before a request can be answered.
     */
    private int wrapLayoutType;


    /**
     * The presenter receives this activity as its view, and mPresenter is then cast back to
     * FhtAddPresenter at each call site.
     */
    @Override
    protected IPresenter bindPresenter() {
        return new FhtAddPresenter(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_fht_add;
    }

    /**
     * Runs in this order: title bar, spinner setup, keyword query, then edit-mode preload. The
     * spinners must have their data and listeners attached before the edit branch sets their text
     * and requests contacts.
     */
    @Override
    protected void initData() {
        // The left title button finishes with RESULT_OK, the same result a successful save
        // produces, whether or not anything was saved.
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                setResultActivity();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        intent = getIntent();
        intentType = intent.getIntExtra("FHT",-1);

        //初始化APP下拉列表
        selectDao();

        //查询关键词列表
        queryKeys();

        // Fills the edit form. The contact requests are sent before spinnerAppId1 and
        // spinnerAppId2 are assigned, and the type 4 handler compares each answer against these
        // two ids.
        if (intentType == 1) {
            //修改
            tb_bar.setTitle(R.string.text_update);
            bean = (GetFHTListResponseInfo.DataList) getIntent().getSerializableExtra("fhtBean");
            if (bean != null) {
                spinner_app1.setText(bean.getSendAppName());
                spinner_app2.setText(bean.getReceiveAppName());
                // Sends one request per side. When both spinners show the same app, the two
                // requests are identical, and the type 4 handler uses spinnerType to give the
                // second answer to the right side.
                getContactsList(spinner_app1.getText().toString().trim());
                getContactsList(spinner_app2.getText().toString().trim());
                spinnerAppId1 = bean.getSendAppId();
                spinnerAppId2 = bean.getReceiveAppId();

                // Copies each saved send contact into leftContactList with the send app id and a
                // checked flag. These copies only drive preselection once the full list arrives.
                for (int i = 0; i < bean.getSendContactList().size(); i++) {
                    leftUserBean = new ContactsBean();
                    leftUserBean.setId(bean.getSendContactList().get(i).getId());
                    leftUserBean.setChannelId(bean.getSendContactList().get(i).getChannelId());
                    leftUserBean.setContactName(bean.getSendContactList().get(i).getContactName());
                    leftUserBean.setCheck(true);
                    leftUserBean.setAppId(bean.getSendAppId());
                    leftContactList.add(leftUserBean);
                }

                for (int i = 0; i < bean.getReceiveContactList().size(); i++) {
                    rightUserBean = new ContactsBean();
                    rightUserBean.setId(bean.getReceiveContactList().get(i).getId());
                    rightUserBean.setChannelId(bean.getReceiveContactList().get(i).getChannelId());
                    rightUserBean.setContactName(bean.getReceiveContactList().get(i).getContactName());
                    rightUserBean.setCheck(true);
                    rightUserBean.setAppId(bean.getReceiveAppId());
                    rightContactList.add(rightUserBean);
                }

                // Saved keywords carry no app id, so only id, channel and text are copied.
                for (int i = 0; i < bean.getKeywords().size(); i++) {
                    intentKeyBean = new ContactsBean();
                    intentKeyBean.setId(bean.getKeywords().get(i).getId());
                    intentKeyBean.setChannelId(bean.getKeywords().get(i).getChannelId());
                    intentKeyBean.setKeyword(bean.getKeywords().get(i).getKeyword());
                    intentKeyBean.setCheck(true);
                    intentKeywordsList.add(intentKeyBean);
                }


                // Only a status of 1 checks the box. Any other value leaves the checkbox in its
                // layout default state.
                if (bean.getReceiveStatus() == 1) {
                    receive_status.setChecked(true);
                }
            }

        }


    }

    /**
     * Does nothing for an empty name. Otherwise it resolves the app id locally through getAppId,
     * which gives "" for an unknown name, and asks the presenter for that app's contacts in the
     * logged-in channel. The answer arrives as type 4.
     */
    private void getContactsList(String name) {
        if (!"".equals(name)) {
            getContactsInfo = new GetContactsInfo();
            getContactsInfo.setAppId(getAppId(name));
            getContactsInfo.setChannelId(PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID",""));
            ((FhtAddPresenter)mPresenter).getContactsList(getContactsInfo);
        }
    }

    /**
     * A type of 1 checks the left spinner, and any other value checks the right one. The text is
     * trimmed, so a spinner showing only spaces counts as not selected.
     */
    private boolean isAppSelected(int type) {
        if (type == 1) {
            if ("".equals(spinner_app1.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        } else {
            if ("".equals(spinner_app2.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Left empty because the tv_ok click shows the prompt dialog itself before it builds the
     * request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        MyToast.show(FhtAddActivity.this, msg);
    }

    /**
     * Handles four clicks: saving the task, adding a contact on either side, and adding a keyword.
     */
    @OnClick({R.id.tv_ok,R.id.tv_add,R.id.tv_add_fa,R.id.tv_add3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The dialog is shown before validation, so each early return below must dismiss
                // it or it would stay on screen.
                promptDialog.showLoading("接口请求中……");
                addFhtListInfo = new UpdateFHTRepeaterInfo();
                // In edit mode the id comes from the edited bean. A new task is sent with the id
                // "-1".
                if (intentType == 1) {
                    addFhtListInfo.setId(bean.getId() + "");
                } else {
                    addFhtListInfo.setId("-1");
                }
                if (isAppSelected(1)) {
                    addFhtListInfo.setSendAppId(getAppId(spinner_app1.getText().toString().trim()));
                } else {
                    MyToast.show(FhtAddActivity.this, "请选择来源于哪个APP");
                    promptDialog.dismiss();
                    return;
                }
                if (isAppSelected(2)) {
                    addFhtListInfo.setReceiveAppId(getAppId(spinner_app2.getText().toString().trim()));
                } else {
                    MyToast.show(FhtAddActivity.this, "请选择发送哪个APP");
                    promptDialog.dismiss();
                    return;
                }

                // Only contacts and keywords checked in the full lists are sent. Entries from
                // leftContactList or rightContactList reach the request only through ids matched
                // and checked in the full lists.
                addFhtListInfo.setChannelId(PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID",""));
                List<String> sendContactIdList = new ArrayList<>();
                List<String> receiveContactIdList = new ArrayList<>();
                List<String> keywordIdList = new ArrayList<>();

                for (int i = 0; i < contactListOne.size(); i++) {
                    if (contactListOne.get(i).isCheck()) {
                        sendContactIdList.add(contactListOne.get(i).getId());
                    }
                }

                addFhtListInfo.setSendContactIdList(sendContactIdList);

                for (int i = 0; i < contactListTwo.size(); i++) {
                    if (contactListTwo.get(i).isCheck()) {
                        receiveContactIdList.add(contactListTwo.get(i).getId());
                    }
                }

                addFhtListInfo.setReceiveContactIdList(receiveContactIdList);

                for (int i = 0; i < keywordsList.size(); i++) {
                    if (keywordsList.get(i).isCheck()) {
                        keywordIdList.add(keywordsList.get(i).getId());
                    }
                }

                addFhtListInfo.setKeywordIdList(keywordIdList);

                // The checkbox maps to 1 when checked and 0 when not.
                if (receive_status.isChecked()) {
                    addFhtListInfo.setReceiveStatus(1);
                } else {
                    addFhtListInfo.setReceiveStatus(0);
                }
                // Edit mode calls update and gets type 2 back. Every other mode calls add and gets
                // type 1 back.
                if (intentType == 1) {
                    ((FhtAddPresenter)mPresenter).updateFhtList(addFhtListInfo);
                } else {
                    ((FhtAddPresenter)mPresenter).addFhtList(addFhtListInfo);
                }
                break;
            case R.id.tv_add:
                // Set before the empty-text check, so even a click with an empty field changes
                // which side the next added contact lands on. An empty field sends nothing and
                // shows nothing.
                wrapLayoutType = 1;
                if (!TextUtils.isEmpty(et_new_user.getText().toString().trim())) {
                    addContactsInfo = new AddContactsInfo();
                    // A contact belongs to an app, so the source app must be chosen first. The
                    // answer arrives as type 3 and is appended to contactListOne because
                    // wrapLayoutType is 1.
                    if (isAppSelected(1)) {
                        addContactsInfo.setAppId(getAppId(spinner_app1.getText().toString().trim()));
                        addContactsInfo.setChannelId(PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID",""));
                        addContactsInfo.setContactName(et_new_user.getText().toString().trim());
                        ((FhtAddPresenter)mPresenter).addContactsList(addContactsInfo);
                    } else {
                        MyToast.show(FhtAddActivity.this, "请选择来源于哪个APP");
                        return;
                    }
                }
                break;
            case R.id.tv_add_fa:
                // Mirrors tv_add for the destination side. With wrapLayoutType at 2, the type 3
                // answer goes to contactListTwo.
                wrapLayoutType = 2;
                if (!TextUtils.isEmpty(et_new_user_fa.getText().toString().trim())) {
                    addContactsInfo = new AddContactsInfo();
                    if (isAppSelected(2)) {
                        addContactsInfo.setAppId(getAppId(spinner_app2.getText().toString().trim()));
                        addContactsInfo.setChannelId(PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID",""));
                        addContactsInfo.setContactName(et_new_user_fa.getText().toString().trim());
                        ((FhtAddPresenter)mPresenter).addContactsList(addContactsInfo);
                    } else {
                        MyToast.show(FhtAddActivity.this, "请选择发送到哪个APP");
                        return;
                    }
                }
                break;
            case R.id.tv_add3:
                // Keywords belong to the channel only, so no app check is needed. An empty field
                // is ignored silently, and the answer arrives as type 6.
                if (!TextUtils.isEmpty(et_key.getText().toString().trim())) {
                    addFHTTipsInfo = new AddFHTTipsInfo();
                    addFHTTipsInfo.setKeyword(et_key.getText().toString().trim());
                    addFHTTipsInfo.setChannelId(PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID",""));
                    ((FhtAddPresenter)mPresenter).addKeysList(addFHTTipsInfo);
                }
                break;
        }
    }

    /**
     * Skips the request when no login channel id is stored. In that case keywordsList stays empty
     * and the keyword layout is never drawn.
     */
    private void queryKeys() {
        String channelId = PrefUtils.getString(FhtAddActivity.this,"LOGIN_CHANNEL_ID","");
        if (!"".equals(channelId)) {
            getKeysInfo = new ChannelIdInfo();
            getKeysInfo.setChannelId(channelId);
            ((FhtAddPresenter)mPresenter).getKeysList(getKeysInfo);
        }
    }

    /**
     * These flags record whether the left or right chip layout is currently drawn with delete
     * buttons. Only a long press, through mode 2, sets them. Other modes, an outside touch, and
     * nothing else clear them.
     */
    private boolean showDelBtnUp;
    private boolean showDelBtnDown;

    /**
     * On ACTION_DOWN it first hides the keyboard when isShouldHideInput approves. The
     * InputMethodManager lookup only gates that call. Next, each side in delete mode leaves it
     * when the touch misses all of that side's chips, and the side is redrawn without delete
     * buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager m = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (m != null) {

                        PhoneUtil.hideKeyBoard(this);
                    }
                }

                //左侧按钮
                if (showDelBtnUp) {
                    if (!isInContactView(ev,ll_users)) {
                        showDelBtnUp = false;
                        ll_users.removeAllViews();
                        ll_users.setContactData(contactListOne, FhtAddActivity.this, 12, 1,showDelBtnUp);
                    }
                }

                //右侧按钮
                if (showDelBtnDown) {
                    if (!isInContactView(ev,ll_users_fa)) {
                        showDelBtnDown = false;
                        ll_users_fa.removeAllViews();
                        ll_users_fa.setContactData(contactListTwo, FhtAddActivity.this, 12, 1,showDelBtnDown);
                    }
                }



                return super.dispatchTouchEvent(ev);
            default:
                // For every action except down, the event goes straight to the window and then to
                // onTouchEvent, skipping the down-only keyboard and delete-mode handling above.
                return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }


    /**
     * Hit-tests the touch against each child's on-screen bounds. The comparisons are strict, so a
     * touch exactly on an edge counts as outside.
     */
    private boolean isInContactView(MotionEvent ev,WrapLayout wrapLayout) {
        // Example: a chip at screen x 100 with width 50 counts as hit for x from 101 to 149. The
        // first hit stops the loop.
        boolean isInside = false;
        for (int i = 0; i < wrapLayout.getChildCount(); i++) {
            View view = wrapLayout.getChildAt(i);
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                isInside = true;
                break;
            }
        }
        return isInside;

    }

    /**
     * The mode decides tap behavior. Mode 1 checks the contacts whose ids appear in
     * leftContactList, and a tap there can only check a chip before switching to mode 3. Mode 2
     * turns on delete buttons and keeps the previous tap listener. Mode 3 makes each tap toggle
     * its chip. For example, with ids a, b, c and a saved b, b starts checked; tapping c checks
     * it, and a later tap on b unchecks it.
     */
    private void showLabelUp(int type) {
        ll_users.removeAllViews();
        if (type == 1) {
            if (contactListOne.size() > 0 && leftContactList.size() > 0) {
                // Marks contacts by id, so order does not matter. A contact saved in the bean but
                // missing from the server list is simply not shown.
                for (int i = 0; i < contactListOne.size(); i++) {
                    for (int j = 0; j < leftContactList.size(); j++) {
                        if (contactListOne.get(i).getId().equals(leftContactList.get(j).getId())) {
                            contactListOne.get(i).setCheck(true);
                        }
                    }
                }
            }
            ll_users.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    // Walks the whole list only to find the index. A position outside the list
                    // changes nothing, though the layout is still redrawn in mode 3.
                    for (int i = 0; i < contactListOne.size(); i++) {
                        if (i == position) {
                            contactListOne.get(i).setCheck(true);
                        }
                    }
                    wrapLayoutType = 1;
                    showLabelUp(3);
                }
            });
            showDelBtnUp = false;
        } else if (type == 2) {
            showDelBtnUp = true;
        } else if (type == 3) {
            ll_users.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < contactListOne.size(); i++) {
                        if (i == position) {
                            contactListOne.get(i).setCheck(!contactListOne.get(i).isCheck());
                        }
                    }
                    wrapLayoutType = 1;
                    showLabelUp(3);
                }
            });
            showDelBtnUp = false;
        }

        // Redraws from contactListOne with the current delete flag, so the flag must be set above
        // before this call.
        ll_users.setContactData(contactListOne, FhtAddActivity.this, 12, 1,showDelBtnUp);

        /**长按事件*/
        ll_users.setLongClickListener(new WrapLayout.LongClickListener() {
            @Override
            public void longClick() {
                showLabelUp(2);
            }
        });

        ll_users.setDeleteClickListener(new WrapLayout.DeleteClickListener() {
            @Override
            public void delClick(int position) {
                AddContactsInfo delContactsInfo = new AddContactsInfo();
                // position is used as an index into contactListOne, so it must match the order the
                // chips were laid out in. The item is removed locally right after the request is
                // sent; the chips are redrawn only when the type 7 response arrives.
                delContactsInfo.setId(contactListOne.get(position).getId());
                delContactsInfo.setAppId(contactListOne.get(position).getAppId());
                delContactsInfo.setChannelId(contactListOne.get(position).getChannelId());
                delContactsInfo.setContactName(contactListOne.get(position).getContactName());
                ((FhtAddPresenter)mPresenter).deleteContactsList(delContactsInfo);
                contactListOne.remove(position);
            }
        });
    }

    /**
     * Mirrors showLabelUp for the destination side, using contactListTwo, rightContactList and
     * showDelBtnDown. Its tap handlers set wrapLayoutType to 2.
     */
    private void showLabelDown(int type) {
        ll_users_fa.removeAllViews();
        if (type == 1) {
            if (contactListTwo.size() > 0 && rightContactList.size() > 0) {
                for (int i = 0; i < contactListTwo.size(); i++) {
                    for (int j = 0; j < rightContactList.size(); j++) {
                        if (contactListTwo.get(i).getId().equals(rightContactList.get(j).getId())) {
                            contactListTwo.get(i).setCheck(true);
                        }
                    }
                }
            }
            ll_users_fa.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < contactListTwo.size(); i++) {
                        if (i == position) {
                            contactListTwo.get(i).setCheck(true);
                        }
                    }
                    wrapLayoutType = 2;
                    showLabelDown(3);
                }
            });
            showDelBtnDown = false;
        } else if (type == 2) {
            showDelBtnDown = true;
        } else if (type == 3) {
            ll_users_fa.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < contactListTwo.size(); i++) {
                        if (i == position) {
                            contactListTwo.get(i).setCheck(!contactListTwo.get(i).isCheck());
                        }
                    }
                    wrapLayoutType = 2;
                    showLabelDown(3);
                }
            });
            showDelBtnDown = false;
        }
        ll_users_fa.setContactData(contactListTwo, FhtAddActivity.this, 12, 1,showDelBtnDown);

        ll_users_fa.setLongClickListener(new WrapLayout.LongClickListener() {
            @Override
            public void longClick() {
                showLabelDown(2);
            }
        });

        ll_users_fa.setDeleteClickListener(new WrapLayout.DeleteClickListener() {
            @Override
            public void delClick(int position) {
                // position indexes contactListTwo. The item is dropped locally once the request is
                // sent, and the chips are redrawn only by the delete response, and only while
                // showDelBtnDown is still true.
                AddContactsInfo delContactsInfo = new AddContactsInfo();
                delContactsInfo.setId(contactListTwo.get(position).getId());
                delContactsInfo.setAppId(contactListTwo.get(position).getAppId());
                delContactsInfo.setChannelId(contactListTwo.get(position).getChannelId());
                delContactsInfo.setContactName(contactListTwo.get(position).getContactName());
                ((FhtAddPresenter)mPresenter).deleteContactsList(delContactsInfo);
                contactListTwo.remove(position);
            }
        });

    }

    /**
     * Keywords have no delete mode. Mode 1 checks the bean's saved keywords and only checks on
     * tap, while mode 3 toggles. Any other type just leaves the layout emptied by removeAllViews.
     */
    private void showKeysLayout(int type) {
        ll_key.removeAllViews();
        if (type == 1) {
            if (keywordsList.size() > 0 && intentKeywordsList.size() > 0) {
                for (int i = 0; i < keywordsList.size(); i++) {
                    for (int j = 0; j < intentKeywordsList.size(); j++) {
                        if (keywordsList.get(i).getId().equals(intentKeywordsList.get(j).getId())) {
                            keywordsList.get(i).setCheck(true);
                        }
                    }
                }
            }
            // Here the data is drawn before the tap listener is set, which is the opposite order
            // from the contact layouts.
            ll_key.setContactData(keywordsList, FhtAddActivity.this, 12, 2);

            ll_key.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < keywordsList.size(); i++) {
                        if (i == position) {
                            keywordsList.get(i).setCheck(true);
                        }
                    }
                    showKeysLayout(3);
                }
            });
        } else if(type == 3) {
            ll_key.setContactData(keywordsList, FhtAddActivity.this, 12, 2);
            ll_key.setMarkClickListener(new WrapLayout.MarkClickListener() {
                @Override
                public void clickMark(int position) {
                    for (int i = 0; i < keywordsList.size(); i++) {
                        if (i == position) {
                            keywordsList.get(i).setCheck(!keywordsList.get(i).isCheck());
                        }
                    }
                    showKeysLayout(3);
                }
            });
        }
    }

    /**
     * An empty name returns "" without touching the database. A name the database does not know
     * also comes back as "" instead of null, so callers can compare the result with equals safely.
     */
    private String getAppId(String appName) {
        String appId = "";
        if (!"".equals(appName)) {
            appId = D_APP_DATAController.getInstance().queryAppId(appName);
            if (appId != null) {
                return appId;
            } else {
                return "";
            }
        }
        return appId;
    }

    /**
     * Offers only apps whose APP_FUNC_FLAG has '1' at index 2. Both spinners get the same name
     * list. Each selection sets spinnerType and the side's app id before requesting contacts,
     * because type 4 routing compares against both. When the list is empty, no listeners are
     * attached.
     */
    private void selectDao() {
        final List<D_APP_DATA> appList = D_APP_DATAController.getInstance().queryAll();
        final List<String> appNames = new ArrayList<>();
        if (appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).getAPP_FUNC_FLAG().charAt(2) == '1') {
                    appNames.add(appList.get(i).getAPP_NAME());
                }
            }
            spinner_app1.attachDataSource(appNames);
            spinner_app1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    spinnerType = 1;
                    spinnerAppId1 = getAppId(appNames.get(position));
                    getContactsList(appNames.get(position));
                }
            });
            spinner_app2.attachDataSource(appNames);
            spinner_app2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    spinnerType = 2;
                    spinnerAppId2 = getAppId(appNames.get(position));
                    getContactsList(appNames.get(position));
                }
            });
        } else {
            MyToast.show(FhtAddActivity.this, "APP列表为空");
        }
    }

    /**
     * Dispatches on the presenter's type code: 1 add task, 2 update task, 3 add contact, 4 contact
     * list, 5 keyword list, 6 add keyword, plus the delete-contact constant. A null response only
     * shows a toast.
     */
    @Override
    public void doSuccess(MonolayerCodeResponseInfo response, int type) {
        if (response != null) {
            // On success this finishes through setResultActivity. On failure it dismisses the
            // loading dialog and shows the server message, which keeps the form open for another
            // try.
            if (type == 1) {//添加烽火台
                if ("success".equals(response.getStatus())) {
                    MyToast.show(FhtAddActivity.this, "添加烽火台任务成功");
                    setResultActivity();
                } else {
                    hideLoading();
                    onError(response.getMsg());
                }
            } else if (type == 2) {//修改烽火台
                if ("success".equals(response.getStatus())) {
                    MyToast.show(FhtAddActivity.this, "修改烽火台任务成功");
                    setResultActivity();
                } else {
                    hideLoading();
                    onError(response.getMsg());
                }
            } else if (type == 3) {//添加联系人
                // A refusal shows its message. An existFlag of 1 means the contact already
                // exists. Otherwise the first data item is taken as the new contact and added
                // already checked.
                if (!"success".equals(response.getStatus())) {
                    onError(response.getMsg());
                } else if (response.getExistFlag() != 1) {
                    userBean = new ContactsBean();
                    userBean.setAppId(response.getData().get(0).getAppId());
                    userBean.setContactName(response.getData().get(0).getContactName());
                    userBean.setChannelId(response.getData().get(0).getChannelId());
                    userBean.setId(response.getData().get(0).getId());
                    userBean.setCheck(true);
                    if (wrapLayoutType == 1) {
                        contactListOne.add(userBean);
                        showLabelUp(3);
                    } else {
                        contactListTwo.add(userBean);
                        showLabelDown(3);
                    }
                } else {
                    MyToast.show(FhtAddActivity.this, "联系人已存在");
                }
            } else if (type == 4) {//查询APP已添加联系人列表
                if ("success".equals(response.getStatus())) {
                    if (response.getData().size() > 0) {
                        // A contact-list response is assigned to a side by comparing the appId of
                        // its first item with spinnerAppId1 or spinnerAppId2. spinnerType stays 0
                        // until a spinner is picked, so on the initial edit-mode load either side
                        // may match. If both spinners hold the same app, the first answer fills
                        // the left side and sets spinnerType to 2, so the second fills the right.
                        if ((spinnerType == 0 || spinnerType == 1) && TextUtils.equals(response.getData().get(0).getAppId(),spinnerAppId1)) {
                            if (spinnerType == 0) {
                                spinnerType = 2;
                            }
                            // A fresh list is built with every flag unchecked, so ticks on the
                            // previous list for this side are dropped. Any preselection is applied
                            // again only by mode 1 below.
                            contactListOne = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                userBean = new ContactsBean();
                                userBean.setAppId(response.getData().get(i).getAppId());
                                userBean.setContactName(response.getData().get(i).getContactName());
                                userBean.setChannelId(response.getData().get(i).getChannelId());
                                userBean.setId(response.getData().get(i).getId());
                                userBean.setCheck(false);
                                contactListOne.add(userBean);
                            }
                            // When the spinner's current name still maps to spinnerAppId1, mode 1
                            // reapplies the saved-contact preselection. Otherwise mode 3 draws
                            // plain toggling chips. In add mode leftContactList is empty, so mode
                            // 1 only changes the first-tap rule.
                            if (spinnerAppId1.equals(getAppId(spinner_app1.getText().toString().trim()))) {
                                showLabelUp(1);
                            } else {
                                showLabelUp(3);
                            }
                        } else if ((spinnerType == 0 || spinnerType == 2) && TextUtils.equals(response.getData().get(0).getAppId(),spinnerAppId2)) {
                            contactListTwo = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                userBean = new ContactsBean();
                                userBean.setAppId(response.getData().get(i).getAppId());
                                userBean.setContactName(response.getData().get(i).getContactName());
                                userBean.setChannelId(response.getData().get(i).getChannelId());
                                userBean.setId(response.getData().get(i).getId());
                                userBean.setCheck(false);
                                contactListTwo.add(userBean);
                            }
                            if (spinnerAppId2.equals(getAppId(spinner_app2.getText().toString().trim()))) {
                                showLabelDown(1);
                            } else {
                                showLabelDown(3);
                            }
                        } else {
                            if (spinnerType == 1) {
                                ll_users.removeAllViews();
                            } else {
                                ll_users_fa.removeAllViews();
                            }
                        }
                    } else {
                        // An empty list uses the same rule, so with spinnerType still 0 an empty
                        // answer clears the right layout, whichever side asked for it.
                        if (spinnerType == 1) {
                            ll_users.removeAllViews();
                        } else {
                            ll_users_fa.removeAllViews();
                        }
                    }
                }
            } else if (type == 5) {//获取关键词列表
                if ("success".equals(response.getStatus())) {
                    // The list is rebuilt with every item unchecked. Edit mode then uses mode 1 to
                    // check the saved keywords, and add mode draws plain toggling chips.
                    keywordsList = new ArrayList<>();
                    for (int i = 0; i < response.getData().size(); i++) {
                        keysBean = new ContactsBean();
                        keysBean.setKeyword(response.getData().get(i).getKeyword());
                        keysBean.setChannelId(response.getData().get(i).getChannelId());
                        keysBean.setId(response.getData().get(i).getId());
                        keysBean.setCheck(false);
                        keywordsList.add(keysBean);
                    }
                    if (intentType == 1) {
                        showKeysLayout(1);
                    } else {
                        showKeysLayout(3);
                    }
                }

            } else if (type == 6) {//添加关键词
                if ("success".equals(response.getStatus())) {
                    // An existFlag of 1 only shows a toast. Otherwise the first data item is
                    // appended already checked. A failed status is ignored with no message.
                    if (response.getExistFlag() != 1) {
                        keysBean = new ContactsBean();
                        keysBean.setKeyword(response.getData().get(0).getKeyword());
                        keysBean.setChannelId(response.getData().get(0).getChannelId());
                        keysBean.setId(response.getData().get(0).getId());
                        keysBean.setCheck(true);
                        keywordsList.add(keysBean);
                        showKeysLayout(3);
                    } else {
                        MyToast.show(FhtAddActivity.this, "关键词已存在");
                    }
                }
            } else if (type == Constants.FHT_DELETE_CONTACTS_TYPE) {//删除联系人
                // Only sides still in delete mode are redrawn, from lists that delClick has
                // already shortened. The response status is not read here.
                if (showDelBtnUp) {
                    ll_users.removeAllViews();
                    ll_users.setContactData(contactListOne,FhtAddActivity.this,12,1,showDelBtnUp);
                }
                if (showDelBtnDown) {
                    ll_users_fa.removeAllViews();
                    ll_users_fa.setContactData(contactListTwo,FhtAddActivity.this,12,1,showDelBtnDown);
                }
            }
        } else {
            MyToast.show(FhtAddActivity.this, "返回数据为空");
        }
    }

    /**
     * Returns RESULT_OK with an empty intent. It is used by both save successes and by the title
     * bar's back button.
     */
    private void setResultActivity() {
        intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }
}

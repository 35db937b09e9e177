/*
 * Lets the user pick a source app from the local app table, load that app's contacts for the
 * logged-in channel from the server, add new contacts by name, and toggle contacts shown as chips
 * in a wrapping layout. initData fills both spinners from D_APP_DATAController. Picking an entry
 * in the first spinner sends a contacts request whose type 4 result replaces contactList; the add
 * button sends a request whose type 3 result appends one checked contact. Both requests carry the
 * channel id stored under LOGIN_CHANNEL_ID. showLabel renders contactList, and each chip tap flips
 * one entry's check flag and re-renders.
 */
package com.chat.assistant.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.bean.ContactsBean;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.TimerAddContacts;
import com.chat.assistant.mvp.presenter.TimerAddPresenter;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetContactsInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.WrapLayout;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.chat.assistant.view.spinner.OnSpinnerItemSelectedListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageTransferActivity extends BaseActivity implements TimerAddContacts.ITimerView {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_users)
    WrapLayout ll_users;
    @BindView(R.id.et_new_user)
    EditText et_new_user;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.spinner_app1)
    NiceSpinner spinner_app1;
    @BindView(R.id.spinner_app2)
    NiceSpinner spinner_app2;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;

    /**
     * Shared state drawn by showLabel; chip positions index into this list, so its order is the
     * on-screen order. A successful load replaces it wholesale and a successful add appends to it.
     */
    private List<ContactsBean> contactList = new ArrayList<>();
    /**
     * Request objects live in fields but are rebuilt from scratch on every add or load.
     */
    private AddContactsInfo contactsInfo;
    private ContactsBean userBean;
    private GetContactsInfo getContactsInfo;

    @Override
    protected int initContentView() {
        return R.layout.activity_message_transfer;
    }

    @Override
    protected void initData() {
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Must run after the views are bound, because it attaches data and listeners to both
        // spinners.
        selectDao();
    }


    /**
     * Clears and rebuilds every chip from contactList and reinstalls the click listener, so it is
     * safe to call after any change to the list.
     */
    private void showLabel() {
        //流布局
        ll_users.removeAllViews();
        ll_users.setContactData(contactList, this, 12, 1);
        ll_users.setMarkClickListener(new WrapLayout.MarkClickListener() {
            @Override
            public void clickMark(int position) {
                // Only the entry at position is flipped; a position outside the list changes
                // nothing but still triggers a redraw.
                for (int i = 0; i < contactList.size(); i++) {
                    if (i == position) {
                        contactList.get(i).setCheck(!contactList.get(i).isCheck());
                    }
                }
                // Redraw so the tapped chip shows its new check state.
                showLabel();
            }
        });
    }

    @Override
    protected IPresenter bindPresenter() {
        return new TimerAddPresenter(this);
    }

    @OnClick({R.id.tv_ok,R.id.tv_add,R.id.tv_time1,R.id.tv_time2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                finish();
                break;
            case R.id.tv_add:
                // A name that is blank after trimming is silently ignored, with no toast.
                if (!TextUtils.isEmpty(et_new_user.getText().toString().trim())) {
                    contactsInfo = new AddContactsInfo();
                    if (isAppSelected()) {
                        // getAppId returns an empty string if the chosen name has no row in the
                        // app table.
                        contactsInfo.setAppId(getAppId(spinner_app1.getText().toString().trim()));
                        // Falls back to an empty channel id when none has been stored yet.
                        contactsInfo.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID",""));
                        // The presenter's add response comes back through doSuccess with type 3.
                        contactsInfo.setContactName(et_new_user.getText().toString().trim());
                        ((TimerAddPresenter) mPresenter).addContactsList(contactsInfo);
                    } else {
                        MyToast.show(this, "请选择来源于哪个APP");
                    }
                }
                break;
            case R.id.tv_time1:
                // Both time fields only open the time chooser for their own TextView; nothing else
                // on this screen reads them.
                DialogUtils.showTimeChoose(this,tv_time1);
                break;
            case R.id.tv_time2:
                DialogUtils.showTimeChoose(this,tv_time2);
                break;
        }
    }

    /**
     * True whenever the first spinner shows any non-blank text; the second spinner is not checked.
     */
    private boolean isAppSelected() {
        if ("".equals(spinner_app1.getText().toString().trim())) {
            return false;
        } else {
            return true;
        }
    }

    private List<String> appNames;
    /**
     * Builds appNames in table order and attaches the same list to both spinners, so a spinner
     * position is also an index into appNames.
     */
    private void selectDao() {
        List<D_APP_DATA> appList = D_APP_DATAController.getInstance().queryAll();
        appNames = new ArrayList<>();
        // With an empty table the spinners get no data, so no contacts can be loaded or added on
        // this screen.
        if (appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                appNames.add(appList.get(i).getAPP_NAME());
            }
            spinner_app1.attachDataSource(appNames);
            spinner_app1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    // Selecting an app in the first spinner reloads the contact chips for that
                    // app.
                    getContactsList(appNames.get(position));
                }
            });

            spinner_app2.attachDataSource(appNames);
            spinner_app2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

                }
            });
        } else {
            MyToast.show(this, "APP列表为空");
        }
    }

    //查询所有联系人列表
    private void getContactsList(String appName) {
        // An empty name sends no request and leaves the current chips as they are.
        if (!"".equals(appName)) {
            getContactsInfo = new GetContactsInfo();
            getContactsInfo.setAppId(getAppId(appName));
            getContactsInfo.setChannelId(PrefUtils.getString(this, "LOGIN_CHANNEL_ID",""));
            ((TimerAddPresenter) mPresenter).getContactsList(getContactsInfo);
        }
    }

    /**
     * Resolves a display name to its id through the app table; an empty name or a missing row both
     * yield an empty string, so callers never receive null.
     */
    private String getAppId(String appName) {
        if (!"".equals(appName)) {
            String appId = D_APP_DATAController.getInstance().queryAppId(appName);
            if (appId != null) {
                return appId;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }



    /**
     * A null response or any type other than 3 or 4 is ignored.
     */
    @Override
    public void doSuccess(MonolayerCodeResponseInfo response, int type) {
        if (response != null) {
            if (type == 3) {
                // On a non-success add, the server's message is shown and the list is unchanged.
                if (!TextUtils.equals("success", response.getStatus())) {
                    MyToast.show(this, response.getMsg());
                } else if (response.getExistFlag() != 1) {
                    userBean = new ContactsBean();
                    userBean.setAppId(response.getData().get(0).getAppId());
                    userBean.setContactName(response.getData().get(0).getContactName());
                    userBean.setChannelId(response.getData().get(0).getChannelId());
                    userBean.setId(response.getData().get(0).getId());
                    userBean.setCheck(true);
                    contactList.add(userBean);
                    showLabel();
                } else {
                    MyToast.show(this, "联系人已存在");
                }
            } else if (type == 4) {
                if (TextUtils.equals("success", response.getStatus())) {
                    // A successful load discards the old list, so earlier check marks are lost and
                    // all loaded contacts start unchecked.
                    contactList = new ArrayList<>();
                    if (response.getData().size() > 0) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            userBean = new ContactsBean();
                            userBean.setAppId(response.getData().get(i).getAppId());
                            userBean.setContactName(response.getData().get(i).getContactName());
                            userBean.setChannelId(response.getData().get(i).getChannelId());
                            userBean.setId(response.getData().get(i).getId());
                            userBean.setCheck(false);
                            contactList.add(userBean);
                        }
                        showLabel();
                    } else {
                        // With no contacts returned, the chips are cleared and contactList is left
                        // empty; a non-success load changes nothing.
                        ll_users.removeAllViews();
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Errors passed in from the presenter produce no feedback on this screen.
     */
    @Override
    public void onError(String err) {

    }
}

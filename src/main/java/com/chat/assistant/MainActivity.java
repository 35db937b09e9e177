/*
 * Main screen for one account: it shows the apps the account chose to display, runs the per-app
 * authorization dialogs, and starts or stops the assistant service. Every request goes through
 * MainAppListPresenter, and each reply comes back to doSuccess tagged with a flag constant; that
 * handler either updates the screen or sends the next request in a chain. For example, a QR scan
 * report leads to SET_QR_STATUS, then getQrStatus, getLoginStatus and getAuthStatus, and finally
 * showResult. The field app holds the app under authorization and must be set by shouQuan before
 * any of that chain runs. agentStatus decides which way the toggle button acts.
 */
package com.chat.assistant;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.activity.ContactActivity;
import com.chat.assistant.activity.FeedBackActivity;
import com.chat.assistant.activity.SettingListActivity;
import com.chat.assistant.activity.UpdatePassActivity;
import com.chat.assistant.activity.UserManualActivity;
import com.chat.assistant.adapter.MainGridAdapter;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.contacts.MainAppListContacts;
import com.chat.assistant.mvp.presenter.MainAppListPresenter;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AuthByLoginInfoInfo;
import com.chat.assistant.net.request.info.AuthPhoneCodeInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.MainAppListInfo;
import com.chat.assistant.net.request.info.StartServiceInfo;
import com.chat.assistant.net.request.info.StopServiceInfo;
import com.chat.assistant.net.request.info.UpdateRpaFlagInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PhoneUtil;
import com.chat.assistant.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 主界面: 授权应用列表, 启动/停止助手, 各功能入口
 */
public class MainActivity extends BaseActivity<MainAppListPresenter> implements MainAppListContacts.IMainAppListView {
    @BindView(R.id.gv_app)
    GridView gv_app;
    @BindView(R.id.btn_start_stop)
    Button btn_start_stop;

    /**
     * Every app from the last list reply; start/stop, settings and the "more" dialog all work on
     * this full list, not only on the displayed ones.
     */
    private ArrayList<MainAppListResponseInfo.DataList> allApps = new ArrayList<>();
    /**
     * Only apps with selectedStatus 1. The adapter holds this same list, so clearing it, refilling
     * it and calling notifyDataSetChanged redraws the grid.
     */
    private List<MainAppListResponseInfo.DataList> appList = new ArrayList<>();
    private MainGridAdapter adapter;
    // 正在授权的应用
    private MainAppListResponseInfo.DataList app;
    /**
     * Read from preferences first, then replaced by the GET_USER_ROLE reply; it is passed on to
     * the settings screen.
     */
    private String role;
    /**
     * 1 means the service is running and the button shows stop. It stays 0 until the
     * GET_AGENT_STATUS reply arrives, so a click before that sends a start request.
     */
    private int agentStatus;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainAppListPresenter bindPresenter() {
        return new MainAppListPresenter(this);
    }

    @Override
    protected void initData() {
        // channelId and userName are inherited fields; together they identify the account in every
        // request this screen builds.
        channelId = PrefUtils.getString(this, Constants.LOGIN_CHANNEL_ID, "");
        userName = PrefUtils.getString(this, Constants.LOGIN_USERNAME, "");
        role = PrefUtils.getString(this, Constants.LOGIN_ROLE, "");
        adapter = new MainGridAdapter(this, appList);
        gv_app.setAdapter(adapter);
        // These three requests run independently and their replies may arrive in any order,
        // because each reply carries its own flag.
        mPresenter.getAppList(listInfo());
        mPresenter.getUserRole(agentInfo());
        mPresenter.getAgentStatus(agentInfo());
    }

    @OnClick({R.id.btn_start_stop, R.id.btn_setting, R.id.btn_contact, R.id.btn_update_pass, R.id.btn_manual,
            R.id.btn_feedback, R.id.btn_close_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_stop:
                // Ids of every authorized app in allApps, including apps hidden from the grid,
                // joined later with commas.
                List<String> ids = new ArrayList<>();
                // 各功能的开关: 0 机器人, 1 定时, 2 烽火台, 3 涨粉引流; 任一已授权应用支持即为"1"
                char[] flags = {'0', '0', '0', '0'};
                // The flags are OR'd across authorized apps. Example: app A with funcFlag "1010"
                // and app B with "0110", both authorized, give "1110". An unauthorized app adds
                // nothing. Each funcFlag needs at least four characters, or charAt throws.
                for (MainAppListResponseInfo.DataList data : allApps) {
                    if (data.getAuthorizedStatus() == 1) {
                        ids.add(data.getAppId());
                        for (int i = 0; i < flags.length; i++) {
                            if (data.getFuncFlag().charAt(i) == '1') {
                                flags[i] = '1';
                            }
                        }
                    }
                }
                // When the service is running, it is stopped for all authorized ids; otherwise it
                // is started with those ids and the merged flags. Either reply triggers a fresh
                // agent-status query.
                if (agentStatus == 1) {
                    mPresenter.stopService(stopInfo(TextUtils.join(",", ids)));
                } else {
                    StartServiceInfo startInfo = new StartServiceInfo();
                    startInfo.setChannelId(channelId);
                    startInfo.setUsername(userName);
                    startInfo.setAppId(TextUtils.join(",", ids));
                    startInfo.setRobotFlag(String.valueOf(flags[0]));
                    startInfo.setTimerFlag(String.valueOf(flags[1]));
                    startInfo.setRepeaterFlag(String.valueOf(flags[2]));
                    startInfo.setGuideFlag(String.valueOf(flags[3]));
                    mPresenter.startService(startInfo);
                }
                break;
            case R.id.btn_setting:
                Intent intent = new Intent(this, SettingListActivity.class);
                // An ArrayList goes in as a Serializable extra, so DataList must itself be
                // serializable for the intent to be built.
                intent.putExtra("AppDataListYes", allApps);
                intent.putExtra("role", role);
                startActivity(intent);
                break;
            case R.id.btn_contact:
                ActivityUtil.startActivity(this, ContactActivity.class);
                break;
            case R.id.btn_update_pass:
                ActivityUtil.startActivity(this, UpdatePassActivity.class);
                break;
            case R.id.btn_manual:
                ActivityUtil.startActivity(this, UserManualActivity.class);
                break;
            case R.id.btn_feedback:
                // The feedback list is fetched first; the GET_FEEDBACK reply is what opens
                // FeedBackActivity.
                mPresenter.getFeedback(listInfo());
                break;
            case R.id.btn_close_account:
                // Only the positive button sends closeAccount, and the CLOSE_ACCOUNT reply
                // finishes this screen.
                DialogUtils.showDialog(this, getString(R.string.main_close_account), "注销后账号将被冻结，确定注销吗？",
                        (dialog, which) -> mPresenter.closeAccount(agentInfo()), null);
                break;
        }
    }

    /**
     * MainGridAdapter: type 1 授权, type 2 取消授权(适配器已先取消勾选)
     */
    public void shouQuan(int position, int type) {
        // position indexes the displayed appList, not allApps. The app stored here is what
        // authInfo and the later dialogs read.
        app = appList.get(position);
        if (type == 2) {
            // Revoking needs no dialog; status 0 is reported to the server straight away.
            updateAuthStatus(0);
        } else if (app.getAuthType() == 3) {
            mPresenter.authByLoginEwm(stopInfo(app.getAppId()));
        } else {
            showNamePass(0);
        }
    }

    /**
     * "更多": 选择主界面显示的应用
     */
    public void toAppMore() {
        String[] names = new String[allApps.size()];
        boolean[] checked = new boolean[allApps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = allApps.get(i).getAppName();
            checked[i] = allApps.get(i).getSelectedStatus() == 1;
        }
        new AlertDialog.Builder(this).setTitle(R.string.text_more)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < names.length; i++) {
                        if (checked[i]) {
                            ids.add(allApps.get(i).getAppId());
                        }
                    }
                    NetWorkManager.getInstance().getRequestServer().selectAppStatus(channelId, userName, TextUtils.join(",", ids))
                            .compose(SchedulerProvider.getInstance().applySchedulers())
                            .subscribe(new MyObserver(new PostCallBack<GetRobotResponseInfo>() {
                                @Override
                                public void doSuccess(Response<GetRobotResponseInfo> response) {
                                    mPresenter.getAppList(listInfo());
                                }

                                @Override
                                public void doFailure() {
                                    MyToast.show(MainActivity.this, Constants.POST_ERROR);
                                }
                            }));
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * showCode 0: 账号密码, 2: 短信验证码
     */
    private void showNamePass(int showCode) {
        // Any dialog still showing is closed first, so only one authorization dialog is open at a
        // time.
        DialogUtils.dismissDialog();
        // The callbacks, in order: switch to QR login; submit the account and password, or ask for
        // a code; submit the SMS code; and a no-op.
        DialogUtils.showAuthorizationNamePassDialog(this, showCode, "", "", app,
                () -> mPresenter.authByLoginEwm(stopInfo(app.getAppId())),
                (name, pass) -> {
                    // 密码为空时是"发送验证码"(name 为手机号)
                    AuthByLoginInfoInfo loginInfo = new AuthByLoginInfoInfo();
                    loginInfo.setChannelId(channelId);
                    loginInfo.setUsername(userName);
                    loginInfo.setAppId(app.getAppId());
                    loginInfo.setAppUsername(name);
                    loginInfo.setAppPassword(pass);
                    mPresenter.authByLogin(loginInfo);
                },
                (name, pass, code) -> {
                    // Only the code and the ids are sent; the name and password given to this
                    // callback are not used.
                    AuthPhoneCodeInfo codeInfo = new AuthPhoneCodeInfo();
                    codeInfo.setChannelId(channelId);
                    codeInfo.setUsername(userName);
                    codeInfo.setAppId(app.getAppId());
                    codeInfo.setValidCode(code);
                    mPresenter.authPhoneNum(codeInfo);
                },
                () -> {
                });
    }

    /**
     * Both outcomes close the current dialog first. On success, the app is marked authorized in
     * memory so the grid updates without reloading the list, and status 1 is then reported to the
     * server.
     */
    private void showResult(boolean success) {
        DialogUtils.dismissDialog();
        if (success) {
            DialogUtils.showAuthorizationSuccessDialog(this, app.getAppIcon(), app.getAppName());
            app.setAuthorizedStatus(1);
            adapter.notifyDataSetChanged();
            updateAuthStatus(1);
        } else {
            DialogUtils.showAuthorizationFailureDialog(this, app.getAppIcon(), app.getAppName());
        }
    }

    /**
     * Built on authInfo, so app must already be set.
     */
    private void updateAuthStatus(int authorizedStatus) {
        GetAuthStatusInfo statusInfo = authInfo();
        statusInfo.setAuthorizedStatus(authorizedStatus);
        mPresenter.updateAuthStatus(statusInfo);
    }

    /**
     * Each builder creates a new request object from the account fields, so a caller can change it
     * (as updateAuthStatus does) without affecting other requests.
     */
    private MainAppListInfo listInfo() {
        MainAppListInfo info = new MainAppListInfo();
        info.setChannelId(channelId);
        info.setUsername(userName);
        return info;
    }

    private GetAgentStatusInfo agentInfo() {
        GetAgentStatusInfo info = new GetAgentStatusInfo();
        info.setChannelId(channelId);
        info.setUsername(userName);
        return info;
    }

    private StopServiceInfo stopInfo(String appId) {
        StopServiceInfo info = new StopServiceInfo();
        info.setChannelId(channelId);
        info.setUsername(userName);
        info.setAppId(appId);
        return info;
    }

    /**
     * Reads app, so it is only valid after shouQuan has chosen an app.
     */
    private GetAuthStatusInfo authInfo() {
        GetAuthStatusInfo info = new GetAuthStatusInfo();
        info.setChannelId(channelId);
        info.setUsername(userName);
        info.setAppId(app.getAppId());
        return info;
    }

    @Override
    public void doSuccess(MainAppListResponseInfo info, int flag) {
        // A missing reply, or one with status "error", ends handling with a toast, whatever the
        // flag.
        if (info == null || "error".equals(info.getStatus())) {
            MyToast.show(this, info == null ? Constants.GET_DATA_ERROR : info.getMsg());
            return;
        }
        switch (flag) {
            case Constants.MAIN_UI_TYPE_GET_APP_LIST:
                // Both lists and the local table are rebuilt from scratch on each reply;
                // replaceAll swaps the stored rows for the current list.
                allApps.clear();
                appList.clear();
                List<D_APP_DATA> rows = new ArrayList<>();
                for (MainAppListResponseInfo.DataList data : info.getData()) {
                    allApps.add(data);
                    if (data.getSelectedStatus() == 1) {
                        appList.add(data);
                    }
                    rows.add(new D_APP_DATA(data.getAppId(), data.getAppIcon(), data.getAppName(), data.getAppPackage(), data.getFuncFlag()));
                }
                D_APP_DATAController.getInstance().replaceAll(rows);
                adapter.notifyDataSetChanged();
                break;
            // The start or stop reply does not carry the new state, so it is queried again, and
            // that reply sets the button.
            case Constants.MAIN_UI_TYPE_START_SERVICE:
            case Constants.MAIN_UI_TYPE_STOP_SERVICE:
                mPresenter.getAgentStatus(agentInfo());
                break;
            case Constants.MAIN_UI_TYPE_APP_AUTH:
                // The code is turned into a String so it can be matched against the String
                // constants in the switch.
                switch (String.valueOf(info.getCode())) {
                    case Constants.LOGIN_SUCCESS:
                        mPresenter.getAuthStatus(authInfo());
                        break;
                    // The server asks for SMS verification, so the credentials dialog is reopened
                    // in code mode (2).
                    case Constants.LOGIN_MOBILE_AUTH:
                        showNamePass(2);
                        break;
                    case Constants.GET_QR_CODE_SUCCESS:
                        DialogUtils.dismissDialog();
                        // The flag argument is true when the app is not QR-only, which lets the
                        // user switch back to password login through the first callback.
                        DialogUtils.showAuthorizationEWMDialog(this, 2, app.getAuthType() != 3, info.getUrl(), app,
                                () -> showNamePass(0),
                                () -> {
                                    // 打开应用的"扫一扫", 再上报用户已扫码
                                    PhoneUtil.startApp(this, app.getAppPackage(), "LauncherUI.From.Scaner.Shortcut");
                                    // Reporting the scan starts the chain: SET_QR_STATUS, then
                                    // getQrStatus, then getLoginStatus if the scan is done, then
                                    // getAuthStatus, and finally showResult.
                                    GetAuthStatusInfo qrInfo = authInfo();
                                    qrInfo.setQrStatus(Constants.RPA_QR_STATUS_SCAN);
                                    mPresenter.setQrStatus(qrInfo);
                                },
                                () -> {
                                }, () -> {
                                }, () -> {
                                });
                        break;
                    case Constants.NUMBER_CODE_MOBILE:
                    case Constants.NUMBER_CODE_APP:
                    case Constants.NUMBER_CODE_MOBILE_AUTO:
                        DialogUtils.dismissDialog();
                        // For these code types the target app is opened, and rpaFlag 1 is then
                        // reported; the UPDATE_RPA_FLAG reply checks the authorization status.
                        DialogUtils.showCodeImage(this, app, info.getUrl(), () -> {
                            PhoneUtil.startApp(this, app.getAppPackage(), "");
                            UpdateRpaFlagInfo flagInfo = new UpdateRpaFlagInfo();
                            flagInfo.setChannelId(channelId);
                            flagInfo.setUsername(userName);
                            flagInfo.setAppId(app.getAppId());
                            flagInfo.setRpaFlag(1);
                            mPresenter.updateRpaFlag(flagInfo);
                        });
                        break;
                    case Constants.FAILURE_PASSWORD:
                    case Constants.FAILURE_VERIFICATION_CODE:
                    // Any code not listed here counts as a failed authorization.
                    default:
                        showResult(false);
                        break;
                }
                break;
            case Constants.MAIN_UI_TYPE_GET_STATUS:
                showResult(Constants.LOGIN_SUCCESS.equals(info.getCode()));
                break;
            case Constants.MAIN_UI_TYPE_GET_AGENT_STATUS:
                // The button shows stop while the service runs (status 1) and start otherwise.
                agentStatus = info.getAgentStatus();
                btn_start_stop.setText(agentStatus == 1 ? R.string.main_stop : R.string.main_start);
                break;
            case Constants.MAIN_UI_TYPE_UPDATE_RPA_FLAG:
                mPresenter.getAuthStatus(authInfo());
                break;
            case Constants.MAIN_UI_TYPE_GET_FEEDBACK:
                // Collects replied feedback (replyId not 0) that is still unread, and marks it
                // read on the server. The list handed to FeedBackActivity still carries the old
                // read flags.
                List<Long> replyIds = new ArrayList<>();
                for (MainAppListResponseInfo.DataList data : info.getData()) {
                    if (data.getReplyId() != 0 && data.getReadStatus() == 0) {
                        replyIds.add(data.getId());
                    }
                }
                if (!replyIds.isEmpty()) {
                    mPresenter.saveFeedbackStatus(replyIds);
                }
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtra("feedbackList", new ArrayList<>(info.getData()));
                startActivity(intent);
                break;
            case Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS:
                if (Constants.LOGIN_SUCCESS.equals(info.getCode())) {
                    mPresenter.getAuthStatus(authInfo());
                } else {
                    showResult(false);
                }
                break;
            case Constants.MAIN_UI_TYPE_CLOSE_ACCOUNT:
                // After the account is closed this screen finishes.
                finish();
                break;
            case Constants.MAIN_UI_TYPE_GET_USER_ROLE:
                role = info.getRole();
                break;
            case Constants.MAIN_UI_TYPE_GET_QR_STATUS:
                if (info.getQrStatus() == Constants.RPA_QR_STATUS_DONE) {
                    mPresenter.getLoginStatus(authInfo());
                } else {
                    showResult(false);
                }
                break;
            case Constants.MAIN_UI_TYPE_SET_QR_STATUS:
                mPresenter.getQrStatus(authInfo());
                break;
        }
    }

    /**
     * Failures show only the message for every flag; any authorization dialog that is open stays
     * as it is.
     */
    @Override
    public void doFailure(String errorMsg, int flag) {
        MyToast.show(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String msg) {
    }
}

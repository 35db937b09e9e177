/*
 * Sends the main screen's server requests and hands every outcome to one MainAppListCallBack
 * supplied at construction. Each public method reads fields from its request object (or sends the
 * whole object), calls NetWorkManager's request server, applies SchedulerProvider's schedulers and
 * subscribes a MyObserver wrapping a PostCallBack. Each result carries a tag, usually a Constants
 * value, so the single callback can tell which request finished. Some methods accept a reply only
 * when its HTTP status is exactly 200 and report any other status as a failure; the rest forward
 * response.body() whatever the status, so the receiver may get null. Nothing is returned, kept or
 * cancelled here once a request is subscribed.
 */
package com.chat.assistant.mvp.model;

import com.chat.assistant.callback.MainAppListCallBack;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.mvp.contacts.MainAppListContacts;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AuthByLoginInfoInfo;
import com.chat.assistant.net.request.info.AuthPhoneCodeInfo;
import com.chat.assistant.net.request.info.FeedbackInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.MainAppListInfo;
import com.chat.assistant.net.request.info.StartServiceInfo;
import com.chat.assistant.net.request.info.StopServiceInfo;
import com.chat.assistant.net.request.info.UpdateRpaFlagInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.LogUtil;

import java.util.List;

import retrofit2.Response;

/**
 * Implements the main-list model contract. The callback is its only field, so one instance can
 * start any number of overlapping requests, and each is reported on its own by tag.
 */
public class MainAppListModel implements MainAppListContacts.IMainAppListModel {
    /**
     * Receives every success and failure from this model. It is set once in the constructor and
     * never replaced, and it is not null-checked, so a null callback fails only when a reply or
     * error arrives.
     */
    private MainAppListCallBack mConnectCallBack;

    public MainAppListModel(MainAppListCallBack callBack) {
        mConnectCallBack = callBack;
    }

    /**
     * The body is forwarded whatever the HTTP status.
     */
    @Override
    public void getAppList(MainAppListInfo mainAppListInfo) {
        LogUtil.showLogE("----getAppList----" + mainAppListInfo.toString());
        // Only the channel id and username are sent; the rest of MainAppListInfo is logged above
        // but not transmitted.
        NetWorkManager.getInstance().getRequestServer().doAppList(mainAppListInfo.getChannelId(),mainAppListInfo.getUsername())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                // With no status check, a non-2xx reply arrives here as a success carrying the
                // null body Retrofit gives for error responses. The receiver must null-check it
                // under MAIN_UI_TYPE_GET_APP_LIST.
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_APP_LIST);
            }

            @Override
            public void doFailure() {
                // Runs when MyObserver reports the call as failed rather than answered. The same
                // fixed message is used for every tag in this class, so only the tag tells
                // failures apart.
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_APP_LIST);
            }
        }));
    }

    /**
     * Sends the robot, timer, repeater and guide flags as separate arguments after the channel id,
     * username and app id, passing them unchanged.
     */
    @Override
    public void startService(StartServiceInfo startServiceInfo) {
        LogUtil.showLogE("----startService----" + startServiceInfo.toString());
        NetWorkManager.getInstance().getRequestServer().startService(startServiceInfo.getChannelId(),startServiceInfo.getUsername(),startServiceInfo.getAppId(),startServiceInfo.getRobotFlag()
                ,startServiceInfo.getTimerFlag(),startServiceInfo.getRepeaterFlag(),startServiceInfo.getGuideFlag())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                // Only an exact 200 counts as success. A 201 or 204 reply goes through doFailure
                // with the same message and tag as a transport error, so the receiver cannot tell
                // the two apart.
                if(response.code()==200){
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_START_SERVICE);
                }else{
                    mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_START_SERVICE);
                }
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_START_SERVICE);
            }
        }));
    }

    /**
     * Follows the same exact-200 rule as startService, but sends only the channel id, username and
     * app id and reports under MAIN_UI_TYPE_STOP_SERVICE.
     */
    @Override
    public void stopService(StopServiceInfo stopServiceInfo) {
        LogUtil.showLogE("----stopService----" + stopServiceInfo.toString());
        NetWorkManager.getInstance().getRequestServer().stopService(stopServiceInfo.getChannelId(),stopServiceInfo.getUsername(),stopServiceInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                if (response.code() == 200) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_STOP_SERVICE);
                } else {
                    mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_STOP_SERVICE);
                }
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_STOP_SERVICE);
            }
        }));
    }

    /**
     * Reports under MAIN_UI_TYPE_APP_AUTH, the same tag as authByLoginEwm and authPhoneNum. The
     * callback therefore cannot tell from the tag which of the three finished, and callers should
     * not have more than one in flight if they need to know.
     */
    @Override
    public void authByLogin(AuthByLoginInfoInfo authByLoginInfoInfo) {
        // The app credentials are left out of the log
        LogUtil.showLogE("----authByLogin----" + authByLoginInfoInfo.getChannelId() + "," + authByLoginInfoInfo.getUsername() + "," + authByLoginInfoInfo.getAppId());
        // The app username and password go through AESUtils.encode before sending.
        NetWorkManager.getInstance().getRequestServer().doAuthByLogin(authByLoginInfoInfo.getChannelId(), authByLoginInfoInfo.getUsername(), authByLoginInfoInfo.getAppId(), AESUtils.encode(authByLoginInfoInfo.getAppUsername()), AESUtils.encode(authByLoginInfoInfo.getAppPassword()))
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
                @Override
                public void doSuccess(Response<MainAppListResponseInfo> response) {
                    // Exact-200 check as in startService. authPhoneNum shares this tag but lacks
                    // the check, so a success under APP_AUTH does not by itself prove a 200 reply.
                    if (response.code() == 200) {
                        mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_APP_AUTH);
                    } else {
                        mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_APP_AUTH);
                    }
                }

                @Override
                public void doFailure() {
                    mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_APP_AUTH);
                }
            }));
    }

    /**
     * Takes a StopServiceInfo as its request type and reads only its channel id, username and app
     * id. No credentials are sent, unlike authByLogin.
     */
    @Override
    public void authByLoginEwm(StopServiceInfo stopServiceInfo) {
        LogUtil.showLogE("----authByLoginEwm----" + stopServiceInfo.toString());
        NetWorkManager.getInstance().getRequestServer().doAuthByLoginEwm(stopServiceInfo.getChannelId(), stopServiceInfo.getUsername(), stopServiceInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                if (response.code() == 200) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_APP_AUTH);
                } else {
                    mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_APP_AUTH);
                }
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_APP_AUTH);
            }
        }));
    }

    @Override
    public void authPhoneNum(AuthPhoneCodeInfo authPhoneCodeInfo) {
        LogUtil.showLogE("----authPhoneNum----" + authPhoneCodeInfo.toString());
        // Passes getValidCode() as the fourth argument, after the channel id, username and app id,
        // with no local check that it is present.
        NetWorkManager.getInstance().getRequestServer().doAuthPhoneCode(authPhoneCodeInfo.getChannelId(), authPhoneCodeInfo.getUsername(), authPhoneCodeInfo.getAppId(), authPhoneCodeInfo.getValidCode())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                // Unlike the other two APP_AUTH calls, there is no status check here. A non-2xx
                // reply still reaches doSuccess, with a null body.
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_APP_AUTH);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_APP_AUTH);
            }
        }));
    }

    @Override
    public void getAuthStatus(GetAuthStatusInfo statusInfo) {
        LogUtil.showLogE("----getAuthStatus----" + statusInfo.toString());
        // Sends the same three fields of GetAuthStatusInfo that getLoginStatus and getQrStatus
        // send; only the endpoint and tag differ.
        NetWorkManager.getInstance().getRequestServer().getAuthStatus(statusInfo.getChannelId(),statusInfo.getUsername(),statusInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
                    @Override
                    public void doSuccess(Response<MainAppListResponseInfo> response) {
                        // Exact-200 rule; any other status is reported as a failure under
                        // MAIN_UI_TYPE_GET_STATUS.
                        if (response.code()==200) {
                            mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_STATUS);
                        } else {
                            mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_GET_STATUS);
                        }
                    }

                    @Override
                    public void doFailure() {
                        mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_STATUS);
                    }
                }));
    }

    @Override
    public void feedback(FeedbackInfo feedbackInfo) {
        LogUtil.showLogE("----feedback----" + feedbackInfo.toString());
        // Sends the whole FeedbackInfo rather than selected fields.
        NetWorkManager.getInstance().getRequestServer().feedback(feedbackInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                // Uses the literal tag 9 rather than a Constants value. A receiver that switches
                // on Constants must match 9 directly, in both doSuccess and doFailure.
                mConnectCallBack.doSuccess(response.body(), 9);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",9);
            }
        }));
    }

    @Override
    public void getAgentStatus(GetAgentStatusInfo getAgentStatusInfo) {
        LogUtil.showLogE("----getAgentStatus----" + getAgentStatusInfo.toString());
        // Queries by channel id and username only, and forwards the body without a status check.
        NetWorkManager.getInstance().getRequestServer().getAgentStatus(getAgentStatusInfo.getChannelId(),getAgentStatusInfo.getUsername())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_AGENT_STATUS);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_GET_AGENT_STATUS);
            }
        }));
    }

    /**
     * Sends the whole GetAuthStatusInfo. Tag 8, with no status check.
     */
    @Override
    public void updateAuthStatus(GetAuthStatusInfo getAuthStatusInfo) {
        // Unlike the query methods, nothing is logged before sending.
        NetWorkManager.getInstance().getRequestServer().updateAuthStatus(getAuthStatusInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_UPDATE_AUTH_STATUS);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_UPDATE_AUTH_STATUS);
            }
        }));
    }

    @Override
    public void updateRpaFlag(UpdateRpaFlagInfo updateRpaFlagInfo) {
        // Sends the whole UpdateRpaFlagInfo, is not logged, and forwards the body unchecked under
        // MAIN_UI_TYPE_UPDATE_RPA_FLAG.
        NetWorkManager.getInstance().getRequestServer().updateRpaFlag(updateRpaFlagInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_UPDATE_RPA_FLAG);
            }
            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_UPDATE_RPA_FLAG);
            }
        }));
    }

    @Override
    public void getFeedback(MainAppListInfo mainAppListInfo) {
        // Reads the same two fields of MainAppListInfo that getAppList does. The two replies share
        // a response type and are told apart only by tag.
        NetWorkManager.getInstance().getRequestServer().getFeedback(mainAppListInfo.getChannelId(), mainAppListInfo.getUsername())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_FEEDBACK);
            }
            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_FEEDBACK);
            }
        }));
    }

    /**
     * Tag 11.
     */
    @Override
    public void saveFeedbackStatus(List<Long> idList) {
        // The id list is passed through as given; an empty or null list is not checked here.
        NetWorkManager.getInstance().getRequestServer().saveFeedbackStatus(idList)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_SAVE_FEEDBACK_STATUS);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_SAVE_FEEDBACK_STATUS);
            }
        }));
    }

    @Override
    public void getLoginStatus(GetAuthStatusInfo statusInfo) {
        LogUtil.showLogE("----getLoginStatus----" + statusInfo.toString());
        // Reads channel id, username and app id, like getAuthStatus, and accepts only a 200 reply.
        NetWorkManager.getInstance().getRequestServer().getLoginStatus(statusInfo.getChannelId(),statusInfo.getUsername(),statusInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                if (response.code()==200) {
                    mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS);
                } else {
                    mConnectCallBack.doFailure("POST连接失败", Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS);
                }
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_LOGIN_STATUS);
            }
        }));
    }

    /**
     * Sends the whole GetAgentStatusInfo. Tag 13.
     */
    @Override
    public void closeAccount(GetAgentStatusInfo getAgentStatusInfo) {
        // There is no status check, so a CLOSE_ACCOUNT success can carry a null body. The receiver
        // should inspect the body rather than rely on the tag alone.
        NetWorkManager.getInstance().getRequestServer().closeAccount(getAgentStatusInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_CLOSE_ACCOUNT);
            }
            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_CLOSE_ACCOUNT);
            }
        }));

    }

    @Override
    public void getUserRole(GetAgentStatusInfo getAgentStatusInfo) {
        // Sends only the username; the channel id that getAgentStatus reads from the same type is
        // ignored here.
        NetWorkManager.getInstance().getRequestServer().getUserRole(getAgentStatusInfo.getUsername())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_USER_ROLE);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_USER_ROLE);
            }
        }));
    }

    @Override
    public void getQrStatus(GetAuthStatusInfo getAuthStatusInfo) {
        // Uses the same three-field query as getAuthStatus but without the 200 check, so the body
        // is forwarded as is.
        NetWorkManager.getInstance().getRequestServer().getQrStatus(getAuthStatusInfo.getChannelId(),getAuthStatusInfo.getUsername(),getAuthStatusInfo.getAppId())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_GET_QR_STATUS);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_GET_QR_STATUS);
            }
        }));
    }

    @Override
    public void setQrStatus(GetAuthStatusInfo getAuthStatusInfo) {
        // Sends the whole GetAuthStatusInfo, while getQrStatus sends selected fields of the same
        // type. The two report under separate tags.
        NetWorkManager.getInstance().getRequestServer().setQrStatus(getAuthStatusInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new MyObserver<Response<MainAppListResponseInfo>>(new PostCallBack<MainAppListResponseInfo>() {
            @Override
            public void doSuccess(Response<MainAppListResponseInfo> response) {
                mConnectCallBack.doSuccess(response.body(), Constants.MAIN_UI_TYPE_SET_QR_STATUS);
            }

            @Override
            public void doFailure() {
                mConnectCallBack.doFailure("POST连接失败",Constants.MAIN_UI_TYPE_SET_QR_STATUS);
            }
        }));
    }


}

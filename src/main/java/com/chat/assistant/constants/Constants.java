/*
 * Holds the app's shared values as static members: integer codes that tag main-screen requests and
 * other operations, endpoint URLs built by appending paths to one base domain, user-facing status
 * texts, key strings and string result codes. Most members are compile-time constants, so reading
 * them does not run class initialization; STORE_PATH and authAppSet are the exceptions and are set
 * up once when the class initializes. The lazy singleton returns an object with no state of its
 * own, since every field is static.
 */
package com.chat.assistant.constants;

import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Request-type codes, endpoint URLs, user-facing strings and storage keys.
 */
public class Constants {

    /**
     * The single instance, created on the first getInstance call.
     */
    private static Constants constants = null;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops a thread that
     * waited on the lock from creating a second object.
     */
    public static Constants getInstance() {
        if (null == constants) {
            synchronized (Constants.class) {
                if (null == constants) {
                    constants = new Constants();
                }
            }
        }
        return constants;
    }

    /**
     * app_list 查询接口
     */
    public static final int MAIN_UI_TYPE_GET_APP_LIST = 1;
    // 开启RPA服务
    public static final int MAIN_UI_TYPE_START_SERVICE = 2;
    // 关闭RPA服务
    public static final int MAIN_UI_TYPE_STOP_SERVICE = 3;
    // RPA 授权应用
    public static final int MAIN_UI_TYPE_APP_AUTH = 4;
    // 查询当前状态
    public static final int MAIN_UI_TYPE_GET_STATUS = 5;
    // QQ 社交模块投稿查询链接
    public static final int MAIN_UI_TYPE_FEEDBACK = 6;
    // 查询代理
    public static final int MAIN_UI_TYPE_GET_AGENT_STATUS = 7;
    // 上报授权选中状态
    public static final int MAIN_UI_TYPE_UPDATE_AUTH_STATUS = 8;
    //上报授权应用打开标志
    public static final int MAIN_UI_TYPE_UPDATE_RPA_FLAG = 9;
    //单个授权应用点击回调
    public static final int MAIN_UI_TYPE_GET_FEEDBACK = 10;
    //保存投稿号
    public static final int MAIN_UI_TYPE_SAVE_FEEDBACK_STATUS = 11;
    //查询扫码是否成功
    public static final int MAIN_UI_TYPE_GET_LOGIN_STATUS = 12;
    //查询账号是否冻结
    public static final int MAIN_UI_TYPE_CLOSE_ACCOUNT = 13;
    //获取用户角色
    public static final int MAIN_UI_TYPE_GET_USER_ROLE = 14;
    //查询扫码二维码状态 成功/失败
    public static final int MAIN_UI_TYPE_GET_QR_STATUS = 15;
    //设置扫码二维码状态 成功/失败
    public static final int MAIN_UI_TYPE_SET_QR_STATUS = 16;

    /**
     * This refers to a field declared further down, which is allowed through the qualified name;
     * both are constant expressions, so the full URL is fixed at compile time whatever the
     * declaration order.
     */
    public static final String KGRAPH_BASE_URL = Constants.SAAS_BASE_DOMAIN + "kgraph/";

    /**
     * Every URL in this class derives from this domain, so changing it moves all endpoints at
     * once.
     */
    public static final String SAAS_BASE_DOMAIN = "https://api.chatassist.example/";
    /**
     * Most endpoints are this prefix plus a path; only the four entries built on KGRAPH_BASE_URL
     * use a different path.
     */
    public static final String SAAS_BASE_URL = SAAS_BASE_DOMAIN + "saas/";
    // 注册接口API
    public static final String DO_REGISTER = SAAS_BASE_URL + "registerChannel";
    // 登录接口API
    public static final String DO_LOGIN = SAAS_BASE_URL + "loginByName";
    /**
     * Built the same way as DO_LOGIN, on the same prefix.
     */
    public static final String DO_LOGIN_PHONE = SAAS_BASE_URL + "loginByPhone";

    /**
     * User-facing texts sit in the same list as URLs; only the endpoint entries start with the
     * base URL.
     */
    public static final String DO_SAVE = "保存中...";
    public static final String SAVE_SUCCESS = "保存成功";
    public static final String VALID_CODE_INPUT = SAAS_BASE_URL + "validCodeInput";
    public static final String GET_MOBILE_NUMBER = SAAS_BASE_URL + "getMobileNumber";
    public static final String START_SERVICE = SAAS_BASE_URL + "startRpaFunction";
    public static final String STOP_SERVICE = SAAS_BASE_URL + "stopRpaFunction";
    public static final String UPDATE_AUTH_STATUS = SAAS_BASE_URL + "updateAuthStatus";
    //更新应用授权启动标志
    public static final String UPDATE_RPA_FLAG = SAAS_BASE_URL + "updateRpaFlag";
    public static final String GET_FEEDBACK = SAAS_BASE_URL + "getFeedback";
    public static final String CLOSE_ACCOUNT = SAAS_BASE_URL + "closeAccount";
    public static final String GET_USER_ROLE = SAAS_BASE_URL + "getUserRole";


    /**
     * 重要参数广播标签
     */
    //屏幕的宽度
    public static final String SCREEN_WIDTH = "SCREEN_WIDTH";
    //屏幕的长度
    public static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";

    /**
     * Status texts for reporting results, shown to the user in Chinese.
     */
    public static final String UPLOAD_SUCCESS = "上报成功";
    public static final String UPLOAD_ERROR = "上报失败";
    public static final String POST_ERROR = "POST连接失败";

    public static final String PASSWORD_QR_CODE = "1110";
    /**
     * The two QR status endpoints pair with the request types MAIN_UI_TYPE_SET_QR_STATUS and
     * MAIN_UI_TYPE_GET_QR_STATUS.
     */
    public static final String SET_QR_STATUS = SAAS_BASE_URL + "setQrStatus";
    public static final String GET_QR_STATUS = SAAS_BASE_URL + "getQrStatus";
    //二维码扫码流程状态
    public static final int RPA_QR_STATUS_INIT = 0;
    public static final int RPA_QR_STATUS_SCAN = 1;
    public static final int RPA_QR_STATUS_AUTH = 2;
    public static final int RPA_QR_STATUS_MANUAL = 3;
    public static final int RPA_QR_STATUS_DONE = 4;
    public static final int RPA_QR_STATUS_ERROR = 5;
    public final static String NETWORK_ERROR = "网络连接失败";
    public static final String DO_AUTH_CODE = SAAS_BASE_URL + "sendValidCode";
    public static final String DO_POST = "上报中...";
    public static final String DO_INTERFACE = "接口请求中……";
    public static final String GET_DATA_INTERFACE = "获取数据中……";
    public static final String GET_DATA_ERROR = "获取数据失败";
    /**
     * Key strings; only INTENT_RPA_GUIDE keeps its prefix in the value, while the other INTENT_
     * keys drop it.
     */
    public static final String IMAGE_PATHS = "IMAGE_PATHS";
    public static final String INTENT_FHT = "FHT";
    public static final String INTENT_TIMER = "TIMER";
    public static final String INTENT_ADD = "ADD";
    public static final String INTENT_ROBOT = "ROBOT";
    public static final String INTENT_RPA_GUIDE = "INTENT_RPA_GUIDE";
    public static final String INTENT_UPDATE = "UPDATE";
    public static final int PUSH_TIME = 1000;


    /**
     * 接口调用返回标识
     */
    public static final String GET_QR_CODE_SUCCESS = "10";
    /**
     * LOGIN_FAILURE and QR_SCAN_LOCAL_NO are both "0", so they cannot both be case labels in the
     * same switch.
     */
    public static final String LOGIN_FAILURE = "0";
    /**
     * The two failure codes differ only in their last digit, so a check on the first character
     * alone would not tell them apart.
     */
    public static final String FAILURE_PASSWORD = "90";
    public static final String FAILURE_VERIFICATION_CODE = "91";
    public static final String LOGIN_MOBILE_AUTH = "30";
    public static final String LOGIN_SUCCESS = "100";
    public final static String QR_SCAN_LOCAL_NO = "0";
    /**
     * These three four-character codes share the prefix "010", and QR_SCAN_LOCAL_NO "0" is a
     * prefix of all of them, so only a whole-string comparison tells them apart.
     */
    public final static String QR_CODE = "0100";
    public final static String QR_CODE_PASSWORD = "0110";
    public final static String QR_CODE_MOBILE = "0101";


    /**
     * 登录标识
     */
    public static final String LOGIN_ROLE = "LOGIN_ROLE";
    /**
     * As with the other key strings, each value equals its constant name.
     */
    public static final String LOGIN_ICON = "LOGIN_ICON";
    public static final String LOGIN_USERNAME = "LOGIN_USERNAME";
    public static final String LOGIN_CHANNEL_ID = "LOGIN_CHANNEL_ID";
    public static final String LOGIN_CHANNEL_NAME = "LOGIN_CHANNEL_NAME";
    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
    public static final String USER_PHONE_NUMBER = "USER_PHONE_NUMBER";
    //数字编号 20与手机系统交互滑动
    public static final String NUMBER_CODE_MOBILE = "20";
    //数字编号 21与app自动化交互
    public static final String NUMBER_CODE_APP = "21";
    //数字编号 22与手机交互-滑动验证碼
    public static final String NUMBER_CODE_MOBILE_AUTO = "22";
    /**
     * 新增常量字段
     */
    //QQ搜索
    public static final String QQ_SOCIAL_TYPE_SEARCH = "搜索并添加好友";
    //QQ上传
    public static final String QQ_SOCIAL_TYPE_UPLOAD = "上传文件并添加好友";
    /*** 第一次进启动页控制登陆和引导页展示***/
    public static final String IS_SKIP_SPLASH = "IS_SKIP_SPLASH";
    /**
     * A key string whose value matches its name, like IS_SKIP_SPLASH above.
     */
    public static final String IS_SHOW_DIALOG = "IS_SHOW_DIALOG";
    /**********机器人查询、更新、删除、添加接口********/
    //机器人列表
    public static final String GET_ROBOT_LIST = KGRAPH_BASE_URL + "search/getQaList";
    //添加请求
    public static final String ADD_ROBOT = KGRAPH_BASE_URL + "search/addQaDetail";
    //更新请求
    public static final String UPDATE_ROBOT = KGRAPH_BASE_URL + "search/updateOneQaDetail";
    //删除请求
    public static final String DELETE_ROBOT = KGRAPH_BASE_URL + "search/appDeleteQaDetail";
    //更新社交账号的选中状态
    public static final String UPDATE_APP_SELECTED_STATUS = SAAS_BASE_URL + "updateAppSelectedStatus";
    //更新定时任务状态
    public static final String UPDATE_TIMER_LIST = SAAS_BASE_URL + "updateTask";
    //分享应用注册接口
    public static final String SHARED_APP_REGISTER = SAAS_BASE_URL + "sharedAppRegister";
    /**************************************分流通接口*************************************/
    /**
     * 分流通提交接口
     */
    public static final String ADD_FHT = SAAS_BASE_URL + "addRpaRepeater";
    /**
     * 分流通查询接口
     */
    public static final String GET_FHT_LIST = SAAS_BASE_URL + "getRepeaterList";
    /**
     * 分流通删除接口
     *****/
    public static final String DELETE_FHT = SAAS_BASE_URL + "appDeleteRepeater";
    //修改回复消息内容请求接口
    public static final String UPDATE_FHT = SAAS_BASE_URL + "updateRepeater";
    //查询关键字接口
    public static final String QUERY_FHT_KEY = SAAS_BASE_URL + "getKeywordList";
    //添加关键字
    public static final String ADD_FHT_KEY = SAAS_BASE_URL + "addAppKeyword";
    /**
     * Its value 7 is also used by TIMER_GET_CONTACTS_COUNT_TYPE and MAIN_UI_TYPE_GET_AGENT_STATUS,
     * so these codes cannot serve as separate case labels in one switch.
     */
    public static final int FHT_DELETE_CONTACTS_TYPE = 7;
    /**
     * 定时任务查询接口
     */
    public static final String GET_TIMER_LIST = SAAS_BASE_URL + "getTaskList";
    /**
     * 定时任务提交接口
     */
    public static final String ADD_TIMER = SAAS_BASE_URL + "addRpaTask";
    /**
     * 删除定时任务
     */
    public static final String DELETE_TIMER = SAAS_BASE_URL + "appDeleteRpaTask";
    //定时任务更新联系人
    public static final int TIMER_UPDATE_CONTACTS_TYPE = 6;
    //定时任务删除联系人
    public static final int TIMER_DELETE_CONTACTS_TYPE = 5;
    //获取目前联系人总数
    public static final int TIMER_GET_CONTACTS_COUNT_TYPE = 7;

    /**
     * (修改密码)校验用户名密码
     */
    public static final String UPDATE_USER_PASSWORD = SAAS_BASE_URL + "updateUserPassword";
    /**
     * (忘记密码接口)
     */
    public static final String FORGET_PASSWORD = SAAS_BASE_URL + "resetUserPassword";
    /**
     * 查询代理
     */
    public static final String GET_AGENT_STATUS = SAAS_BASE_URL + "getAgentStatus";
    /**
     * APP扫码查询状态
     */
    public static final String GET_LOGIN_STATUS = SAAS_BASE_URL + "getLoginStatus";
    /**
     * 授权状态查询
     */
    public static final String GET_AUTH_STATUS = SAAS_BASE_URL + "getAuthStatus";
    //app扫码登陆
    public static final String AUTH_BY_LOGIN_EWM = SAAS_BASE_URL + "getLoginQrCode";
    //账号登陆
    public static final String AUTH_BY_LOGIN = SAAS_BASE_URL + "authByAccount";
    //投稿号保存
    public static final String SAVE_FEED_BACK = SAAS_BASE_URL + "saveFeedback";
    //投稿号状态保存
    public static final String SAVE_FEEDBACK_STATUS = SAAS_BASE_URL + "saveFeedbackStatus";
    /*******授权应用大合集**********/
    public static final String GET_APP_LIST = SAAS_BASE_URL + "getAppTypeListV2";
    /**
     * final fixes only the reference; any class can add or remove entries, repeated entries are
     * stored once, and the iteration order is not defined.
     */
    public static final Set<String> authAppSet = new HashSet<>();  //授权应用
    /**********接口请求返回******************************/
    public static final String LOCAL_DATA = "无网络，查看本地信息";
    /**
     * The guide endpoints form a full list, add, update and delete set under the same prefix.
     */
    public static final String GET_RPA_GUIDE_LIST = SAAS_BASE_URL + "getRpaGuideList";
    public static final String ADD_GUIDE_INFO = SAAS_BASE_URL + "addGuideInfo";
    public static final String UPDATE_GUIDE_INFO = SAAS_BASE_URL + "updateGuideInfo";
    public static final String DELETE_GUIDE_INFO = SAAS_BASE_URL + "deleteGuideInfo";

    /*********葫芦侠联系人数据***************/
    public static final String ADD_CONTACTS = SAAS_BASE_URL + "addAppContact";
    /**
     * Like the guide set, the contact endpoints cover add, update, delete, list and count.
     */
    public static final String UPDATE_CONTACTS = SAAS_BASE_URL + "updateAppContact";
    public static final String DELETE_CONTACTS = SAAS_BASE_URL + "deleteAppContact";
    public static final String QUERY_CONTACTS_LIST = SAAS_BASE_URL + "getRpaContact";
    public static final String QUERY_CONTACTS_COUNT = SAAS_BASE_URL + "getAppContactCount";

    /*******社交常量目录******/
    public static final String STORE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "ChatAssistant";

}

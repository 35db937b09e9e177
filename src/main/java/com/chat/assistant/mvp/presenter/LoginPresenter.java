/*
 * Connects the login view to LoginModel for account login, phone login and the phone number
 * lookup. The view calls login, phoneLogin or getPhoneNumber, and each is forwarded to the model
 * only while a view is attached. The model answers through the LoginCallBack methods. Empty
 * replies are turned into failures before they reach the view.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.LoginCallBack;
import com.chat.assistant.mvp.contacts.LoginContacts;
import com.chat.assistant.mvp.model.LoginModel;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.PhoneLoginInfo;
import com.chat.assistant.net.request.info.UmengLoginInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;

public class LoginPresenter extends BasePresenter<LoginContacts.ILoginView>
        implements LoginContacts.ILoginPre, LoginCallBack {
    /**
     * The model reports to this presenter through LoginCallBack.
     */
    private LoginContacts.ILoginModel loginModel = new LoginModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private LoginContacts.ILoginView loginView = getView();

    public LoginPresenter(LoginContacts.ILoginView view) {
        super(view);
    }

    @Override
    public void doSuccess(NormalResponseInfo response, int flag) {
        // The attachment check comes first, so a reply after detach is dropped even when it is
        // null.
        if (isViewAttach()) {
            // The view reads the body without a null check, so an empty reply goes the failure way.
            if (response == null) {
                // The flag is kept, e.g. a null body from an account login calls doFailure with
                // flag 2, which hides loading and shows the empty-data message.
                doFailure("返回数据为空", flag);
                return;
            }
            loginView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        // The flag is not passed to the view; every failure shows the message alone.
        if (isViewAttach()) {
            loginView.hideLoading();
            loginView.onError(msg);
        }
    }

    @Override
    public void login(LoginInfo loginInfo) {
        if (isViewAttach()) {
            // When the view has gone, nothing is sent and no callback follows.
            loginModel.login(loginInfo);
        }
    }

    @Override
    public void phoneLogin(PhoneLoginInfo phoneLoginInfo) {
        if (isViewAttach()) {
            loginModel.phoneLogin(phoneLoginInfo);
        }
    }

    @Override
    public void getPhoneNumber(UmengLoginInfo umengLoginInfo) {
        if (isViewAttach()) {
            loginModel.getPhoneNumber(umengLoginInfo);
        }
    }
}

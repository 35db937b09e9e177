/*
 * Declares only a model contract for the auth code request, with no view or presenter.
 */
package com.chat.assistant.mvp.contacts;

import com.chat.assistant.net.request.info.GetAuthCodeInfo;

public final class AuthCodeContacts {

    public interface IAuthCodeModel {

        void getAuthCode(GetAuthCodeInfo info);

    }
}

package com.chat.assistant.base;

/**
 * The loading and error hooks every contract view gets from its presenter.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onError(String msg);
}

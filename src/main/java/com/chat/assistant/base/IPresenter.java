package com.chat.assistant.base;

/**
 * What every screen's presenter offers its view: letting go of the view when the screen ends.
 */
public interface IPresenter {

    void detachView();
}

package com.chat.assistant.base;

/**
 * Holds the view from the constructor on, so subclass field initializers can already read it
 * through getView(). After detachView() the view is gone and isViewAttach() is false.
 */
public abstract class BasePresenter<V> implements IPresenter {

    private V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttach() {
        return mView != null;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}

/*
 * Connects the timer list view to TimerModel. The view asks for the list or for a delete, and each
 * request is forwarded only while a view is attached. The model answers through TimerCallBack.
 * doSuccess passes the reply and its flag (1 list, 2 delete) to the view, and doFailure hides
 * loading and shows the message.
 */
package com.chat.assistant.mvp.presenter;

import com.chat.assistant.base.BasePresenter;
import com.chat.assistant.callback.TimerCallBack;
import com.chat.assistant.mvp.contacts.TimerContacts;
import com.chat.assistant.mvp.model.TimerModel;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;

public class TimerPresenter extends BasePresenter<TimerContacts.ITimerListView>
        implements TimerContacts.ITimerListPre, TimerCallBack {
    /**
     * The model reports to this presenter through TimerCallBack.
     */
    private TimerContacts.ITimerModel timerModel = new TimerModel(this);
    /**
     * Cached once, after super(view) has run.
     */
    private TimerContacts.ITimerListView timerView = getView();

    public TimerPresenter(TimerContacts.ITimerListView view) {
        super(view);
    }

    @Override
    public void doSuccess(GetTimerListResponseInfo response, int flag) {
        if (isViewAttach()) {
            // The reply is forwarded as it is, null included, and the view tells list from delete
            // by the flag.
            timerView.doSuccess(response, flag);
        }
    }

    @Override
    public void doFailure(String msg, int flag) {
        if (isViewAttach()) {
            // Hiding loading first clears the progress state that the view set before the request.
            timerView.hideLoading();
            timerView.onError(msg);
        }
    }

    @Override
    public void getTimerList(ChannelIdInfo channelIdInfo) {
        if (isViewAttach()) {
            // When no view is attached the request is skipped, so TimerFragment gets no reply.
            timerModel.getTimerList(channelIdInfo);
        }
    }

    @Override
    public void deleteTimerList(DeleteTimerInfo deleteTimerInfo) {
        if (isViewAttach()) {
            // The task ids picked by TimerFragment go to the model unchanged.
            timerModel.deleteTimerList(deleteTimerInfo);
        }
    }
}

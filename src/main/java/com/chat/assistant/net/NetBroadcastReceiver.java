/*
 * Turns system connectivity broadcasts into one true or false call on the listener stored in
 * BaseActivity.netEvent. Other broadcast actions are ignored, and so is every broadcast while no
 * listener is set.
 */
package com.chat.assistant.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chat.assistant.base.BaseActivity;

/**
 * Tells the activity on screen (BaseActivity.netEvent) when the connection comes or goes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // netEvent is static, so whichever activity set it last receives the change.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.netEvent != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no active network.
            NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
            // A network that exists but is not connected, e.g. one still connecting, is reported
            // as false.
            BaseActivity.netEvent.onNetChange(networkInfo != null && networkInfo.isConnected());
        }
    }

    /**
     * Implemented by the object stored in BaseActivity.netEvent.
     */
    public interface NetChangeListener {
        void onNetChange(boolean netWorkState);
    }
}

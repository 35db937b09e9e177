/*
 * Callback that NiceSpinner calls after an item is picked from its list.
 */
package com.chat.assistant.view.spinner;

import android.view.View;

/**
 * 下拉框选中回调
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}

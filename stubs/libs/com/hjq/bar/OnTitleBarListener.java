// Stand-in for com.hjq.bar.OnTitleBarListener (not served by any registry): taps on a TitleBar's three parts.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}

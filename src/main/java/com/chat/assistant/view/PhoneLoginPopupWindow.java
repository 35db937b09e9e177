package com.chat.assistant.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.assistant.R;

/**
 * 本机号码登录弹窗：显示打码后的手机号，"本机号码一键登录"调用回调，"取消"关闭弹窗。
 */
public class PhoneLoginPopupWindow extends PopupWindow {

    public PhoneLoginPopupWindow(Context context, Runnable onLogin, String phone) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView tvPhone = new TextView(context);
        tvPhone.setText(maskPhone(phone));
        tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvPhone.setTextColor(Color.BLACK);
        root.addView(tvPhone);

        Button btnLogin = new Button(context);
        btnLogin.setText("本机号码一键登录");
        btnLogin.setTextColor(Color.WHITE);
        btnLogin.setBackgroundColor(ContextCompat.getColor(context, R.color.main_blue));
        btnLogin.setOnClickListener(v -> onLogin.run());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        root.addView(btnLogin, params);

        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(padding, padding, padding, 0);
        tvCancel.setOnClickListener(v -> dismiss());
        root.addView(tvCancel);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    /**
     * 13812345678 → 138****5678; other lengths are shown as given.
     */
    private static String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}

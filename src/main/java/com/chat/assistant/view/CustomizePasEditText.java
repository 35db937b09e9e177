/*
 * Builds a horizontal row from an EditText and an eye ImageView in code, with no layout file.
 * Tapping the eye flips showPassword and switches between the hidden and visible password types,
 * brightening or dimming the icon to match. hideImg() removes the eye and the password variation.
 */
package com.chat.assistant.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 带显示/隐藏密码按钮的输入框。The text is hidden as a password until the eye is tapped;
 * hideImg() turns it into a plain text field without the eye.
 */
public class CustomizePasEditText extends LinearLayout {

    /**
     * Both keep TYPE_CLASS_TEXT and differ only in the variation, so switching leaves the keyboard
     * kind unchanged.
     */
    private static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int VISIBLE_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private final EditText editText;
    private final ImageView eyeImg;
    private boolean showPassword = false;

    public CustomizePasEditText(Context context) {
        this(context, null);
    }

    public CustomizePasEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(PASSWORD);
        // Width 0 with weight 1 gives the field all the space the eye doesn't take.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        eyeImg = new ImageView(context);
        eyeImg.setImageResource(android.R.drawable.ic_menu_view);
        // Alpha 0.4 marks the text as hidden and 1 as shown; the click handler keeps this in step
        // with showPassword.
        eyeImg.setAlpha(0.4f);
        eyeImg.setOnClickListener(v -> {
            showPassword = !showPassword;
            editText.setInputType(showPassword ? VISIBLE_PASSWORD : PASSWORD);
            eyeImg.setAlpha(showPassword ? 1f : 0.4f);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            editText.setSelection(editText.getText().length());
        });
        addView(eyeImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 隐藏眼睛图标，作为普通输入框使用
     */
    public void hideImg() {
        eyeImg.setVisibility(GONE);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setEditTextHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }
}

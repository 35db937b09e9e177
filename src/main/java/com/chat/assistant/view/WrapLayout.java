package com.chat.assistant.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.assistant.R;
import com.chat.assistant.bean.ContactsBean;

import java.util.List;

/**
 * 流式布局：每个联系人或关键字一个标签，一行放不下时换行。
 * Child i is the chip of item i of the list given to setContactData.
 */
public class WrapLayout extends ViewGroup {

    public interface MarkClickListener {
        void clickMark(int index);
    }

    public interface LongClickListener {
        void longClick();
    }

    public interface DeleteClickListener {
        void delClick(int index);
    }

    private MarkClickListener markClickListener;
    private LongClickListener longClickListener;
    private DeleteClickListener deleteClickListener;
    private final int spacing;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setMarkClickListener(MarkClickListener markClickListener) {
        this.markClickListener = markClickListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setContactData(List<ContactsBean> list, Context context, int textSize, int style) {
        setContactData(list, context, textSize, style, false);
    }

    /**
     * @param textSize   文字大小(sp)
     * @param style      1 显示联系人名称，2 显示关键字
     * @param showDelete 删除模式：标签带删除标记，点击即删除
     */
    public void setContactData(List<ContactsBean> list, Context context, int textSize, int style, boolean showDelete) {
        removeAllViews();
        int blue = ContextCompat.getColor(context, R.color.main_blue);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            ContactsBean bean = list.get(i);
            String text = style == 2 ? bean.getKeyword() : bean.getContactName();
            TextView chip = new TextView(context);
            chip.setText(showDelete ? text + "  ×" : text);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            chip.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(12));
            bg.setStroke(dp(1), blue);
            bg.setColor(bean.isCheck() ? blue : Color.WHITE);
            chip.setBackground(bg);
            chip.setTextColor(bean.isCheck() ? Color.WHITE : blue);
            chip.setOnClickListener(v -> {
                if (showDelete) {
                    if (deleteClickListener != null) {
                        deleteClickListener.delClick(index);
                    }
                } else if (markClickListener != null) {
                    markClickListener.clickMark(index);
                }
            });
            chip.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.longClick();
                }
                return true;
            });
            addView(chip);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + spacing + w > maxLineWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

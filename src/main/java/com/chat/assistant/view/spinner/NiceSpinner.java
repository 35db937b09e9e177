/*
 * Shows the chosen string as its own text and opens a dialog list of the items when tapped.
 * attachDataSource sets the list and picks the entry that matches the current text. A pick in the
 * dialog goes through setSelectedIndex and then to the registered listener. items and
 * selectedIndex are shared by every method.
 */
package com.chat.assistant.view.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示选中项的文字，点击弹出列表选择。
 */
public class NiceSpinner extends AppCompatTextView {

    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Taps reach showList even before attachDataSource has run, and showList does nothing
        // while the list is empty.
        setOnClickListener(v -> showList());
    }

    /**
     * 设置数据，默认选中第一项；已显示的文字（修改时先设的值）在列表中时选中它
     */
    public void attachDataSource(List<String> list) {
        items = list;
        // indexOf gives -1 when the current text is not in the list, and max turns that into 0.
        // With text "B" and items [A, B] the index is 1; with text "" it is 0.
        selectedIndex = Math.max(items.indexOf(getText().toString()), 0);
        // An empty list clears the text instead of calling get(0).
        setText(items.isEmpty() ? "" : items.get(selectedIndex));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    /**
     * 选中指定项并显示其文字；超出范围时不变
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            setText(items.get(index));
        }
    }

    public Object getSelectedItem() {
        // Returns null for an empty list, because index 0 is not below size 0.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    private void showList() {
        if (items.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    setSelectedIndex(which);
                    if (onSpinnerItemSelectedListener != null) {
                        // The position is passed as both position and id, and this spinner as both
                        // parent and view.
                        onSpinnerItemSelectedListener.onItemSelected(this, this, which, which);
                    }
                })
                .show();
    }
}

// Stand-in for me.leefeng.promptlibrary.PromptButton (not served by any registry): a labelled button of a
// PromptDialog alert; its listener (may be null) runs after the dialog closes.
package me.leefeng.promptlibrary;

public class PromptButton {

    private final String text;
    final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }
}

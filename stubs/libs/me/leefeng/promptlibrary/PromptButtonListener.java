// Stand-in for me.leefeng.promptlibrary.PromptButtonListener (not served by any registry): a PromptButton's tap.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {

    void onClick(PromptButton button);
}

// Stand-in for com.umeng.umverify.listener.UMAuthUIControlClickListener (Umeng one-click login, not served by
// any registry): the app only declares a field of this type; the stand-in has no auth-page controls.
package com.umeng.umverify.listener;

public interface UMAuthUIControlClickListener {
}

package com.chat.assistant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

final class LooperUtil {
    private LooperUtil() {}

    /**
     * Robolectric's PAUSED looper mode: work posted to the main looper from other threads
     * (RxAndroid's mainThread(), runOnUiThread, Glide) runs only when the test idles it.
     */
    static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within " + timeoutMs + " ms; latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(10);
        }
    }
}

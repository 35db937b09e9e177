package com.chat.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.standin.StandInServer;
import com.chat.assistant.util.PrefUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test under Robolectric against the in-process stand-in server, reset to its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        StandInServer.reset();
        // ButterKnife's click debouncer re-enables itself through a post that Robolectric drops
        // between tests; a test ending on an un-idled tap would swallow the next test's taps.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        answersDue.set(0);
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> observer instanceof MyObserver ? counted(observer) : observer);
    }

    /** Requests the app sent (through MyObserver) whose answers it has not handled yet. */
    private static final AtomicInteger answersDue = new AtomicInteger();

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Observer counted(Observer target) {
        answersDue.incrementAndGet();
        return new Observer() {
            public void onSubscribe(Disposable d) {
                target.onSubscribe(d);
            }

            public void onNext(Object o) {
                target.onNext(o);
                answersDue.decrementAndGet();
            }

            public void onError(Throwable e) {
                target.onError(e);
                answersDue.decrementAndGet();
            }

            public void onComplete() {
                target.onComplete();
            }
        };
    }

    /** Idles until the app has handled the answer of every request it sent. */
    protected static void idleUntilAnswered() throws InterruptedException {
        idleUntil(() -> answersDue.get() <= 0);
    }

    /** Lets the answers still on their way land in this test, not in the next one's main looper. */
    @After
    public void drainAnswers() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 400; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Whether a screen's loading dialog (PromptDialog.showLoading) is still up. */
    protected static boolean loading() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof ProgressDialog && latest.isShowing();
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        LooperUtil.idleUntil(condition, 10000);
    }

    /** Registers an account on the stand-in and stores the LOGIN_* prefs as LoginActivity does. */
    protected static NormalResponseInfo.Data signIn(String user, String pass) {
        RegisterInfo register = new RegisterInfo();
        register.setUsername(user);
        register.setPassword(pass);
        register.setDomainName(user + "_domain");
        NetWorkManager.getRequestServer().doRegister(register).blockingFirst();
        NormalResponseInfo.Data data = NetWorkManager.getRequestServer()
                .doLogin(new LoginInfo(user, pass)).blockingFirst().body().getData();
        Context c = context();
        PrefUtils.setString(c, "LOGIN_USERNAME", data.getUsername());
        PrefUtils.setString(c, "LOGIN_PASSWORD", pass);
        PrefUtils.setString(c, "LOGIN_CHANNEL_ID", data.getChannelId());
        PrefUtils.setString(c, "LOGIN_CHANNEL_NAME", data.getChannelName());
        PrefUtils.setString(c, "LOGIN_ROLE", data.getRole());
        return data;
    }
}

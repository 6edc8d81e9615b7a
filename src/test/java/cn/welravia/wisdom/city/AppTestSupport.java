package cn.welravia.wisdom.city;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import cn.welravia.stubserver.ReplacementServer;
import cn.welravia.wisdom.city.simico.api.request.BaseRequest;

/** Runs the replacement server for the tests and waits for the app's background work. */
public final class AppTestSupport {
    private static ReplacementServer server;

    private AppTestSupport() {
    }

    /** Starts the server once and points the app at it. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        // the e-reader's content hosts are reached through the server as their proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        pointAt("http://127.0.0.1:" + server.port() + "/");
        return BaseRequest.serverRoot;
    }

    public static void pointAt(String root) {
        System.setProperty("aixining.server.root", root);
        BaseRequest.serverRoot = root;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until the activity starts another one, and returns its intent. */
    public static Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** The first shown TextView of the activity with the text, or null. */
    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view that handles the click. */
    public static void tap(Activity a, String text) {
        View v = find(a, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

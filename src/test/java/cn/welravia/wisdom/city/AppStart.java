/*
 * Walks the app from its welcome screen through each screen it starts, then writes the visible
 * view tree of the last screen to a text file. start() boots the replacement server and runs the
 * main looper. It then repeatedly taps the guide's final button and builds the next activity from
 * the intent that was recorded. dump() and name() then print each visible view recursively, with
 * its resource name and text.
 */
package cn.welravia.wisdom.city;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qh.aixining.R;

import java.io.File;
import java.io.PrintWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app from its launcher under Robolectric with the replacement
 * server up, taps through the first-run guide, and writes what the screen then shows to
 * target/screen.txt. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        Activity activity = AppTestSupport.start(WelcomeActivity.class, new Intent());
        // The welcome screen schedules its next step on the main looper, so two seconds of
        // simulated time run before the first round looks for a started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each round follows one started screen, so the walk stops after at most five screens even
        // if the app keeps starting more.
        for (int i = 0; i < 5; i++) {
            View last = activity.findViewById(R.id.newbie_guid1_4);
            if (last != null) {
                last.performClick();
            }
            Intent next;
            try {
                next = AppTestSupport.waitForStarted(activity);
            } catch (AssertionError e) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // Robolectric only records a started intent, so the next screen is built and brought
            // up here from the component name that intent carries.
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File out = new File("target/screen.txt");
        try (PrintWriter w = new PrintWriter(out, "UTF-8")) {
            w.println("screen: " + activity.getClass().getName());
            dump(w, activity.getWindow().getDecorView(), "");
        }
        System.out.println("what the screen shows: " + out.getAbsolutePath());
    }

    private static void dump(PrintWriter w, View view, String indent) {
        // An invisible view is left out together with everything under it, so the file holds only
        // what a user would see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has NO_ID, which is -1, so it gets no name; only a positive id is
        // looked up.
        String id = view.getId() > 0 ? " #" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        w.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(w, group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}

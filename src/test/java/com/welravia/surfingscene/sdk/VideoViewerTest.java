/*
 * Robolectric tests for two video services reached from the second tab of the tab host: an account
 * login that opens a camera player, and a scenic list whose camera tap opens a stream player. Each
 * test starts the local server first and reaches screens either through openService or by starting
 * an activity with an empty intent. Playback is checked through the static
 * SurfingScenePlayer.played list, which every test shares.
 */
package com.welravia.surfingscene.sdk;

import static cn.welravia.wisdom.city.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qh.aixining.R;
import com.welravia.surfingscene.function.SurfingScenePlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.NewbieGuid1Activity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;

/** The video viewer, reached from the 发现 tab's services, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewerTest {

    /**
     * Shared across all tests and cleared nowhere here, so checks read its last entry or compare
     * its size from before the tap.
     */
    private static final List<String> played = SurfingScenePlayer.played;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    /** First run → tab host → 发现 tab → taps the service named name; returns what it starts. */
    private static Intent openService(String name) throws Exception {
        // The guide is started with k_newguid_for_newuser true, so this path skips the welcome
        // screen.
        NewbieGuid1Activity guide = AppTestSupport.start(NewbieGuid1Activity.class,
                new Intent().putExtra("k_newguid_for_newuser", true));
        guide.findViewById(R.id.newbie_guid1_4).performClick();
        HomeTabhostActivityNew host = AppTestSupport.start(HomeTabhostActivityNew.class,
                AppTestSupport.waitForStarted(guide));
        // Index 1 is the tab holding the services grid.
        host.getTabHost().setCurrentTab(1);
        final View services = host.getCurrentActivity().getWindow().getDecorView();
        // Waits until a view showing name appears, since the services are filled in after the tab
        // opens.
        AppTestSupport.waitFor(() -> find(services, name) != null);
        View cell = find(services, name);
        // Climbs from the matched view, usually its label, to the first ancestor with a click
        // listener; one must exist above the match.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // The intent is read from the tab's own activity, which started it, not from the host.
        return shadowOf(host.getCurrentActivity()).getNextStartedActivity();
    }

    /** Types the account and taps login; returns the result line. */
    private static TextView login(Activity login, String user, String password, String area) {
        ((EditText) login.findViewById(R.dimen.padding_small)).setText(user);
        ((EditText) login.findViewById(R.dimen.padding_large)).setText(password);
        ((EditText) login.findViewById(R.dimen.grid_image_w_and_h)).setText(area);
        login.findViewById(R.dimen.activity_horizontal_margin).performClick();
        // The result line is returned right after the click; for a server answer it changes later,
        // so callers wait on its text.
        return (TextView) login.findViewById(R.dimen.activity_vertical_margin);
    }

    /** lets the list request answer, then checks that no player was opened */
    private static void assertOpensNoPlayer(Activity login) throws Exception {
        // Fifty rounds of idling plus 20 ms sleeps give background requests about a second to
        // answer and their posted callbacks time to run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightAccountLogsInAndPlaysTheFirstCameraOfItsList() throws Exception {
        Intent open = openService("视频监控");
        assertEquals(GeyeUserLoginActivity.class.getName(), open.getComponent().getClassName());
        GeyeUserLoginActivity login = AppTestSupport.start(GeyeUserLoginActivity.class, open);
        TextView result = login(login, "xining01", "123456", "971");

        // A successful login starts the player by itself, without another tap.
        Intent play = AppTestSupport.waitForStarted(login);
        AppTestSupport.waitFor(() -> "用户认证成功".equals(result.getText().toString()));
        PuIdPlayerActivity player = AppTestSupport.start(PuIdPlayerActivity.class, play);
        player.findViewById(R.dimen.default_gap).performClick();
        // The entry records puid, area, user and ptz for the first camera of the account's list.
        assertEquals("puid:971000000000001:0 area:971 user:9710001 ptz:1", played.get(played.size() - 1));
    }

    @Test
    public void wrongAccountFailsAndOpensNoPlayer() throws Exception {
        GeyeUserLoginActivity login = AppTestSupport.start(GeyeUserLoginActivity.class, new Intent());
        TextView result = login(login, "haidong02", "123456", "972");

        AppTestSupport.waitFor(() -> "用户认证失败".equals(result.getText().toString()));
        // the refused list request answers too: no camera, no player, no crash
        assertOpensNoPlayer(login);
    }

    @Test
    public void badNumbersOrNoCamerasFailWithoutCrashOrPlayer() throws Exception {
        GeyeUserLoginActivity login = AppTestSupport.start(GeyeUserLoginActivity.class, new Intent());
        // These two failures are read at once without waiting, so an empty password or area is
        // refused before any request.
        assertEquals("用户认证失败", login(login, "xining01", "", "971").getText().toString());
        assertEquals("用户认证失败", login(login, "xining01", "123456", "").getText().toString());

        // an account without cameras logs in; its empty list opens no player
        TextView result = login(login, "huangyuan03", "111111", "973");
        AppTestSupport.waitFor(() -> "用户认证成功".equals(result.getText().toString()));
        assertOpensNoPlayer(login);
    }

    @Test
    public void scenicNameTapWithNoCameraAnswerOpensNothing() throws Exception {
        // The real root is kept so that finally can restore it after the test points the app at
        // port 1 on loopback.
        String root = AppTestSupport.startServer();
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        try {
            Toplay toplay = AppTestSupport.start(Toplay.class, new Intent());
            TextView code = (TextView) toplay.findViewById(R.dimen.title_when_topMargin);
            // Against that address the request answers -1, and the page shows it as its return
            // value.
            AppTestSupport.waitFor(() -> "请求返回值=-1".equals(code.getText().toString()));
            toplay.findViewById(R.dimen.content_img_topMargin).performClick();
            assertNull(shadowOf(toplay).getNextStartedActivity());
        } finally {
            AppTestSupport.pointAt(root);
        }
    }

    @Test
    public void scenicCameraPlaysTheAddressItsStreamRequestAnswers() throws Exception {
        Intent open = openService("景区直播");
        assertEquals(Toplay.class.getName(), open.getComponent().getClassName());
        Toplay toplay = AppTestSupport.start(Toplay.class, open);
        TextView code = (TextView) toplay.findViewById(R.dimen.title_when_topMargin);
        AppTestSupport.waitFor(() -> "请求返回值=1".equals(code.getText().toString()));

        toplay.findViewById(R.dimen.content_img_topMargin).performClick();
        Intent camera = shadowOf(toplay).getNextStartedActivity();
        // The camera's id and aid come from the list request's answer.
        assertEquals(1001, camera.getIntExtra("id", 0));
        assertEquals(4333L, camera.getLongExtra("aid", 0));
        MainActivity main = AppTestSupport.start(MainActivity.class, camera);
        // The size before the tap lets waitFor detect the new entry even though earlier tests left
        // entries behind.
        int before = played.size();
        main.findViewById(R.dimen.default_gap).performClick();
        AppTestSupport.waitFor(() -> played.size() > before);
        // The played address is what the stream request answered for camera 1001.
        assertEquals("rtsp://127.0.0.1:8554/scenic/1001", played.get(played.size() - 1));
    }
}

/*
 * Checks the app's first start under Robolectric, with the stub server started before each test.
 * After two seconds of main-looper time, the welcome screen starts the guide with the new-user
 * flag. A click on the guide's last page stores the default city and starts the tab host. launch
 * is reused to show that a second start goes straight to the tab host. One test points the app at
 * an unreachable address to show that a failed menu request keeps the guide open.
 */
package cn.welravia.wisdom.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.qh.aixining.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** Launcher → first-run guide → default city's menu → tab host. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    private Intent launch() throws Exception {
        Activity welcome = AppTestSupport.start(WelcomeActivity.class, new Intent());
        // The welcome screen moves on only as main-looper time passes; two seconds is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return AppTestSupport.waitForStarted(welcome);
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheTabHostWithItsTabs() throws Exception {
        Intent guide = launch();
        assertEquals(NewbieGuid1Activity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("k_newguid_for_newuser", false));

        NewbieGuid1Activity activity = AppTestSupport.start(NewbieGuid1Activity.class, guide);
        activity.findViewById(R.id.newbie_guid1_4).performClick();
        Intent next = AppTestSupport.waitForStarted(activity);
        assertEquals(HomeTabhostActivityNew.class.getName(), next.getComponent().getClassName());
        // The click that leaves the guide stores the city code and name, which are read back
        // through the guide activity.
        assertEquals("6301", MenuMgr.getInstance().getCityCode(activity));
        assertEquals("西宁", SharedPreferencesUtil.getValue(activity, "k_select_city"));

        HomeTabhostActivityNew host = AppTestSupport.start(HomeTabhostActivityNew.class, next);
        TabHost tabs = host.getTabHost();
        assertEquals(3, tabs.getTabWidget().getTabCount());

        // A later start goes straight to the tab host.
        Intent again = launch();
        assertEquals(HomeTabhostActivityNew.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void guideWithoutTheNewUserFlagAlsoLeadsToTheTabHost() throws Exception {
        // Without the new-user extra, the guide still loads the menu and moves on to the tab host.
        NewbieGuid1Activity activity = AppTestSupport.start(NewbieGuid1Activity.class, new Intent());
        activity.findViewById(R.id.newbie_guid1_4).performClick();
        Intent next = AppTestSupport.waitForStarted(activity);
        assertEquals(HomeTabhostActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("6301", MenuMgr.getInstance().getCityCode(activity));
    }

    @Test
    public void guideStaysWhenTheMenuRequestFails() throws Exception {
        Intent guide = launch();
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        final NewbieGuid1Activity activity = AppTestSupport.start(NewbieGuid1Activity.class, guide);
        activity.findViewById(R.id.newbie_guid1_4).performClick();
        // The wait ends on the net_error toast, so the request has failed by the time the
        // assertions run.
        AppTestSupport.waitFor(() -> activity.getString(R.string.net_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started, the guide stays open and the city code stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", MenuMgr.getInstance().getCityCode(activity));
    }
}

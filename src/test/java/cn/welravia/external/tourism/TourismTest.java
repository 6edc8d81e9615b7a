/*
 * Checks the shared behaviour of the tourism base through TourismExampleActivity: the return
 * button's title and finishing, the loading bar, the progress dialog and its dismissal on destroy,
 * and a return button disabled before creation.
 */
package cn.welravia.external.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qh.aixining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** The tourism base, run by its example screen (no tourism screen is in the tree). */
@RunWith(RobolectricTestRunner.class)
public class TourismTest {

    @Test
    public void exampleRunsReturnButtonLoadingBarAndProgressDialog() {
        // k_return_title supplies the return button's text.
        ActivityController<TourismExampleActivity> c = Robolectric.buildActivity(
                TourismExampleActivity.class, new Intent().putExtra("k_return_title", "景区"));
        TourismExampleActivity a = c.setup().get();
        // The flag is set to true so that the later assert shows the return button cleared it.
        SharedPreferencesUtil.setBoolean(a, "bottom_navigation_flag", true);
        TextView back = (TextView) a.findViewById(R.id.btn_return);
        assertEquals("景区", back.getText().toString());

        View bar = a.findViewById(R.id.loading_bar);
        a.showProgressBar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        a.hideProgressBar();
        assertEquals(View.GONE, bar.getVisibility());

        a.showProgressDialog();
        assertTrue(a.mProgress.isShowing());
        // The message TextView is the second child of the dialog content's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) a.mProgress.findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals("加载中...", ((TextView) content.getChildAt(1)).getText().toString());

        back.performClick();
        assertTrue(a.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean(a, "bottom_navigation_flag", true));
        // Destroying the screen must dismiss the progress dialog, which is still showing at this
        // point.
        c.destroy();
        assertFalse(a.mProgress.isShowing());

        // Disabled before it is created, the button keeps its place but is hidden.
        c = Robolectric.buildActivity(TourismExampleActivity.class, new Intent());
        // get() before setup() returns the instance before onCreate, so the setting is already in
        // place when the views are built.
        c.get().setReturnBtnEnable(false);
        c.setup();
        assertEquals(View.INVISIBLE, c.get().findViewById(R.id.btn_return).getVisibility());
    }
}

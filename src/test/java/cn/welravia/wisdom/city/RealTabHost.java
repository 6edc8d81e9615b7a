package cn.welravia.wisdom.city;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabActivity and TabHost run under Robolectric (its own shadows keep tabs in a
 * list and never start the tab activities), so the tab host starts its tab screens as on a
 * device. Robolectric can't launch an embedded activity the platform's way, so the local
 * activity manager builds each tab's activity with Robolectric, as a child of the tab host.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class RoboLocalActivityManager {
        @RealObject
        private LocalActivityManager real;
        private final Map<String, Activity> activities = new HashMap<String, Activity>();
        private String currentId;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            Activity activity = activities.get(id);
            if (activity == null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                activity = controller.create().get();
                // the tab activities reach the tab host as their parent
                Shadows.shadowOf(activity).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
                controller.start().postCreate(null).resume();
                activities.put(id, activity);
            }
            currentId = id;
            return activity.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            return activities.get(id);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return activities.get(currentId);
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected void removeAllActivities() {
            activities.clear();
            currentId = null;
        }
    }
}

/*
 * Drives the photo feature end to end under Robolectric against a local test server. Each test
 * opens the main screen through ShootActivity (openMain), switches pages by clicking tab layouts,
 * then polls list adapter counts that match the server's pages. The pull and doubleTapBottom
 * helpers send MotionEvent sequences, so the pull-to-refresh lists and the bottom bar react as
 * they would to a finger. idle drains the main looper so that posted work runs before assertions.
 * The root address from setUp is shared by the tests that check built URLs, and DeviceMediaStore
 * is registered as the media store provider for the camera flow.
 */
package cn.welravia.external.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.qh.aixining.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.external.photo.activity.PhotoFullScreenActivity;
import cn.welravia.external.photo.activity.PhotoGlobalMainActivity;
import cn.welravia.external.photo.activity.PhotoPublishActivity;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.tools.DetailImageLoader;
import cn.welravia.external.photo.tools.HeadPhotoImageLoader;
import cn.welravia.external.photo.tools.PhotoImageLoader;
import cn.welravia.shoot.ShootActivity;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.simico.activity.service.ServiceActivity;
import cn.welravia.wisdom.city.simico.api.model.Category;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.image.BaseImageLoader;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/** 随手拍 from the service item: tabs, hot pages, favourites, full screen, upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoTest {
    /**
     * Phone number passed in the intent extras and the stored account; the favourites label and
     * ParamMgr are checked against it.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Root address returned by the server start, used to build the expected share link and image
     * URLs; the network test reassigns it when it restarts the server.
     */
    private String root;

    @Before
    public void setUp() throws Exception {
        // Each test gets a server of its own, and the city code preference is set to the same 6301
        // that the intents pass, so screens that read either source see one city.
        root = AppTestSupport.startServer();
        SharedPreferencesUtil.setValue(RuntimeEnvironment.getApplication(), MenuMgr.KEY_CITY_CODE, "6301");
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so clicks and tab switches take effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ShootActivity as the service item opens it, then the main page it starts. */
    private static PhotoGlobalMainActivity openMain(Intent service) throws Exception {
        // ShootActivity must start another screen and finish itself; the intent it started is then
        // launched as the main page, so the extras the main page sees are exactly what
        // ShootActivity forwarded.
        ShootActivity shoot = AppTestSupport.start(ShootActivity.class, service);
        Intent next = AppTestSupport.waitForStarted(shoot);
        assertTrue(shoot.isFinishing());
        return AppTestSupport.start(PhotoGlobalMainActivity.class, next);
    }

    private static PhotoGlobalMainActivity openMain(String mobile) throws Exception {
        // Builds the same extras that the service item passes; an empty mobile models a user
        // without a phone number.
        return openMain(new Intent().putExtra("k_icity_citycode", "6301").putExtra("k_icity_phonenumber", mobile));
    }

    private static AbsListView list(Activity a, int id) {
        // Each tab list is a PullToRefreshBase wrapper; the AbsListView inside it holds the
        // adapter and rows.
        return ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    private static int count(Activity a, int id) {
        Adapter adapter = list(a, id).getAdapter();
        // A list whose adapter is not set yet counts as 0 rows, so callers can poll before the
        // first page arrives.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static void waitCount(final Activity a, final int id, final int n) throws Exception {
        // Polls for an exact count rather than at least n, so a page appended twice would also
        // fail the wait.
        AppTestSupport.waitFor(() -> a.findViewById(id) != null && count(a, id) == n);
    }

    /** A finger dragging the list down from its top, or up from its end. */
    private static void pull(final Activity a, final int id, boolean up) throws Exception {
        final PullToRefreshBase<?> v = (PullToRefreshBase<?>) a.findViewById(id);
        // Scrolls to the last row for a pull up or to the first row for a pull down, so that the
        // drag starts at the end of the list it is meant to extend.
        v.getRefreshableView().setSelection(up ? count(a, id) - 1 : 0);
        idle();
        float y = 200;
        // A drag of 150 px from y=200: up goes through 150 and ends at 50, down goes through 250
        // and ends at 350, with the first move at a third of the distance.
        float d = up ? -150 : 150;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + d / 3, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + d, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + d, 0));
        // Returns only after the refresh started by the gesture has ended, whether its load
        // succeeded or failed.
        AppTestSupport.waitFor(() -> !v.isRefreshing());
    }

    /** Two taps on the bottom bar over the current tab's button. */
    private static void doubleTapBottom(Activity a, int tabId) {
        View tab = a.findViewById(tabId);
        int[] at = new int[2];
        // Takes the tab's centre in window coordinates; the assert checks that it lies within 90
        // px of the screen bottom, so the taps land on the bottom bar.
        tab.getLocationInWindow(at);
        float x = at[0] + tab.getWidth() / 2f;
        float y = at[1] + tab.getHeight() / 2f;
        assertTrue(y > AppHelper.getScreenHeight(a) - 90);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs 150 ms apart, each 50 ms long, are sent through the activity rather
        // than the tab view, so the screen's own touch handling receives them.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void tab(Activity a, int id) {
        // Clicking the tab layout switches the page; idle then lets the switch and any load it
        // posts begin.
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void serviceItemOpensThePhotoTabsEachLoadedFromTheServer() throws Exception {
        // The stored account supplies the user id and mobile; the phone number asserted after
        // opening must come through the service item from here.
        Account account = JsonUtil.toObject("{\"data\":{\"userId\":\"u1001\",\"mobile\":\"" + MOBILE + "\"}}", Account.class);
        AccountMgr.getInstance().refresh(RuntimeEnvironment.getApplication(), account);
        final ServiceActivity services = AppTestSupport.start(ServiceActivity.class, new Intent());
        final MenuItem[] shoot = new MenuItem[1];
        // Waits until the service list is loaded and scans its Category rows for the menu item
        // named 随手拍; the one-element array carries the match out of the lambda.
        AppTestSupport.waitFor(() -> {
            Adapter adapter = ((com.handmark.pulltorefresh.library.PullToRefreshListView) services
                    .findViewById(R.id.lv_service)).getRefreshableView().getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof Category) {
                    for (MenuItem m : ((Category) adapter.getItem(i)).getServices()) {
                        if ("随手拍".equals(m.getMenuName())) {
                            shoot[0] = m;
                        }
                    }
                }
            }
            return shoot[0] != null;
        });
        // The click must start ShootActivity, and that intent is then fed to openMain.
        services.onServiceClick(shoot[0]);
        Intent intent = AppTestSupport.waitForStarted(services);
        assertEquals(ShootActivity.class.getName(), intent.getComponent().getClassName());

        PhotoGlobalMainActivity main = openMain(intent);
        assertEquals(MOBILE, ParamMgr.getInstance().getPhoneNumber(main));
        assertEquals("6301", ParamMgr.getInstance().getCityCode(main));
        // Each page loads its own list: 15 latest, 3 subjects, 25 hot photos and 15 favourites,
        // which are the first-page sizes the server returns.
        waitCount(main, R.id.photo_latest_listview, 15);
        tab(main, R.id.photo_second_layout);
        waitCount(main, R.id.photo_subject_listview, 3);
        tab(main, R.id.photo_third_layout);
        waitCount(main, R.id.multi_list, 25);
        tab(main, R.id.photo_fourth_layout);
        assertEquals("手机号：" + MOBILE, ((TextView) main.findViewById(R.id.photo_personal_mobile)).getText().toString());
        waitCount(main, R.id.photo_myfav_listview, 15);
    }

    @Test
    public void hotPhotosPageUntil1016AndADoubleTapReloadsTheFirstPage() throws Exception {
        final PhotoGlobalMainActivity main = openMain(MOBILE);
        tab(main, R.id.photo_third_layout);
        waitCount(main, R.id.multi_list, 25);
        // The first pull from the end appends the next page; the second finds no more, and the
        // screen reports that with a toast.
        pull(main, R.id.multi_list, true);
        assertTrue(count(main, R.id.multi_list) > 25);
        pull(main, R.id.multi_list, true);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // A double tap on the current tab shows the loading bar and reloads, so the list drops
        // back to the first 25 rows.
        doubleTapBottom(main, R.id.photo_third_layout);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading_bar).getVisibility());
        waitCount(main, R.id.multi_list, 25);
    }

    @Test
    public void favouritesOfTheMobileNumberPageAndWithoutOneNoneAreAsked() throws Exception {
        PhotoGlobalMainActivity main = openMain(MOBILE);
        tab(main, R.id.photo_fourth_layout);
        waitCount(main, R.id.photo_myfav_listview, 15);
        // A pull from the end adds the last 2 favourites (15 + 2 = 17), and a later pull down from
        // the top refreshes the list to its first page of 15.
        pull(main, R.id.photo_myfav_listview, true);
        assertEquals(17, count(main, R.id.photo_myfav_listview));
        pull(main, R.id.photo_myfav_listview, true);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        pull(main, R.id.photo_myfav_listview, false);
        assertEquals(15, count(main, R.id.photo_myfav_listview));

        // Without a phone number the tab shows a notice, and the double tap starts no favourites
        // request: the list is not refreshing and stays empty.
        main = openMain("");
        tab(main, R.id.photo_fourth_layout);
        assertEquals("没有手机号，无法查看收藏", ((TextView) main.findViewById(R.id.photo_personal_mobile)).getText().toString());
        doubleTapBottom(main, R.id.photo_fourth_layout);
        assertFalse(((PullToRefreshBase<?>) main.findViewById(R.id.photo_myfav_listview)).isRefreshing());
        assertEquals(0, count(main, R.id.photo_myfav_listview));
    }

    @Test
    public void fullScreenPhotoIsSavedOnceAndSharedWithItsLink() throws Exception {
        final PhotoGlobalMainActivity main = openMain(MOBILE);
        tab(main, R.id.photo_third_layout);
        waitCount(main, R.id.multi_list, 25);
        // The first item is kept so that the expected share text can be built after its row is
        // clicked.
        PhotoEntity first = (PhotoEntity) list(main, R.id.multi_list).getAdapter().getItem(0);
        list(main, R.id.multi_list).getChildAt(0).performClick();
        Intent intent = AppTestSupport.waitForStarted(main);
        assertEquals(PhotoFullScreenActivity.class.getName(), intent.getComponent().getClassName());

        // Saving writes to external storage, so storage is marked as mounted before the screen
        // opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final PhotoFullScreenActivity full = AppTestSupport.start(PhotoFullScreenActivity.class, intent);
        final cn.welravia.wisdom.photo.wiget.GestureImageView image = full.findViewById(R.id.image);
        // Saving needs the loaded bitmap, so the test waits for the image to be set first.
        AppTestSupport.waitFor(() -> image.getImageBitmap() != null);
        full.findViewById(R.id.photo_save_as).performClick();
        // The toast carries the saved path after its prefix, and that path must name an existing
        // file.
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存到："));
        assertTrue(new File(saved.substring("图片已保存到：".length())).isFile());
        // A second save of the same photo is reported as already saved.
        full.findViewById(R.id.photo_save_as).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已经保存过："));

        // Sharing starts a chooser that wraps an ACTION_SEND intent; its text is the photo's
        // content, a space, then the share page address built from the server root and the photo's
        // guid.
        full.findViewById(R.id.photo_share_to).performClick();
        Intent chooser = shadowOf(full).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(first.getContent() + " " + root + "photo/readilyShare.shtml?guid=" + first.getGuid(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pickedOrTakenPhotoIsUploadedAndListedFirst() throws Exception {
        // Controllers are used here instead of AppTestSupport.start, so the main screen can be
        // paused and resumed around the publish screen.
        ActivityController<ShootActivity> shoot = Robolectric.buildActivity(ShootActivity.class,
                new Intent().putExtra("k_icity_citycode", "6301").putExtra("k_icity_phonenumber", MOBILE)).setup();
        ActivityController<PhotoGlobalMainActivity> controller = Robolectric.buildActivity(
                PhotoGlobalMainActivity.class, shadowOf(shoot.get()).getNextStartedActivity()).setup();
        final PhotoGlobalMainActivity main = controller.get();
        waitCount(main, R.id.photo_latest_listview, 15);
        // The same image bytes serve both as the picked album file and as the camera's output.
        byte[] png = Files.readAllBytes(Paths.get("stubs/data/photo/img/p3.png"));

        // 相册
        tab(main, R.id.photo_photograph_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_alert_album).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is written into the cache directory and returned as a file Uri; the main
        // screen must then open the publish screen and store the file's path under k_share_photo.
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        Files.write(album.toPath(), png);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        assertEquals(PhotoPublishActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(album.getPath(), SharedPreferencesUtil.getValue(main, "k_share_photo"));

        // 相机: the device's media store scans the file the camera is to write
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        tab(main, R.id.photo_photograph_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_alert_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the image where the camera intent asked for output, as a camera app would.
        Files.write(Paths.get(out.getPath()), png);
        // Pausing the main screen before the result arrives matches the camera covering it; the
        // resume below is what must bring the new photo into the latest list.
        controller.pause();
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent publishIntent = shadowOf(main).getNextStartedActivity();
        final PhotoPublishActivity publish = AppTestSupport.start(PhotoPublishActivity.class, publishIntent);
        ((EditText) publish.findViewById(R.id.photo_publish_content)).setText("刚拍的湟水河");
        publish.findViewById(R.id.photo_publish_submit).performClick();
        // Submitting uploads the photo and finishes the publish screen.
        AppTestSupport.waitFor(() -> publish.isFinishing());

        controller.resume();
        AppTestSupport.waitFor(() -> count(main, R.id.photo_latest_listview) > 0
                && "刚拍的湟水河".equals(((PhotoEntity) list(main, R.id.photo_latest_listview).getAdapter().getItem(0)).getContent()));
        PhotoEntity mine = (PhotoEntity) list(main, R.id.photo_latest_listview).getAdapter().getItem(0);
        // The server names uploaded images with an upload_ prefix, so this checks that the top row
        // came from this upload.
        assertTrue(mine.getImage_url(), mine.getImage_url().startsWith("upload_"));
    }

    @Test
    public void networkErrorsEndTheSpinnersAndLoseNoPage() throws Exception {
        PhotoGlobalMainActivity main = openMain(MOBILE);
        tab(main, R.id.photo_fourth_layout);
        waitCount(main, R.id.photo_myfav_listview, 15);
        // Points the client at a closed local port so that requests fail; pull still returns,
        // because it waits only for refreshing to stop.
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        pull(main, R.id.photo_myfav_listview, true);
        // After the restart the next pull yields 17 rows, the same as a single successful pull
        // from 15, so the failed pull skipped no page.
        root = AppTestSupport.startServer();
        pull(main, R.id.photo_myfav_listview, true);
        assertEquals(17, count(main, R.id.photo_myfav_listview));

        AppTestSupport.pointAt("http://127.0.0.1:1/");
        // When the first load of the hot page fails, the error view shows and the loading bar is
        // hidden; tapping the error view retries once the server is back.
        tab(main, R.id.photo_third_layout);
        final View error = main.findViewById(R.id.load_error);
        AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.loading_bar).getVisibility());
        AppTestSupport.startServer();
        error.performClick();
        waitCount(main, R.id.multi_list, 25);
        AppTestSupport.pointAt("http://127.0.0.1:1/");
        // A failing pull on an already loaded list must also end its spinner, which pull waits
        // for.
        pull(main, R.id.multi_list, true);
        AppTestSupport.startServer();
    }

    @Test
    public void relativeImageAddressesGetTheImageRootAbsoluteOnesStay() {
        // All three loaders share patternUrl: a bare file name gets the root plus photo/img/, http
        // and https addresses pass unchanged, and null becomes an empty string.
        BaseImageLoader[] loaders = { new PhotoImageLoader(RuntimeEnvironment.getApplication()),
                new DetailImageLoader(RuntimeEnvironment.getApplication()),
                new HeadPhotoImageLoader(RuntimeEnvironment.getApplication()) };
        for (BaseImageLoader loader : loaders) {
            assertEquals(root + "photo/img/p1.png", loader.patternUrl("p1.png"));
            assertEquals("http://img.example.org/a.png", loader.patternUrl("http://img.example.org/a.png"));
            assertEquals("https://img.example.org/a.png", loader.patternUrl("https://img.example.org/a.png"));
            assertEquals("", loader.patternUrl(null));
        }
    }

    /** The device's media store, as far as a camera intent needs it: a scanned file keeps its address. */
    public static class DeviceMediaStore extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The arg is taken as a file path and returned as a file Uri under EXTRA_STREAM, so
            // the caller gets back an address for the file it named.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The other provider methods return null or 0 and store nothing.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}

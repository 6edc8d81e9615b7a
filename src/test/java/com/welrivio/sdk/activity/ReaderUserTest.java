/*
 * Robolectric tests drive the reader's bookmark, record, order, charge, login, batch-download and
 * book-finished screens against the stub server that setUp starts. Each test runs unpaid unless it
 * calls ReaderAccountRoutes.setPaid(true), and tearDown turns the flag back off. Views are found
 * by resource name through the small helpers below. Work the activities do in the background is
 * awaited with AppTestSupport.waitFor, and dialog clicks are followed by draining the main looper.
 */
package com.welrivio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.chapter.ContentChapter;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.data.Bookmark;
import com.welrivio.sdk.util.Configure;
import com.welrivio.sdk.util.Http;

import java.io.File;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.stubserver.ReaderAccountRoutes;
import cn.welravia.wisdom.city.AppTestSupport;

/** Bookmarks and records, order/login/charge/logout, batch download and the book-finished prompt. */
@RunWith(RobolectricTestRunner.class)
public class ReaderUserTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Clears the paid flag so a test that turned it on cannot carry an unlocked account into
        // the next test, which expects to start unpaid.
        ReaderAccountRoutes.setPaid(false);
    }

    /**
     * Resolves the id by its name in the activity's package at run time; a name missing from the
     * resources makes the lookup fail and the test stop with an exception.
     */
    static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** the list's row views, laid out */
    static ListView list(Activity a, String id) {
        ListView list = (ListView) view(a, id);
        // Robolectric does not lay out a ListView's rows by itself, so without populateItems
        // getChildAt would find no row views to read or click.
        shadowOf(list).populateItems();
        return list;
    }

    static void button(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper lets whatever the click posted run before the caller asserts on
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookmarksAreListedOpenedAndDeleted() throws Exception {
        Activity context = AppTestSupport.start(Activity.class, new Intent());
        // The deprecated Date constructor counts years from 1900 and months from 0, so (126, 11,
        // 16, 0, 5) is 2026-12-16 00:05, the text the first row must show.
        Bookmark.add(context, "1001", new Bookmark("100102", "第二章", 40, new Date(126, 11, 16, 0, 5)));
        Bookmark.add(context, "1001", new Bookmark("100105", "第五章", 7, new Date()));
        // The bookmarks are stored through a plain Activity context first, so BookmarkActivity
        // finds both when it starts.
        BookmarkActivity activity = AppTestSupport.start(BookmarkActivity.class, new Intent().putExtra("bid", "1001"));
        ListView list = list(activity, "list");
        assertEquals(2, list.getCount());
        assertEquals("第二章", ((TextView) list.getChildAt(0).findViewById(activity.res.getid("name"))).getText().toString());
        assertEquals("2026-12-16 00:05:00", ((TextView) list.getChildAt(0).findViewById(activity.res.getid("date"))).getText().toString());

        // Edit mode is switched on first, and the delete control is then taken from a freshly
        // populated list, since the earlier row views may no longer be current.
        view(activity, "btn_edit").performClick();
        list(activity, "list").getChildAt(0).findViewById(activity.res.getid("delete_bookmark")).performClick();
        assertEquals(1, Bookmark.list(activity, "1001").size());
        assertEquals(1, list(activity, "list").getCount());

        // After row 0 ("第二章") is deleted, row 0 is the 100105 bookmark, so the reader must open at
        // chapter 100105 with offset 7.
        shadowOf(list).performItemClick(0);
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrivio.sdk.activity.ReaderActivity", read.getComponent().getClassName());
        assertEquals("100105", read.getStringExtra("cid"));
        assertEquals(7, read.getIntExtra("offset", 0));
    }

    @Test
    public void readRecordsAndOrderRecordsWhichAskToSignInUntilPaid() throws Exception {
        Activity context = AppTestSupport.start(Activity.class, new Intent());
        // Book 1002 is recorded three times over two chapters, with 100202 repeated, and book 1003
        // once; the list shows two rows, and 1002's pair holds 2, so the repeated chapter is not
        // counted again.
        ReadRecordActivity.addReadRecord(context, "1002", "古城往事", "100201");
        ReadRecordActivity.addReadRecord(context, "1002", "古城往事", "100202");
        ReadRecordActivity.addReadRecord(context, "1002", "古城往事", "100202");
        ReadRecordActivity.addReadRecord(context, "1003", "星河旅人", "100301");
        final ReadRecordActivity activity = AppTestSupport.start(ReadRecordActivity.class, new Intent());
        // The records are not set yet when start returns, so the test polls until the list field
        // is filled.
        AppTestSupport.waitFor(() -> activity.readRecordList != null);
        assertEquals(2, list(activity, "list").getCount());
        assertTrue(activity.readRecordList.contains(new android.util.Pair("古城往事", 2)));

        // unpaid: the consumption data asks to sign in
        view(activity, "btn_order_record").performClick();
        // With the account unpaid, the order-record button does not list orders but starts the
        // login screen.
        Intent login = AppTestSupport.waitForStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("fromActivity", 0));

        // paid (the test's own call): an order is recorded and listed
        ReaderAccountRoutes.setPaid(true);
        // Being paid does not unlock the chapter: it still loads as an order page until the order
        // request on the next line is made.
        assertTrue(BookHelper.loadChapter("1002", "100204") instanceof OrderChapter);
        Http.httpRequest("http://wap.cmread.com/r/p/order.jsp?bid=1002&cid=100204");
        // Handing RESULT_OK back for the login intent stands for a successful sign-in, after which
        // the activity fetches the order records.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        AppTestSupport.waitFor(() -> !activity.progressDialog.isShowing() && activity.orderRecordList != null);
        // Book 1002 now has an order priced "0.12", while 1003, only read and never ordered, is
        // listed with a null price.
        assertTrue(activity.orderRecordList.contains(new android.util.Pair("古城往事", "0.12")));
        assertTrue(activity.orderRecordList.contains(new android.util.Pair("星河旅人", null)));
        assertEquals(activity.orderRecordList.size(), list(activity, "listview_order").getCount());
    }

    @Test
    public void orderStaysUnpaidChargeEndsOnThePaymentPageAndAPaidOrderOpensTheChapter() throws Exception {
        // OrderActivity reads the chapter placed in BookHelper; while unpaid, 100111 loads as an
        // OrderChapter.
        BookHelper.setProcessingChapter(BookHelper.loadChapter("1001", "100111"));
        final OrderActivity activity = AppTestSupport.start(OrderActivity.class, new Intent());
        assertTrue(text(activity, "tv_content").contains("0.12"));

        // Committing while unpaid shows the failure text, keeps the activity open and leaves the
        // chapter an order page.
        view(activity, "commit").performClick();
        AppTestSupport.waitFor(() -> text(activity, "tv_content").contains("订购未成功"));
        assertFalse(activity.isFinishing());
        assertTrue(BookHelper.loadChapter("1001", "100111") instanceof OrderChapter);

        view(activity, "btn_charge").performClick();
        Intent chargeIntent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the test starts ChargeActivity itself
        // from that intent.
        ChargeActivity charge = AppTestSupport.start(ChargeActivity.class, chargeIntent);
        assertEquals("http://wap.cmread.com/r/p/charge.jsp", shadowOf(charge.webView).getLastLoadedUrl());
        // A further charge.jsp step is not overridden and stays inside the WebView.
        assertFalse(shadowOf(charge.webView).getWebViewClient().shouldOverrideUrlLoading(charge.webView,
                "http://wap.cmread.com/r/p/charge.jsp?step=2"));
        // the page's form, submitted as a WebView does: a GET navigation, which the client sees
        String form = Http.httpRequest(shadowOf(charge.webView).getLastLoadedUrl());
        assertTrue(form.contains("<form action=\"/r/f/payTicketResult\" method=\"get\">"));
        String submit = "http://wap.cmread.com/r/f/payTicketResult?value=10";
        assertTrue(Http.httpRequest(submit).contains("充值未成功"));
        // The result URL of the ticket payment is taken over by the client, which finishes the
        // charge screen, even though the payment itself failed.
        assertTrue(shadowOf(charge.webView).getWebViewClient().shouldOverrideUrlLoading(charge.webView, submit));
        assertTrue(charge.isFinishing());

        // Once paid, the same commit succeeds: the activity finishes with RESULT_OK and the
        // processing chapter is replaced by content with text.
        ReaderAccountRoutes.setPaid(true);
        view(activity, "commit").performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(((ContentChapter) BookHelper.getProcessingChapter()).getContent().length() > 0);
    }

    @Test
    public void logoutAfterConfirmClearsTheSession() throws Exception {
        BookHelper.setProcessingChapter(BookHelper.loadChapter("1001", "100112"));
        final OrderActivity activity = AppTestSupport.start(OrderActivity.class, new Intent());
        TextView logout = (TextView) view(activity, "tv_tip");
        android.text.Spanned text = (android.text.Spanned) logout.getText();
        // The span's onClick is called directly rather than through a touch on the text.
        text.getSpans(0, text.length(), OrderLogoutSpan.class)[0].onClick(logout);
        button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // The toast comes later than the finish, so the test waits for it.
        AppTestSupport.waitFor(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logging out must also empty the shared HTTP cookie store.
        assertTrue(Http.getCookieStore().getCookies().isEmpty());
    }

    @Test
    public void passwordLoginFailsAndTheSmsPollGivesUpAfterThirteenPolls() throws Exception {
        final ReadRecordActivity records = AppTestSupport.start(ReadRecordActivity.class, new Intent());
        view(records, "btn_order_record").performClick();
        // LoginActivity is started from the intent that the record screen's order button sends, as
        // it would be in the app.
        final LoginActivity activity = AppTestSupport.start(LoginActivity.class, AppTestSupport.waitForStarted(records));

        ((TextView) view(activity, "login_name")).setText("13800000000");
        // typing into the empty password field keeps it masked
        TextView password = (TextView) view(activity, "login_pwd");
        // A key typed into the empty password field must not change its input type away from
        // masked text.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        password.setText("secret");
        view(activity, "btn_login").performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !activity.progressDialog.isShowing());
        // A wrong password shows a failure dialog once the progress dialog is gone, and the login
        // screen stays open.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("登录失败"));
        assertFalse(activity.isFinishing());

        view(activity, "login_via_sms").performClick();
        // SMS login opens a popup window; choosing the login_one_key_cm option and confirming
        // starts an SMS intent.
        activity.loginOneKeyWindow.getContentView().findViewById(activity.res.getid("login_one_key_cm")).performClick();
        button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:10658000", sms.getDataString());
        // Each round moves the clock on one second and then waits until the next poll is scheduled
        // as message 2 or the timeout flag is set; 100 rounds bound the loop if the flag never
        // comes.
        for (int i = 0; i < 100 && !activity.loginViaSmsTimeout; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the clock runs on only once a poll's reply has scheduled the next poll
            AppTestSupport.waitFor(() -> activity.handler.hasMessages(2) || activity.loginViaSmsTimeout);
        }
        // When the timeout flag is set, the refresh counter stands at 14 and the dialog reports
        // that no login result arrived, while the screen stays open.
        assertEquals(14, activity.loginViaSmsRefreshCount);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("没有收到登录结果"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void batchDownloadSavesTheFreeChaptersAndStopsAtTheUnpaidOrder() throws Exception {
        final DownloadBatchActivity activity = AppTestSupport.start(DownloadBatchActivity.class,
                new Intent().putExtra("bid", "1001").putExtra("cid", "100109"));
        // Download starts from chapter 100109 of book 1001; by the time the confirm dialog shows,
        // the progress bar is at 2.
        view(activity, "btn_download").performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(2, ((android.widget.ProgressBar) view(activity, "loading_bar")).getProgress());
        button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The batch stops on the unpaid order with the failure text, reports two chapters
        // downloaded and counts one order attempt.
        AppTestSupport.waitFor(() -> text(activity, "tv_tip").contains("订购未成功"));
        assertTrue(text(activity, "tv_tip").endsWith("已下载 2 章"));
        assertEquals(1, activity.downloadBatchOrderCount);
        File dir = new File(Configure.getRootdir(), "book/1001");
        // 100110 is written under the root directory's book/1001 folder, but 100111, the chapter
        // that loads as an order page, is not.
        assertTrue(new File(dir, "100110").isFile());
        assertFalse(new File(dir, "100111").exists());
        assertEquals(3, activity.getSharedPreferences("iqiyoo_books", 0).getInt("1001_download", 0));
    }

    @Test
    public void bookFinishedPromptListsSameClassBooksAndSearchesTheAuthor() throws Exception {
        final BookFinishedPromptActivity activity = AppTestSupport.start(BookFinishedPromptActivity.class,
                new Intent().putExtra("bid", "1001").putExtra("author", "林远").putExtra("classification", 1)
                        .putExtra("status", 2));
        // The ranking list is filled in the background, so the test waits for it before counting
        // rows.
        AppTestSupport.waitFor(() -> activity.listRankings != null);
        ListView list = list(activity, "list");
        assertEquals(activity.listRankings.size(), list.getCount());
        assertEquals("《山谷里的风》", ((TextView) list.getChildAt(0).findViewById(activity.res.getid("name"))).getText());

        // Clicking the first row, 《山谷里的风》, starts an activity for book 1004.
        shadowOf(list).performItemClick(0);
        assertEquals("1004", shadowOf(activity).getNextStartedActivity().getStringExtra("bid"));
        TextView author = (TextView) view(activity, "tv_name");
        android.text.Spanned text = (android.text.Spanned) author.getText();
        // The author name carries an AuthorSearchSpan, and clicking it opens SearchActivity with
        // the author passed in the intent.
        text.getSpans(0, text.length(), AuthorSearchSpan.class)[0].onClick(author);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("林远", search.getStringExtra("author"));
    }
}

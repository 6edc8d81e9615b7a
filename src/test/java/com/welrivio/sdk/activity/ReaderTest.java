/*
 * Covers the store's book detail and chapter directory, and ReaderActivity's page turning, menus,
 * listening through TextToSpeech, auto-read, font size and saved progress, plus PageFactory
 * pagination by itself. The helpers book and open are shared with ReaderFontTest: book builds an
 * intent for bid 1001 at a given chapter id, and open starts ReaderActivity and waits until it has
 * a current chapter. Touches go through tap, which dispatches down and up and then advances the
 * main looper by a second, or press, which leaves queued work unrun so a test can check state in
 * between. Speech is started by calling the TextToSpeech shadow's init listener directly, and a
 * finished listen is detected by speechManager going back to null.
 */
package com.welrivio.sdk.activity;

import static cn.welravia.wisdom.city.AppTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qh.aixining.R;
import com.welrivio.sdk.chapter.OrderChapter;
import com.welrivio.sdk.BookHelper;
import com.welrivio.sdk.data.Book;
import com.welrivio.sdk.view.PageFactory;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.wisdom.city.AppTestSupport;

/** Book detail and directory, and reading, from the store against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from AppTestSupport.startServer; the store and reader screens load
        // their books after it.
        AppTestSupport.startServer();
    }

    private static void tap(View view, float x, float y) {
        press(view, x, y);
        // One second of looper time lets the work posted after the touch run, such as opening a
        // menu or turning a page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** a tap without running the main looper after it */
    private static void press(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, with the up event 50 ms later at the same point and no
        // meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static ReaderActivity open(Intent intent) throws Exception {
        final ReaderActivity reader = AppTestSupport.start(ReaderActivity.class, intent);
        // Returns only once a chapter is loaded, so callers can read the page factory and menus
        // right away.
        AppTestSupport.waitFor(() -> reader.currentChapter != null);
        return reader;
    }

    static Intent book(String cid) {
        // Offset 0 starts at the chapter's beginning; tests that need another place override it on
        // the returned intent, as putExtra replaces the earlier value.
        return new Intent().putExtra("bid", "1001").putExtra("cid", cid).putExtra("offset", 0).putExtra("status", 2);
    }

    @Test
    public void storeBannerOpensTheDetailThatShelvesReadsAndListsTheDirectory() throws Exception {
        final RecommendationActivity store = AppTestSupport.start(RecommendationActivity.class, new Intent());
        AppTestSupport.waitFor(() -> store.viewFlipper.getChildCount() == 3);
        // A tap at the flipper's corner opens the shown banner's book, 1001.
        tap(store.viewFlipper, 10, 10);
        Intent toDetail = shadowOf(store).getNextStartedActivity();
        assertEquals("1001", toDetail.getStringExtra("bid"));

        final DetailActivity detail = AppTestSupport.start(DetailActivity.class, toDetail);
        final View page = detail.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(page, "全部目录") != null && find(page, "山谷里的风(林远)") != null);
        // Child 1 of the detail's flipper is shown once both the directory and the related entry
        // have loaded.
        assertEquals(1, detail.viewFlipper.getDisplayedChild());
        assertEquals("湖畔晨光", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("已完结", ((TextView) detail.findViewById(R.id.status)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.introduction)).getText().toString().contains("小书店"));

        detail.findViewById(R.id.addShelf).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.addShelf).getVisibility() == View.GONE);
        assertEquals("阅读", ((TextView) detail.findViewById(R.id.btn_read)).getText().toString());
        // Shelving book 1001, which is finished, writes 1001_finished as 1 to the reader_bookshelf
        // preferences.
        assertEquals(1, detail.getSharedPreferences("reader_bookshelf", Context.MODE_PRIVATE).getInt("1001_finished", -1));

        detail.findViewById(R.id.btn_read).performClick();
        Intent read = AppTestSupport.waitForStarted(detail);
        assertEquals(ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("100101", read.getStringExtra("cid"));

        // External storage is reported mounted before a chapter is picked from the detail page.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        find(page, "第三章 书店").performClick();
        assertEquals("100103", shadowOf(detail).getNextStartedActivity().getStringExtra("cid"));
        find(page, "全部目录").performClick();
        Intent toDirectory = shadowOf(detail).getNextStartedActivity();
        final DirectoryActivity directory = AppTestSupport.start(DirectoryActivity.class, toDirectory);
        final ListView list = (ListView) directory.findViewById(R.id.list);
        // The directory shows ten chapters a page; the book's 12 chapters leave 2 on the second
        // page, shown as 2/2, whose first entry is 100111.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10);
        directory.findViewById(R.id.directory_next_page).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2/2", ((TextView) directory.findViewById(R.id.directory_page)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent chapter = shadowOf(directory).getNextStartedActivity();
        assertEquals("100111", chapter.getStringExtra("cid"));
        assertEquals(ReaderActivity.class.getName(), chapter.getComponent().getClassName());
    }

    @Test
    public void readerTurnsPagesAndChaptersShowsImagesAndSendsAnOrderChapterToTheOrderScreen() throws Exception {
        final ReaderActivity reader = open(book("100101"));
        int w = reader.dm.widthPixels;
        int h = reader.dm.heightPixels;
        assertEquals(0, reader.pagefactory.getOffset());
        // A tap near the bottom right turns forward, so the offset moves past 0.
        tap(reader.getWindow().getDecorView(), w - 10, h - 10);
        int second = reader.pagefactory.getOffset();
        assertTrue(second > 0);
        // DPAD_LEFT goes back one page; on the first page of the first chapter it only shows the
        // 已是第一章 toast.
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        assertEquals(0, reader.pagefactory.getOffset());
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        assertEquals("已是第一章", ShadowToast.getTextOfLatestToast());
        // pages on to the chapter's end; the next chapter may still be on its way from the server
        AppTestSupport.waitFor(() -> {
            if (reader.currentChapter.getCid().equals("100101")) {
                // Volume down turns a page each time the wait polls, until the reader switches to
                // 100102.
                reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
            }
            return reader.currentChapter.getCid().equals("100102");
        });

        // the chapter's image: tapped, fetched, kept on the device
        int y = 0;
        // Scans down the middle column in 5-pixel steps until PageFactory reports an image at that
        // point; the page must hold one or the loop never ends.
        while (reader.pagefactory.getClickChapterImage(w / 2, y) == null) {
            y += 5;
        }
        tap(reader.getWindow().getDecorView(), w / 2, y);
        // A non-null image from local storage shows the tapped image was fetched and kept.
        AppTestSupport.waitFor(() -> reader.loadChapterImageFromLocal(0) != null);

        // the menu from the middle of the page: next chapter, night, listen
        tap(reader.getWindow().getDecorView(), w / 2, h / 2);
        assertTrue(reader.optionMenu.isShowing());
        View menu = reader.optionMenu.getContentView();
        menu.findViewById(R.id.reader_next_chapter).performClick();
        AppTestSupport.waitFor(() -> "100103".equals(reader.currentChapter.getCid()));
        menu.findViewById(R.id.tv_night).performClick();
        // Night mode sets read_mode to 1; the 2 passed to getInt applies only if the key is
        // absent.
        assertEquals(1, reader.prefs.getInt("read_mode", 2));
        menu.findViewById(R.id.reader_listen).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine's init result is delivered by hand, since Robolectric does not report it on
        // its own.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppTestSupport.waitFor(() -> reader.speechManager == null);
        // The chapter's speech is exactly its first two paragraphs, in order.
        assertEquals(Arrays.asList(reader.pagefactory.getParagraph(0), reader.pagefactory.getParagraph(1)),
                tts.getSpokenTextList());

        // a chapter to be paid for goes to the order screen
        ReaderActivity paid = AppTestSupport.start(ReaderActivity.class, book("100111"));
        // Opening chapter 100111 starts OrderActivity for that chapter instead of showing it.
        Intent order = AppTestSupport.waitForStarted(paid);
        assertEquals("com.welrivio.sdk.activity.OrderActivity", order.getComponent().getClassName());
        assertEquals("100111", order.getStringExtra("cid"));
        assertTrue(BookHelper.getProcessingChapter() instanceof OrderChapter);
    }

    @Test
    public void whileListeningATapOpensTheListenPanelWhoseButtonsAndBarsWork() throws Exception {
        final ReaderActivity reader = open(book("100101"));
        View page = reader.getWindow().getDecorView();
        int w = reader.dm.widthPixels;
        int h = reader.dm.heightPixels;
        tap(page, w / 2, h / 2);
        reader.optionMenu.getContentView().findViewById(R.id.reader_listen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // only init_finish, so that the stand-in engine does not read the chapter through at once
        shadowOf(Looper.getMainLooper()).runOneTask();
        // State 1 is listening; the panel's status button below toggles it to 2 and back.
        assertEquals(1, reader.speechManager.getListenBookState());

        press(page, w / 2, h / 2);
        assertTrue(reader.listenSettingWindow.isShowing());
        View panel = reader.listenSettingWindow.getContentView();
        Button status = (Button) panel.findViewById(R.id.read_book_status);
        status.performClick();
        assertEquals(2, reader.speechManager.getListenBookState());
        // The button label follows the state: 继续 while at state 2, 暂停 while at state 1.
        assertEquals("继续", status.getText().toString());
        status.performClick();
        assertEquals(1, reader.speechManager.getListenBookState());
        assertEquals("暂停", status.getText().toString());
        ((SeekBar) panel.findViewById(R.id.volume_seekbar)).setProgress(3);
        // The volume bar's progress is written to the music stream volume.
        assertEquals(3, reader.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((SeekBar) panel.findViewById(R.id.speed_seekbar)).setProgress(80);
        assertEquals(80, reader.speechManager.getReadSpeed());
        // The more-settings button closes the listen panel and shows the reader's option menu.
        panel.findViewById(R.id.read_setting_more).performClick();
        assertFalse(reader.listenSettingWindow.isShowing());
        assertTrue(reader.optionMenu.isShowing());

        press(page, w / 2, h / 2); // closes the menu
        // With the menu closed, a second press opens the listen panel again, whose stop button
        // ends listening and hides it.
        press(page, w / 2, h / 2);
        reader.listenSettingWindow.getContentView().findViewById(R.id.read_book_stop).performClick();
        assertFalse(reader.isListenBook());
        assertFalse(reader.listenSettingWindow.isShowing());
    }

    @Test
    public void readerRecordsChaptersEndsAFinishedBookInItsPromptAndOpensBookmarksAndRecords() throws Exception {
        final DetailActivity detail = AppTestSupport.start(DetailActivity.class, new Intent().putExtra("bid", "1004"));
        // Waiting until book 1004's author is stored lets the finished prompt below carry the
        // author and classification.
        AppTestSupport.waitFor(() -> new Book(detail, "1004").getAuthor() != null);
        ReaderActivity reader = open(new Intent().putExtra("bid", "1004").putExtra("cid", "100403")
                .putExtra("offset", Integer.MAX_VALUE));
        // Opening a chapter records the book's title among the read-record preferences.
        assertTrue(reader.getSharedPreferences("iqiyoo_read_record", 0).getAll().containsValue("山谷里的风"));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        Intent prompt = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookFinishedPromptActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("林远", prompt.getStringExtra("author"));
        assertEquals(1, prompt.getIntExtra("classification", 0));
        View menu = reader.optionMenu.getContentView();
        menu.findViewById(R.id.reader_bookmark_list).performClick();
        assertEquals("1004", shadowOf(reader).getNextStartedActivity().getStringExtra("bid"));
        menu.findViewById(R.id.reader_read_record).performClick();
        assertEquals(ReadRecordActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSimilarBookListensAfterTheFinishedPromptAndTheReaderUnderneathStaysAsItWas() throws Exception {
        ReaderActivity finished = open(new Intent().putExtra("bid", "1004").putExtra("cid", "100403")
                .putExtra("offset", Integer.MAX_VALUE).putExtra("status", 2));
        finished.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(BookFinishedPromptActivity.class.getName(),
                shadowOf(finished).getNextStartedActivity().getComponent().getClassName());
        // The finished reader's offset is kept to check it does not move while another reader
        // listens.
        int offset = finished.pagefactory.getOffset();

        final ReaderActivity similar = open(book("100103"));
        tap(similar.getWindow().getDecorView(), similar.dm.widthPixels / 2, similar.dm.heightPixels / 2);
        similar.optionMenu.getContentView().findViewById(R.id.reader_listen).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppTestSupport.waitFor(() -> similar.speechManager == null);
        assertEquals(Arrays.asList(similar.pagefactory.getParagraph(0), similar.pagefactory.getParagraph(1)),
                tts.getSpokenTextList());
        // The reader underneath must not have started listening nor moved its page.
        assertFalse(finished.isListenBook());
        assertEquals(offset, finished.pagefactory.getOffset());
    }

    @Test
    public void detailOfAnUnknownBookSaysItFailedAndCloses() throws Exception {
        final DetailActivity detail = AppTestSupport.start(DetailActivity.class, new Intent().putExtra("bid", "9999"));
        // A bid the server does not know makes the detail screen toast 加载失败 and finish itself.
        AppTestSupport.waitFor(() -> detail.isFinishing());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoReadTurnsOnItsOwnAndStopsOnTheChaptersLastPage() throws Exception {
        final ReaderActivity reader = open(book("100101").putExtra("offset", Integer.MAX_VALUE));
        int last = reader.pagefactory.getOffset();
        // Stepping back one page from the last page leaves auto-read one page to turn.
        reader.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        tap(reader.getWindow().getDecorView(), reader.dm.widthPixels / 2, reader.dm.heightPixels / 2);
        reader.optionMenu.getContentView().findViewById(R.id.tv_auto_read).performClick();
        assertEquals(1, reader.pageView.getAutoReadState());
        // Two minutes of looper time let auto-read reach the last page and stop itself, state 0,
        // with the toast and a saved offset and finished flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(0, reader.pageView.getAutoReadState());
        assertEquals(last, reader.pagefactory.getOffset());
        assertEquals("已是本章最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(last, new Book(reader, "1001").getOffset());
        assertEquals(1, reader.getSharedPreferences("reader_bookshelf", Context.MODE_PRIVATE).getInt("1001_finished", -1));
    }

    @Test
    public void fontSizeStepsStopAtTheirLimits() throws Exception {
        final ReaderActivity reader = open(book("100101"));
        tap(reader.getWindow().getDecorView(), reader.dm.widthPixels / 2, reader.dm.heightPixels / 2);
        reader.optionMenu.getContentView().findViewById(R.id.tv_layout).performClick();
        View layout = reader.tvFontSize.getRootView();
        // Thirty increases and forty decreases are more steps than the range needs, so each loop
        // ends clamped, at 36 and then at 12.
        for (int i = 0; i < 30; i++) {
            layout.findViewById(R.id.reader_font_size_increase).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36", reader.tvFontSize.getText().toString());
        // The factory's text size is the size in sp times scaledDensity, rounded; a scaledDensity
        // of 1.5, for instance, would give 54.
        assertEquals(Math.round(36 * reader.dm.scaledDensity), reader.pagefactory.getTextsize());
        for (int i = 0; i < 40; i++) {
            layout.findViewById(R.id.reader_font_size_decrease).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", reader.tvFontSize.getText().toString());
        assertEquals(12, reader.prefs.getInt("font_size", 0));
    }

    @Test
    public void leavingSavesTheProgressAndTheBookReopensThere() throws Exception {
        // Built through a controller so the test can pause the activity and have it save its
        // progress.
        ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, book("100101")).setup();
        final ReaderActivity reader = controller.get();
        AppTestSupport.waitFor(() -> reader.currentChapter != null);
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        int offset = reader.pagefactory.getOffset();
        controller.pause();
        // the shelf learns how many chapters come after this one
        final SharedPreferences shelf = reader.getSharedPreferences("reader_bookshelf", Context.MODE_PRIVATE);
        AppTestSupport.waitFor(() -> shelf.getInt("1001_update", -1) == 11);
        // read now passes the first chapter without a place: the saved place wins
        ReaderActivity again = open(new Intent().putExtra("bid", "1001").putExtra("cid", "100101"));
        assertEquals(offset, again.pagefactory.getOffset());
    }

    @Test
    public void aLongChapterBreaksIntoPagesThatKeepTheirPlaceWhenTheFontGrows() {
        // A 120 by 200 page is small enough for thirty long paragraphs to need more than three
        // pages.
        PageFactory factory = new PageFactory(120, 200);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append(i == 0 ? "" : "\n").append("第").append(i).append("段，写得长一些让它折成好几行才好：湖边的风吹过来，带着青草和水的味道，远处有人在收网，吆喝声断断续续地传过来。");
        }
        factory.setChapter("长的一章", text.toString(), 0);
        int pages = 1;
        int last = 0;
        // pages counts the first page plus each successful turn, and every turn must move the
        // offset forward.
        while (factory.nextPage()) {
            assertTrue(factory.getOffset() > last);
            last = factory.getOffset();
            pages++;
        }
        assertTrue(pages > 3);
        factory.setStyle(24, 8, 12, 16, 32);
        // After the style change the current page is laid out again from the kept offset, which
        // must not pass the last page start; a further turn either fails or lands beyond it.
        factory.CurrentPage();
        assertTrue(factory.getOffset() <= last);
        assertFalse(factory.nextPage() && factory.getOffset() <= last);
    }
}

/*
 * Drives FontActivity under Robolectric through listing fonts, downloading one through
 * DownloadFileService, previewing it in a popup, choosing it and deleting it behind a confirm
 * dialog. Each test starts a fresh activity after AppTestSupport.startServer and waits until the
 * adapter holds two entries. The row helpers then read views of the visible list, resolving ids by
 * name through activity.res. The download helper is the shared path: it clicks a row's button,
 * runs the started service by hand, waits until the service no longer reports the font's URL as
 * downloading, and returns the file expected on disk. One test reaches the same screen from
 * ReaderActivity's layout menu and checks that the chosen file becomes the page factory's
 * typeface.
 */
package com.welrivio.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrivio.sdk.data.FontStyleManager;
import com.welrivio.sdk.service.DownloadFileService;
import com.welrivio.sdk.view.PageFactory;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.welravia.wisdom.city.AppTestSupport;

/** Fonts: list, download with progress broadcasts, preview, use, delete. */
@RunWith(RobolectricTestRunner.class)
public class ReaderFontTest {
    /**
     * The first test replaces this with a second started instance, so helpers called after that
     * read the new activity's rows.
     */
    private FontActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        activity = AppTestSupport.start(FontActivity.class, new Intent());
        // Every test indexes rows 0 and 1, so the adapter must hold both entries before any row
        // lookup.
        AppTestSupport.waitFor(() -> activity.adapter.getCount() == 2);
    }

    private View row(int position, String id) {
        // Position is a child index among the rows the list currently shows, not an adapter
        // position, and the id is looked up by name rather than through R.
        return ReaderUserTest.list(activity, "list").getChildAt(position).findViewById(activity.res.getid(id));
    }

    private String text(int position, String id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    /** taps the row's download button and runs the download service it starts */
    private File download(final int position) throws Exception {
        row(position, "btn_download").performClick();
        // Robolectric records started services instead of running them, so the intent is taken
        // from the application shadow and the service is created and given one start command with
        // start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadFileService.class, intent).create().startCommand(0, 1);
        activity.adapter.notifyDataSetChanged(); // the list rebinds during the download (e.g. the server's list arrives)
        // shows the progress, or 启用 where the download has already ended
        assertTrue(text(position, "btn_download").matches(" *\\d+%|启用"));
        // The URL comes from FontStyleManager's item at the same position, which is the key
        // isDownloading is checked with.
        String url = FontStyleManager.getFontStyleItem(position).getUrl();
        AppTestSupport.waitFor(() -> !DownloadFileService.isDownloading(url));
        assertEquals("启用", text(position, "btn_download"));
        // The expected file is named after the position plus one, so row 0 maps to 1.ttf in
        // FONT_STYLE_LIST_FOLDER.
        return new File(FontStyleManager.FONT_STYLE_LIST_FOLDER, (position + 1) + ".ttf");
    }

    @Test
    public void aFontIsDownloadedPreviewedAndUsed() throws Exception {
        assertEquals("DejaVu 等宽斜体", text(0, "name"));
        assertEquals("大小： 247KB", text(0, "size"));
        assertEquals("下载", text(0, "btn_download"));

        File font = download(0);
        // The exact byte count shows the whole file arrived; 253448 bytes is about 247.5 KB, which
        // the row showed as 247KB before the download.
        assertEquals(253448, font.length());
        assertEquals(View.VISIBLE, row(0, "btn_delete").getVisibility());

        row(0, "cover").performClick();
        // Tapping the cover opens the preview as a PopupWindow, taken here as the latest one the
        // application shadow recorded.
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = preview.getContentView();
        assertEquals("DejaVu 等宽斜体", ((TextView) content.findViewById(activity.res.getid("font_style_name"))).getText());
        // The preview's progress bar going GONE marks the preview as loaded.
        AppTestSupport.waitFor(() -> content.findViewById(activity.res.getid("progressBar")).getVisibility() == View.GONE);

        // Once downloaded, the same button reads 启用; clicking it stores id 1 under
        // customizeFontId, returns RESULT_OK and finishes the screen.
        row(0, "btn_download").performClick();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("customizeFontId", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // listed as local (and in use) on the next visit
        activity = AppTestSupport.start(FontActivity.class, new Intent());
        assertEquals("使用中", text(0, "btn_download"));
        assertFalse(((Button) row(0, "btn_download")).isEnabled());
    }

    @Test
    public void aFontUsedFromTheReaderBecomesItsTypefaceAndItsCustomChoice() throws Exception {
        // Only the file name is kept, because typeface() reports a non-default typeface by the
        // family name Robolectric records for it.
        String font = download(0).getName();
        ReaderActivity reader = ReaderTest.open(ReaderTest.book("100101"));
        // A menu key with a null event opens the option menu, and its layout entry shows the panel
        // whose root view holds the font-style rows.
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        reader.optionMenu.getContentView().findViewById(reader.res.getid("tv_layout")).performClick();
        reader.tvFontSize.getRootView().findViewById(reader.res.getid("ll_more_font_style")).performClick();
        Intent more = shadowOf(reader).getNextStartedActivity();
        assertEquals(FontActivity.class.getName(), more.getComponent().getClassName());
        // The FontActivity started here is only recorded, so the row click goes to the one built
        // in setUp; receiveResult then hands RESULT_OK back to the reader, which applies the saved
        // choice.
        row(0, "btn_download").performClick();
        shadowOf(reader).receiveResult(more, Activity.RESULT_OK, new Intent());
        assertEquals(font, typeface(reader));

        // 默认字体, then 自选字体 picks it again
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, null);
        reader.optionMenu.getContentView().findViewById(reader.res.getid("tv_layout")).performClick();
        View layout = reader.tvFontSize.getRootView();
        layout.findViewById(reader.res.getid("ll_default_font_style")).performClick();
        // Picking the default style leaves the paint on Typeface.DEFAULT, which typeface() returns
        // unchanged.
        assertEquals(Typeface.DEFAULT, typeface(reader));
        layout.findViewById(reader.res.getid("ll_customize_font_style")).performClick();
        assertEquals(font, typeface(reader));
    }

    /** the file name of the reader's typeface, or the default typeface */
    private static Object typeface(ReaderActivity reader) throws Exception {
        // mPaint is private in PageFactory, so it is read by reflection; renaming that field
        // breaks this helper at run time, not at compile time.
        Field paint = PageFactory.class.getDeclaredField("mPaint");
        paint.setAccessible(true);
        Typeface typeface = ((Paint) paint.get(reader.pagefactory)).getTypeface();
        // Returns Object so both outcomes compare with assertEquals: the DEFAULT instance itself,
        // or a String family name.
        return typeface == Typeface.DEFAULT ? typeface : shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void aFontOfUnknownSizeDownloadsAndIsDeletedOnlyAfterConfirming() throws Exception {
        // Row 1's entry has no known size, so the row shows 未知 instead of a KB value.
        assertEquals("大小： 未知", text(1, "size"));
        File font = download(1);
        assertTrue(font.isFile());
        // The download still completes with an unknown size, and the row's progress bar is hidden
        // afterwards.
        assertEquals(View.GONE, ((ProgressBar) row(1, "progressbar")).getVisibility());

        row(1, "btn_delete").performClick();
        // The negative button only cancels and the file stays; the positive button below removes
        // it and resets the row to 下载.
        ReaderUserTest.button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(font.isFile());
        row(1, "btn_delete").performClick();
        ReaderUserTest.button(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(font.exists());
        assertEquals("下载", text(1, "btn_download"));
    }
}

/*
 * Builds a PlainTextAdapter on the home tab's activity from three parsed items and clicks each
 * row, reading the intent recorded for each click. The wap item and the item without urlType both
 * open the browser; the native item opens the news push screen. The clicks are also reported to
 * the stub server. clicks posts a report of its own for the same menu id and reads back the
 * running count, so the test subtracts its own posts before comparing.
 */
package cn.welravia.wisdom.city.home.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.external.news.city.NewsPushActivity;
import cn.welravia.wisdom.city.AppTestSupport;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;
import cn.welravia.wisdom.city.simico.activity.profile.ProfileTabTest;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.tools.JsonUtil;

/** A plain-text widget on the home tab; nothing in the app builds the widget, so the test builds it. */
@RunWith(RobolectricTestRunner.class)
public class PlainTextAdapterTest {
    /**
     * The server root returned by startServer; the test sets it before clicks is called.
     */
    private String root;

    /** Reports a click as the test; the answer counts this menu's clicks so far. */
    private int clicks(String menuId) throws Exception {
        // Posts JSON by hand, so every call adds one more click to the count it reads back.
        HttpURLConnection c = (HttpURLConnection) new URL(root + "api/CommonWidgetBo.reportWidget").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"menu_id\":\"" + menuId + "\",\"type\":\"test\"}").getBytes("UTF-8"));
        }
        // The \\A delimiter makes the Scanner return the whole body as one token.
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("clicks").getAsInt();
    }

    @Test
    public void itemsOpenTheBrowserOrTheNewsPushScreenAndReportTheClick() throws Exception {
        root = AppTestSupport.startServer();
        Activity home = ProfileTabTest.startApp().getCurrentActivity();
        PlainTextEntity entity = JsonUtil.toObject("{\"data\":["
                + "{\"title\":\"停水公告\",\"link\":\"" + root + "web/notice\",\"urlType\":\"wap\"},"
                + "{\"title\":\"本地新闻\",\"requestDetailUrl\":\"" + root + "news/1\",\"urlType\":\"native\"},"
                + "{\"title\":\"无类型\",\"link\":\"" + root + "web/plain\"}]}", PlainTextEntity.class);
        // w7 is the menu id the adapter's reports are counted under, and the same id is passed to
        // clicks.
        PlainTextAdapter adapter = new PlainTextAdapter(home, entity.getData(), "w7");
        ListView list = new ListView(home);
        Intent[] opened = new Intent[3];
        for (int i = 0; i < 3; i++) {
            adapter.getView(i, null, list).performClick();
            // Robolectric only records started activities, so each click's intent is taken off the
            // queue right after that click.
            opened[i] = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(BrowserActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(root + "web/notice", opened[0].getStringExtra("url"));
        assertEquals("停水公告", opened[0].getStringExtra("title"));
        assertEquals("首页", opened[0].getStringExtra("k_return_title"));
        assertEquals(NewsPushActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(root + "news/1", opened[1].getStringExtra("NOTIFICATION_URL"));
        assertEquals("本地新闻", opened[1].getStringExtra("k_news_title"));
        assertTrue(opened[1].getBooleanExtra("k_is_widget", false));
        assertEquals(BrowserActivity.class.getName(), opened[2].getComponent().getClassName());
        assertEquals(root + "web/plain", opened[2].getStringExtra("url"));
        // the server has the widget's three clicks besides the test's own reports
        int[] mine = { 0 };
        // mine counts the test's own reports. If the widget's three clicks have arrived, the first
        // call reads 3 + 1 = 4, and 4 - 1 = 3 ends the wait. If they arrive late, each later call
        // subtracts its own larger count.
        AppTestSupport.waitFor(() -> clicks("w7") - ++mine[0] == 3);
    }
}

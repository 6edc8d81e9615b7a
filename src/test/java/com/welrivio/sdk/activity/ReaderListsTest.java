/*
 * Starts the store home, RecommendationActivity, and follows its entries into subject lists,
 * channel rankings, classification pages and search. Each list's content is checked, and picking a
 * row must start DetailActivity with that book's bid. No screen is started for real:
 * waitForStarted returns the intent the previous screen fired and start builds the next activity
 * from it, so every hop also checks its intent. Rows are read by asking the adapter for a fresh
 * view and picked with performItemClick. One test sends requests to a closed proxy port to force a
 * load failure, then restores the port.
 */
package com.welrivio.sdk.activity;

import static cn.welravia.wisdom.city.AppTestSupport.find;
import static cn.welravia.wisdom.city.AppTestSupport.start;
import static cn.welravia.wisdom.city.AppTestSupport.startServer;
import static cn.welravia.wisdom.city.AppTestSupport.waitFor;
import static cn.welravia.wisdom.city.AppTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.qh.aixining.R;
import com.welrivio.sdk.data.Search;
import com.welrivio.sdk.data.cmread.Ranking;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store's subject books, rankings, classification and search, from the store home. */
@RunWith(RobolectricTestRunner.class)
public class ReaderListsTest {
    private RecommendationActivity home;

    @Before
    public void setUp() throws Exception {
        startServer();
        // Every test begins from a freshly started home screen.
        home = start(RecommendationActivity.class, new Intent());
    }

    @Test
    public void subjectBooksFromTheStoreOpenABook() throws Exception {
        // The subject entries arrive asynchronously, so the test waits until a view with that text
        // exists before clicking it.
        waitFor(() -> find(home.findViewById(R.id.subjects), "新书速递") != null);
        click(find(home.findViewById(R.id.subjects), "新书速递"));
        final SubjectActivity subject = start(SubjectActivity.class, waitForStarted(home));
        waitFor(() -> subject.bookList != null);
        assertEquals("新书速递", subject.getTitle());
        // The subject's books must come in server order, compared through their bids.
        assertEquals(list("1002", "1003"), bids(subject.bookList));
        // Rows put their one-based place before the title, so position 1 reads with a leading 2.
        assertEquals("2.星河旅人", text(subject, R.id.listview, 1, R.id.name));
        itemClick(subject, R.id.listview, 1);
        assertDetail(subject, "1003");
    }

    @Test
    public void rankingsByChannelAndARankingsDetail() throws Exception {
        home.findViewById(R.id.radio_btn_ranking).performClick();
        final RankingActivity ranking = start(RankingActivity.class, waitForStarted(home));
        waitFor(() -> ranking.listRankings != null);
        // the channel's page (XML): all books, most words first, ten at most
        assertEquals(10, ranking.listRankings.size());
        // Only the first five of the ten are pinned, checking the order by word count that the
        // comment above describes.
        assertEquals(list("1001", "1002", "1003", "1004", "1005"), bids(ranking.listRankings).subList(0, 5));
        ranking.findViewById(R.id.tv_girl_text).performClick();
        // Waiting on type 2 as well ensures the list read below is the second channel's, not the
        // first one still set.
        waitFor(() -> ranking.listRankings != null && ranking.type == 2);
        for (Object r : ranking.listRankings) {
            assertEquals(1, ((Ranking) r).getClassification());
        }
        assertEquals("女生完本榜", text(ranking, R.id.listview2, 2, R.id.name));
        itemClick(ranking, R.id.listview2, 2);
        Intent intent = waitForStarted(ranking);
        // RankingDetailActivity is then started from this same intent, so the key extra is what
        // selects the ranking shown.
        assertEquals("2_2", intent.getStringExtra("key"));
        final RankingDetailActivity detail = start(RankingDetailActivity.class, intent);
        waitFor(() -> detail.listRankings != null);
        // one ranking (JSON): finished books of the girls' classes, past the page's ten
        assertEquals(11, detail.listRankings.size());
        for (Object r : detail.listRankings) {
            assertEquals(2, ((Ranking) r).getStatus());
        }
        itemClick(detail, R.id.listview, 0);
        assertDetail(detail, "1001");
        // The first channel's list still opens its book, checked after the detail screen's own
        // pick.
        itemClick(ranking, R.id.listview, 0);
        assertDetail(ranking, "1001");
    }

    @Test
    public void classificationEntryAndAClassPagedToItsEnd() throws Exception {
        home.findViewById(R.id.radio_btn_class).performClick();
        final ClassificationEntryActivity entry = start(ClassificationEntryActivity.class, waitForStarted(home));
        // The classification screen is ready once its flipper holds three pages.
        waitFor(() -> entry.viewFlipper.getChildCount() == 3);
        assertEquals("女生", ((TextView) entry.findViewById(R.id.girl)).getText().toString());
        entry.findViewById(R.id.girl).performClick();
        // find returns the class-name text view; its parent holds an AdapterView at child index 1,
        // whose item 0 starts ClassificationDetailActivity with id 1.
        ViewGroup second = (ViewGroup) find(entry.viewFlipper.getCurrentView(), "现代言情").getParent();
        ((AdapterView) second.getChildAt(1)).performItemClick(null, 0, 0);
        Intent intent = waitForStarted(entry);
        assertEquals(1, intent.getIntExtra("id", 0));
        final ClassificationDetailActivity detail = start(ClassificationDetailActivity.class, intent);
        // The bottom bar with the page buttons becomes visible once a page has loaded.
        waitFor(() -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        assertEquals(20, detail.bookList.size());
        // A class of 21 books at 20 per page gives two pages: 20 on 1/2 with previous disabled,
        // then 1 on 2/2 with next disabled.
        assertEquals("1/2", text(detail, R.id.current));
        assertFalse(detail.findViewById(R.id.btn_prev_page).isEnabled());
        detail.findViewById(R.id.btn_next_page).performClick();
        waitFor(() -> "2/2".equals(text(detail, R.id.current)));
        // the class's 21st book is the last page, and next stops there
        assertEquals(1, detail.bookList.size());
        assertFalse(detail.findViewById(R.id.btn_next_page).isEnabled());
        assertTrue(detail.findViewById(R.id.btn_prev_page).isEnabled());
        itemClick(detail, R.id.listview, 0);
        assertDetail(detail, ((Ranking) detail.bookList.get(0)).getBid());
    }

    @Test
    public void classificationFallsBackToLocalThenRetries() throws Exception {
        // The current proxy port is kept so the finally block can put it back.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 picks a free port and closing it leaves nothing listening there, so
        // requests through that proxy fail to connect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        final ClassificationEntryActivity entry;
        try {
            // neither the server nor a local copy: retry, no endless reloading
            entry = start(ClassificationEntryActivity.class, new Intent());
            waitFor(() -> entry.findViewById(R.id.ll_retry).getVisibility() == View.VISIBLE);
            assertFalse(entry.progressDialog.isShowing());
        } finally {
            // Restored in finally so the retry below and later tests reach the server again even
            // if an assertion fails.
            System.setProperty("http.proxyPort", port);
        }
        // With the proxy restored, retry must load all three pages.
        entry.findViewById(R.id.retry).performClick();
        waitFor(() -> entry.viewFlipper.getChildCount() == 3);
        // the server answers "unchanged" to the stored timestamp: the local copy is shown
        final ClassificationEntryActivity again = start(ClassificationEntryActivity.class, new Intent());
        waitFor(() -> again.viewFlipper.getChildCount() == 3);
        // The second start sees the timestamp saved by the first successful load.
        assertEquals("20261201", again.manager.getTimeStamp());
    }

    @Test
    public void searchFromTheStoreOpensABook() throws Exception {
        home.findViewById(R.id.radio_btn_search).performClick();
        final SearchActivity search = start(SearchActivity.class, waitForStarted(home));
        waitFor(() -> find(search.searchView, "湖畔晨光") != null);
        // empty input: a prompt, no search
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        // searchTask stays null, showing no search was started for the empty word.
        assertNull(search.searchTask);
        // A suggested word is clicked through its nearest listening parent and runs a search for
        // that title.
        click(find(search.searchView, "湖畔晨光"));
        waitFor(() -> search.allSearchList != null);
        // The suggestion area is hidden once results are shown.
        assertEquals(View.GONE, search.scrollView.getVisibility());
        assertEquals("共12章", text(search, R.id.search_result, 0, R.id.words));
        itemClick(search, R.id.search_result, 0);
        assertDetail(search, "1001");
    }

    @Test
    public void searchKindsAndAuthorExtra() throws Exception {
        // An author extra starts an author search at once and checks the author radio button.
        final SearchActivity search = start(SearchActivity.class, new Intent().putExtra("author", "林远"));
        waitFor(() -> search.allSearchList != null);
        assertEquals(list("1001", "1004"), searchBids(search));
        assertEquals(search.findViewById(R.id.radiobtn_author).getId(), search.radioGroup.getCheckedRadioButtonId());
        // Searching the author's name as a book name finds nothing, which gives the toast and an
        // empty list rather than null.
        search.radioGroup.check(R.id.radiobtn_name);
        searchFor(search, "林远");
        assertEquals("没有找到相关的书", ShadowToast.getTextOfLatestToast());
        assertTrue(search.allSearchList.isEmpty());
        search.radioGroup.check(R.id.radiobtn_keyword);
        searchFor(search, "科幻");
        assertEquals(list("1003"), searchBids(search));
    }

    @Test
    public void searchRowsOfSerialBooksShowTheirUpdateTimeAlsoInARowReused() throws Exception {
        final SearchActivity search = start(SearchActivity.class, new Intent());
        searchFor(search, "城南小记");
        assertEquals("2025-02-01更", text(search, R.id.search_result, 0, R.id.words));
        assertEquals("共1章", text(search, R.id.search_result, 1, R.id.words));
        AdapterView list = (AdapterView) search.findViewById(R.id.search_result);
        // Row 1's view is passed as convertView for row 0, so the serial row is bound onto a view
        // already showing 共1章 and must overwrite it.
        View row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals("2025-02-01更", ((TextView) row.findViewById(R.id.words)).getText().toString());
        // a serial book without an update time shows nothing, not the reused row's "共1章"
        ((Search.SearchItem) search.allSearchList.get(0)).updateTime = "";
        row = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertEquals("", ((TextView) row.findViewById(R.id.words)).getText().toString());
    }

    private static void searchFor(final SearchActivity search, String word) throws Exception {
        // Cleared first so the wait below ends only when this search sets its result, not on the
        // previous result.
        search.allSearchList = null;
        ((EditText) search.findViewById(R.id.input_search_word)).setText(word);
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> search.allSearchList != null);
    }

    private static List<String> searchBids(SearchActivity search) {
        List<String> bids = new ArrayList<String>();
        for (Object item : search.allSearchList) {
            bids.add(((Search.SearchItem) item).bid);
        }
        return bids;
    }

    private static void assertDetail(Activity from, String bid) throws Exception {
        Intent intent = waitForStarted(from);
        // Compared by class name, as DetailActivity sits in this same package.
        assertEquals("com.welrivio.sdk.activity.DetailActivity", intent.getComponent().getClassName());
        assertEquals(bid, intent.getStringExtra("bid"));
    }

    private static List<String> bids(List rankings) {
        List<String> bids = new ArrayList<String>();
        for (Object r : rankings) {
            bids.add(((Ranking) r).getBid());
        }
        return bids;
    }

    private static List<String> list(String... values) {
        // Arrays.asList gives a fixed-size list, which is enough for equality checks against bids.
        return java.util.Arrays.asList(values);
    }

    private static void itemClick(Activity a, int list, int position) {
        ((AdapterView) a.findViewById(list)).performItemClick(null, position, position);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the text of a view in an adapter's row */
    private static String text(Activity a, int list, int position, int id) {
        AdapterView view = (AdapterView) a.findViewById(list);
        // A fresh row built with no convertView shows the adapter's binding for that position even
        // when the row is off screen.
        View row = view.getAdapter().getView(position, null, view);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** clicks the view, or the nearest parent that listens */
    private static void click(View v) {
        // Climbs parents until a view has a click listener, so text found inside a row or tile
        // clicks the view that owns it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}

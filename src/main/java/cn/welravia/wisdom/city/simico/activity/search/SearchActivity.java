/*
 * Runs a service search screen that offers hot keywords as tappable chips and shows matching
 * services in a grid. init wires the search field, the search button and the result grid, then
 * requests the hot keywords. A search can start from the keyboard's search action, the search
 * button or a keyword chip, and each path ends in sendRequest. sendRequest sets isSearching and
 * queues a request whose callbacks fill the SearchAdapter and switch the EmptyView between
 * loading, empty, hidden and error. Emptying the field while no search is running clears the
 * results and shows the keyword panel again. Tapping a result either opens the service through
 * ServiceHelper or, for one specific main/package pair, opens ServiceActivity with an id taken
 * from the item's map string.
 */
package cn.welravia.wisdom.city.simico.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.activity.search.adapter.SearchAdapter;
import cn.welravia.wisdom.city.simico.activity.search.view.FlowLayout;
import cn.welravia.wisdom.city.simico.activity.service.ServiceActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceHelper;
import cn.welravia.wisdom.city.simico.api.model.ApiResponse;
import cn.welravia.wisdom.city.simico.api.model.MenuHelper;
import cn.welravia.wisdom.city.simico.api.request.BaseRequestListener;
import cn.welravia.wisdom.city.simico.api.request.GetHotKeywordRequest;
import cn.welravia.wisdom.city.simico.api.request.SearchServiceRequest;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSActivity;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.simico.kit.log.TLog;
import cn.welravia.wisdom.city.simico.kit.util.TDevice;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 *
 */
public class SearchActivity extends PSActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Tag used for every TLog call in this activity.
     */
    protected static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Queue tag for search requests only; the hot-keyword request is queued without a tag.
     */
    protected static final String SERVICE_TAG = "SERVICE_TAG";
    private EditText mEtSearch;
    private GridView mListView;
    private SearchAdapter mAdatper;
    private EmptyView mEmptyView;
    private View mKeywords;
    private FlowLayout mKeywordsContainer;
    /**
     * True from the moment sendRequest runs until onRequestFinish or the Volley error callback
     * clears it. The text watcher reads it so that an empty field does not wipe the results panel
     * while a request is in flight.
     */
    private boolean isSearching;

    /**
     * @return the layout resource id
     */
    @Override
    public int getLayoutId() {
        return R.layout.simico_activity_search_v2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initActionBar();
        mKeywords = findViewById(R.id.ly_keywords);
        mKeywordsContainer = (FlowLayout) findViewById(R.id.keywords);
        mEmptyView = (EmptyView) findViewById(com.qh.aixining.R.id.empty_view);
        mAdatper = new SearchAdapter();
        mListView = (GridView) findViewById(R.id.lv_service);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdatper);
        // The button goes through this activity's onClick override, which calls handleSearch.
        findViewById(R.id.btn_search).setOnClickListener(this);

        mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        boolean handled = false;
                        // Only the keyboard's search action is consumed; any other action returns
                        // false so the default editor handling still runs.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            handleSearch();
                            handled = true;
                        }
                        return handled;
                    }
                });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TDevice.showSoftKeyboard(mEtSearch);
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Resets the screen to its idle layout. For example, deleting the last character
                // with no request running clears the adapter, hides the empty view and shows the
                // keyword panel.
                if (s == null || (s.length() == 0 && !isSearching)) {
                    mAdatper.clear();
                    mEmptyView.setState(EmptyView.STATE_HIDE);
                    mKeywords.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sendRequestForKeywords();
    }

    private void initActionBar() {
        View titleBar = findViewById(R.id.titlebar_search);
        titleBar.findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The back button in the custom title bar closes the activity.
                        finish();
                    }
                });
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
        tvTitle.setText("搜索");
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the search button id is acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                handleSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Text is checked with TextUtils.isEmpty, so a field holding only spaces is still sent as a
     * keyword. Unlike a chip tap, this path leaves the keyword panel's visibility unchanged.
     */
    private void handleSearch() {
        String keyword = mEtSearch.getText().toString();
        // With an empty field no request is sent; the user gets a toast and the keyboard reopens.
        if (TextUtils.isEmpty(keyword)) {
            Application.showToastShort("请输入搜索内容");
            TDevice.showSoftKeyboard(mEtSearch);
            return;
        }
        TDevice.hideSoftKeyboard(mEtSearch);
        mEmptyView.setState(EmptyView.STATE_LOADING);
        sendRequest(keyword);
    }




    /**
     * 搜索关键字
     */
    private View.OnClickListener keywordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the keyword string stored on each chip when the chip was built. Putting
            // the cursor at its end lets the user keep typing after it.
            String keyword = (String) v.getTag();
            mEtSearch.setText(keyword);
            mEtSearch.setSelection(keyword.length());
            mKeywords.setVisibility(View.GONE);

            mEmptyView.setState(EmptyView.STATE_LOADING);
            sendRequest(keyword);
        }
    };

    /**
     * 跳转到更多服务
     */
    private void openMoreServices(String[] tag) {
        // The intent is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
        Intent intent = new Intent(Application.context().getApplicationContext(), ServiceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", "更多服务");
        if (tag != null) {
            // Spaces are stripped from the part before the first colon. For example, a map of "12
            // 3:abc" gives the id "123".
            String id = tag[0].replaceAll(" ", "");
            intent.putExtra("k_set_item_to_top", id);
            // The id is passed as the extra ServiceActivity scrolls by, and kept in shared
            // preferences.
            SharedPreferencesUtil.setValue(this, "k_search_to_service_fragment_tag_id", id);
            SharedPreferencesUtil.getValue(this, "k_search_to_service_fragment_tag_id");
        }
        Application.context().getApplicationContext().startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // For the special service-fragment entry, the map string is split on ':'. If its first
        // part is empty (for example ":x"), the method returns without opening anything.
        MenuItem menu = mAdatper.getItem(position);
        String parMapString = menu.getMap();
        //判断是否是搜索到更多服务的tag
        if (menu.getMain().equals("cn.welravia.wisdom.city.simico.activity.service.fragment") && menu.getPackage_().equals("com.qh.aixining")
                && !parMapString.equals("")) {
            String[] strMenuTag = parMapString.split(":");
            if (!strMenuTag[0].equals("")) {
                openMoreServices(strMenuTag);
            }
            return;
        }
        // Every other result is handed to ServiceHelper to open as a normal service.
        ServiceHelper.openService(this, mAdatper.getItem(position));
    }

    /**
     * 获取搜索数据
     */
    private void sendRequest(String keyword) {
        // Set before the request is queued, so the text watcher sees it at once.
        isSearching = true;
        SearchServiceRequest req = new SearchServiceRequest(keyword,
                new BaseRequestListener() {

                    @Override
                    public void onRequestSuccess(ApiResponse json)
                            throws Exception {
                        TLog.log(TAG, "搜索结果:" + json);
                        // The response data is cast to a JSONArray. When it is null, the adapter's
                        // data is not replaced, but the views still switch to the empty state.
                        JSONArray array = (JSONArray) json
                                .getData();
                        ArrayList<MenuItem> list = null;
                        if (array != null) {
                            list = MenuHelper.makeAll(array);
                            mAdatper.setData(list);
                        }
                        // A null or empty list shows the empty view with STATE_NO_DATA. Otherwise
                        // the empty view is hidden and the adapter is set to STATE_LESS_ONE_PAGE.
                        if (list == null || list.size() == 0) {
                            mEmptyView.setState(EmptyView.STATE_EMPTY);
                            mAdatper.setState(ListBaseAdapter.STATE_NO_DATA);
                        } else {
                            mEmptyView.setState(EmptyView.STATE_HIDE);
                            mAdatper.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
                        }
                    }

                    @Override
                    public void onRequestFinish() {
                        // Redraws the grid with whatever data and state the success callback set,
                        // then ends the searching phase.
                        mAdatper.notifyDataSetChanged();
                        isSearching = false;
                    }

                    @Override
                    public void onRequestFaile(ApiResponse json, Exception e) {
                        // An API-level failure shows the error state with the message
                        // getErrorMessage builds from the response.
                        mEmptyView.setState(EmptyView.STATE_ERROR);
                        mAdatper.setState(ListBaseAdapter.STATE_NO_DATA);
                        mEmptyView.setMessage(getErrorMessage(json));
                        mAdatper.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error shows the error state with no message and clears isSearching
                // itself.
                mEmptyView.setState(EmptyView.STATE_ERROR);
                mAdatper.setState(ListBaseAdapter.STATE_NO_DATA);
                mAdatper.notifyDataSetChanged();
                isSearching = false;
            }
        });
        Application.instance().addToRequestQueue(req, SERVICE_TAG);
    }

    /**
     * 获取关键字数据
     */
    private void sendRequestForKeywords() {
        GetHotKeywordRequest req = new GetHotKeywordRequest(
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        JSONArray array = null;
                        try {
                            // getJSONArray throws when "item_list" is missing. The catch below
                            // then leaves the existing chips untouched.
                            array = json.getJSONArray("item_list");
                            int keywordCount = array.length();
                            // more than 10 keywords: show 10 distinct ones picked at random
                            if (array.length() > 10) {
                                JSONArray randomArray = new JSONArray();
                                Set<Integer> ids = new HashSet<Integer>();
                                for (int i = 0; i < 10; i++) {
                                    int idx = new Random().nextInt(keywordCount);
                                    while (ids.contains(idx)) {
                                        idx = new Random().nextInt(keywordCount);
                                    }
                                    JSONObject randomObj = array.getJSONObject(idx);
                                    randomArray.put(randomObj);
                                    ids.add(idx);
                                }
                                array = randomArray;
                            }
                            if (array != null) {


                                // Old chips are removed first so that a repeated response does not
                                // duplicate them.
                                mKeywordsContainer.removeAllViews();
                                int size = array.length();
                                for (int i = 0; i < size; i++) {
                                    View view = getLayoutInflater().inflate(
                                            R.layout.subcribe_category_item, null,
                                            false);
                                    view.setDrawingCacheEnabled(true);

                                    // Every entry needs a "key_word" string. A missing key throws
                                    // and stops the loop, leaving only the chips added before it.
                                    String name = array.getJSONObject(i).getString("key_word");
                                    TLog.log(TAG, "热词:" + name);
                                    TextView tv = (TextView) view
                                            .findViewById(R.id.text_item);

                                    tv.setText(name, TextView.BufferType.SPANNABLE);

                                    // The chip carries its keyword as its tag for
                                    // keywordClickListener.
                                    view.setTag(name);
                                    view.setOnClickListener(keywordClickListener);
                                    mKeywordsContainer.addView(view);
                                }
                                // Only the chip container is hidden when the list is empty; the
                                // surrounding keyword panel keeps its visibility.
                                mKeywordsContainer.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
                                mKeywordsContainer.requestLayout();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Keyword load errors are ignored, so the keyword container stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Queued without SERVICE_TAG, unlike search requests.
        Application.instance().addToRequestQueue(req);
    }


}

/*
 * Shows popular photos in a multi-column pull-to-refresh list, loaded 25 at a time, with a loading
 * bar and a tap-to-retry error view. A full load, from initData or refresh, replaces the adapter
 * and the list with page 1's results. A pull on the list asks for nextPage and appends what comes
 * back. nextPage moves forward only on a successful response, and the loading flag stops refresh
 * from starting while a refresh it started is still running. A DataSetObserver registered with
 * PhotoMgr only marks that the city changed, and onCityChange then reloads.
 */
package cn.welravia.external.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.qh.aixining.R;
import cn.welravia.external.photo.adapter.PhotoHotAdapter;
import cn.welravia.external.photo.base.PhotoBaseFragment;
import cn.welravia.external.photo.bo.HotBo;
import cn.welravia.external.photo.datamgr.ParamMgr;
import cn.welravia.external.photo.datamgr.PhotoMgr;
import cn.welravia.external.photo.entity.PhotoEntity;
import cn.welravia.external.photo.impl.OnTagDoubleClickImpl;
import cn.welravia.external.photo.resp.PhotoResp;
import cn.welravia.ui.tools.TopUtil;
import cn.welravia.widget.LoadingBar;
import cn.welravia.widget.PullToRefreshBase;
import cn.welravia.widget.pla.MultiColumnListView;
import cn.welravia.widget.pla.PullToRefreshMultiListView;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门分享Fragment
 */
public class PhotoHotFragment extends PhotoBaseFragment implements OnTagDoubleClickImpl {
    private PullToRefreshMultiListView pullList;

    private MultiColumnListView multiList;

    private PhotoHotAdapter adapter;

    /**
     * A full load replaces this reference with the response's list, and a load-more appends to it
     * with addAll. onActivityResult replaces entries in it by clickPosition.
     */
    private List<PhotoEntity> list = new ArrayList<PhotoEntity>();

    /**
     * The page the next request will ask for. After page 1 loads it is 2.
     */
    private int nextPage = 1;

    private int pageSize = 25;

    private LoadingBar loadingBar;

    private View loadError;

    /**
     * The request code for the detail screen, also checked by PhotoCollectFragment.
     */
    public static int TO_DETAIL = 256;

    /**
     * Set by refresh() and cleared by GetHotCallBack and its network error handler. initData's
     * first request leaves it false.
     */
    private boolean loading;

    private boolean cityChange = false;

    private CityStateObserver cityStateObserver = new CityStateObserver();

    @Override
    public void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, R.string.photo_hot);
        // Asks for page 1, then registers the city observer, which onDestroy unregisters.
        HotBo.newInstance(mContext).queryHotShoot(
                new GetHotCallBack(), nextPage,  pageSize);
        registerDataSetObserver();
    }

    protected void registerDataSetObserver() {
        PhotoMgr.getInstance().registerDataSetObserver(
                cityStateObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PhotoMgr.getInstance().unregisterDataSetObserver(cityStateObserver);
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (!loading) {
            AnimationUtils.loadAnimation(mContext, R.anim.keep_rotate).setDuration(1000);
            pullList.setVisibility(View.GONE);
            loadError.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            // Page 1 is requested again. loading is set right after the request call, which keeps
            // later refresh calls out until the callback clears it.
            nextPage = 1;
            HotBo.newInstance(mContext).queryHotShoot(
                    new GetHotCallBack(), nextPage, pageSize);
            loading = true;
        }
    }

    /**
     * 获取热门分享回调
     */
    class GetHotCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp response) {
            // The loading bar is hidden on every response, before the outcome is checked.
            loadingBar.setVisibility(View.GONE);
            try {
                if (response.isSuccess()) {
                    // For a first load, nextPage goes from 1 to 2, so the first pull-up asks for
                    // page 2.
                    nextPage++;
                    pullList.setVisibility(View.VISIBLE);
                    // A new adapter on every full load, so the screen shows exactly page 1's
                    // items.
                    adapter = new PhotoHotAdapter(mActivity, PhotoHotFragment.this);
                    // A failing cast or other exception here lands in the catch, which shows the
                    // error view instead of the list.
                    list = ((PhotoResp) response.getObj()).getList();
                    adapter.setData(list);
                    multiList.setAdapter(adapter);
                } else {
                    loadError.setVisibility(View.VISIBLE);
                    pullList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                loadError.setVisibility(View.VISIBLE);
                pullList.setVisibility(View.GONE);
            }
            // Cleared whatever the outcome, so refresh can run again.
            loading = false;
        }

        @Override
        public void onNetWorkError() {
            // The retry view replaces the loading bar, and refresh() can be started again.
            loadingBar.setVisibility(View.GONE);
            loadError.setVisibility(View.VISIBLE);
            loading = false;
        }

    }

    class GetMoreListener implements PullToRefreshBase.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Sends the current nextPage as it stands.
            HotBo.newInstance(mContext).queryHotShoot(
                    new GetMoreCallBack(), nextPage, pageSize);

        }

    }

    /**
     * 获取更多热门分享回调
     */
    class GetMoreCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp response) {
            // The pull header is closed before the response is examined.
            pullList.onRefreshComplete();
            try {
                if (response.isSuccess()) {
                    nextPage++;
                    List<PhotoEntity> moreList = ((PhotoResp) response.getObj()).getList();
                    // nextPage has already advanced by this point, even when the page turns out
                    // to be empty.
                    if (moreList != null && moreList.size() != 0) {
                        // The adapter is still null if no full load has succeeded, so one is built
                        // here around the appended list.
                        if (adapter == null) {
                            adapter = new PhotoHotAdapter(mActivity, PhotoHotFragment.this);
                            list.addAll(moreList);
                            adapter.setData(list);
                            multiList.setAdapter(adapter);
                        } else {
                            list.addAll(moreList);
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        CommonUtils.showToast(mActivity, R.string.photo_no_more_data,
                                Toast.LENGTH_SHORT);
                    }

                } else if ("1016".equals(response.getStatus())) {
                    // On status "1016", nextPage is not advanced, so the next pull asks for the
                    // same page again.
                    CommonUtils.showToast(mActivity, getString(R.string.photo_loadingmore_empty),
                            Toast.LENGTH_SHORT);
                } else {
                    CommonUtils.showToast(mActivity, getString(R.string.photo_error),
                            Toast.LENGTH_SHORT);
                }

            } catch (Exception e) {
                CommonUtils.showToast(mActivity, getString(R.string.photo_error), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onNetWorkError() {
            // Only closes the header, and nextPage stays as it was.
            pullList.onRefreshComplete();
        }

    }

    /**
     * 数据刷新回调类
     */
    class OnDataRefreshListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping the error view starts a full reload from page 1.
            refresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned entity replaces the item at the adapter's clickPosition. Any exception
        // here, such as one caused by no adapter yet, is logged.
        try {
            if (resultCode == Activity.RESULT_OK && data != null
                    && requestCode == TO_DETAIL) {
                PhotoEntity entity = null;
                Serializable s = data
                        .getSerializableExtra("key_shoot_entity");
                if (s != null) {
                    entity = (PhotoEntity) s;
                    list.set(adapter.clickPosition, entity);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
        }
    }

    class CityStateObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Only records the change, and the reload waits for onCityChange.
            cityChange = true;
        }
    }

    @Override
    public void onChildRefresh() {
        // Does nothing while a refresh started by refresh() is still running.
        refresh();
    }

    @Override
    public void onCityChange() {
        // A city change is acted on only when this is called. The flag is cleared once the reload
        // starts; while a full load is running it stays set for the next call.
        if (cityChange && !loading) {
            refresh();
            cityChange = false;
        }

    }

    @Override
    public void initComponents(View view) {
        loadingBar = (LoadingBar) view.findViewById(R.id.loading_bar);
        loadError = view.findViewById(R.id.load_error);
        loadError.setOnClickListener(new OnDataRefreshListener());
        pullList = (PullToRefreshMultiListView) view.findViewById(R.id.multi_list);
        pullList.setPullLabel(getString(R.string.photo_pull_label));
        pullList.setReleaseLabel(getString(R.string.photo_release_label));
        pullList.setRefreshingLabel(getString(R.string.photo_refresh_label));
        // Pulling the list loads more pages and does not reload page 1.
        pullList.setOnRefreshListener(new GetMoreListener());
        multiList = pullList.getRefreshableView();
        // A transparent selector means tapped cells show no highlight.
        multiList.setSelector(getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    public int getMainContentViewId() {
        return R.layout.photo_fragment_hot;
    }

    @Override
    public void updateTitle(View view) {
        // A set hide flag removes the top bar. Otherwise the hot-photos title is shown without
        // looking at the activity id.
        boolean isHide = ParamMgr.getInstance().isHideTopTitle(mContext);
        if (isHide) {
            view.findViewById(R.id.top).setVisibility(View.GONE);
        } else {
            TextView title = (TextView) view.findViewById(R.id.top_title);
            title.setText(R.string.photo_hot);
        }

    }

}

/*
 * Shows a pull-to-refresh list of the sub-menus that belong to the menu passed in the intent extra
 * "menu". init registers this activity as the list's refresh listener and calls setRefreshing, so
 * the first load runs through onRefresh, loadSecondMenus and requestMenu. Each answer either fills
 * the adapter from MenuMgr or puts the empty view into its error state, and then ends the refresh.
 * A tapped item is logged as an event and then opened through ServiceHelper.
 */
package cn.welravia.wisdom.city.simico.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.wisdom.city.bo.AllMenuBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.activity.service.adapter.SecondServiceAdapter;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.kit.activity.PSActivity;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.simico.ui.grid.EmptyView;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qh.aixining.R;

import java.util.List;

/**
 * 二级服务页面（更多服务）
 */
public class SecondServiceActivity extends PSActivity implements SecondServiceAdapter.ServiceActionDelegate,
        PullToRefreshBase.OnRefreshListener<ListView> {

    protected static final String TAG = SecondServiceActivity.class.getSimpleName();

    private Button btn_back;//返回
    private ImageView avatar;//头像
    private TextView displayName;//标题名

    private SecondServiceAdapter mAdapter;
    private PullToRefreshListView mListView;
    private EmptyView mEmptyView;
    /**
     * True from the start of a menu request until its success, failure or network-error callback
     * runs.
     */
    private boolean mIsLoadingService;
    /**
     * Parent menu whose id selects which sub-menus to show. It is read once in init and used in
     * every successful response.
     */
    private MenuItem mMenu;

    @Override
    public int getLayoutId() {
        return R.layout.simico_activity_service;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        AppHelper.OpenHardwareAcceleration(this);
        // Must be set before setRefreshing below, because the refresh callback's success branch
        // reads mMenu.getMenuId().
        mMenu = (MenuItem) getIntent().getSerializableExtra("menu");
        initActionBar();
        // init views
        mEmptyView = (EmptyView) findViewById(com.qh.aixining.R.id.empty_view);
        mListView = (PullToRefreshListView) findViewById(R.id.lv_service);
        mListView.setOnRefreshListener(this);
        // init list
        mAdapter = new SecondServiceAdapter(this);
        // The adapter starts with no data in its empty-item state, and stays so until a successful
        // response calls setData.
        mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
        mListView.setAdapter(mAdapter);
        // Starts the first load without a user pull, since the refresh library then calls
        // onRefresh on the listener set above.
        mListView.setRefreshing();

    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        // 中间的头像
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        avatar.setVisibility(View.GONE);
        // 返回图标
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退回到上一个界面
                onBackPressed();
            }
        });
        // moreBtn设置按钮
        View moreBtn = findViewById(R.id.iv_setting);
        moreBtn.setVisibility(View.GONE);
        // 名字显示
        displayName = (TextView) findViewById(R.id.tv_name);
        displayName.setText("更多服务");
    }

    /*******************************************
     * 下拉刷新与服务点击回调
     **********************************************************/
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull goes through the in-progress guard, so it never starts a second concurrent
        // request.
        loadSecondMenus();
    }

    @Override
    public void onServiceClick(MenuItem service) {
        // 更多服务-菜单-访问埋点
        Application.instance().addEventLog("services-list", service.getMenuId(), "menu");
        ServiceHelper.openService(this, service);
    }

    /*******************************************
     * load menu
     ******************************************************************/
    private void loadSecondMenus() {
        // Only one menu request runs at a time; a pull while one is pending does nothing, and the
        // flag is cleared when the answer or a network error comes back.
        if (!mIsLoadingService) {
            mIsLoadingService = true;
            requestMenu();
        }
    }

    private void requestMenu() {
        AllMenuBo menuBo = new AllMenuBo(this);
        menuBo.setHttpCallBack(new HttpCallBack<BaseResp>() {

            @Override
            public void call(BaseResp response) {
                // Either check counts as success. The response body itself is not read here; the
                // list comes from MenuMgr, filtered by the parent menu id.
                if ((response.isSuccess() || response.getStatus().equals("200"))) {
                    List<MenuItem> list = MenuMgr.getInstance().getSecondMenu(
                            getApplicationContext(), mMenu.getMenuId());
                    mAdapter.setData(list);
                    mAdapter.setState(ListBaseAdapter.STATE_LESS_ONE_PAGE);
                    mEmptyView.setState(EmptyView.STATE_HIDE);
                } else {
                    mEmptyView.setState(EmptyView.STATE_ERROR);
                }
                // Both outcome branches end the pull animation and clear the flag, so the next
                // pull can send a new request.
                mListView.onRefreshComplete();
                mIsLoadingService = false;
            }

            @Override
            public void onNetWorkError() {
                mEmptyView.setState(EmptyView.STATE_ERROR);
                mListView.onRefreshComplete();
                mIsLoadingService = false;
            }

            @Override
            public void progress(Object... obj) {
            }
        });
        // Menu version is looked up for the same city code, and both are sent so the request
        // matches the current city's stored menus.
        String cityCode = MenuMgr.getInstance().getCityCode(getApplicationContext());
        String menuVer = MenuMgr.getInstance().getMenuVer(getApplicationContext(), cityCode);
        menuBo.request(getApplicationContext(), cityCode, menuVer);
    }
}

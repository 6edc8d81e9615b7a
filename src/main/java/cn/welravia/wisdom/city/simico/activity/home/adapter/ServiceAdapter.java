/*
 * Shows home-screen service entries from a list of MenuItem records as icon-and-name cells, sized
 * from the screen dimensions read once at construction. setData replaces the list and redraws;
 * getView binds a cell and attaches its click handler. A last entry named with the "more service"
 * string first tries to switch to a bottom tab whose stored name contains "发现", and otherwise
 * opens ServiceActivity. Entries whose main value and package match the service fragment name and
 * this app's package also open ServiceActivity. All other entries go to ServiceHelper.openService
 * and are logged.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.simico.activity.home.HomeActivity;
import cn.welravia.wisdom.city.simico.activity.home.HomeTabhostActivityNew;
import cn.welravia.wisdom.city.simico.activity.service.ServiceActivity;
import cn.welravia.wisdom.city.simico.activity.service.ServiceHelper;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.qh.aixining.R;

import java.util.ArrayList;

public class ServiceAdapter extends BaseAdapter {

    /**
     * Holds the three child views looked up once per inflated cell, so recycled cells skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        RelativeLayout layout;
    }

    public final static int PAGE_SIZE = 10;
    /**
     * Compared with MenuItem.getMain() in the click handler to send an entry to ServiceActivity
     * instead of ServiceHelper.
     */
    public static String SERVICE_FRAMENT_NAME = "cn.welravia.wisdom.city.simico.activity.service.fragment";
    private int mInitWidth;
    private HomeActivity mActivity;

    private ArrayList<MenuItem> data = new ArrayList<MenuItem>();

    private CommonImageLoader mImageLoader;
    /** 屏幕高 */
    private int screenHeight = 0;
    /** 屏幕宽 */
    private int screenWidth = 0;

    /**
     * Screen height and width are read only here, so every later getView sizes cells from these
     * cached values.
     */
    public ServiceAdapter(HomeActivity activity) {
        this.mActivity = activity;
        mImageLoader = new CommonImageLoader(Application.context()
                .getApplicationContext());
        // Image shown when an icon URL fails to load.
        mImageLoader.setDefaultFailImage(R.drawable.simico_default_service);
        screenHeight = AppHelper.getScreenHeight(Application.context()
                .getApplicationContext());
        screenWidth = AppHelper.getScreenWidth(Application.context()
                .getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the current entries, then copies every element of d into the adapter's own list; d
     * must not be null, since addAll on null throws NullPointerException.
     */
    public void setData(ArrayList<MenuItem> d) {
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        data.addAll(d);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so the view keeps its old cells
     * until something refreshes it.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * 前往Service
     */
    private void moreServices(String name, final ViewGroup parent) {
        if (!intentToFind(parent)) {
            Intent it = new Intent(Application.context().getApplicationContext(), ServiceActivity.class);
            it.putExtra("k_set_item_to_top", name);
            it.putExtra("name", Application.context().getApplicationContext().getString(R.string.tip_more_service));
            // Required because the activity is started from the application context rather than
            // from an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application.context().getApplicationContext().startActivity(it);
        }
    }

    /**
     * 跳到发现tab
     */
    private boolean intentToFind(ViewGroup parent) {
        boolean isFind = false;
        int TabPos = 0;
        String org_code = MenuMgr.getInstance().getCityCode(Application.context().getApplicationContext());
        // The tab count is stored per city code with a 0 appended to the key. A missing value
        // defaults to 0, so the loop never runs and false is returned.
        final int count = SharedPreferencesUtil.getInteger(Application.context().getApplicationContext(), "k_bottom_navigation_data_items_num" + org_code + 0, 0);
        // Checks indices 0 through count-1. If several tab names contain "发现", a later match
        // overwrites an earlier one, so the highest matching index is used.
        for (int i = 0; i < count; i++) {
            // Each tab name is stored under a key made of the city code plus the tab index.
            if (SharedPreferencesUtil.getValue(Application.context().getApplicationContext(), "k_bottom_navigation_name" + org_code + i).contains("发现")) {
                isFind = true;
                TabPos = i;
            }
        }
        if (isFind) {
            // Returning true tells moreServices not to open ServiceActivity.
            HomeTabhostActivityNew.setTab(TabPos);
        }
        return isFind;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled view without a tag is treated like a new one and inflated again.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mActivity).inflate(
                    R.layout.simicio_activity_home_service_item, null);
            vh = new ViewHolder();
            vh.layout = (RelativeLayout) convertView.findViewById(R.id.rl_icon);
            vh.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        }
        final MenuItem menu = data.get(position);
        // The "more service" cell is recognized only at the last position, and only when its name
        // equals the localized string. It uses a bundled drawable instead of loading a URL.
        if (position == (getCount() - 1) && Application.context().getApplicationContext().getString(R.string.tip_more_service).equals(menu.getMenuName())) {
            vh.icon.setImageResource(R.drawable.more_service);
            vh.name.setText(Application.context().getApplicationContext().getString(R.string.tip_more_service));
        } else {
            mImageLoader
                    .loadUrl(vh.icon, menu.getIcon()
                    );
            vh.icon.setTag(menu.getIcon());
            vh.name.setText(menu.getMenuName());
        }


        RelativeLayout.LayoutParams iconParams =
                (RelativeLayout.LayoutParams) vh.layout.getLayoutParams(); //取图标布局当前的布局参数
        // Example: a 1280 px high, 720 px wide screen gives a 160 px high, 145 px wide icon area.
        iconParams.height = screenHeight * 1 / 8;// 高为屏幕高的1/8
        iconParams.width = screenWidth * 145 / 720;// 宽按屏幕宽比例设置

        vh.layout.setLayoutParams(iconParams); //使设置好的布局参数应用到图标布局

        // Text size in pixels; 1280 * 3 / 160 = 24 px, with integer division truncating any
        // remainder.
        vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight * 3 / 160);

        // A new listener is set on every bind and captures this cell's position and menu, so a
        // recycled view acts on the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as binding, so only the cell drawn as "more service" takes
                // this path.
                if (position == (getCount() - 1) && Application.context().getApplicationContext().getString(R.string.tip_more_service).equals(menu.getMenuName())) {
                    moreServices(menu.getMenuName(), parent);
                } else if (menu.getMain()
                        .equals(SERVICE_FRAMENT_NAME)
                        && menu.getPackage_().equals(
                        mActivity.getPackageName())) {
                    Intent it = new Intent(Application.context().getApplicationContext(), ServiceActivity.class);
                    it.putExtra("k_set_item_to_top", menu.getMenuName());
                    it.putExtra("name", Application.context().getApplicationContext().getString(R.string.tip_more_service));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Application.context().getApplicationContext().startActivity(it);
                } else {
                    // Only this branch records an event log, under "index" with the entry's menu
                    // id.
                    ServiceHelper.openService(mActivity, menu);
                    Application.instance().addEventLog("index", menu.getMenuId(), "menu");
                }
            }
        });
        return convertView;
    }

}

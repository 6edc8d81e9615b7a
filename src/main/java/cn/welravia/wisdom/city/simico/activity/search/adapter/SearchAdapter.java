/*
 * Adapts MenuItem search results for SearchActivity's grid. Items live in the base adapter's _data
 * list, and getItem casts them to MenuItem. Each cell shows the item's menu name, with its divider
 * lines hidden. The icon is loaded from its URL through a shared CommonImageLoader.
 */
package cn.welravia.wisdom.city.simico.activity.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;

import com.qh.aixining.R;

public class SearchAdapter extends ListBaseAdapter {

    private CommonImageLoader mImageLoader;

    public SearchAdapter() {
        mImageLoader = new CommonImageLoader(Application.context().getApplicationContext());
    }

    /**
     * Ceiling division of item count by column count. For example, 7 items in 3 columns gives 2 +
     * 1 = 3 rows, and 6 items gives 2. A size or column count below 1 returns 0.
     */
    public static int rowsOf(int size, int columns) {
        int rows = 0;
        if (size >= 1 && columns >= 1) {
            boolean divides = (size % columns == 0);
            rows = divides ? (size / columns) : (size / columns + 1);
        }
        return rows;
    }

    @Override
    public MenuItem getItem(int position) {
        return (MenuItem) _data.get(position);
    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // convertView is ignored, so a new cell is inflated on every call.
        View layout = inflater.inflate(R.layout.simico_list_cell_service, null);
        layout.findViewById(R.id.top_split).setVisibility(View.GONE);
        layout.findViewById(R.id.right_split).setVisibility(View.GONE);
        layout.findViewById(R.id.bottom_split).setVisibility(View.GONE);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
        MenuItem item = (MenuItem) _data.get(position);
        tvName.setText(item.getMenuName());

        ImageView icon = (ImageView) layout.findViewById(R.id.iv_icon);
        // When an item has no icon URL, the image view keeps the layout's default image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            mImageLoader.loadUrl(icon, item.getIcon());
        }

        return layout;
    }
}

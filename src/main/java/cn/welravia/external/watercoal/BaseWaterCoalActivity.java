/*
 * Base activity that sets the subclass layout and, when the layout has btn_return, wires that
 * button to finish. It then calls initComponents before initData, so subclasses find views in the
 * first and fill them in the second. mActivity and mContext both point to this activity and are
 * set before any hook runs. The progress helpers look up loading_bar on each call and do nothing
 * when the layout lacks it.
 */
package cn.welravia.external.watercoal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qh.aixining.R;

/**
 * 水电煤界面基类：设置布局，返回按钮（btn_return）关闭界面，再调用 initComponents、initData；
 * 加载条为布局中的 loading_bar。
 */
public abstract class BaseWaterCoalActivity extends Activity {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // getMainContentViewId runs before either init hook, so subclasses can read intent extras
        // there that decide the layout.
        setContentView(getMainContentViewId());
        View back = findViewById(R.id.btn_return);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initComponents();
        initData();
    }

    protected abstract int getMainContentViewId();

    protected abstract void initComponents();

    protected abstract void initData();

    public void showProgressBar() {
        View bar = findViewById(R.id.loading_bar);
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        View bar = findViewById(R.id.loading_bar);
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}

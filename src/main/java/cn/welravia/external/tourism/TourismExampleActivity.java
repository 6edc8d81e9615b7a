/*
 * Minimal BaseTourismActivity subclass; its layout is looked up by resource name at runtime.
 */
package cn.welravia.external.tourism;

/**
 * 旅游界面示例：树中没有旅游界面，这一个只用来运行 BaseTourismActivity。
 * 布局按名称查找，只有返回按钮（btn_return）和加载条（loading_bar）。
 */
public class TourismExampleActivity extends BaseTourismActivity {

	@Override
	protected int getMainContentViewId() {
		return getIdentifier("tourism_act_example", IdentifierType.LAYOUT);
	}
}

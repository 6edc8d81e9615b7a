/*
 * Runs a news keyword search screen. initData binds the search field, search button, back button
 * and pager. Tapping search stores the entered text, shows a loading dialog and replaces the pager
 * content with a newly created search fragment, while the back button closes the screen. The text
 * is kept in mContent and exposed through getmContent, and the two category callbacks do nothing.
 */
package cn.welravia.wisdom.city.simico.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.widget.LoadingDialog;
import cn.welravia.wisdom.city.simico.activity.home.adapter.NewsViewPagerAdapter;
import cn.welravia.wisdom.city.simico.activity.home.fragment.NewsFragmentForNewsSearch;
import cn.welravia.wisdom.city.simico.activity.home.view.Category;
import cn.welravia.wisdom.city.simico.activity.home.view.CategoryChangedListener;
import cn.welravia.wisdom.city.simico.kit.activity.PSFragmentActivity;

import com.qh.aixining.R;

import java.util.ArrayList;

public class NewsSearchActivity extends PSFragmentActivity implements
		View.OnClickListener, CategoryChangedListener{
	
	private ImageView title_back;
	private EditText et_content;
	private TextView tv_search;
	private ViewPager  mViewPager;
	private String mContent;
	
	
	private NewsViewPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simico_activity_news_search);
		initData();
	}
	private  void  initData(){
		et_content = (EditText)findViewById(R.id.et_keyword);
		tv_search = (TextView)findViewById(R.id.tv_search);
		mViewPager = (ViewPager)findViewById(R.id.news_search_view_pager);
		title_back =(ImageView)findViewById(R.id.title_back);
		title_back.setImageResource(R.drawable.simico_btn_back_selector);
		tv_search.setOnClickListener(this);
		title_back.setOnClickListener(this);
	}
	
	private  void setViewPager(){
		// Clears the pager's views before a new adapter holding a newly created fragment is set,
		// so each search installs a fresh fragment.
		mViewPager.removeAllViews();
		
		ArrayList<Fragment> flist = new ArrayList<Fragment>();
		flist.add(NewsFragmentForNewsSearch.newInstance());
		
		mAdapter =  new NewsViewPagerAdapter(getSupportFragmentManager(), flist);
		mViewPager.setAdapter(mAdapter);
	}
	
	/**
	 * 显示进度条
	 */
	public void showProgressBar(String message) {
		// Nothing in this class hides the dialog after a search; hideProgressBar is public for
		// that.
		LoadingDialog.getDialog(this).setMessage(message).show();
	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgressBar() {
		LoadingDialog.getDialog(this).cancel();
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.tv_search:
			// The text is taken as typed, with no trimming or empty check, so an empty field still
			// starts a search.
			mContent = et_content.getText().toString();
			showProgressBar("搜索中...");
			setmContent(mContent);
			setViewPager();
			break;
        case R.id.title_back:
			NewsSearchActivity.this.finish();
			break;
		}
	}
	@Override
	public void onChanged(Category currentCtg, Category clickCtg) {
	}
	@Override
	public void onChanged(Category currentCtg) {
	}
	public String getmContent() {
		return mContent;
	}
	public void setmContent(String mContent) {
		this.mContent = mContent;
	}
}

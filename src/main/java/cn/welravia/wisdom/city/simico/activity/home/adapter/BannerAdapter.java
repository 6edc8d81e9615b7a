/*
 * Pager adapter that makes one ImageView per advertisement and uses that view itself as the page
 * key, so isViewFromObject compares identity and destroyItem removes that view. Images load
 * through one CommonImageLoader with a fallback drawable, and a tap opens link_url in
 * BrowserActivity when it is set. The list passed in is kept by reference, and a null list becomes
 * an empty one.
 */
package cn.welravia.wisdom.city.simico.activity.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.welravia.wisdom.city.home.entity.AdvertisingEntity;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.web.BrowserActivity;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：每条广告一页图片，点击在 BrowserActivity 打开广告地址。
 */
public class BannerAdapter extends PagerAdapter {

	private final Activity mActivity;
	private final List<AdvertisingEntity.Advertising> mAdvs;
	private final CommonImageLoader mImageLoader;

	public BannerAdapter(Activity activity, List<AdvertisingEntity.Advertising> advs) {
		mActivity = activity;
		// A null list becomes empty so getCount returns 0 instead of throwing.
		mAdvs = advs == null ? new ArrayList<AdvertisingEntity.Advertising>() : advs;
		mImageLoader = new CommonImageLoader(activity);
		mImageLoader.setDefaultFailImage(R.drawable.simico_default_service);
	}

	@Override
	public int getCount() {
		return mAdvs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final AdvertisingEntity.Advertising adv = mAdvs.get(position);
		ImageView image = new ImageView(mActivity);
		// CENTER_CROP fills the page and crops whatever overflows.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription(adv.getTitle());
		mImageLoader.loadUrl(image, adv.getImg_url());
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An ad without a link is shown but does nothing on tap.
				if (!TextUtils.isEmpty(adv.getLink_url())) {
					Intent intent = new Intent(mActivity, BrowserActivity.class);
					intent.putExtra("url", adv.getLink_url());
					intent.putExtra("title", adv.getTitle());
					mActivity.startActivity(intent);
				}
			}
		});
		// The PagerAdapter contract requires the view to be added to the container here.
		container.addView(image, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned.
		container.removeView((View) object);
	}
}

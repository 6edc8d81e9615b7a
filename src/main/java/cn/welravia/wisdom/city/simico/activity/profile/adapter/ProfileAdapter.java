/*
 * Backs a three-column grid of profile entries and also builds a header view from the imported
 * AiXiu SDK. The constructor picks a headline from stored notifications, and updateLdx passes it
 * into that view. updateLdx builds a guest variant or an account-bound variant, depending on login
 * state. getRealView recycles cells through a tag-held holder, fills in the icon, name, tip and
 * badge count, and hands clicks to the delegate. It also toggles four divider views from the
 * cell's row and column, using rowsOf for the row arithmetic.
 */
package cn.welravia.wisdom.city.simico.activity.profile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.wisdom.city.aixiu.AixiuActivity;
import cn.welravia.wisdom.city.personcenter.datamgr.AccountMgr;
import cn.welravia.wisdom.city.personcenter.entity.Account;
import cn.welravia.wisdom.city.push.PushMsgBo;
import cn.welravia.wisdom.city.simico.api.model.ProfileResource;
import cn.welravia.wisdom.city.simico.base.Application;
import cn.welravia.wisdom.city.simico.image.CommonImageLoader;
import cn.welravia.wisdom.city.simico.kit.adapter.ListBaseAdapter;
import cn.welravia.wisdom.city.sqlite.model.NotificationInfo;
import cn.welravia.wisdom.city.sqlite.service.NotificationInfoService;
import cn.welravia.wisdom.city.utils.CityImageLoader;
import cn.welravia.wisdom.notify.MsgEntity;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;
import com.yl.android.sdk.myimp.AiXiuimplement;
import com.yl.android.sdk.utils.AiXiuAddView;

import java.util.List;

public class ProfileAdapter extends ListBaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ProfileDelegate mDelegate;
	private CommonImageLoader mImageLoader;
	
	private AiXiuAddView aiXiuView ;
	/**
	 * Headline passed to the SDK view; it stays empty when no stored notification exists.
	 */
	private String newsTitle="";

	public ProfileAdapter(Context context,
			ProfileDelegate delegate) {
		mDelegate = delegate;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mImageLoader = new CommonImageLoader(Application.context()
				.getApplicationContext());
		
		//小秘书--推送消息
		PushMsgBo  pushBo = new PushMsgBo(mContext);
		List<NotificationInfo>  msgInfos = pushBo.getPersonCenterMsg();
		MsgEntity msgEntity;
		if (msgInfos != null && !msgInfos.isEmpty()) {
			
			// Only the first entry of the list is read, and its JSON payload is parsed into a
			// MsgEntity for its title.
			msgEntity = JsonUtil.toObject(msgInfos.get(0).getMsgInfo(),
					MsgEntity.class);
			newsTitle=msgEntity.getTitle();
		}
		
		//小秘书--系统公告
		NotificationInfoService  service =NotificationInfoService.getInstance(mContext);
		// When both lists have entries, the system notice title assigned below replaces the push
		// message title, so it takes precedence.
		List<NotificationInfo> list = service.findSystemNotice(mContext);
		if (list != null && !list.isEmpty()) {
			msgEntity = JsonUtil.toObject(list.get(0).getMsgInfo(),
					MsgEntity.class);
			newsTitle=msgEntity.getTitle();

		}
	}
	
	/**
	 * Rebuilds the header view on each call. The guest variant passes no phone or avatar, while a
	 * logged-in user's mobile number and avatar URL are supplied. In both cases a tap on the logo
	 * opens AixiuActivity.
	 */
	public void updateLdx(){
		if (!AccountMgr.getInstance().isLogin(mContext)) {
			aiXiuView = new AiXiuAddView(mContext, null , "6" ,newsTitle, null,new AiXiuimplement(){

		          /**
		           * 执行logo的点击事件，自定义
		           */
		          public void logoOnclick(){
		        	  //在这里作相关的跳转之类的操作
		        	  Intent intent=new Intent(mContext,AixiuActivity.class);
		  			mContext.startActivity(intent);
	
		          }
		      });
		} 
		else {
			Account mAccount = AccountMgr.getInstance().getAccount(mContext);
			Account.AccountData data = mAccount.getData();
			
			String phone = data.getMobile();
			
			CityImageLoader bitmaploader = new CityImageLoader(mContext);
			bitmaploader
					.setDefaultFailImage(R.drawable.info_userphoto);
			bitmaploader.setIsRealTimeShowImage(false);

			String imgUser = bitmaploader
					.patternUrl(data.getIconUrl());
			aiXiuView = new AiXiuAddView(mContext,
				phone, "6" ,newsTitle, imgUser);
			
			aiXiuView = new AiXiuAddView(mContext, phone, "6" ,newsTitle, imgUser,new AiXiuimplement(){

		          /**
		           * 执行logo的点击事件，自定义
		           */
		          public void logoOnclick(){
		        	  //在这里作相关的跳转之类的操作
		        	  Intent intent=new Intent(mContext,AixiuActivity.class);
		  			mContext.startActivity(intent);
		          }
		      });
	
			
		}
		
		// Runs after either branch, so both variants get a transparent background before
		// updateView draws them.
		aiXiuView.setBackgroundColor(Color.TRANSPARENT);
		aiXiuView.updateView();
	}

	@Override
	protected View getRealView(final int position, View convertView,
			ViewGroup parent) {
		final ProfileResource item = getItem(position);
		// Writes the position back into the model, so the click delegate receives the item
		// carrying its index.
		item.index = position;
		ViewHolder vh = null;

		// A recycled cell is reused only if it carries a holder. Otherwise a new cell is inflated
		// and its views are looked up once.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = mLayoutInflater.inflate(
					R.layout.simico_list_cell_profile, null);
			vh = new ViewHolder();
			vh.icon = (ImageView) convertView.findViewById(R.id.iv_avatar);
			vh.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tvTip = (TextView) convertView.findViewById(R.id.tv_tip);
			vh.tvCount = (TextView) convertView.findViewById(R.id.tv_mess_count);
			vh.top = convertView.findViewById(R.id.top_split);
			vh.left = convertView.findViewById(R.id.left_split);
			vh.right = convertView.findViewById(R.id.right_split);
			vh.bottom = convertView.findViewById(R.id.bottom_split);

			convertView.setTag(vh);
		}

		// 设置图片高度
		ViewGroup.LayoutParams params = vh.icon.getLayoutParams();
		// The icon height is reset on every bind, recycled or not, from the profile_img_size
		// dimension.
		params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.profile_img_size);
		vh.icon.setLayoutParams(params);

		// 加载图片
		mImageLoader.loadUrl(vh.icon, item.iconUrl);

		vh.tvName.setText(item.name);
		vh.tvTip.setText(item.tip);
		// An empty tip hides its view entirely so it takes no space. The count badge below is only
		// made invisible and keeps its space, and a count of 0 shows nothing.
		if (StringUtil.isEmpty(item.tip)) {
			vh.tvTip.setVisibility(View.GONE);
		} else {
			vh.tvTip.setVisibility(View.VISIBLE);
		}
		vh.tvCount.setText(item.count + "");
		vh.tvCount.setVisibility(item.count > 0 ? View.VISIBLE : View.INVISIBLE);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDelegate != null) {
					mDelegate.onProfileItemClick(item);
				}
			}
		});
		// 分隔线
		int count = getCount();
		// Cells fill rows of three. With 7 items, lines is 3, and position 6 gets currentLine
		// rowsOf(7,3) = 3.
		int lines = rowsOf(count, 3);
		int currentLine = rowsOf(position + 1, 3);
		// The top divider shows on every row but the last, and on the last only when it is also
		// the first. For 7 items, positions 0 to 5 show it and position 6 does not.
		vh.top.setVisibility((currentLine == 1 || currentLine != lines) ? View.VISIBLE : View.GONE);
		// The left divider appears only in the first column (positions 0, 3, 6); the right divider
		// is on every cell.
		vh.left.setVisibility(position % 3 == 0 ? View.VISIBLE : View.GONE);
		vh.right.setVisibility(View.VISIBLE);
		// The bottom divider shows only on the last two rows. With 3 rows, row 1 gives 2 < 3 and
		// hides it, while rows 2 and 3 show it.
		vh.bottom.setVisibility(currentLine + 1 < lines ? View.GONE : View.VISIBLE);

		return convertView;
	}

	@Override
	public ProfileResource getItem(int position) {
		return (ProfileResource) super.getItem(position);
	}

	/**
	 * Receiver for cell taps; with a null delegate, taps do nothing.
	 */
	public static interface ProfileDelegate {

		public void onProfileItemClick(ProfileResource item);
	}

	class ViewHolder {

		ImageView icon;
		TextView tvName;
		TextView tvTip;
		TextView tvCount;
		View top;
		View left;
		View right;
		View bottom;
	}

	/**
	 * 行数，如果size不能被columns整除，则加1
	 */
	public static int rowsOf(int size, int columns) {
		// Ceiling division: rowsOf(7,3) is 7/3+1 = 3 and rowsOf(6,3) is 2. A size or column count
		// below 1 yields 0 rows.
		int rows = 0;
		if (size >= 1 && columns >= 1) {
			boolean isDivisible = size % columns == 0;
			rows = isDivisible ? size / columns : size / columns + 1;
		}
		return rows;
	}
}

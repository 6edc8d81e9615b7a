/*
 * Requests geye data for a fixed date and id through Travel. It stores the reply and shows its
 * return code on the button. When the name text is tapped, it opens MainActivity with the first
 * geye's id and action id. The activity is its own HttpCallBack: the anonymous callback forwards
 * each reply to callBack, which sets response, so the click handler reads whichever reply arrived
 * last.
 */
package com.welravia.surfingscene.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welravia.surfingscene.function.SurfingScenePlayer;
import com.welravia.surfingscene.function.Travel;
import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.welravia.surfingscene.util.PublicUtils;
import com.qh.aixining.R;

public class Toplay extends Activity implements HttpCallBack<BaseResponse>{
	TextView geye_name_tv;
	Button btn;
	SurfingScenePlayer sur;
	BaseResponse response;
	int playStatus;
	int playSubStatus;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.act_aixiu);
		  
		  geye_name_tv=(TextView) findViewById(R.dimen.content_img_topMargin);
		  btn=(Button) findViewById(R.dimen.title_when_topMargin);
		  //初始化秘钥
		  PublicUtils.savekey(this,"YOUR_PLATFORM_ID","YOUR_PLATFORM_KEY");
		  // isOfficial is a static switch, and it is set here before the Travel request below is
		  // made.
		  PublicUtils.isOfficial =false;
		  
		  //获取活动对象的实例；
		  Travel travel = Travel.getIntance(this);
		  
		  // This callback hands its response to this activity's own callBack, which stores it for
		  // the click below.
		  travel.getYxpstacticsGeyeimg("2013-12-09", "4333",new HttpCallBack<BaseResponse>() {
			
			@Override
			public void callBack(BaseResponse response, String MethodName) {
				System.out.println("response="+response);
				Toplay.this.callBack(response, MethodName);
				response.getYxpstacticsGeyeimg();  
			}
		});
		  
		  geye_name_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Toplay.this,MainActivity.class);
				// Until a reply with at least one geye has come, the click does nothing.
				if (response == null || response.getGeyes() == null || response.getGeyes().isEmpty()) {
					return;
				}
				// Only the first geye is passed on. Its id and action id go under "id" and "aid",
				// the keys MainActivity reads.
				intent.putExtra("id",response.getGeyes().get(0).getGeyeId());
				intent.putExtra("aid",response.getGeyes().get(0).getActionId());
				startActivity(intent);
				System.currentTimeMillis();
			}
		});
	  }

	/**
	 * Stores the reply for the click handler, then shows its return code. For example, a code of 1
	 * shows "请求返回值=1".
	 */
	@Override
	public void callBack(BaseResponse response, String MethodName) {
		this.response=response;
		btn.setText("请求返回值="+response.getReturnCode());
	}
	 

}

/*
 * Reads a user name, a numeric password and an area code from the screen, then sends a login
 * request and a device-list request with them. It opens PuIdPlayerActivity for the first device
 * the list returns. Both requests start from the same click, one after the other. The list request
 * is issued right after userLogin returns, not from inside its callback, so it goes out whatever
 * the login reply says. The login callback only changes resultView, and the list callback only
 * logs entries and starts playback.
 */
package com.welravia.surfingscene.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welravia.surfingscene.entity.GlobalEyeEntity;
import com.welravia.surfingscene.function.GeyeUserLogin;
import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.welravia.surfingscene.util.PublicUtils;
import com.qh.aixining.R;

import java.util.ArrayList;

/**
 * 权威认证和获取列表
 *
 */
public class GeyeUserLoginActivity extends Activity {

	private EditText edit_username =null;	
	private EditText edit_password =null;
	private EditText edit_areaCode =null;

	private Button btn_login = null;
	private TextView resultView =null;
	/**
	 * These values are set again on each click. The list callback reads the areaCode field when
	 * its reply arrives, so a second click before then changes the area code it passes on.
	 */
	private String username;
	private Long password;
	private Integer areaCode;

	private BaseResponse response =null;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.loadingview);
		 
		 edit_username=(EditText) findViewById(com.qh.aixining.R.dimen.padding_small);
		 edit_password=(EditText) findViewById(com.qh.aixining.R.dimen.padding_large);
		 edit_areaCode=(EditText) findViewById(com.qh.aixining.R.dimen.grid_image_w_and_h);
		 btn_login=(Button) findViewById(com.qh.aixining.R.dimen.activity_horizontal_margin);
		 resultView=(TextView) findViewById(com.qh.aixining.R.dimen.activity_vertical_margin);	
		 
		 //设置秘钥
		PublicUtils.savekey(this, "YOUR_PLATFORM_ID", "YOUR_PLATFORM_KEY");
		 
		 // The key is saved above, before this listener exists, so every request made from a click
		 // comes after it.
		 btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						 
				 // The name is trimmed but not checked, so an empty field is still sent.
				 username =edit_username.getText().toString().trim();
				 // The password must be digits and the area code an integer in int range; otherwise
				 // the login fails here and no request is sent.
				 try {
					 // Surrounding spaces are trimmed before parsing, and the password is kept as
					 // a number. For example, " 0123 " becomes 123, which loses the leading zero.
					 password =Long.parseLong(edit_password.getText().toString().trim());
					 areaCode =Integer.parseInt(edit_areaCode.getText().toString().trim());
				 } catch (NumberFormatException e) {
					 // This is the same text as a refused login, so a format error and a server
					 // refusal look alike on screen.
					 resultView.setText("用户认证失败");
					 return;
				 }
				
				/**
				 * 1.认证
				 * 2.获取列表
				 * 3.进入播放界面
				 */
				
				GeyeUserLogin geyeUserLogin=GeyeUserLogin.getInstance(GeyeUserLoginActivity.this);	
					
				  geyeUserLogin.userLogin(username,password,areaCode,  new HttpCallBack<BaseResponse>(){
					@Override
					public void callBack(BaseResponse response, String MethodName)
					{
						
					    	// Keeps the latest login response; only resultView shows it.
					    	GeyeUserLoginActivity.this.response=response;
					    	 System.out.println("返回值："+response.getReturnCode());
					    	
					    	// The return code is compared as a string, so only exactly "1" counts
					    	// as success; null or "01" shows failure.
					    	if("1".equals(response.getReturnCode()))
					    	{
					    		resultView.setText("用户认证成功");
					    	}else{
					    		resultView.setText("用户认证失败");
					    	}
					    	
					}
				});
				
				geyeUserLogin.requeyGeyeList(username,password,areaCode,new HttpCallBack<BaseResponse>() {
					
					@Override
					public void callBack(BaseResponse response, String method)
					{
						System.out.println("===="+response.getReturnCode());
						// The callback relies on getGeyes returning an ArrayList or null.
						ArrayList<GlobalEyeEntity> gList = (ArrayList<GlobalEyeEntity>) response.getGeyes();
						if(gList==null||gList.isEmpty())return;
						for(int i=0;i<gList.size();i++)
						{
							System.out.println(gList.get(i).getPuidAndChannelno());
						}
						// Only the first entry is played; with no entry nothing is played.
						GlobalEyeEntity entity =gList.get(0);
						String puId = entity.getPuidAndChannelno();
						String userId = entity.getUserId();
						Integer	ptzlag = entity.getPtzFlag();
						// These extra keys must match the ones PuIdPlayerActivity reads: puId,
						// userId, ptzlag and areaCode.
						Intent intent = new Intent(GeyeUserLoginActivity.this,PuIdPlayerActivity.class);
						intent.putExtra("puId", puId);
						intent.putExtra("userId", userId);
						intent.putExtra("ptzlag", ptzlag);
						intent.putExtra("areaCode", areaCode);
						startActivity(intent);
					}
				});
				
			}
		});
		 
	 }
}

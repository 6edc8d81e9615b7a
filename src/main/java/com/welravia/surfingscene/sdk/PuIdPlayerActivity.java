/*
 * Plays a device stream chosen on the login screen. onCreate reads the device id, user id, ptz
 * flag and area code that GeyeUserLoginActivity puts in its Intent. Each tap on the play icon
 * passes them to SurfingScenePlayer.playerVideoByPuId. The player is bound to the GLSurfaceView
 * before the listener is set, so playback always has its view.
 */
package com.welravia.surfingscene.sdk;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.surfingscene.function.SurfingScenePlayer;
import com.qh.aixining.R;

public class PuIdPlayerActivity extends Activity {
	SurfingScenePlayer player;
	GLSurfaceView glv;
	ImageView play_icon;
	TextView textview,textview2;
	String rtsp;
	String puidAndChannelno;
	String userId;
	Integer ptzlag;
	String areaCode=null;
	Integer areaCodeNum;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_main);
		  
		  play_icon=(ImageView) findViewById(com.qh.aixining.R.dimen.default_gap);
		  
		  player=new SurfingScenePlayer(this);
		  
		  
		  glv = (GLSurfaceView)this.findViewById(com.qh.aixining.R.dimen.umeng_socialize_pad_window_height);  
		  glv.setVisibility(View.VISIBLE);
		  player.init(glv);
		  puidAndChannelno=getIntent().getStringExtra("puId");
		  userId=getIntent().getStringExtra("userId");
		  // A missing ptzlag or areaCode extra gives 0, and playback is still attempted with it.
		  ptzlag =getIntent().getIntExtra("ptzlag", 0);
		  areaCodeNum =getIntent().getIntExtra("areaCode", 0);
		  // The area code is turned into decimal text. For example, 571 becomes "571", and a
		  // missing extra gives "0".
		  areaCode=""+areaCodeNum;
			
			play_icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println(puidAndChannelno+"///"+userId+"///"+ptzlag);
					// Every tap reuses the values read once in onCreate, along with the fixed
					// arguments 2, 2 and 1.
					player.playerVideoByPuId(puidAndChannelno, 2, areaCode,2,1, userId,ptzlag);
				}
			});
		}
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflate the menu; this adds items to the action bar if it is present.
	      //getMenuInflater().inflate(com.qh.aixining.R.string.app_name, menu);
	      return true;
	  }
	  @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}


}

/*
 * Plays a stream for an id and an aid taken from the Intent that starts this screen. Tapping the
 * play icon asks SurfingScenePlayer for an RTSP address and plays what comes back. The player is
 * created and bound to the GLSurfaceView in onCreate, before the listener is set, so init always
 * runs before any getRtsp or playVideo call. Toplay starts this screen with the first geye's id
 * and action id.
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
import com.welravia.surfingscene.http.HttpCallBack;
import com.welravia.surfingscene.response.BaseResponse;
import com.qh.aixining.R;

public class MainActivity extends Activity {
	SurfingScenePlayer player;
	GLSurfaceView glv;
	ImageView play_icon;
	TextView textview,textview2;
	String rtsp;
	int id;
	long aid;
	public String url="rtsp://203.0.113.52:8554/device/dev0003/main";
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_main);
		  
		  play_icon=(ImageView) findViewById(com.qh.aixining.R.dimen.default_gap);
		  
		  player=new SurfingScenePlayer(this);
		  
		  
		  glv = (GLSurfaceView)this.findViewById(com.qh.aixining.R.dimen.umeng_socialize_pad_window_height);  
		  glv.setVisibility(View.VISIBLE);
		  player.init(glv);
		  
		  // If the extras are missing, id and aid stay at 0, and a tap still sends the request
		  // with those zeros.
		  id=getIntent().getIntExtra("id", 0);
		  aid=getIntent().getLongExtra("aid",0);
			
			play_icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println(id+"///"+aid);
					// aid is sent as decimal text; for example, 42 becomes "42".
					player.getRtsp(id, 2, 2, new HttpCallBack<BaseResponse>(){

						@Override
						public void callBack(BaseResponse response,
								String MethodName) {
									
								// This line needs the response to carry a geye. The address is
								// stored in rtsp and then played with the fixed arguments 1 and 0.
								rtsp=response.getGeye().getRtspAddr();
								System.out.println("getrtsp="+rtsp);
								player.playVideo(rtsp, 1, 0);
							
						}
					      },"1001",String.valueOf(aid));
				}
			});
	  }
	  /**
	   * It returns true without inflating a menu, so no items are added.
	   */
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

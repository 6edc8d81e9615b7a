/*
 * Asks the user for the house owner's details and returns them to the screen that started this
 * one. On a button tap the text is trimmed; if nothing is left, an error hint with a shake
 * animation is shown on the field. Otherwise the text goes back under the key "houseownerinfo"
 * with RESULT_OK, and the activity finishes.
 */
package cn.welravia.wisdom.city.personcenter;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.welravia.ui.tools.TopUtil;
import com.qh.aixining.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.StringUtil;

public class ChangeHouseOwnerInfoActivity extends WisdomCityActivity {
	private Button btn_houseownerinfo;
	private EditText et_houseownerinfo;
	private String s_houseownerinfo;

	@Override
	protected void initComponents() {
		btn_houseownerinfo = (Button) findViewById(R.id.house_owner_info_btn);
		et_houseownerinfo = (EditText) findViewById(R.id.et_houseownerinfo);
		TopUtil.updateTitle(this, R.id.top_title,
				R.string.person_center_house_owner);
		
		btn_houseownerinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The animation is loaded on every tap but is used only when the input is empty.
				final Animation shake = AnimationUtils.loadAnimation(
						ChangeHouseOwnerInfoActivity.this, R.anim.shake);
				// Trimming makes input of only spaces count as empty.
				s_houseownerinfo = et_houseownerinfo.getText().toString().trim();
				if(StringUtil.isEmpty(s_houseownerinfo)){
				    CommonUtils.showErrorByEditText(et_houseownerinfo,getString(R.string.person_center_change_house_owner_hint), shake);
				}else {
					Intent intent = new Intent();   
					// The caller must read the same key "houseownerinfo", so renaming it breaks
					// the handoff.
					intent.putExtra("houseownerinfo", s_houseownerinfo);   
					// The result is set before finish so it reaches the caller when this screen
					// closes.
					ChangeHouseOwnerInfoActivity.this.setResult(RESULT_OK, intent);   
					finish();   	
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_change_house_owner_info;
	}

}

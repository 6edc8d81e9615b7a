/*
 * Asks the user for a house cell description and returns it to the screen that started this one.
 * On a button tap the text is trimmed; if nothing is left, an error hint with a shake animation is
 * shown on the field. Otherwise the text goes back under the key "housecellinfo" with RESULT_OK,
 * and the activity finishes.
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

public class ChangeHouseCellInfoActivity extends WisdomCityActivity {
	
	private Button btn_housecellinfo;
	private EditText et_housecellinfo;
	private String s_housecellinfo;
	

	@Override
	protected void initComponents() {
		btn_housecellinfo = (Button) findViewById(R.id.house_cell_info_btn);
		et_housecellinfo = (EditText) findViewById(R.id.et_housecellinfo);
		TopUtil.updateTitle(this, R.id.top_title,R.string.person_center_house_cell);
		
		btn_housecellinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The animation is loaded on every tap but is used only when the input is empty.
				final Animation shake = AnimationUtils.loadAnimation(
						ChangeHouseCellInfoActivity.this, R.anim.shake);
				// Trimming makes input of only spaces count as empty.
				s_housecellinfo = et_housecellinfo.getText().toString().trim();
				if(StringUtil.isEmpty(s_housecellinfo)){
				    CommonUtils.showErrorByEditText(et_housecellinfo,getString(R.string.person_center_change_house_cell_hint), shake);
				}else {
					// The caller reads this extra under the exact key "housecellinfo", so renaming
					// it breaks the handoff.
					Intent intent = new Intent();   
					intent.putExtra("housecellinfo", s_housecellinfo);   
					// The result is set before finish so it reaches the caller when this screen
					// closes.
					ChangeHouseCellInfoActivity.this.setResult(RESULT_OK, intent);   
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
		return R.layout.act_change_house_cell_info;
	}

}

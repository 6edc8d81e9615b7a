/*
 * Prefills a recommendation text naming the app. On send it builds an ACTION_SENDTO smsto: intent
 * from the typed number and the current text and hands it to the system.
 */
package cn.welravia.wisdom.city.setting.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.tools.CommonUtils;

import com.qh.aixining.R;

/**
 * 短信分享：填好号码和推荐语，交给系统短信应用发送。
 */
public class SMSShareActivity extends WisdomCityActivity {
	private EditText etPhone;
	private EditText etContent;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), "短信分享");
		etPhone = (EditText) findViewById(R.id.share_phone);
		etContent = (EditText) findViewById(R.id.share_content);
		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	protected void initData() {
		etContent.setText("我在用" + getString(R.string.app_name) + "，看新闻、办事、查账单都方便，推荐你也试试！");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_message_share_page;
	}

	private void send() {
		// The number is trimmed but not checked; an empty number yields a bare smsto: with no
		// recipient, leaving the choice to the SMS app.
		String phone = etPhone.getText().toString().trim();
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		// sms_body is the extra SMS apps read as the message text, so any edits the user made to
		// the prefilled text are sent.
		intent.putExtra("sms_body", etContent.getText().toString());
		try {
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			CommonUtils.showToast(this, "没有可发送短信的应用", Toast.LENGTH_SHORT);
		}
	}
}

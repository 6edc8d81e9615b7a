/*
 * Shows personal messages in a two-line list and opens a message that has a link in
 * BrowserActivity. initData loads NotificationInfo rows through loadMessages, parses each stored
 * msg_info JSON into a MsgEntity, and keeps the parsed entities in msgs in step with the adapter
 * rows. The click handler indexes msgs by list position. Loading also marks everything read, so
 * the unread-count broadcast fires as the page opens.
 */
package cn.welravia.wisdom.city.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.sqlite.model.NotificationInfo;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.notify.MsgEntity;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.StringUtil;

import com.qh.aixining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息：个人消息列表（标题、内容），打开即全部已读；带链接的消息点击后在浏览器中打开。
 */
public class NotificationActivity extends WisdomCityActivity {
	/**
	 * Parsed messages in the same order as the list rows; a click position indexes into it, so a
	 * row and its entry must always be added together.
	 */
	private final List<MsgEntity> msgs = new ArrayList<MsgEntity>();

	@Override
	protected void initComponents() {
		TopUtil.updateTitle((TextView) findViewById(R.id.top_title), getPageTitle());
		ListView list = (ListView) findViewById(R.id.item_list);
		list.setEmptyView(findViewById(R.id.item_empty));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Relies on msgs and the adapter rows sharing indices; a message without a url
				// does nothing on click.
				MsgEntity msg = msgs.get(position);
				if (!StringUtil.isEmpty(msg.getUrl())) {
					Intent intent = new Intent(mActivity, BrowserActivity.class);
					intent.putExtra("url", msg.getUrl());
					intent.putExtra("title", msg.getTitle());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initData() {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (NotificationInfo info : loadMessages()) {
			MsgEntity msg = JsonUtil.toObject(info.getMsgInfo(), MsgEntity.class);
			// A row whose JSON does not parse is left out of both msgs and the adapter rows, which
			// keeps the two lists aligned.
			if (msg == null) {
				continue;
			}
			msgs.add(msg);
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", msg.getTitle());
			row.put("content", msg.getContent());
			rows.add(row);
		}
		((ListView) findViewById(R.id.item_list)).setAdapter(new SimpleAdapter(this, rows,
				android.R.layout.simple_list_item_2, new String[] { "title", "content" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_notification;
	}

	/**
	 * Protected hooks let a subclass change the title and the message source while keeping the
	 * list and click behaviour.
	 */
	protected String getPageTitle() {
		return "我的消息";
	}

	/**
	 * Reads the list before setAllRead, which stores the current time as the read time and
	 * broadcasts ACTION_REFRESH_MSG, so registered listeners recount and messages created up to
	 * now no longer count as unread.
	 */
	protected List<NotificationInfo> loadMessages() {
		PushMsgBo bo = new PushMsgBo(this);
		List<NotificationInfo> list = bo.getPersonCenterMsg();
		bo.setAllRead();
		return list;
	}
}

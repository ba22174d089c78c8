/*
 * Lists messages from one MyMessageData and flags as new each message whose id is above a read
 * marker. setMessageData replaces the data, and addMessages puts a page at the front or the end.
 * getView fills a recycled MessageViewHolder with the date, the formatted title and body, and the
 * new flag.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.MessageItem;
import com.yy.android.easyoral.datamgr.entity.MyMessageData;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

public class MessageAdapter extends BaseAdapter {

	protected String className = getClass().getName();
	private Context context;
	/**
	 * Ids above this value count as new. At the default of 0, every message with a positive id
	 * shows the flag. Example: with marker 40, message 41 is flagged and message 40 is not.
	 */
	private int readMarker = 0;
	private LayoutInflater inflater;
	private MyMessageData messageData = new MyMessageData();

	public MessageAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Does not refresh the list; the new marker shows only when rows are next bound.
	 */
	public void setReadMarker(int marker) {
		readMarker = marker;
	}

	public void setMessageData(MyMessageData data) {
		this.messageData = data;
		notifyDataSetChanged();
	}

	/**
	 * A null or empty page is ignored with no refresh. A forward page goes to the front in its own
	 * order. Neither direction removes duplicates.
	 */
	public void addMessages(MyMessageData messageData, boolean isForward) {
		if (messageData == null || messageData.messages.size() == 0) {
			return;
		}
		if (isForward) {
			this.messageData.messages.addAll(0, messageData.messages);
		} else {
			this.messageData.messages.addAll(messageData.messages);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messageData.messages.size();
	}

	@Override
	public Object getItem(int i) {
		return ListUtils.isValidIndex(messageData.messages, i) ? messageData.messages.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MessageViewHolder viewHolder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_message, null);
			viewHolder = new MessageViewHolder();
			// The title goes into contentView and the body into scoreView.
			viewHolder.contentView = (TextView) view.findViewById(R.id.message_title_view);
			viewHolder.scoreView = (TextView) view.findViewById(R.id.message_content_view);
			viewHolder.dateView = (TextView) view.findViewById(R.id.message_date_view);
			viewHolder.flagView = (ImageView) view.findViewById(R.id.message_new_flag_view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) view.getTag();
		}

		if (!ListUtils.isValidIndex(messageData.messages, i)) {
			return null;
		}

		MessageItem item = messageData.messages.get(i);

		if (item != null) {
			// Dates show as yyyy-MM-dd.
			String time = DateFormatUtil.formatDate(item.time, "yyyy-MM-dd");

			viewHolder.dateView.setText(time);
			String title = item.title;
			title = TextFormatter.formatText(title);
			viewHolder.contentView.setText(title);

			String body = item.content;

			body = TextFormatter.formatText(body);
			viewHolder.scoreView.setText(body);

			// 比已读标记新的消息显示新消息标识
			viewHolder.flagView.setVisibility(item.id > readMarker ? View.VISIBLE : View.GONE);
		}

		return view;
	}
}

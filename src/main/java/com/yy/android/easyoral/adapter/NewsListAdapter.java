/*
 * Adapter that shows news items from one NewsListData object, each row giving the date, source,
 * title and summary. setData swaps in a new data object, while addData adds a page's items to the
 * front or back of the current one. Both ignore null with a warning and refresh the list.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.NewsListData;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

public class NewsListAdapter extends BaseAdapter {
	protected String logTag = getClass().getName();

	private Context context;

	private LayoutInflater inflater;

	private NewsListData data;
	
	public NewsListAdapter(Context context) {
		data = new NewsListData();
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(NewsListData nData) {
		if(nData == null) {
			Logger.warn(logTag, "setAdapterData null data"); 
			return;
		}
		// The given object is kept, not copied, so later addData calls add items to that same
		// object's list.
		data = nData;
		notifyDataSetChanged();
	}
	
	public void addData(NewsListData nData, boolean isTop) {
		if(nData == null) {
			Logger.warn(logTag, "addAdapterData null data"); 
			return;
		}
		if(isTop) {
			// Prepending at index 0 keeps the new page's own order, placed ahead of the existing
			// rows.
			data.items.addAll(0, nData.items);
		} else {
			data.items.addAll(nData.items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.items.size();
	}

	@Override
	public Object getItem(int position) {
		return data.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// Rows are inflated once and then reused; the holder stored as the view's tag saves
		// repeated findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_item, null);
			holder = new NewsViewHolder();
			holder.dateView = (TextView) convertView	.findViewById(R.id.date);
			holder.sourceView = (TextView) convertView.findViewById(R.id.source);
			holder.titleView = (TextView) convertView	.findViewById(R.id.title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		NewsListData.NewsItem item = data.items.get(position);
		
		if(item == null) {
			return null;
		}
		
		// The time is shown as year, month and day only, using the pattern yyyy-MM-dd.
		String date = DateFormatUtil.formatDate(item.time, "yyyy-MM-dd");
		holder.dateView.setText(TextFormatter.format(date));
		holder.sourceView.setText(TextFormatter.format(item.source));
		holder.summaryView.setText(TextFormatter.format(item.summary));
		holder.titleView.setText(TextFormatter.format(item.title));
		return convertView;
	}
}

/*
 * Adapter for the practice grid, showing each question category's icon, name, description and
 * finished/total count. The constructor fixes the item minimum height and an icon size taken from
 * that height and the screen width; getView applies both when a cell is first inflated. Icons load
 * from their URLs through Volley's NetworkImageView. Each icon view is tagged with its URL, so
 * ImageLoadListener can find it inside parentView.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.VolleyManager;
import com.yy.android.easyoral.common.imageutil.AsyncImageLoader;
import com.yy.android.easyoral.common.imageutil.ImageCallback;
import com.yy.android.easyoral.common.logging.Logger;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;

public class QuestionCategoryAdapter extends BaseAdapter  {
	protected String logTag = getClass().getName();

	private Context context;

	private LayoutInflater inflater;
	
	private QuestionCategoryData categories;
	
	private int selectedIndex;
	private int imageSize;
	private int itemMinHeight;
	private ImageLoader imageLoader;
	private AsyncImageLoader asyncImageLoader;

	private ImageCallback imageLoadListener = new ImageLoadListener(this);

	/**
	 * Parent of the grid cells, recorded when getView inflates a cell; ImageLoadListener searches
	 * it for the icon tagged with a loaded URL.
	 */
	ViewGroup parentView;
	
	public QuestionCategoryAdapter(Context context, int minHeight) {
		categories = new QuestionCategoryData();
		selectedIndex = -1;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = VolleyManager.getInstance(context).getImageLoader();
		asyncImageLoader = new AsyncImageLoader(this.context);
		this.itemMinHeight = minHeight;
		int maxHieght = (int)(minHeight*0.4);
		int maxWidth = (int)(MainActivity.screenWidth*0.2);
		// Icon size is the larger of 40% of the item minimum height and 20% of the screen width;
		// for a minimum height of 400 and a width of 1080, that is max(160, 216) = 216.
		imageSize = Math.max(maxHieght, maxWidth);
	}

	public void setData(QuestionCategoryData nData) {
		if(nData == null) {
			Logger.warn(logTag, "setAdapterData null data"); 
			return;
		}
		categories = nData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Only the upper bound is checked here; positions at or past the end give null.
		if(position >= categories.categories.size())
			return null;
		return categories.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = new CategoryViewHolder();
		if (convertView == null) {
			parentView = parent;
			convertView = inflater.inflate(R.layout.category_item, null);
			// Size and margins are set only on inflation, and recycled cells keep them because
			// itemMinHeight and imageSize are fixed in the constructor.
			convertView.setMinimumHeight(itemMinHeight);
			holder.titleView = (TextView) convertView.findViewById(R.id.category_name);
			holder.iconView = (NetworkImageView) convertView.findViewById(R.id.category_icon);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// With imageSize 216, the icon gets a left margin of 108 and a right margin of 72.
			params.setMargins(imageSize/2, 0, imageSize/3, 0);
			holder.iconView.setLayoutParams(params);
			holder.iconView.setMinimumWidth(imageSize);
			holder.iconView.setMinimumHeight(imageSize);
			holder.descView = (TextView) convertView.findViewById(R.id.category_desc);
			holder.countView = (TextView) convertView.findViewById(R.id.category_count);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		QuestionCategoryData.QuestionCategory category = categories.categories.get(position);
		
		if(category != null) {
			holder.titleView.setText(category.name);
			holder.descView.setText(category.desc);
			
			// Without extraInfo, the cat_count string gets the finished and total counts;
			// otherwise cat_count2 also gets extraInfo. A negative finished count is shown as 0,
			// and the formatted text is parsed as HTML.
			if(TextUtils.isEmpty(category.extraInfo)) {
				holder.countView.setText(Html.fromHtml(context.getString(R.string.cat_count,
						category.finishedCount > 0 ? category.finishedCount : 0, category.totalCount)));
			} else{
				holder.countView.setText(Html.fromHtml(context.getString(R.string.cat_count2,
						category.finishedCount > 0 ? category.finishedCount : 0, category.totalCount ,category.extraInfo)));
			}
			
			// The URL tag lets ImageLoadListener match a loaded bitmap to this view.
			holder.iconView.setTag(category.iconUrl);
			holder.iconView.setImageUrl(category.iconUrl, imageLoader);
		}
		return convertView;
	}
	

}

/*
 * Lists task items as text rows, each with a check mark that shows when the item's checked field
 * is true. Rows use the list_item_uploaded_image_part layout and its scene view ids.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;

public class TaskAdapter extends BaseListAdapter<TaskItem> {
	
	protected String className = getClass().getName();
	private boolean showFullName = false;
	
	public TaskAdapter(Context context, boolean showFullName) {
		super(context);
		this.showFullName = showFullName;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {


		ImageTextHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_uploaded_image_part, null);
			holder = new ImageTextHolder();

			holder.textView = (TextView) view.findViewById(R.id.scene_text_view);
			holder.imageView = (ImageView) view.findViewById(R.id.scene_check_view);

			view.setTag(holder);
		} else {
			holder = (ImageTextHolder) view.getTag();
		}

		// The row text is the item's title.
		TaskItem item = getItem(position);

		if (showFullName) {
			holder.textView.setText(item.title);
		} else {
			holder.textView.setText(item.title);
		}
		
		// Visibility is set in both branches so a recycled row does not keep another item's check
		// mark.
		if (item.checked) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		
		return view;
	}

}

/*
 * Shows TaskGroup names as lesson tiles, with the selected tile slightly larger and in the
 * selected state. setSelectedIndex moves the selection and refreshes the list. getView then
 * applies the selected or the normal minimum size to each row.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;

public class LessonSelectAdapter extends BaseListAdapter<TaskGroup>{

	protected String className = getClass().getName();
	private int selectedIndex = 0;
	private int selectedWidth;
	private int selectedHeight;
	private int normalWidth;
	private int normalHeight;

	public LessonSelectAdapter(Context context) {
		super(context);

		// Selected tiles use 30% of screen width and others 28%, each with height 6/5 of width. On
		// a 1080-pixel screen that gives 324 by 388 versus 302 by 362.
		selectedWidth = (int) (MainActivity.screenWidth * 0.3);
		selectedHeight = selectedWidth * 6 / 5;
		normalWidth = (int) (MainActivity.screenWidth * 0.28);
		normalHeight = normalWidth * 6 / 5;
	}

	public void setSelectedIndex(int position) {
		// Negative positions and the current selection are ignored, so no needless refresh
		// happens.
		if (position < 0 || this.selectedIndex == position) {
			return;
		}
		this.selectedIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LessonSelectViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_lesson_select_part, null);
			holder = new LessonSelectViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.lesson_text_view);

			view.setTag(holder);
		} else {
			holder = (LessonSelectViewHolder) view.getTag();
		}

		TaskGroup group = getItem(position);
		holder.titleView.setText(group.name.substring(3));

		// Both branches set size and selection state, since a recycled view may come from the
		// other kind of row.
		if (position == selectedIndex) {
			holder.titleView.setSelected(true);
			view.setMinimumHeight(selectedHeight);
			view.setMinimumWidth(selectedWidth);
		} else {
			view.setMinimumHeight(normalHeight);
			view.setMinimumWidth(normalWidth);
			holder.titleView.setSelected(false);
		}

		return view;
	}

}

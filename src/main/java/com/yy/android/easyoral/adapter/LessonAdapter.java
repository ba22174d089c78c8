/*
 * Shows TaskGroup names as lesson tiles whose minimum height comes from the screen width.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.easyoral.MainActivity;
import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;

public class LessonAdapter extends BaseListAdapter<TaskGroup> {

	protected String className = getClass().getName();
	private int columnWidth;
	private int minHeight;

	public LessonAdapter(Context context) {
		super(context);
		// Width is 28% of screen width and height is 6/5 of that in integer math: a 1080-pixel
		// screen gives 302 and 362.
		columnWidth = (int) (MainActivity.screenWidth * 0.28);
		minHeight = columnWidth * 6 / 5;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LessonViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_lesson_select, null);
			holder = new LessonViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.lesson_text_view);
			view.setMinimumHeight(minHeight);

			view.setTag(holder);
		} else {
			holder = (LessonViewHolder) view.getTag();
		}

		TaskGroup group = getItem(position);
		// Drops the first three characters, so every group name must be at least three characters
		// long.
		holder.titleView.setText(group.name.substring(3));

		return view;
	}
}

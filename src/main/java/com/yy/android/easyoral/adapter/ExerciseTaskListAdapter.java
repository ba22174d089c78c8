/*
 * Lists exercise tasks from one MyExerciseTaskList. setTaskList replaces that list, and
 * appendTasks adds items at the end with no duplicate check. getView shows each task's name, with
 * its num in full-width parentheses, and shows the divider under the last row only.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

public class ExerciseTaskListAdapter extends BaseAdapter {

	protected String className = getClass().getName();
	private Context context;
	private LayoutInflater inflater;
	private MyExerciseTaskList taskList = new MyExerciseTaskList();

	public ExerciseTaskListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setTaskList(MyExerciseTaskList taskList) {
		this.taskList = taskList;
		notifyDataSetChanged();
	}

	/**
	 * setTaskList keeps the caller's object, so appending also changes that object's items.
	 */
	public void appendTasks(MyExerciseTaskList taskList) {
		this.taskList.items.addAll(taskList.items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return taskList.items.size();
	}

	@Override
	public Object getItem(int i) {
		return ListUtils.isValidIndex(taskList.items, i) ? taskList.items.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ExerciseTaskViewHolder viewHolder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_exercise_task, null);

			viewHolder = new ExerciseTaskViewHolder();
			viewHolder.titleView = (TextView) view.findViewById(R.id.exercise_task_title_view);
			viewHolder.countView = (TextView) view.findViewById(R.id.exercise_task_count_view);
			viewHolder.dividerView = view.findViewById(R.id.divider_view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ExerciseTaskViewHolder) view.getTag();
		}

		if (!ListUtils.isValidIndex(taskList.items, i)) {
			return null;
		}
		MyExerciseTaskList.ExerciseTaskItem item = taskList.items.get(i);

		if (item != null) {
			viewHolder.titleView.setText(item.name);
			// Example: num 12 shows as （12）.
			viewHolder.countView.setText("（" + item.num + "）");
			// The else branch hides the divider again on a recycled view that was last shown as
			// the final row.
			if (i == taskList.items.size() - 1) {
				viewHolder.dividerView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.dividerView.setVisibility(View.GONE);
			}
		}
		return view;
	}
}

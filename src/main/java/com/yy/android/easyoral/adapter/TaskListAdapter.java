/*
 * Expandable adapter for the task list. Each group header shows a name, an indicator icon and a
 * text colour set by its expanded state. Each child shows a title with an icon that is visible
 * only when the task is checked. Data comes from a TestTaskData through the inherited setGroups
 * and setChildren. Tapping a header toggles the group through GroupClickListener, which reads the
 * group position stored on the header.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.widget.GridExpandableListView;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * 任务列表的数据适配器
 *
 */
public class TaskListAdapter extends GroupedListAdapter<TaskGroup, TestTaskData.TaskItem> {
	protected String logTag = getClass().getName();

	private LayoutInflater inflater;

	/** 重组的列表控件 **/
	GridExpandableListView listView;
	
	/** 组未选择字色 */
	private ColorStateList normalColors;
	
	/** 组选择字色 */
	private ColorStateList selectedColors;

	/**
	 * 构造函数
	 */
	public TaskListAdapter(Context context, GridExpandableListView list) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = list;
		
		// 组的选择和未选择文字颜色
		int normalColor = context.getResources().getColor(R.color.group_normal_color);
		// The pressed, selected and focused entries read the same group_normal_color resource as
		// the enabled entry; below, the same holds for group_selected_color.
		int green = context.getResources().getColor(R.color.group_normal_color);
		int[][] states = new int[][] {
		        new int[] { android.R.attr.state_pressed },
				new int[] { android.R.attr.state_selected },
				new int[] { android.R.attr.state_focused },
				new int[] { android.R.attr.state_enabled }
		};

		int[] colors = new int[] { 
				green, 
				green,
				green,
				normalColor };
		// ColorStateList uses the first row whose states all match, with the enabled row last as
		// the fallback for an ordinary enabled view.
		normalColors = new ColorStateList(states, colors);
		
		int selectedColor = context.getResources().getColor(R.color.group_selected_color);
		int red = context.getResources().getColor(R.color.group_selected_color);
		int[] colors2 = new int[] { 
				red, 
				red, 
				red, 
				selectedColor };
		selectedColors = new ColorStateList(states, colors2);
	}

	
	/**
	 * 设置数据源
	 * @param data
	 */
	public void setData(TestTaskData data) {
		// data must be non-null; groups are set before their child lists.
		setGroups(data.groups);
		setChildren(data.taskLists);
	}
	

	/**
	 * 获取列表的组View
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// 新建组view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.task_group_item, null);
			holder = new GroupViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.group_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.group_icon_image);
			convertView.setTag(holder);
			// The listener is attached once, when the header is inflated; it finds the group
			// through the tag set below on every bind.
			convertView.setOnClickListener(new GroupClickListener(this));
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Reset on every bind because a recycled header may have shown another group.
		convertView.setTag(R.id.group_name, groupPosition);
		
		// Expanded groups get group_indicator0 and normalColors; collapsed groups get
		// group_indicator1 and selectedColors.
		if (isExpanded) {
			holder.iconView.setImageResource(R.drawable.group_indicator0);
			holder.titleView.setTextColor(normalColors);
			
		} else {
			holder.titleView.setTextColor(selectedColors);
			holder.iconView.setImageResource(R.drawable.group_indicator1);
		}
		
		TaskGroup group = getGroup(groupPosition);
		holder.titleView.setText(group.name);
		
		return convertView;
	}

	/**
	 * 获取子项Vew
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_item, null);
			holder = new ChildViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.child_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.child_icon_image);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		TestTaskData.TaskItem item =  getChild(groupPosition, childPosition);
		holder.titleView.setText(item.title);
		// Visibility is set in both branches, so a recycled row never keeps the check icon of
		// another task.
		if(item.checked){
			holder.iconView.setVisibility(View.VISIBLE);
		}else{
			holder.iconView.setVisibility(View.GONE);
		}
		return convertView;
	}
}

/*
 * Expandable adapter for subjects. Group headers show a name with an expand indicator, and
 * children show a task title whose colours and background mark it as checked or not. Groups and
 * children come from a TestTaskData through the inherited setGroups and setChildren, and getGroup
 * and getChild read them back. Tapping a header toggles it through SubjectGroupClickListener,
 * while child taps go to the listener handed to the constructor.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.widget.ChildClickListener;
import com.yy.android.easyoral.common.widget.GridExpandableListView;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

/**
 * 科目列表的数据适配器
 */
public class SubjectListAdapter extends GroupedListAdapter<TaskGroup, TestTaskData.TaskItem> {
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
	public SubjectListAdapter(Context context, GridExpandableListView list, ChildClickListener listener) {
		super(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = list;
		// A null list is accepted here; the child click listener is then not registered.
		if(listView!=null){
			listView.setChildClickListener(listener);
		}
		
		// 组的选择和未选择文字颜色
		int normalColor = context.getResources().getColor(R.color.group_normal_color);
		// ColorStateList picks the first row whose states all match, so pressed, selected or
		// focused text turns white before the enabled colour is considered.
		int[][] states = new int[][] {
		        new int[] { android.R.attr.state_pressed },
				new int[] { android.R.attr.state_selected },
				new int[] { android.R.attr.state_focused },
				new int[] { android.R.attr.state_enabled }
		};

		int[] colors = new int[] { 
				Color.WHITE, 
				Color.WHITE, 
				Color.WHITE,
				normalColor };
		// normalColors ends in the group_normal_color resource and selectedColors in
		// tab_item_text; both share the white pressed, selected and focused entries.
		normalColors = new ColorStateList(states, colors);
		
		int selectedColor = context.getResources().getColor(R.color.tab_item_text);
		int[] colors2 = new int[] { 
				Color.WHITE, 
				Color.WHITE, 
				Color.WHITE, 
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
		GroupTextHolder holder;
		// 新建组view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.task_group_item, null);
			holder = new GroupTextHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
			convertView.setOnClickListener(new SubjectGroupClickListener(this));
		} else {
			holder = (GroupTextHolder) convertView.getTag();
		}
		// Padding is set on every bind because headers are recycled between positions; only the
		// first group gets the category_height_max top padding.
		if(groupPosition == 0) {
			convertView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.category_height_max), 0, 0);
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}
		// Stores this position on the view so SubjectGroupClickListener knows which group to
		// toggle.
		convertView.setTag(R.id.group_name, groupPosition);
		if (isExpanded) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sub_group_indicator0, 0);
		} else {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sub_group_indicator1, 0);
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
		TextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_text_item, null);
			holder = new TextHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.child_name);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		TestTaskData.TaskItem item =  getChild(groupPosition, childPosition);
		holder.titleView.setText(item.title);
		// Checked children use selectedColors and the select background, and others use
		// normalColors and the unselect background. Both branches set every value, so recycled
		// rows don't keep stale styling.
		if(item.checked){
			holder.titleView.setTextColor(selectedColors);
			holder.titleView.setBackgroundResource(R.drawable.select_item_background);
		}else{
			holder.titleView.setTextColor(normalColors);
			holder.titleView.setBackgroundResource(R.drawable.unselect_item_background);
		}
		
		return convertView;
	}
}

/*
 * Base for expandable lists. Subclasses supply the group and child views, and this class serves
 * the group and child data from two parallel lists. setGroups and setChildren must run before the
 * list is shown. setGroups also rebuilds expandedStates with one false entry per group. The expand
 * and collapse callbacks keep those entries current, and getGroupType reads them so expanded and
 * collapsed headers get separate view types. Group and child ids are their positions.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分组的ListView适配器，可展开折叠
 */
public abstract class GroupedListAdapter<T, E> extends BaseExpandableListAdapter {

	private List<List<E>> children;

	protected Context context;
	private List<Boolean> expandedStates;
	private List<T> groups;
	private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();

	public GroupedListAdapter(Context context) {
		this.context = context;
		expandedStates = new ArrayList<Boolean>();
	}

	/**
	 * Returns null instead of throwing for an out-of-range group or child position.
	 */
	public E getChild(int groupPosition, int childPosition) {
		if (groupPosition < 0 || groupPosition >= children.size()) {
			return null;
		}
		if (childPosition < 0 || childPosition >= children.get(groupPosition).size()) {
			return null;
		}
		return children.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		if (groupPosition < 0 || groupPosition >= children.size()) {
			return 0;
		}
		return children.get(groupPosition).size();
	}

	public T getGroup(int groupPosition) {
		if (groupPosition < 0 || groupPosition >= groups.size()) {
			return null;
		}
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Example: with 3 children, position 2 is type 1 and positions 0 and 1 are type 0.
	 */
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// 最后一个子项使用单独的视图类型
		if (childPosition == getChildrenCount(groupPosition) - 1)
			return 1;
		else
			return 0;
	}
	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// No bounds check: groupPosition must be below the group count from the last setGroups
		// call.
		if (expandedStates.get(groupPosition))
			return 1;
		else
			return 0;
	}

	@Override
	public int getGroupTypeCount() {
		return 2;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		if (groupPosition >= 0 && groupPosition < expandedStates.size())
			expandedStates.set(groupPosition, false);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		if (groupPosition >= 0 && groupPosition < expandedStates.size())
			expandedStates.set(groupPosition, true);
	}

	/**
	 * A null argument is ignored and keeps the previous groups. Any other call resets every group
	 * to collapsed.
	 */
	public void setGroups(List<T> groups) {
		if (groups == null)
			return;
		this.groups = groups;

		expandedStates.clear();
		for (int i = 0; i < groups.size(); i++)
			expandedStates.add(false);
	}

	public void setChildren(List<List<E>> children) {
		// Null is ignored. The list is kept by reference, and getChildren returns that same
		// object.
		if (children == null)
			return;
		this.children = children;
	}

	public List<List<E>> getChildren() {
		return children;
	}

}

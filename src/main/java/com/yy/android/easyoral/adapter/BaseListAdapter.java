/*
 * Base adapter holding items in an ArrayList it owns. Every mutator first checks that it runs on
 * the main thread, changes the list, then calls notifyDataSetChanged even when nothing was added.
 * getItem returns null for out-of-range positions, and item ids are simply positions.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.yy.android.easyoral.tools.DeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;

	protected LayoutInflater inflater;

	/** list数据 */
	protected ArrayList<T> items = new ArrayList<T>();

	/**
	 * 构造方法，传入Context
	 */
	public BaseListAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * 异步线程检查
	 */
	protected void verifyThread() {
		DeviceInfoUtils.checkMainThread();
	}

	/**
	 * 设置list数据
	 *
	 * @param newitems
	 *            数据
	 */
	public void setItems(List<T> newitems) {
		verifyThread();
		items.clear();
		// A null list just empties the adapter; elements are copied into items, so later changes
		// to newitems don't show up here.
		if (null != newitems) {
			items.addAll(newitems);
		}
		notifyDataSetChanged();
	}

	/**
	 * 添加很多数据进list
	 *
	 * @param list
	 *            数据
	 */
	public void addItems(List<T> list) {
		verifyThread();
		if (null != list && list.size() > 0) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 添加单条数据进list
	 *
	 * @param item
	 *            数据
	 */
	public void addItem(T item) {
		verifyThread();
		if (null != item) {
			items.add(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		verifyThread();
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list; changes made through it are not followed by notifyDataSetChanged.
	 */
	public ArrayList<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

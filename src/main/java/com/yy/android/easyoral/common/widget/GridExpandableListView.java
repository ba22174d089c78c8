/*
 * ExpandableListView that packs each group's children into rows of equal-width cells. setAdapter
 * wraps the caller's adapter in GridAdapter, which reports rows as children and builds each row
 * from the wrapped adapter's child views. Group calls and data observers pass straight through, so
 * changes in the wrapped adapter refresh the list. Clicks go through listeners set on each cell
 * and reach ChildClickListener with the original child index.
 */
package com.yy.android.easyoral.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * 分组列表：GRID 模式下每组的子项按行排成格子，点击格子回调 ChildClickListener
 */
public class GridExpandableListView extends ExpandableListView {
    public enum DisplayMode { LIST, GRID }

    /**
     * Cells per row in GRID mode. LIST mode uses 1, which gives one child per row and identical
     * indices.
     */
    private static final int COLUMNS = 3;
    private ChildClickListener childClickListener;

    public GridExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    public void setAdapter(ExpandableListAdapter adapter, DisplayMode mode) {
        // Only this overload wraps the adapter. The inherited setAdapter(ExpandableListAdapter)
        // installs an adapter unwrapped.
        setAdapter(new GridAdapter(adapter, mode == DisplayMode.GRID ? COLUMNS : 1));
    }

    private class GridAdapter extends BaseExpandableListAdapter {
        private final ExpandableListAdapter adapter;
        private final int columns;

        GridAdapter(ExpandableListAdapter adapter, int columns) {
            this.adapter = adapter;
            this.columns = columns;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Delegating observers means notifyDataSetChanged on the wrapped adapter reaches the
            // list view directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getGroupCount() {
            return adapter.getGroupCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Row count is the ceiling of children / columns. For example, 7 children in 3 columns
            // give (7 + 2) / 3 = 3 rows, and 0 children give 0 rows.
            return (adapter.getChildrenCount(groupPosition) + columns - 1) / columns;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return adapter.getGroup(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the first child of the row.
            return adapter.getChild(groupPosition, childPosition * columns);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return adapter.getGroupId(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Uses the row index as the id. Because hasStableIds is false, the list does not rely
            // on ids across data changes.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public View getChildView(final int groupPosition, int rowPosition, boolean isLastRow,
                View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is ignored, so cell views are
            // recreated each time. The wrapped adapter always gets a null convertView.
            LinearLayout row = new LinearLayout(getContext());
            int count = adapter.getChildrenCount(groupPosition);
            for (int k = 0; k < columns; k++) {
                // Maps row and column to the wrapped index. For example, row 2 column 1 with 3
                // columns is child 7.
                final int childPosition = rowPosition * columns + k;
                View cell;
                if (childPosition < count) {
                    // isLastChild is judged against the wrapped children, so only the final cell
                    // of the group gets true.
                    cell = adapter.getChildView(groupPosition, childPosition, childPosition == count - 1, null, row);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (childClickListener != null) {
                                childClickListener.onChildClick(groupPosition, childPosition);
                            }
                        }
                    });
                } else {
                    // An empty filler keeps the cells of a short last row the same width as those
                    // of full rows.
                    cell = new View(getContext());
                }
                // Zero width with weight 1 splits the row evenly among its cells.
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            return row;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are reported as not selectable. Taps are taken by the click listener on each
            // cell.
            return false;
        }
    }
}

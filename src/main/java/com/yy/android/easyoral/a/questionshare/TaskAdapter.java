/*
 * Renders test task items as text rows whose text color and background show whether each item is
 * checked. The constructor builds two color lists once, and getView picks one per row. Rows reuse
 * a TaskViewHolder stored in the view's tag.
 */
package com.yy.android.easyoral.a.questionshare;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.adapter.BaseListAdapter;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;

public class TaskAdapter extends BaseListAdapter<TestTaskData.TaskItem> {
    private ColorStateList normalTextColor; // 非选中
    private ColorStateList selectedTextColor; // 选中
    public TaskAdapter(Context context) {
        super(context);
        int normalColor = context.getResources().getColor(R.color.test_item_normal);
        int pressedColor = context.getResources().getColor(R.color.test_item_press);
        // ColorStateList takes the first spec that matches, so pressed, selected or focused text
        // gets the pressed color before the enabled entry is reached. Only an enabled row in none
        // of those states shows the normal or selected color.
        int[][] states = new int[][] {
            new int[] {android.R.attr.state_pressed},
            new int[] {android.R.attr.state_selected},
            new int[] {android.R.attr.state_focused},
            new int[] {android.R.attr.state_enabled}
        };
        normalTextColor = new ColorStateList(states, new int[] { pressedColor, pressedColor, pressedColor, normalColor });
        
        int selectedColor = context.getResources().getColor(R.color.test_item_selected);
        selectedTextColor = new ColorStateList(states, new int[] { pressedColor, pressedColor, pressedColor, selectedColor });
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.test_date_style_item, null);
            holder = new TaskViewHolder();
            holder.text = (TextView)convertView.findViewById(R.id.item_text);
            convertView.setTag(holder);
        }
        else {
            holder = (TaskViewHolder)convertView.getTag();
        }
        TestTaskData.TaskItem item = getItem(position);
        holder.text.setText(item.title);
        // Both branches set the color and the background, so a recycled row never keeps the look
        // of the item it showed before.
        if (item.checked) {
            holder.text.setTextColor(selectedTextColor);
            holder.text.setBackgroundResource(R.drawable.test_item_bg1);
        }
        else {
            holder.text.setTextColor(normalTextColor);
            holder.text.setBackgroundResource(R.drawable.test_item_bg);
        }
        return convertView;
    }
}

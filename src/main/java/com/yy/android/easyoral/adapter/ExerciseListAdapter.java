/*
 * Shows exercise subjects held in one MyExerciseListData. setData replaces that data and addItems
 * grows it without duplicates. addItems merges a page at the front or back, skips any subject
 * whose subjectId is already present, and adds the number kept to the data's count. getView fills
 * a recycled ExerciseViewHolder with title, date and formatted question text; the hint and footer
 * badge are set only when a row is first inflated.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;
import com.yy.android.easyoral.tools.DateFormatUtil;
import com.yy.android.easyoral.tools.TextFormatter;

public class ExerciseListAdapter extends BaseAdapter {

	protected String className = getClass().getName();
	private Context context;
	private MyExerciseListData data = new MyExerciseListData();
	private LayoutInflater inflater;
	/**
	 * Fixed at construction; decides whether every row's badge is shown.
	 */
	private boolean showFooter;

	public ExerciseListAdapter(Context context, boolean showFooter) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.showFooter = showFooter;
	}

	public void setData(MyExerciseListData data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Returns how many items were kept. The duplicate check scans the live list, which already
	 * holds items added earlier in the same batch, so repeats inside one batch are dropped too:
	 * batch [a, a] against an empty list adds one.
	 */
	public int addItems(MyExerciseListData data, boolean isForward) {
		int itemsAdded = 0;
		if (isForward) {
			for (int i = 0; i < data.items.size(); i++) {
				MyExerciseListData.ExerciseItem item = data.items.get(i);
				boolean valid = true; // 判断是否已存在，去重
				for (MyExerciseListData.ExerciseItem exist : this.data.items) {
					if (exist.subjectId == item.subjectId) {
						valid = false;
						break;
					}
				}
				if (valid) { // 仅添加当前不存在的
					// New items go first, in batch order. Example: for batch [a, dup, c], a goes
					// to index 0 and c to index 1.
					this.data.items.add(itemsAdded, item);
					itemsAdded++;
				}
			}
		} else {
			for (int i = 0; i < data.items.size(); i++) {
				MyExerciseListData.ExerciseItem item = data.items.get(i);
				boolean valid = true; // 判断是否已存在，去重
				for (MyExerciseListData.ExerciseItem exist : this.data.items) {
					if (exist.subjectId == item.subjectId) {
						valid = false;
						break;
					}
				}
				if (valid) { // 仅添加当前不存在的
					this.data.items.add(item);
					itemsAdded++;
				}
			}
		}
		// count grows only by kept items, so passing the same page twice raises it once.
		this.data.count += itemsAdded;
		notifyDataSetChanged();
		return itemsAdded;
	}

	public int getCount() {
		return data.items.size();
	}

	public Object getItem(int position) {
		return ListUtils.isValidIndex(data.items, position) ? data.items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		ExerciseViewHolder viewHolder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_exercise, null);
			viewHolder = new ExerciseViewHolder();

			viewHolder.titleView = (TextView) view.findViewById(R.id.exercise_subject_title_view);
			viewHolder.badgeView = view.findViewById(R.id.exercise_subject_badge_view);
			viewHolder.dateView = (TextView) view.findViewById(R.id.exercise_subject_date_view);
			viewHolder.scoreView = (TextView) view.findViewById(R.id.exercise_subject_score_view);
			viewHolder.hintView = (TextView) view.findViewById(R.id.exercise_subject_hint_view);

			Resources resources = context.getResources();
			// The hint resource takes two format arguments; here head becomes "Q" and tail
			// "uestion". The result is parsed as HTML before display.
			String q = "Question";
			String head = q.substring(0, 1).toUpperCase();
			String tail = q.substring(1, q.length());

			String hint = resources.getString(R.string.exercise_hint, head, tail);

			viewHolder.hintView.setText(Html.fromHtml(hint));
			view.setTag(viewHolder);

			// showFooter never changes after construction, so setting the badge once per inflated
			// row also holds for recycled rows.
			if (showFooter) {
				viewHolder.badgeView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.badgeView.setVisibility(View.GONE);
			}
		} else {
			viewHolder = (ExerciseViewHolder) view.getTag();
		}

		MyExerciseListData.ExerciseItem item = data.items.get(position);
		if (item != null) {
			viewHolder.titleView.setText(item.title);

			String time = DateFormatUtil.formatDate(item.time, "yyyy-MM-dd");
			viewHolder.dateView.setText(time);
			viewHolder.scoreView.setText(TextFormatter.formatText(item.question));
		}

		return view;
	}

}

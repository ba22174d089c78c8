/*
 * Lists Scene names. The selected row is drawn in red with a check mark, and the others in black
 * without it. setSelectedIndex changes the selection and refreshes the list.
 */
package com.yy.android.easyoral.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.datamgr.entity.Scene;

public class SceneAdapter extends BaseListAdapter<Scene> {

	protected String className = getClass().getName();
	/**
	 * Starts at 0, so the first scene is selected until setSelectedIndex moves it.
	 */
	private int selectedIndex;

	public SceneAdapter(Context context) {
		super(context);
	}

	public void setSelectedIndex(int position) {
		// Negative positions and the current selection are ignored without a refresh.
		if (position < 0 || this.selectedIndex == position) {
			return;
		}
		this.selectedIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SceneViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_scene, null);
			holder = new SceneViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.scene_text_view);
			holder.checkView = (ImageView) view.findViewById(R.id.scene_check_view);

			view.setTag(holder);
		} else {
			holder = (SceneViewHolder) view.getTag();
		}

		Scene scene = getItem(position);

		holder.titleView.setText(scene.name);

		// Color and check mark are set in both branches so a recycled row drops the previous row's
		// look.
		if (position == selectedIndex) {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.color_red));
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
			holder.checkView.setVisibility(View.GONE);
		}

		return view;
	}
}

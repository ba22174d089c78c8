/*
 * Builds a vertical detail page from a QuestionDetailInfoData: one row per detail entry, an
 * optional folded block of sample answers, and an optional scene line. Each row's widgets are kept
 * in ViewHolder objects. Later calls use them to pause or release the players and switch answer
 * display without looking views up again. showDetail clears this view and rebuilds it.
 * setPlayerPaused, stopAllPlayers and setAnswerVisible act only on the holders it stored.
 */
package com.yy.android.easyoral.common;

import com.yy.android.easyoral.R;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData;
import com.yy.android.easyoral.datamgr.entity.QuestionDetailInfoData.DetailInfo;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;
import com.yy.android.easyoral.tools.TextFormatter;

public class CommonQuestionDetailView extends LinearLayout {

	Context context;
	private LayoutInflater inflater = null;

	/**
	 * One holder per entry of data.details, in display order; null until showDetail runs.
	 */
	private ViewHolder[] questionItems = null;

	/**
	 * Assigned only when showDetail finds at least one sample; null until then.
	 */
	private ViewHolder[] sampleItems = null;

	public CommonQuestionDetailView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonQuestionDetailView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// Orientation, gravity and background are set in code after the super constructor, so
		// these values win over layout attributes.
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.parseColor("#fff6f6f6"));

	}

	public void showDetail(QuestionDetailInfoData data, String question,
			int themeID, final TaskItem mTaskItem,
			OnClickListener listener_showresult) {

		// Drops rows from any earlier call so repeated calls don't stack them.
		removeAllViews();

		// data.details must be non-null; an empty list adds no question rows.
		questionItems = new ViewHolder[data.details.size()];
		for (int i = 0; i < data.details.size(); i++) {

			final DetailInfo info = data.details.get(i);
			questionItems[i] = new ViewHolder();
			questionItems[i].detailInfo = info;

			// info.name must be non-null. "question" picks the record layout with a time line; any
			// other text uses the preview layout.
			if (info.name.equalsIgnoreCase("question")) {

				// Inflated with a null parent so the row can be added to this view with addView at
				// the end of the loop.
				questionItems[i].rootView = inflater.inflate(
						R.layout.layout_common_recordview_layout, null);

				questionItems[i].timeText = (TextView) questionItems[i].rootView
						.findViewById(R.id.record_time);
				// The time line uses the shared data.pubDate, not the entry, and is hidden when
				// that is empty.
				if (TextUtils.isEmpty(data.pubDate)) {
					questionItems[i].timeText.setVisibility(View.GONE);
				} else {
					questionItems[i].timeText.setVisibility(View.VISIBLE);
					questionItems[i].timeText.setText(getResources().getString(
							R.string.time_display, data.pubDate));
				}

			} else {
				questionItems[i].rootView = inflater.inflate(
						R.layout.layout_common_previewview_layout, null);

			}

			// Both row layouts must contain question_title, question_subtitle, question_player,
			// question_answer and question_duration, because these lookups are shared.
			questionItems[i].titleText = (TextView) questionItems[i].rootView
					.findViewById(R.id.question_title);

			// Capitalises the first letter, e.g. "question" becomes "Q" + "uestion". info.name
			// must be non-empty or substring throws.
			questionItems[i].titleText.setText(Html.fromHtml(getResources()
					.getString(R.string.title_display,
							info.name.substring(0, 1).toUpperCase(),
							info.name.substring(1, info.name.length()))));
			questionItems[i].titleText.setVisibility(View.VISIBLE);

			questionItems[i].subtitleText = (TextView) questionItems[i].rootView
					.findViewById(R.id.question_subtitle);
			// The subtitle shows info.title as text and is hidden when that is empty.
			if (TextUtils.isEmpty(info.title)) {
				questionItems[i].subtitleText.setVisibility(View.GONE);
			} else {
				questionItems[i].subtitleText.setVisibility(View.VISIBLE);
				questionItems[i].subtitleText.setText(info.title);
			}

			questionItems[i].mediaPlayer = (MediaPlayerView) questionItems[i].rootView
					.findViewById(R.id.question_player);
			questionItems[i].mediaPlayer
					.setTitle("\u4e60\u9898\u97f3\u9891");
			// Without audio the player is hidden. With audio, playUrl hands it the URL and enables
			// its seek bar.
			if (TextUtils.isEmpty(info.audioUrl)) {
				questionItems[i].mediaPlayer.setVisibility(View.GONE);
			} else {
				questionItems[i].mediaPlayer.setVisibility(View.VISIBLE);
				questionItems[i].mediaPlayer.playUrl(info.audioUrl);
			}

			questionItems[i].answerText = (TextView) questionItems[i].rootView
					.findViewById(R.id.question_answer);
			questionItems[i].durationText = (TextView) questionItems[i].rootView
					.findViewById(R.id.question_duration);
			// info.content holds the text formatted into durationText. When it is empty, both the text
			// and the answer line stay hidden.
			if (TextUtils.isEmpty(info.content)) {
				questionItems[i].durationText.setVisibility(View.GONE);
				questionItems[i].answerText.setVisibility(View.GONE);
			} else {
				// info.type must be non-null whenever info.content is non-empty. A "Listening" or
				// "directions" entry with audio hides both text views. The same type without audio
				// shows the formatted text.
				if (!TextUtils.isEmpty(info.audioUrl)
						&& (info.type.equalsIgnoreCase("directions") || info.type
								.equalsIgnoreCase("listening"))) {
					questionItems[i].durationText.setVisibility(View.GONE);
					questionItems[i].answerText.setVisibility(View.GONE);
				} else {
					questionItems[i].durationText.setVisibility(View.VISIBLE);
					Spanned durationSource = TextFormatter.format(info.content);
					questionItems[i].durationText.setText(durationSource);

					// Non-question types get a FoldToggle with answerText as the control for
					// durationText, starting expanded. Question types get none, and
					// setAnswerVisible tells rows apart by this null toggle.
					if (!info.type.equalsIgnoreCase("question")) {
						questionItems[i].answerText.setVisibility(View.GONE);
						FoldToggle f = new FoldToggle(
								questionItems[i].answerText,
								questionItems[i].durationText,
								R.drawable.ic_topic_toggle_up,
								R.drawable.ic_topic_toggle_down, "hide", "show");
						f.setExpanded(true);
						f.setFoldListener(new DetailFoldListener(this, info));

						questionItems[i].foldToggle = f;
					} else {
						questionItems[i].answerText.setVisibility(View.GONE);
						questionItems[i].foldToggle = null;
					}
				}
			}

			this.addView(questionItems[i].rootView);
		}

		// The sample block is added only when the array holds at least one sample, and it starts
		// collapsed.
		if (data.samples != null && data.samples.length > 0) {
			LinearLayout sampleLayout = (LinearLayout) inflater.inflate(
					R.layout.layout_common_question_detail_sample, null);

			TextView foldText = (TextView) sampleLayout
					.findViewById(R.id.fold_text);
			LinearLayout listLayout = (LinearLayout) sampleLayout
					.findViewById(R.id.fold_layout);

			// Both labels are the same, so only the two icons show whether the samples are open.
			FoldToggle f = new FoldToggle(foldText, listLayout,
					R.drawable.ic_topic_toggle_up,
					R.drawable.ic_topic_toggle_down, "Sample answer",
					"Sample answer");
			f.setExpanded(false);
			f.setFoldListener(new SampleAnswerFoldListener(this));

			sampleItems = new ViewHolder[data.samples.length];
			for (int i = 0; i < data.samples.length; i++) {

				final DetailInfo info = data.samples[i];
				sampleItems[i] = new ViewHolder();
				sampleItems[i].detailInfo = info;
				sampleItems[i].rootView = inflater.inflate(
						R.layout.common_question_detail_sample_item_layout,
						null);

				sampleItems[i].durationText = (TextView) sampleItems[i].rootView
						.findViewById(R.id.question_duration);
				if (TextUtils.isEmpty(info.content)) {
					sampleItems[i].durationText.setVisibility(View.GONE);
				} else {
					sampleItems[i].durationText.setVisibility(View.VISIBLE);
					Spanned durationSource = TextFormatter.format(info.content);
					sampleItems[i].durationText.setText(durationSource);

				}

				sampleItems[i].mediaPlayer = (MediaPlayerView) sampleItems[i].rootView
						.findViewById(R.id.question_player);
				sampleItems[i].mediaPlayer.setTitle("\u4e60\u9898\u97f3\u9891");
				if (TextUtils.isEmpty(info.audioUrl)) {
					sampleItems[i].mediaPlayer.setVisibility(View.GONE);
				} else {
					sampleItems[i].mediaPlayer.setVisibility(View.VISIBLE);
					sampleItems[i].mediaPlayer.playUrl(info.audioUrl);
				}

				// Sample rows go into the folded list layout, not directly into this view, so the
				// toggle hides them all together.
				listLayout.addView(sampleItems[i].rootView);
			}

			this.addView(sampleLayout);

		}

		// The scene row opens the scene's task list through the given listener.
		if (!TextUtils.isEmpty(data.sceneName)) {
			TextView sceneText = new TextView(context);
			// A fixed id lets callers find the scene line with findViewById.
			sceneText.setId(R.id.scene_text);
			// Padding is in raw pixels, not density-scaled.
			sceneText.setPadding(16, 16, 16, 16);
			sceneText.setText("场景 : " + data.sceneName);
			sceneText.setOnClickListener(listener_showresult);
			addView(sceneText);
		}
	}

	/**
	 * Each player's pause always pauses it. The flag only decides whether that player's seek
	 * listener is told.
	 */
	public void setPlayerPaused(boolean paused) {
		if (questionItems != null) {
			for (ViewHolder vh : questionItems) {
				if (vh.mediaPlayer != null) {
					vh.mediaPlayer.pause(paused);
				}
			}
		}

		if (sampleItems != null) {
			for (final ViewHolder vh : sampleItems) {
				if (vh.mediaPlayer != null) {
					vh.mediaPlayer.pause(paused);
				}
			}
		}
	}

	/**
	 * Release stops each player and tears down its media controller. The rows themselves stay on
	 * screen.
	 */
	public void stopAllPlayers() {
		if (questionItems != null) {
			for (ViewHolder vh : questionItems) {
				if (vh.mediaPlayer != null) {
					vh.mediaPlayer.release();
				}
			}
		}

		if (sampleItems != null) {
			for (final ViewHolder vh : sampleItems) {
				if (vh.mediaPlayer != null) {
					vh.mediaPlayer.release();
				}
			}
		}
	}

	/**
	 * With visible true, question rows hide players that have audio, show answerText and collapse
	 * each toggle. For example, a row with audio but no content loses its player, and with no
	 * toggle and no text the whole row is hidden. A "question" type row with audio and text keeps
	 * its row, because its text stays visible. With visible false every row is shown, players with
	 * audio return, answerText is hidden and toggles are expanded.
	 */
	public void setAnswerVisible(boolean visible) {
		if (questionItems != null) {
			for (ViewHolder vh : questionItems) {
				// Rows whose player lookup returned null are skipped entirely, including their
				// toggle changes.
				if (vh.mediaPlayer != null) {
					if (visible) {
						if (!TextUtils.isEmpty(vh.detailInfo.audioUrl)) {
							if (vh.mediaPlayer.getVisibility() != View.GONE) {
								vh.mediaPlayer.setVisibility(View.GONE);
							}
						}
						if (vh.foldToggle != null) {
							vh.answerText.setVisibility(View.VISIBLE);
							vh.foldToggle.setExpanded(false);
						}

						if (vh.foldToggle == null
								&& vh.mediaPlayer.getVisibility() == View.GONE
								&& vh.durationText.getVisibility() == View.GONE) {
							vh.rootView.setVisibility(View.GONE);
						}
					} else {
						vh.rootView.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(vh.detailInfo.audioUrl)) {
							if (vh.mediaPlayer.getVisibility() != View.VISIBLE) {
								vh.mediaPlayer.setVisibility(View.VISIBLE);
							}
						}

						if (vh.foldToggle != null) {
							vh.answerText.setVisibility(View.GONE);
							vh.foldToggle.setExpanded(true);
						}
					}
				}
			}
		}
		// Sample rows only hide or show their players, and only when they have audio.
		if (sampleItems != null) {
			for (final ViewHolder vh : sampleItems) {

				if (visible) {
					if (!TextUtils.isEmpty(vh.detailInfo.audioUrl)) {
						if (vh.mediaPlayer.getVisibility() != View.GONE) {
							vh.mediaPlayer.setVisibility(View.GONE);
						}
					}
				} else {

					if (!TextUtils.isEmpty(vh.detailInfo.audioUrl)) {
						if (vh.mediaPlayer.getVisibility() != View.VISIBLE) {
							vh.mediaPlayer.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}

	}

}

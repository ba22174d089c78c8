/*
 * Fetches a list and parses it into MyExerciseListData. The byExercise flag, fixed at
 * construction, picks one of two endpoint paths, and both use the same response format.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.MyExerciseListData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 某一类题目下我的答题（byExercise 为 true，从 eid 翻页）或我的点评（从 cid 翻页）
 */
public class MyExerciseListIo extends BaseNetIo<MyExerciseListData> {
    private final boolean byExercise;

    public MyExerciseListIo(Context context, RequestParams params, boolean byExercise, ResultListener<MyExerciseListData> callback) {
        super(context, params, callback);
        this.byExercise = byExercise;
    }

    @Override
    protected String getPath() {
        // The path is chosen from the final flag, so one instance always uses the same endpoint.
        return byExercise ? "toefl/spoken/mine/exercises" : "toefl/spoken/mine/comments";
    }

    @Override
    protected MyExerciseListData parseResponse(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return null;
        }
        MyExerciseListData list = new MyExerciseListData();
        list.count = data.optInt("cnt");
        JSONArray items = data.optJSONArray("data");
        // A missing data array leaves items empty, because the null check sits in the loop
        // condition.
        for (int i = 0; items != null && i < items.length(); i++) {
            // Each element is read as an object. Its fields default to 0 or an empty string when
            // absent.
            JSONObject json = items.optJSONObject(i);
            MyExerciseListData.ExerciseItem item = new MyExerciseListData.ExerciseItem();
            item.id = json.optInt("id");
            item.subjectId = json.optInt("sid");
            item.title = json.optString("title");
            item.question = json.optString("question");
            item.time = json.optInt("time");
            list.items.add(item);
        }
        return list;
    }
}

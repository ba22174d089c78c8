/*
 * Asks the server, through BaseNetIo, for task types with a count for each, and turns the response
 * into a MyExerciseTaskList. The all flag picks one of two server paths, and parseResponse turns
 * each element of the "data" array into one ExerciseTaskItem.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.yy.android.easyoral.datamgr.entity.MyExerciseTaskList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我答过（all 为 true）或点评过的题目类型及其数量
 */
public class MyExerciseTaskListIo extends BaseNetIo<MyExerciseTaskList> {
    /**
     * When true, getPath asks for the exercise tasks; when false, it asks for the comment tasks.
     */
    private final boolean all;

    public MyExerciseTaskListIo(Context context, RequestParams params, boolean all, ResultListener<MyExerciseTaskList> callback) {
        // A null params is replaced by an empty RequestParams, so the base class always gets an
        // object.
        super(context, params == null ? new RequestParams() : params, callback);
        this.all = all;
    }

    @Override
    protected String getPath() {
        return all ? "toefl/spoken/mine/exercise_tasks" : "toefl/spoken/mine/comment_tasks";
    }

    @Override
    protected MyExerciseTaskList parseResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        // A missing or non-array "data" gives null instead of an empty list, so callers must check
        // for null.
        if (data == null) {
            return null;
        }
        MyExerciseTaskList list = new MyExerciseTaskList();
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            MyExerciseTaskList.ExerciseTaskItem item = new MyExerciseTaskList.ExerciseTaskItem();
            // The opt getters give 0 or an empty string when a key is missing, so an item is still
            // added.
            item.taskId = json.optInt("tid");
            item.name = json.optString("name");
            item.num = json.optInt("num");
            list.items.add(item);
        }
        return list;
    }
}

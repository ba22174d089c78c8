/*
 * Fetches the tasks of one scene with a GET and wraps them as a TestTaskData holding one group and
 * one task list. The base class's handleResponse calls parseResponse after the status check, which
 * passes the data array to parseTaskList.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;
import com.yy.android.easyoral.login.LoginManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景列表
 */
public class SceneTaskListIo extends BaseNetIo<TestTaskData> {

    public SceneTaskListIo(Context context, RequestParams params, ResultListener<TestTaskData> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
    @Override
    protected String getPath() {
        return "toefl/spoken/subject/list_by_scene";
    }

    /**
     * Decided at each call from LoginManager. Logged-out users skip the ticket step instead of
     * setting off a ticket refresh, and logged-in users get the ticket parameter.
     */
    @Override
    protected boolean needsLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * groups and taskLists stay index-aligned: the single new TaskGroup sits at index 0 beside the
     * list of every parsed item, kept in array order.
     */
    private TestTaskData parseTaskList(JSONArray data) throws JSONException {
        TestTaskData res = new TestTaskData();
        ArrayList<TaskItem> taskList = new ArrayList<TaskItem>();
        for (int i = 0; data != null && i < data.length(); i++) {
            taskList.add(parseTaskItem((JSONObject) data.get(i)));
        }
        TaskGroup group = new TaskGroup();
        res.groups.add(group);
        res.taskLists.add(taskList);
        return res;
    }

    /**
     * checked is true only when is_exercise is exactly 1. The other fields are copied with
     * JsonUtils opt reads.
     */
    private TaskItem parseTaskItem(JSONObject object) {
        TaskItem t = new TaskItem();
        t.id = JsonUtils.optInt(object,"sid");
        t.title = JsonUtils.optString(object,"title");
        t.type = JsonUtils.optString(object,"type_name");
        t.tpoName = JsonUtils.optString(object,"tpo_name");
        t.checked = JsonUtils.optInt(object,"is_exercise") == 1;
        t.addrName = JsonUtils.optString(object,"addr_name");
        t.pubDate = JsonUtils.optString(object,"pub_date");
        return t;
    }

    @Override
    protected TestTaskData parseResponse(JSONObject json) {
        return parseTaskData(json);
    }

    protected TestTaskData parseTaskData(JSONObject dataobj) {
        TestTaskData taskData = null;
        try {
            // A missing "data" array gives one empty list.
            taskData = parseTaskList(JsonUtils.optJSONArray(dataobj, "data"));
        } catch (JSONException e) {
            // Falls back to the base parser, which returns null, so handleResponse reports the
            // -1003 parse error.
            taskData = super.parseResponse(dataobj);
        }
        return taskData;
    }
}

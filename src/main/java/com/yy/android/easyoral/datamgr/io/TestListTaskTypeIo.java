/*
 * Loads the TPO task list with a GET and builds a TestTaskData with one TaskGroup per category in
 * the reply's data array. Each group and its task list are appended together, so groups and
 * taskLists stay index-aligned. Each taskLists entry is the same list object as that group's
 * tasks. A ticket is sent only while the user is logged in.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;
import com.yy.android.easyoral.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: TestListTaskTypeIo.java
 *
 * 任务列表
 */
public class TestListTaskTypeIo extends BaseNetIo<TestTaskData> {

    public TestListTaskTypeIo(Context context, RequestParams params, ResultListener<TestTaskData> callback) {
        super(context, params, callback);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
    @Override
    protected String getPath() {
        return "toefl/spoken/subject/list_tpo";
    }

    /**
     * Read at each load, so a login or logout between loads changes whether loadChecked asks for a
     * ticket.
     */
    @Override
    protected boolean needsLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    private TestTaskData parseCategories(JSONArray categories) throws JSONException {
        TestTaskData data = new TestTaskData();
        for(int i = 0; i < categories.length(); i++) {
            TaskGroup group = parseCategory((JSONObject)categories.get(i));
            data.groups.add(group);
            data.taskLists.add(group.tasks);
        }
        return data;
    }

    /**
     * category_id and category_name are required: getInt or getString throws JSONException when
     * either is absent, and the whole parse then ends as null. Problems in items are caught here
     * instead, so a bad or absent items array keeps whatever tasks were parsed before the failure.
     */
    private TaskGroup parseCategory(JSONObject json) throws JSONException {

        TaskGroup group = new TaskGroup();

        group.id = json.getInt("category_id");
        group.name = json.getString("category_name");

        try {
            JSONArray items = json.getJSONArray("items");
            for(int i = 0; i < items.length(); i++) {
                group.tasks.add(parseTaskItem((JSONObject)items.get(i)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return group;
    }

    /**
     * checked is true only when is_exercise is exactly 1, the same mapping as in SceneTaskListIo.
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
            // data must be an array. Otherwise the base parser's null makes handleResponse report
            // -1003.
            taskData = parseCategories(dataobj.getJSONArray("data"));

        } catch (JSONException e) {
            taskData = super.parseResponse(dataobj);
        }
        return taskData;
    }
}

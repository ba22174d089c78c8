/*
 * Fetches a dated question list and returns it as a TestTaskData grouped by category. The
 * constructor's testType picks the endpoint and is copied into the result. parseTaskList requires
 * "data" to be an object. parseTestTask reads the date and each entry of "list", and parseCategory
 * builds a TaskGroup whose tasks come from parseTaskItem.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.TaskGroup;
import com.yy.android.easyoral.datamgr.entity.TestTaskData;
import com.yy.android.easyoral.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListByDateTypeIo extends BaseNetIo {
	
	private int testType;

	public QuestionListByDateTypeIo(Context context,
									RequestParams requestParams,
									int testType,
									ResultListener<TestTaskData> callback) {
		super(context, requestParams, callback);
		this.testType = testType;
	}
	
	@Override
	protected String getPath() {
		// Only a testType of exactly 103 selects list_kthy; any other value, such as 0 or 104,
		// uses list_jjyc.
		if (testType == 103) {
			return "toefl/spoken/subject/list_kthy";
		}
		else {
			return "toefl/spoken/subject/list_jjyc";
		}
	}
	
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseTaskList(response);
	}
	
	protected TestTaskData parseTaskList(JSONObject response) {
		try {
			JSONObject jsonData = response.getJSONObject("data");
			return parseTestTask(jsonData);
		} catch (JSONException e) {
			// Reached when "data" is missing or not an object, or when an element of "list" cannot
			// be read.
			return (TestTaskData)super.parseResponse(response);
		}
	}
	
    private TestTaskData parseTestTask(JSONObject jsonData) throws JSONException {
		TestTaskData testTask = new TestTaskData();
        testTask.testType = testType;
		testTask.date = JsonUtils.optString(jsonData, "date_month");
		// date_month 为空时改用 date_line 字段
		if (TextUtils.isEmpty(testTask.date)) {
			testTask.date = JsonUtils.optString(jsonData, "date_line");
		}

        JSONArray jsonList = JsonUtils.optJSONArray(jsonData, "list");
        // A missing "list" leaves the groups empty.
        for (int i = 0; jsonList != null && i < jsonList.length(); i++) {
        	// Each element of "list" must be a JSON object; parseCategory always returns a group,
        	// so every element is added.
        	TaskGroup taskGroup = parseCategory((JSONObject) jsonList.get(i));
        	testTask.groups.add(taskGroup);
        	// The group's own tasks list is added here, so taskLists.get(i) and
        	// groups.get(i).tasks refer to the same list and both see the same items.
        	testTask.taskLists.add(taskGroup.tasks);
        }

	    return testTask;
	}
    
    private TaskGroup parseCategory(JSONObject jsonObj) {
    	TaskGroup taskGroup = new TaskGroup();
        taskGroup.id = JsonUtils.optInt(jsonObj, "category_id");
        taskGroup.name = JsonUtils.optString(jsonObj, "category_name");

        JSONArray jsonItemList;
        try {
        	jsonItemList = JsonUtils.optJSONArray(jsonObj, "items");
        	// If "items" is missing and optJSONArray gives null, length() throws and the broad
        	// catch leaves the group with no tasks. If a later item fails, the tasks already added
        	// are kept.
        	for (int i = 0; i < jsonItemList.length(); i++) {
        		taskGroup.tasks.add(parseTaskItem((JSONObject) jsonItemList.get(i)));
        	}
        } catch (Exception exp) {
        	exp.printStackTrace();
        }
        
        return taskGroup;
    }
    
    private TestTaskData.TaskItem parseTaskItem(JSONObject jsonItem) {
    	TestTaskData.TaskItem taskItem = new TestTaskData.TaskItem();
    	
    	taskItem.id = JsonUtils.optInt(jsonItem, "sid");
    	taskItem.sn = JsonUtils.optString(jsonItem, "sn");
    	taskItem.title = JsonUtils.optString(jsonItem, "title");
    	taskItem.type = JsonUtils.optString(jsonItem, "type_name");
    	taskItem.tpoName = JsonUtils.optString(jsonItem, "tpo_name");
    	// checked is true only when is_exercise is exactly 1.
    	taskItem.checked = JsonUtils.optInt(jsonItem, "is_exercise") == 1;
    	taskItem.cnameLevel2 = JsonUtils.optString(jsonItem, "cname_level2");
    	taskItem.addrName = JsonUtils.optString(jsonItem, "addr_name");
    	taskItem.pubDate = JsonUtils.optString(jsonItem, "pub_date");
    	
    	return taskItem;
    }
	
	@Override
	protected boolean needsLogin() {
		// The request asks for login only when the user is currently logged in.
		return LoginManager.getInstance().isLoggedIn();
	}
	
}

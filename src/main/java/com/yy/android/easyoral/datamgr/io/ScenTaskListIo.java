/*
 * Fetches speaking subjects grouped by scene with a GET request and turns the response's data
 * array into a list of TaskItem objects. The overridden hooks supply the path, method and login
 * flag, and parseResponse hands the JSON to parseTaskList, which walks the data array through
 * parseTaskItems and then parseTaskItem.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.json.JsonParser;
import com.yy.android.easyoral.datamgr.entity.TestTaskData.TaskItem;
import com.yy.android.easyoral.login.LoginManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenTaskListIo extends BaseDataIo {

	public ScenTaskListIo(Context context, RequestParams params, IoCallback callback) {
		super(context, params, callback);
	}

	@Override
	protected String getApiPath() {
		return "toefl/spoken/subject/list_by_scene";
	}

	@Override
	protected boolean requiresLogin() {
		// The answer follows the current login state, so it can differ from one call to the next.
		return LoginManager.getInstance().isLoggedIn();
	}

	@Override
	protected Object parseResponse(JSONObject json) {
		return parseTaskList(json);
	}
	
	private ArrayList<TaskItem> parseTaskItems(JSONArray jbs) throws JSONException {
		// The list keeps the array's order, and an empty array yields an empty list.
		ArrayList<TaskItem> tasks = new ArrayList<TaskItem>();
		for (int i = 0; i < jbs.length(); i++) {
			// Each element is cast to JSONObject; an element of another type throws
			// ClassCastException, which parseTaskList does not catch.
			TaskItem taskItem = parseTaskItem((JSONObject) (jbs.get(i)));
			tasks.add(taskItem);
		}
		return tasks;
	}

	private TaskItem parseTaskItem(JSONObject jb) {
		TaskItem taskItem = new TaskItem();
		taskItem.sid = JsonParser.getInt(jb, "sid");
		taskItem.title = JsonParser.getString(jb, "title");
		taskItem.typeName = JsonParser.getString(jb, "type_name");
		// Only the value 1 marks an exercise; 0 or any other number gives false.
		taskItem.isExercise = JsonParser.getInt(jb, "is_exercise") == 1;
		taskItem.addrName = JsonParser.getString(jb, "addr_name");
		taskItem.pubDate = JsonParser.getString(jb, "pub_date");
		
		return taskItem;
	}
	
	@Override
	protected String getHttpMethod() {
		return "GET";
	}
	
	protected ArrayList<TaskItem> parseTaskList(JSONObject jb) {
		ArrayList<TaskItem> taskList = null;
		try {
			taskList = parseTaskItems(JsonParser.getJsonArray(jb, "data"));
		} catch (JSONException e) {
			// fall back to the base class parsing when the data array cannot be read
			taskList = (ArrayList<TaskItem>) super.parseResponse(jb);
		}

		return taskList;
	}

}

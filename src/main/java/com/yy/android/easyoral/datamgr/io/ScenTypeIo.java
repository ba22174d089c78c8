/*
 * Fetches every scene from "toefl/spoken/subject/list_all_yc_scenes" with a GET request and
 * returns them as a list of Scene, each carrying an id from "tag_id" and a name from "scene_name".
 * parseSceneList reads "data" as an optional array and hands it to parseScenes, which walks it and
 * calls parseScene for each element.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.Scene;
import com.yy.android.easyoral.login.LoginManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenTypeIo extends BaseNetIo {
	public ScenTypeIo(Context context, RequestParams requestParams, ResultListener callback) {
		super(context, requestParams, callback);
	}
	
	@Override
	protected String getMethod() {
		return "GET";
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/subject/list_all_yc_scenes";
	}
		
	@Override
	protected Object parseResponse(JSONObject response) {
		return parseSceneList(response);
	}
		
    private  ArrayList<Scene> parseScenes(JSONArray jsonSceneList) throws JSONException {
    	ArrayList<Scene> sceneList = new ArrayList<Scene>();
    	// The null check in the loop condition yields an empty list when the array is absent.
    	for (int i = 0; jsonSceneList != null && i < jsonSceneList.length(); i++) { 
    		// Every element is added with no filtering, and each must be a JSON object for the
    		// cast to succeed.
    		sceneList.add(parseScene((JSONObject) jsonSceneList.get(i)));
	    }
	    return sceneList;
    }
    
    private  Scene parseScene(JSONObject jsonScene) {
    	Scene scene = new Scene();
    	scene.id = JsonUtils.optIntFromString(jsonScene, "tag_id");
    	scene.name = JsonUtils.optString(jsonScene, "scene_name");
	    return scene;
    }
	
	protected ArrayList<Scene> parseSceneList(JSONObject response) {
		try {
			JSONArray jsonScenArry = JsonUtils.optJSONArray(response, "data");
			// A missing "data" gives an empty list.
			return parseScenes(jsonScenArry);
		} catch (JSONException e) {
			// Only a failing get(i) inside parseScenes reaches this fallback to the base parser.
			return (ArrayList<Scene>)super.parseResponse(response);
		}
	}
	

	@Override
	protected boolean needsLogin() {
		// The request asks for login only while the user is currently logged in.
		return LoginManager.getInstance().isLoggedIn();
	}
}

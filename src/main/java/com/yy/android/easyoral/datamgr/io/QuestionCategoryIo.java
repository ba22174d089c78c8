/*
 * Loads the question category list from a local cache file and from
 * "toefl/spoken/subject/category", passing each parsed QuestionCategoryData to the same listener.
 * load first delivers any cached reply through deliverResponse, which marks hasCachedResult. It
 * stops there when the device has no network, and otherwise asks the base class to fetch unless a
 * login is in progress. handleResponse starts a JsonCacheWriter thread with the fresh reply and
 * then parses it. As a result, a caller can receive onSuccess twice, cached data first and network
 * data second.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.ProcessApplication;
import com.yy.android.easyoral.common.config.AppPaths;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.QuestionCategoryData;
import com.yy.android.easyoral.login.LoginManager;
import com.yy.android.easyoral.tools.DeviceInfoUtils;
import com.yy.android.easyoral.tools.file.CacheWriter;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCategoryIo extends BaseNetIo<QuestionCategoryData> {
	/**
	 * Holds the same callback passed to the base constructor, so the overrides below can report to
	 * it directly.
	 */
	protected ResultListener<QuestionCategoryData> listener = null;

    /**
     * Becomes true once cached data has reached the listener; handleResponse uses it to suppress a
     * parse error report.
     */
    private boolean hasCachedResult = false;

	public QuestionCategoryIo(Context context,
							  RequestParams requestParams,
							  ResultListener<QuestionCategoryData> callback) {
		super(context, requestParams, callback);
		this.listener = callback;
	}
	
	@Override
	protected String getPath() {
		return "toefl/spoken/subject/category";
	}


    @Override
    protected boolean needsLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    @Override
    public void load() {
        if (CacheWriter.exists(AppPaths.questionCategoryCachePath)) {
            byte[] bytes = CacheWriter.read(AppPaths.questionCategoryCachePath);
            String text = null;
            try {
                // If decoding fails, text stays null and the empty check below skips the cache.
                text = new String(bytes,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(text)) {
                try {
                    // A malformed cache throws JSONException and falls through to the network
                    // request instead of returning.
                    deliverResponse(new JSONObject(text));
                    // 没有网络时只使用缓存数据
                    if (!DeviceInfoUtils.hasNetwork(ProcessApplication.getAppContext())) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // While a login is in progress no request is sent, so without a usable cache the listener
        // hears nothing from this call.
        if (!LoginManager.getInstance().isLoggingIn()) {
            super.load();
        }
    }

    /**
     * Gives code outside this instance a way to call the private saveCache with raw reply bytes.
     */
    static void saveCache(QuestionCategoryIo io, byte[] bytes) {
        io.saveCache(bytes);
    }

    private void saveCache(byte[] bytes) {
        CacheWriter.truncate(AppPaths.questionCategoryCachePath, 0);
        CacheWriter.write(AppPaths.questionCategoryCachePath, bytes);
    }

	@Override
	protected void handleResponse(JSONObject response) {
		// When checkResponse rejects the reply, nothing is cached and the listener is not called
		// from here.
		if (!super.checkResponse(listener, response))
			return;
        // The reply is handed to a separate thread so the cache write does not hold up parsing and
        // the listener callback.
        new Thread(new JsonCacheWriter(this, response)).start();
        try {
            listener.onSuccess(parseCategories(response.getJSONArray("data")));
        } catch (JSONException e) {
            e.printStackTrace();
            // Error -1003 is reported only when no cached data was delivered earlier; otherwise
            // the listener keeps the cached result silently.
            if (!hasCachedResult) {
                listener.onFailure(-1003, "数据解析错误，请重试");
            }
        }
	}

    public void deliverResponse(JSONObject response) {
        if (!super.checkResponse(listener, response))
            return;
        try {
            listener.onSuccess(parseCategories(response.getJSONArray("data")));
            // Set only after onSuccess returns, so a cache that fails to parse does not count as
            // delivered.
            hasCachedResult = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
	protected void onError(int errorNo, String errorMsg) {
		// Unlike the other paths, this one tolerates a null listener.
		if (listener != null)
			listener.onFailure(errorNo, errorMsg);
	}

    private QuestionCategoryData parseCategories(JSONArray jsonDatas) throws JSONException {
        QuestionCategoryData categoryData = new QuestionCategoryData();
        for (int i = 0; i < jsonDatas.length(); i++) {
        	JSONObject jsonDataObj = (JSONObject) jsonDatas.get(i);
        	QuestionCategoryData.QuestionCategory category = parseCategory(jsonDataObj);
        	if (category != null)
        		categoryData.categories.add(category);
        }
        return categoryData;
    }

    private QuestionCategoryData.QuestionCategory parseCategory(JSONObject jsonCategory) {
        QuestionCategoryData.QuestionCategory category = new QuestionCategoryData.QuestionCategory();

        category.id = JsonUtils.optInt(jsonCategory, "category_id");
        category.name = JsonUtils.optString(jsonCategory, "category_name");
        // mobileName and extraInfo are set only when their keys are present, so they keep their
        // defaults otherwise.
        if (jsonCategory.has("mobilename"))
            category.mobileName = JsonUtils.optString(jsonCategory, "mobilename");
        category.iconUrl = JsonUtils.optString(jsonCategory, "icon");
        category.show = JsonUtils.optInt(jsonCategory, "show");
        category.desc = JsonUtils.optString(jsonCategory, "tips");
        category.finishedCount = JsonUtils.optInt(jsonCategory, "my_cnt");
        category.totalCount = JsonUtils.optInt(jsonCategory, "sub_cnt");
        if (jsonCategory.has("rc_day"))
            category.extraInfo = JsonUtils.optString(jsonCategory, "rc_day");
        return category;
    }
}

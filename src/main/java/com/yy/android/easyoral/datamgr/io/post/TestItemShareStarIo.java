/*
 * POST to item/shareStar that turns the reply's "data" object into a TestItemShareStarResult of
 * three integers. The only constructor passes null context, params and callback to BaseNetIo.
 */
package com.yy.android.easyoral.datamgr.io.post;

import com.yy.android.easyoral.datamgr.entity.TestItemShareStarResult;
import com.yy.android.easyoral.datamgr.io.BaseNetIo;

import org.json.JSONException;
import org.json.JSONObject;

public class TestItemShareStarIo extends
        BaseNetIo {
    @Override
    protected Object parseResponse(JSONObject paramJSONObject) {
        return parseShareStarResult(paramJSONObject);
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    protected TestItemShareStarResult parseShareStarResult(
            JSONObject paramJSONObject) {
        TestItemShareStarResult localData;
        try {
            JSONObject localJSONObject = paramJSONObject
                    .getJSONObject("data");
            localData = parseShareStar(localJSONObject);
        } catch (JSONException localJSONException) {
            localData = (TestItemShareStarResult) super
                    .parseResponse(paramJSONObject);
        }
        return localData;
    }

    @Override
    protected String getPath() {
        return "item/shareStar";
    }

    private TestItemShareStarResult parseShareStar(
            JSONObject paramJSONObject) throws JSONException {
        TestItemShareStarResult localData = new TestItemShareStarResult();
        // getInt throws JSONException when a key is missing or not numeric, and
        // parseShareStarResult catches it. So one bad field discards the whole object, and the
        // base parser runs instead.
        localData.starCount = paramJSONObject.getInt("uid");
        localData.myStar = paramJSONObject.getInt("shrid");
        localData.total = paramJSONObject.getInt("star");
        return localData;
    }

    /**
     * Protected, so only subclasses or classes in this package create it; it supplies no context,
     * params or callback.
     */
    protected TestItemShareStarIo() {
        super(null, null, null);
    }
}

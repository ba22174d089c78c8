/*
 * Supplies the HTTP layer with a BaseNetIo's request details. These are the query string built
 * from the io's params, a body entity from BaseNetIo.createEntity, the io's method, and a URL that
 * combines the base address with the io's path.
 */
package com.yy.android.easyoral.datamgr.io;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.yy.android.easyoral.common.http.RequestInfo;

import org.apache.http.HttpEntity;

class RequestSpec implements RequestInfo {
    final BaseNetIo io;

    /** 服务器地址；设置 easyoral.api 可指向本机的服务器 */
    static final String BASE_URL = "https://api.example/v2/";

    RequestSpec(BaseNetIo io) {
        this.io = io;
    }

    @Override
    public String getQuery() {
        // addCommonParams runs before io.params is serialised, so whatever it adds is part of the
        // query string.
        io.addCommonParams();
        // getParamString 不公开：取带 "?" 的查询串后去掉 "?"
        String qstr = AsyncHttpClient.getUrlWithQueryString(false, "", io.params).replaceFirst("^\\?", "");
        // Example: params holding a=1 give "?a=1", the prefix is stripped and then restored, and
        // the result is "?a=1". With no params the result is "".
        String str = "";
        if (!TextUtils.isEmpty(qstr)) {
            str = str + "?" + qstr;
        }
        return str;
    }

    @Override
    public HttpEntity getEntity() {
        return BaseNetIo.createEntity(this.io,
                this.io.params);
    }

    @Override
    public String getUrl() {
        return BaseNetIo.resolveUrl(
                System.getProperty("easyoral.api", BASE_URL), io.getPath());
    }

    @Override
    public String getMethod() {
        return io.getMethod();
    }
}

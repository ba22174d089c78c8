package com.yy.android.easyoral.datamgr.io;

import android.text.TextUtils;

import com.yy.android.easyoral.common.http.HttpRequest;

import org.apache.http.HttpEntity;

/**
 * Adapts the owning io to the HttpRequest shape the requester consumes.
 */
class RequestSpec implements HttpRequest {
    final BaseNetIo io;

    RequestSpec(BaseNetIo paramBaseNetIo) {
        this.io = paramBaseNetIo;
    }

    @Override
    public String getQuery() {
        // Common params are added on every call, so calling getQuery twice adds them again to the
        // same params.
        io.addCommonParams();
        String qstr = io.params.getParamString();
        String str = "";
        // With no parameters the query is empty rather than a bare "?".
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
        // Paths returned by io classes are relative to this base URL.
        return BaseNetIo.resolveUrl(
                "https://api.example/v2/", io.getPath());
    }

    @Override
    public String getMethod() {
        return io.getMethod();
    }
}

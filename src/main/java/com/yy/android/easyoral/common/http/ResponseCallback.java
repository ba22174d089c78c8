/*
 * Receives an HttpRequester outcome: non-success status, successful body, or final exception.
 */
package com.yy.android.easyoral.common.http;

public interface ResponseCallback<T> {
    void onFailure(int status);

    void onSuccess(int status, byte[] body);

    void onError(Exception e);
}

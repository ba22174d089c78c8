/*
 * Callback for a request's outcome: the parsed result of type T, or an error code with a message.
 */
package com.yy.android.easyoral.datamgr.io;

public abstract interface ResultListener<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(int errorCode, String message);
}

/*
 * Decides whether a retry is allowed; LoadingClickListener asks it before retrying.
 */
package com.yy.android.easyoral.common;

public interface RetryCondition {
    boolean canRetry();
}

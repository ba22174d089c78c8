/*
 * Lets the host act on a row's more or delete action by index.
 */
package com.yy.android.easyoral.a.questionshare;

public interface ItemActionCallback {
    void onItemMore(int position);
    void onItemDelete(int position);
}

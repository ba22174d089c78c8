/*
 * Holder type declared with no fields, so it caches no views.
 */
package com.yy.android.easyoral.adapter;

class EmptyHolder {
}

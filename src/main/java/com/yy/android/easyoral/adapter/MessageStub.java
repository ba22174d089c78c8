/*
 * An empty package-private class with no fields or methods.
 */
package com.yy.android.easyoral.adapter;

class MessageStub {
}

/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.yy.android.easyoral.a.questionshare;

class EmptyStub {
}

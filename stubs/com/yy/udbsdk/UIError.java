// Stand-in for the maker's UDB sign-in SDK (a sign-in service, not rebuilt): an error reported to a UIListener.
package com.yy.udbsdk;

public class UIError {
    public int errorCode;

    public UIError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "UIError " + errorCode;
    }
}

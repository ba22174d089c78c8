// Stand-in for the maker's UDB sign-in SDK (a sign-in service, not rebuilt): the listener its UI calls report to.
package com.yy.udbsdk;

import android.os.Bundle;

public interface UIListener {
    void onError(UIError error);

    void onDone(Bundle args);

    void onCancel();
}

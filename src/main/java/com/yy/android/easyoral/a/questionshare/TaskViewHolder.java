/*
 * Holds a task row's text view, cached as the row's tag by TaskAdapter.
 */
package com.yy.android.easyoral.a.questionshare;

import android.widget.TextView;

class TaskViewHolder {
    TextView text;
}

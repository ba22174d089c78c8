/*
 * Edits the user's display name: the current name arrives as the "name" extra and prefills a
 * filtered input. The save button validates the input and calls saveName, which sends the name
 * through DataManager with NameChangeCallback. The saving flag is set by the save listener and
 * cleared by the callback. While it is set, the back key and the cancel button refuse to leave.
 */
package com.yy.android.easyoral.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.yy.android.easyoral.R;
import com.yy.android.easyoral.common.activity.delegate.DelegateActivity;
import com.yy.android.easyoral.common.util.NameInputFilter;
import com.yy.android.easyoral.common.util.ToastUtils;
import com.yy.android.easyoral.datamgr.DataManager;

public class MyNameSettingActivity extends DelegateActivity {

    EditText nameInput;
    String originalName;
    boolean saving = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_name_setting_layout);

        getTitleBar().setTitle("姓名");
        getPageStat().setPageName("设置姓名");
        originalName = getIntent().getStringExtra("name");
        nameInput = (EditText) findViewById(R.id.name_input);
        nameInput.setFilters(new InputFilter[]{new NameInputFilter(nameInput)});
        nameInput.setText(originalName);
        getTitleBar().setRightTextVisible(true);
        getTitleBar().setRightText("保存");
        getTitleBar().setOnRightClickListener(new NameSaveClickListener(this));
        getTitleBar().setOnLeftClickListener(new NameCancelClickListener(this));
    }

    final void saveName(final String name) {
        DataManager.getInstance().getSettingInfo(this, name, new NameChangeCallback(this, name));
    }

    /**
     * Returns true and shows a wait toast while a save is in flight; callers treat true as a
     * reason to ignore the exit request.
     */
    final boolean rejectIfSaving() {
        if (saving) {
            ToastUtils.showToast("修改姓名中，请稍候");
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen stays open until the callback
            // clears saving.
            if (rejectIfSaving()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            // The delete button only clears the field; clicks with any other id are ignored.
            case R.id.delete_btn :
                nameInput.setText("");
                break;
        }
    }
}

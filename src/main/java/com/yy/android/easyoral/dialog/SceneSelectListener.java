package com.yy.android.easyoral.dialog;

import com.yy.android.easyoral.datamgr.entity.Scene;

public interface SceneSelectListener {
	void onSceneSelected(Scene s);
}

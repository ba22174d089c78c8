package com.yy.android.easyoral;

/**
 * 应用资源ID
 * 
 */
public final class R {

}

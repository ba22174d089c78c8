/*
 * A scene, as an id and a name.
 */
package com.yy.android.easyoral.datamgr.entity;

public class Scene {
    public int id;
    public String name;
}

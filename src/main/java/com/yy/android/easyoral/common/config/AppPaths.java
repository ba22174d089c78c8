/*
 * Static holder of file paths, filled by init. Data goes in internal files and the question
 * category cache in the cache directory. The image, avatar and record folders go under external
 * app storage.
 */
package com.yy.android.easyoral.common.config;

import android.content.Context;

import java.io.File;

/**
 * 应用的文件路径，在 ProcessApplication 启动时由 init 设定
 */
public class AppPaths {
    public static String dataDir;
    public static String questionCategoryCachePath;
    public static String imageDir;
    public static String captureImagePath;
    public static String avatarDir;
    public static String avatarPath;
    public static String recordDir;

    public static void init(Context context) {
        File root = context.getExternalFilesDir(null);
        // External storage can be unavailable; then the image, avatar and record folders fall back
        // to internal files.
        if (root == null) {
            root = context.getFilesDir();
        }
        dataDir = context.getFilesDir().getAbsolutePath();
        questionCategoryCachePath = new File(context.getCacheDir(), "question_category.json").getAbsolutePath();
        imageDir = new File(root, "image").getAbsolutePath();
        captureImagePath = new File(imageDir, "capture.jpg").getAbsolutePath();
        avatarDir = new File(root, "avatar").getAbsolutePath();
        avatarPath = new File(avatarDir, "avatar.png").getAbsolutePath();
        recordDir = new File(root, "record").getAbsolutePath();
        // The mkdirs results are ignored, and an existing folder is left as it is.
        new File(dataDir).mkdirs();
        new File(imageDir).mkdirs();
        new File(avatarDir).mkdirs();
        new File(recordDir).mkdirs();
    }
}

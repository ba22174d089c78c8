/*
 * Draws a bitmap into a circle on a new square, transparent ARGB_8888 bitmap.
 */
package com.yy.android.easyoral.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtil {

    /** 裁成圆形的头像 */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // The side is the shorter edge, so a 200×120 image gives a 120×120 result with a circle of
        // radius 60.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no shader matrix the source is drawn unscaled from its top-left corner, so a
        // non-square image keeps its top-left square, not its center.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}

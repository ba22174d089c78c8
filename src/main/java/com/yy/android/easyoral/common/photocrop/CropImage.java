/*
 * Activity that decodes the image at the launching intent's data URI and shows it. On save it
 * returns a centre crop matching the aspectX:aspectY extras, scaled to outputX by outputY.
 * Discarding, or failing to decode, ends with RESULT_CANCELED. The bitmap decoded in onCreate is
 * kept in source and read again by crop.
 */
package com.yy.android.easyoral.common.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.yy.android.easyoral.R;

import java.io.InputStream;

/**
 * 裁剪图片：按 aspectX:aspectY 取图片中间的一块，缩放到 outputX x outputY，
 * 保存时以 action "inline-data" 和 extra "data" 返回
 */
public class CropImage extends Activity implements View.OnClickListener {
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        try {
            // Any failure while opening or decoding, and a null decode result, cancels before the
            // buttons are wired.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            source = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            source = null;
        }
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(source);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.discard).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            Intent result = new Intent("inline-data");
            // The cropped bitmap travels as a Parcelable extra of the result intent.
            result.putExtra("data", crop());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop() {
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);
        int width = source.getWidth();
        int height = source.getHeight();
        // Cross-multiplying compares width/height with aspectX/aspectY without fractions, and the
        // wider side is trimmed. For example, a 400x300 image at 1:1 keeps 300x300 from x offset
        // 50. Both aspect values are divisors here, so they must be non-zero.
        if (width * aspectY > height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        // Without outputX or outputY, the crop keeps its own size on that axis.
        int outputX = intent.getIntExtra("outputX", width);
        int outputY = intent.getIntExtra("outputY", height);
        return Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
    }
}

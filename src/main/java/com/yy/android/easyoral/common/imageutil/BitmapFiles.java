/*
 * Reads, shrinks and writes bitmap files. downsampleToFile first reads only the image bounds and
 * picks a power-of-two sample size that brings the longer side to about 1024 pixels. It then
 * decodes at that size, re-encodes at quality 100 and writes the result over dstPath with
 * copyStreamToFile. Images that need no sampling are left untouched. loadBitmapSafe delegates to
 * BitmapUtils, and saveBitmap compresses a bitmap straight to a path.
 */
package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapFiles {
	/**
	 * 下采样Bitmap
	 */
	public static String downsampleToFile (String filePath, String dstPath, Bitmap.CompressFormat bmpFormate) {
		// Returns dstPath unchanged when no sampling is needed or an exception is caught, and the
		// empty string when the sampled decode returns null.
		try {
			int MAX_XLARGE_WIDTH = 1024;
			int MAX_XLARGE_HEIGHT = 1024;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
			// sample size
			int xsize;
			if (options.outHeight > options.outWidth) {
				// Example: 3000x2000 gives round(3000/1024)=3, raised below to the power of two 4.
				xsize = Math.round((float) options.outHeight / MAX_XLARGE_HEIGHT);
			} else {
				// Example: 1500x800 gives round(1500/1024) = 1, which the next check raises to 2.
				xsize = Math.round((float) options.outWidth / MAX_XLARGE_WIDTH);
			}
			// A longer side under 512 pixels rounds to 0, which would be an invalid divisor below.
			if (xsize == 0) {
				xsize = 1;
			}
			// round up if still too large
			if (options.outWidth / xsize > MAX_XLARGE_WIDTH
					|| options.outHeight / xsize > MAX_XLARGE_HEIGHT) {
				xsize = xsize + 1;
			}
			// The decoder rounds a sample size down to a power of two, so the next one up is used.
			if (Integer.bitCount(xsize) != 1) {
				// Example: 3 becomes highestOneBit 2 shifted left, which is 4; 5 becomes 8.
				xsize = Integer.highestOneBit(xsize) << 1;
			}
			if (xsize > 1) {
				options.inSampleSize = xsize;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(filePath, options);
				if (bitmap == null) {
					dstPath = "";
				} else {
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// The compressed bytes are held in memory, so the bitmap can be recycled and
					// dstPath may be the same file as filePath.
					bitmap.compress(bmpFormate, 100, stream);
					InputStream is = new ByteArrayInputStream(stream.toByteArray());
					bitmap.recycle();
					copyStreamToFile(new File(dstPath), is);
				}
			} else if(bitmap != null  && !bitmap.isRecycled()){
				bitmap.recycle ();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	return dstPath;
	}
	/**
	 * Copies in 4096-byte chunks and overwrites the file. Both streams are closed on every path.
	 * Returns false if opening, reading or writing throws, including when is is null.
	 */
	public static boolean copyStreamToFile (File file, InputStream is) {
		boolean success = true;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}
	
	/**
	 * 安全的加载Bitmap文件
	 * 没有就返回1*1像素图片
	 * @param filePath
	 * @return
	 */
	public static Bitmap loadBitmapSafe (String filePath) {
		// Returns null only for an empty path; any other failure gives a 1x1 blank.
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		Bitmap bitmap = BitmapUtils.loadBitmapOrBlank (filePath);
		return bitmap;
	}
	
	
	/**
	 * 	保存Bitmap到文件
	 */
	public static boolean saveBitmap(Bitmap bm, String path, Bitmap.CompressFormat format) {
		boolean success;
		FileOutputStream fos;
		// Returns false for a null bitmap, an empty path, a file that cannot be opened, or a
		// failed close. The boolean from compress is ignored, so success only means no exception
		// was thrown.
		if (bm != null && !TextUtils.isEmpty(path)) {
			fos = null;
			success = false;
			try {
				fos = new FileOutputStream(path);
				bm.compress(format, 100, fos);
				success = true;
			} catch (FileNotFoundException ex) {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						// do nothing here
					}
				}
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						return false;
					}
				}
			}
		} else {
			success = false;
		}
		return success;
	}

}

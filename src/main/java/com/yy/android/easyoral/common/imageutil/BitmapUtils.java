/*
 * Decodes and derives bitmaps, retrying once after System.gc() when an OutOfMemoryError is thrown.
 * decodeStream and loadBitmap return null on failure. The OrBlank variants and the create and crop
 * helpers return a 1x1 ALPHA_8 bitmap instead, so their callers must check the size rather than
 * test for null to see whether the real image loaded. Files are checked and opened through
 * CacheWriter.
 */
package com.yy.android.easyoral.common.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.yy.android.easyoral.tools.file.CacheWriter;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	//--------------------从InputStream创建Bitmap----------------------------------
	public static Bitmap decodeStream(InputStream is) {
		Bitmap bm = null;
		if (is != null) {
			try {
				bm = BitmapFactory.decodeStream(is);
			} catch (OutOfMemoryError e) {
				// 捕获内存缓存溢出异常
				System.gc();
				try {
					bm = BitmapFactory.decodeStream(is);
				} catch (OutOfMemoryError e2) {
					bm = null;
				}
			} catch (Exception e) {
				bm = null;
			}
		}
		return bm;
	}
	
	public static Bitmap loadBitmap (String filePath) {
		Bitmap bm = null;
		// Null when the file is absent, opening throws IOException, or decoding fails;
		// try-with-resources closes the stream in each case.
		if(CacheWriter.exists(filePath)){
			try (InputStream is = CacheWriter.openStream(filePath)) {
				bm = decodeStream(is);
			} catch (IOException e) {
			}
		}
		return bm;
	}
	
	public static Bitmap loadBitmapOrBlank (String filePath) {
		Bitmap bm = null;
		if(CacheWriter.exists(filePath)){
			try (InputStream is = CacheWriter.openStream(filePath)) {
				bm = decodeStreamOrBlank(is);
			} catch (IOException e) {
			}
		}
		if (bm == null) {
			bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		return bm;
	}
	public static Bitmap decodeStreamOrBlank (InputStream is) {
		Bitmap bm = null;
		if (is != null) {
			try {
				bm = BitmapFactory.decodeStream(is);
			} catch (OutOfMemoryError e) {
				// 捕获内存缓存溢出异常
				System.gc();
				try {
					bm = BitmapFactory.decodeStream(is);
				} catch (OutOfMemoryError e2) {
					bm = null;
				}
			} catch (Exception e) {
				bm = null;
			}
		}
		if (bm == null) {
			bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		return bm;
	}
	
	//----------------创建Bitmap-------------------------
	public static Bitmap createMatrixBitmap (Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
		Bitmap bm = null;
		// A null or recycled source returns the blank at once without trying the transform.
		if(source == null || source.isRecycled()){
			return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		try {
			
			bm = Bitmap.createBitmap(source,x,y,width,height,m,filter);
		} catch (OutOfMemoryError e) {
			System.gc();
			try {
				bm = Bitmap.createBitmap(source,x,y,width,height,m,filter);
			} catch (OutOfMemoryError e1) {
				bm = null;
			}
		} catch (Exception ex) {
			
		}
		// Bitmap.createBitmap throws IllegalArgumentException when the rectangle falls outside the
		// source; that exception is swallowed above and also ends here as the 1x1 blank.
		if (bm == null) {
			bm = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		return bm;
	}
	public static Bitmap createBlankBitmap (int width, int height, Bitmap.Config config) {
		Bitmap bmp = null;
		try {
			bmp = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError ex) {
			System.gc();
			try {
				bmp = Bitmap.createBitmap(width, height, config);
			} catch (OutOfMemoryError ex2) {
				bmp = null;
			}
		} catch (Exception ex) {
			bmp = null;
		}
		if (bmp == null) {
			bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		return bmp;
	}
	
	public static Bitmap cropBitmap(Bitmap bmp, int x, int y, int w, int h) {
		Bitmap bmpCrop = null;
		if (bmp != null && !bmp.isRecycled()) {
			try {
				// x, y, w and h must lie inside bmp; otherwise createBitmap throws and the 1x1
				// blank is returned.
				bmpCrop = Bitmap.createBitmap(bmp, x, y, w, h);
			} catch (OutOfMemoryError ex) {
				System.gc();
				try {
					bmpCrop = Bitmap.createBitmap(bmp, x, y, w, h);
				} catch (OutOfMemoryError ex2) {
					bmpCrop = null;
				}
			} catch (Exception ex) {
				bmpCrop = null;
			}
		}
		if (bmpCrop == null) {
			bmpCrop = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
		}
		return bmpCrop;
	}
}

package com.yy.android.easyoral.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDirUtils {
    /**
     * Get the app's cache directory on external storage.
     *
     * @param context The context to use
     * @return The cache dir
     */
    public static File getDiskCacheDir(Context context) {
    	File cacheFilePath;
        // Use the external cache dir if it is available,
        // otherwise build the same path under the external storage directory
        if(ExternalStorageUtils.hasExternalCacheDirSupport()&& context.getExternalCacheDir() != null)
        {
        	cacheFilePath = context.getExternalCacheDir();
        }
        else
        {
        	final String cachePath =
        			"/Android/data/" + context.getPackageName() + "/cache/";
        	cacheFilePath = new File(Environment.getExternalStorageDirectory().getPath() + cachePath);
        	if(!cacheFilePath.exists())
        	{
        		cacheFilePath.mkdirs();
        	}
        }
        return cacheFilePath;
    }
    
    public static boolean isExternalStorageRemovable(){
    	if(ExternalStorageUtils.hasRemovableCheckSupport()){
    		return Environment.isExternalStorageRemovable();
    	}
    	// Without the removable check, storage is treated as removable.
    	return true;
    }
    
    public static String getCacheFilePath(Context context, String cacheFileName){
    	String cacheDirPath = getCacheDirPath(context);
    	// A null or empty name returns the cache directory itself.
    	if(cacheFileName != null && !cacheFileName.equals(""))
    		cacheDirPath += File.separator + cacheFileName;

    	return cacheDirPath;
    }
    
    public static File getCacheFile(Context context, String cacheFileName)
    {
    	return new File(getCacheFilePath(context, cacheFileName));
    }
        
    public static String getCacheDirPath(Context context){
        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // External cache is used when media is mounted or storage is built in; only removable,
        // unmounted storage falls back to the internal cache.
        if(externalStorageAvailable || !isExternalStorageRemovable())
        {
        	return getDiskCacheDir(context).getPath();
        }
        else 
        {
        	return context.getCacheDir().getPath();
        }
    }
}

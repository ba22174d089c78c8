/*
 * Null-tolerant readers for org.json objects. Each returns a fixed default when the key is absent
 * or holds JSON null, or when the value can't be read as the requested type, and prints the
 * exception instead of throwing. Defaults are "" for strings, -1 for numbers, false for booleans
 * and null for arrays and objects. A stored -1 therefore reads the same as a missing key.
 */
package com.yy.android.easyoral.common.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String optString( JSONObject obj, String key ) {
        String ret = "";
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                // getString also returns non-string values as text, so 5 comes back as "5".
                ret = obj.getString( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 读取以字符串形式存放的int值，失败时返回-1。
     */
    public static int optIntFromString( JSONObject obj, String key ) {
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                String value = obj.getString( key );
                // An empty string returns -1 without parsing; "42" gives 42, while "4x" or a value
                // beyond int range throws NumberFormatException, which is caught and gives -1.
                if ( !TextUtils.isEmpty( value ) ) {
                    return Integer.parseInt( value );
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * 读取以字符串形式存放的long值，失败时返回-1。
     */
    public static long optLongFromString( JSONObject obj, String key ) {
        long ret = -1;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                String value = obj.getString( key );
                // There is no empty check here, but "" makes parseLong throw, which is caught, so
                // the result is still -1.
                ret = Long.parseLong( value );
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int optInt( JSONObject obj, String key ) {
        int ret = -1;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                // getInt accepts numbers and numeric strings; any other value throws and leaves
                // -1.
                ret = obj.getInt( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return ret;
    }

    public static long optLong( JSONObject obj, String key ) {
        long ret = -1;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                ret = obj.getLong( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return ret;
    }
    
    public static boolean optBoolean( JSONObject obj, String key ) {
        boolean ret = false;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                ret = obj.getBoolean( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return ret;
    }

    public static JSONArray optJSONArray( JSONObject obj, String key ) {
        JSONArray array = null;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                array = obj.getJSONArray( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return array;
    }
    
    public static JSONObject optJSONObject( JSONObject obj, String key ) {
        JSONObject object = null;
        try {
            if ( obj.has( key ) && !obj.isNull( key ) ) {
                object = obj.getJSONObject( key );
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return object;
    }
    
}

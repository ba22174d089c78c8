// Stand-in for the maker's UDB sign-in SDK (a sign-in service, not rebuilt): its Base64 helper.
package com.yy.udbsdk;

public class Base64Util {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}

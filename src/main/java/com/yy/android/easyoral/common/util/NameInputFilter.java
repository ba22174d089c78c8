/*
 * Input filter for a name field. It rejects any typed or pasted chunk containing a digit,
 * whitespace, <, >, &, 《 or 》, and shows a toast when it does. It also rejects input that would
 * push the whole name past 14 bytes in GB2312. Returning "" drops the input, and returning source
 * keeps it unchanged.
 */
package com.yy.android.easyoral.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameInputFilter implements InputFilter {
    
    private EditText editText = null;
    
    public NameInputFilter(EditText editText){
        this.editText = editText;
    }
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try{
            String str = source.toString();
            Pattern pattern = Pattern.compile(".*[\\d\\s<《》&>]+.*");//包含数字空格等
    		Matcher matcher = pattern.matcher(str);
    		if(matcher.matches()) {
    			ToastUtils.showToast("请输入7汉字内姓名，请勿带\"<\"、\">\"、\"&\"等特殊符号");
    			return "";
    		}

            String m = str;
            if(editText != null){
                // Length is measured on the current text with the new input in place of the
                // replaced part, so the limit applies to the whole name.
                m = new StringBuilder(editText.getEditableText()).replace(dstart, dend, str).toString();
            }
            // Decoding the GB2312 bytes as ISO-8859-1 gives one char per byte, so each Chinese
            // character counts 2 and each ASCII letter counts 1; seven Chinese characters reach
            // the limit.
            int length = new String(m.toString().getBytes("gb2312"),"iso-8859-1").length();
            if(length>14){
                return "";
            }else{
                return source;
            }
        }catch(UnsupportedEncodingException e1){
            e1.printStackTrace();
        }
        return source;
    }


}

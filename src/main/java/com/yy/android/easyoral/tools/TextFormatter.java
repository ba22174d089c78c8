/*
 * Turns server HTML into Spanned or plain text, and a number of seconds into a minutes:seconds
 * string.
 */
package com.yy.android.easyoral.tools;

import android.text.Html;
import android.text.Spanned;

/**
 * 服务器给的带 HTML 的文字和时长的显示格式
 */
public class TextFormatter {

    public static Spanned format(String html) {
        // null becomes an empty string, so fromHtml is never given null.
        return Html.fromHtml(html == null ? "" : html);
    }

    /** 去掉 HTML 标记后的纯文字 */
    public static String formatText(String html) {
        return format(html).toString();
    }

    /** 秒数显示为 分:秒，如 75 → 01:15 */
    public static String formatDuration(int seconds) {
        // Minutes are not capped at 59, so 3600 gives 60:00.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}

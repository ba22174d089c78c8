/*
 * Maps each color name of the app to an integer resource ID under prefix 0x7f06. The ID is only a
 * lookup key: the ARGB value comes from Resources.getColor in code or from a @color reference in
 * XML. Java copies static final int constants into the classes that read them, so those classes
 * must be rebuilt whenever a value here changes.
 */
package com.yy.android.easyoral;

public final class R$color {
        /**
         * Passing the raw ID where an ARGB int is expected, as in TextView.setTextColor(int),
         * would give alpha 0x7f with the channel bytes taken from the type and entry. Resolve the
         * ID through Resources.getColor first.
         */
        public static final int black=0x7f060001;
        public static final int break_line_color=0x7f060012;
        public static final int btn_green_bg=0x7f060023;
        public static final int btn_text_select=0x7f06001b;
        public static final int content_color=0x7f060009;
        public static final int get_more_text_color=0x7f060011;
        public static final int gray=0x7f060002;
        public static final int label_color=0x7f06000a;
        public static final int line_color_green=0x7f060013;
        public static final int list_bg=0x7f06000d;
        public static final int list_item_select_normal_bg=0x7f06001e;
        public static final int list_item_select_press_bg=0x7f06001f;
        public static final int loading_text_color=0x7f060010;
        public static final int player_seekbar_background=0x7f060022;
        public static final int player_seekbar_progress=0x7f060021;
        public static final int red=0x7f060003;
        public static final int tab_background=0x7f06000c;
        /**
         * tab_text_normal and tab_text_select also exist as drawable names, with different IDs
         * (0x7f0200ac and 0x7f0200ad). The color IDs here must go to color lookups and the
         * drawable IDs to drawable lookups.
         */
        public static final int tab_text_normal=0x7f060019;
        public static final int tab_text_select=0x7f06001a;
        public static final int test_item_normal=0x7f060016;
        public static final int test_item_press=0x7f060017;
        public static final int test_item_selected=0x7f060018;
        public static final int test_item_text=0x7f060024;
        public static final int test_task_select_press_bg=0x7f060020;
        public static final int test_task_title=0x7f060015;
        public static final int text_color_normal_green_check_white=0x7f060025;
        public static final int text_color_normal_white_check_green=0x7f060026;
        public static final int text_content_color=0x7f060007;
        public static final int text_green=0x7f060006;
        public static final int title_background=0x7f060014;
        public static final int title_color=0x7f060008;
        public static final int title_tips_color=0x7f06000b;
        public static final int top_tab_background_normal=0x7f06001c;
        public static final int top_tab_background_press=0x7f06001d;
        public static final int transparent=0x7f060005;
        public static final int transparent_white=0x7f060004;
        public static final int view_bg=0x7f06000e;
        /**
         * white holds entry 0x00 and text_color_normal_white_check_green the highest, 0x26, so
         * these 39 names have entries from 0x00 to 0x26. The alphabetical order of the fields says
         * nothing about their values.
         */
        public static final int white=0x7f060000;
        public static final int white_70=0x7f06000f;
    }

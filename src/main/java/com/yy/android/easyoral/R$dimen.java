/*
 * Holds the integer IDs of the app's dimension resources under prefix 0x7f08; these are margins,
 * heights, widths and text sizes. Resources.getDimension turns an ID into a float pixel value for
 * the current screen density. getDimensionPixelSize rounds that value and keeps any nonzero size
 * at least one pixel, and getDimensionPixelOffset truncates it. The ID itself is not a size, and
 * using it as pixels would give a meaningless number.
 */
package com.yy.android.easyoral;

public final class R$dimen {
        /**
         * 0x7f080037 decodes to type 0x08 and entry 0x37, which is 55. The entries in this table
         * run from 0x00 (activity_horizontal_margin) to 0x4d (tab_test_padding).
         */
        public static final int WheelView_width=0x7f080037;
        public static final int about_logo_image_margin=0x7f080049;
        public static final int about_logo_image_size=0x7f080048;
        public static final int activity_detail_content_text_size=0x7f08003d;
        public static final int activity_detail_title_text_size=0x7f08003c;
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int arrow_offset=0x7f08004b;
        /**
         * The _cn and _en content sizes are separate entries (0x1d and 0x1c), so each can hold its
         * own value, and each can be overridden separately in alternative resource folders.
         */
        public static final int article_content_text_size_cn=0x7f08001d;
        public static final int article_content_text_size_en=0x7f08001c;
        public static final int avator_bar_size=0x7f080029;
        public static final int common_title_bar_height=0x7f080008;
        public static final int common_title_bar_image_padding=0x7f08000b;
        public static final int common_title_bar_image_width=0x7f08000a;
        public static final int common_title_bar_text_width=0x7f080009;
        /**
         * To apply a text size like this in code, resolve it with getDimension and call
         * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size). The one-argument setTextSize
         * reads its value as sp and would scale the pixels a second time.
         */
        public static final int date_select_item_text_size=0x7f080031;
        public static final int date_select_value_text_size=0x7f080030;
        public static final int dialog_btn_height=0x7f080036;
        public static final int dialog_btn_text_size=0x7f080034;
        public static final int dialog_btn_width=0x7f080035;
        public static final int dialog_content_text_size=0x7f080033;
        public static final int dialog_title_text_size=0x7f080032;
        public static final int edge_margin_left_right_size=0x7f080006;
        public static final int edge_margin_size=0x7f080005;
        public static final int feedback_activity_content_height=0x7f08004a;
        /**
         * The nine guide_ entries hold 0x10 through 0x18, but not in listed order:
         * guide_title_text_size is 0x10, guide_bottom_height is 0x14 and guide_current_pos_height
         * is 0x18.
         */
        public static final int guide_bottom_height=0x7f080014;
        public static final int guide_content_text_size=0x7f080011;
        public static final int guide_current_pos_height=0x7f080018;
        public static final int guide_start_btn_height=0x7f080016;
        public static final int guide_start_btn_margin_buttom=0x7f080017;
        public static final int guide_start_btn_text_size=0x7f080015;
        public static final int guide_title_text_margin_top=0x7f080012;
        public static final int guide_title_text_margin_top1=0x7f080013;
        public static final int guide_title_text_size=0x7f080010;
        public static final int hint_text_size=0x7f080004;
        public static final int lable_text_size=0x7f08001a;
        public static final int lesson_detail_margin_left=0x7f080003;
        public static final int lesson_detail_margin_top=0x7f080002;
        public static final int list_content_text_size=0x7f08001b;
        public static final int main_tab_height=0x7f08000c;
        public static final int main_tab_text_size=0x7f080022;
        public static final int mine_item_text_size=0x7f08003e;
        public static final int mine_item_text_size2=0x7f08003f;
        public static final int my_exercise_item_content_text_size=0x7f080041;
        public static final int my_exercise_item_title_text_size=0x7f080040;
        public static final int news_detail_content_text_size=0x7f08003b;
        public static final int news_detail_title_text_size=0x7f08003a;
        public static final int news_item_content_text_size=0x7f080039;
        public static final int news_item_title_text_size=0x7f080038;
        /**
         * record_play_bar_height (0x0d), record_bar_height1 (0x0e) and record_overlay_height
         * (0x0f) are three distinct sizes, and each is resolved on its own.
         */
        public static final int record_bar_height1=0x7f08000e;
        public static final int record_overlay_height=0x7f08000f;
        public static final int record_play_bar_height=0x7f08000d;
        public static final int recording_wave_overlay_width=0x7f080042;
        public static final int share_detail_logo_size=0x7f080025;
        public static final int share_detail_media_player_margin=0x7f080026;
        public static final int share_info_item_margin_left_size=0x7f080007;
        public static final int share_info_upload_detail_margin=0x7f080046;
        public static final int share_info_upload_detail_margin1=0x7f080047;
        public static final int share_list_item_logo_size=0x7f080028;
        public static final int share_upload_result_image_size=0x7f080027;
        public static final int tab_mine_avator_size=0x7f08004c;
        public static final int tab_test_padding=0x7f08004d;
        public static final int test_category_text_size=0x7f080023;
        public static final int test_category_text_size1=0x7f080024;
        /**
         * The six test_task_ entries fill 0x2a to 0x2f in this order: item_width, item_height,
         * text_size, height, item_text_size, item_text_size1.
         */
        public static final int test_task_height=0x7f08002d;
        public static final int test_task_item_height=0x7f08002b;
        public static final int test_task_item_text_size=0x7f08002e;
        public static final int test_task_item_text_size1=0x7f08002f;
        public static final int test_task_item_width=0x7f08002a;
        public static final int test_task_text_size=0x7f08002c;
        public static final int test_tip1_text_size=0x7f080021;
        public static final int test_tip_text_size=0x7f080020;
        public static final int test_title_text_size=0x7f08001f;
        public static final int textMediumSize=0x7f08001e;
        public static final int title_text_size=0x7f080019;
        /**
         * The three tpo_ sizes are the entries 0x43 (grid top), 0x44 (grid bottom) and 0x45 (list
         * item height).
         */
        public static final int tpo_grid_margin_buttom=0x7f080044;
        public static final int tpo_grid_margin_top=0x7f080043;
        public static final int tpo_list_item_height=0x7f080045;
    }

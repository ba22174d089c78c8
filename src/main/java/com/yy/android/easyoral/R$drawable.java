/*
 * Gives every drawable resource of the app an integer ID under prefix 0x7f02. An ID is the key for
 * fetching the drawable through Resources.getDrawable, or for setting it on a view with
 * setImageResource or setBackgroundResource. Here the listed order and the entry order agree, from
 * activity_default at entry 0x00 to yyedu_table_new at 0xf1, the 242nd field. As with any static
 * final int, the values are copied into the classes that use them, so those classes need
 * rebuilding along with this one.
 */
package com.yy.android.easyoral;

public final class R$drawable {
        /**
         * 0x7f020000 decodes to package 0x7f, type 0x02 and entry 0. Each later field is exactly
         * one entry higher, so a field's entry equals its position in this listing counted from
         * zero.
         */
        public static final int activity_default=0x7f020000;
        /**
         * The three alert_dialog_bg IDs (0x01 plain, 0x02 _bottom, 0x03 _top) are separate
         * drawables, so each must be looked up by its own name.
         */
        public static final int alert_dialog_bg=0x7f020001;
        public static final int alert_dialog_bg_bottom=0x7f020002;
        public static final int alert_dialog_bg_top=0x7f020003;
        public static final int alert_dialog_btn_style=0x7f020004;
        public static final int alert_dialog_btn_style1=0x7f020005;
        public static final int app_icon=0x7f020006;
        public static final int arrow_bottom=0x7f020007;
        public static final int avator_bar_bg=0x7f020008;
        public static final int avator_bar_triangle=0x7f020009;
        public static final int bg_image_my_comment_clear=0x7f02000a;
        public static final int bg_image_select_date=0x7f02000b;
        public static final int bg_image_show_dialog=0x7f02000c;
        public static final int bg_tpo_item=0x7f02000d;
        public static final int bg_tpo_item1=0x7f02000e;
        public static final int bg_tpo_item_default=0x7f02000f;
        public static final int bg_tpo_item_pressed=0x7f020010;
        public static final int bg_tpo_item_selected=0x7f020011;
        public static final int blue_btn_bg=0x7f020012;
        public static final int break_line=0x7f020013;
        public static final int btn_bg_green_white=0x7f020014;
        public static final int btn_cancel_bg=0x7f020015;
        public static final int btn_photo_bg=0x7f020016;
        public static final int btn_style_blue=0x7f020017;
        public static final int btn_style_one_disabled=0x7f020018;
        public static final int btn_style_white2=0x7f020019;
        /**
         * Although their names mention height and width, camera_crop_height (0x1a) and
         * camera_crop_width (0x1b) are drawable IDs. They resolve through getDrawable, not through
         * the dimension getters.
         */
        public static final int camera_crop_height=0x7f02001a;
        public static final int camera_crop_width=0x7f02001b;
        public static final int common_title_btn_bg=0x7f02001c;
        public static final int defualt_face=0x7f02001d;
        public static final int dialog_btn_bg_normal=0x7f02001e;
        public static final int dialog_btn_bg_press=0x7f02001f;
        public static final int divider_record_bar=0x7f020020;
        public static final int feedback_edit_bg=0x7f020021;
        public static final int gray_btn_bg=0x7f020022;
        public static final int gray_two_line=0x7f020023;
        public static final int guide_dot_gray=0x7f020024;
        public static final int guide_dot_orange=0x7f020025;
        /**
         * The guide images fall into three runs: guide_lpage1-4 at 0x26-0x29, guide_page with _mi
         * variants interleaved at 0x2a-0x31, and guide_xlpage1-4 at 0x32-0x35. Because of the
         * interleaving, guide_page1 + 1 is guide_page1_mi, not guide_page2.
         */
        public static final int guide_lpage1=0x7f020026;
        public static final int guide_lpage2=0x7f020027;
        public static final int guide_lpage3=0x7f020028;
        public static final int guide_lpage4=0x7f020029;
        public static final int guide_page1=0x7f02002a;
        public static final int guide_page1_mi=0x7f02002b;
        public static final int guide_page2=0x7f02002c;
        public static final int guide_page2_mi=0x7f02002d;
        public static final int guide_page3=0x7f02002e;
        public static final int guide_page3_mi=0x7f02002f;
        public static final int guide_page4=0x7f020030;
        public static final int guide_page4_mi=0x7f020031;
        public static final int guide_xlpage1=0x7f020032;
        public static final int guide_xlpage2=0x7f020033;
        public static final int guide_xlpage3=0x7f020034;
        public static final int guide_xlpage4=0x7f020035;
        public static final int has_exercise_bg_normal=0x7f020036;
        public static final int has_exercise_bg_press=0x7f020037;
        public static final int icon_audio_wave=0x7f020038;
        public static final int icon_comment_count=0x7f020039;
        public static final int icon_drawer_down=0x7f02003a;
        public static final int icon_drawer_up=0x7f02003b;
        public static final int icon_exercised=0x7f02003c;
        public static final int icon_good_count=0x7f02003d;
        public static final int icon_good_count_1=0x7f02003e;
        public static final int icon_is_teacher=0x7f02003f;
        public static final int icon_mine_about=0x7f020040;
        public static final int icon_mine_answer=0x7f020041;
        public static final int icon_mine_app=0x7f020042;
        public static final int icon_mine_clear=0x7f020043;
        public static final int icon_mine_comment=0x7f020044;
        public static final int icon_mine_message=0x7f020045;
        public static final int icon_mine_push=0x7f020046;
        public static final int icon_my_comment_clear=0x7f020047;
        /**
         * Each _default icon comes directly after its plain icon: icon_my_comment_clear is 0x47
         * with its default at 0x48, icon_select_date is 0x4c/0x4d, and icon_show_dialog is
         * 0x4e/0x4f.
         */
        public static final int icon_my_comment_clear_default=0x7f020048;
        public static final int icon_new=0x7f020049;
        public static final int icon_new_comment=0x7f02004a;
        public static final int icon_new_comment_right=0x7f02004b;
        public static final int icon_select_date=0x7f02004c;
        public static final int icon_select_date_default=0x7f02004d;
        public static final int icon_show_dialog=0x7f02004e;
        public static final int icon_show_dialog_default=0x7f02004f;
        public static final int indicator_autocrop=0x7f020050;
        public static final int item_bg=0x7f020051;
        public static final int item_bg2=0x7f020052;
        public static final int item_bg3=0x7f020053;
        public static final int item_bg_normal=0x7f020054;
        public static final int item_bg_press=0x7f020055;
        public static final int jump_btn_normal=0x7f020056;
        public static final int jump_btn_press=0x7f020057;
        /**
         * The list_arrow IDs are down 0x58, down1 0x59, right 0x5a, right1 0x5b and up 0x5c; the
         * numbered names are separate images.
         */
        public static final int list_arrow_down=0x7f020058;
        public static final int list_arrow_down1=0x7f020059;
        public static final int list_arrow_right=0x7f02005a;
        public static final int list_arrow_right1=0x7f02005b;
        public static final int list_arrow_up=0x7f02005c;
        public static final int list_item_selector=0x7f02005d;
        public static final int list_item_selector_white=0x7f02005e;
        /**
         * The eighteen load_ IDs are consecutive entries 0x5f to 0x70 in this table. For example,
         * load_01 + 17 equals load_18, and load_01 + 9 equals load_10.
         */
        public static final int load_01=0x7f02005f;
        public static final int load_02=0x7f020060;
        public static final int load_03=0x7f020061;
        public static final int load_04=0x7f020062;
        public static final int load_05=0x7f020063;
        public static final int load_06=0x7f020064;
        public static final int load_07=0x7f020065;
        public static final int load_08=0x7f020066;
        public static final int load_09=0x7f020067;
        public static final int load_10=0x7f020068;
        public static final int load_11=0x7f020069;
        public static final int load_12=0x7f02006a;
        public static final int load_13=0x7f02006b;
        public static final int load_14=0x7f02006c;
        public static final int load_15=0x7f02006d;
        public static final int load_16=0x7f02006e;
        public static final int load_17=0x7f02006f;
        public static final int load_18=0x7f020070;
        public static final int loading_bg=0x7f020071;
        public static final int login_btn_style=0x7f020072;
        public static final int login_edit_normal=0x7f020073;
        public static final int login_error_icon=0x7f020074;
        public static final int login_pwd_img_delete=0x7f020075;
        public static final int login_pwd_img_forget=0x7f020076;
        public static final int media_seekbar_bg=0x7f020077;
        public static final int mine_item_selector=0x7f020078;
        public static final int navigationbar=0x7f020079;
        public static final int new_comment_bg=0x7f02007a;
        public static final int new_comment_info_content_bg=0x7f02007b;
        public static final int new_comment_view_bg=0x7f02007c;
        public static final int news_list_item_selector=0x7f02007d;
        public static final int play_bar_full=0x7f02007e;
        public static final int play_btn_selected_left=0x7f02007f;
        public static final int play_btn_unselected_left=0x7f020080;
        public static final int play_btn_unselected_right=0x7f020081;
        public static final int player_btn_style=0x7f020082;
        public static final int player_seekbar_bg=0x7f020083;
        public static final int popup_bg=0x7f020084;
        /**
         * progress__loading_drawable, spelled with two underscores, is entry 0x85 and
         * progress_loading_data is 0x86. A reference in code or XML must match the name exactly as
         * written.
         */
        public static final int progress__loading_drawable=0x7f020085;
        public static final int progress_loading_data=0x7f020086;
        public static final int pulltorefresh=0x7f020087;
        public static final int question_detail_scene_icon=0x7f020088;
        public static final int question_share_tab_a=0x7f020089;
        public static final int question_share_tab_b=0x7f02008a;
        public static final int question_share_tab_checked=0x7f02008b;
        public static final int ratingbar_grade_style=0x7f02008c;
        public static final int ratingbar_normal_style=0x7f02008d;
        public static final int record_bar_divider=0x7f02008e;
        public static final int record_icon=0x7f02008f;
        public static final int record_seekbar_progress=0x7f020090;
        public static final int record_seekbar_thumb=0x7f020091;
        public static final int record_seekbar_thumb_icon=0x7f020092;
        public static final int record_wave_bg=0x7f020093;
        public static final int reg_btn_style=0x7f020094;
        public static final int round_radius_btn_gray=0x7f020095;
        public static final int round_radius_btn_green=0x7f020096;
        public static final int round_radius_btn_list_pressed=0x7f020097;
        public static final int round_radius_btn_white=0x7f020098;
        public static final int seekbar_thumb=0x7f020099;
        public static final int select_date_arrow=0x7f02009a;
        public static final int setting_jump_btn_style=0x7f02009b;
        public static final int setting_switch_checkbox=0x7f02009c;
        public static final int sliding_shadow_left=0x7f02009d;
        public static final int start_main=0x7f02009e;
        /**
         * For each tab the _normal ID is one below its _select ID: activity 0x9f/0xa0, mine
         * 0xa4/0xa5, news 0xa8/0xa9, test 0xaa/0xab, text 0xac/0xad.
         */
        public static final int tab_activity_normal=0x7f02009f;
        public static final int tab_activity_select=0x7f0200a0;
        public static final int tab_btn_style=0x7f0200a1;
        public static final int tab_btn_text_style=0x7f0200a2;
        public static final int tab_fenxiang=0x7f0200a3;
        public static final int tab_mine_normal=0x7f0200a4;
        public static final int tab_mine_select=0x7f0200a5;
        public static final int tab_news_bg_normal=0x7f0200a6;
        public static final int tab_news_bg_press=0x7f0200a7;
        public static final int tab_news_normal=0x7f0200a8;
        public static final int tab_news_select=0x7f0200a9;
        public static final int tab_test_normal=0x7f0200aa;
        public static final int tab_test_select=0x7f0200ab;
        /**
         * This drawable tab_text_normal (0x7f0200ac) and the color of the same name (0x7f060019)
         * are different IDs of different types. Passing one where the other is expected looks up
         * the wrong kind of resource.
         */
        public static final int tab_text_normal=0x7f0200ac;
        public static final int tab_text_select=0x7f0200ad;
        public static final int tab_top_checked=0x7f0200ae;
        public static final int test_default_logo=0x7f0200af;
        public static final int test_item_bg=0x7f0200b0;
        public static final int test_item_bg1=0x7f0200b1;
        public static final int test_task_selector_white=0x7f0200b2;
        public static final int title_back_normal=0x7f0200b3;
        public static final int title_back_press=0x7f0200b4;
        public static final int title_bg=0x7f0200b5;
        public static final int title_bg1=0x7f0200b6;
        public static final int title_btn_back_img=0x7f0200b7;
        public static final int title_btn_back_img1=0x7f0200b8;
        public static final int tpo_msgbg=0x7f0200b9;
        /**
         * upload_failed (0xba) and upload_sucess (0xbb) are two separate images; the names are
         * kept exactly as written, because references must match them.
         */
        public static final int upload_failed=0x7f0200ba;
        public static final int upload_sucess=0x7f0200bb;
        public static final int voice_input_btn_style=0x7f0200bc;
        public static final int wheel_bg=0x7f0200bd;
        public static final int wheel_val=0x7f0200be;
        /**
         * The yyedu_ drawables fill the last fifty-one entries, 0xbf to 0xf1. Since every value
         * here is at least 0x7f020000, none of them can be confused with 0, which setImageResource
         * and setBackgroundResource treat as no drawable.
         */
        public static final int yyedu_cltb_reddot=0x7f0200bf;
        public static final int yyedu_login_btn_a=0x7f0200c0;
        public static final int yyedu_login_btn_b=0x7f0200c1;
        public static final int yyedu_login_delete_a=0x7f0200c2;
        public static final int yyedu_login_delete_b=0x7f0200c3;
        public static final int yyedu_login_fogetpw_btn_a=0x7f0200c4;
        public static final int yyedu_login_fogetpw_btn_b=0x7f0200c5;
        public static final int yyedu_login_logo=0x7f0200c6;
        public static final int yyedu_login_password_ico=0x7f0200c7;
        public static final int yyedu_login_phone_ico=0x7f0200c8;
        public static final int yyedu_login_user_ico=0x7f0200c9;
        public static final int yyedu_message_new=0x7f0200ca;
        /**
         * yyedu_mine_switch_off (0xcb) and yyedu_mine_switch_on (0xcc) are two plain drawable IDs,
         * and code picks one or the other. They are separate from setting_switch_checkbox at 0x9c.
         */
        public static final int yyedu_mine_switch_off=0x7f0200cb;
        public static final int yyedu_mine_switch_on=0x7f0200cc;
        public static final int yyedu_mypractice_empty_ico=0x7f0200cd;
        public static final int yyedu_player_round=0x7f0200ce;
        public static final int yyedu_popupwindow_btn_a=0x7f0200cf;
        public static final int yyedu_popupwindow_btn_b=0x7f0200d0;
        public static final int yyedu_quesion_arrow_down=0x7f0200d1;
        public static final int yyedu_quesion_arrow_right=0x7f0200d2;
        public static final int yyedu_quesion_backarrow=0x7f0200d3;
        public static final int yyedu_quesion_mic1=0x7f0200d4;
        public static final int yyedu_quesion_mic2=0x7f0200d5;
        public static final int yyedu_quesion_morearrow=0x7f0200d6;
        public static final int yyedu_quesion_pause=0x7f0200d7;
        public static final int yyedu_quesion_pause2=0x7f0200d8;
        public static final int yyedu_quesion_play=0x7f0200d9;
        public static final int yyedu_quesion_play2=0x7f0200da;
        public static final int yyedu_quesion_stop=0x7f0200db;
        /**
         * The six yyedu_quesion_wave IDs run from 0xdc for wave0 to 0xe1 for wave5, so
         * yyedu_quesion_wave0 + n names waven for n from 0 to 5.
         */
        public static final int yyedu_quesion_wave0=0x7f0200dc;
        public static final int yyedu_quesion_wave1=0x7f0200dd;
        public static final int yyedu_quesion_wave2=0x7f0200de;
        public static final int yyedu_quesion_wave3=0x7f0200df;
        public static final int yyedu_quesion_wave4=0x7f0200e0;
        public static final int yyedu_quesion_wave5=0x7f0200e1;
        public static final int yyedu_rec_bottombarbg=0x7f0200e2;
        public static final int yyedu_rec_keyboard=0x7f0200e3;
        public static final int yyedu_rec_msgbox=0x7f0200e4;
        public static final int yyedu_rec_sound=0x7f0200e5;
        public static final int yyedu_rec_soundbox=0x7f0200e6;
        public static final int yyedu_rec_soundbox1=0x7f0200e7;
        public static final int yyedu_rec_speakbtn=0x7f0200e8;
        public static final int yyedu_rec_speakbtn2=0x7f0200e9;
        /**
         * The star images are star1 0xea, star2 0xeb, starbig1 0xec and starbig2 0xed; each big
         * star follows the two small ones, not its own numbered partner.
         */
        public static final int yyedu_rec_star1=0x7f0200ea;
        public static final int yyedu_rec_star2=0x7f0200eb;
        public static final int yyedu_rec_starbig1=0x7f0200ec;
        public static final int yyedu_rec_starbig2=0x7f0200ed;
        /**
         * The three yyedu_rec_wave IDs are 0xee to 0xf0, so yyedu_rec_wave0 + n names
         * yyedu_rec_waven for n from 0 to 2. They are a separate run from the six
         * yyedu_quesion_wave images.
         */
        public static final int yyedu_rec_wave0=0x7f0200ee;
        public static final int yyedu_rec_wave1=0x7f0200ef;
        public static final int yyedu_rec_wave2=0x7f0200f0;
        public static final int yyedu_table_new=0x7f0200f1;
    }

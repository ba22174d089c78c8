/*
 * Maps view and element identifier names to the integer resource IDs of the Android resource
 * system, one public static final int per name. Code passes these values to lookups such as
 * findViewById to reach widgets declared in layout XML, so each constant must equal the ID that
 * the packaged resources carry for that name. Every value in this class starts with 0x7f05, so all
 * of them belong to one resource type of the application package. The class holds no state and no
 * behavior; its only rule is that names and values stay in step with the resource table.
 */
package com.yy.android.easyoral;

/**
 * Final and made only of constants, so nothing here holds state. The dollar sign gives the class
 * the binary name the JVM uses for a member class id inside a class R of this package, so bytecode
 * that names R.id resolves to this class file.
 */
public final class R$id {
    /**
     * Each ID packs three fields: the top byte 0x7f is the application package, the next byte 0x05
     * is the resource type, and the low 16 bits are the entry index. For left, 0x7f050000 gives
     * package 0x7f, type 0x05 and entry 0. Source order does not follow entry order: right is
     * 0x7f050001 while leftAndRight is 0x7f050002 and is listed first, so finding a name by its
     * value means scanning the whole class.
     */
    public static final int left=0x7f050000;
    public static final int leftAndRight=0x7f050002;
    public static final int margin=0x7f050003;
    public static final int right=0x7f050001;

    /**
     * These are compile-time constants, so the compiler copies each value into every class that
     * reads it. Changing a number here has no effect on callers until they are rebuilt as well.
     */
    public static final int fullscreen=0x7f050004;
    /**
     * The tab IDs take entries 5 to 8 in a row here, but the resource compiler assigns entries and
     * nothing in this class fixes that order. Code should therefore not compute one tab's ID by
     * adding an offset to another's.
     */
    public static final int tab_test=0x7f050005;
    public static final int tab_news=0x7f050006;
    public static final int tab_activity=0x7f050007;
    public static final int tab_mine=0x7f050008;
    /**
     * With 0x7f as the high byte, every ID in this class meets the rule that View.setTag(int,
     * Object) applies to its key, which rejects keys whose top byte is below 2. Any of these
     * values can therefore serve as such a key.
     */
    public static final int child_position=0x7f050009;
    public static final int group_position=0x7f05000a;
    public static final int common_title_bar_text=0x7f05000b;
    public static final int common_title_bar_btn_back=0x7f05000c;
    public static final int common_title_bar_btn_custom=0x7f05000d;
    public static final int common_title_bar_txt_btn_custom=0x7f05000e;
    public static final int selected_view=0x7f05000f;
    public static final int slidingmenu=0x7f050010;
    public static final int sliding_framework_container_content=0x7f050011;
    public static final int sliding_framework_container_content_wrapper=0x7f050012;
    public static final int sliding_framework_container_navigation=0x7f050013;
    public static final int sliding_framework_container_empty=0x7f050014;
    public static final int volume_window_anchor=0x7f050015;
    public static final int grid_item_pos=0x7f050016;
    public static final int grid_item_realPos=0x7f050017;
    public static final int aboul_ly=0x7f050018;
    public static final int feedback_ly=0x7f050019;
    public static final int check_update_ly=0x7f05001a;
    public static final int protocol_text=0x7f05001b;
    public static final int loading_view=0x7f05001c;
    public static final int container_scrollview=0x7f05001d;
    public static final int activity_detail_title=0x7f05001e;
    public static final int activity_detail_time=0x7f05001f;
    public static final int activity_detail_tag=0x7f050020;
    public static final int activity_detail_text=0x7f050021;
    public static final int detail_title=0x7f050022;
    public static final int detail_text=0x7f050023;
    public static final int sliding_pane_layout_container=0x7f050024;
    public static final int tab_content_container=0x7f050025;
    public static final int tab_group_container=0x7f050026;
    public static final int app_wv=0x7f050027;
    public static final int linearLayout1=0x7f050028;
    /**
     * dialog_title is 0x7f05002a while linearLayout1 above is 0x7f050028. Entry 0x29 belongs to
     * exit_layout, declared at the end of the class, so a gap in a local run does not mean that an
     * entry is free.
     */
    public static final int dialog_title=0x7f05002a;
    public static final int dialog_content=0x7f05002b;
    public static final int yes_btn=0x7f05002c;
    public static final int no_btn=0x7f05002d;
    public static final int dialog_ly=0x7f05002e;
    public static final int dialog_title_divider=0x7f05002f;
    public static final int iamge_is_teacher=0x7f050031;
    public static final int user_logo=0x7f050030;
    public static final int text_view=0x7f050033;
    public static final int footer_progress=0x7f050032;
    public static final int no_more_data_view=0x7f050034;
    public static final int loading_ly=0x7f050035;
    public static final int progressBar1=0x7f050036;
    public static final int retry_ly=0x7f050037;
    public static final int retry_btn=0x7f050038;
    public static final int info_ly=0x7f050039;
    public static final int info_title=0x7f05003a;
    public static final int info_second_title=0x7f05003b;
    public static final int expandable_btn=0x7f05003c;
    public static final int info_content=0x7f05003d;
    public static final int info_player=0x7f05003e;
    public static final int info_autor=0x7f05003f;
    public static final int info_title_ly=0x7f050040;
    public static final int scene_text=0x7f050041;
    public static final int answer_show_btn=0x7f050043;
    public static final int answer_content=0x7f050044;
    public static final int answer_ly=0x7f050042;
    public static final int voice_input_play_ly=0x7f050045;
    public static final int voice_play_view=0x7f050046;
    public static final int voice_play_img=0x7f050047;
    public static final int voice_text_cancel=0x7f050048;
    public static final int voice_text_commit=0x7f050049;
    public static final int common_title_bar=0x7f05004a;
    public static final int discard=0x7f05004c;
    public static final int image=0x7f05004b;
    public static final int rotate_left=0x7f05004d;
    public static final int rotate_right=0x7f05004e;
    public static final int save=0x7f05004f;
    public static final int root_view=0x7f050050;
    public static final int listview=0x7f050051;
    public static final int btn_photo=0x7f050052;
    public static final int btn_library=0x7f050053;
    public static final int btn_cancel=0x7f050054;
    public static final int exercised_icon=0x7f050056;
    public static final int item_title=0x7f050055;
    public static final int feed_content=0x7f050057;
    public static final int text_length=0x7f050058;
    /**
     * From btn_commit down to cancel_btn the values run 0x65, 0x5a, 0x59, then 0x64 back down to
     * 0x5b, so a line's position says nothing about its entry index. A constant added by hand must
     * use the value the packaged resources actually assign, not merely one that is absent from
     * this class.
     */
    public static final int btn_commit=0x7f050065;
    public static final int rating_bar=0x7f05005a;
    public static final int fragment_loading_id=0x7f050059;
    public static final int clear_img=0x7f050064;
    public static final int nick_input=0x7f050063;
    public static final int resize_ly=0x7f050062;
    public static final int list_footview=0x7f050061;
    public static final int pagertitle=0x7f050060;
    public static final int g_viewpager=0x7f05005f;
    public static final int start_app=0x7f05005e;
    public static final int guide_image=0x7f05005d;
    public static final int confirm_btn=0x7f05005c;
    public static final int cancel_btn=0x7f05005b;
    public static final int login_logo=0x7f050066;
    public static final int login_user_edit=0x7f050067;
    public static final int user_right_img=0x7f050068;
    public static final int login_passwd_edit=0x7f050069;
    public static final int password_right_img=0x7f05006a;
    /**
     * Each constant is a constant expression, so it can serve as a case label in a switch over
     * view IDs. Two constants with equal values used as labels in one switch would fail to
     * compile.
     */
    public static final int login_btn=0x7f05006b;
    public static final int forget_text=0x7f05006c;
    public static final int reg_text=0x7f05006d;
    public static final int play_state_layout=0x7f05006e;
    public static final int play_state_img=0x7f05006f;
    public static final int play_bar_layout=0x7f050070;
    public static final int player_seekbar=0x7f050071;
    public static final int player_total_time=0x7f050072;
    public static final int my_logo_ly=0x7f050073;
    public static final int my_logo=0x7f050074;
    public static final int my_name_ly=0x7f050075;
    public static final int my_name=0x7f050076;
    public static final int my_pwd_ly=0x7f050077;
    public static final int my_logout_ly=0x7f050078;
    public static final int exercise_title=0x7f050079;
    public static final int exercise_empty=0x7f050082;
    public static final int empty_text=0x7f050083;
    public static final int btn_back=0x7f050084;
    public static final int task_listview=0x7f050085;
    public static final int exercise_listview=0x7f050086;
    public static final int task_title=0x7f05007f;
    public static final int task_num=0x7f050080;
    public static final int bottom_line=0x7f050081;
    public static final int message_new=0x7f050089;
    public static final int message_title=0x7f050087;
    public static final int message_time=0x7f050088;
    public static final int message_content=0x7f05008a;
    public static final int message_listview=0x7f05008b;
    public static final int share_time_layout=0x7f05007c;
    public static final int content_view=0x7f05008c;
    public static final int user_avator=0x7f05008e;
    public static final int comment_list=0x7f05008d;
    public static final int share_time=0x7f05007e;
    public static final int question_content=0x7f05007b;
    public static final int content_title=0x7f05007a;
    public static final int answer_record=0x7f05007d;
    public static final int comment_ly=0x7f050090;
    /**
     * my_share_ly is 0x7f0500fb, entry 251, even though it sits among entries near 0x90. The
     * 16-bit entry field allows 65536 entries, so the type byte 0x05 stays the same across the
     * whole class.
     */
    public static final int my_share_ly=0x7f0500fb;
    public static final int comment_voice_ly=0x7f050091;
    public static final int comment_text_ly=0x7f050093;
    public static final int comment_text=0x7f050094;
    public static final int comment_question_title=0x7f050096;
    public static final int answer_time=0x7f050095;
    public static final int rec_wave_img=0x7f050092;
    public static final int nick_name=0x7f05008f;
    public static final int test_ly=0x7f0500a2;
    public static final int news_detail_title=0x7f0500a4;
    public static final int news_detail_time=0x7f0500a5;
    public static final int news_detail_text=0x7f0500a6;
    public static final int share_listview_ly=0x7f05009c;
    public static final int share_listview=0x7f0500ac;
    public static final int share_item_logo=0x7f0500af;
    public static final int share_info_ly=0x7f0500b0;
    /**
     * user_name at 0xce and nick_name above at 0x8f are distinct values. A findViewById call with
     * one will not return a view whose ID is the other, even when both appear in the same layout.
     */
    public static final int user_name=0x7f0500ce;
    public static final int total_share=0x7f0500ae;
    public static final int app_logo=0x7f0500eb;
    public static final int statusbar_title=0x7f0500ec;
    public static final int statusbar_view=0x7f0500ea;
    public static final int statusbar_time=0x7f0500ed;
    public static final int statusbar_content=0x7f0500ee;
    public static final int tab_group_ly=0x7f0500f1;
    public static final int activity_item_logo=0x7f0500ef;
    public static final int news_listview=0x7f0500f0;
    public static final int my_passport=0x7f0500f7;
    public static final int user_logo_view=0x7f0500cd;
    public static final int no_login_tips_view=0x7f0500f6;
    public static final int user_infos_view=0x7f0500f8;
    public static final int head_view=0x7f0500e2;
    public static final int my_test_text=0x7f0500fc;
    public static final int my_comment_ly=0x7f0500fd;
    public static final int my_comment_text=0x7f0500fe;
    public static final int new_message=0x7f050101;
    public static final int my_message_ly=0x7f050100;
    public static final int more_infos_view=0x7f0500ff;
    public static final int push_icon=0x7f050103;
    public static final int my_setting_ly=0x7f050102;
    public static final int test_text=0x7f0500a3;
    public static final int my_nick=0x7f0500a1;
    public static final int record_input_bar=0x7f05009f;
    public static final int comment_tips_text=0x7f0500fa;
    public static final int new_comment_tips=0x7f0500f9;
    public static final int commont_count=0x7f0500e4;
    public static final int setting_switch=0x7f050105;
    public static final int app_recommend=0x7f050107;
    public static final int about_ly=0x7f050108;
    public static final int addr_name=0x7f0500e5;
    public static final int pushed_msg_setting=0x7f050104;
    public static final int about_text=0x7f050109;
    public static final int app_recommend_ly=0x7f050106;
    public static final int share_title=0x7f0500e6;
    public static final int news_item_title=0x7f05010a;
    public static final int news_item_time=0x7f05010b;
    public static final int news_item_type=0x7f05010c;
    public static final int news_item_text=0x7f05010d;
    public static final int test_icon=0x7f05010e;
    public static final int test_item_title=0x7f05010f;
    public static final int test_item_tips=0x7f050110;
    public static final int test_item_count=0x7f050111;
    public static final int test_gridview=0x7f050112;
    public static final int group_title=0x7f050113;
    public static final int group_listview=0x7f050115;
    public static final int group_listview_ly=0x7f050114;
    public static final int wheel_year=0x7f050116;
    public static final int wheel_month=0x7f050117;
    public static final int group_gridview=0x7f05011a;
    public static final int group_gridview_ly=0x7f050119;
    public static final int icon=0x7f050118;
    public static final int item_index=0x7f05011b;
    public static final int tpo_view=0x7f05011c;
    public static final int tpo_group_gridview=0x7f05011d;
    public static final int tpo_group_gallery_view=0x7f05011e;
    public static final int tpo_task=0x7f050122;
    public static final int drawer_view=0x7f050120;
    public static final int expand_view=0x7f05011f;
    public static final int drawer_icon=0x7f050121;
    public static final int scene_view=0x7f050124;
    public static final int scene_name=0x7f050125;
    public static final int tpo_listview=0x7f050123;
    public static final int scene_tpo_listview=0x7f050126;
    public static final int voice_image=0x7f050127;

    /**
     * my_share_list at 0x9a and other_share_list at 0x9b, with their list views at 0x9d and 0x9e,
     * leave 0x9c to share_listview_ly, which is declared earlier in the class.
     */
    public static final int my_share_list=0x7f05009a;
    public static final int other_share_list=0x7f05009b;
    public static final int my_share_listview=0x7f05009d;
    public static final int other_share_listview=0x7f05009e;

    public static final int question_detail=0x7f050097;
    public static final int share_tab_ly=0x7f050098;
    public static final int share_list_tab=0x7f050099;
    public static final int time_layout=0x7f0500bb;
    public static final int voice_stop_img=0x7f0500ba;


    public static final int user_logo_layout=0x7f0500a0;


    /**
     * The head_ entries cover 0xa7 to 0xab. head_progressBar is listed last, but at 0xa9 its value
     * falls between head_arrowImageView at 0xa8 and head_tipsTextView at 0xaa.
     */
    public static final int head_contentLayout=0x7f0500a7;
    public static final int head_arrowImageView=0x7f0500a8;
    public static final int head_tipsTextView=0x7f0500aa;
    public static final int head_lastUpdatedTextView=0x7f0500ab;
    public static final int head_progressBar=0x7f0500a9;

    /**
     * A view has an ID only when a layout or code assigns it, so a constant here does not by
     * itself prove that such a view exists. findViewById returns null when no view in the searched
     * tree has the ID, so callers must handle that case.
     */
    public static final int upload_failed_view =0x7f0500b5;
    public static final int share_comment_voice_ly =0x7f0500cf;

    public static final int share_comment_text_ly =0x7f0500d1;

    public static final int share_comment_text =0x7f0500d2;

    public static final int share_voice_time =0x7f0500d0;


    /**
     * comment_count_layout at 0xd3, comment_count at 0xd4, good_count_layout at 0xd5, good_count
     * at 0xd6 and comment_listview at 0xd8 are listed in a different order from their values.
     * Entry 0xd7 is upload_view, declared further down.
     */
    public static final int comment_listview =0x7f0500d8;
    public static final int good_count_layout =0x7f0500d5;
    public static final int good_count =0x7f0500d6;
    public static final int comment_count_layout =0x7f0500d3;
    public static final int comment_count =0x7f0500d4;

    public static final int upload_sucess_view =0x7f0500e7;
    public static final int btn_continue =0x7f0500e8;
    public static final int btn_retry =0x7f0500e9;
    public static final int keyboard_input =0x7f0500e0;
    public static final int keyboard_input_commit =0x7f0500e1;
    public static final int share_media_player =0x7f0500e3;


    public static final int group_text =0x7f0500f3;
    public static final int group_image =0x7f0500f2;
    public static final int group_textView =0x7f0500f4;
    public static final int group_imageView =0x7f0500f5;
    public static final int loading_text =0x7f0500ad;
    public static final int share_user_name =0x7f0500b1;
    public static final int share_answer_time =0x7f0500b2;

    public static final int upload_view =0x7f0500d7;
    public static final int loading_progress =0x7f0500b3;
    public static final int text_uploading =0x7f0500b4;
    public static final int text_delete =0x7f0500b6;
    public static final int text_retry =0x7f0500b7;
    public static final int share_record_time =0x7f0500b8;

    public static final int recording_wave_view =0x7f0500b9;
    public static final int time_separated_symbol =0x7f0500bd;
    public static final int voice_total_time =0x7f0500be;
    public static final int timeout_tips =0x7f0500bf;


    /**
     * reg_mobile through edit_password_tips_ly take 0xc0 to 0xcc without a gap: 13 constants, in
     * the same order in source and by value.
     */
    public static final int reg_mobile =0x7f0500c0;
    public static final int reg_verify_code =0x7f0500c1;
    public static final int reg_get_code =0x7f0500c2;
    public static final int reg_name =0x7f0500c3;
    public static final int reg_password =0x7f0500c4;
    public static final int reg_finish =0x7f0500c5;
    public static final int reg_input_mobile =0x7f0500c6;
    public static final int reg_next_step =0x7f0500c7;
    public static final int agreement_ly =0x7f0500c8;
    public static final int reg_text1 =0x7f0500c9;
    public static final int reg_agreement =0x7f0500ca;
    public static final int use_agreement =0x7f0500cb;
    public static final int edit_password_tips_ly =0x7f0500cc;

    /**
     * voice_time at 0xbc fills the slot between time_layout at 0xbb and time_separated_symbol at
     * 0xbd, although it is declared apart from both.
     */
    public static final int voice_time =0x7f0500bc;

    public static final int bottom_input_bar =0x7f0500d9;
    public static final int voice_input_layout =0x7f0500da;
    public static final int switch_input_to_keyboard =0x7f0500db;
    public static final int voice_input_btn =0x7f0500dc;
    public static final int voice_input_text =0x7f0500dd;
    public static final int keyboard_input_layout =0x7f0500de;
    public static final int switch_input_to_voice =0x7f0500df;
    /**
     * The last constant takes entry 0x29, the slot between linearLayout1 at 0x28 and dialog_title
     * at 0x2a. Although it looks appended, its value belongs inside the earlier run.
     */
    public static final int exit_layout = 0x7f050029;

}

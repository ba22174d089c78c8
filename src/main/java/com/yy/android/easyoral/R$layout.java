/*
 * Maps layout resource names to the integer IDs Android uses to locate layouts, one public static
 * final int each. Calls such as setContentView or LayoutInflater.inflate take one of these values
 * and build the view tree that the layout's XML describes. All values share the 0x7f03 prefix, so
 * they form a single resource type of the application package, and each must equal the ID that the
 * packaged resources give that name.
 */
package com.yy.android.easyoral;

/**
 * Final and made only of constants, so nothing here holds state. Like the id class, its binary
 * name matches that of a member class layout of R in this package.
 */
public final class R$layout {
    /**
     * feedback_activity at 0x7f030019, entry 25, is listed before about_activity at 0x7f030000,
     * entry 0. Source order and entry index are therefore unrelated.
     */
    public static final int feedback_activity=0x7f030019;
    public static final int about_activity=0x7f030000;
    public static final int common_loading_view=0x7f03000c;
    public static final int activity_detail_view=0x7f030001;
    public static final int agreement_detail_view=0x7f030002;
    public static final int grade_star_dialog=0x7f03001b;
    public static final int app_main_activity=0x7f030003;
    public static final int app_recommend_activity=0x7f030004;
    public static final int dialog_layout_scene=0x7f030016;
    public static final int voice_record_dialog=0x7f030058;
    public static final int dialog_scene_sort_item=0x7f030018;
    public static final int question_share_list_item=0x7f030034;
    public static final int common_question_detail_info_title=0x7f030010;
    public static final int my_new_comment_list_activity=0x7f03002c;
    public static final int my_new_comment_list_item=0x7f03002d;
    public static final int scene_task_list_activity=0x7f03003a;
    public static final int common_question_detail_info=0x7f03000d;
    public static final int dialog_layout_upload_avator =0x7f030017;
    public static final int common_question_detail_sample_answer =0x7f030011;
    public static final int share_comment_list_item =0x7f03003b;
    public static final int appstart=0x7f030005;

    /**
     * common_question_detail_info1 at 0x0e lies between common_question_detail_info at 0x0d and
     * common_question_detail_info_question_layout at 0x0f by value, even though it is listed after
     * other layouts.
     */
    public static final int common_question_detail_info1=0x7f03000e;
    public static final int common_question_detail_info_question_layout =0x7f03000f;

    public static final int tab_mine_view=0x7f030046;
    public static final int tab_news_view=0x7f030048;
    public static final int tab_news_list_item=0x7f030047;
    public static final int news_detail_view=0x7f030030;
    public static final int tab_test_view=0x7f03004a;
    public static final int tab_test_list_item=0x7f030049;
    public static final int tab_activity_list_item=0x7f030043;

    public static final int loading=0x7f030020;

    public static final int my_question_detail =0x7f03002e;

    public static final int reg_setting =0x7f030038;
    public static final int reg_verify =0x7f030039;
    public static final int share_detail_activity =0x7f03003c;
    public static final int share_detail_header =0x7f03003d;
    public static final int sliding_framework_view_above =0x7f030040;
    public static final int sliding_framework_activity =0x7f03003f;
    public static final int sliding_framework_view_behind_navigation =0x7f030041;
    public static final int navigation_view =0x7f03002f;
    public static final int tab_group_button =0x7f030045;


    public static final int common_title_bar_bg_green =0x7f030014;

    public static final int test_date_style_view =0x7f03004f;
    public static final int test_date_style_item =0x7f03004e;
    public static final int test_date_group_item =0x7f03004b;
    public static final int test_date_select_layout =0x7f03004d;
    public static final int test_date_header =0x7f03004c;
    /**
     * test_task_style_view at 0x7f030053 is the highest of the test_ layouts, while its item and
     * group layouts take 0x52 and 0x51. All of these are plain ints, so passing the wrong neighbor
     * to an inflate call builds a different view tree without any compile-time error.
     */
    public static final int test_task_style_view = 0x7f030053;
    public static final int test_task_style_item =0x7f030052;
    public static final int test_task_group_item =0x7f030051;

    public static final int tpo_item =0x7f030054;
    public static final int tpo_item1 =0x7f030055;
    public static final int tpo_task_item =0x7f030056;
    public static final int tpo_task_list_activity =0x7f030057;
    public static final int statusbar_view =0x7f030042;

    public static final int common_avator_view=0x7f030008;

    public static final int my_message_view=0x7f03002b;
    public static final int my_message_item=0x7f03002a;
    public static final int my_exercise_view=0x7f030029;
    public static final int my_exercise_task_view= 0x7f030028;
    public static final int my_exercise_task_item=0x7f030027;
    public static final int my_exercise_item=0x7f030026;
    public static final int login_100_setting=0x7f030021;
    public static final int login_view=0x7f030022;

    public static final int test_task_adapter_group_item =0x7f030050;

    public static final int mine_setting_view =0x7f030025;
    public static final int mine_name_setting =0x7f030024;

    public static final int common_list_footview =0x7f03000b;
    public static final int list_footview =0x7f03001f;

    public static final int guide_single_view =0x7f03001d;
    public static final int guide_viewpager =0x7f03001e;
    public static final int guide_end =0x7f03001c;
    public static final int pulllist_head =0x7f030031;

    public static final int common_record_view =0x7f030012;

    public static final int common_title_bar =0x7f030013;
    public static final int record_play_seekbar_layout =0x7f030035;
    public static final int mediaplayer_layout =0x7f030023;
    public static final int cropimage =0x7f030015;

    public static final int common_alert_dialog =0x7f030006;
    public static final int common_alert_dialog_new =0x7f030007;

    public static final int tab_activity_view=0x7f030044;
    public static final int common_barak_line=0x7f030009;
    public static final int common_barak_line_margin =0x7f03000a;

    public static final int recording_view_layout =0x7f030036;
    public static final int recording_view_layout1 =0x7f030037;
    public static final int fragment_loading =0x7f03001a;


    public static final int share_info_upload_detail_activity = 0x7f03003e;

    /**
     * question_detail at 0x32 and question_detail_header at 0x33 sit just below
     * question_share_list_item at 0x34, so these three form one contiguous run spread across the
     * class.
     */
    public static final int question_detail =0x7f030032;
    public static final int question_detail_header =0x7f030033;

}

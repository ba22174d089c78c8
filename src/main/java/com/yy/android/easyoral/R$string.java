/*
 * Maps string resource names to the integer IDs under which the packaged resources store their
 * text. A getString call on a Context or Resources with one of these values returns the text for
 * the current locale. The ints are only keys, so no string content is held in this code, whatever
 * a name such as app_update_down_url suggests. Every value begins with 0x7f07.
 */
package com.yy.android.easyoral;

public final class R$string {
    /**
     * app_name is 0x7f07000b, while the crop_ strings below start at entry 0, so the first name
     * listed is not the first entry.
     */
    public static final int app_name=0x7f07000b;
    public static final int details_ok=0x7f070008;
    public static final int multiface_crop_help=0x7f070007;
    public static final int runningFaceDetection=0x7f070004;
    public static final int savingImage=0x7f070006;
    public static final int wallpaper=0x7f070005;
    public static final int crop_save_text=0x7f070000;
    public static final int crop_discard_text=0x7f070001;
    public static final int crop_rotate_left=0x7f070002;
    public static final int crop_rotate_right=0x7f070003;

    public static final int channelname=0x7f07000a;
    public static final int appkey=0x7f070009;
    public static final int action_settings=0x7f07000d;
    public static final int app_start_text_url=0x7f07000c;

    public static final int app_folder=0x7f07000e;
    public static final int app_update_filename=0x7f07000f;
    public static final int app_update_down_url=0x7f070010;
    public static final int app_update_check_version=0x7f070011;

    public static final int dialog_update_title=0x7f070012;
    public static final int dialog_update_msg=0x7f070013;
    public static final int dialog_update_msg2=0x7f070014;
    public static final int dialog_update_btnupdate=0x7f070015;
    public static final int dialog_update_btnnext=0x7f070016;
    public static final int dialog_downloading_title=0x7f070017;
    public static final int dialog_downloading_msg=0x7f070018;
    public static final int dialog_alert_title=0x7f070019;
    public static final int dialog_downfailed_btndown=0x7f07001a;
    public static final int dialog_downfailed_btnnext=0x7f07001b;
    public static final int dialog_error_title=0x7f07001c;
    public static final int dialog_downfailed_msg=0x7f07001d;
    public static final int login_exit=0x7f07001e;
    public static final int login_title=0x7f07001f;
    public static final int login_back=0x7f070020;
    public static final int login_login=0x7f070021;
    public static final int login_passport=0x7f070022;
    public static final int login_password=0x7f070023;
    public static final int login_autologin=0x7f070024;
    public static final int login_savepassword=0x7f070025;
    public static final int login_forget_password=0x7f070026;
    /**
     * Entry 0x27, just before release_to_refresh at 0x28, belongs to get_more near the end of the
     * class. course_detail, the last constant, takes 0x2c between updating at 0x2b and
     * loading_more at 0x2d.
     */
    public static final int release_to_refresh=0x7f070028;
    public static final int pull_to_refresh=0x7f070029;
    public static final int refreshing=0x7f07002a;
    public static final int updating=0x7f07002b;
    public static final int loading_more=0x7f07002d;
    public static final int no_more_data=0x7f07002e;
    public static final int load_failed=0x7f07002f;
    public static final int dialog_title=0x7f070030;
    public static final int dialog_msg=0x7f070031;
    public static final int dialog_service_content=0x7f070032;
    public static final int dialog_copyright1=0x7f070033;
    public static final int dialog_copyright2=0x7f070034;
    public static final int dialog_back=0x7f070035;
    public static final int confirm=0x7f070036;
    public static final int cancel=0x7f070037;
    public static final int tab_name_test=0x7f070038;
    public static final int tab_name_news=0x7f070039;
    public static final int tab_name_activity=0x7f07003a;
    public static final int tab_name_mine=0x7f07003b;
    public static final int tab_mine_test=0x7f07003c;
    public static final int tab_mine_comment=0x7f07003d;
    public static final int tab_mine_message=0x7f07003e;
    public static final int tab_mine_setting=0x7f07003f;
    public static final int tab_mine_setting_tips=0x7f070040;
    public static final int tab_mine_clear_cache=0x7f070041;
    /**
     * tab_mine_logout at 0x43 is listed before tab_mine_app at 0x42. Reordering lines in this
     * class changes nothing, because each name's value, not its position, decides what text a
     * lookup returns.
     */
    public static final int tab_mine_logout=0x7f070043;
    public static final int tab_mine_app=0x7f070042;
    public static final int account=0x7f070046;
    public static final int comment=0x7f070049;
    public static final int number_of_comment=0x7f070047;
    public static final int my_comment=0x7f070048;
    public static final int nick_name=0x7f070044;
    public static final int no_login_tips=0x7f070045;
    public static final int tab_test_title=0x7f07004a;
    public static final int tab_test_tpo=0x7f07004b;
    public static final int tab_test_jijin=0x7f07004c;
    public static final int tab_test_zhenti=0x7f07004d;
    public static final int tab_test_fenxiang=0x7f07004e;
    public static final int waiting=0x7f070050;
    public static final int reg_sms_text=0x7f07004f;
    public static final int my_answer_count=0x7f070054;

    /**
     * test_count_str at 0x51 and test_count_str1 at 0x52 are separate entries, so the two names
     * fetch separate texts even though they are declared apart.
     */
    public static final int test_count_str=0x7f070051;

    public static final int junior_partner_comment_count=0x7f070056;
    public static final int junior_partner_answer_count=0x7f070055;

    public static final int test_count_str1=0x7f070052;

    public static final int my_comment_answer_count=0x7f070057;


    public static final int test_detail_info_title_text=0x7f070053;

    public static final int question_publishman=0x7f070058;
    public static final int get_more=0x7f070027;

    public static final int course_detail=0x7f07002c;
}

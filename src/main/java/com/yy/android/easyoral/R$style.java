/*
 * Maps style and theme names to integer IDs with the prefix 0x7f09, for wherever Android takes a
 * style or theme ID, such as setTheme. The resource compiler writes dots in style names as
 * underscores, so a name such as Widget_ListView may stand for a style whose XML name uses either.
 */
package com.yy.android.easyoral;

public final class R$style {
    public static final int AppBaseTheme=0x7f090000;
    public static final int AppTheme=0x7f090001;
    public static final int Widget_ListView=0x7f090002;
    public static final int Anim_NotitleBar_style=0x7f090004;
    /**
     * AnimFade at 0x03 lies between Widget_ListView and Anim_NotitleBar_style by value, although
     * it is listed after both.
     */
    public static final int AnimFade=0x7f090003;
    public static final int AnimTranslate =0x7f090005;
    public static final int AnimBottom = 0x7f090008;
    public static final int Anim_NotitleBar_style2 = 0x7f090006;
    public static final int MyDialogStyle = 0x7f090007;
    public static final int MyDialogStyleBottom = 0x7f090009;
    public static final int LoadingProgressStyle=0x7f09000a;
    public static final int testProgressBarStyle=0x7f09000b;
    public static final int alertdialog = 0x7f09000c;
    public static final int Dialog = 0x7f09000d;

    public static final int customRatingBarNormal =0x7f09000e;
    public static final int customRatingBarGrade =0x7f09000f;
    public static final int PopMenu=0x7f090010;
    public static final int BottomDialogAnimation =0x7f090011;
    public static final int Widget_Dialog_Button=0x7f090012;
    public static final int Widget_ScrollView=0x7f090013;
}

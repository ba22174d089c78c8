/*
 * Holds the integer IDs of the app's animation resources; each ID is a key that Android turns into
 * an animation, for example through AnimationUtils.loadAnimation or
 * Activity.overridePendingTransition.
 */
package com.yy.android.easyoral;

public final class R$anim {
        /**
         * Read by Android's 0xPPTTEEEE layout, 0x7f040000 is package 0x7f, type 0x04 and entry 0;
         * the eleven fields below take entries 0x01 to 0x0b in listed order.
         */
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int hold=0x7f040002;
        public static final int loading_progress=0x7f040003;
        public static final int media_menu_in=0x7f040004;
        public static final int media_menu_out=0x7f040005;
        public static final int push_bottom_in=0x7f040006;
        public static final int push_bottom_out=0x7f040007;
        public static final int slide_left_in=0x7f040008;
        public static final int slide_left_out=0x7f040009;
        public static final int slide_right_in=0x7f04000a;
        public static final int slide_right_out=0x7f04000b;
    }

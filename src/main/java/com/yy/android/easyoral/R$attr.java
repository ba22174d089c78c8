/*
 * Lists the integer IDs of the app's own XML attributes, all under prefix 0x7f01; Android's
 * styled-attribute lookups use such IDs to find the value that a layout or theme gave for each
 * attribute.
 */
package com.yy.android.easyoral;

public final class R$attr {
        /**
         * The 24 attributes here use entries 0x00 to 0x17, one each, and their numeric order
         * differs from this alphabetical listing: behindOffset is entry 0x0a, while
         * horizontal_spacing further down is 0x00.
         */
        public static final int behindOffset=0x7f01000a;
        public static final int behindScrollScale=0x7f01000c;
        public static final int behindWidth=0x7f01000b;
        public static final int fadeDegree=0x7f010012;
        public static final int fadeEnabled=0x7f010011;
        public static final int grid_magin_buttom=0x7f010006;
        public static final int grid_magin_left=0x7f010003;
        public static final int grid_magin_right=0x7f010005;
        public static final int grid_magin_top=0x7f010004;
        /**
         * horizontalSpacing (0x15) and horizontal_spacing (0x00) are separate attributes with
         * separate IDs, as are numColumns and numColumns1 and the two vertical spacing names, so a
         * value set for one is not seen under the other.
         */
        public static final int horizontalSpacing=0x7f010015;
        public static final int horizontal_spacing=0x7f010000;
        public static final int numColumns=0x7f010002;
        public static final int numColumns1=0x7f010017;
        public static final int selectorDrawable=0x7f010014;
        public static final int selectorEnabled=0x7f010013;
        public static final int shadowDrawable=0x7f01000f;
        public static final int shadowWidth=0x7f010010;
        public static final int touchMode=0x7f010007;
        public static final int touchModeAbove=0x7f01000d;
        public static final int touchModeBehind=0x7f01000e;
        public static final int verticalSpacing=0x7f010016;
        public static final int vertical_spacing=0x7f010001;
        public static final int viewAbove=0x7f010008;
        public static final int viewBehind=0x7f010009;
    }

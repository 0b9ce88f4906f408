/*
 * Pairs two int arrays with index constants. Each index picks one element of its array; for
 * example, MainFragmentMailView[MainFragmentMailView_showDesc] is 0x7f010003.
 */
package com.solranex.youqu;

public final class StyleableAttributes {
            public static final int MainFragmentMailView_iconSrc = 0;
                            public static final int MainFragmentMailView_showDesc = 1;
                    public static final int[] MainFragmentMailView = { 0x7f010002, 0x7f010003 };
                            public static final int[] roundedimageview = { 0x7f010000, 0x7f010001 };
                            /**
                             * These indices are not in declaration order: border_thickness (0)
                             * selects 0x7f010000 and border_color (1) selects 0x7f010001.
                             */
                            public static final int roundedimageview_border_color = 1;
                            public static final int roundedimageview_border_thickness = 0;
            
    }

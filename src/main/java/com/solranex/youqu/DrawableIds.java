/*
 * Maps each of 442 names to a distinct int constant, so other code can use a name instead of a raw
 * number. The class holds only public static final int fields with literal initializers, so each
 * one is a compile-time constant that the Java compiler copies into every class that reads it. A
 * changed value therefore reaches a caller only after that caller is recompiled. Values start at
 * 0x7f020000 and rise by exactly one per declaration, and the names run in ascending character
 * order. As a result, the low 16 bits of each value equal the constant's zero-based position in
 * the list.
 */
package com.solranex.youqu;

/**
 * Declared final, so it cannot be subclassed. It has no explicit constructor, so Java supplies a
 * public no-argument one, but there is no instance state: every member is read through the class
 * name.
 */
public final class DrawableIds {
            /**
             * The first entry, 0x7f020000 (2130837504 in decimal), is the base that every later
             * value counts up from. The highest value, 0x7f0201b9, is still below
             * Integer.MAX_VALUE (0x7fffffff), so no constant here is negative.
             */
            public static final int app_icon = 0x7f020000;
    
            /**
             * The bg_ names occupy offsets 0x01 through 0x1d, which is 29 constants ending at
             * bg_verify_step1. This first one is the base plus one, 0x7f020001.
             */
            public static final int bg_act_blue = 0x7f020001;
    
            public static final int bg_act_main_checked = 0x7f020002;
    
            public static final int bg_act_white = 0x7f020003;
    
            public static final int bg_bind_line = 0x7f020004;
    
            public static final int bg_calendar = 0x7f020005;
    
            public static final int bg_common_blue = 0x7f020006;
    
            public static final int bg_edit_bar_btn = 0x7f020007;
    
            public static final int bg_edit_bar_btn2 = 0x7f020008;
    
            public static final int bg_edit_bar_edit = 0x7f020009;
    
            public static final int bg_edit_border = 0x7f02000a;
    
            public static final int bg_info_desc = 0x7f02000b;
    
            public static final int bg_kind_buluo = 0x7f02000c;
    
            public static final int bg_kind_geren = 0x7f02000d;
    
            public static final int bg_kind_guanfang = 0x7f02000e;
    
            public static final int bg_kind_shetuan = 0x7f02000f;
    
            public static final int bg_kind_xiaofang = 0x7f020010;
    
            public static final int bg_kind_yuanshi = 0x7f020011;
    
            public static final int bg_person_info = 0x7f020012;
    
            public static final int bg_private_letter_from = 0x7f020013;
    
            public static final int bg_private_letter_send = 0x7f020014;
    
            public static final int bg_private_letter_time = 0x7f020015;
    
            public static final int bg_recommend_point = 0x7f020016;
    
            public static final int bg_register_line = 0x7f020017;
    
            /**
             * Numbered names such as bg_register_step1 and bg_register_step2 get 0x18 and 0x19
             * only because they sort next to each other. Nothing here reads the digit in a name to
             * compute a value.
             */
            public static final int bg_register_step1 = 0x7f020018;
    
            public static final int bg_register_step2 = 0x7f020019;
    
            public static final int bg_residemenu = 0x7f02001a;
    
            public static final int bg_tip_down = 0x7f02001b;
    
            public static final int bg_tip_up = 0x7f02001c;
    
            public static final int bg_verify_step1 = 0x7f02001d;
    
            /**
             * The btn_ names take offsets 0x1e through 0x5c, 63 constants in all. Inserting a new
             * name among them while keeping the one-step sequence would shift the value of every
             * constant after it.
             */
            public static final int btn_act_search_add = 0x7f02001e;
    
            public static final int btn_back_black = 0x7f02001f;
    
            public static final int btn_bg_img_yellow = 0x7f020020;
    
            public static final int btn_calendar_left = 0x7f020021;
    
            public static final int btn_calendar_right = 0x7f020022;
    
            public static final int btn_cancel_nor = 0x7f020023;
    
            public static final int btn_check_buttom_dialog = 0x7f020024;
    
            public static final int btn_checkbox1 = 0x7f020025;
    
            public static final int btn_checkbox2 = 0x7f020026;
    
            public static final int btn_choose_user = 0x7f020027;
    
            public static final int btn_common_blue = 0x7f020028;
    
            public static final int btn_common_blue2 = 0x7f020029;
    
            public static final int btn_common_blue_empty = 0x7f02002a;
    
            public static final int btn_common_delete = 0x7f02002b;
    
            public static final int btn_common_gray = 0x7f02002c;
    
            public static final int btn_common_green = 0x7f02002d;
    
            public static final int btn_common_yellow = 0x7f02002e;
    
            public static final int btn_common_yellow2 = 0x7f02002f;
    
            public static final int btn_content_blue = 0x7f020030;
    
            public static final int btn_content_face = 0x7f020031;
    
            public static final int btn_content_nor = 0x7f020032;
    
            public static final int btn_content_per_deatil = 0x7f020033;
    
            public static final int btn_content_send = 0x7f020034;
    
            public static final int btn_content_yellow = 0x7f020035;
    
            public static final int btn_context_delete = 0x7f020036;
    
            public static final int btn_delete_img = 0x7f020037;
    
            public static final int btn_dialog_img_confirm = 0x7f020038;
    
            public static final int btn_edit_nor = 0x7f020039;
    
            public static final int btn_face = 0x7f02003a;
    
            public static final int btn_grid_check1 = 0x7f02003b;
    
            public static final int btn_grid_check2 = 0x7f02003c;
    
            public static final int btn_home_tribe_home = 0x7f02003d;
    
            public static final int btn_home_tribe_invite = 0x7f02003e;
    
            public static final int btn_img_cancel_login = 0x7f02003f;
    
            public static final int btn_img_commont_per = 0x7f020040;
    
            public static final int btn_img_confirm = 0x7f020041;
    
            public static final int btn_img_invite_per = 0x7f020042;
    
            public static final int btn_img_out_tribe = 0x7f020043;
    
            public static final int btn_img_register_check = 0x7f020044;
    
            public static final int btn_img_register_checked = 0x7f020045;
    
            public static final int btn_img_send = 0x7f020046;
    
            public static final int btn_keyboard = 0x7f020047;
    
            public static final int btn_link_invite = 0x7f020048;
    
            public static final int btn_login_qq = 0x7f020049;
    
            public static final int btn_login_weibo = 0x7f02004a;
    
            public static final int btn_login_weixin = 0x7f02004b;
    
            public static final int btn_mailbox_clear = 0x7f02004c;
    
            public static final int btn_main_add = 0x7f02004d;
    
            public static final int btn_main_menu = 0x7f02004e;
    
            public static final int btn_more_allchoose = 0x7f02004f;
    
            public static final int btn_msg_checked = 0x7f020050;
    
            public static final int btn_msg_normal = 0x7f020051;
    
            public static final int btn_next_img = 0x7f020052;
    
            public static final int btn_radiobutton1 = 0x7f020053;
    
            public static final int btn_radiobutton2 = 0x7f020054;
    
            public static final int btn_renew_refresh = 0x7f020055;
    
            public static final int btn_select_all_img = 0x7f020056;
    
            public static final int btn_select_cancel_img = 0x7f020057;
    
            public static final int btn_select_delete_img = 0x7f020058;
    
            public static final int btn_share = 0x7f020059;
    
            public static final int btn_tribe_send = 0x7f02005a;
    
            public static final int btn_zan_check1 = 0x7f02005b;
    
            public static final int btn_zan_check2 = 0x7f02005c;
    
            /**
             * This name sorts after all btn_ names because the second letters t and u decide the
             * order. So it sits at 0x5d, far from btn_mailbox_clear at 0x4c. The two are separate
             * constants with separate values, and code must pick the one it means.
             */
            public static final int button_mailbox_clear = 0x7f02005d;
    
            /**
             * Offset 0x5e, that is 94. Because these fields are compile-time constants, they can
             * serve as case labels in a switch. That only works while every value stays distinct,
             * which the one-step sequence guarantees.
             */
            public static final int camera = 0x7f02005e;
    
            public static final int cb_check_sliding_selector = 0x7f02005f;
    
            /**
             * The con_ names fill offsets 0x60 through 0x64, five constants. Order follows the
             * whole name, so con_bind_line (0x60) lands far from bg_bind_line (0x04) even though
             * their names end alike.
             */
            public static final int con_bind_line = 0x7f020060;
    
            public static final int con_bind_step1 = 0x7f020061;
    
            public static final int con_bind_step2 = 0x7f020062;
    
            public static final int con_verify_step1 = 0x7f020063;
    
            public static final int con_verify_step2 = 0x7f020064;
    
            /**
             * The emoji_ names fill offsets 0x65 through 0x12c, 200 constants. Their suffixes are
             * ordered as text, character by character, not by length or numeric size.
             */
            public static final int emoji_00a9 = 0x7f020065;
    
            public static final int emoji_00ae = 0x7f020066;
    
            public static final int emoji_1f004 = 0x7f020067;
    
            public static final int emoji_1f197 = 0x7f020068;
    
            public static final int emoji_1f302 = 0x7f020069;
    
            public static final int emoji_1f319 = 0x7f02006a;
    
            public static final int emoji_1f31f = 0x7f02006b;
    
            public static final int emoji_1f334 = 0x7f02006c;
    
            public static final int emoji_1f339 = 0x7f02006d;
    
            public static final int emoji_1f340 = 0x7f02006e;
    
            public static final int emoji_1f349 = 0x7f02006f;
    
            public static final int emoji_1f34a = 0x7f020070;
    
            public static final int emoji_1f34e = 0x7f020071;
    
            public static final int emoji_1f353 = 0x7f020072;
    
            public static final int emoji_1f354 = 0x7f020073;
    
            public static final int emoji_1f359 = 0x7f020074;
    
            public static final int emoji_1f35a = 0x7f020075;
    
            public static final int emoji_1f35c = 0x7f020076;
    
            public static final int emoji_1f35d = 0x7f020077;
    
            public static final int emoji_1f35e = 0x7f020078;
    
            public static final int emoji_1f35f = 0x7f020079;
    
            public static final int emoji_1f363 = 0x7f02007a;
    
            public static final int emoji_1f366 = 0x7f02007b;
    
            public static final int emoji_1f367 = 0x7f02007c;
    
            public static final int emoji_1f373 = 0x7f02007d;
    
            public static final int emoji_1f378 = 0x7f02007e;
    
            public static final int emoji_1f37a = 0x7f02007f;
    
            public static final int emoji_1f37b = 0x7f020080;
    
            public static final int emoji_1f380 = 0x7f020081;
    
            public static final int emoji_1f382 = 0x7f020082;
    
            public static final int emoji_1f384 = 0x7f020083;
    
            public static final int emoji_1f388 = 0x7f020084;
    
            public static final int emoji_1f389 = 0x7f020085;
    
            public static final int emoji_1f3a4 = 0x7f020086;
    
            public static final int emoji_1f3a5 = 0x7f020087;
    
            public static final int emoji_1f3b0 = 0x7f020088;
    
            public static final int emoji_1f3b5 = 0x7f020089;
    
            public static final int emoji_1f3b8 = 0x7f02008a;
    
            public static final int emoji_1f3be = 0x7f02008b;
    
            public static final int emoji_1f3c0 = 0x7f02008c;
    
            public static final int emoji_1f3c6 = 0x7f02008d;
    
            public static final int emoji_1f3ca = 0x7f02008e;
    
            public static final int emoji_1f3e0 = 0x7f02008f;
    
            public static final int emoji_1f3e5 = 0x7f020090;
    
            public static final int emoji_1f3e6 = 0x7f020091;
    
            public static final int emoji_1f3e7 = 0x7f020092;
    
            public static final int emoji_1f3e8 = 0x7f020093;
    
            public static final int emoji_1f3ea = 0x7f020094;
    
            public static final int emoji_1f40d = 0x7f020095;
    
            public static final int emoji_1f40e = 0x7f020096;
    
            public static final int emoji_1f414 = 0x7f020097;
    
            public static final int emoji_1f419 = 0x7f020098;
    
            public static final int emoji_1f41a = 0x7f020099;
    
            public static final int emoji_1f41b = 0x7f02009a;
    
            public static final int emoji_1f420 = 0x7f02009b;
    
            public static final int emoji_1f424 = 0x7f02009c;
    
            public static final int emoji_1f427 = 0x7f02009d;
    
            public static final int emoji_1f428 = 0x7f02009e;
    
            public static final int emoji_1f42c = 0x7f02009f;
    
            public static final int emoji_1f42d = 0x7f0200a0;
    
            public static final int emoji_1f42e = 0x7f0200a1;
    
            public static final int emoji_1f42f = 0x7f0200a2;
    
            public static final int emoji_1f433 = 0x7f0200a3;
    
            public static final int emoji_1f435 = 0x7f0200a4;
    
            public static final int emoji_1f436 = 0x7f0200a5;
    
            public static final int emoji_1f437 = 0x7f0200a6;
    
            public static final int emoji_1f438 = 0x7f0200a7;
    
            public static final int emoji_1f440 = 0x7f0200a8;
    
            public static final int emoji_1f442 = 0x7f0200a9;
    
            public static final int emoji_1f443 = 0x7f0200aa;
    
            public static final int emoji_1f444 = 0x7f0200ab;
    
            public static final int emoji_1f446 = 0x7f0200ac;
    
            public static final int emoji_1f447 = 0x7f0200ad;
    
            public static final int emoji_1f448 = 0x7f0200ae;
    
            public static final int emoji_1f449 = 0x7f0200af;
    
            public static final int emoji_1f44a = 0x7f0200b0;
    
            public static final int emoji_1f44c = 0x7f0200b1;
    
            public static final int emoji_1f44d = 0x7f0200b2;
    
            public static final int emoji_1f44e = 0x7f0200b3;
    
            public static final int emoji_1f44f = 0x7f0200b4;
    
            public static final int emoji_1f451 = 0x7f0200b5;
    
            public static final int emoji_1f452 = 0x7f0200b6;
    
            public static final int emoji_1f455 = 0x7f0200b7;
    
            public static final int emoji_1f457 = 0x7f0200b8;
    
            public static final int emoji_1f459 = 0x7f0200b9;
    
            public static final int emoji_1f45c = 0x7f0200ba;
    
            public static final int emoji_1f45f = 0x7f0200bb;
    
            public static final int emoji_1f460 = 0x7f0200bc;
    
            public static final int emoji_1f462 = 0x7f0200bd;
    
            public static final int emoji_1f463 = 0x7f0200be;
    
            public static final int emoji_1f466 = 0x7f0200bf;
    
            public static final int emoji_1f467 = 0x7f0200c0;
    
            public static final int emoji_1f468 = 0x7f0200c1;
    
            public static final int emoji_1f469 = 0x7f0200c2;
    
            public static final int emoji_1f47b = 0x7f0200c3;
    
            public static final int emoji_1f47c = 0x7f0200c4;
    
            public static final int emoji_1f47e = 0x7f0200c5;
    
            public static final int emoji_1f47f = 0x7f0200c6;
    
            public static final int emoji_1f480 = 0x7f0200c7;
    
            public static final int emoji_1f484 = 0x7f0200c8;
    
            public static final int emoji_1f488 = 0x7f0200c9;
    
            public static final int emoji_1f489 = 0x7f0200ca;
    
            public static final int emoji_1f48a = 0x7f0200cb;
    
            public static final int emoji_1f48d = 0x7f0200cc;
    
            public static final int emoji_1f493 = 0x7f0200cd;
    
            public static final int emoji_1f494 = 0x7f0200ce;
    
            public static final int emoji_1f49d = 0x7f0200cf;
    
            public static final int emoji_1f4a2 = 0x7f0200d0;
    
            public static final int emoji_1f4a3 = 0x7f0200d1;
    
            public static final int emoji_1f4a4 = 0x7f0200d2;
    
            public static final int emoji_1f4a6 = 0x7f0200d3;
    
            public static final int emoji_1f4a8 = 0x7f0200d4;
    
            public static final int emoji_1f4a9 = 0x7f0200d5;
    
            public static final int emoji_1f4aa = 0x7f0200d6;
    
            public static final int emoji_1f4b0 = 0x7f0200d7;
    
            public static final int emoji_1f4bb = 0x7f0200d8;
    
            public static final int emoji_1f4bf = 0x7f0200d9;
    
            public static final int emoji_1f4de = 0x7f0200da;
    
            public static final int emoji_1f4e0 = 0x7f0200db;
    
            public static final int emoji_1f4eb = 0x7f0200dc;
    
            public static final int emoji_1f4f1 = 0x7f0200dd;
    
            public static final int emoji_1f4f7 = 0x7f0200de;
    
            public static final int emoji_1f511 = 0x7f0200df;
    
            public static final int emoji_1f512 = 0x7f0200e0;
    
            public static final int emoji_1f525 = 0x7f0200e1;
    
            public static final int emoji_1f52b = 0x7f0200e2;
    
            public static final int emoji_1f601 = 0x7f0200e3;
    
            public static final int emoji_1f602 = 0x7f0200e4;
    
            public static final int emoji_1f603 = 0x7f0200e5;
    
            public static final int emoji_1f604 = 0x7f0200e6;
    
            public static final int emoji_1f609 = 0x7f0200e7;
    
            public static final int emoji_1f60a = 0x7f0200e8;
    
            public static final int emoji_1f60c = 0x7f0200e9;
    
            public static final int emoji_1f60d = 0x7f0200ea;
    
            public static final int emoji_1f60f = 0x7f0200eb;
    
            public static final int emoji_1f612 = 0x7f0200ec;
    
            public static final int emoji_1f613 = 0x7f0200ed;
    
            public static final int emoji_1f614 = 0x7f0200ee;
    
            public static final int emoji_1f616 = 0x7f0200ef;
    
            public static final int emoji_1f618 = 0x7f0200f0;
    
            public static final int emoji_1f61a = 0x7f0200f1;
    
            public static final int emoji_1f61c = 0x7f0200f2;
    
            public static final int emoji_1f61d = 0x7f0200f3;
    
            public static final int emoji_1f61e = 0x7f0200f4;
    
            public static final int emoji_1f620 = 0x7f0200f5;
    
            public static final int emoji_1f621 = 0x7f0200f6;
    
            public static final int emoji_1f622 = 0x7f0200f7;
    
            public static final int emoji_1f623 = 0x7f0200f8;
    
            public static final int emoji_1f625 = 0x7f0200f9;
    
            public static final int emoji_1f628 = 0x7f0200fa;
    
            public static final int emoji_1f62a = 0x7f0200fb;
    
            public static final int emoji_1f62d = 0x7f0200fc;
    
            public static final int emoji_1f630 = 0x7f0200fd;
    
            public static final int emoji_1f631 = 0x7f0200fe;
    
            public static final int emoji_1f632 = 0x7f0200ff;
    
            /**
             * Offset 0x100, or 256, is the first value that needs more than the lowest byte. The
             * low 16 bits still hold every offset, since the largest is 0x1b9.
             */
            public static final int emoji_1f633 = 0x7f020100;
    
            public static final int emoji_1f637 = 0x7f020101;
    
            public static final int emoji_1f64f = 0x7f020102;
    
            public static final int emoji_1f680 = 0x7f020103;
    
            public static final int emoji_1f683 = 0x7f020104;
    
            public static final int emoji_1f684 = 0x7f020105;
    
            public static final int emoji_1f691 = 0x7f020106;
    
            public static final int emoji_1f692 = 0x7f020107;
    
            public static final int emoji_1f693 = 0x7f020108;
    
            public static final int emoji_1f697 = 0x7f020109;
    
            public static final int emoji_1f6a4 = 0x7f02010a;
    
            public static final int emoji_1f6a5 = 0x7f02010b;
    
            public static final int emoji_1f6a7 = 0x7f02010c;
    
            public static final int emoji_1f6ac = 0x7f02010d;
    
            public static final int emoji_1f6b2 = 0x7f02010e;
    
            public static final int emoji_1f6b9 = 0x7f02010f;
    
            public static final int emoji_1f6ba = 0x7f020110;
    
            public static final int emoji_1f6bd = 0x7f020111;
    
            public static final int emoji_1f6c0 = 0x7f020112;
    
            /**
             * This follows emoji_1f6c0 (0x112) at 0x113 because the first characters 1 and 2
             * decide the comparison. The longer suffix 1f6c0 therefore sorts before 2122.
             */
            public static final int emoji_2122 = 0x7f020113;
    
            public static final int emoji_2600 = 0x7f020114;
    
            public static final int emoji_2601 = 0x7f020115;
    
            public static final int emoji_2614 = 0x7f020116;
    
            public static final int emoji_2615 = 0x7f020117;
    
            public static final int emoji_261d = 0x7f020118;
    
            public static final int emoji_263a = 0x7f020119;
    
            public static final int emoji_2663 = 0x7f02011a;
    
            public static final int emoji_2668 = 0x7f02011b;
    
            public static final int emoji_26a0 = 0x7f02011c;
    
            public static final int emoji_26a1 = 0x7f02011d;
    
            public static final int emoji_26bd = 0x7f02011e;
    
            public static final int emoji_26c4 = 0x7f02011f;
    
            public static final int emoji_26ea = 0x7f020120;
    
            public static final int emoji_26f5 = 0x7f020121;
    
            public static final int emoji_2708 = 0x7f020122;
    
            public static final int emoji_270a = 0x7f020123;
    
            public static final int emoji_270b = 0x7f020124;
    
            public static final int emoji_270c = 0x7f020125;
    
            public static final int emoji_2728 = 0x7f020126;
    
            public static final int emoji_274c = 0x7f020127;
    
            public static final int emoji_2755 = 0x7f020128;
    
            public static final int emoji_2b55 = 0x7f020129;
    
            public static final int emoji_303d = 0x7f02012a;
    
            public static final int emoji_3297 = 0x7f02012b;
    
            /**
             * This ends the emoji_ group at offset 0x12c, which is 300. It comes after every
             * suffix that starts with a digit, because letters follow digits in character order.
             */
            public static final int emoji_default = 0x7f02012c;
    
            public static final int face_delete_select = 0x7f02012d;
    
            /**
             * The ic_ names come before the ico_ names, and the ico_ names come before the icon_
             * names. The reason is that the underscore (0x5f) sorts before both o and n. That
             * gives ic_launcher 0x12e, the ico_ group 0x131 to 0x135, and the icon_ group from
             * 0x136.
             */
            public static final int ic_launcher = 0x7f02012e;
    
            public static final int ic_richpush_actionbar_back = 0x7f02012f;
    
            public static final int ic_richpush_actionbar_divider = 0x7f020130;
    
            public static final int ico_jw_chatting_from_bg_nor = 0x7f020131;
    
            public static final int ico_jw_chatting_to_bg = 0x7f020132;
    
            public static final int ico_jw_chatting_to_bg_nor = 0x7f020133;
    
            public static final int ico_mailbox_back = 0x7f020134;
    
            public static final int ico_xinxi_count = 0x7f020135;
    
            /**
             * The icon_ names run from offset 0x136 (310) to 0x187 (391), 82 constants in all. It
             * is the largest group after emoji_.
             */
            public static final int icon_act_search = 0x7f020136;
    
            public static final int icon_add_classify_label = 0x7f020137;
    
            public static final int icon_add_friend = 0x7f020138;
    
            public static final int icon_add_img = 0x7f020139;
    
            public static final int icon_addition_num = 0x7f02013a;
    
            public static final int icon_bind_finish = 0x7f02013b;
    
            public static final int icon_calendar_blue = 0x7f02013c;
    
            public static final int icon_code_crecte = 0x7f02013d;
    
            public static final int icon_code_error = 0x7f02013e;
    
            public static final int icon_default_act = 0x7f02013f;
    
            public static final int icon_default_head = 0x7f020140;
    
            public static final int icon_friend = 0x7f020141;
    
            public static final int icon_friend_new = 0x7f020142;
    
            public static final int icon_jw_emotion_del_nor = 0x7f020143;
    
            public static final int icon_jw_emotion_del_prs = 0x7f020144;
    
            public static final int icon_jw_face_index_nor = 0x7f020145;
    
            public static final int icon_jw_face_index_prs = 0x7f020146;
    
            public static final int icon_jw_msg_add_face_btn_nor = 0x7f020147;
    
            public static final int icon_jw_portrait = 0x7f020148;
    
            public static final int icon_jw_send_layou_bar = 0x7f020149;
    
            public static final int icon_jw_send_message_edit_bg = 0x7f02014a;
    
            public static final int icon_jw_writting_bg = 0x7f02014b;
    
            /**
             * The five icon_kind_ suffixes match five of the six bg_kind_ suffixes above.
             * bg_kind_buluo has no icon_kind_ counterpart, so a table that pairs the two groups by
             * suffix has one entry with no match.
             */
            public static final int icon_kind_geren = 0x7f02014c;
    
            public static final int icon_kind_guanfang = 0x7f02014d;
    
            public static final int icon_kind_shetuan = 0x7f02014e;
    
            public static final int icon_kind_xiaofang = 0x7f02014f;
    
            public static final int icon_kind_yuanshi = 0x7f020150;
    
            public static final int icon_login_pwd = 0x7f020151;
    
            public static final int icon_login_user = 0x7f020152;
    
            public static final int icon_logo_alph = 0x7f020153;
    
            public static final int icon_logo_alph2 = 0x7f020154;
    
            public static final int icon_mail_act = 0x7f020155;
    
            public static final int icon_mail_arr = 0x7f020156;
    
            public static final int icon_mail_friend = 0x7f020157;
    
            public static final int icon_mail_system = 0x7f020158;
    
            public static final int icon_mail_tribe = 0x7f020159;
    
            public static final int icon_main_act = 0x7f02015a;
    
            public static final int icon_main_friend = 0x7f02015b;
    
            public static final int icon_main_mailbox = 0x7f02015c;
    
            public static final int icon_main_tribe = 0x7f02015d;
    
            public static final int icon_menu_about = 0x7f02015e;
    
            public static final int icon_menu_act = 0x7f02015f;
    
            /**
             * icon_menu_calendar (0x160) and icon_menu_calender (0x161) are two distinct
             * constants. Each caller gets only the one it names.
             */
            public static final int icon_menu_calendar = 0x7f020160;
    
            public static final int icon_menu_calender = 0x7f020161;
    
            public static final int icon_menu_center = 0x7f020162;
    
            public static final int icon_menu_down = 0x7f020163;
    
            public static final int icon_menu_feedback = 0x7f020164;
    
            public static final int icon_menu_left = 0x7f020165;
    
            public static final int icon_menu_logout = 0x7f020166;
    
            public static final int icon_menu_quit = 0x7f020167;
    
            public static final int icon_menu_right = 0x7f020168;
    
            public static final int icon_menu_sao = 0x7f020169;
    
            /**
             * icon_menu_set sorts directly before icon_menu_setting because a name that is a
             * prefix of another comes first. That gives 0x16a and 0x16b.
             */
            public static final int icon_menu_set = 0x7f02016a;
    
            public static final int icon_menu_setting = 0x7f02016b;
    
            public static final int icon_menu_tribe = 0x7f02016c;
    
            public static final int icon_msg_detail = 0x7f02016d;
    
            public static final int icon_msg_label = 0x7f02016e;
    
            public static final int icon_msg_tip = 0x7f02016f;
    
            public static final int icon_photo_upload = 0x7f020170;
    
            public static final int icon_pic_left = 0x7f020171;
    
            public static final int icon_pic_right = 0x7f020172;
    
            public static final int icon_point_noselected = 0x7f020173;
    
            public static final int icon_point_selected = 0x7f020174;
    
            public static final int icon_register_img = 0x7f020175;
    
            public static final int icon_report = 0x7f020176;
    
            public static final int icon_safe_lock = 0x7f020177;
    
            public static final int icon_search_tribe_img = 0x7f020178;
    
            public static final int icon_sex_boy = 0x7f020179;
    
            public static final int icon_sex_gril = 0x7f02017a;
    
            public static final int icon_share_weixin_friends = 0x7f02017b;
    
            public static final int icon_share_zone = 0x7f02017c;
    
            public static final int icon_show_num = 0x7f02017d;
    
            public static final int icon_sliding_close = 0x7f02017e;
    
            public static final int icon_sliding_open = 0x7f02017f;
    
            public static final int icon_state_end = 0x7f020180;
    
            public static final int icon_state_start = 0x7f020181;
    
            public static final int icon_subtraction_num = 0x7f020182;
    
            public static final int icon_them_bottom = 0x7f020183;
    
            public static final int icon_them_reply = 0x7f020184;
    
            public static final int icon_them_zan = 0x7f020185;
    
            public static final int icon_them_zan_success = 0x7f020186;
    
            public static final int icon_tribe_main_banner = 0x7f020187;
    
            /**
             * The four img_guide constants take consecutive offsets 0x188 through 0x18b. A loop
             * over them could rely on that only while no other name sorts between them.
             */
            public static final int img_guide1_one = 0x7f020188;
    
            public static final int img_guide2_two = 0x7f020189;
    
            public static final int img_guide3_three = 0x7f02018a;
    
            public static final int img_guide4_four = 0x7f02018b;
    
            public static final int img_loading_start = 0x7f02018c;
    
            public static final int lv_divider = 0x7f02018d;
    
            /**
             * The mm_title_back_ names (0x18e to 0x191) come before mmtitle_bg_alpha (0x192)
             * because the underscore sorts before t.
             */
            public static final int mm_title_back_btn = 0x7f02018e;
    
            public static final int mm_title_back_focused = 0x7f02018f;
    
            public static final int mm_title_back_normal = 0x7f020190;
    
            public static final int mm_title_back_pressed = 0x7f020191;
    
            public static final int mmtitle_bg_alpha = 0x7f020192;
    
            public static final int nav_btn_eidt_nor = 0x7f020193;
    
            public static final int nav_btn_pfile_nor = 0x7f020194;
    
            public static final int qrcode_scan_line = 0x7f020195;
    
            public static final int richpush_btn_selector = 0x7f020196;
    
            /**
             * The selector_ names fill offsets 0x197 through 0x1a8, 18 constants.
             */
            public static final int selector_actdetail_check = 0x7f020197;
    
            public static final int selector_blue_btn = 0x7f020198;
    
            public static final int selector_checkbox = 0x7f020199;
    
            public static final int selector_common_blue_btn = 0x7f02019a;
    
            public static final int selector_common_yellow_btn = 0x7f02019b;
    
            public static final int selector_edit_bar_btn = 0x7f02019c;
    
            public static final int selector_face_check = 0x7f02019d;
    
            public static final int selector_grid_check = 0x7f02019e;
    
            public static final int selector_left_item = 0x7f02019f;
    
            public static final int selector_main_tab = 0x7f0201a0;
    
            public static final int selector_main_tab_friend = 0x7f0201a1;
    
            public static final int selector_main_tab_mail = 0x7f0201a2;
    
            public static final int selector_main_tab_tribe = 0x7f0201a3;
    
            public static final int selector_radiobutton = 0x7f0201a4;
    
            public static final int selector_recommend_point = 0x7f0201a5;
    
            public static final int selector_register_checked = 0x7f0201a6;
    
            public static final int selector_yellow_btn = 0x7f0201a7;
    
            public static final int selector_zan_check = 0x7f0201a8;
    
            public static final int send_music_thumb = 0x7f0201a9;
    
            public static final int shadow = 0x7f0201aa;
    
            public static final int shanchu_haoyou_msg = 0x7f0201ab;
    
            public static final int tab_background = 0x7f0201ac;
    
            /**
             * Four names share the stem tab_btn_nor and sort as nor, nor_undefined, norm, normal,
             * at 0x1ad, 0x1ae, 0x1af and 0x1b0. nor_undefined comes second because the underscore
             * sorts before m.
             */
            public static final int tab_btn_nor = 0x7f0201ad;
    
            public static final int tab_btn_nor_undefined = 0x7f0201ae;
    
            public static final int tab_btn_norm = 0x7f0201af;
    
            public static final int tab_btn_normal = 0x7f0201b0;
    
            public static final int tab_btn_search_nor = 0x7f0201b1;
    
            public static final int tab_btn_sel = 0x7f0201b2;
    
            public static final int tab_btn_self = 0x7f0201b3;
    
            public static final int tab_button_sel_undefined = 0x7f0201b4;
    
            public static final int tab_button_self = 0x7f0201b5;
    
            public static final int test = 0x7f0201b6;
    
            /**
             * xinxiang_10 (0x1b7) precedes xinxiang_count (0x1b8) because the digit 1 sorts before
             * the letter c.
             */
            public static final int xinxiang_10 = 0x7f0201b7;
    
            public static final int xinxiang_count = 0x7f0201b8;
    
            /**
             * The last entry is 0x7f0201b9 (2130837945), offset 441, which closes a contiguous run
             * of 442 values. Its upper 16 bits, 0x7f02, differ from the 0x7f01 used in
             * StyleableAttributes, so no value here equals one there.
             */
            public static final int xlistview_arrow = 0x7f0201b9;
    
    }

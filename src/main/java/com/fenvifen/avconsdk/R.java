package com.fenvifen.avconsdk;

public final class R
{
    public R()
    {
    }

    public static final class drawable
    {

        public static final int bg_frame_black = 0x7f0200a5;
        public static final int bg_frame_red = 0x7f0200a6;
        public static final int bg_frame_red_bg_black = 0x7f0200a7;
        public static final int bg_frame_red_bg_blue = 0x7f0200a8;
        public static final int bg_frame_red_bg_grayblue = 0x7f0200a9;
        public static final int bg_frame_red_bg_green = 0x7f0200aa;
        public static final int bg_frame_red_bg_yellow = 0x7f0200ab;
        public static final int bg_frame_white = 0x7f0200ac;
        public static final int bg_frame_white_bg_black = 0x7f0200ad;
        public static final int bg_frame_white_bg_blue = 0x7f0200ae;
        public static final int bg_frame_white_bg_gray = 0x7f0200af;
        public static final int bg_frame_white_bg_grayblue = 0x7f0200b0;
        public static final int bg_frame_white_bg_green = 0x7f0200b1;
        public static final int bg_frame_white_bg_yellow = 0x7f0200b2;
        public static final int bg_green_drag = 0x7f0200b3;
        public static final int btn_slip_head = 0x7f0200dc;
        public static final int dian = 0x7f020106;
        public static final int dian_th = 0x7f020107;
        public static final int holder_check_bg = 0x7f020140;
        public static final int ic_launcher = 0x7f02014c;
        public static final int img_form_nor_a = 0x7f0201bf;
        public static final int img_form_nor_b = 0x7f0201c0;
        public static final int img_form_nor_c = 0x7f0201c1;
        public static final int img_form_nor_d = 0x7f0201c2;
        public static final int img_form_nor_e = 0x7f0201c3;
        public static final int img_form_nor_f = 0x7f0201c4;
        public static final int img_form_nor_g = 0x7f0201c5;
        public static final int img_form_nor_h = 0x7f0201c6;
        public static final int img_form_nor_i = 0x7f0201c7;
        public static final int img_form_nor_j = 0x7f0201c8;
        public static final int img_form_nor_k = 0x7f0201c9;
        public static final int img_form_nor_l = 0x7f0201ca;
        public static final int img_form_nor_m = 0x7f0201cb;
        public static final int img_form_nor_n = 0x7f0201cc;
        public static final int img_form_nor_o = 0x7f0201cd;
        public static final int img_form_nor_p = 0x7f0201ce;
        public static final int img_form_nor_q = 0x7f0201cf;
        public static final int img_form_nor_r = 0x7f0201d0;
        public static final int img_form_wide_a = 0x7f0201d1;
        public static final int img_form_wide_b = 0x7f0201d2;
        public static final int img_form_wide_c = 0x7f0201d3;
        public static final int img_form_wide_d = 0x7f0201d4;
        public static final int img_form_wide_e = 0x7f0201d5;
        public static final int img_form_wide_f = 0x7f0201d6;
        public static final int img_form_wide_g = 0x7f0201d7;
        public static final int img_form_wide_h = 0x7f0201d8;
        public static final int img_form_wide_i = 0x7f0201d9;
        public static final int img_form_wide_j = 0x7f0201da;
        public static final int img_form_wide_k = 0x7f0201db;
        public static final int img_form_wide_l = 0x7f0201dc;
        public static final int img_form_wide_m = 0x7f0201dd;
        public static final int img_form_wide_n = 0x7f0201de;
        public static final int img_form_wide_o = 0x7f0201df;
        public static final int img_form_wide_p = 0x7f0201e0;
        public static final int img_form_wide_q = 0x7f0201e1;
        public static final int img_form_wide_r = 0x7f0201e2;
        public static final int img_form_y = 0x7f0201e3;
        public static final int img_form_z = 0x7f0201e4;
        public static final int img_remove_nor = 0x7f0201e5;
        public static final int img_remove_sel = 0x7f0201e6;
        public static final int option = 0x7f0202fd;
        public static final int option_th = 0x7f0202fe;
        public static final int pulltorefresh = 0x7f02030f;
        public static final int rote = 0x7f020316;
        public static final int rote_ontouch = 0x7f020317;
        public static final int shawdo = 0x7f02032c;
        public static final int wheelbg = 0x7f020360;
        public static final int wheel_bg = 0x7f02035e;
        public static final int wheel_val = 0x7f02035f;
        public static final int zw_face01 = 0x7f020369;
        public static final int zw_face02 = 0x7f02036a;
        public static final int zw_face03 = 0x7f02036b;
        public static final int zw_face04 = 0x7f02036c;
        public static final int zw_face05 = 0x7f02036d;
        public static final int zw_face06 = 0x7f02036e;
        public static final int zw_face07 = 0x7f02036f;
        public static final int zw_face08 = 0x7f020370;
        public static final int zw_face09 = 0x7f020371;
        public static final int zw_face10 = 0x7f020372;
        public static final int zw_face11 = 0x7f020373;
        public static final int zw_face12 = 0x7f020374;
        public static final int zw_face13 = 0x7f020375;
        public static final int zw_face14 = 0x7f020376;
        public static final int zw_face15 = 0x7f020377;
        public static final int zw_face16 = 0x7f020378;
        public static final int zw_face17 = 0x7f020379;
        public static final int zw_face18 = 0x7f02037a;
        public static final int zw_face19 = 0x7f02037b;
        public static final int zw_face20 = 0x7f02037c;
        public static final int zw_face21 = 0x7f02037d;
        public static final int zw_face22 = 0x7f02037e;
        public static final int zw_face23 = 0x7f02037f;
        public static final int zw_face24 = 0x7f020380;
        public static final int zw_face25 = 0x7f020381;
        public static final int zw_face26 = 0x7f020382;
        public static final int zw_face27 = 0x7f020383;
        public static final int zw_face28 = 0x7f020384;
        public static final int zw_face29 = 0x7f020385;
        public static final int zw_face30 = 0x7f020386;
        public static final int zw_face31 = 0x7f020387;
        public static final int zw_face32 = 0x7f020388;
        public static final int zw_face33 = 0x7f020389;
        public static final int zw_face34 = 0x7f02038a;
        public static final int zw_face35 = 0x7f02038b;
        public static final int zw_face36 = 0x7f02038c;
        public static final int zw_face37 = 0x7f02038d;
        public static final int zw_face38 = 0x7f02038e;
        public static final int zw_face39 = 0x7f02038f;
        public static final int zw_face40 = 0x7f020390;
        public static final int zw_face41 = 0x7f020391;
        public static final int zw_face42 = 0x7f020392;
        public static final int zw_face43 = 0x7f020393;
        public static final int zw_face44 = 0x7f020394;
        public static final int zw_face45 = 0x7f020395;
        public static final int zw_face46 = 0x7f020396;
        public static final int zw_face47 = 0x7f020397;
        public static final int zw_face48 = 0x7f020398;
        public static final int zw_face49 = 0x7f020399;
        public static final int zw_face50 = 0x7f02039a;
        public static final int zw_face51 = 0x7f02039b;
        public static final int zw_face52 = 0x7f02039c;
        public static final int zw_face53 = 0x7f02039d;
        public static final int zw_face54 = 0x7f02039e;
        public static final int zw_face55 = 0x7f02039f;
        public static final int zw_face56 = 0x7f0203a0;
        public static final int zw_face57 = 0x7f0203a1;
        public static final int zw_face58 = 0x7f0203a2;
        public static final int zw_face59 = 0x7f0203a3;
        public static final int zw_face60 = 0x7f0203a4;

        public drawable()
        {
        }
    }

    public static final class attr
    {

        public static final int animationDuration = 0x7f0100d7;
        public static final int cellHeight = 0x7f0101fc;
        public static final int cellWidth = 0x7f0101fb;
        public static final int closedHandle = 0x7f0100db;
        public static final int formworkMode = 0x7f010120;
        public static final int linearFlying = 0x7f0100d9;
        public static final int openedHandle = 0x7f0100da;
        public static final int padding = 0x7f0101fa;
        public static final int position = 0x7f0100d8;
        public static final int screenMode = 0x7f0101f9;
        public static final int transitionDrawable = 0x7f0101b7;
        public static final int transitionDrawableLength = 0x7f0101b8;
        public static final int transitionTextColorDown = 0x7f0101ba;
        public static final int transitionTextColorUp = 0x7f0101b9;

        public attr()
        {
        }
    }

    public static final class id
    {

        public static final int Mode_10_T2_B2X4 = 0x7f1000a1;
        public static final int Mode_12_3X4 = 0x7f100073;
        public static final int Mode_13_IN1_RD12 = 0x7f1000a2;
        public static final int Mode_16_4X4 = 0x7f100074;
        public static final int Mode_18_3X6 = 0x7f100075;
        public static final int Mode_1_1X1 = 0x7f1000a3;
        public static final int Mode_25_5X5 = 0x7f1000a4;
        public static final int Mode_2_1X1 = 0x7f100076;
        public static final int Mode_2_1X2_full = 0x7f1000a5;
        public static final int Mode_2_1X2_space = 0x7f1000a6;
        public static final int Mode_2_P_P = 0x7f1000a7;
        public static final int Mode_36_6X6 = 0x7f1000a8;
        public static final int Mode_4_2X2 = 0x7f100077;
        public static final int Mode_4_B1_T3 = 0x7f1000a9;
        public static final int Mode_4_L1_R3 = 0x7f1000aa;
        public static final int Mode_5_B1_T4 = 0x7f1000ab;
        public static final int Mode_5_L1_R4 = 0x7f1000ac;
        public static final int Mode_6_2X3 = 0x7f100078;
        public static final int Mode_6_LT1_RD5 = 0x7f1000ad;
        public static final int Mode_6_T2_B4 = 0x7f1000ae;
        public static final int Mode_8_LT1_RD7 = 0x7f1000af;
        public static final int Mode_9_3X3 = 0x7f100079;
        public static final int bottom = 0x7f100061;
        public static final int flayout_arrow = 0x7f1002b0;
        public static final int footer_progress = 0x7f1002ae;
        public static final int head_arrowImageView = 0x7f1002b1;
        public static final int head_contentLayout = 0x7f1002af;
        public static final int head_lastUpdatedTextView = 0x7f1002b4;
        public static final int head_progressBar = 0x7f1002b2;
        public static final int head_tipsTextView = 0x7f1002b3;
        public static final int left = 0x7f100062;
        public static final int list_footview = 0x7f1002ac;
        public static final int panelContent = 0x7f100014;
        public static final int panelHandle = 0x7f100015;
        public static final int panelLayout = 0x7f100016;
        public static final int right = 0x7f100063;
        public static final int text_view = 0x7f1002ad;
        public static final int top = 0x7f100064;

        public id()
        {
        }
    }

    public static final class layout
    {

        public static final int draglist_footview = 0x7f04007c;
        public static final int draglist_headview = 0x7f04007d;

    }

    public static final class string
    {
    	public static final int no_idle_window=0x7f090194;
        public static final int downloading = 0x7f0900be;
        public static final int setting_pref_audio_protocol = 0x7f09023c;
        public static final int setting_pref_use_mcu = 0x7f09023d;
        public static final int setting_pref_video_protocol = 0x7f09023e;
        public static final int str_HD = 0x7f090265;
        public static final int str_broadcast = 0x7f090266;
        public static final int str_conference_chat = 0x7f090267;
        public static final int str_doc_share = 0x7f090268;
        public static final int str_get_more = 0x7f090269;
        public static final int str_media_share = 0x7f09026a;
        public static final int str_pull_to_refresh = 0x7f09026b;
        public static final int str_pull_to_show_all = 0x7f09026c;
        public static final int str_pull_to_show_online = 0x7f09026d;
        public static final int str_refreshing = 0x7f09026e;
        public static final int str_release_to_refresh = 0x7f09026f;
        public static final int str_release_to_switch = 0x7f090270;
        public static final int str_screen_share = 0x7f090271;
        public static final int str_switching = 0x7f090272;
        public static final int str_updating = 0x7f090273;
        public static final int str_white_broad = 0x7f090274;

        public string()
        {
        }
    }

    public static final class array
    {
        public static final int array_status = 0x7f0f0001;
        public static final int array_status_cn = 0x7f0f0002;
        public static final int array_audio_transport = 0x7f0f0000;
        public static final int array_video_transport = 0x7f0f0003;
        public static final int exit_room_msg = 0x7f0f0004;

        public array()
        {
        }
    }

    public static final class styleable
    {

        public static final int AvcMainPanel[] = {
            0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da, 0x7f0100db
        };
        public static final int AvcMainPanel_animationDuration = 0x0;
        public static final int AvcMainPanel_closedHandle = 0x4;
        public static final int AvcMainPanel_linearFlying = 0x2;
        public static final int AvcMainPanel_openedHandle = 0x3;
        public static final int AvcMainPanel_position = 0x1;
        public static final int FormworkLayout[] = {
            0x7f010120
        };
        public static final int FormworkLayout_formworkMode = 0x0;

        public static final int SmoothButton[] = {
            0x7f0101b7, 0x7f0101b8, 0x7f0101b9, 0x7f0101ba
        };
        public static final int SmoothButton_transitionDrawable = 0x0;
        public static final int SmoothButton_transitionDrawableLength = 0x1;
        public static final int SmoothButton_transitionTextColorDown = 0x3;
        public static final int SmoothButton_transitionTextColorUp = 0x2;
        public static final int ViETemplateLayout[] = {
            0x7f0101f9, 0x7f0101fa, 0x7f0101fb, 0x7f0101fc
        };
        public static final int ViETemplateLayout_cellHeight = 0x3;
        public static final int ViETemplateLayout_cellWidth = 0x2;
        public static final int ViETemplateLayout_padding = 0x1;
        public static final int ViETemplateLayout_screenMode = 0x0;

        public styleable()
        {
        }
    }

}

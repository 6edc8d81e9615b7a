package com.qh.aixining;

public final class R {

    public static final class drawable {
        public static final int glo_city_btn_pressed=0x7f020072;

        public static final int glo_city_btn_selector=0x7f020073;

        public static final int glo_city_child_line=0x7f020074;

        public static final int glo_city_clip=0x7f020075;

        public static final int glo_city_default_line=0x7f020076;

        public static final int glo_city_help=0x7f020077;

        public static final int glo_city_icon_default=0x7f020078;

        public static final int glo_city_img_bg=0x7f020079;

        public static final int glo_city_parent_count_bg=0x7f02007a;

        public static final int glo_citychange_bg=0x7f02007b;

        public static final int glo_citychange_item_bottom=0x7f02007c;

        public static final int glo_citychange_item_middle=0x7f02007d;

        public static final int glo_citychange_item_pressed=0x7f02007e;

        public static final int glo_citychange_item_selector=0x7f02007f;

        public static final int glo_citychange_item_top=0x7f020080;

        public static final int glo_citychange_select=0x7f020081;

        public static final int glo_collect_no=0x7f020082;

        public static final int glo_collect_normal=0x7f020083;

        public static final int glo_collect_yes=0x7f020084;

        public static final int glo_comp_default=0x7f020085;

        public static final int glo_icon_favorite_selector=0x7f020086;

        public static final int glo_img_bf_normal=0x7f020087;

        public static final int glo_img_bf_pressed=0x7f020088;

        public static final int glo_img_bf_selector=0x7f020089;

        public static final int glo_img_shadow=0x7f02008a;

        public static final int glo_list_city_bg_down=0x7f02008b;

        public static final int glo_loading_error=0x7f02008c;

        public static final int glo_loading_image=0x7f02008d;

        public static final int glo_locaion=0x7f02008e;

        public static final int glo_location_btn=0x7f02008f;

        public static final int glo_location_normal=0x7f020090;

        public static final int glo_location_pressed=0x7f020091;

        public static final int glo_navigation_line=0x7f020092;

        public static final int glo_qqy_mark=0x7f020093;

        public static final int glo_search=0x7f020094;

        public static final int glo_search_normal=0x7f020095;

        public static final int glo_search_pressed=0x7f020096;

        public static final int glo_tab_bg=0x7f020097;

        public static final int glo_tab_select=0x7f020098;

        public static final int glo_titlebar_bg=0x7f020099;

        public static final int glo_video_collect=0x7f02009a;

        public static final int glo_video_uncollect=0x7f02009b;

        public static final int green_normal=0x7f0204ad;

        public static final int green_pressed=0x7f0204ae;

        public static final int home_background=0x7f02009c;

        public static final int home_center_pull_icon=0x7f02009d;

        public static final int home_center_pull_icon_normal=0x7f02009e;

        public static final int home_center_pull_icon_pressed=0x7f02009f;

        public static final int home_center_scroll=0x7f0200a0;

        public static final int home_center_scroll_bg=0x7f0200a1;

        public static final int home_city_change_right_icon=0x7f0200a2;

        public static final int home_help=0x7f0200a3;

        public static final int home_icon=0x7f0200a4;

        public static final int home_left_bg_right=0x7f0200a5;

        public static final int home_left_bottom_bg_normal=0x7f0200a6;

        public static final int home_left_bottom_bg_pressed=0x7f0200a7;

        public static final int home_left_bottom_btn=0x7f0200a8;

        public static final int home_left_bottom_fav=0x7f0200a9;

        public static final int home_left_bottom_search=0x7f0200aa;

        public static final int home_left_bottom_setting=0x7f0200ab;

        public static final int home_left_login_normal=0x7f0200ac;

        public static final int home_left_login_pressed=0x7f0200ad;

        public static final int home_left_register_normal=0x7f0200ae;

        public static final int home_left_register_pressed=0x7f0200af;

        public static final int home_left_user_head_bg_normal=0x7f0200b0;

        public static final int home_left_user_head_bg_pressed=0x7f0200b1;

        public static final int home_login_btn=0x7f0200b2;

        public static final int home_menu_special_btn=0x7f0200b3;

        public static final int home_menu_special_btn_normal=0x7f0200b4;

        public static final int home_menu_special_btn_pressed=0x7f0200b5;

        public static final int home_more_btn=0x7f0200b6;

        public static final int home_page_banner_focus=0x7f0200b7;

        public static final int home_page_banner_unfocus=0x7f0200b8;

        public static final int home_register_btn=0x7f0200b9;

        public static final int home_right_icon=0x7f0200ba;

        public static final int home_text_gray_select=0x7f0200bb;

        public static final int home_top_menu_bg=0x7f0200bc;

        public static final int home_user_head_btn=0x7f0200bd;

        public static final int home_user_head_icon=0x7f0200be;

        public static final int home_userphoto=0x7f0200bf;

        public static final int ic_action_search=0x7f0200c0;

        public static final int ic_coal_big=0x7f0200c1;

        public static final int ic_coal_small=0x7f0200c2;

        public static final int ic_collection=0x7f0200c3;

        public static final int ic_collection_normal=0x7f0200c4;

        public static final int ic_collection_pressed=0x7f0200c5;

        public static final int ic_collection_select=0x7f0200c6;

        public static final int ic_comment_normal=0x7f0200c7;

        public static final int ic_comment_pressed=0x7f0200c8;

        public static final int ic_delete=0x7f0200c9;

        public static final int ic_delete_normal=0x7f0200ca;

        public static final int ic_delete_pressed=0x7f0200cb;

        public static final int ic_electric_big=0x7f0200cc;

        public static final int ic_electric_small=0x7f0200cd;

        public static final int ic_good=0x7f0200ce;

        public static final int ic_launcher=0x7f0200cf;

        public static final int ic_loading=0x7f0200d0;

        public static final int ic_myfav_selected=0x7f0200d1;

        public static final int ic_red_dot=0x7f0200d2;

        public static final int ic_share_normal=0x7f0200d3;

        public static final int ic_share_pressed=0x7f0200d4;

        public static final int ic_water_big=0x7f0200d5;

        public static final int ic_water_small=0x7f0200d6;

        public static final int ic_wc_add_watercoal=0x7f0200d7;

        public static final int icar_logo=0x7f0200d8;

        public static final int icon_300=0x7f0200d9;

        public static final int icon_add=0x7f0200da;

        public static final int icon_balance=0x7f0200db;

        public static final int icon_default=0x7f0200dc;

        public static final int icon_delete_normal=0x7f0200dd;

        public static final int icon_forward_bg=0x7f0200de;

        public static final int icon_forward_normal=0x7f0200df;

        public static final int icon_forward_pressed=0x7f0200e0;

        public static final int icon_gongjijin=0x7f0200e1;

        public static final int icon_hot=0x7f0200e2;

        public static final int icon_integral=0x7f0200e3;

        public static final int icon_isapp=0x7f0200e4;

        public static final int icon_location=0x7f0200e5;

        public static final int icon_new=0x7f0200e6;

        public static final int icon_scale=0x7f0200e7;

        public static final int icon_search=0x7f0200e8;

        public static final int icon_shehui=0x7f0200e9;

        public static final int icon_toast=0x7f0200ea;

        public static final int icon_toast_bg=0x7f0200eb;

        public static final int icon_toast_down=0x7f0200ec;

        public static final int icon_traffic=0x7f0200ed;

        public static final int icon_wc_search=0x7f0200ee;

        public static final int icon_yanglao=0x7f0200ef;

        public static final int icon_yiliao=0x7f0200f0;

        public static final int indicator_arrow=0x7f0200f1;

        public static final int indicator_bg_bottom=0x7f0200f2;

        public static final int indicator_bg_top=0x7f0200f3;

        public static final int info_addphoto_down=0x7f0200f4;

        public static final int info_addphoto_normal=0x7f0200f5;

        public static final int info_userphoto=0x7f0200f6;

        public static final int info_userphoto_bg=0x7f0200f7;

        public static final int input_background=0x7f0200f8;

        public static final int iqiyoo_bookmark_normal=0x7f0200f9;

        public static final int iqiyoo_bookmark_press=0x7f0200fa;

        public static final int iqiyoo_bookshelf_goto_bookcity=0x7f0200fb;

        public static final int iqiyoo_bookshelf_goto_bookcity_f=0x7f0200fc;

        public static final int iqiyoo_bookshelf_header_bg=0x7f0200fd;

        public static final int iqiyoo_bookshelf_layer_bg=0x7f0200fe;

        public static final int iqiyoo_bookshelf_layer_bg_first=0x7f0200ff;

        public static final int iqiyoo_bookshelf_option_read_record=0x7f020100;

        public static final int iqiyoo_bookupdate=0x7f020101;

        public static final int iqiyoo_btn_2_bg=0x7f020102;

        public static final int iqiyoo_btn_2_empty=0x7f020103;

        public static final int iqiyoo_btn_2_s=0x7f020104;

        public static final int iqiyoo_btn_3_bg=0x7f020105;

        public static final int iqiyoo_btn_3_empty=0x7f020106;

        public static final int iqiyoo_btn_3_s=0x7f020107;

        public static final int iqiyoo_btn_4_bg=0x7f020108;

        public static final int iqiyoo_btn_4_empty=0x7f020109;

        public static final int iqiyoo_btn_4_s=0x7f02010a;

        public static final int iqiyoo_btn_bookcity=0x7f02010b;

        public static final int iqiyoo_btn_bookmark=0x7f02010c;

        public static final int iqiyoo_btn_check=0x7f02010d;

        public static final int iqiyoo_btn_classification_third=0x7f02010e;

        public static final int iqiyoo_btn_common=0x7f02010f;

        public static final int iqiyoo_btn_green=0x7f020110;

        public static final int iqiyoo_btn_green_normal=0x7f020111;

        public static final int iqiyoo_btn_green_press=0x7f020112;

        public static final int iqiyoo_btn_n=0x7f020113;

        public static final int iqiyoo_btn_p=0x7f020114;

        public static final int iqiyoo_btn_radio=0x7f020115;

        public static final int iqiyoo_btn_setting=0x7f020116;

        public static final int iqiyoo_btn_setting_n=0x7f020117;

        public static final int iqiyoo_btn_setting_p=0x7f020118;

        public static final int iqiyoo_check_off=0x7f020119;

        public static final int iqiyoo_check_on=0x7f02011a;

        public static final int iqiyoo_checkbtn=0x7f02011b;

        public static final int iqiyoo_checkbtn_select_all=0x7f02011c;

        public static final int iqiyoo_classification_second_bg=0x7f02011d;

        public static final int iqiyoo_default_book_cover=0x7f02011e;

        public static final int iqiyoo_default_book_cover_listitem=0x7f02011f;

        public static final int iqiyoo_delete=0x7f020120;

        public static final int iqiyoo_divider=0x7f020121;

        public static final int iqiyoo_divider_night=0x7f020122;

        public static final int iqiyoo_download_bar=0x7f020123;

        public static final int iqiyoo_download_bg=0x7f020124;

        public static final int iqiyoo_downloading=0x7f020125;

        public static final int iqiyoo_font_style_zoomout=0x7f020126;

        public static final int iqiyoo_hook=0x7f020127;

        public static final int iqiyoo_input_bg=0x7f020128;

        public static final int iqiyoo_listen_book=0x7f020129;

        public static final int iqiyoo_listitem_go=0x7f02012a;

        public static final int iqiyoo_loading1=0x7f02012b;

        public static final int iqiyoo_loading2=0x7f02012c;

        public static final int iqiyoo_loading3=0x7f02012d;

        public static final int iqiyoo_loading4=0x7f02012e;

        public static final int iqiyoo_loading5=0x7f02012f;

        public static final int iqiyoo_loading6=0x7f020130;

        public static final int iqiyoo_loading7=0x7f020131;

        public static final int iqiyoo_loading8=0x7f020132;

        public static final int iqiyoo_loading_background=0x7f020133;

        public static final int iqiyoo_maintab_toolbar_bg=0x7f020134;

        public static final int iqiyoo_manage_delete=0x7f020135;

        public static final int iqiyoo_manage_detail=0x7f020136;

        public static final int iqiyoo_manage_divider=0x7f020137;

        public static final int iqiyoo_manage_download=0x7f020138;

        public static final int iqiyoo_manage_select_n=0x7f020139;

        public static final int iqiyoo_manage_select_s=0x7f02013a;

        public static final int iqiyoo_manage_update=0x7f02013b;

        public static final int iqiyoo_menu_background=0x7f02013c;

        public static final int iqiyoo_order_decorate=0x7f02013d;

        public static final int iqiyoo_order_decorate_repeat=0x7f02013e;

        public static final int iqiyoo_order_head=0x7f02013f;

        public static final int iqiyoo_order_head_repeat=0x7f020140;

        public static final int iqiyoo_preference_more=0x7f020141;

        public static final int iqiyoo_preference_selected=0x7f020142;

        public static final int iqiyoo_preference_unselected=0x7f020143;

        public static final int iqiyoo_progressbar=0x7f020144;

        public static final int iqiyoo_radio_btn_checked=0x7f020145;

        public static final int iqiyoo_radio_btn_normal=0x7f020146;

        public static final int iqiyoo_radio_classification=0x7f020147;

        public static final int iqiyoo_radio_classification_n=0x7f020148;

        public static final int iqiyoo_radio_classification_p=0x7f020149;

        public static final int iqiyoo_radio_monthly=0x7f02014a;

        public static final int iqiyoo_radio_monthly_n=0x7f02014b;

        public static final int iqiyoo_radio_monthly_p=0x7f02014c;

        public static final int iqiyoo_radio_ranking=0x7f02014d;

        public static final int iqiyoo_radio_ranking_n=0x7f02014e;

        public static final int iqiyoo_radio_ranking_p=0x7f02014f;

        public static final int iqiyoo_radio_recommendation=0x7f020150;

        public static final int iqiyoo_radio_recommendation_n=0x7f020151;

        public static final int iqiyoo_radio_recommendation_p=0x7f020152;

        public static final int iqiyoo_radio_search=0x7f020153;

        public static final int iqiyoo_radio_search_n=0x7f020154;

        public static final int iqiyoo_radio_search_p=0x7f020155;

        public static final int iqiyoo_ranking_status_finished=0x7f020156;

        public static final int iqiyoo_ranking_status_serial=0x7f020157;

        public static final int iqiyoo_reader_auto_read=0x7f020158;

        public static final int iqiyoo_reader_back=0x7f020159;

        public static final int iqiyoo_reader_background=0x7f02015a;

        public static final int iqiyoo_reader_bg_eye=0x7f02015b;

        public static final int iqiyoo_reader_bg_girls=0x7f02015c;

        public static final int iqiyoo_reader_bg_literary=0x7f02015d;

        public static final int iqiyoo_reader_bg_parchment_paper=0x7f02015e;

        public static final int iqiyoo_reader_bg_refinement=0x7f02015f;

        public static final int iqiyoo_reader_bg_reminiscence=0x7f020160;

        public static final int iqiyoo_reader_bookmark=0x7f020161;

        public static final int iqiyoo_reader_bright=0x7f020162;

        public static final int iqiyoo_reader_code=0x7f020163;

        public static final int iqiyoo_reader_directory=0x7f020164;

        public static final int iqiyoo_reader_download_batch=0x7f020165;

        public static final int iqiyoo_reader_jump=0x7f020166;

        public static final int iqiyoo_reader_layout=0x7f020167;

        public static final int iqiyoo_reader_next_chapter=0x7f020168;

        public static final int iqiyoo_reader_night=0x7f020169;

        public static final int iqiyoo_reader_normal=0x7f02016a;

        public static final int iqiyoo_reader_prev_chapter=0x7f02016b;

        public static final int iqiyoo_reader_setting=0x7f02016c;

        public static final int iqiyoo_reader_setting_bright_bg=0x7f02016d;

        public static final int iqiyoo_reader_setting_bright_bg_left=0x7f02016e;

        public static final int iqiyoo_reader_setting_bright_bg_middle=0x7f02016f;

        public static final int iqiyoo_reader_setting_bright_bg_right=0x7f020170;

        public static final int iqiyoo_reader_setting_bright_block=0x7f020171;

        public static final int iqiyoo_reader_setting_bright_decrease=0x7f020172;

        public static final int iqiyoo_reader_setting_bright_increase=0x7f020173;

        public static final int iqiyoo_reader_theme_blue=0x7f020174;

        public static final int iqiyoo_reader_theme_eye=0x7f020175;

        public static final int iqiyoo_reader_theme_girl=0x7f020176;

        public static final int iqiyoo_reader_theme_literary=0x7f020177;

        public static final int iqiyoo_reader_theme_parchment=0x7f020178;

        public static final int iqiyoo_reader_theme_purple=0x7f020179;

        public static final int iqiyoo_reader_theme_refinement=0x7f02017a;

        public static final int iqiyoo_reader_theme_reminisence=0x7f02017b;

        public static final int iqiyoo_reader_theme_s=0x7f02017c;

        public static final int iqiyoo_recommdation_class_chuban=0x7f02017d;

        public static final int iqiyoo_recommdation_class_chuban_select=0x7f02017e;

        public static final int iqiyoo_recommdation_class_nansheng=0x7f02017f;

        public static final int iqiyoo_recommdation_class_nansheng_select=0x7f020180;

        public static final int iqiyoo_recommdation_class_nvsheng=0x7f020181;

        public static final int iqiyoo_recommdation_class_nvsheng_select=0x7f020182;

        public static final int iqiyoo_recommdation_class_zonghe=0x7f020183;

        public static final int iqiyoo_recommdation_class_zonghe_select=0x7f020184;

        public static final int iqiyoo_recommendation_active_banner=0x7f020185;

        public static final int iqiyoo_recommendation_banner_bg=0x7f020186;

        public static final int iqiyoo_recommendation_class_divider=0x7f020187;

        public static final int iqiyoo_recommendation_class_select=0x7f020188;

        public static final int iqiyoo_recommendation_deactive_banner=0x7f020189;

        public static final int iqiyoo_search_bg=0x7f02018a;

        public static final int iqiyoo_search_btn=0x7f02018b;

        public static final int iqiyoo_search_word_bg=0x7f02018c;

        public static final int iqiyoo_shape_round=0x7f02018d;

        public static final int iqiyoo_shape_round_white=0x7f02018e;

        public static final int iqiyoo_shape_top_round=0x7f02018f;

        public static final int iqiyoo_spinner=0x7f020190;

        public static final int iqiyoo_spinner_bg=0x7f020191;

        public static final int iqiyoo_spinner_bg_p=0x7f020192;

        public static final int iqiyoo_status_finished=0x7f020193;

        public static final int iqiyoo_status_lianzai=0x7f020194;

        public static final int iqiyoo_subject=0x7f020195;

        public static final int iqiyoo_subject_class_bg=0x7f020196;

        public static final int iqiyoo_subject_divider=0x7f020197;

        public static final int iqiyoo_triangle=0x7f020198;

        public static final int letter_scrollbar_bg=0x7f020199;

        public static final int line=0x7f02019a;

        public static final int list_bg=0x7f02019b;

        public static final int list_check_bg_down=0x7f02019c;

        public static final int list_checkbox_default=0x7f02019d;

        public static final int list_checkbox_select=0x7f02019e;

        public static final int list_city_bg_down=0x7f02019f;

        public static final int list_down=0x7f0201a0;

        public static final int list_icon_arrow_down=0x7f0201a1;

        public static final int list_icon_arrow_right=0x7f0201a2;

        public static final int list_line=0x7f0201a3;

        public static final int list_line_2=0x7f0201a4;

        public static final int list_widget_arrow=0x7f0201a5;

        public static final int list_widget_bg1_normal=0x7f0201a6;

        public static final int list_widget_bg2_normal=0x7f0201a7;

        public static final int list_widget_bg3_down=0x7f0201a8;

        public static final int list_widget_bg3_normal=0x7f0201a9;

        public static final int listbox=0x7f0201aa;

        public static final int listbox_down=0x7f0201ab;

        public static final int listitem_selector_yellow=0x7f0201ac;

        public static final int loadcancel=0x7f0201ad;

        public static final int loading1=0x7f0201ae;

        public static final int loading10=0x7f0201af;

        public static final int loading11=0x7f0201b0;

        public static final int loading12=0x7f0201b1;

        public static final int loading2=0x7f0201b2;

        public static final int loading3=0x7f0201b3;

        public static final int loading4=0x7f0201b4;

        public static final int loading5=0x7f0201b5;

        public static final int loading6=0x7f0201b6;

        public static final int loading7=0x7f0201b7;

        public static final int loading8=0x7f0201b8;

        public static final int loading9=0x7f0201b9;

        public static final int loadrefresh=0x7f0201ba;

        public static final int location_arrows=0x7f0201bb;

        public static final int location_tips=0x7f0201bc;

        public static final int map_pop_bg=0x7f0201bd;

        public static final int menu_bg=0x7f0201be;

        public static final int more_btn_normal=0x7f0201bf;

        public static final int more_btn_pressed=0x7f0201c0;

        public static final int more_news_background=0x7f0201c1;

        public static final int more_service=0x7f0201c2;

        public static final int mplayer_loading=0x7f0201c3;

        public static final int myapp_add_btn=0x7f0201c4;

        public static final int myapp_del_btn=0x7f0201c5;

        public static final int myapp_del_down=0x7f0201c6;

        public static final int myapp_del_normal=0x7f0201c7;

        public static final int myfav_tab_bg=0x7f0201c8;

        public static final int myfav_tab_select=0x7f0201c9;

        public static final int myfav_tab_selector=0x7f0201ca;

        public static final int new_guid_bg=0x7f0201cb;

        public static final int new_msg_count=0x7f0201cc;

        public static final int newbie_guid1_1=0x7f0201cd;

        public static final int newbie_guid1_2=0x7f0201ce;

        public static final int newbie_guid1_3=0x7f0201cf;

        public static final int newbie_guid1_4=0x7f0201d0;

        public static final int newbie_guid_1=0x7f0201d1;

        public static final int newbie_guid_1_txt=0x7f0201d2;

        public static final int newbie_guid_2=0x7f0201d3;

        public static final int newbie_guid_2_txt=0x7f0201d4;

        public static final int newbie_guid_3=0x7f0201d5;

        public static final int newbie_guid_3_txt=0x7f0201d6;

        public static final int news_big_collect=0x7f0201d7;

        public static final int news_big_collect_normal=0x7f0201d8;

        public static final int news_big_collect_pressed=0x7f0201d9;

        public static final int news_big_image_bg=0x7f0201da;

        public static final int news_bottom_bg=0x7f0201db;

        public static final int news_btn_return=0x7f0201dc;

        public static final int news_btn_return_normal=0x7f0201dd;

        public static final int news_btn_return_pressed=0x7f0201de;

        public static final int news_channel_bg=0x7f0201df;

        public static final int news_collect=0x7f0201e0;

        public static final int news_collect_btn=0x7f0201e1;

        public static final int news_collect_normal=0x7f0201e2;

        public static final int news_collect_pressed=0x7f0201e3;

        public static final int news_comment=0x7f0201e4;

        public static final int news_comment_normal=0x7f0201e5;

        public static final int news_comment_pressed=0x7f0201e6;

        public static final int news_default=0x7f0201e7;

        public static final int news_divider=0x7f0201e8;

        public static final int news_dot_none=0x7f0201e9;

        public static final int news_dot_selected=0x7f0201ea;

        public static final int news_fontsize=0x7f0201eb;

        public static final int news_fontsize_normal=0x7f0201ec;

        public static final int news_fontsize_pressed=0x7f0201ed;

        public static final int news_hot_comment=0x7f0201ee;

        public static final int news_icity_banner=0x7f0201ef;

        public static final int news_image_bg=0x7f0201f0;

    }
}

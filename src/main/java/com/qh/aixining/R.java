package com.qh.aixining;

public final class R {
    public static final class anim {
        public static final int addone_up=0x7f040000;
        public static final int alpha_in=0x7f040001;
        public static final int alpha_out=0x7f040002;
        public static final int anim_interpolator=0x7f040003;
        public static final int anim_loading_rate=0x7f040004;
        public static final int anim_window_close_in=0x7f040005;
        public static final int anim_window_close_out=0x7f040006;
        public static final int anim_window_in=0x7f040007;
        public static final int anim_window_out=0x7f040008;
        public static final int bottom_push_up_in=0x7f040009;
        public static final int bottom_push_up_out=0x7f04000a;
        public static final int cycle_7=0x7f04000b;
        public static final int head_in=0x7f04000c;
        public static final int head_out=0x7f04000d;
        public static final int in_from_left=0x7f04000e;
        public static final int iqiyoo_loading=0x7f04000f;
        public static final int keep_rotate=0x7f040010;
        public static final int layout_animiation=0x7f040011;
        public static final int loading_bar_anim=0x7f040012;
        public static final int loading_dialog_anim=0x7f040013;
        public static final int nothing=0x7f040014;
        public static final int out_to_right=0x7f040015;
        public static final int push_left_in=0x7f040016;
        public static final int push_left_out=0x7f040017;
        public static final int push_right_in=0x7f040018;
        public static final int push_right_out=0x7f040019;
        public static final int rotate_refresh_drawable_default=0x7f04001a;
        public static final int scale_big_by_top_to_down=0x7f04001b;
        public static final int scale_small_by_top_to_up=0x7f04001c;
        public static final int shake=0x7f04001d;
        public static final int slide_in_from_bottom=0x7f04001e;
        public static final int slide_in_from_top=0x7f04001f;
        public static final int slide_out_to_bottom=0x7f040020;
        public static final int slide_out_to_top=0x7f040021;
        public static final int splash_appear_in=0x7f040022;
        public static final int splash_bottom_in=0x7f040023;
        public static final int splash_disappear_out=0x7f040024;
        public static final int splash_left_out=0x7f040025;
        public static final int splash_right_in=0x7f040026;
        public static final int splash_scale=0x7f040027;
        public static final int splash_top_out=0x7f040028;
        public static final int top_push_up_in=0x7f040029;
        public static final int top_push_up_out=0x7f04002a;
        public static final int umeng_socialize_fade_in=0x7f04002b;
        public static final int umeng_socialize_fade_out=0x7f04002c;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04002d;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04002e;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04002f;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040030;
    }
    public static final class array {
        public static final int country_codes=0x7f070000;
        public static final int db_tables=0x7f070004;
        public static final int eyes_db_tables=0x7f070003;
        public static final int font_size_setting=0x7f070007;
        public static final int letter_array=0x7f070009;
        public static final int news_db_tables=0x7f070006;
        public static final int pay_type=0x7f070005;
        public static final int preferences_front_light_options=0x7f070002;
        public static final int preferences_front_light_values=0x7f070001;
        public static final int road_db_tables=0x7f070008;
    }
    public static final class attr {
        public static final int ColumnCount=0x7f010098;
        public static final int absListViewStyle=0x7f010010;
        public static final int accessibilityFocusable=0x7f010058;
        public static final int adapterViewBackground=0x7f01000c;
        public static final int addStatesFromChildren=0x7f010060;
        public static final int alignmentMode=0x7f010004;
        public static final int alpha=0x7f010048;
        public static final int alwaysDrawnWithCache=0x7f01005f;
        public static final int animateLayoutChanges=0x7f010059;
        public static final int animationCache=0x7f01005d;
        public static final int border_color=0x7f010096;
        public static final int border_width=0x7f010095;
        public static final int cacheColorHint=0x7f010069;
        public static final int choiceMode=0x7f01006c;
        public static final int clickable=0x7f01003a;
        public static final int clipChildren=0x7f01005a;
        public static final int clipToPadding=0x7f01005b;
        public static final int columnCount=0x7f010002;
        public static final int columnOrderPreserved=0x7f010006;
        public static final int commont_text_length=0x7f010086;
        public static final int contentDescription=0x7f010045;
        public static final int debugDraw=0x7f010091;
        public static final int descendantFocusability=0x7f010061;
        public static final int dividerHeight=0x7f01006e;
        public static final int drawSelectorOnTop=0x7f010064;
        public static final int drawingCacheQuality=0x7f01003e;
        public static final int duplicateParentState=0x7f010040;
        public static final int fadeScrollbars=0x7f010028;
        public static final int fadingEdge=0x7f010032;
        public static final int fadingEdgeLength=0x7f010034;
        public static final int fastScrollAlwaysVisible=0x7f01006d;
        public static final int fastScrollEnabled=0x7f01006a;
        public static final int filterTouchesWhenObscured=0x7f01003d;
        public static final int fitsSystemWindows=0x7f010024;
        public static final int flowLayout_orientation=0x7f010090;
        public static final int focusable=0x7f010021;
        public static final int focusableInTouchMode=0x7f010022;
        public static final int footerDividersEnabled=0x7f010070;
        public static final int gfColumnWidth=0x7f01008b;
        public static final int gfMinHSpacing=0x7f01008d;
        public static final int gfVSpacing=0x7f01008c;
        public static final int hapticFeedbackEnabled=0x7f010044;
        public static final int headerBackground=0x7f01000d;
        public static final int headerDividersEnabled=0x7f01006f;
        public static final int headerTextColor=0x7f01000e;
        public static final int horizontalSpacing=0x7f01008e;
        public static final int id=0x7f010016;
        public static final int importantForAccessibility=0x7f010057;
        public static final int isScrollContainer=0x7f010027;
        public static final int keepScreenOn=0x7f01003f;
        public static final int layerType=0x7f010053;
        public static final int layoutAnimation=0x7f01005c;
        public static final int layoutDirection=0x7f010054;
        public static final int layout_column=0x7f010009;
        public static final int layout_columnSpan=0x7f01000a;
        public static final int layout_gravity=0x7f01000b;
        public static final int layout_horizontalSpacing=0x7f010093;
        public static final int layout_newLine=0x7f010092;
        public static final int layout_row=0x7f010007;
        public static final int layout_rowSpan=0x7f010008;
        public static final int layout_verticalSpacing=0x7f010094;
        public static final int listSelector=0x7f010063;
        public static final int listViewStyle=0x7f010011;
        public static final int longClickable=0x7f01003b;
        public static final int minHeight=0x7f010041;
        public static final int minWidth=0x7f010042;
        public static final int mode=0x7f01000f;
        public static final int nextFocusDown=0x7f010038;
        public static final int nextFocusForward=0x7f010039;
        public static final int nextFocusLeft=0x7f010035;
        public static final int nextFocusRight=0x7f010036;
        public static final int nextFocusUp=0x7f010037;
        public static final int onClick=0x7f010046;
        public static final int orientation=0x7f010000;
        public static final int overScrollFooter=0x7f010072;
        public static final int overScrollHeader=0x7f010071;
        public static final int overScrollMode=0x7f010047;
        public static final int padding=0x7f01001a;
        public static final int paddingBottom=0x7f01001e;
        public static final int paddingEnd=0x7f010020;
        public static final int paddingLeft=0x7f01001b;
        public static final int paddingRight=0x7f01001d;
        public static final int paddingStart=0x7f01001f;
        public static final int paddingTop=0x7f01001c;
        public static final int persistentDrawingCache=0x7f01005e;
        public static final int plaColumnNumber=0x7f010012;
        public static final int plaColumnPaddingLeft=0x7f010014;
        public static final int plaColumnPaddingRight=0x7f010015;
        public static final int plaLandscapeColumnNumber=0x7f010013;
        public static final int ptrAdapterViewBackground=0x7f010083;
        public static final int ptrAnimationStyle=0x7f01007f;
        public static final int ptrDrawable=0x7f010079;
        public static final int ptrDrawableBottom=0x7f010085;
        public static final int ptrDrawableEnd=0x7f01007b;
        public static final int ptrDrawableStart=0x7f01007a;
        public static final int ptrDrawableTop=0x7f010084;
        public static final int ptrHeaderBackground=0x7f010074;
        public static final int ptrHeaderSubTextColor=0x7f010076;
        public static final int ptrHeaderTextAppearance=0x7f01007d;
        public static final int ptrHeaderTextColor=0x7f010075;
        public static final int ptrListViewExtrasEnabled=0x7f010081;
        public static final int ptrMode=0x7f010077;
        public static final int ptrOverScroll=0x7f01007c;
        public static final int ptrRefreshableViewBackground=0x7f010073;
        public static final int ptrRotateDrawableWhilePulling=0x7f010082;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010080;
        public static final int ptrShowIndicator=0x7f010078;
        public static final int ptrSubHeaderTextAppearance=0x7f01007e;
        public static final int requiresFadingEdge=0x7f010033;
        public static final int rightPadding=0x7f010097;
        public static final int rotation=0x7f01004d;
        public static final int rotationX=0x7f01004e;
        public static final int rotationY=0x7f01004f;
        public static final int rowCount=0x7f010001;
        public static final int rowOrderPreserved=0x7f010005;
        public static final int saveEnabled=0x7f01003c;
        public static final int scaleX=0x7f010050;
        public static final int scaleY=0x7f010051;
        public static final int scrollX=0x7f010018;
        public static final int scrollY=0x7f010019;
        public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010030;
        public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010031;
        public static final int scrollbarDefaultDelayBeforeFade=0x7f01002a;
        public static final int scrollbarFadeDuration=0x7f010029;
        public static final int scrollbarSize=0x7f01002b;
        public static final int scrollbarStyle=0x7f010026;
        public static final int scrollbarThumbHorizontal=0x7f01002c;
        public static final int scrollbarThumbVertical=0x7f01002d;
        public static final int scrollbarTrackHorizontal=0x7f01002e;
        public static final int scrollbarTrackVertical=0x7f01002f;
        public static final int scrollbars=0x7f010025;
        public static final int scrollingCache=0x7f010066;
        public static final int smoothScrollbar=0x7f01006b;
        public static final int soundEffectsEnabled=0x7f010043;
        public static final int splitMotionEvents=0x7f010062;
        public static final int stackFromBottom=0x7f010065;
        public static final int tag=0x7f010017;
        public static final int tagCornerRadius=0x7f010088;
        public static final int tagPadding=0x7f010089;
        public static final int tagUppercase=0x7f01008a;
        public static final int tagViewStyle=0x7f010087;
        public static final int textAlignment=0x7f010056;
        public static final int textDirection=0x7f010055;
        public static final int textFilterEnabled=0x7f010067;
        public static final int transcriptMode=0x7f010068;
        public static final int transformPivotX=0x7f01004b;
        public static final int transformPivotY=0x7f01004c;
        public static final int translationX=0x7f010049;
        public static final int translationY=0x7f01004a;
        public static final int useDefaultMargins=0x7f010003;
        public static final int verticalScrollbarPosition=0x7f010052;
        public static final int verticalSpacing=0x7f01008f;
        public static final int visibility=0x7f010023;
    }
    public static final class bool {
        public static final int isAssemblySMSUrl=0x7f0e0000;
        public static final int isHaveDefaultCity=0x7f0e0001;
    }
    public static final class color {
        public static final int Glo_bg_even = 0x7f080031;
        public static final int Glo_bg_main = 0x7f080032;
        public static final int Glo_bg_odd = 0x7f080030;
        public static final int Glo_dis_color = 0x7f080033;
        public static final int aliceblue = 0x7f080073;
        public static final int antiquewhite = 0x7f080069;
        public static final int aqua = 0x7f0800c8;
        public static final int aquamarine = 0x7f0800a9;
        public static final int azure = 0x7f080071;
        public static final int background = 0x7f08001c;
        public static final int beige = 0x7f08006e;
        public static final int bg = 0x7f08003f;
        public static final int bg2 = 0x7f080040;
        public static final int bisque = 0x7f080055;
        public static final int black = 0x7f080011;
        public static final int blanchedalmond = 0x7f080053;
        public static final int blue = 0x7f0800d3;
        public static final int blue_0799ea = 0x7f080020;
        public static final int blue_12b0e4 = 0x7f08001e;
        public static final int blue_bbeeff = 0x7f08001f;
        public static final int blueviolet = 0x7f0800a2;
        public static final int brown = 0x7f080097;
        public static final int brown_c97f00 = 0x7f080028;
        public static final int btn_bg_night = 0x7f080047;
        public static final int burlywood = 0x7f08007b;
        public static final int button_background__black_color = 0x7f0800e2;
        public static final int button_background__transparent = 0x7f0800e3;
        public static final int button_background__white_color = 0x7f0800e1;
        public static final int cadetblue = 0x7f0800b7;
        public static final int chartreuse = 0x7f0800aa;
        public static final int chocolate = 0x7f080086;
        public static final int common_background_color = 0x7f0800e0;
        public static final int common_text_color_content = 0x7f0800dd;
        public static final int common_text_color_download_detail = 0x7f0800df;
        public static final int common_text_color_title = 0x7f0800dc;
        public static final int common_text_color_when = 0x7f0800de;
        public static final int coral = 0x7f08005f;
        public static final int cornflowerblue = 0x7f0800b6;
        public static final int cornsilk = 0x7f08004f;
        public static final int crimson = 0x7f08007e;
        public static final int cyan = 0x7f0800c9;
        public static final int dark_gray_787878 = 0x7f080018;
        public static final int dark_gray_a3a3a3 = 0x7f080035;
        public static final int dark_gray_province_bg = 0x7f080017;
        public static final int dark_red = 0x7f080015;
        public static final int darkblue = 0x7f0800d5;
        public static final int darkcyan = 0x7f0800cf;
        public static final int darkgoldenrod = 0x7f08008e;
        public static final int darkgray = 0x7f080095;
        public static final int darkgreen = 0x7f0800d2;
        public static final int darkgrey = 0x7f080096;
        public static final int darkkhaki = 0x7f08008b;
        public static final int darkmagenta = 0x7f0800a0;
        public static final int darkolivegreen = 0x7f0800b8;
        public static final int darkorange = 0x7f08005e;
        public static final int darkorchid = 0x7f080099;
        public static final int darkred = 0x7f0800a1;
        public static final int darksalmon = 0x7f080078;
        public static final int darkseagreen = 0x7f08009e;
        public static final int darkslateblue = 0x7f0800bb;
        public static final int darkslategray = 0x7f0800c1;
        public static final int darkslategrey = 0x7f0800c2;
        public static final int darkturquoise = 0x7f0800cd;
        public static final int darkviolet = 0x7f08009b;
        public static final int deeppink = 0x7f080063;
        public static final int deepskyblue = 0x7f0800ce;
        public static final int dialog_header_background = 0x7f0800eb;
        public static final int dialog_list_text = 0x7f0800ec;
        public static final int dimgray = 0x7f0800b3;
        public static final int dimgrey = 0x7f0800b4;
        public static final int divider = 0x7f080048;
        public static final int dodgerblue = 0x7f0800c6;
        public static final int firebrick = 0x7f08008f;
        public static final int floralwhite = 0x7f08004d;
        public static final int forestgreen = 0x7f0800c4;
        public static final int fuchsia = 0x7f080064;
        public static final int gainsboro = 0x7f08007d;
        public static final int ghostwhite = 0x7f08006b;
        public static final int gold = 0x7f080059;
        public static final int goldenrod = 0x7f080080;
        public static final int gray = 0x7f080012;
        public static final int gray_3e3e3e = 0x7f080010;
        public static final int gray_b4b4b4 = 0x7f08001d;
        public static final int gray_b5b5b5 = 0x7f080024;
        public static final int gray_b7b7b7 = 0x7f080036;
        public static final int gray_city_bg = 0x7f080016;
        public static final int gray_d0d0d0 = 0x7f08002a;
        public static final int gray_dcdcdc = 0x7f080025;
        public static final int gray_dddddd = 0x7f080029;
        public static final int gray_f2f2f2 = 0x7f080023;
        public static final int gray_f4f4f4 = 0x7f080021;
        public static final int green = 0x7f0800d1;
        public static final int greenyellow = 0x7f080093;
        public static final int grey = 0x7f0800a5;
        public static final int honeydew = 0x7f080072;
        public static final int hotpink = 0x7f080060;
        public static final int indianred = 0x7f080088;
        public static final int indigo = 0x7f0800b9;
        public static final int ivory = 0x7f080049;
        public static final int khaki = 0x7f080074;
        public static final int lavender = 0x7f080079;
        public static final int lavenderblush = 0x7f080051;
        public static final int lawngreen = 0x7f0800ab;
        public static final int lemonchiffon = 0x7f08004e;
        public static final int light_blue = 0x7f080019;
        public static final int light_blue_50b8da = 0x7f080034;
        public static final int light_gray = 0x7f08001b;
        public static final int light_gray_525252 = 0x7f080038;
        public static final int light_gray_a3a2a2 = 0x7f080039;
        public static final int light_yellow_ffa509 = 0x7f080037;
        public static final int lightblue = 0x7f080094;
        public static final int lightcoral = 0x7f080075;
        public static final int lightcyan = 0x7f08007a;
        public static final int lightgoldenrodyellow = 0x7f080067;
        public static final int lightgray = 0x7f080083;
        public static final int lightgreen = 0x7f08009d;
        public static final int lightgrey = 0x7f080084;
        public static final int lightpink = 0x7f08005b;
        public static final int lightsalmon = 0x7f08005d;
        public static final int lightseagreen = 0x7f0800c5;
        public static final int lightskyblue = 0x7f0800a3;
        public static final int lightslategray = 0x7f0800ad;
        public static final int lightslategrey = 0x7f0800ae;
        public static final int lightsteelblue = 0x7f080091;
        public static final int lightyellow = 0x7f08004a;
        public static final int lime = 0x7f0800cb;
        public static final int limegreen = 0x7f0800c0;
        public static final int linen = 0x7f080068;
        public static final int loading_bar_color = 0x7f080022;
        public static final int magenta = 0x7f080065;
        public static final int main_background = 0x7f0800e6;
        public static final int main_color = 0x7f0800e8;
        public static final int maroon = 0x7f0800a8;
        public static final int mediumaquamarine = 0x7f0800b5;
        public static final int mediumblue = 0x7f0800d4;
        public static final int mediumorchid = 0x7f08008d;
        public static final int mediumpurple = 0x7f08009c;
        public static final int mediumseagreen = 0x7f0800bf;
        public static final int mediumslateblue = 0x7f0800ac;
        public static final int mediumspringgreen = 0x7f0800cc;
        public static final int mediumturquoise = 0x7f0800ba;
        public static final int mediumvioletred = 0x7f080089;
        public static final int menu_item_normal = 0x7f080108;
        public static final int menu_item_pressed = 0x7f080107;
        public static final int midnightblue = 0x7f0800c7;
        public static final int mintcream = 0x7f08006c;
        public static final int mistyrose = 0x7f080054;
        public static final int moccasin = 0x7f080056;
        public static final int navajowhite = 0x7f080057;
        public static final int navy = 0x7f0800d6;
        public static final int new_guid_bg = 0x7f08001a;
        public static final int news_source = 0x7f0800f5;
        public static final int news_title = 0x7f0800f3;
        public static final int news_type = 0x7f0800f4;
        public static final int oldlace = 0x7f080066;
        public static final int olive = 0x7f0800a6;
        public static final int olivedrab = 0x7f0800b1;
        public static final int orange = 0x7f08005c;
        public static final int orangered = 0x7f080062;
        public static final int orchid = 0x7f080081;
        public static final int palegoldenrod = 0x7f080076;
        public static final int palegreen = 0x7f08009a;
        public static final int paleturquoise = 0x7f080092;
        public static final int palevioletred = 0x7f08007f;
        public static final int papayawhip = 0x7f080052;
        public static final int peachpuff = 0x7f080058;
        public static final int peru = 0x7f080087;
        public static final int photo_top_normal = 0x7f08002b;
        public static final int photo_top_selected = 0x7f08002c;
        public static final int picture_background = 0x7f0800e9;
        public static final int pink = 0x7f08005a;
        public static final int plum = 0x7f08007c;
        public static final int poplist_line = 0x7f080027;
        public static final int powderblue = 0x7f080090;
        public static final int purple = 0x7f0800a7;
        public static final int reader_bg_night = 0x7f080046;
        public static final int recomend_boy_select_text_color = 0x7f0800d8;
        public static final int recomend_girl_select_text_color = 0x7f0800d9;
        public static final int recomend_publish_select_text_color = 0x7f0800db;
        public static final int recomend_zonghe_select_text_color = 0x7f0800da;
        public static final int red = 0x7f080014;
        public static final int result_view = 0x7f080000;
        public static final int road_blue = 0x7f08003c;
        public static final int road_gray_a2a2a2 = 0x7f08003d;
        public static final int road_gray_dddcdd = 0x7f08003e;
        public static final int rosybrown = 0x7f08008c;
        public static final int royalblue = 0x7f0800bd;
        public static final int saddlebrown = 0x7f08009f;
        public static final int salmon = 0x7f08006a;
        public static final int sandybrown = 0x7f080070;
        public static final int seagreen = 0x7f0800c3;
        public static final int seashell = 0x7f080050;
        public static final int sienna = 0x7f080098;
        public static final int silver = 0x7f08008a;
        public static final int simico_footer_text_color_selector = 0x7f080109;
        public static final int simico_top_category_scroll_text_color_day = 0x7f08010a;
        public static final int skyblue = 0x7f0800a4;
        public static final int slateblue = 0x7f0800b2;
        public static final int slategray = 0x7f0800af;
        public static final int slategrey = 0x7f0800b0;
        public static final int snow = 0x7f08004c;
        public static final int springgreen = 0x7f0800ca;
        public static final int steelblue = 0x7f0800bc;
        public static final int subscribe_item_disabled_bg = 0x7f0800fe;
        public static final int subscribe_item_disabled_stroke = 0x7f0800fd;
        public static final int subscribe_item_drag_bg = 0x7f0800fa;
        public static final int subscribe_item_drag_stroke = 0x7f0800f9;
        public static final int subscribe_item_normal_bg = 0x7f080102;
        public static final int subscribe_item_normal_stroke = 0x7f080101;
        public static final int subscribe_item_pressed_bg = 0x7f080100;
        public static final int subscribe_item_pressed_stroke = 0x7f0800ff;
        public static final int subscribe_item_selected_bg = 0x7f0800fc;
        public static final int subscribe_item_selected_stroke = 0x7f0800fb;
        public static final int subscribe_item_text_color = 0x7f0800f8;
        public static final int subscribe_seperate_line = 0x7f0800f6;
        public static final int subscribe_tip_text = 0x7f0800f7;
        public static final int tan = 0x7f080085;
        public static final int teal = 0x7f0800d0;
        public static final int textcolor = 0x7f080041;
        public static final int textcolor2 = 0x7f080042;
        public static final int textcolor3 = 0x7f080043;
        public static final int textcolor_night = 0x7f080044;
        public static final int textcolor_night2 = 0x7f080045;
        public static final int thistle = 0x7f080082;
        public static final int titlebar_background = 0x7f0800e7;
        public static final int tomato = 0x7f080061;
        public static final int top_category_bar_background_day = 0x7f080103;
        public static final int top_category_scroll_view_background_selected_day = 0x7f080106;
        public static final int top_category_scroll_view_text_normal_day = 0x7f080104;
        public static final int top_category_scroll_view_text_selected_day = 0x7f080105;
        public static final int tourism_bl_item_text_selected = 0x7f08002e;
        public static final int tourism_bl_item_text_unselected = 0x7f08002f;
        public static final int translucent_background = 0x7f08002d;
        public static final int transparent = 0x7f080013;
        public static final int transparent_black = 0x7f080026;
        public static final int transparent_white = 0x7f08003b;
        public static final int transparent_white_ef = 0x7f08003a;
        public static final int turquoise = 0x7f0800be;
        public static final int txt_deep_black = 0x7f0800f2;
        public static final int txt_gray = 0x7f0800ea;
        public static final int txt_pinned_header = 0x7f0800f1;
        public static final int txt_service = 0x7f0800f0;
        public static final int ui_bg_divider = 0x7f0800ee;
        public static final int ui_dialog_divider = 0x7f0800ed;
        public static final int ui_touch = 0x7f0800ef;
        public static final int umeng_socialize_color_group = 0x7f080003;
        public static final int umeng_socialize_comments_bg = 0x7f080002;
        public static final int umeng_socialize_divider = 0x7f080006;
        public static final int umeng_socialize_edit_bg = 0x7f08000d;
        public static final int umeng_socialize_grid_divider_line = 0x7f08000e;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f080005;
        public static final int umeng_socialize_list_item_textcolor = 0x7f080004;
        public static final int umeng_socialize_text_friends_list = 0x7f080009;
        public static final int umeng_socialize_text_share_content = 0x7f08000a;
        public static final int umeng_socialize_text_time = 0x7f080007;
        public static final int umeng_socialize_text_title = 0x7f080008;
        public static final int umeng_socialize_text_ucenter = 0x7f08000c;
        public static final int umeng_socialize_ucenter_bg = 0x7f08000b;
        public static final int update_date_text_color = 0x7f0800d7;
        public static final int vertical_line_background_black = 0x7f0800e4;
        public static final int vertical_line_background_white = 0x7f0800e5;
        public static final int viewfinder_mask = 0x7f080001;
        public static final int violet = 0x7f080077;
        public static final int wheat = 0x7f08006f;
        public static final int white = 0x7f08000f;
        public static final int whitesmoke = 0x7f08006d;
        public static final int yellow = 0x7f08004b;
        public static final int iqiyoo_reader_option_text = 0x7f081740;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b000a;
        public static final int activity_vertical_margin = 0x7f0b000b;
        public static final int alphabet_size = 0x7f0b0001;
        public static final int bigpicture_height = 0x7f0b0017;
        public static final int bigpicture_width = 0x7f0b0029;
        public static final int common_text_lineSpacingExtra = 0x7f0b0026;
        public static final int common_text_size_content = 0x7f0b0024;
        public static final int common_text_size_title = 0x7f0b0023;
        public static final int common_text_size_when = 0x7f0b0025;
        public static final int content_fontSize = 0x7f0b002a;
        public static final int content_img_topMargin = 0x7f0b0018;
        public static final int content_length = 0x7f0b0022;
        public static final int default_gap = 0x7f0b0000;
        public static final int dialog_margin = 0x7f0b002f;
        public static final int download_detail_fontSize = 0x7f0b0027;
        public static final int download_detail_height = 0x7f0b001e;
        public static final int download_detail_img = 0x7f0b001f;
        public static final int edit_auto_complete_width = 0x7f0b000c;
        public static final int edit_drop_down_horizontal_offset = 0x7f0b000d;
        public static final int global_dialog_padding = 0x7f0b0031;
        public static final int global_padding = 0x7f0b0030;
        public static final int grid_image_w_and_h = 0x7f0b0009;
        public static final int grid_w_and_h = 0x7f0b0008;
        public static final int header_footer_left_right_padding = 0x7f0b0011;
        public static final int header_footer_top_bottom_padding = 0x7f0b0012;
        public static final int header_text_size = 0x7f0b0032;
        public static final int img_height_width = 0x7f0b001b;
        public static final int img_when_rightMargin = 0x7f0b001c;
        public static final int indicator_corner_radius = 0x7f0b000f;
        public static final int indicator_internal_padding = 0x7f0b0010;
        public static final int indicator_right_padding = 0x7f0b000e;
        public static final int largeIcon_Top_Margin = 0x7f0b0013;
        public static final int largeIcon_height_width = 0x7f0b0016;
        public static final int largeIcon_leftMargin = 0x7f0b0015;
        public static final int largeIcon_top_bottom_right_Margin = 0x7f0b0028;
        public static final int notification_height = 0x7f0b001d;
        public static final int padding_large = 0x7f0b0007;
        public static final int padding_medium = 0x7f0b0006;
        public static final int padding_small = 0x7f0b0005;
        public static final int profile_img_size = 0x7f0b0038;
        public static final int simico_service_icon_size = 0x7f0b0034;
        public static final int sub_header_text_size = 0x7f0b0033;
        public static final int title_content_leftMargin = 0x7f0b0014;
        public static final int title_fontSize = 0x7f0b001a;
        public static final int title_length = 0x7f0b0021;
        public static final int title_when_topMargin = 0x7f0b0019;
        public static final int titlebar_height = 0x7f0b0039;
        public static final int titlebar_height_hide = 0x7f0b003a;
        public static final int top_category_height = 0x7f0b0035;
        public static final int top_category_scroll_item_margin = 0x7f0b0037;
        public static final int top_category_scroll_text_padding = 0x7f0b0036;
        public static final int top_right_and_left_w = 0x7f0b0004;
        public static final int txt_size_large = 0x7f0b002e;
        public static final int txt_size_median = 0x7f0b002d;
        public static final int txt_size_small = 0x7f0b002c;
        public static final int umeng_socialize_pad_window_height = 0x7f0b0002;
        public static final int umeng_socialize_pad_window_width = 0x7f0b0003;
        public static final int vertical_line = 0x7f0b0020;
        public static final int when_fontSize = 0x7f0b002b;
    }
    public static final class drawable {
        public static final int photo_latest = 0x7f021100;
        public static final int photo_subject = 0x7f021101;
        public static final int photo_hot = 0x7f021102;
        public static final int photo_my = 0x7f021103;
        public static final int photo_menu_bg_normal = 0x7f021104;
        public static final int photo_menu_bg_pressed = 0x7f021105;
        public static final int photo_loading = 0x7f021106;
        public static final int photo_head_default = 0x7f021107;
        public static final int photo_photograph = 0x7f021108;
        public static final int service_travel_focus_dot_select = 0x7f021000;
        public static final int simico_btn_add_service_normal = 0x7f021001;
        public static final int simico_btn_add_service_pressed = 0x7f021002;
        public static final int simico_btn_add_service_selector = 0x7f021003;
        public static final int simico_btn_back_normal = 0x7f021004;
        public static final int simico_btn_back_pressed = 0x7f021005;
        public static final int simico_btn_back_selector = 0x7f021006;
        public static final int simico_btn_remove_service_normal = 0x7f021007;
        public static final int simico_btn_remove_service_pressed = 0x7f021008;
        public static final int simico_btn_remove_service_selector = 0x7f021009;
        public static final int simico_default_avatar = 0x7f02100a;
        public static final int simico_default_avatar_withe = 0x7f02100b;
        public static final int simico_default_service = 0x7f02100c;
        public static final int simico_footer_bg = 0x7f02100d;
        public static final int simico_footer_default = 0x7f02100e;
        public static final int simico_service_more = 0x7f02100f;
        public static final int simico_title_bar_refresh_normal = 0x7f021010;
        public static final int simico_title_bar_refresh_pressed = 0x7f021011;
        public static final int simico_title_bar_refresh_selector = 0x7f021012;
        public static final int tourism_travel_focus_dot_none = 0x7f021013;
        public static final int tourism_travel_focus_dot_select = 0x7f021014;
        public static final int widget_bg1_normal = 0x7f021015;
        public static final int widget_bg1_pressed = 0x7f021016;
        public static final int widget_bg2_normal = 0x7f021017;
        public static final int widget_bg2_pressed = 0x7f021018;
        public static final int widget_bg3_normal = 0x7f021019;
        public static final int widget_bg3_pressed = 0x7f02101a;
        public static final int widget_selector_bg1 = 0x7f02101b;
        public static final int widget_selector_bg2 = 0x7f02101c;
        public static final int widget_selector_bg3 = 0x7f02101d;
        public static final int add_app_btn_down = 0x7f020000;
        public static final int add_app_btn_normal = 0x7f020001;
        public static final int adv_loading = 0x7f020002;
        public static final int aixiu_switch_bg = 0x7f020003;
        public static final int alere_dialog = 0x7f020004;
        public static final int background = 0x7f020005;
        public static final int backward = 0x7f020006;
        public static final int backward_disabled = 0x7f020007;
        public static final int backward_normal = 0x7f020008;
        public static final int banner_bottom = 0x7f020009;
        public static final int banner_default = 0x7f02000a;
        public static final int banner_indicator_focused = 0x7f02000b;
        public static final int banner_indicator_unfocused = 0x7f02000c;
        public static final int base_btn_return = 0x7f02000d;
        public static final int base_btn_return_normal = 0x7f02000e;
        public static final int base_btn_return_pressed = 0x7f02000f;
        public static final int base_top_bg = 0x7f020010;
        public static final int bg_actionbar = 0x7f020011;
        public static final int bg_city = 0x7f020012;
        public static final int black_50 = 0x7f0204af;
        public static final int blue_normal = 0x7f0204a5;
        public static final int blue_pressed = 0x7f0204a6;
        public static final int bottom_bar_icon_backward_focus = 0x7f020013;
        public static final int bottom_bar_icon_backward_un = 0x7f020014;
        public static final int bottom_bar_icon_previous_focus = 0x7f020015;
        public static final int bottom_bar_icon_previous_un = 0x7f020016;
        public static final int bottom_search_line = 0x7f020017;
        public static final int bt_shutdown_down = 0x7f020018;
        public static final int bt_shutdown_normal = 0x7f020019;
        public static final int btn_blue_bg = 0x7f02001a;
        public static final int btn_blue_normal = 0x7f02001b;
        public static final int btn_blue_secleted = 0x7f02001c;
        public static final int btn_blue_selector = 0x7f02001d;
        public static final int btn_collect_selector = 0x7f02001e;
        public static final int btn_download_channel_selector = 0x7f02001f;
        public static final int btn_edit_icon_selector = 0x7f020020;
        public static final int btn_green_selector = 0x7f020021;
        public static final int btn_letters_selector = 0x7f020022;
        public static final int btn_map_camera_selector = 0x7f020023;
        public static final int btn_map_location_selector = 0x7f020024;
        public static final int btn_map_player_selector = 0x7f020025;
        public static final int btn_map_search_selector = 0x7f020026;
        public static final int btn_player_selector = 0x7f020027;
        public static final int btn_register_down = 0x7f020028;
        public static final int btn_register_normal = 0x7f020029;
        public static final int btn_road_area_selector = 0x7f02002a;
        public static final int btn_road_share_selector = 0x7f02002b;
        public static final int btn_setting_enter_selector = 0x7f02002c;
        public static final int btn_setting_share_normal = 0x7f02002d;
        public static final int btn_setting_share_press = 0x7f02002e;
        public static final int btn_setting_switch = 0x7f02002f;
        public static final int btn_splashs_go_main_page_selector = 0x7f020030;
        public static final int btn_splashs_save_image_selector = 0x7f020031;
        public static final int btn_top_left_down_arrow = 0x7f020032;
        public static final int btn_top_left_down_arrow_normal = 0x7f020033;
        public static final int btn_top_left_down_arrow_pressed = 0x7f020034;
        public static final int btn_tour_play_icon_selector = 0x7f020035;
        public static final int btn_white_selector = 0x7f020036;
        public static final int btn_widget_search = 0x7f020037;
        public static final int btn_widget_search_normal = 0x7f020038;
        public static final int btn_widget_search_pressed = 0x7f020039;
        public static final int btn_yellow_selector = 0x7f02003a;
        public static final int button_normal = 0x7f02003b;
        public static final int button_secleted = 0x7f02003c;
        public static final int camera_mark = 0x7f02003d;
        public static final int car_add_select_city = 0x7f02003e;
        public static final int car_list_bg_normal = 0x7f02003f;
        public static final int car_list_bg_pressed = 0x7f020040;
        public static final int car_list_count_bg = 0x7f020041;
        public static final int car_list_selector = 0x7f020042;
        public static final int car_violations_child_bg = 0x7f020043;
        public static final int change = 0x7f0204b4;
        public static final int channel_glide = 0x7f020044;
        public static final int channel_glide_press = 0x7f020045;
        public static final int channel_leftblock = 0x7f020046;
        public static final int channel_name_bg_normal = 0x7f020047;
        public static final int channel_name_bg_pressed = 0x7f020048;
        public static final int channel_name_bg_selector = 0x7f020049;
        public static final int channel_new = 0x7f02004a;
        public static final int channel_rightblock = 0x7f02004b;
        public static final int checkbox_check_false = 0x7f02004c;
        public static final int checkbox_check_true = 0x7f02004d;
        public static final int checkbox_selector = 0x7f02004e;
        public static final int choose_city_btn = 0x7f02004f;
        public static final int choose_city_btn_sure = 0x7f020050;
        public static final int city_bg_selector = 0x7f020051;
        public static final int city_seclect_bg = 0x7f020052;
        public static final int citychoose = 0x7f020053;
        public static final int custom_photo_share = 0x7f020054;
        public static final int custom_yixin = 0x7f020055;
        public static final int custom_yixin_circle = 0x7f020056;
        public static final int defalut_advertising = 0x7f020057;
        public static final int defalut_weather = 0x7f020058;
        public static final int default_ptr_flip = 0x7f020059;
        public static final int default_ptr_rotate = 0x7f02005a;
        public static final int dialog_bg_big = 0x7f02005b;
        public static final int dialog_bg_small = 0x7f02005c;
        public static final int dialog_bg_small_shadow = 0x7f02005d;
        public static final int dialog_bg_title = 0x7f02005e;
        public static final int dialog_shadow = 0x7f02005f;
        public static final int done = 0x7f020060;
        public static final int done_down = 0x7f020061;
        public static final int down_arrow = 0x7f020062;
        public static final int download_channel_normal = 0x7f020063;
        public static final int download_channel_select = 0x7f020064;
        public static final int edit_down = 0x7f020065;
        public static final int edit_normal = 0x7f020066;
        public static final int feedback_list_item = 0x7f020067;
        public static final int first = 0x7f0204b2;
        public static final int forward = 0x7f020068;
        public static final int forward_disabled = 0x7f020069;
        public static final int forward_normal = 0x7f02006a;
        public static final int glo_city_arrow_down = 0x7f02006b;
        public static final int glo_city_arrow_up = 0x7f02006c;
        public static final int glo_city_banner_bottom = 0x7f02006d;
        public static final int glo_city_banner_default = 0x7f02006e;
        public static final int glo_city_banner_indicator_focused = 0x7f02006f;
        public static final int glo_city_banner_indicator_unfocused = 0x7f020070;
        public static final int glo_city_btn_normal = 0x7f020071;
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
    public static final class id {
        public static final int recommendation_banner = 0x7f091400;
        public static final int recommendation_releativelayout = 0x7f091401;
        public static final int subjects = 0x7f091402;
        public static final int retry_layout = 0x7f091403;
        public static final int retry = 0x7f091404;
        public static final int ll_loading = 0x7f091405;
        public static final int iv_loading = 0x7f091406;
        public static final int name = 0x7f091407;
        public static final int cover = 0x7f091408;
        public static final int content = 0x7f091409;
        public static final int login_name = 0x7f091040;
        public static final int login_pwd = 0x7f091041;
        public static final int login_submit = 0x7f091042;
        public static final int login_register = 0x7f091043;
        public static final int register_name = 0x7f091044;
        public static final int register_pwd = 0x7f091045;
        public static final int register_pwd2 = 0x7f091046;
        public static final int register_submit = 0x7f091047;
        public static final int pc_name = 0x7f091048;
        public static final int pc_mobile = 0x7f091049;
        public static final int pc_level = 0x7f09104a;
        public static final int pc_logout = 0x7f09104b;
        public static final int cim_house_name = 0x7f09104c;
        public static final int cim_house_owner = 0x7f09104d;
        public static final int cim_house_cell = 0x7f09104e;
        public static final int setting_push = 0x7f09104f;
        public static final int setting_version = 0x7f091050;
        public static final int setting_logout = 0x7f091051;
        public static final int share_phone = 0x7f091052;
        public static final int share_content = 0x7f091053;
        public static final int share_send = 0x7f091054;
        public static final int item_list = 0x7f091055;
        public static final int item_empty = 0x7f091056;
        public static final int home_page_tip = 0x7f091057;
        public static final int home_page_change_city = 0x7f091058;
        public static final int browser_back = 0x7f091059;
        public static final int browser_web_root = 0x7f09105a;
        public static final int browser_progress = 0x7f09105b;
        public static final int top = 0x7f091100;
        public static final int load_error = 0x7f091101;
        public static final int multi_list = 0x7f091102;
        public static final int realtabcontent = 0x7f091103;
        public static final int photo_first_layout = 0x7f091104;
        public static final int photo_second_layout = 0x7f091105;
        public static final int photo_third_layout = 0x7f091106;
        public static final int photo_fourth_layout = 0x7f091107;
        public static final int photo_photograph_layout = 0x7f091108;
        public static final int layout_bottom = 0x7f091109;
        public static final int photo_save_as = 0x7f09110a;
        public static final int photo_share_to = 0x7f09110b;
        public static final int image = 0x7f09110c;
        public static final int photo_myfav_listview = 0x7f09110d;
        public static final int photo_myfav_nocontent = 0x7f09110e;
        public static final int photo_latest_listview = 0x7f09110f;
        public static final int photo_latest_nocontent = 0x7f091110;
        public static final int photo_subject_listview = 0x7f091111;
        public static final int photo_subject_nocontent = 0x7f091112;
        public static final int photo_personal_mobile = 0x7f091113;
        public static final int photo_personal_content = 0x7f091114;
        public static final int photo_publish_image = 0x7f091115;
        public static final int photo_publish_content = 0x7f091116;
        public static final int photo_publish_submit = 0x7f091117;
        public static final int photo_btn_return = 0x7f091118;
        public static final int photo_alert_camera = 0x7f091119;
        public static final int photo_alert_album = 0x7f09111a;
        public static final int photo_alert_cancel = 0x7f09111b;
        public static final int photo_item_image = 0x7f09111c;
        public static final int photo_item_content = 0x7f09111d;
        public static final int photo_item_time = 0x7f09111e;
        public static final int photo_item_praise = 0x7f09111f;
        public static final int photo_item_title = 0x7f091120;
        public static final int photo_subject_join = 0x7f091121;
        public static final int titlebar_web = 0x7f091500;
        public static final int btn_edit = 0x7f091501;
        public static final int allServiceMsg = 0x7f091000;
        public static final int anim = 0x7f091001;
        public static final int bottom_split = 0x7f091002;
        public static final int btn_back = 0x7f091003;
        public static final int btn_lay = 0x7f091004;
        public static final int btn_login = 0x7f091005;
        public static final int btn_register = 0x7f091006;
        public static final int btn_scrolltop = 0x7f091007;
        public static final int btn_search = 0x7f091008;
        public static final int commit = 0x7f091009;
        public static final int dragGridView = 0x7f09100a;
        public static final int empty_view = 0x7f09100b;
        public static final int et_housecellinfo = 0x7f09100c;
        public static final int et_houseownerinfo = 0x7f09100d;
        public static final int et_keyword = 0x7f09100e;
        public static final int et_search = 0x7f09100f;
        public static final int gv_service = 0x7f091010;
        public static final int home_banner_indicator_group = 0x7f091011;
        public static final int home_bannerviewpager = 0x7f091012;
        public static final int home_service_banner_indicator_group = 0x7f091013;
        public static final int home_service_bannerviewpager = 0x7f091014;
        public static final int house_cell_info_btn = 0x7f091015;
        public static final int house_owner_info_btn = 0x7f091016;
        public static final int ib_add = 0x7f091017;
        public static final int icon_category = 0x7f091018;
        public static final int iv_avatar = 0x7f091019;
        public static final int iv_cloer = 0x7f09101a;
        public static final int iv_icon = 0x7f09101b;
        public static final int iv_message = 0x7f09101c;
        public static final int iv_setting = 0x7f09101d;
        public static final int iv_setting_new = 0x7f09101e;
        public static final int iv_user = 0x7f09101f;
        public static final int iv_user_photo = 0x7f091020;
        public static final int keywords = 0x7f091021;
        public static final int left_split = 0x7f091022;
        public static final int list = 0x7f091023;
        public static final int ll_scan = 0x7f091024;
        public static final int ll_search = 0x7f091025;
        public static final int ll_share = 0x7f091026;
        public static final int loadingBar = 0x7f091027;
        public static final int location_image = 0x7f091028;
        public static final int lv_service = 0x7f091029;
        public static final int ly_keywords = 0x7f09102a;
        public static final int ly_location = 0x7f09102b;
        public static final int mGridView = 0x7f09102c;
        public static final int menu_drawerLayout = 0x7f09102d;
        public static final int msgService = 0x7f09102e;
        public static final int myScrollView = 0x7f09102f;
        public static final int newbie_guid1_4 = 0x7f091030;
        public static final int news_search_view_pager = 0x7f091031;
        public static final int pb_user = 0x7f091032;
        public static final int plaintext_title = 0x7f091033;
        public static final int resetService = 0x7f091034;
        public static final int right_split = 0x7f091035;
        public static final int rl_icon = 0x7f091036;
        public static final int scroll_layout = 0x7f091037;
        public static final int service_title_bar = 0x7f091038;
        public static final int soft_list = 0x7f091039;
        public static final int tabText = 0x7f09103a;
        public static final int text_item = 0x7f09103b;
        public static final int title_back = 0x7f09103c;
        public static final int title_layout = 0x7f09103d;
        public static final int titlebar_search = 0x7f09103e;
        public static final int topView = 0x7f09103f;
        public static final int btn_return = 0x7f091200;
        public static final int loading_bar = 0x7f091201;
        public static final int persionalBillsTipsLayout = 0x7f091202;
        public static final int persionalbills_water_layout = 0x7f091203;
        public static final int persionalbills_electric_layout = 0x7f091204;
        public static final int persionalbills_coal_layout = 0x7f091205;
        public static final int persionalBillsListView = 0x7f091206;
        public static final int add_account_tips = 0x7f091207;
        public static final int wc_bill_item_type = 0x7f091208;
        public static final int wc_bill_item_name = 0x7f091209;
        public static final int wc_bill_item_info = 0x7f09120a;
        public static final int wc_bill_item_balance = 0x7f09120b;
        public static final int wc_search_unit = 0x7f09120c;
        public static final int wc_search_number = 0x7f09120d;
        public static final int wc_search_note = 0x7f09120e;
        public static final int wc_search_btn = 0x7f09120f;
        public static final int wc_detail_type = 0x7f091210;
        public static final int wc_detail_remarks = 0x7f091211;
        public static final int wc_detail_unit = 0x7f091212;
        public static final int wc_detail_name = 0x7f091213;
        public static final int wc_detail_number = 0x7f091214;
        public static final int wc_detail_cost = 0x7f091215;
        public static final int wc_note_listview = 0x7f091216;
        public static final int top_arrow = 0x7f0905b3;
        public static final int top_bar = 0x7f0903c6;
        public static final int top_bl_title = 0x7f0905b2;
        public static final int top_center = 0x7f0905b1;
        public static final int top_layout = 0x7f0900bd;
        public static final int top_loading = 0x7f0906f6;
        public static final int top_progress = 0x7f090575;
        public static final int top_refresh = 0x7f090574;
        public static final int top_right = 0x7f090596;
        public static final int top_right_layer = 0x7f090594;
        public static final int top_right_title = 0x7f090595;
        public static final int top_split = 0x7f090555;
        public static final int top_title = 0x7f090593;
        public static final int topbar = 0x7f0900b8;
        public static final int topcategoryscroll = 0x7f0904ed;
        public static final int topshadow = 0x7f0900b9;
        public static final int total = 0x7f09022a;
        public static final int tour_big_layout = 0x7f0906df;
        public static final int tour_first_pic = 0x7f0906e6;
        public static final int tour_fourth_pic = 0x7f0906ef;
        public static final int tour_loading_bar = 0x7f0906e3;
        public static final int tour_play_pic = 0x7f0906e2;
        public static final int tour_second_pic = 0x7f0906e9;
        public static final int tour_select_first_pic = 0x7f0906e7;
        public static final int tour_select_first_pic_layout = 0x7f0906e5;
        public static final int tour_select_fourth_pic = 0x7f0906f0;
        public static final int tour_select_fourth_pic_layout = 0x7f0906ee;
        public static final int tour_select_second_pic = 0x7f0906ea;
        public static final int tour_select_second_pic_layout = 0x7f0906e8;
        public static final int tour_select_third_pic = 0x7f0906ed;
        public static final int tour_select_third_pic_layout = 0x7f0906eb;
        public static final int tour_third_pic = 0x7f0906ec;
        public static final int tour_title = 0x7f0906e1;
        public static final int tour_video_big_pic = 0x7f0906e0;
        public static final int tourism_bl_item_four = 0x7f0905e7;
        public static final int tourism_bl_item_four_icon = 0x7f0905e9;
        public static final int tourism_bl_item_four_title = 0x7f0905e8;
        public static final int tourism_bl_item_one = 0x7f0905de;
        public static final int tourism_bl_item_one_icon = 0x7f0905e0;
        public static final int tourism_bl_item_one_title = 0x7f0905df;
        public static final int tourism_bl_item_three = 0x7f0905e4;
        public static final int tourism_bl_item_three_icon = 0x7f0905e6;
        public static final int tourism_bl_item_three_title = 0x7f0905e5;
        public static final int tourism_bl_item_two = 0x7f0905e1;
        public static final int tourism_bl_item_two_icon = 0x7f0905e3;
        public static final int tourism_bl_item_two_title = 0x7f0905e2;
        public static final int tourism_bl_layout = 0x7f0905b8;
        public static final int tourism_cityscenicspot_parent_drop = 0x7f0905ec;
        public static final int tourism_cityscenicspot_parent_layout = 0x7f0905ea;
        public static final int tourism_cityscenicspot_parent_title = 0x7f0905eb;
        public static final int tourism_item_top = 0x7f0905bc;
        public static final int tourism_jdsk_banner_banner_title = 0x7f0905f3;
        public static final int tourism_jdsk_banner_bottom_layout = 0x7f0905f2;
        public static final int tourism_jdsk_banner_indicator_group = 0x7f0905f4;
        public static final int tourism_jdsk_bannerviewpager = 0x7f0905f1;
        public static final int tourism_jdsk_layout = 0x7f0905b7;
        public static final int tourism_jdsk_listview = 0x7f09059d;
        public static final int tourism_jdsk_notice = 0x7f09059c;
        public static final int tourism_jdsk_notice_layout = 0x7f09059b;
        public static final int tourism_notice = 0x7f0905f5;
        public static final int tourism_scenicspot_expandalbelistview = 0x7f090597;
        public static final int tourism_scenicspot_listview = 0x7f0905a4;
        public static final int tourism_starrank_listview = 0x7f0905af;
        public static final int tourism_wg_layout = 0x7f0905ba;
        public static final int tourism_wg_listview = 0x7f0905b0;
        public static final int trackinfo_scrollview = 0x7f09018a;
        public static final int trade_status = 0x7f09036a;
        public static final int traditional = 0x7f09029b;
        public static final int traffic = 0x7f0900b2;
        public static final int traffic_data_layout = 0x7f0900b4;
        public static final int traffic_icon = 0x7f0900b3;
        public static final int transpent_layout = 0x7f090535;
        public static final int tvSlideTitle = 0x7f0903ec;
        public static final int tv_account = 0x7f090560;
        public static final int tv_auto_read = 0x7f0902f9;
        public static final int tv_background = 0x7f0902f1;
        public static final int tv_boy_text = 0x7f090352;
        public static final int tv_chuban_text = 0x7f09035a;
        public static final int tv_comment_count = 0x7f0904f7;
        public static final int tv_comment_emtpy = 0x7f09025e;
        public static final int tv_content = 0x7f0900fc;
        public static final int tv_count = 0x7f09052f;
        public static final int tv_ctg_enname = 0x7f090539;
        public static final int tv_ctg_name = 0x7f090538;
        public static final int tv_custom = 0x7f09057f;
        public static final int tv_desc = 0x7f090561;
        public static final int tv_directory = 0x7f0902f6;
        public static final int tv_display_name = 0x7f090528;
        public static final int tv_download_batch = 0x7f0902fc;
        public static final int tv_girl_text = 0x7f090356;
        public static final int tv_group_name = 0x7f090541;
        public static final int tv_layout = 0x7f0902ed;
        public static final int tv_level = 0x7f090529;
        public static final int tv_location = 0x7f090578;
        public static final int tv_mess_count = 0x7f090551;
        public static final int tv_message = 0x7f090585;
        public static final int tv_monthly_comment = 0x7f0902d3;
        public static final int tv_more_title = 0x7f0903bd;
        public static final int tv_name = 0x7f0904e1;
        public static final int tv_night = 0x7f0902f4;
        public static final int tv_night_mode = 0x7f090364;
        public static final int tv_remark = 0x7f09054e;
        public static final int tv_search = 0x7f09057c;
        public static final int tv_signature = 0x7f09055a;
        public static final int tv_simico_footer_find = 0x7f09052c;
        public static final int tv_simico_footer_home = 0x7f09052b;
        public static final int tv_simico_footer_user = 0x7f09052e;
        public static final int tv_source = 0x7f090546;
        public static final int tv_tag = 0x7f090547;
        public static final int tv_ticket = 0x7f0902df;
        public static final int tv_time = 0x7f090548;
        public static final int tv_tip = 0x7f0904e5;
        public static final int tv_title = 0x7f090544;
        public static final int tv_title_first = 0x7f0903b3;
        public static final int tv_title_five = 0x7f0903bb;
        public static final int tv_title_four = 0x7f0903b9;
        public static final int tv_title_second = 0x7f0903b5;
        public static final int tv_title_three = 0x7f0903b7;
        public static final int tv_update_count = 0x7f090533;
        public static final int tv_weather = 0x7f090579;
        public static final int tv_zonghe_text = 0x7f09034e;
        public static final int type_icon = 0x7f090393;
        public static final int u = 0x7f0905d4;
        public static final int umeng = 0x7f09005d;
        public static final int umeng_socialize_action_comment_im = 0x7f090600;
        public static final int umeng_socialize_action_comment_tv = 0x7f090601;
        public static final int umeng_socialize_action_like_tv = 0x7f090605;
        public static final int umeng_socialize_action_pv_im = 0x7f09060d;
        public static final int umeng_socialize_action_pv_tv = 0x7f09060e;
        public static final int umeng_socialize_action_share_im = 0x7f090608;
        public static final int umeng_socialize_action_share_tv = 0x7f090609;
        public static final int umeng_socialize_action_user_center_im = 0x7f09060b;
        public static final int umeng_socialize_action_user_center_tv = 0x7f09060c;
        public static final int umeng_socialize_alert_body = 0x7f090618;
        public static final int umeng_socialize_alert_button = 0x7f09061a;
        public static final int umeng_socialize_alert_footer = 0x7f090619;
        public static final int umeng_socialize_avatar_imv = 0x7f090610;
        public static final int umeng_socialize_bind_cancel = 0x7f090621;
        public static final int umeng_socialize_bind_douban = 0x7f09061f;
        public static final int umeng_socialize_bind_no_tip = 0x7f090620;
        public static final int umeng_socialize_bind_qzone = 0x7f09061b;
        public static final int umeng_socialize_bind_renren = 0x7f09061e;
        public static final int umeng_socialize_bind_sina = 0x7f09061d;
        public static final int umeng_socialize_bind_tel = 0x7f09061c;
        public static final int umeng_socialize_comment_avatar = 0x7f090624;
        public static final int umeng_socialize_comment_bt = 0x7f0905ff;
        public static final int umeng_socialize_comment_item = 0x7f090622;
        public static final int umeng_socialize_comment_item_content = 0x7f090626;
        public static final int umeng_socialize_comment_item_has_location = 0x7f090628;
        public static final int umeng_socialize_comment_item_name = 0x7f090625;
        public static final int umeng_socialize_comment_item_profile_gp = 0x7f090623;
        public static final int umeng_socialize_comment_item_time = 0x7f090627;
        public static final int umeng_socialize_comment_list = 0x7f090632;
        public static final int umeng_socialize_comment_list_progress = 0x7f090633;
        public static final int umeng_socialize_comment_more_root = 0x7f09062c;
        public static final int umeng_socialize_comment_write = 0x7f090631;
        public static final int umeng_socialize_content = 0x7f09062d;
        public static final int umeng_socialize_divider = 0x7f090673;
        public static final int umeng_socialize_first_area = 0x7f090638;
        public static final int umeng_socialize_first_area_title = 0x7f090637;
        public static final int umeng_socialize_follow = 0x7f090640;
        public static final int umeng_socialize_follow_check = 0x7f090641;
        public static final int umeng_socialize_follow_layout = 0x7f090653;
        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f09063e;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f09063b;
        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f09063d;
        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f09063c;
        public static final int umeng_socialize_funcation_area = 0x7f0905fe;
        public static final int umeng_socialize_ic = 0x7f090667;
        public static final int umeng_socialize_icon = 0x7f090670;
        public static final int umeng_socialize_info = 0x7f09062b;
        public static final int umeng_socialize_like_bt = 0x7f090602;
        public static final int umeng_socialize_like_bt_progress = 0x7f090606;
        public static final int umeng_socialize_like_bt_show = 0x7f090603;
        public static final int umeng_socialize_like_icon = 0x7f090604;
        public static final int umeng_socialize_line_edit = 0x7f090630;
        public static final int umeng_socialize_line_serach = 0x7f090612;
        public static final int umeng_socialize_load_error = 0x7f090665;
        public static final int umeng_socialize_location_ic = 0x7f090649;
        public static final int umeng_socialize_location_progressbar = 0x7f09064a;
        public static final int umeng_socialize_loginAddr = 0x7f09066c;
        public static final int umeng_socialize_loginButton = 0x7f09066b;
        public static final int umeng_socialize_loginNm = 0x7f090669;
        public static final int umeng_socialize_login_switch = 0x7f09066a;
        public static final int umeng_socialize_map = 0x7f090629;
        public static final int umeng_socialize_map_invisable = 0x7f09062a;
        public static final int umeng_socialize_msg = 0x7f090671;
        public static final int umeng_socialize_pb = 0x7f09062f;
        public static final int umeng_socialize_post_comment_bottom_area = 0x7f090645;
        public static final int umeng_socialize_post_comment_edittext = 0x7f09064c;
        public static final int umeng_socialize_post_comment_fetch_img = 0x7f090646;
        public static final int umeng_socialize_post_comment_location = 0x7f090647;
        public static final int umeng_socialize_post_comment_previewImg = 0x7f090648;
        public static final int umeng_socialize_post_comment_titlebar = 0x7f090644;
        public static final int umeng_socialize_post_cws_ic = 0x7f09064d;
        public static final int umeng_socialize_post_cws_selected = 0x7f09064e;
        public static final int umeng_socialize_post_fetch_image = 0x7f090652;
        public static final int umeng_socialize_post_ws_area = 0x7f09064b;
        public static final int umeng_socialize_progress = 0x7f090616;
        public static final int umeng_socialize_second_area = 0x7f09063a;
        public static final int umeng_socialize_second_area_title = 0x7f090639;
        public static final int umeng_socialize_share_area = 0x7f09066d;
        public static final int umeng_socialize_share_at = 0x7f090655;
        public static final int umeng_socialize_share_bottom_area = 0x7f090651;
        public static final int umeng_socialize_share_bt = 0x7f090607;
        public static final int umeng_socialize_share_config_area = 0x7f09066f;
        public static final int umeng_socialize_share_edittext = 0x7f090659;
        public static final int umeng_socialize_share_location = 0x7f090654;
        public static final int umeng_socialize_share_previewImg = 0x7f090656;
        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f090658;
        public static final int umeng_socialize_share_previewImg_remove = 0x7f090657;
        public static final int umeng_socialize_share_root = 0x7f09064f;
        public static final int umeng_socialize_share_titlebar = 0x7f090650;
        public static final int umeng_socialize_share_tv = 0x7f09066e;
        public static final int umeng_socialize_share_word_num = 0x7f09065a;
        public static final int umeng_socialize_shareboard_image = 0x7f090179;
        public static final int umeng_socialize_shareboard_pltform_name = 0x7f09017a;
        public static final int umeng_socialize_spinner_img = 0x7f09065c;
        public static final int umeng_socialize_spinner_txt = 0x7f09065d;
        public static final int umeng_socialize_text = 0x7f09062e;
        public static final int umeng_socialize_text_view = 0x7f090611;
        public static final int umeng_socialize_tipinfo = 0x7f090617;
        public static final int umeng_socialize_title = 0x7f090635;
        public static final int umeng_socialize_title_bar_leftBt = 0x7f09065e;
        public static final int umeng_socialize_title_bar_middleTv = 0x7f09065f;
        public static final int umeng_socialize_title_bar_middle_tab = 0x7f090660;
        public static final int umeng_socialize_title_bar_rightBt = 0x7f090663;
        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f090664;
        public static final int umeng_socialize_title_middle_left = 0x7f090661;
        public static final int umeng_socialize_title_middle_right = 0x7f090662;
        public static final int umeng_socialize_title_tv = 0x7f090668;
        public static final int umeng_socialize_titlebar = 0x7f09063f;
        public static final int umeng_socialize_toggle = 0x7f090672;
        public static final int umeng_socialize_ucenter_info = 0x7f090666;
        public static final int umeng_socialize_user_center_bt = 0x7f09060a;
        public static final int umeng_xp_ScrollView = 0x7f090636;
        public static final int under_view_pager = 0x7f0905a3;
        public static final int unit = 0x7f09015c;
        public static final int up_to_down_view = 0x7f090069;
        public static final int update_date = 0x7f09024a;
        public static final int update_date_layout = 0x7f090249;
        public static final int update_time = 0x7f090169;
        public static final int user_beizhu = 0x7f090155;
        public static final int user_head = 0x7f090190;
        public static final int user_head_bg = 0x7f09018f;
        public static final int user_headphoto = 0x7f0900f9;
        public static final int user_info = 0x7f0900f8;
        public static final int user_info_fragment = 0x7f090212;
        public static final int user_name = 0x7f09045d;
        public static final int user_name_btn_save = 0x7f090081;
        public static final int user_number = 0x7f090145;
        public static final int user_pws_btn_save = 0x7f09007f;
        public static final int user_search_xieyi = 0x7f090120;
        public static final int username = 0x7f090080;
        public static final int v = 0x7f0905d5;
        public static final int version_dis = 0x7f09005a;
        public static final int vertical = 0x7f090010;
        public static final int videoView = 0x7f0900a3;
        public static final int video_layout = 0x7f0900e1;
        public static final int video_list = 0x7f0901be;
        public static final int video_listview = 0x7f090136;
        public static final int video_title = 0x7f090203;
        public static final int viewEnd = 0x7f09003e;
        public static final int viewStart = 0x7f09003f;
        public static final int view_pager = 0x7f0904ee;
        public static final int viewfinder_view = 0x7f0904d5;
        public static final int viewflipper = 0x7f090255;
        public static final int viewpager = 0x7f090598;
        public static final int violation_action = 0x7f090380;
        public static final int violation_address = 0x7f090381;
        public static final int violation_all_agency_money = 0x7f09013c;
        public static final int violation_all_money = 0x7f09013b;
        public static final int violation_car_count = 0x7f090139;
        public static final int violation_car_no = 0x7f090138;
        public static final int violation_count = 0x7f090377;
        public static final int violation_count_tips = 0x7f090376;
        public static final int violation_mark = 0x7f09013a;
        public static final int violation_order_number = 0x7f09038d;
        public static final int violation_time = 0x7f090390;
        public static final int violations_count = 0x7f09038c;
        public static final int violations_list = 0x7f090122;
        public static final int violations_mark = 0x7f09038f;
        public static final int violations_money = 0x7f09038e;
        public static final int visible = 0x7f090026;
        public static final int volume_seekbar = 0x7f0902c5;
        public static final int vote = 0x7f090478;
        public static final int vote_layer = 0x7f090476;
        public static final int w = 0x7f0905d6;
        public static final int waiting_pb = 0x7f09051f;
        public static final int waiting_tv = 0x7f090520;
        public static final int water = 0x7f090149;
        public static final int water_electric_coal = 0x7f0900a8;
        public static final int wc_data_layout = 0x7f0900aa;
        public static final int wc_icon = 0x7f0900a9;
        public static final int wc_watercoal_content_add = 0x7f090159;
        public static final int wc_watercoal_content_add_layout = 0x7f090158;
        public static final int wc_watercoal_content_listview = 0x7f090157;
        public static final int weather = 0x7f09019b;
        public static final int weather_condition = 0x7f090197;
        public static final int weather_fragment = 0x7f090220;
        public static final int weather_icon = 0x7f090194;
        public static final int weather_layout = 0x7f090193;
        public static final int weather_pic = 0x7f090571;
        public static final int weather_text = 0x7f090572;
        public static final int webFile = 0x7f090589;
        public static final int webView = 0x7f090642;
        public static final int web_collect = 0x7f0906f9;
        public static final int web_error = 0x7f0906fa;
        public static final int web_group = 0x7f090066;
        public static final int web_inter_group = 0x7f090068;
        public static final int web_layout = 0x7f090067;
        public static final int web_view = 0x7f0903d6;
        public static final int webview = 0x7f09000a;
        public static final int webviewframe = 0x7f0904f2;
        public static final int webviewroot = 0x7f0904fb;
        public static final int welcome = 0x7f090161;
        public static final int welcome_aixining = 0x7f090163;
        public static final int welcome_frame = 0x7f090162;
        public static final int widget_pic_layout = 0x7f09068e;
        public static final int widget_pic_reload = 0x7f09068f;
        public static final int widget_pic_title = 0x7f090691;
        public static final int widget_plaintext_item_layout = 0x7f0906aa;
        public static final int widget_plaintext_layout = 0x7f0906a7;
        public static final int widget_splash = 0x7f0906d9;
        public static final int word = 0x7f090248;
        public static final int words = 0x7f090298;
        public static final int wz_car_no = 0x7f090168;
        public static final int wz_content = 0x7f0906f4;
        public static final int wz_line = 0x7f0906f1;
        public static final int wz_no_detail_line = 0x7f09016b;
        public static final int x = 0x7f0905d7;
        public static final int y = 0x7f0905d8;
        public static final int yes = 0x7f090041;
        public static final int yesterday_info = 0x7f090199;
        public static final int yesterday_info_icon = 0x7f09019a;
        public static final int z = 0x7f0905d9;
        public static final int zoomControlView = 0x7f0904ae;
        public static final int zoom_in = 0x7f0905a0;
        public static final int zoomin = 0x7f090708;
        public static final int zoomout = 0x7f0902b0;
        public static final int ll_retry = 0x7f091700;
        public static final int list_footer_drivider = 0x7f091701;
        public static final int loading_anim = 0x7f091702;
        public static final int bottom = 0x7f091703;
        public static final int btn_prev_page = 0x7f091704;
        public static final int btn_next_page = 0x7f091705;
        public static final int current = 0x7f091706;
        public static final int input_search_word = 0x7f091707;
        public static final int searchRadioGroup = 0x7f091708;
        public static final int radiobtn_name = 0x7f091709;
        public static final int radiobtn_author = 0x7f09170a;
        public static final int radiobtn_keyword = 0x7f09170b;
        public static final int scroll = 0x7f09170c;
        public static final int search_result = 0x7f09170d;
        public static final int RL_cover = 0x7f09170e;
        public static final int status = 0x7f09170f;
        public static final int author = 0x7f091710;
        public static final int introduction = 0x7f091711;
        public static final int boy = 0x7f091712;
        public static final int girl = 0x7f091713;
        public static final int quanben = 0x7f091714;
        public static final int radio_btn_class = 0x7f091715;
        public static final int radio_btn_ranking = 0x7f091716;
        public static final int radio_btn_search = 0x7f091717;
        public static final int listview = 0x7f091718;
        public static final int listview2 = 0x7f091719;
        public static final int addShelf = 0x7f091740;
        public static final int all = 0x7f091741;
        public static final int btn_read = 0x7f091743;
        public static final int customize_font_style_icon = 0x7f091744;
        public static final int default_font_style_icon = 0x7f091745;
        public static final int directory_next_page = 0x7f091746;
        public static final int directory_page = 0x7f091747;
        public static final int directory_prev_page = 0x7f091748;
        public static final int ll_customize_font_style = 0x7f09174a;
        public static final int ll_default_font_style = 0x7f09174b;
        public static final int ll_directory = 0x7f09174c;
        public static final int ll_introduction = 0x7f09174d;
        public static final int ll_more_font_style = 0x7f09174e;
        public static final int ll_read_set_bright_for_miui = 0x7f09174f;
        public static final int ll_read_set_speed_for_miui = 0x7f091750;
        public static final int ll_read_set_volume_for_miui = 0x7f091751;
        public static final int page_by_lefthand = 0x7f091753;
        public static final int page_by_righthand = 0x7f091754;
        public static final int read_book_status = 0x7f091755;
        public static final int read_book_stop = 0x7f091756;
        public static final int read_set_bright = 0x7f091757;
        public static final int read_set_bright_for_miui = 0x7f091758;
        public static final int read_set_speed_for_miui = 0x7f091759;
        public static final int read_set_volume_for_miui = 0x7f09175a;
        public static final int read_setting_more = 0x7f09175b;
        public static final int reader_auto_read_speed = 0x7f09175c;
        public static final int reader_bookmark = 0x7f09175d;
        public static final int reader_bright = 0x7f09175e;
        public static final int reader_decrease_auto_read_speed = 0x7f09175f;
        public static final int reader_edge_margin_decrease = 0x7f091760;
        public static final int reader_edge_margin_increase = 0x7f091761;
        public static final int reader_font_size = 0x7f091762;
        public static final int reader_font_size_decrease = 0x7f091763;
        public static final int reader_font_size_increase = 0x7f091764;
        public static final int reader_increase_auto_read_speed = 0x7f091765;
        public static final int reader_layout_style_clean = 0x7f091766;
        public static final int reader_layout_style_compact = 0x7f091767;
        public static final int reader_layout_style_custom = 0x7f091768;
        public static final int reader_layout_style_simple = 0x7f091769;
        public static final int reader_line_margin_decrease = 0x7f09176a;
        public static final int reader_line_margin_increase = 0x7f09176b;
        public static final int reader_listen = 0x7f09176c;
        public static final int reader_more = 0x7f09176d;
        public static final int reader_next_chapter = 0x7f09176e;
        public static final int reader_orientation_land = 0x7f09176f;
        public static final int reader_orientation_port = 0x7f091770;
        public static final int reader_page_effect_none = 0x7f091771;
        public static final int reader_page_effect_shift = 0x7f091772;
        public static final int reader_page_effect_turn = 0x7f091773;
        public static final int reader_paragraph_margin_decrease = 0x7f091774;
        public static final int reader_paragraph_margin_increase = 0x7f091775;
        public static final int reader_prev_chapter = 0x7f091776;
        public static final int reader_setting_bright_decrease = 0x7f091777;
        public static final int reader_setting_bright_increase = 0x7f091778;
        public static final int reader_theme_blue = 0x7f091779;
        public static final int reader_theme_eye = 0x7f09177a;
        public static final int reader_theme_girl = 0x7f09177b;
        public static final int reader_theme_literary = 0x7f09177c;
        public static final int reader_theme_parchment = 0x7f09177d;
        public static final int reader_theme_purple = 0x7f09177e;
        public static final int reader_theme_refinement = 0x7f09177f;
        public static final int reader_theme_reminisence = 0x7f091780;
        public static final int reader_top_bottom_margin_decrease = 0x7f091781;
        public static final int reader_top_bottom_margin_increase = 0x7f091782;
        public static final int speed_seekbar = 0x7f091783;
        public static final int stop = 0x7f091785;
        public static final int ScrollView = 0x7f0917c0;
        public static final int btn_charge = 0x7f0917c1;
        public static final int btn_delete = 0x7f0917c2;
        public static final int btn_download = 0x7f0917c3;
        public static final int btn_order_record = 0x7f0917c4;
        public static final int btn_read_record = 0x7f0917c5;
        public static final int date = 0x7f0917c6;
        public static final int delete_bookmark = 0x7f0917c7;
        public static final int download_batch_count = 0x7f0917c8;
        public static final int download_count = 0x7f0917c9;
        public static final int font_style_name = 0x7f0917ca;
        public static final int listview_order = 0x7f0917cb;
        public static final int ll_order_record = 0x7f0917cc;
        public static final int ll_read_record = 0x7f0917cd;
        public static final int login_one_key_cm = 0x7f0917ce;
        public static final int login_one_key_cu = 0x7f0917cf;
        public static final int login_one_key_telcom = 0x7f0917d0;
        public static final int login_via_sms = 0x7f0917d1;
        public static final int progressBar = 0x7f0917d2;
        public static final int progressbar = 0x7f0917d3;
        public static final int read_record = 0x7f0917d4;
        public static final int size = 0x7f0917d5;
        public static final int reader_bookmark_list = 0x7f091800;
        public static final int reader_read_record = 0x7f091801;
    }
    public static final class integer {
        public static final int anim_speed = 0x7f0d0000;
    }
    public static final class layout {
        public static final int act_about = 0x7f030000;
        public static final int act_about_company = 0x7f030001;
        public static final int act_addapp = 0x7f030002;
        public static final int act_aixiu = 0x7f030003;
        public static final int activity_main = 0x7f031300;
        public static final int loadingview = 0x7f031301;
        public static final int act_apk_download_list = 0x7f030004;
        public static final int act_apk_manager = 0x7f030005;
        public static final int act_browser = 0x7f030006;
        public static final int act_change_house_cell_info = 0x7f030007;
        public static final int act_change_house_owner_info = 0x7f030008;
        public static final int act_change_information_main = 0x7f030009;
        public static final int act_change_password = 0x7f03000a;
        public static final int act_change_username = 0x7f03000b;
        public static final int act_city_change = 0x7f03000c;
        public static final int act_feedback = 0x7f03000d;
        public static final int act_feedback_conversations = 0x7f03000e;
        public static final int act_forgetpassword = 0x7f03000f;
        public static final int act_home_background_setting = 0x7f030010;
        public static final int act_home_page = 0x7f030011;
        public static final int act_localbroadcast_test = 0x7f030012;
        public static final int act_login = 0x7f030013;
        public static final int act_message_share_page = 0x7f030014;
        public static final int act_mplayer = 0x7f030015;
        public static final int act_my_bill = 0x7f030016;
        public static final int act_my_notification = 0x7f030017;
        public static final int act_my_relevance_main = 0x7f030018;
        public static final int act_my_relevance_main_new = 0x7f030019;
        public static final int act_myapp_edit = 0x7f03001a;
        public static final int act_myfav_homepage = 0x7f03001b;
        public static final int act_newbie_guid = 0x7f03001c;
        public static final int act_newbie_guid1 = 0x7f03001d;
        public static final int act_notification = 0x7f03001e;
        public static final int act_notification_detail = 0x7f03001f;
        public static final int act_open_mplayer = 0x7f030020;
        public static final int act_ormlite_test = 0x7f030021;
        public static final int act_person_center_main = 0x7f030022;
        public static final int act_person_center_main_new = 0x7f030023;
        public static final int act_personinfo = 0x7f030024;
        public static final int act_push_detail = 0x7f030025;
        public static final int act_pushsetting_page = 0x7f030026;
        public static final int act_query_agreement = 0x7f030027;
        public static final int act_queryinfo = 0x7f030028;
        public static final int act_register = 0x7f030029;
        public static final int act_search = 0x7f03002a;
        public static final int act_search_hanzi = 0x7f03002b;
        public static final int act_select_contact = 0x7f03002c;
        public static final int act_setting_page = 0x7f03002d;
        public static final int act_task_test = 0x7f03002e;
        public static final int act_traffic_violations_add_car = 0x7f03002f;
        public static final int act_traffic_violations_info = 0x7f030030;
        public static final int act_traffic_violations_list = 0x7f030031;
        public static final int act_umeng_share_auth = 0x7f030032;
        public static final int act_video_list = 0x7f030033;
        public static final int act_vioalations_order_management = 0x7f030034;
        public static final int act_violation_handle = 0x7f030035;
        public static final int act_wc_change_note_name = 0x7f030036;
        public static final int act_wc_coal_search = 0x7f030037;
        public static final int act_wc_electric_search = 0x7f030038;
        public static final int act_wc_main = 0x7f030039;
        public static final int act_wc_persionalbills = 0x7f03003a;
        public static final int act_wc_water_search = 0x7f03003b;
        public static final int act_wc_watercoal_content = 0x7f03003c;
        public static final int act_wc_watercoal_details = 0x7f03003d;
        public static final int act_welcome = 0x7f03003e;
        public static final int act_widget_home_banner = 0x7f03003f;
        public static final int act_wz_description_list = 0x7f030040;
        public static final int advertise_advance_bigstyle_layout = 0x7f030041;
        public static final int advertise_advance_bigstyle_layout_2k = 0x7f030042;
        public static final int advertise_advance_bigstyle_layout_9250 = 0x7f030043;
        public static final int advertise_advance_bigstyle_layout_bbk = 0x7f030044;
        public static final int advertise_advance_bigstyle_layout_honor = 0x7f030045;
        public static final int advertise_advance_bigstyle_layout_xiaomi = 0x7f030046;
        public static final int advertise_advance_bigstyle_layout_xiaomi_1s = 0x7f030047;
        public static final int advertise_advance_picture_layout = 0x7f030048;
        public static final int advertise_advance_picture_layout_honor = 0x7f030049;
        public static final int advertise_advance_picture_layout_xiaomi = 0x7f03004a;
        public static final int advertise_normal_layout = 0x7f03004b;
        public static final int advertise_normal_layout_bbk = 0x7f03004c;
        public static final int advertise_normal_layout_honor = 0x7f03004d;
        public static final int advertise_normal_layout_xiaomi = 0x7f03004e;
        public static final int advertise_normal_layout_xiaomi_1s = 0x7f03004f;
        public static final int custom_share_platform_dialog = 0x7f030050;
        public static final int custom_umeng_socialize_shareboard_item = 0x7f030051;
        public static final int dialog_basic = 0x7f030052;
        public static final int fragment_adverting = 0x7f030053;
        public static final int fragment_change_city_btn = 0x7f030054;
        public static final int fragment_common_use = 0x7f030055;
        public static final int fragment_hot = 0x7f030056;
        public static final int fragment_navigation_grid_view = 0x7f030057;
        public static final int fragment_recent_track = 0x7f030058;
        public static final int fragment_user_info = 0x7f030059;
        public static final int fragment_weather = 0x7f03005a;
        public static final int glo_act_banner = 0x7f03005b;
        public static final int glo_act_choose_city = 0x7f03005c;
        public static final int glo_act_citychange = 0x7f03005d;
        public static final int glo_act_citychange_list = 0x7f03005e;
        public static final int glo_act_collect = 0x7f03005f;
        public static final int glo_act_competitive = 0x7f030060;
        public static final int glo_act_currentcity = 0x7f030061;
        public static final int glo_act_main = 0x7f030062;
        public static final int glo_act_map_group_list = 0x7f030063;
        public static final int glo_act_map_list = 0x7f030064;
        public static final int glo_act_often_blocked = 0x7f030065;
        public static final int glo_act_road_collect = 0x7f030066;
        public static final int glo_act_road_home = 0x7f030067;
        public static final int glo_act_road_main = 0x7f030068;
        public static final int glo_act_search_result = 0x7f030069;
        public static final int glo_city_viewpager_item = 0x7f03006a;
        public static final int glo_citychange_item = 0x7f03006b;
        public static final int glo_current_new_guide = 0x7f03006c;
        public static final int glo_expand_listview_head = 0x7f03006d;
        public static final int glo_expandlistview_child = 0x7f03006e;
        public static final int glo_expandlistview_parent = 0x7f03006f;
        public static final int glo_gridview_item_competitive = 0x7f030070;
        public static final int glo_icn_loading_error = 0x7f030071;
        public static final int glo_listview_item_competitive = 0x7f030072;
        public static final int glo_map_popup_window = 0x7f030073;
        public static final int glo_map_show = 0x7f030074;
        public static final int glo_player = 0x7f030075;
        public static final int glo_popwin = 0x7f030076;
        public static final int glo_road_choose_city_item = 0x7f030077;
        public static final int glo_road_home = 0x7f030078;
        public static final int glo_road_listview_home_item = 0x7f030079;
        public static final int glo_road_playvideo = 0x7f03007a;
        public static final int glo_road_search = 0x7f03007b;
        public static final int glo_road_video_list_item = 0x7f03007c;
        public static final int glo_search_list_item = 0x7f03007d;
        public static final int gridview_item_home = 0x7f03007e;
        public static final int gridview_item_home_left = 0x7f03007f;
        public static final int gridview_item_myapp_edit = 0x7f030080;
        public static final int gridview_item_recent_record = 0x7f030081;
        public static final int home_center_main_view = 0x7f030082;
        public static final int home_center_view = 0x7f030083;
        public static final int home_left_bottom_view = 0x7f030084;
        public static final int home_left_view = 0x7f030085;
        public static final int home_list_head_view = 0x7f030086;
        public static final int inc_loading_bar = 0x7f030087;
        public static final int inc_loading_bar_show = 0x7f030088;
        public static final int iqiyoo_activity_bookcity = 0x7f030089;
        public static final int iqiyoo_activity_bookmark = 0x7f03008a;
        public static final int iqiyoo_activity_bookmark_listitem = 0x7f03008b;
        public static final int iqiyoo_activity_bookshelf = 0x7f03008c;
        public static final int iqiyoo_activity_charge = 0x7f03008d;
        public static final int iqiyoo_activity_detail = 0x7f03008e;
        public static final int iqiyoo_activity_directory = 0x7f03008f;
        public static final int iqiyoo_activity_login = 0x7f030090;
        public static final int iqiyoo_activity_login_via_sms = 0x7f030091;
        public static final int iqiyoo_activity_login_wait = 0x7f030092;
        public static final int iqiyoo_activity_order = 0x7f030093;
        public static final int iqiyoo_activity_search = 0x7f030094;
        public static final int iqiyoo_activity_set_password = 0x7f030095;
        public static final int iqiyoo_book_finished_prompt = 0x7f030096;
        public static final int iqiyoo_book_listview_footer = 0x7f030097;
        public static final int iqiyoo_book_listview_footer_failed_retry = 0x7f030098;
        public static final int iqiyoo_bookcover_listitem = 0x7f030099;
        public static final int iqiyoo_bookshelf_listitem = 0x7f03009a;
        public static final int iqiyoo_charge_webview = 0x7f03009b;
        public static final int iqiyoo_classification_detail = 0x7f03009c;
        public static final int iqiyoo_classification_entry = 0x7f03009d;
        public static final int iqiyoo_classification_second = 0x7f03009e;
        public static final int iqiyoo_classification_third = 0x7f03009f;
        public static final int iqiyoo_directory_listitem = 0x7f0300a0;
        public static final int iqiyoo_down_progress_view = 0x7f0300a1;
        public static final int iqiyoo_download_batch = 0x7f0300a2;
        public static final int iqiyoo_failed_retry = 0x7f0300a3;
        public static final int iqiyoo_font_style = 0x7f0300a4;
        public static final int iqiyoo_font_style_listitem = 0x7f0300a5;
        public static final int iqiyoo_font_style_preview = 0x7f0300a6;
        public static final int iqiyoo_listview_class = 0x7f0300a7;
        public static final int iqiyoo_loading = 0x7f0300a8;
        public static final int iqiyoo_progress_dialog = 0x7f0300a9;
        public static final int iqiyoo_ranking = 0x7f0300aa;
        public static final int iqiyoo_ranking_detail = 0x7f0300ab;
        public static final int iqiyoo_read_book_setting = 0x7f0300ac;
        public static final int iqiyoo_read_record = 0x7f0300ad;
        public static final int iqiyoo_read_record_listitem = 0x7f0300ae;
        public static final int iqiyoo_reader_image = 0x7f0300af;
        public static final int iqiyoo_reader_option = 0x7f0300b0;
        public static final int iqiyoo_reader_option_auto_read = 0x7f0300b1;
        public static final int iqiyoo_reader_option_bg = 0x7f0300b2;
        public static final int iqiyoo_reader_option_bright = 0x7f0300b3;
        public static final int iqiyoo_reader_option_layout = 0x7f0300b4;
        public static final int iqiyoo_reader_option_layout_custom = 0x7f0300b5;
        public static final int iqiyoo_reader_option_more = 0x7f0300b6;
        public static final int iqiyoo_reader_setting = 0x7f0300b7;
        public static final int iqiyoo_recommendation = 0x7f0300b8;
        public static final int iqiyoo_spinner = 0x7f0300b9;
        public static final int iqiyoo_spinner_listitem = 0x7f0300ba;
        public static final int iqiyoo_subject = 0x7f0300bb;
        public static final int iqiyoo_subject_class_listitem = 0x7f0300bc;
        public static final int iqiyoo_subject_cover_listitem = 0x7f0300bd;
        public static final int iqiyoo_subject_no_cover_listitem = 0x7f0300be;
        public static final int iqiyoo_titlebar = 0x7f0300bf;
        public static final int iqyiyoo_bookshelf_optionmenu = 0x7f0300c0;
        public static final int list_wc_change_note_name_item = 0x7f0300c1;
        public static final int listitem_person_product = 0x7f0300c2;
        public static final int listview_item_apklist = 0x7f0300c3;
        public static final int listview_item_car = 0x7f0300c4;
        public static final int listview_item_check_box = 0x7f0300c5;
        public static final int listview_item_child_violation_info = 0x7f0300c6;
        public static final int listview_item_feedback_conversations = 0x7f0300c7;
        public static final int listview_item_home = 0x7f0300c8;
        public static final int listview_item_myrelevance = 0x7f0300c9;
        public static final int listview_item_order_mgr = 0x7f0300ca;
        public static final int listview_item_parent_violation_info = 0x7f0300cb;
        public static final int listview_item_person_center_notice = 0x7f0300cc;
        public static final int listview_item_province = 0x7f0300cd;
        public static final int listview_item_remember = 0x7f0300ce;
        public static final int listview_item_row_nofavorite = 0x7f0300cf;
        public static final int listview_item_web_popwin = 0x7f0300d0;
        public static final int listview_wc_persionalbills_item = 0x7f0300d1;
        public static final int loading_dialog = 0x7f0300d2;
        public static final int news_big_pic_listview_item = 0x7f0300d3;
        public static final int news_bottom = 0x7f0300d4;
        public static final int news_channel = 0x7f0300d5;
        public static final int news_collect = 0x7f0300d6;
        public static final int news_comment = 0x7f0300d7;
        public static final int news_content_loading_bar = 0x7f0300d8;
        public static final int news_description = 0x7f0300d9;
        public static final int news_img = 0x7f0300da;
        public static final int news_list = 0x7f0300db;
        public static final int news_listview_item = 0x7f0300dc;
        public static final int news_more = 0x7f0300dd;
        public static final int news_more_listview_item = 0x7f0300de;
        public static final int news_more_loading_bar = 0x7f0300df;
        public static final int news_pic_description = 0x7f0300e0;
        public static final int news_pic_listview_item = 0x7f0300e1;
        public static final int news_push = 0x7f0300e2;
        public static final int news_viewpager_web_item = 0x7f0300e3;
        public static final int notice_content = 0x7f0300e4;
        public static final int notice_list_display = 0x7f0300e5;
        public static final int notice_listitem = 0x7f0300e6;
        public static final int notice_main = 0x7f0300e7;
        public static final int page_topic_news = 0x7f0300e8;
        public static final int pay_act_main = 0x7f0300e9;
        public static final int pay_act_order_detail = 0x7f0300ea;
        public static final int pay_act_person_product = 0x7f0300eb;
        public static final int pay_act_product_detail = 0x7f0300ec;
        public static final int pay_act_product_order = 0x7f0300ed;
        public static final int pay_act_result = 0x7f0300ee;
        public static final int pay_listview_product_item = 0x7f0300ef;
        public static final int pay_widget_order_phone_type_info = 0x7f0300f0;
        public static final int pay_widget_product_order_top_info = 0x7f0300f1;
        public static final int photo_act_activity_subject = 0x7f0300f2;
        public static final int photo_act_comment = 0x7f0300f3;
        public static final int photo_act_comment_publish = 0x7f0300f4;
        public static final int photo_act_full_screen = 0x7f0300f5;
        public static final int photo_act_global_main = 0x7f0300f6;
        public static final int photo_act_global_subject = 0x7f0300f7;
        public static final int photo_act_subject_text = 0x7f0300f8;
        public static final int photo_alert_dialog = 0x7f0300f9;
        public static final int photo_detail = 0x7f0300fa;
        public static final int photo_detail_header = 0x7f0300fb;
        public static final int photo_fragment_collect = 0x7f0300fc;
        public static final int photo_fragment_hot = 0x7f0300fd;
        public static final int photo_fragment_latest = 0x7f0300fe;
        public static final int photo_fragment_my = 0x7f0300ff;
        public static final int photo_fragment_my_list_item = 0x7f030100;
        public static final int photo_fragment_personal = 0x7f030101;
        public static final int photo_fragment_subject = 0x7f030102;
        public static final int photo_list_item_comment = 0x7f030103;
        public static final int photo_list_item_hot = 0x7f030104;
        public static final int photo_list_item_latest = 0x7f030105;
        public static final int photo_list_item_subject = 0x7f030106;
        public static final int photo_list_item_subject_text = 0x7f030107;
        public static final int photo_pop_addone_layout = 0x7f030108;
        public static final int photo_publish = 0x7f030109;
        public static final int photo_widget_search = 0x7f03010a;
        public static final int pop_window_layout = 0x7f03010b;
        public static final int progress_dialog_1 = 0x7f03010c;
        public static final int pull_to_refresh_header = 0x7f03010d;
        public static final int pull_to_refresh_header_horizontal = 0x7f03010e;
        public static final int pull_to_refresh_header_vertical = 0x7f03010f;
        public static final int road_act_all = 0x7f030110;
        public static final int road_act_main = 0x7f030111;
        public static final int road_act_mapview = 0x7f030112;
        public static final int road_act_play_video = 0x7f030113;
        public static final int road_act_share = 0x7f030114;
        public static final int road_act_sub = 0x7f030115;
        public static final int road_act_sub_big_image_shower = 0x7f030116;
        public static final int road_act_test = 0x7f030117;
        public static final int road_area_name = 0x7f030118;
        public static final int road_dialog_image_loading = 0x7f030119;
        public static final int road_fragment_all_search = 0x7f03011a;
        public static final int road_list = 0x7f03011b;
        public static final int road_list_child = 0x7f03011c;
        public static final int road_list_item = 0x7f03011d;
        public static final int road_list_parent = 0x7f03011e;
        public static final int road_map_camera_popup_window = 0x7f03011f;
        public static final int road_realtime_road = 0x7f030120;
        public static final int road_sub_list_item = 0x7f030121;
        public static final int scan_capture = 0x7f030122;
        public static final int service_custom_view = 0x7f030123;
        public static final int simicio_activity_home_service_item = 0x7f030124;
        public static final int simico_activity_channel = 0x7f030125;
        public static final int simico_activity_collect = 0x7f030126;
        public static final int simico_activity_configuration = 0x7f030127;
        public static final int simico_activity_gender = 0x7f030128;
        public static final int simico_activity_home = 0x7f030129;
        public static final int simico_activity_home_new = 0x7f03012a;
        public static final int simico_activity_more_channel = 0x7f03012b;
        public static final int simico_activity_news_detail = 0x7f03012c;
        public static final int simico_activity_news_search = 0x7f03012d;
        public static final int simico_activity_online_mart = 0x7f03012e;
        public static final int simico_activity_profile = 0x7f03012f;
        public static final int simico_activity_search = 0x7f030130;
        public static final int simico_activity_search_v2 = 0x7f030131;
        public static final int simico_activity_service = 0x7f030132;
        public static final int simico_activity_service_v2 = 0x7f030133;
        public static final int simico_activity_subscribe = 0x7f030134;
        public static final int simico_appdownload_notification = 0x7f030135;
        public static final int simico_categoryscrolllayout = 0x7f030136;
        public static final int simico_dialog_pinterest = 0x7f030137;
        public static final int simico_dialog_wait = 0x7f030138;
        public static final int simico_download_alertdialog = 0x7f030139;
        public static final int simico_download_list = 0x7f03013a;
        public static final int simico_footerbar_home_v2 = 0x7f03013b;
        public static final int simico_fragment_hot_search = 0x7f03013c;
        public static final int simico_fragment_listview_v2 = 0x7f03013d;
        public static final int simico_fragment_news = 0x7f03013e;
        public static final int simico_home_indicator = 0x7f03013f;
        public static final int simico_home_tabhost = 0x7f030140;
        public static final int simico_list_cell_category_service = 0x7f030141;
        public static final int simico_list_cell_dialog = 0x7f030142;
        public static final int simico_list_cell_footer = 0x7f030143;
        public static final int simico_list_cell_home_header = 0x7f030144;
        public static final int simico_list_cell_home_pinned_header = 0x7f030145;
        public static final int simico_list_cell_home_type1 = 0x7f030146;
        public static final int simico_list_cell_home_type2 = 0x7f030147;
        public static final int simico_list_cell_home_type3 = 0x7f030148;
        public static final int simico_list_cell_home_type4 = 0x7f030149;
        public static final int simico_list_cell_home_type5 = 0x7f03014a;
        public static final int simico_list_cell_home_type_d1 = 0x7f03014b;
        public static final int simico_list_cell_home_type_d2 = 0x7f03014c;
        public static final int simico_list_cell_home_type_d3 = 0x7f03014d;
        public static final int simico_list_cell_home_type_d4 = 0x7f03014e;
        public static final int simico_list_cell_home_type_d5 = 0x7f03014f;
        public static final int simico_list_cell_menu = 0x7f030150;
        public static final int simico_list_cell_profile = 0x7f030151;
        public static final int simico_list_cell_profile_header = 0x7f030152;
        public static final int simico_list_cell_search = 0x7f030153;
        public static final int simico_list_cell_service = 0x7f030154;
        public static final int simico_list_cell_service_header = 0x7f030155;
        public static final int simico_list_cell_service_hot_search = 0x7f030156;
        public static final int simico_list_cell_service_tag = 0x7f030157;
        public static final int simico_list_cell_service_v2 = 0x7f030158;
        public static final int simico_list_cell_subscribe = 0x7f030159;
        public static final int simico_list_footer = 0x7f03015a;
        public static final int simico_more_channel_grid_item = 0x7f03015b;
        public static final int simico_pager_cell_service = 0x7f03015c;
        public static final int simico_service_tab = 0x7f03015d;
        public static final int simico_titlebar_collection = 0x7f03015e;
        public static final int simico_titlebar_common = 0x7f03015f;
        public static final int simico_titlebar_detail = 0x7f030160;
        public static final int simico_titlebar_detail_edt = 0x7f030161;
        public static final int simico_titlebar_home = 0x7f030162;
        public static final int simico_titlebar_home_new = 0x7f030163;
        public static final int simico_titlebar_news_search = 0x7f030164;
        public static final int simico_titlebar_onlinemart = 0x7f030165;
        public static final int simico_titlebar_search = 0x7f030166;
        public static final int simico_titlebar_service = 0x7f030167;
        public static final int simico_titlebar_service_new = 0x7f030168;
        public static final int simico_titlebar_service_v2 = 0x7f030169;
        public static final int simico_view_dialog_header = 0x7f03016a;
        public static final int simico_view_empty = 0x7f03016b;
        public static final int simico_view_pinterest_toast = 0x7f03016c;
        public static final int simico_view_toast = 0x7f03016d;
        public static final int simico_viewpager_banner_item = 0x7f03016e;
        public static final int simico_viewpager_menubanner_item = 0x7f03016f;
        public static final int simico_web = 0x7f030170;
        public static final int simple_list_item_for_autocomplete = 0x7f030171;
        public static final int subcribe_category_item = 0x7f030172;
        public static final int test_main = 0x7f030173;
        public static final int tool_bar_shadow = 0x7f030174;
        public static final int top = 0x7f030175;
        public static final int top_shadow = 0x7f030176;
        public static final int tourism_act_bl = 0x7f030177;
        public static final int tourism_act_city_scenicspot = 0x7f030178;
        public static final int tourism_act_hour24_photo = 0x7f030179;
        public static final int tourism_act_hour24_photo_info = 0x7f03017a;
        public static final int tourism_act_jdsk = 0x7f03017b;
        public static final int tourism_act_play = 0x7f03017c;
        public static final int tourism_act_scenicspot = 0x7f03017d;
        public static final int tourism_act_search_result = 0x7f03017e;
        public static final int tourism_act_search_scenery = 0x7f03017f;
        public static final int tourism_act_select_city = 0x7f030180;
        public static final int tourism_act_starrank = 0x7f030181;
        public static final int tourism_act_surround = 0x7f030182;
        public static final int tourism_bl_top = 0x7f030183;
        public static final int tourism_fragment_hour24_photo = 0x7f030184;
        public static final int tourism_gridview_item_hot_city = 0x7f030185;
        public static final int tourism_item_listview_photoinfo = 0x7f030186;
        public static final int tourism_listview_item_comment = 0x7f030187;
        public static final int tourism_listview_item_search_result = 0x7f030188;
        public static final int tourism_main = 0x7f030189;
        public static final int tourism_surround_item = 0x7f03018a;
        public static final int tourism_viewpager_item = 0x7f03018b;
        public static final int tourism_widget_a_to_z = 0x7f03018c;
        public static final int tourism_widget_about_listview_item = 0x7f03018d;
        public static final int tourism_widget_bl_pop = 0x7f03018e;
        public static final int tourism_widget_bl_pop_item = 0x7f03018f;
        public static final int tourism_widget_cityscenicspot_list_child_item = 0x7f030190;
        public static final int tourism_widget_cityscenicspot_list_parent_item = 0x7f030191;
        public static final int tourism_widget_comment = 0x7f030192;
        public static final int tourism_widget_jdsk_headview_banner = 0x7f030193;
        public static final int tourism_widget_jdsk_headview_notice = 0x7f030194;
        public static final int tourism_widget_jdsk_listview_item = 0x7f030195;
        public static final int tourism_widget_province_child = 0x7f030196;
        public static final int tourism_widget_province_group = 0x7f030197;
        public static final int tourism_widget_synopsis = 0x7f030198;
        public static final int umeng_socialize_actionbar = 0x7f030199;
        public static final int umeng_socialize_at_item = 0x7f03019a;
        public static final int umeng_socialize_at_overlay = 0x7f03019b;
        public static final int umeng_socialize_at_view = 0x7f03019c;
        public static final int umeng_socialize_base_alert_dialog = 0x7f03019d;
        public static final int umeng_socialize_base_alert_dialog_button = 0x7f03019e;
        public static final int umeng_socialize_bind_select_dialog = 0x7f03019f;
        public static final int umeng_socialize_comment_content = 0x7f0301a0;
        public static final int umeng_socialize_comment_detail = 0x7f0301a1;
        public static final int umeng_socialize_comment_detail_nomap = 0x7f0301a2;
        public static final int umeng_socialize_comment_item = 0x7f0301a3;
        public static final int umeng_socialize_comment_more = 0x7f0301a4;
        public static final int umeng_socialize_comment_view = 0x7f0301a5;
        public static final int umeng_socialize_composer_header = 0x7f0301a6;
        public static final int umeng_socialize_failed_load_page = 0x7f0301a7;
        public static final int umeng_socialize_full_alert_dialog = 0x7f0301a8;
        public static final int umeng_socialize_full_alert_dialog_item = 0x7f0301a9;
        public static final int umeng_socialize_full_curtain = 0x7f0301aa;
        public static final int umeng_socialize_oauth_dialog = 0x7f0301ab;
        public static final int umeng_socialize_post_comment = 0x7f0301ac;
        public static final int umeng_socialize_post_comment_platform = 0x7f0301ad;
        public static final int umeng_socialize_post_share = 0x7f0301ae;
        public static final int umeng_socialize_pull_to_refresh_header = 0x7f0301af;
        public static final int umeng_socialize_shareboard_item = 0x7f0301b0;
        public static final int umeng_socialize_simple_spinner_item = 0x7f0301b1;
        public static final int umeng_socialize_titile_bar = 0x7f0301b2;
        public static final int umeng_socialize_titile_bar_comment = 0x7f0301b3;
        public static final int umeng_socialize_ucenter = 0x7f0301b4;
        public static final int umeng_socialize_ucenter_platform_item = 0x7f0301b5;
        public static final int view_letter_toast = 0x7f0301b6;
        public static final int viewpager_item_advertising = 0x7f0301b7;
        public static final int viewpager_item_home = 0x7f0301b8;
        public static final int widget_addapp_child_item = 0x7f0301b9;
        public static final int widget_addapp_partent_item = 0x7f0301ba;
        public static final int widget_agreement_checkbox = 0x7f0301bb;
        public static final int widget_apklist_downloading = 0x7f0301bc;
        public static final int widget_apklist_finished = 0x7f0301bd;
        public static final int widget_city_search = 0x7f0301be;
        public static final int widget_city_search_no_btn = 0x7f0301bf;
        public static final int widget_download_child_layout = 0x7f0301c0;
        public static final int widget_download_group_layout = 0x7f0301c1;
        public static final int widget_download_manager_channel = 0x7f0301c2;
        public static final int widget_home_image = 0x7f0301c3;
		public static final int widget_letters = 0x7f0301c4;
		public static final int widget_loading_bar = 0x7f0301c5;
		public static final int widget_loc_camera_layout = 0x7f0301c6;
		public static final int widget_map_player_layout = 0x7f0301c7;
		public static final int widget_map_serach_layout = 0x7f0301c8;
		public static final int widget_no_data = 0x7f0301c9;
		public static final int widget_notification_item = 0x7f0301ca;
		public static final int widget_notify_item = 0x7f0301cb;
		public static final int widget_plaintext = 0x7f0301cc;
		public static final int widget_plaintext_item = 0x7f0301cd;
		public static final int widget_province_group = 0x7f0301ce;
		public static final int widget_province_group_header = 0x7f0301cf;
		public static final int widget_query_checkimg = 0x7f0301d0;
		public static final int widget_query_info = 0x7f0301d1;
		public static final int widget_query_remain_account = 0x7f0301d2;
		public static final int widget_relevance_item = 0x7f0301d3;
		public static final int widget_relevance_sub_item = 0x7f0301d4;
		public static final int widget_road_act_main_bottoms_parts = 0x7f0301d5;
		public static final int widget_road_act_main_top_parts = 0x7f0301d6;
		public static final int widget_road_all = 0x7f0301d7;
		public static final int widget_road_search = 0x7f0301d8;
		public static final int widget_road_video = 0x7f0301d9;
		public static final int widget_search = 0x7f0301da;
		public static final int widget_search_top = 0x7f0301db;
		public static final int widget_splashs = 0x7f0301dc;
		public static final int widget_tour = 0x7f0301dd;
		public static final int widget_traffic = 0x7f0301de;
		public static final int widget_traffic_road_video = 0x7f0301df;
		public static final int widget_web_loading_bar = 0x7f0301e0;
		public static final int widget_web_popwin = 0x7f0301e1;
		public static final int widget_web_tip_layout = 0x7f0301e2;
		public static final int widget_web_tool_bar = 0x7f0301e3;
		public static final int widget_wzcar = 0x7f0301e4;
		public static final int widget_zoom_controls_layout = 0x7f0301e5;
		public static final int yixin_callback = 0x7f0301e6;
        public static final int tourism_act_example = 0x7f031280;
    }
    public static final class raw {
		public static final int beep = 0x7f060000;
		public static final int bestpayplugin = 0x7f060001;
    }
    public static final class string {
        public static final int network_bookstore = 0x7f0a1400;
        public static final int recommdation_class_zonghe = 0x7f0a1401;
        public static final int recommdation_class_nansheng = 0x7f0a1402;
        public static final int recommdation_class_nvsheng = 0x7f0a1403;
        public static final int recommdation_class_chuban = 0x7f0a1404;
        public static final int retry = 0x7f0a1405;
        public static final int photo_latest = 0x7f0a1100;
        public static final int photo_subject = 0x7f0a1101;
        public static final int photo_hot = 0x7f0a1102;
        public static final int photo_my = 0x7f0a1103;
        public static final int photo_collect = 0x7f0a1104;
        public static final int photo_share_return = 0x7f0a1105;
        public static final int photo_detail_full_fail = 0x7f0a1106;
        public static final int photo_detail_image_has_saved = 0x7f0a1107;
        public static final int photo_detail_image_save_success = 0x7f0a1108;
        public static final int photo_detail_image_save_fail = 0x7f0a1109;
        public static final int photo_error = 0x7f0a110a;
        public static final int photo_load_list_fail = 0x7f0a110b;
        public static final int photo_loadingmore_empty = 0x7f0a110c;
        public static final int photo_no_more_data = 0x7f0a110d;
        public static final int photo_pull_label = 0x7f0a110e;
        public static final int photo_release_label = 0x7f0a110f;
        public static final int photo_refresh_label = 0x7f0a1110;
        public static final int sdcard_photo_root = 0x7f0a1111;
        public static final int sdcard_photo_chche = 0x7f0a1112;
        public static final int sdcard_photo_save = 0x7f0a1113;
        public static final int sdcard_photo_share = 0x7f0a1114;
        public static final int sdcard_photo_head = 0x7f0a1115;
        public static final int sdcard_photo_detail_max = 0x7f0a1116;
        public static final int photo_share_title = 0x7f0a1117;
        public static final int photo_praise_count = 0x7f0a1118;
        public static final int photo_subject_title = 0x7f0a1119;
        public static final int photo_personal_no_mobile = 0x7f0a111a;
        public static final int photo_personal_mobile = 0x7f0a111b;
        public static final int photo_publish = 0x7f0a111c;
        public static final int photo_publishing = 0x7f0a111d;
        public static final int photo_publish_no_photo = 0x7f0a111e;
        public static final int photo_publish_success = 0x7f0a111f;
        public static final int photo_publish_fail = 0x7f0a1120;
        public static final int photo_upload_fail = 0x7f0a1121;
        public static final int photo_photograph = 0x7f0a1122;
        public static final int photo_take_photo = 0x7f0a1123;
        public static final int photo_pick_album = 0x7f0a1124;
        public static final int photo_cancel = 0x7f0a1125;
        public static final int photo_load_error = 0x7f0a1126;
        public static final int photo_nocontent = 0x7f0a1127;
        public static final int photo_myfav_nocontent = 0x7f0a1128;
        public static final int photo_publish_hint = 0x7f0a1129;
        public static final int photo_subject_join = 0x7f0a112a;
        public static final int photo_save_as = 0x7f0a112b;
        public static final int photo_share_to = 0x7f0a112c;
        public static final int net_error = 0x7f0a1000;
        public static final int person_center_change_house_cell_hint = 0x7f0a1001;
        public static final int person_center_change_house_owner_hint = 0x7f0a1002;
        public static final int person_center_house_cell = 0x7f0a1003;
        public static final int person_center_house_owner = 0x7f0a1004;
        public static final int person_center_level = 0x7f0a1005;
        public static final int person_center_level_new = 0x7f0a1006;
        public static final int personcenter_fare_search = 0x7f0a1007;
        public static final int tip_home_common_service = 0x7f0a1008;
        public static final int tip_home_common_service_title = 0x7f0a1009;
        public static final int tip_more_service = 0x7f0a100a;
        public static final int tip_news_search_none = 0x7f0a100b;
		public static final int persionalbills_title = 0x7f0a1200;
		public static final int persionalbills_change_note_name = 0x7f0a1201;
		public static final int persionalbills_nobills_first_tips = 0x7f0a1202;
		public static final int persionalbills_nobills_second_tips = 0x7f0a1203;
		public static final int persionalbills_nobills_third_tips = 0x7f0a1204;
		public static final int persionalbills_nothing_can_change = 0x7f0a1205;
		public static final int wc_type_water = 0x7f0a1206;
		public static final int wc_type_electric = 0x7f0a1207;
		public static final int wc_type_coal = 0x7f0a1208;
		public static final int wc_coal_search_no = 0x7f0a1209;
		public static final int wc_bills_balance = 0x7f0a120a;
		public static final int wc_bills_not_queried = 0x7f0a120b;
		public static final int wc_return = 0x7f0a120c;
		public static final int wc_search_button = 0x7f0a120d;
		public static final int video_account = 0x7f0a1300;
		public static final int video_password = 0x7f0a1301;
		public static final int video_area_code = 0x7f0a1302;
		public static final int video_login = 0x7f0a1303;
		public static final int video_play = 0x7f0a1304;
		public static final int video_scenic_camera = 0x7f0a1305;
		public static final int video_requesting = 0x7f0a1306;
		public static final int Domob_PUBLISHER_ID = 0x7f0a028a;
		public static final int Domob_SplashPPID = 0x7f0a028b;
		public static final int UpdateInfo = 0x7f0a04a5;
		public static final int UpdateInfo_Downloading = 0x7f0a04a7;
		public static final int UpdateInfo_Title = 0x7f0a04a6;
		public static final int Version_UpdateInfo = 0x7f0a04a4;
		public static final int about = 0x7f0a0438;
		public static final int about_dialog_text1 = 0x7f0a04b5;
		public static final int about_dialog_title = 0x7f0a04b4;
		public static final int about_dialog_update = 0x7f0a04b3;
		public static final int about_dialog_weixin = 0x7f0a04b7;
		public static final int about_version = 0x7f0a03ab;
		public static final int account = 0x7f0a04dd;
		public static final int account_cm_remind = 0x7f0a04ee;
		public static final int account_cm_remind2 = 0x7f0a04ef;
		public static final int action_settings = 0x7f0a0001;
		public static final int active_clients = 0x7f0a04d5;
		public static final int add_bookmark = 0x7f0a04c2;
		public static final int add_bookmark_success = 0x7f0a04c5;
		public static final int add_to_bookself_confirm = 0x7f0a04ae;
		public static final int advertisement_url = 0x7f0a04a2;
		public static final int alert_21_23_network_problem = 0x7f0a04d4;
		public static final int already_first_chapter = 0x7f0a056a;
		public static final int already_first_page = 0x7f0a0527;
		public static final int already_last_chapter = 0x7f0a056f;
		public static final int already_last_page = 0x7f0a0528;
		public static final int apk_url = 0x7f0a04a0;
		public static final int apk_url_common = 0x7f0a04a1;
		public static final int app_download_fail = 0x7f0a05b2;
		public static final int app_download_stop = 0x7f0a05b3;
		public static final int app_download_sucess = 0x7f0a05b1;
		public static final int app_download_wait = 0x7f0a05b4;
		public static final int app_name = 0x7f0a0000;
		public static final int app_picker_name = 0x7f0a0003;
		public static final int author = 0x7f0a0420;
		public static final int auto_login_next_time = 0x7f0a0545;
		public static final int auto_update_frequency_default_value = 0x7f0a0407;
		public static final int auto_update_frequency_key = 0x7f0a0406;
		public static final int auto_update_frequency_summary = 0x7f0a0408;
		public static final int auto_update_frequency_title = 0x7f0a0405;
		public static final int auto_update_setting = 0x7f0a0400;
		public static final int auto_update_switch_key = 0x7f0a0402;
		public static final int auto_update_switch_summary_off = 0x7f0a0404;
		public static final int auto_update_switch_summary_on = 0x7f0a0403;
		public static final int auto_update_switch_title = 0x7f0a0401;
		public static final int back = 0x7f0a0554;
		public static final int baidu_push_apikey = 0x7f0a0288;
		public static final int baidu_push_secretkey = 0x7f0a0289;
		public static final int book_finished = 0x7f0a0555;
		public static final int book_index_author = 0x7f0a0427;
		public static final int book_index_click = 0x7f0a0429;
		public static final int book_index_directory = 0x7f0a0474;
		public static final int book_index_extension = 0x7f0a0473;
		public static final int book_index_free = 0x7f0a042a;
		public static final int book_index_from = 0x7f0a0507;
		public static final int book_index_introduction = 0x7f0a0428;
		public static final int book_index_name = 0x7f0a0426;
		public static final int book_index_price = 0x7f0a042c;
		public static final int book_index_status = 0x7f0a042d;
		public static final int book_index_total = 0x7f0a042b;
		public static final int book_index_word = 0x7f0a042e;
		public static final int book_select_no_update = 0x7f0a0500;
		public static final int book_serial = 0x7f0a0556;
		public static final int book_update = 0x7f0a04f0;
		public static final int bookmark = 0x7f0a04c4;
		public static final int bookmark_picker_name = 0x7f0a0004;
		public static final int bookname = 0x7f0a041f;
		public static final int books_deleted = 0x7f0a04fe;
		public static final int books_deleting = 0x7f0a04fd;
		public static final int books_select_no_detail = 0x7f0a0502;
		public static final int books_select_no_download = 0x7f0a0501;
		public static final int books_select_no_update = 0x7f0a04ff;
		public static final int books_updated = 0x7f0a0503;
		public static final int bookshelf_is_initing = 0x7f0a04f4;
		public static final int boy = 0x7f0a04bb;
		public static final int boy_short = 0x7f0a04be;
		public static final int brand_monthly_payment = 0x7f0a041d;
		public static final int btn_cancle = 0x7f0a0086;
		public static final int btn_download = 0x7f0a00c4;
		public static final int btn_no = 0x7f0a00c6;
		public static final int btn_sure = 0x7f0a0085;
		public static final int btn_yes = 0x7f0a00c5;
		public static final int button_add_calendar = 0x7f0a0005;
		public static final int button_add_contact = 0x7f0a0006;
		public static final int button_back = 0x7f0a0007;
		public static final int button_book_search = 0x7f0a0008;
		public static final int button_cancel = 0x7f0a0009;
		public static final int button_custom_product_search = 0x7f0a000a;
		public static final int button_dial = 0x7f0a000b;
		public static final int button_done = 0x7f0a000c;
		public static final int button_email = 0x7f0a000d;
		public static final int button_get_directions = 0x7f0a000e;
		public static final int button_google_shopper = 0x7f0a000f;
		public static final int button_mms = 0x7f0a0010;
		public static final int button_ok = 0x7f0a0011;
		public static final int button_open_browser = 0x7f0a0012;
		public static final int button_product_search = 0x7f0a0013;
		public static final int button_search_book_contents = 0x7f0a0014;
		public static final int button_share_app = 0x7f0a0015;
		public static final int button_share_bookmark = 0x7f0a0016;
		public static final int button_share_by_email = 0x7f0a0017;
		public static final int button_share_by_sms = 0x7f0a0018;
		public static final int button_share_clipboard = 0x7f0a0019;
		public static final int button_share_contact = 0x7f0a001a;
		public static final int button_show_map = 0x7f0a001b;
		public static final int button_sms = 0x7f0a001c;
		public static final int button_web_search = 0x7f0a001d;
		public static final int button_wifi = 0x7f0a001e;
		public static final int can_not_see = 0x7f0a04dc;
		public static final int cancel = 0x7f0a040a;
		public static final int cancel_download = 0x7f0a051d;
		public static final int cancel_error_info = 0x7f0a048e;
		public static final int cancel_order = 0x7f0a048c;
		public static final int cancel_success_info = 0x7f0a048d;
		public static final int category_default_msg = 0x7f0a0331;
		public static final int category_default_url = 0x7f0a0332;
		public static final int category_share_msg = 0x7f0a0333;
		public static final int change_fail = 0x7f0a02dd;
		public static final int change_susseed = 0x7f0a02dc;
		public static final int channel = 0x7f0a03fc;
		public static final int chapter = 0x7f0a0512;
		public static final int charge = 0x7f0a04de;
		public static final int charge_10 = 0x7f0a04e1;
		public static final int charge_100 = 0x7f0a04e4;
		public static final int charge_20 = 0x7f0a04e2;
		public static final int charge_200 = 0x7f0a04e5;
		public static final int charge_5 = 0x7f0a04e0;
		public static final int charge_50 = 0x7f0a04e3;
		public static final int charset_gbk = 0x7f0a049a;
		public static final int charset_utf16_be = 0x7f0a049c;
		public static final int charset_utf16_le = 0x7f0a049d;
		public static final int charset_utf8 = 0x7f0a049b;
		public static final int check_update = 0x7f0a03ac;
		public static final int china_mobile = 0x7f0a0508;
		public static final int china_mobile_login = 0x7f0a0484;
		public static final int china_mobile_number = 0x7f0a047a;
		public static final int choice = 0x7f0a0413;
		public static final int city_buiding = 0x7f0a0296;
		public static final int city_change = 0x7f0a028f;
		public static final int city_change_ing = 0x7f0a0295;
		public static final int city_letter_all = 0x7f0a0294;
		public static final int city_letter_choice = 0x7f0a0293;
		public static final int city_load_fail = 0x7f0a0297;
		public static final int city_search_hint = 0x7f0a0292;
		public static final int city_search_result = 0x7f0a0298;
		public static final int city_title = 0x7f0a0290;
		public static final int city_title_default = 0x7f0a0291;
		public static final int classification = 0x7f0a0415;
		public static final int cm_set_password_comment = 0x7f0a04f3;
		public static final int cm_set_password_info_1 = 0x7f0a04f2;
		public static final int cmbook_add_to_bookself = 0x7f0a0475;
		public static final int cmbook_downloading_try = 0x7f0a04d1;
		public static final int cmbook_is_exits = 0x7f0a04ab;
		public static final int cmwap_free_info = 0x7f0a0440;
		public static final int comment = 0x7f0a04ca;
		public static final int commit_text = 0x7f0a036f;
		public static final int common_http_loading = 0x7f0a00c3;
		public static final int common_loading = 0x7f0a00c0;
		public static final int confirm_and_order = 0x7f0a0411;
		public static final int confirm_download = 0x7f0a050b;
		public static final int confirm_password = 0x7f0a04d8;
		public static final int content_provider_authorities = 0x7f0a00bf;
		public static final int contents_contact = 0x7f0a001f;
		public static final int contents_email = 0x7f0a0020;
		public static final int contents_location = 0x7f0a0021;
		public static final int contents_phone = 0x7f0a0022;
		public static final int contents_sms = 0x7f0a0023;
		public static final int contents_text = 0x7f0a0024;
		public static final int continue_download = 0x7f0a0431;
		public static final int cover = 0x7f0a0487;
		public static final int current_city_do_not_click = 0x7f0a0299;
		public static final int current_is_latest_version = 0x7f0a04b8;
		public static final int current_location_city = 0x7f0a029a;
		public static final int custom_service = 0x7f0a0544;
		public static final int custom_service_content = 0x7f0a04b6;
		public static final int db_name = 0x7f0a01b3;
		public static final int db_version = 0x7f0a01b4;
		public static final int default_city = 0x7f0a0270;
		public static final int default_font_style = 0x7f0a0589;
		public static final int default_no_data = 0x7f0a00c2;
		public static final int delete = 0x7f0a0432;
		public static final int delete_bookmark_success = 0x7f0a04c6;
		public static final int detail = 0x7f0a0433;
		public static final int dialog_title_default = 0x7f0a0084;
		public static final int digits_number = 0x7f0a01dd;
		public static final int digits_number_en = 0x7f0a01dc;
		public static final int directory = 0x7f0a04c3;
		public static final int directory_bookmark = 0x7f0a04c1;
		public static final int dnd_setting = 0x7f0a035e;
		public static final int download = 0x7f0a057a;
		public static final int download_afinal_http_error_tip = 0x7f0a03a6;
		public static final int download_again = 0x7f0a0398;
		public static final int download_apk_default_name = 0x7f0a03a8;
		public static final int download_batch = 0x7f0a0509;
		public static final int download_batch_begin_info = 0x7f0a0510;
		public static final int download_batch_bookname = 0x7f0a050a;
		public static final int download_batch_comment = 0x7f0a0514;
		public static final int download_batch_count_0 = 0x7f0a0524;
		public static final int download_batch_end_info = 0x7f0a0511;
		public static final int download_batch_info_after_charge = 0x7f0a0520;
		public static final int download_batch_need_add_bookshelf = 0x7f0a0522;
		public static final int download_batch_need_ordered = 0x7f0a0521;
		public static final int download_batch_order_comment = 0x7f0a051f;
		public static final int download_batch_success = 0x7f0a051c;
		public static final int download_begin_info = 0x7f0a0530;
		public static final int download_complete = 0x7f0a03a3;
		public static final int download_continue = 0x7f0a0399;
		public static final int download_delete_fail = 0x7f0a03a1;
		public static final int download_delete_file_fail = 0x7f0a03a2;
		public static final int download_delete_success = 0x7f0a03a0;
		public static final int download_dialog_app_size = 0x7f0a039d;
		public static final int download_dialog_desc = 0x7f0a039c;
		public static final int download_dialog_desc_index = 0x7f0a039e;
		public static final int download_failed = 0x7f0a04ac;
		public static final int download_finished = 0x7f0a038f;
		public static final int download_install = 0x7f0a039b;
		public static final int download_install_again = 0x7f0a0397;
		public static final int download_installed = 0x7f0a0390;
		public static final int download_is_done = 0x7f0a0393;
		public static final int download_is_exist = 0x7f0a0394;
		public static final int download_is_install = 0x7f0a0395;
		public static final int download_is_no_install = 0x7f0a0396;
		public static final int download_listener_compoment_info = 0x7f0a057d;
		public static final int download_manager = 0x7f0a038d;
		public static final int download_no_installed = 0x7f0a0391;
		public static final int download_pause_afinal_tip = 0x7f0a03a5;
		public static final int download_re_down_tip = 0x7f0a03a4;
		public static final int download_run_error = 0x7f0a039f;
		public static final int download_running = 0x7f0a038e;
		public static final int download_sd_nomount = 0x7f0a0392;
		public static final int download_suspend = 0x7f0a039a;
		public static final int download_url_no_exits = 0x7f0a03a7;
		public static final int downloading = 0x7f0a0425;
		public static final int downloading_batch = 0x7f0a0515;
		public static final int downloading_batch_failed = 0x7f0a0516;
		public static final int downloading_batch_failed_login = 0x7f0a051a;
		public static final int downloading_batch_failed_order = 0x7f0a051b;
		public static final int downloading_batch_need_login = 0x7f0a0518;
		public static final int downloading_batch_need_order = 0x7f0a0519;
		public static final int downloading_batch_suspend = 0x7f0a0517;
		public static final int downloading_book = 0x7f0a0480;
		public static final int downloading_not_update = 0x7f0a04ad;
		public static final int edit = 0x7f0a04c7;
		public static final int editor_recommendation = 0x7f0a0557;
		public static final int ellipsis = 0x7f0a0594;
		public static final int empty = 0x7f0a040b;
		public static final int empty_cannot_to_jump = 0x7f0a04b1;
		public static final int empty_click_to_refresh = 0x7f0a0595;
		public static final int empty_error = 0x7f0a0596;
		public static final int empty_error_tip = 0x7f0a0597;
		public static final int empty_network = 0x7f0a0598;
		public static final int empty_network_tip = 0x7f0a0599;
		public static final int empty_no_data = 0x7f0a059a;
		public static final int empty_no_data_tip = 0x7f0a059b;
		public static final int enter_detail = 0x7f0a0434;
		public static final int exit_listen_book = 0x7f0a0585;
		public static final int exit_platform = 0x7f0a03a9;
		public static final int eyes_db_name = 0x7f0a017c;
		public static final int eyes_db_version = 0x7f0a017d;
		public static final int feedback_content_hint = 0x7f0a034b;
		public static final int feedback_conversations = 0x7f0a034e;
		public static final int feedback_default_reply = 0x7f0a0349;
		public static final int feedback_sent_progress = 0x7f0a034d;
		public static final int feedback_submit = 0x7f0a034c;
		public static final int finish_select = 0x7f0a04fb;
		public static final int font_size = 0x7f0a0221;
		public static final int font_style_download = 0x7f0a0577;
		public static final int font_style_download_failed = 0x7f0a0578;
		public static final int font_style_enable = 0x7f0a0576;
		public static final int font_style_set_failed = 0x7f0a0586;
		public static final int font_style_set_success = 0x7f0a0587;
		public static final int font_style_setting = 0x7f0a0579;
		public static final int font_style_used = 0x7f0a0575;
		public static final int foot_pull_label = 0x7f0a0266;
		public static final int foot_refreshing_label = 0x7f0a0267;
		public static final int foot_release_label = 0x7f0a0268;
		public static final int forget_get_password_fail = 0x7f0a0307;
		public static final int forget_get_password_success = 0x7f0a0306;
		public static final int forget_mobile_empty = 0x7f0a0308;
		public static final int forget_mobile_error = 0x7f0a0309;
		public static final int forget_password_get = 0x7f0a030a;
		public static final int function_not_available = 0x7f0a0531;
		public static final int girl = 0x7f0a04bc;
		public static final int girl_short = 0x7f0a04bf;
		public static final int glo_account_key = 0x7f0a026c;
		public static final int glo_advert_time = 0x7f0a0178;
		public static final int glo_all = 0x7f0a01a1;
		public static final int glo_app_title = 0x7f0a0183;
		public static final int glo_baidu_key = 0x7f0a0181;
		public static final int glo_banner_empty = 0x7f0a0191;
		public static final int glo_choose_city = 0x7f0a0194;
		public static final int glo_choose_county = 0x7f0a0195;
		public static final int glo_choose_province = 0x7f0a0193;
		public static final int glo_citychange_city_fail = 0x7f0a018e;
		public static final int glo_citychange_hot = 0x7f0a0188;
		public static final int glo_citychange_more = 0x7f0a018b;
		public static final int glo_citychange_name = 0x7f0a018c;
		public static final int glo_citychange_province = 0x7f0a018a;
		public static final int glo_citychange_province_fail = 0x7f0a018f;
		public static final int glo_citychange_provincelist = 0x7f0a0189;
		public static final int glo_citychange_title = 0x7f0a018d;
		public static final int glo_collect = 0x7f0a01a2;
		public static final int glo_currentcity_error = 0x7f0a0187;
		public static final int glo_error = 0x7f0a01aa;
		public static final int glo_favorite_empty = 0x7f0a0190;
		public static final int glo_get_rtsp_error = 0x7f0a01af;
		public static final int glo_img_cache = 0x7f0a017b;
		public static final int glo_loaction_fail = 0x7f0a01a7;
		public static final int glo_loaction_ing = 0x7f0a01a6;
		public static final int glo_loading = 0x7f0a0197;
		public static final int glo_loading_failed = 0x7f0a0196;
		public static final int glo_nearby = 0x7f0a01a0;
		public static final int glo_net_work_error = 0x7f0a0192;
		public static final int glo_no_collect = 0x7f0a01a3;
		public static final int glo_no_map_list = 0x7f0a01a9;
		public static final int glo_no_often_blocked = 0x7f0a01a4;
		public static final int glo_no_sdcard = 0x7f0a01b1;
		public static final int glo_no_search_data = 0x7f0a01a5;
		public static final int glo_often_blocked = 0x7f0a019f;
		public static final int glo_password_key = 0x7f0a026d;
		public static final int glo_right_exit = 0x7f0a019b;
		public static final int glo_road_all = 0x7f0a019a;
		public static final int glo_road_map = 0x7f0a0198;
		public static final int glo_road_search_hint = 0x7f0a019c;
		public static final int glo_road_share = 0x7f0a01ac;
		public static final int glo_road_title = 0x7f0a017f;
		public static final int glo_road_video = 0x7f0a0199;
		public static final int glo_rtsp_play_error = 0x7f0a01b0;
		public static final int glo_sdcard_root = 0x7f0a017a;
		public static final int glo_search = 0x7f0a0182;
		public static final int glo_search_map_show = 0x7f0a019e;
		public static final int glo_search_result = 0x7f0a019d;
		public static final int glo_share_content = 0x7f0a01ad;
		public static final int glo_share_url = 0x7f0a01ae;
		public static final int glo_shoot_screen = 0x7f0a01ab;
		public static final int glo_tab_one = 0x7f0a0184;
		public static final int glo_tab_three = 0x7f0a0186;
		public static final int glo_tab_two = 0x7f0a0185;
		public static final int glo_title = 0x7f0a017e;
		public static final int glo_traffic = 0x7f0a0180;
		public static final int glo_video_list_name = 0x7f0a01a8;
		public static final int glo_wait_load_complete = 0x7f0a01b2;
		public static final int goback = 0x7f0a00c1;
		public static final int handling = 0x7f0a0571;
		public static final int hello = 0x7f0a0486;
		public static final int hello_world = 0x7f0a0002;
		public static final int help = 0x7f0a0439;
		public static final int history_clear_one_history_text = 0x7f0a0026;
		public static final int history_clear_text = 0x7f0a0025;
		public static final int history_email_title = 0x7f0a0027;
		public static final int history_empty = 0x7f0a0028;
		public static final int history_empty_detail = 0x7f0a0029;
		public static final int history_send = 0x7f0a002a;
		public static final int history_title = 0x7f0a002b;
		public static final int history_top_right = 0x7f0a01db;
		public static final int home_bg_camera = 0x7f0a0345;
		public static final int home_bg_default = 0x7f0a0348;
		public static final int home_bg_get_more = 0x7f0a0347;
		public static final int home_bg_icity = 0x7f0a0346;
		public static final int home_bg_local_pic = 0x7f0a0344;
		public static final int home_fav = 0x7f0a02a9;
		public static final int home_hot = 0x7f0a02af;
		public static final int home_login = 0x7f0a02a8;
		public static final int home_logining = 0x7f0a02ad;
		public static final int home_name = 0x7f0a02a6;
		public static final int home_please_login = 0x7f0a02ae;
		public static final int home_register = 0x7f0a02a7;
		public static final int home_seach = 0x7f0a02aa;
		public static final int home_setting = 0x7f0a02ab;
		public static final int home_weather = 0x7f0a02b0;
		public static final int home_weather_aqi = 0x7f0a02ba;
		public static final int home_weather_defaulet_city = 0x7f0a02bb;
		public static final int home_weather_fail = 0x7f0a02b3;
		public static final int home_weather_fail_renew = 0x7f0a02b4;
		public static final int home_weather_loading = 0x7f0a02b5;
		public static final int home_weather_net_error = 0x7f0a02b6;
		public static final int home_weather_refresh_fail = 0x7f0a02b2;
		public static final int home_weather_refresh_sucess = 0x7f0a02b1;
		public static final int home_weather_unit = 0x7f0a02b7;
		public static final int home_weather_yesterday = 0x7f0a02b8;
		public static final int home_weather_yesterday_no_change = 0x7f0a02b9;
		public static final int home_widget_error = 0x7f0a02ac;
		public static final int hot_recommendation = 0x7f0a04a3;
		public static final int i_cancel_order = 0x7f0a0560;
		public static final int i_continue_order = 0x7f0a055f;
		public static final int i_order = 0x7f0a055e;
		public static final int icity_about = 0x7f0a03aa;
		public static final int icity_address = 0x7f0a03ae;
		public static final int icity_com2 = 0x7f0a03b2;
		public static final int icity_com3 = 0x7f0a03b3;
		public static final int icity_email = 0x7f0a03b0;
		public static final int icity_envir = 0x7f0a03ad;
		public static final int icity_qq = 0x7f0a03af;
		public static final int icity_return_title = 0x7f0a00c7;
		public static final int icity_version_disp = 0x7f0a03b1;
		public static final int info = 0x7f0a043c;
		public static final int input_charge_value = 0x7f0a04df;
		public static final int input_search_word = 0x7f0a0423;
		public static final int introduction = 0x7f0a04c9;
		public static final int iqiyoo_order_remind = 0x7f0a043d;
		public static final int iqiyoo_url = 0x7f0a049f;
		public static final int is_last_chapter_by_over = 0x7f0a0482;
		public static final int is_last_chapter_by_serialize = 0x7f0a0481;
		public static final int is_sdcard_available = 0x7f0a04a9;
		public static final int isenable_city_change = 0x7f0a026f;
		public static final int isenable_push_service = 0x7f0a026e;
		public static final int jump_to = 0x7f0a0529;
		public static final int keyword = 0x7f0a0421;
		public static final int learning_monthly_payment = 0x7f0a041c;
		public static final int listen_book_error = 0x7f0a057c;
		public static final int load_failed = 0x7f0a0552;
		public static final int load_image_failed = 0x7f0a0543;
		public static final int loading = 0x7f0a0412;
		public static final int loading_image = 0x7f0a052a;
		public static final int loading_image_failed = 0x7f0a052b;
		public static final int loading_no_more = 0x7f0a059e;
		public static final int loc_citychanged_error = 0x7f0a029c;
		public static final int loc_citychanged_tips = 0x7f0a029b;
		public static final int local = 0x7f0a0435;
		public static final int login = 0x7f0a040f;
		public static final int tourism_share_url = 2131362162;
		
		public static final int v189data_appkey = 2131362410;
			
		public static final int wifi_changing_network = 2131361916;
		public static final int wifi_ssid_label = 2131361917;
		public static final int wifi_type_label = 2131361918;
		
		public static final int umeng_social_wechat_app_id = 2131361919;
		public static final int umeng_social_yixin_app_id = 2131361920;

		
		public static final int umeng_socialize_network_break_alert = 2131361932;
		public static final int umeng_socialize_comment = 2131361933;
		public static final int umeng_socialize_comment_detail = 2131361934;
		public static final int umeng_socialize_back = 2131361935;
		public static final int umeng_socialize_near_At = 2131361936;
		public static final int umeng_socialize_friends = 2131361937;
		public static final int umeng_socialize_send = 2131361938;
		public static final int umeng_socialize_tip_blacklist = 2131361939;
		public static final int umeng_socialize_tip_loginfailed = 2131361940;
		public static final int umeng_socialize_msg_sec = 2131361941;
		public static final int umeng_socialize_msg_min = 2131361942;
		public static final int umeng_socialize_msg_hor = 2131361943;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131361944;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131361945;
		public static final int umeng_socialize_share_content = 2131361946;
		public static final int umeng_socialize_login_qq = 2131361947;
		public static final int umeng_socialize_login = 2131361948;
		public static final int umeng_socialize_text_choose_account = 2131361949;
		public static final int umeng_socialize_text_authorize = 2131361950;
		public static final int umeng_socialize_text_unauthorize = 2131361951;
		public static final int umeng_socialize_text_ucenter = 2131361952;
		public static final int umeng_socialize_text_login_fail = 2131361953;
		public static final int umeng_socialize_text_comment_hint = 2131361954;
		public static final int umeng_socialize_text_friend_list = 2131361955;
		public static final int umeng_socialize_text_visitor = 2131361956;
		public static final int umeng_socialize_text_tencent_no_connection = 2131361957;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131361958;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131361959;
		public static final int umeng_socialize_text_tencent_no_install = 2131361960;
		public static final int umeng_socialize_text_waitting = 2131361961;
		public static final int umeng_socialize_text_waitting_weixin = 2131361962;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131361963;
		public static final int umeng_socialize_text_waitting_qq = 2131361964;
		public static final int umeng_socialize_text_waitting_redirect = 2131361965;
		public static final int umeng_socialize_text_waitting_message = 2131361966;
		public static final int umeng_socialize_text_tencent_key = 2131361967;
		public static final int umeng_socialize_text_sina_key = 2131361968;
		public static final int umeng_socialize_text_qq_key = 2131361969;
		public static final int umeng_socialize_text_qq_zone_key = 2131361970;
		public static final int umeng_socialize_text_renren_key = 2131361971;
		public static final int umeng_socialize_text_douban_key = 2131361972;
		public static final int umeng_socialize_text_weixin_key = 2131361973;
		public static final int umeng_socialize_text_weixin_circle_key = 2131361974;
		public static final int umeng_socialize_text_add_custom_platform=2131361975;
		public static final int umeng_example_home_btn_plus=2131361976;
		public static final int umeng_socialize_text_waitting_share=2131361977;
		public static final int umeng_socialize_content_hint=2131361978;
		public static final int umeng_socialize_cancel_btn_str=2131361979;
		public static final int umeng_socialize_send_btn_str=2131361980;
		public static final int umeng_socialize_img_des=2131361981;
		public static final int umeng_socialize_share=2131361982;
		public static final int umeng_key=2131362409;
		public static final int umeng_share_auth_delete_msg=2131362642;
		public static final int umeng_share_auth_setting_unauthtip=2131362641;

		public static final int tourism_sdcard_root=2131362110;
		
		public static final int tourism_search_senery=2131362131;
		public static final int tourism_search=2131362132;
		public static final int tourism_search_hint=2131362133;
		
		public static final int tourism_search_no_empty=2131362142;
		public static final int tourism_search_key_result_notice=2131362143;
		public static final int tourism_search_fail=2131362144;
		public static final int tourism_searching=2131362145;
		
		public static final int tourism_scenery_level=2131362138;
		public static final int tourism_pull2refresh_frombuttom_pulllabel=2131362116;
		public static final int tourism_pull2refresh_frombuttom_refreshinglabel=2131362117;
		public static final int tourism_pull2refresh_frombuttom_releaselabel=2131362118;
		public static final int tourism_renqi=2131362124;
		public static final int tourism_share=2131362152;
		public static final int tourism_synopsis=2131362149;
		public static final int tourism_video_load_fail=2131362164;
		
		public static final int tourism_select_city=2131362136;
		
		public static final int tourism_starrank_title=2131362169;
		public static final int tourism_share_title=2131362160;
		public static final int tourism_share_content=2131362161;
		
		public static final int user_headphoto_name=2131362519;
		public static final int update_head_fail=2131362522;
		public static final int update_head_succeed=2131362523;
		public static final int version_checking= 2131362744;
		public static final int version_high_update= 2131362745;
		public static final int version_high_update_desc= 2131362746;
	
		
		public static final int widget_road_video_keyport=2131362797;
		public static final int widget_road_video_title=2131362798;
		
		public static final int upload_history_url=2131363001;
		public static final int watercost_setting=2131362658;
		
		
		public static final int view_book=2131362828;
		public static final int view_download=2131362829;
		public static final int view_online=2131362830;
		
		
		public static final int web_error=2131362608;
		public static final int update=2131362870;
		
		public static final int traffic_video=2131362759;
		public static final int version_name_update=2131362112;
		public static final int try_again=2131363231;

		public static final int waiting=2131362852;
		public static final int web_page_no_find=2131362602;
		public static final int web_image_upload_success=2131362603;
		public static final int web_image_upload_fail=2131362604;
		public static final int web_image_uping=2131362605;

		public static final int web_share=2131362607;
		public static final int web_collect=2131362613;
		public static final int web_collect_successed=2131362614;
		public static final int web_collect_is_exist=2131362615;
		public static final int web_collect_faild=2131362616;
		public static final int web_collecting=2131362617;
		public static final int web_cuting=2131362618;
		public static final int web_no_find=2131362619;
		public static final int version=2131362974;
		public static final int user_operator_cm=2131363122;
		public static final int user_operator_other=2131363123;
		public static final int welcome_use_download_batch=2131363107;
		public static final int version_newest=2131362741;
		public static final int version_explan=2131362740;
		public static final int version_update=2131362742;
		public static final int version_is_update=2131362743;
		public static final int waiting_download=2131362934;
		
		public static final int yes=2131362991;
		public static final int you_may_like=2131362935;
		public static final int violation_is_exist=2131362779;
		public static final int violation_input_last_codes_error=2131362778;
		public static final int violation_input_car_number_error=2131362777;
		public static final int violation_notice=2131362794;
		public static final int violation_no_violations=2131362776;
		public static final int violation_delete_failed=2131362775;
		public static final int violation_sure_delete=2131362774;
		public static final int violation_address=2131362773;
		public static final int violation_title=2131362760;
		public static final int violation_action=2131362772;
		public static final int violation_car_no=2131362767;
		public static final int violation_car_type=2131362765;
		public static final int violation_type_small_car=2131362766;
		public static final int violation_car_last_4=2131362768;
		public static final int violation_add_car=2131362761;
		public static final int violation_query_other_car=2131362762;
		public static final int violation_query=2131362763;
		public static final int violation_query_last_refresh_time=2131362764;
		public static final int violation_querying=2131362780;
		public static final int violation_time=2131362769;
		public static final int violation_money=2131362770;
		public static final int violation_mark=2131362771;
		public static final int violation_mark_1=2131362788;
		public static final int violation_all_money=2131362789;
		public static final int violation_all_agency_money=2131362790;
		public static final int violation_agency_detial=2131362791;
		public static final int violation_all_money_count=2131362792;
		public static final int violation_go_to_pay=2131362793;
		public static final int violation_order_mgr=2131362783;
		public static final int violation_order_number=2131362784;
		public static final int violation_order_no_data=2131362785; 
		public static final int violation_car_number=2131362786;
		public static final int violation_count=2131362787;
		public static final int violation_all_handle=2131362795;
		public static final int violation_money_detial=2131362796;
		
		public static final int widget_violation_car_number_hint=2131362781;
		public static final int widget_violation_car_number_last_4_hint=2131362782;
		public static final int verify_code=2131363033;
		public static final int wc_watercoal_details_title=2131362255;
		public static final int wc_watercoal_details_accountinfo_distance_title=2131362257;
		public static final int wc_details_unit=2131362259;
		public static final int wc_details_account_name=2131362260;
		public static final int wc_details_account_number=2131362261;
		public static final int wc_details_remarks=2131362256;
		public static final int wc_details_district=2131362258;
		public static final int wc_watercoal_details_cost_title=2131362262;
		public static final int wc_details_not_tobill=2131362263;
		public static final int wc_details_tobill=2131362264;
		public static final int wc_watercoal_details_exception=2131362265;
		public static final int wc_watercoal_content_btn_add=2131362266;
		public static final int wc_coal_search_title=2131362245;
		public static final int wc_water_search_title=2131362243;
		public static final int wc_electric_search_title=2131362240;
		public static final int wc_coal_remove_account_successful=2131362248;
		public static final int wc_coal_remove_account_fail=2131362249;
		public static final int wc_coal_remove_account_msg=2131362246;
		public static final int wc_coal_remove_account_title=2131362247;
		public static final int wc_search_user_number_null=2131362239;
		public static final int wc_search_loading=2131362238;
		public static final int wc_search_beizhu=2131362242;
		public static final int wc_electric_search_no=2131362241;
		public static final int wc_water_search_no=2131362244;
		public static final int wc_usernote_tips=2131362270;
		public static final int wc_usernote_dialog_title=2131362271;
		public static final int wc_usernote_dialog_confirmbtn=2131362272;
		public static final int wc_usernote_dialog_concernbtn=2131362273;
		public static final int username=2131363031;

		public static final int traditional=2131363002;
		public static final int traditional_short=2131363005;
		public static final int unknow=2131363188;
		public static final int unknow_error=2131363184;
		public static final int update_date=2131363187;
		public static final int update_info=2131363182;
        public static final int ranking = 0x7f0a1700;
        public static final int search = 0x7f0a1701;
        public static final int search_null = 0x7f0a1702;
        public static final int prev_page = 0x7f0a1703;
        public static final int next_page = 0x7f0a1704;
		public static final int read_book_continue = 0x7f0a1740;
		public static final int read_book_pause = 0x7f0a1741;
		public static final int same_recommendation = 0x7f0a1742;
		public static final int sdcard_not_available = 0x7f0a1743;
		public static final int reader_download_error_info = 0x7f0a1744;
        public static final int quest_delete = 0x7f0a17c0;
    }
    public static final class style {
			public static final int ActivityAnimation = 2131492951;
			public static final int AnimBigPic = 2131492956;
			public static final int AppBaseTheme = 2131492864;
			public static final int AppTheme = 2131492865;
			public static final int ButtonBlue = 2131493020;
			public static final int ButtonBlue_White = 2131493021;
			public static final int ButtonBlue_White_18sp = 2131493022;
			public static final int Common = 2131493035;
			public static final int Common_TextContent = 2131493037;
			public static final int Common_TextTitle = 2131493036;
			public static final int Common_TextWhen = 2131493038;
			public static final int CustomDialog = 2131492987;
			public static final int CustomProgressDialog = 2131492988;
			public static final int CustomWindowTitleBackground = 2131493028;
			public static final int DropDownListView_NoScrollbar = 2131493027;
			public static final int Glo_Blue = 2131492962;
			public static final int Glo_Blue_20sp = 2131492964;
			public static final int Glo_Gray_9e9e9e = 2131492965;
			public static final int Glo_Gray_9e9e9e_12sp = 2131492966;
			public static final int Glo_Gray_9e9e9e_14sp = 2131492967;
			public static final int Glo_Gray_9e9e9e_16sp = 2131492968;
			public static final int Glo_Gray_title = 2131492973;
			public static final int Glo_Gray_title_14sp = 2131492974;
			public static final int Glo_Gray_title_16sp = 2131492975;
			public static final int Glo_Gray_title_18sp = 2131492976;
			public static final int Glo_Red = 2131492983;
			public static final int Glo_White = 2131492977;
			public static final int Glo_White_12sp = 2131492979;
			public static final int Glo_White_14sp = 2131492978;
			public static final int Glo_blue_0799ea = 2131492963;
			public static final int Glo_descript_b0b0b0 = 2131492971;
			public static final int Glo_descript_b0b0b0_12sp = 2131492972;
			public static final int Glo_title_686868 = 2131492969;
			public static final int Glo_title_686868_16sp = 2131492970;
			public static final int Glo_yellow = 2131492984;
			public static final int ImageScale = 2131492955;
			public static final int ImageloadingDialogStyle = 2131493019;
			public static final int MyWidgetProgressBar = 2131493054;
			public static final int PayCheckBox = 2131492996;
			public static final int PayCheckboxTheme = 2131492997;
			public static final int ProgressBar_Mini = 2131493024;
			public static final int RadioButtonStyles = 2131492998;
			public static final int RoadCheckBox = 2131493017;
			public static final int RoadCheckboxTheme = 2131493018;
			public static final int Road_black = 2131492980;
			public static final int Road_black_14sp = 2131492981;
			public static final int Road_black_18sp = 2131492982;
			public static final int Theme = 2131492949;
			public static final int Theme_Download_Dialog = 2131493069;
			public static final int Theme_Sherlock_Light_Dialog = 2131493039;
			public static final int Theme_Translucent = 2131492960;
			public static final int Theme_UMDefault = 2131492876;
			public static final int Theme_UMDialog = 2131492875;
			public static final int Transparent = 2131492961;
			public static final int Widget = 2131493061;
			public static final int Widget_TagView = 2131493062;
			public static final int background_color = 2131492885;
			public static final int base_listview = 2131493055;
			public static final int black_title = 2131492934;
			public static final int black_title_14sp = 2131492935;
			public static final int black_title_16sp = 2131492936;
			public static final int black_title_18sp = 2131492937;
			public static final int black_title_20sp = 2131492938;
			public static final int black_title_22sp = 2131492939;
			public static final int black_title_24sp = 2131492940;
			public static final int blue_dark = 2131492943;
			public static final int blue_dark_14sp = 2131492944;
			public static final int blue_dark_16sp = 2131492945;
			public static final int brown_14sp = 2131492946;
			public static final int custom_socialshare_alert_dialog = 2131492866;
			public static final int dark_gray_title = 2131492995;
			public static final int dialog_basic = 2131492880;
			public static final int dialog_button = 2131493043;
			public static final int dialog_cancel_button = 2131493045;
			public static final int dialog_divider = 2131493048;
			public static final int dialog_ok_button = 2131493044;
			public static final int dialog_pinterest = 2131493040;
			public static final int dialog_pinterest_text = 2131493042;
			public static final int dialog_subtitle = 2131493047;
			public static final int dialog_title = 2131493046;
			public static final int dialog_waiting = 2131493041;
			public static final int forget_password = 2131492923;
			public static final int glo_player = 2131492985;
			public static final int gray_787878 = 2131492912;
			public static final int gray_787878_12sp = 2131492921;
			public static final int gray_787878_14sp = 2131492920;
			public static final int gray_787878_16sp = 2131492919;
			public static final int gray_787878_17sp = 2131492918;
			public static final int gray_787878_18sp = 2131492917;
			public static final int gray_787878_20sp = 2131492916;
			public static final int gray_787878_22sp = 2131492915;
			public static final int gray_787878_24sp = 2131492914;
			public static final int gray_787878_26sp = 2131492913;
			public static final int gray_b4b4b4 = 2131492891;
			public static final int gray_b4b4b4_12sp = 2131492895;
			public static final int gray_b4b4b4_14sp = 2131492894;
			public static final int gray_b4b4b4_16sp = 2131492893;
			public static final int gray_b4b4b4_22sp = 2131492892;
			public static final int gray_b5b5b5 = 2131492896;
			public static final int gray_b5b5b5_12sp = 2131492897;
			public static final int gray_b5b5b5_13sp = 2131492898;
			public static final int gray_b5b5b5_14sp = 2131492899;
			public static final int gray_b5b5b5_16sp = 2131492900;
			public static final int gray_b5b5b5_18sp = 2131492901;
			public static final int gray_b5b5b5_20sp = 2131492902;
			public static final int gray_background = 2131492922;
			public static final int gray_title = 2131492881;
			public static final int gray_title_12sp = 2131492911;
			public static final int gray_title_14sp = 2131492910;
			public static final int gray_title_16sp = 2131492882;
			public static final int gray_title_17sp = 2131492909;
			public static final int gray_title_18sp = 2131492908;
			public static final int gray_title_19sp = 2131492906;
			public static final int gray_title_20sp = 2131492907;
			public static final int gray_title_22sp = 2131492905;
			public static final int gray_title_24sp = 2131492904;
			public static final int gray_title_26sp = 2131492903;
			public static final int home_split = 2131493057;
			public static final int horizontal_split = 2131493058;
			public static final int icity_translucent_no_animation_theme = 2131492952;
			public static final int input = 2131492947;
			public static final int light_blue = 2131492941;
			public static final int light_blue_14sp = 2131492942;
			public static final int light_bule_title = 2131492989;
			public static final int light_bule_title_12sp = 2131492990;
			public static final int light_bule_title_16sp = 2131492991;
			public static final int light_bule_title_18sp = 2131492992;
			public static final int light_bule_title_20sp = 2131492993;
			public static final int light_bule_title_22sp = 2131492994;
			public static final int light_gray_title = 2131492886;
			public static final int light_gray_title_12sp = 2131492887;
			public static final int light_gray_title_16sp = 2131492888;
			public static final int light_gray_title_18sp = 2131492889;
			public static final int light_gray_title_20sp = 2131492890;
			public static final int lightgray16sp = 2131493023;
			public static final int list_cell_divider = 2131493053;
			public static final int list_cell_text = 2131493051;
			public static final int list_cell_text_dialog = 2131493052;
			public static final int loading_bar_style = 2131492948;
			public static final int loading_dialog = 2131492953;
			public static final int news_channel_text = 2131492999;
			public static final int news_time = 2131493063;
			public static final int news_transparent = 2131493000;
			public static final int noAnimation = 2131492950;
			public static final int photo_alert_dialog = 2131492957;
			public static final int pinned_header_listview = 2131493056;
			public static final int player_anim = 2131492986;
			public static final int popwinAnimation = 2131492954;
			public static final int progresssBar_download_blue = 2131493025;
			public static final int road_blue_title = 2131493001;
			public static final int road_blue_title_12sp = 2131493002;
			public static final int road_blue_title_16sp = 2131493003;
			public static final int road_blue_title_18sp = 2131493004;
			public static final int road_gray_title = 2131493009;
			public static final int road_gray_title_12sp = 2131493010;
			public static final int road_gray_title_16sp = 2131493011;
			public static final int road_gray_title_18sp = 2131493012;
			public static final int road_gray_title_19sp = 2131493013;
			public static final int road_gray_title_20sp = 2131493014;
			public static final int road_gray_title_22sp = 2131493015;
			public static final int road_gray_title_24sp = 2131493016;
			public static final int road_gray_title_a2a2a2 = 2131493007;
			public static final int road_gray_title_a2a2a2_16sp = 2131493008;
			public static final int road_red_title = 2131493005;
			public static final int road_red_title_16sp = 2131493006;
			public static final int section_item_divider = 2131493049;
			public static final int section_item_divider_vertical = 2131493050;
			public static final int subscribe_flow_layout = 2131493068;
			public static final int subscribe_more_tip_text = 2131493067;
			public static final int subscribe_my_tip_text = 2131493066;
			public static final int subscribe_seperate_line = 2131493065;
			public static final int tab_button_style_classification = 2131493031;
			public static final int tab_button_style_ranking = 2131493032;
			public static final int tab_button_style_recommendation = 2131493033;
			public static final int tab_button_style_search = 2131493034;
			public static final int titlebar = 2131493029;
			public static final int toggle_button = 2131493060;
			public static final int top_category_scroll_view_item_text = 2131493064;
			public static final int tourism_bl_item_selected = 2131492958;
			public static final int tourism_bl_item_unselected = 2131492959;
			public static final int translucent = 2131493030;
			public static final int umeng_socialize_action_bar_item_im = 2131492868;
			public static final int umeng_socialize_action_bar_item_tv = 2131492869;
			public static final int umeng_socialize_action_bar_itemlayout = 2131492867;
			public static final int umeng_socialize_dialog_anim_fade = 2131492873;
			public static final int umeng_socialize_dialog_animations = 2131492872;
			public static final int umeng_socialize_divider = 2131492877;
			public static final int umeng_socialize_edit_padding = 2131492879;
			public static final int umeng_socialize_list_item = 2131492878;
			public static final int umeng_socialize_popup_dialog = 2131492871;
			public static final int umeng_socialize_popup_dialog_anim = 2131492870;
			public static final int umeng_socialize_shareboard_animation = 2131492874;
			public static final int vertical_split = 2131493059;
			public static final int white_title = 2131492883;
			public static final int white_title_10sp = 2131492924;
			public static final int white_title_11sp = 2131492925;
			public static final int white_title_12sp = 2131492926;
			public static final int white_title_13sp = 2131492927;
			public static final int white_title_14sp = 2131492928;
			public static final int white_title_16sp = 2131492884;
			public static final int white_title_18sp = 2131492929;
			public static final int white_title_20sp = 2131492930;
			public static final int white_title_22sp = 2131492931;
			public static final int white_title_26sp = 2131492932;
			public static final int white_title_30sp = 2131492933;
			public static final int widget_dropdownlistview = 2131493026;
			public static final int IqiyooReaderOptionItem = 0x7f0c1740;
    }
    public static final class xml {
		public static final int car_citycode = 0x7f050000;
		public static final int car_type_map = 0x7f050001;
		public static final int citycode_map = 0x7f050002;
		public static final int iqiyoo_in_lefttoright = 0x7f050003;
		public static final int iqiyoo_in_righttoleft = 0x7f050004;
		public static final int iqiyoo_out_lefttoright = 0x7f050005;
		public static final int iqiyoo_out_righttoleft = 0x7f050006;
		public static final int iqiyoo_read_mode_item = 0x7f050007;
		public static final int iqiyoo_set_page_effect = 0x7f050008;
		public static final int iqiyoo_set_read_mode = 0x7f050009;
		public static final int iqiyoo_setcharset = 0x7f05000a;
		public static final int iqiyoo_setfont = 0x7f05000b;
		public static final int preferences = 0x7f05000c;
		public static final int province_code_map = 0x7f05000d;
    }
    public static final class styleable {
		public static final int[] GridLayout_Layout = new int[] {
				0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7,
				0x010100f8, 0x010100f9, 0x010100fa, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
				};
		public static final int AbsListView_smoothScrollbar = 8;
		/**
		 * The drawable used to draw behind the currently selected list item
		 */
		public static final int AbsListView_listSelector = 0;
		public static final int AbsListView_stackFromBottom = 2;
		public static final int AbsListView_scrollingCache = 3;
		/**
		 * Whether we should draw the selector drawable above list items
		 */
		public static final int AbsListView_drawSelectorOnTop = 1;
		/**
		 * Whether we want fast scroll to be always visible or not
		 */
		public static final int AbsListView_fastScrollAlwaysVisible = 10;
		public static final int AbsListView_textFilterEnabled = 4;
		public static final int AbsListView_choiceMode = 9;
		public static final int AbsListView_cacheColorHint = 6;
		public static final int AbsListView_transcriptMode = 5;
		public static final int AbsListView_fastScrollEnabled = 7;
		/**
		 * Attributes that can be used with a GridFlowLayout.
		 	   <p>Includes the following attributes:</p>
		 	   <table>
		 	   <colgroup align="left" />
		 	   <colgroup align="left" />
		 	   <tr><th>Attribute</th><th>Description</th></tr>
		 	   <tr><td><code>{@link #GridFlowLayout_gfColumnWidth com.qh.aixining:gfColumnWidth}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #GridFlowLayout_gfMinHSpacing com.qh.aixining:gfMinHSpacing}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #GridFlowLayout_gfVSpacing com.qh.aixining:gfVSpacing}</code></td><td></td></tr>
		 	   </table>
		 	   @see #GridFlowLayout_gfColumnWidth
		 	   @see #GridFlowLayout_gfMinHSpacing
		 	   @see #GridFlowLayout_gfVSpacing
		 */
		public static final int[] GridFlowLayout = new int[] {
			0x7f01008b, 0x7f01008c, 0x7f01008d
		};
		public static final int[] GridLayout = new int[] {
				0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006
				};
		public static final int ListView_dividerHeight = 0;
		public static final int GridLayout_columnCount = 2;
		public static final int GridLayout_useDefaultMargins = 3;
		public static final int GridLayout_orientation = 0;
		/**
		 * Attributes that can be used with a GridViewExt.
		 	   <p>Includes the following attributes:</p>
		 	   <table>
		 	   <colgroup align="left" />
		 	   <colgroup align="left" />
		 	   <tr><th>Attribute</th><th>Description</th></tr>
		 	   <tr><td><code>{@link #GridViewExt_ColumnCount com.qh.aixining:ColumnCount}</code></td><td></td></tr>
		 	   </table>
		 	   @see #GridViewExt_ColumnCount
		 */
		public static final int[] GridViewExt = new int[] {
			0x7f010098
		};
		public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
		/**
		 * Attributes that can be used with a PinterestLikeAdapterView.
		 	   Includes the following attributes:</p>
		 	   <table>
		 	   <colgroup align="left" />
		 	   <colgroup align="left" />
		 	   <tr><th>Attribute</th><th>Description</th></tr>
		 	   <tr><td><code>{@link #PinterestLikeAdapterView_plaColumnNumber com.qh.aixining:plaColumnNumber}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #PinterestLikeAdapterView_plaLandscapeColumnNumber com.qh.aixining:plaLandscapeColumnNumber}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #PinterestLikeAdapterView_plaColumnPaddingLeft com.qh.aixining:plaColumnPaddingLeft}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #PinterestLikeAdapterView_plaColumnPaddingRight com.qh.aixining:plaColumnPaddingRight}</code></td><td></td></tr>
		 	   </table>
		 	   @see #PinterestLikeAdapterView_plaColumnNumber
		 	   @see #PinterestLikeAdapterView_plaLandscapeColumnNumber
		 	   @see #PinterestLikeAdapterView_plaColumnPaddingLeft
		 	   @see #PinterestLikeAdapterView_plaColumnPaddingRight
		 */
		public static final int[] PinterestLikeAdapterView = new int[] {
			0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
		};
		public static final int[] FlowLayout = new int[] {
			0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091
		};
		public static final int FlowLayout_flowLayout_orientation = 2;
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
		/**
		 * Attributes that can be used with a CircleImageView.
		 	   <p>Includes the following attributes:</p>
		 	   <table>
		 	   <colgroup align="left" />
		 	   <colgroup align="left" />
		 	   <tr><th>Attribute</th><th>Description</th></tr>
		 	   <tr><td><code>{@link #CircleImageView_border_width com.qh.aixining:border_width}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #CircleImageView_border_color com.qh.aixining:border_color}</code></td><td></td></tr>
		 	   </table>
		 	   @see #CircleImageView_border_width
		 	   @see #CircleImageView_border_color
		 */
		public static final int[] CircleImageView = new int[] {
			0x7f010095, 0x7f010096
		};
		public static final int[] ListView = new int[] {
				0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072
				};
		public static final int GridLayout_rowOrderPreserved = 5;
		public static final int[] SlidingMenu = new int[] {
			0x7f010097
		};
		public static final int FlowLayout_LayoutParams_layout_newLine = 0;
		public static final int[] ViewGroup = new int[] {
				0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c,
				0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060,
				0x7f010061, 0x7f010062
				};
		public static final int SlidingMenu_rightPadding = 0;
		public static final int[] AbsListView = new int[] {
				0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066,
				0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
				0x7f01006b, 0x7f01006c, 0x7f01006d
				};
		/**
		 * Attributes that can be used with a TagView.
		 	   <p>Includes the following attributes:</p>
		 	   <table>
		 	   <colgroup align="left" />
		 	   <colgroup align="left" />
		 	   <tr><th>Attribute</th><th>Description</th></tr>
		 	   <tr><td><code>{@link #TagView_tagCornerRadius com.qh.aixining:tagCornerRadius}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #TagView_tagPadding com.qh.aixining:tagPadding}</code></td><td></td></tr>
		 	   <tr><td><code>{@link #TagView_tagUppercase com.qh.aixining:tagUppercase}</code></td><td></td></tr>
		 	   </table>
		 	   @see #TagView_tagCornerRadius
		 	   @see #TagView_tagPadding
		 	   @see #TagView_tagUppercase
		 */
		public static final int[] TagView = new int[] {
			0x7f010088, 0x7f010089, 0x7f01008a
		};
		public static final int GridLayout_alignmentMode = 4;
		public static final int[] View = new int[] {
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
				0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
				0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
				0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
				0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
				0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
				0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039,
				0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
				0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
				0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049,
				0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d,
				0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051,
				0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
				0x7f010056, 0x7f010057, 0x7f010058
				};
		public static final int[] news_pullToRefresh = new int[] {
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		public static final int GridLayout_rowCount = 1;
		public static final int[] PullToRefresh = new int[] {
				0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076,
				0x7f010077, 0x7f010078, 0x7f010079, 0x7f01007a,
				0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e,
				0x7f01007f, 0x7f010080, 0x7f010081, 0x7f010082,
				0x7f010083, 0x7f010084, 0x7f010085
				};
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int ListView_overScrollHeader = 3;
		public static final int GridLayout_columnOrderPreserved = 6;
		public static final int[] FlowLayout_LayoutParams = new int[] {
			0x7f010092, 0x7f010093, 0x7f010094
		};
		/**
		 * Sets the width of the column
		 */
		public static final int GridFlowLayout_gfColumnWidth = 0;
		public static final int GridFlowLayout_gfVSpacing = 1;
		public static final int GridFlowLayout_gfMinHSpacing = 2;
		public static final int ViewGroup_animationCache = 4;
		/**
		 * Drawable displayed at the end of the Pull To Refresh Widget.
		 */
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/**
		 * Number of columns shown in the landscape mode
		 */
		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
		public static final int ListView_footerDividersEnabled = 2;
		/**
		 * Left padding of the columns
		 */
		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
		public static final int View_drawingCacheQuality = 40;
		/**
		 * Right padding of the columns
		 */
		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
		public static final int GridLayout_Layout_layout_columnSpan = 10;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int FlowLayout_horizontalSpacing = 0;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int ViewGroup_animateLayoutChanges = 0;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int ListView_headerDividersEnabled = 1;
		public static final int GridViewExt_ColumnCount = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int GridLayout_Layout_layout_row = 7;
		/**
		 * Number of columns shown
		 */
		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
		public static final int ListView_overScrollFooter = 4;
		public static final int ViewGroup_layoutAnimation = 3;
		public static final int GridLayout_Layout_layout_column = 9;
		public static final int ViewGroup_persistentDrawingCache = 5;
		public static final int FlowLayout_debugDraw = 3;
		public static final int GridLayout_Layout_layout_gravity = 11;
		public static final int GridLayout_Layout_layout_rowSpan = 8;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int FlowLayout_verticalSpacing = 1;
		public static final int GridLayout_Layout_android_layout_height = 1;
		public static final int GridLayout_Layout_android_layout_margin = 2;
		public static final int GridLayout_Layout_android_layout_marginBottom = 6;
		public static final int GridLayout_Layout_android_layout_marginLeft = 3;
		public static final int GridLayout_Layout_android_layout_marginRight = 5;
		public static final int GridLayout_Layout_android_layout_marginTop = 4;
		public static final int GridLayout_Layout_android_layout_width = 0;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int TagView_tagCornerRadius = 0;
		public static final int TagView_tagPadding = 1;
		public static final int TagView_tagUppercase = 2;
		public static final int ViewGroup_addStatesFromChildren = 7;
		public static final int ViewGroup_alwaysDrawnWithCache = 6;
		public static final int ViewGroup_clipChildren = 1;
		public static final int ViewGroup_clipToPadding = 2;
		public static final int ViewGroup_descendantFocusability = 8;
		public static final int ViewGroup_splitMotionEvents = 9;
		public static final int View_accessibilityFocusable = 66;
		public static final int View_alpha = 50;
		public static final int View_clickable = 36;
		public static final int View_contentDescription = 47;
		public static final int View_duplicateParentState = 42;
		public static final int View_fadeScrollbars = 18;
		public static final int View_fadingEdge = 28;
		public static final int View_fadingEdgeLength = 30;
		public static final int View_filterTouchesWhenObscured = 39;
		public static final int View_fitsSystemWindows = 14;
		public static final int View_focusable = 11;
		public static final int View_focusableInTouchMode = 12;
		public static final int View_hapticFeedbackEnabled = 46;
		public static final int View_id = 0;
		public static final int View_importantForAccessibility = 65;
		public static final int View_isScrollContainer = 17;
		public static final int View_keepScreenOn = 41;
		public static final int View_layerType = 61;
		public static final int View_layoutDirection = 62;
		public static final int View_longClickable = 37;
		public static final int View_minHeight = 43;
		public static final int View_minWidth = 44;
		public static final int View_nextFocusDown = 34;
		public static final int View_nextFocusForward = 35;
		public static final int View_nextFocusLeft = 31;
		public static final int View_nextFocusRight = 32;
		public static final int View_nextFocusUp = 33;
		public static final int View_onClick = 48;
		public static final int View_overScrollMode = 49;
		public static final int View_padding = 4;
		public static final int View_paddingBottom = 8;
		public static final int View_paddingEnd = 10;
		public static final int View_paddingLeft = 5;
		public static final int View_paddingRight = 7;
		public static final int View_paddingStart = 9;
		public static final int View_paddingTop = 6;
		public static final int View_requiresFadingEdge = 29;
		public static final int View_rotation = 55;
		public static final int View_rotationX = 56;
		public static final int View_rotationY = 57;
		public static final int View_saveEnabled = 38;
		public static final int View_scaleX = 58;
		public static final int View_scaleY = 59;
		public static final int View_scrollX = 2;
		public static final int View_scrollY = 3;
		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
		public static final int View_scrollbarDefaultDelayBeforeFade = 20;
		public static final int View_scrollbarFadeDuration = 19;
		public static final int View_scrollbarSize = 21;
		public static final int View_scrollbarStyle = 16;
		public static final int View_scrollbarThumbHorizontal = 22;
		public static final int View_scrollbarThumbVertical = 23;
		public static final int View_scrollbarTrackHorizontal = 24;
		public static final int View_scrollbarTrackVertical = 25;
		public static final int View_scrollbars = 15;
		public static final int View_soundEffectsEnabled = 45;
		public static final int View_tag = 1;
		public static final int View_textAlignment = 64;
		public static final int View_textDirection = 63;
		public static final int View_transformPivotX = 53;
		public static final int View_transformPivotY = 54;
		public static final int View_translationX = 51;
		public static final int View_translationY = 52;
		public static final int View_verticalScrollbarPosition = 60;
		public static final int View_visibility = 13;
		public static final int news_pullToRefresh_adapterViewBackground = 0;
		public static final int news_pullToRefresh_headerBackground = 1;
		public static final int news_pullToRefresh_headerTextColor = 2;
		public static final int news_pullToRefresh_mode = 3;
    }
}

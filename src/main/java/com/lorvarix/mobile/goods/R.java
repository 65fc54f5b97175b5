package com.lorvarix.mobile.goods;

public final class R {

	public final static class xml {
		public static final int file_provider = 0x7f050000;
	}
	
	public final static class style {
		public static final int AppBaseTheme = 0x7f0b0000;
		public static final int AppTheme = 0x7f0b0001;
		public static final int AutoCompleteStyle = 0x7f0b0002;
	}
	
	public final static class string {
		public static final int action_settings = 0x7f0a0000;
		public static final int app_name = 0x7f0a0001;
		public static final int hello_world = 0x7f0a0002;
		public static final int not_updated_yet = 0x7f0a0003;
		public static final int pull_to_refresh = 0x7f0a0004;
		public static final int refreshing = 0x7f0a0005;
		public static final int release_to_refresh = 0x7f0a0006;
		public static final int time_error = 0x7f0a0007;
		public static final int updated_at = 0x7f0a0008;
		public static final int updated_just_now = 0x7f0a0009;
	}
	
	public final static class raw {
		public static final int keystore = 0x7f060000;
		public static final int manyi_goods_place = 0x7f060001;
	}
	
	public final static class layout {
		public static final int city_select = 0x7f030000;
		public static final int detail = 0x7f030001;
		public static final int empty_data = 0x7f030002;
		public static final int goods_head = 0x7f030003;
		public static final int goods_item = 0x7f030004;
		public static final int goods_main = 0x7f030005;
		public static final int goods_setting = 0x7f030006;
		public static final int grid_item = 0x7f030007;
		public static final int home = 0x7f030008;
		public static final int layout_filter = 0x7f030009;
		public static final int my_webview = 0x7f03000a;
		public static final int progressbar = 0x7f03000b;
		public static final int pull_to_refresh = 0x7f03000c;
		public static final int pushrefreshhead = 0x7f03000d;
		public static final int single_text = 0x7f03000e;
	}
	
	public final static class id {
		public static final int arrow = 0x7f090039;
		public static final int autoCompleteTextView1 = 0x7f090026;
		public static final int btnCancle = 0x7f090037;
		public static final int btnSubmit = 0x7f090027;
		public static final int buttonBack = 0x7f090031;
		public static final int buttonctq = 0x7f09002b;
		public static final int buttonhy = 0x7f090029;
		public static final int buttonjf = 0x7f09002a;
		public static final int buttonjyz = 0x7f09002e;
		public static final int buttonlk = 0x7f09002d;
		public static final int buttonwz = 0x7f09002c;
		public static final int description = 0x7f09003b;
		public static final int gridViewData = 0x7f090032;
		public static final int head_arrowImageView = 0x7f09003e;
		public static final int head_contentLayout = 0x7f09003d;
		public static final int head_tipsTextView = 0x7f09003f;
		public static final int image_ico = 0x7f090040;
		public static final int imageQH = 0x7f09001f;
		public static final int imageSplit = 0x7f090013;
		public static final int layoutEmpty = 0x7f09001d;
		public static final int layoutFilter = 0x7f09001c;
		public static final int layoutFilterHead = 0x7f09002f;
		public static final int layoutGoods = 0x7f09001a;
		public static final int layoutHead = 0x7f09001e;
		public static final int layoutPerson = 0x7f090017;
		public static final int layoutPosition = 0x7f090012;
		public static final int layoutSelect = 0x7f090022;
		public static final int layoutSelectBack = 0x7f090021;
		public static final int layout_head = 0x7f090002;
		public static final int left_btn = 0x7f09000f;
		public static final int line = 0x7f090016;
		public static final int listView1 = 0x7f090003;
		public static final int myListView1 = 0x7f09001b;
		public static final int myWebView = 0x7f090033;
		public static final int progress = 0x7f090035;
		public static final int progress_bar = 0x7f09003a;
		public static final int progress_content = 0x7f090036;
		public static final int progress_layout = 0x7f090034;
		public static final int pull_to_refresh_head = 0x7f090038;
		public static final int radioGroup = 0x7f090023;
		public static final int radioServer1 = 0x7f090024;
		public static final int radioServer2 = 0x7f090025;
		public static final int right_btn = 0x7f090011;
		public static final int tag_first = 0x7f090000;
		public static final int tag_second = 0x7f090001;
		public static final int title = 0x7f090010;
		public static final int txtCarLength = 0x7f090020;
		public static final int txtCarType = 0x7f09000a;
		public static final int txtCity = 0x7f090030;
		public static final int txtContent = 0x7f090028;
		public static final int txtDataSource = 0x7f090019;
		public static final int txtDemand = 0x7f090015;
		public static final int txtDescription = 0x7f09000d;
		public static final int txtEnd = 0x7f090009;
		public static final int txtEndTime = 0x7f09000c;
		public static final int txtLink = 0x7f09000e;
		public static final int txtMobile = 0x7f090007;
		public static final int txtName = 0x7f090006;
		public static final int txtPlate = 0x7f090018;
		public static final int txtStart = 0x7f090008;
		public static final int txtStartTime = 0x7f09000b;
		public static final int txtTime = 0x7f090014;
		public static final int txt_1 = 0x7f090005;
		public static final int txt_2 = 0x7f090004;
		public static final int updated_at = 0x7f09003c;
	}
	
	public final static class drawable {
		public static final int arrow = 0x7f020000;
		public static final int back_circle1 = 0x7f020001;
		public static final int back_circle2 = 0x7f020002;
		public static final int back_circle3 = 0x7f020003;
		public static final int back_circle4 = 0x7f020004;
		public static final int back_circle5 = 0x7f020005;
		public static final int back_circle6 = 0x7f020006;
		public static final int back_wenzi_down = 0x7f020007;
		public static final int back_wenzi_up = 0x7f020008;
		public static final int button_login = 0x7f020009;
		public static final int button_yuanjiao = 0x7f02000a;
		public static final int button_yuanjiao_huise = 0x7f02000b;
		public static final int button_yuanjiao_press = 0x7f02000c;
		public static final int dj_huoyun_xiala = 0x7f02000d;
		public static final int dj_huoyun_xialax = 0x7f02000e;
		public static final int dj_qieh = 0x7f02000f;
		public static final int goods_back_wenzi = 0x7f020010;
		public static final int goods_back_yuanjiao_progress = 0x7f020011;
		public static final int goods_button_yuanjiao_huise = 0x7f020012;
		public static final int goods_cust_progress_ico = 0x7f020013;
		public static final int goods_grid_item_select = 0x7f020014;
		public static final int goods_layout_border_bg = 0x7f020015;
		public static final int goods_layout_border_bg_dialog = 0x7f020016;
		public static final int goods_list_item_back = 0x7f020017;
		public static final int goods_list_item_back_off = 0x7f020018;
		public static final int goods_list_item_back_on = 0x7f020019;
		public static final int goods_list_item_bg = 0x7f02001a;
		public static final int goods_select_text = 0x7f02001b;
		public static final int goods_text_bg = 0x7f02001c;
		public static final int goods_toast_bg = 0x7f02001d;
		public static final int gouhao = 0x7f02001e;
		public static final int ic_launcher = 0x7f02001f;
		public static final int jiantou_bottom = 0x7f020020;
		public static final int jiantou_right = 0x7f020021;
		public static final int logo = 0x7f020022;
		public static final int people_0 = 0x7f020023;
		public static final int people_1 = 0x7f020024;
		public static final int people_2 = 0x7f020025;
		public static final int people_3 = 0x7f020026;
		public static final int progress_ico = 0x7f020027;
		public static final int progress_list = 0x7f020028;
		public static final int search_bar_icon_normal = 0x7f020029;
		public static final int splash = 0x7f02002a;
	}
	
	public final static class dimen {
		public static final int activity_horizontal_margin = 0x7f080000;
		public static final int activity_vertical_margin = 0x7f080001;
		public static final int fontsize150px = 0x7f080002;
		public static final int fontsize24px = 0x7f080003;
		public static final int fontsize26px = 0x7f080004;
		public static final int fontsize28px = 0x7f080005;
		public static final int fontsize30px = 0x7f080006;
		public static final int fontsize32px = 0x7f080007;
		public static final int fontsize34px = 0x7f080008;
		public static final int fontsize36px = 0x7f080009;
		public static final int fontsize38px = 0x7f08000a;
		public static final int fontsize40px = 0x7f08000b;
		public static final int fontsize42px = 0x7f08000c;
		public static final int fontsize44px = 0x7f08000d;
		public static final int fontsize46px = 0x7f08000e;
		public static final int fontsize48px = 0x7f08000f;
		public static final int fontsize50px = 0x7f080010;
		public static final int fontsize52px = 0x7f080011;
		public static final int fontsize80px = 0x7f080012;
		public static final int index_bar_view_margin = 0x7f080013;
		public static final int index_bar_view_text_size = 0x7f080014;
		public static final int index_bar_view_width = 0x7f080015;
	}
	
	public final static class color {
		public static final int backgrand = 0x7f070000;
		public static final int black = 0x7f070001;
		public static final int my_color_1 = 0x7f070002;
		public static final int my_color_10 = 0x7f070003;
		public static final int my_color_11 = 0x7f070004;
		public static final int my_color_12 = 0x7f070005;
		public static final int my_color_13 = 0x7f070006;
		public static final int my_color_14 = 0x7f070007;
		public static final int my_color_15 = 0x7f070008;
		public static final int my_color_2 = 0x7f070009;
		public static final int my_color_3 = 0x7f07000a;
		public static final int my_color_4 = 0x7f07000b;
		public static final int my_color_5 = 0x7f07000c;
		public static final int my_color_6 = 0x7f07000d;
		public static final int my_color_7 = 0x7f07000e;
		public static final int my_color_8 = 0x7f07000f;
		public static final int my_color_9 = 0x7f070010;
		public static final int my_color_amout = 0x7f070011;
		public static final int my_color_etcno = 0x7f070012;
		public static final int my_color_home_description = 0x7f070013;
		public static final int my_color_home_title = 0x7f070014;
		public static final int my_color_line = 0x7f070015;
		public static final int my_color_white = 0x7f070016;
		public static final int red = 0x7f070017;
		public static final int transparent = 0x7f070018;
		public static final int white = 0x7f070019;
	}

	public final static class attr {
	}
	
	public final static class anim {
		public static final int alpha_in = 0x7f040000;
		public static final int alpha_out = 0x7f040001;
		public static final int left_in = 0x7f040002;
		public static final int left_out = 0x7f040003;
		public static final int new_dync_in_from_right = 0x7f040004;
		public static final int pop_enter = 0x7f040005;
		public static final int pop_exit = 0x7f040006;
		public static final int progressbar_alpha_animation_out = 0x7f040007;
		public static final int push_bottom_in = 0x7f040008;
		public static final int push_bottom_in2 = 0x7f040009;
		public static final int push_bottom_out = 0x7f04000a;
		public static final int push_top_in = 0x7f04000b;
		public static final int push_top_out = 0x7f04000c;
		public static final int slide_in_left = 0x7f04000d;
		public static final int slide_in_right = 0x7f04000e;
		public static final int slide_out_left = 0x7f04000f;
		public static final int slide_out_right = 0x7f040010;
	}
}

package com.obmemex.mobile.sip02;

public final class R {
    public static final class string {
        public static final int remove_all_message_alert_message=0x7f11027c;
        public static final int request_permission=0x7f11027d;
        public static final int resend_sms=0x7f11027e;
        public static final int retrive_facebook_xml_error=0x7f11027f;
        public static final int retrive_sms_xml_error=0x7f110280;
        public static final int retry=0x7f110281;
        public static final int route_bluetooth=0x7f110282;
        public static final int route_receiver=0x7f110283;
        public static final int route_speaker=0x7f110284;
        public static final int running=0x7f110285;
        public static final int same_month_md1_md2=0x7f110286;
        public static final int same_month_md1_time1_md2_time2=0x7f110287;
        public static final int same_month_mdy1_mdy2=0x7f110288;
        public static final int same_month_mdy1_time1_mdy2_time2=0x7f110289;
        public static final int same_month_wday1_md1_time1_wday2_md2_time2=0x7f11028a;
        public static final int same_month_wday1_md1_wday2_md2=0x7f11028b;
        public static final int same_month_wday1_mdy1_time1_wday2_mdy2_time2=0x7f11028c;
        public static final int same_month_wday1_mdy1_wday2_mdy2=0x7f11028d;
        public static final int same_year_md1_md2=0x7f11028e;
        public static final int same_year_md1_time1_md2_time2=0x7f11028f;
        public static final int same_year_mdy1_mdy2=0x7f110290;
        public static final int same_year_mdy1_time1_mdy2_time2=0x7f110291;
        public static final int same_year_wday1_md1_time1_wday2_md2_time2=0x7f110292;
        public static final int same_year_wday1_md1_wday2_md2=0x7f110293;
        public static final int same_year_wday1_mdy1_time1_wday2_mdy2_time2=0x7f110294;
        public static final int same_year_wday1_mdy1_wday2_mdy2=0x7f110295;
        public static final int save_password=0x7f110296;
        public static final int select_browser=0x7f110298;
        public static final int select_your_brand=0x7f110299;
        public static final int send_sms=0x7f11029a;
        public static final int server_error=0x7f11029b;
        public static final int slide_to_answer_hint=0x7f11029c;
        public static final int slide_to_decline_hint=0x7f11029d;
        public static final int sms_confirm_dialog_cancel=0x7f11029e;
        public static final int sms_confirm_dialog_message=0x7f11029f;
        public static final int sms_confirm_dialog_ok=0x7f1102a0;
        public static final int sms_confirm_dialog_remark=0x7f1102a1;
        public static final int sms_consume_title=0x7f1102a2;
        public static final int sms_invite_error=0x7f1102a3;
        public static final int sms_invite_success=0x7f1102a4;
        public static final int sms_not_native_num_dialog_message=0x7f1102a5;
        public static final int sms_notice_nocontacts=0x7f1102a6;
        public static final int sms_select_contact_dialog_cancel=0x7f1102a7;
        public static final int sms_select_contact_dialog_title=0x7f1102a8;
        public static final int splash_screen_loading=0x7f1102a9;
        public static final int str_continue=0x7f1102ab;
        public static final int submit=0x7f1102ac;
        public static final int system_current_language=0x7f1102ae;
        public static final int tab_contact=0x7f1102af;
        public static final int terms_n_conditions=0x7f1102b0;
        public static final int terms_n_conditions_title=0x7f1102b1;
        public static final int time1_time2=0x7f1102b2;
        public static final int time_date=0x7f1102b3;
        public static final int time_wday=0x7f1102b4;
        public static final int time_wday_date=0x7f1102b5;
        public static final int tips_enter_otp=0x7f1102b6;
        public static final int tips_sms_length=0x7f1102b7;
        public static final int title_activity_new_sms=0x7f1102b8;
        public static final int toast_video_remote_cancel=0x7f1102b9;
        public static final int today=0x7f1102ba;
        public static final int token_reg_failed_title=0x7f1102bb;
        public static final int toll_free_dialog_message=0x7f1102bc;
        public static final int toll_free_dialog_ok_button=0x7f1102bd;
        public static final int tomorrow=0x7f1102be;
        public static final int turn_off=0x7f1102bf;
        public static final int turn_off_description=0x7f1102c0;
        public static final int turn_off_title=0x7f1102c1;
        public static final int turn_on=0x7f1102c2;
        public static final int turn_on_description=0x7f1102c3;
        public static final int turn_on_in_romaing_description=0x7f1102c4;
        public static final int turn_on_in_romaing_title=0x7f1102c5;
        public static final int turn_on_title=0x7f1102c6;
        public static final int twelve_hour_time_format=0x7f1102c7;
        public static final int twenty_four_hour_time_format=0x7f1102c8;
        public static final int unknown=0x7f1102c9;
        public static final int update=0x7f1102ca;
        public static final int verification=0x7f1102cd;
        public static final int verification_code=0x7f1102ce;
        public static final int view_contacts_alphabet=0x7f1102cf;
        public static final int voice_mail=0x7f1102d0;
        public static final int voip_link_failed=0x7f1102d1;
        public static final int warning_already_incall=0x7f1102d2;
        public static final int warning_wrong_destination_address=0x7f1102d3;
        public static final int wday1_date1_time1_wday2_date2_time2=0x7f1102d4;
        public static final int wday1_date1_wday2_date2=0x7f1102d5;
        public static final int wday_date=0x7f1102d6;
        public static final int wrong_domain=0x7f1102d7;
        public static final int wrong_passwd=0x7f1102d8;
        public static final int wrong_settings=0x7f1102d9;
        public static final int wrong_username=0x7f1102da;
        public static final int yes=0x7f1102db;
        public static final int yesterday=0x7f1102dc;

        private string() {
        }
    }

    public static final class style {
        public static final int AB_Overflow=0x7f120000;
        public static final int ActionBarTabStyle_Customactionbar=0x7f120001;
        public static final int ActionButtonStyle=0x7f120002;
        public static final int AppTheme=0x7f120008;
        public static final int AppTheme_Contact=0x7f12000a;
        public static final int AppTheme_Profile=0x7f12000b;
        public static final int CallButton=0x7f1200aa;
        public static final int CallToggleAudioButton=0x7f1200ab;
        public static final int CallToggleKeypadButton=0x7f1200ac;
        public static final int CallToggleMergeAddButton=0x7f1200ad;
        public static final int CallToggleMuteButton=0x7f1200ae;
        public static final int CallToggleRoutesButton=0x7f1200af;
        public static final int CallToggleVideoButton=0x7f1200b0;
        public static final int CustomDialog=0x7f1200b4;
        public static final int CustomDialogTextView=0x7f1200b5;
        public static final int CustomProgressDialog=0x7f1200b6;
        public static final int InCallKeypadButtonStyle=0x7f1200b7;
        public static final int KKItemBar=0x7f1200b8;
        public static final int KKItemText=0x7f1200b9;
        public static final int KKItemTextBar=0x7f1200ba;
        public static final int KKSubItemText=0x7f1200bb;
        public static final int KKSubItemTextBar=0x7f1200bc;
        public static final int KKnewItemText=0x7f1200bd;
        public static final int KKnewItemTextTitle=0x7f1200be;
        public static final int MyDialog=0x7f1200cd;
        public static final int PopupTitleSeperator=0x7f1200d8;
        public static final int TextAppearance_SlidingTabActive=0x7f120146;
        public static final int TextAppearance_SlidingTabNormal=0x7f120147;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen=0x7f12015c;
        public static final int VideoCallButtonStyle=0x7f120167;
        public static final int spinning_actionbar=0x7f1201bc;
        public static final int text_flag=0x7f1201bd;
        public static final int thin_ab_contact_style=0x7f1201be;
        public static final int thin_ab_profile_style=0x7f1201bf;
        public static final int thin_ab_style=0x7f1201c0;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircularImageView_borderWidth=0;
        public static final int CompoundButton_android_button=0;
        public static final int CompoundButton_buttonCompat=1;
        public static final int CompoundButton_buttonTint=2;
        public static final int CompoundButton_buttonTintMode=3;
        public static final int EditTextViewWithNumberCount_countSize=0;
        public static final int EditTextViewWithNumberCount_singleline=1;
        public static final int Emojicon_emojiconSize=0;
        public static final int FilledWidthRoundCorneredImageView_cornerRadius=0;
        public static final int FilledWidthRoundCorneredImageView_filled=1;
        public static final int MaxHeightScrollView_maxHeight=0;
        public static final int RelativeButtonLayout_parentDominant=0;
        public static final int SlidingDrawerEx_allowSingleTap=0;
        public static final int SlidingDrawerEx_animateOnClick=1;
        public static final int SlidingDrawerEx_bottomOffset=2;
        public static final int SlidingDrawerEx_handle=3;
        public static final int SlidingDrawerEx_orientation=4;
        public static final int SlidingDrawerEx_reverse=5;
        public static final int SlidingDrawerEx_topOffset=6;
        public static final int TypefacedTextView_typeface=0;
        public static final int[] CircularImageView = new int[] {
                0x7f040042
        };
        public static final int[] CompoundButton = new int[] {
                0x01010107,
                0x7f04004a,
                0x7f040050,
                0x7f040051
        };
        public static final int[] EditTextViewWithNumberCount = new int[] {
                0x7f04008c,
                0x7f04017c
        };
        public static final int[] Emojicon = new int[] {
                0x7f0400b1
        };
        public static final int[] FilledWidthRoundCorneredImageView = new int[] {
                0x7f04008b,
                0x7f0400bd
        };
        public static final int[] MaxHeightScrollView = new int[] {
                0x7f040132
        };
        public static final int[] RelativeButtonLayout = new int[] {
                0x7f040149
        };
        public static final int[] SlidingDrawerEx = new int[] {
                0x7f04002c,
                0x7f040031,
                0x7f040044,
                0x7f0400d0,
                0x7f040140,
                0x7f040166,
                0x7f0401c1
        };
        public static final int[] TypefacedTextView = new int[] {
                0x7f0401c6
        };

        private styleable() {
        }
    }
}

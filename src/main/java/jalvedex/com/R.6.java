package jalvedex.com;

public final class R {

	public static final class style {

		public static final int AppBaseTheme=0x7f0b0035;

		public static final int AppTheme=0x7f0b0000;

		public static final int ChattingUIContent=0x7f0b002e;

		public static final int ChattingUIFMessageText=0x7f0b002a;

		public static final int ChattingUIMailSenderText=0x7f0b002c;

		public static final int ChattingUISenderText=0x7f0b002d;

		public static final int ChattingUISplit=0x7f0b0028;

		public static final int ChattingUISystem=0x7f0b0031;

		public static final int ChattingUIText=0x7f0b0029;

		public static final int ChattingUIThumbnail=0x7f0b002f;

		public static final int ChattingUIVoiceLength=0x7f0b002b;

		public static final int ChattingUIWordCount=0x7f0b0030;

		public static final int ChoicePreferenceButton=0x7f0b001d;

		public static final int CommonDialog=0x7f0b0001;

		public static final int DataSheetAnimation=0x7f0b0033;

		public static final int HyperText=0x7f0b0032;

		public static final int MMBlock=0x7f0b0008;

		public static final int MMBody=0x7f0b0006;

		public static final int MMBriefText=0x7f0b0015;

		public static final int MMButton=0x7f0b0010;

		public static final int MMCheckBox=0x7f0b0011;

		public static final int MMDivider=0x7f0b0019;

		public static final int MMEditText=0x7f0b000b;

		public static final int MMFontEmptyMsgLarge=0x7f0b0025;

		public static final int MMFontPreferenceLarge=0x7f0b0022;

		public static final int MMFontPreferenceProfile=0x7f0b0021;

		public static final int MMFontPreferenceSmall=0x7f0b0023;

		public static final int MMFontPreferenceSummary=0x7f0b0024;

		public static final int MMFontTimeInList=0x7f0b0020;

		public static final int MMFontTipInList=0x7f0b001f;

		public static final int MMFontTitleInList=0x7f0b001e;

		public static final int MMFooter=0x7f0b0005;

		public static final int MMFriendListItem=0x7f0b001b;

		public static final int MMLabel=0x7f0b0016;

		public static final int MMLabelSplit=0x7f0b000a;

		public static final int MMLine=0x7f0b000c;

		public static final int MMLineActionButton=0x7f0b0014;

		public static final int MMLineButton=0x7f0b0012;

		public static final int MMLineEditPass=0x7f0b000f;

		public static final int MMLineEditText=0x7f0b000d;

		public static final int MMLineLabel=0x7f0b0017;

		public static final int MMListCatalog=0x7f0b001c;

		public static final int MMListItem=0x7f0b001a;

		public static final int MMListView=0x7f0b004a;

		public static final int MMLogin=0x7f0b0018;

		public static final int MMMultiLineEditText=0x7f0b000e;

		public static final int MMPreference=0x7f0b0040;

		public static final int MMPreferenceScreen=0x7f0b0041;

		public static final int MMPreferenceTextLarge=0x7f0b0026;

		public static final int MMPreferenceTextSmall=0x7f0b0027;

		public static final int MMPreference_Catagory=0x7f0b0044;

		public static final int MMPreference_CheckBoxPreference=0x7f0b0045;

		public static final int MMPreference_Child=0x7f0b0042;

		public static final int MMPreference_DialogPreference=0x7f0b0048;

		public static final int MMPreference_DialogPreference_EditTextPreference=0x7f0b0049;

		public static final int MMPreference_DialogPreference_YesNoPreference=0x7f0b0047;

		public static final int MMPreference_Information=0x7f0b0043;

		public static final int MMPreference_RingtonePreference=0x7f0b0046;

		public static final int MMScroll=0x7f0b0007;

		public static final int MMSplit=0x7f0b0009;

		public static final int MMTheme_Basic=0x7f0b004b;

		public static final int MMTheme_DataSheet=0x7f0b004f;

		public static final int MMTheme_Launcher=0x7f0b004e;

		public static final int MMTheme_Preference=0x7f0b004c;

		public static final int MMTheme_Search=0x7f0b004d;

		public static final int MMTitle=0x7f0b0003;

		public static final int MMTitleButton=0x7f0b0004;

		public static final int MMToolbarButton=0x7f0b0013;

		public static final int NavPage=0x7f0b0002;

		public static final int PopupAnimation1=0x7f0b003e;

		public static final int StartAppTheme=0x7f0b0039;

		public static final int TabMenuText=0x7f0b0036;

		public static final int TitleText=0x7f0b0034;

		public static final int blend_theme_dialog=0x7f0b003f;

		public static final int line=0x7f0b003d;

		public static final int linestyle=0x7f0b003c;

		public static final int myRatingBarStyle=0x7f0b003a;

		public static final int myRatingBarStyle1=0x7f0b003b;

		public static final int noBgFullScreen=0x7f0b0050;

		public static final int pop_text=0x7f0b0038;

		public static final int pop_text_ordinary=0x7f0b0037;

	}

	public static final class styleable {

		public static final int[] CircularImage={
			0x7f010002, 0x7f010003
		};
		public static final int CircularImage_border_width = 0;
		public static final int CircularImage_border_color = 1;
		
	    public static final int[] RoundImageView={
	    	0x7f010000,0x7f010001
	    };
	    
	    public static final int RoundImageView_borderRadius=0; //边框角度
	    public static final int RoundImageView_type=1;			//图片形状
	    
	    
	    public static final int[] RoundAngleImageView={
	    	0x7f010004,0x7f010005
	    };
	    
	    public static final int RoundAngleImageView_roundWidth=0;
	    public static final int RoundAngleImageView_roundHeight=1;
	    
	}

}

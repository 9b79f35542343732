package org.solvera.afp.afpbytopic;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050003;
        public static final int blue=0x7f050005;
        public static final int dkblue=0x7f05000a;
        public static final int dkgray=0x7f05000d;
        public static final int gray=0x7f050009;
        public static final int grayblue=0x7f05000e;
        public static final int green=0x7f050000;
        public static final int ltblue=0x7f050006;
        public static final int ltgray=0x7f05000c;
        public static final int ltgreen=0x7f050008;
        public static final int mdblue=0x7f050007;
        public static final int mddkblue=0x7f05000b;
        public static final int orange=0x7f050001;
        public static final int tan=0x7f050004;
        public static final int white=0x7f050002;
    }
    public static final class drawable {
        public static final int afp_by_topic_splash=0x7f020000;
        public static final int afp_by_topic_splash_web=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int arrow_selector=0x7f020003;
        public static final int arrow_selector2=0x7f020004;
        public static final int arrow_shape=0x7f020005;
        public static final int arrowblue=0x7f020006;
        public static final int arrowblue2=0x7f020007;
        public static final int arrowblue3=0x7f020008;
        public static final int arrowblue4=0x7f020009;
        public static final int arrowdkblue=0x7f02000a;
        public static final int arrowdkgray=0x7f02000b;
        public static final int arrowgray=0x7f02000c;
        public static final int arrowrdkblue=0x7f02000d;
        public static final int arrowrightblue=0x7f02000e;
        public static final int arrowrightgray=0x7f02000f;
        public static final int arrowrightwhite=0x7f020010;
        public static final int arrowwhite=0x7f020011;
        public static final int asthma=0x7f020012;
        public static final int banner_ad_320=0x7f020013;
        public static final int banner_ad_468=0x7f020014;
        public static final int bg_selector=0x7f020015;
        public static final int bg_selector2=0x7f020016;
        public static final int bg_selector3=0x7f020017;
        public static final int button=0x7f020018;
        public static final int color_selector=0x7f020019;
        public static final int color_selector2=0x7f02001a;
        public static final int fpm=0x7f02001b;
        public static final int fpm_ails_practice=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int in_favorites=0x7f02001e;
        public static final int listbg=0x7f02001f;
        public static final int lock=0x7f020020;
        public static final int lock_afp=0x7f020021;
        public static final int lock_selector=0x7f020022;
        public static final int photo_quiz=0x7f020023;
        public static final int pic1=0x7f020024;
        public static final int splash_ad=0x7f020025;
        public static final int titlebg=0x7f020026;
        public static final int web=0x7f020027;
        public static final int web_afp=0x7f020028;
        public static final int web_selector=0x7f020029;
    }
    public static final class id {
        public static final int bookmark=0x7f09001a;
        public static final int cancel=0x7f090006;
        public static final int documentRow_titleText=0x7f090009;
        public static final int documentViewLinearLayout=0x7f090007;
        public static final int documentWebView=0x7f090008;
        public static final int favorites=0x7f090014;
        public static final int favoritesViewLinearLayout=0x7f09000a;
        public static final int footer_1=0x7f090010;
        public static final int footer_layout=0x7f09000f;
        public static final int gradient=0x7f090015;
        public static final int headerLabel=0x7f090000;
        public static final int help=0x7f090018;
        public static final int helpLayout=0x7f09000d;
        public static final int helpWebView=0x7f09000e;
        public static final int home=0x7f090016;
        public static final int imageButton1=0x7f09000c;
        public static final int inputSearch=0x7f09000b;
        public static final int layout_root=0x7f090012;
        public static final int list_header_title=0x7f090011;
        public static final int ok=0x7f090005;
        public static final int passwordEditText=0x7f090004;
        public static final int passwordLabel=0x7f090003;
        public static final int preferences=0x7f090017;
        public static final int quit=0x7f090019;
        public static final int share=0x7f09001b;
        public static final int topics=0x7f090013;
        public static final int usernameEditText=0x7f090002;
        public static final int usernameLabel=0x7f090001;
    }
    public static final class layout {
        public static final int credentials_dialog=0x7f030000;
        public static final int document=0x7f030001;
        public static final int document_row=0x7f030002;
        public static final int favorites=0x7f030003;
        public static final int help=0x7f030004;
        public static final int list_footer=0x7f030005;
        public static final int list_header=0x7f030006;
        public static final int list_item=0x7f030007;
        public static final int loading_dialog=0x7f030008;
        public static final int topiclist=0x7f030009;
    }
    public static final class menu {
        public static final int application_menu=0x7f080000;
        public static final int browser_menu=0x7f080001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int credentialsHeader=0x7f060002;
        public static final int hello=0x7f060000;
        public static final int invalidCredentialsMessage=0x7f060007;
        public static final int passwordPreferenceKey=0x7f060006;
        public static final int preferencesName=0x7f060004;
        public static final int preferencesUpdated=0x7f060003;
        public static final int usernamePreferenceKey=0x7f060005;
    }
    public static final class style {
        public static final int CustomWindowTitleBackground=0x7f070003;
        public static final int afpTheme=0x7f070001;
        public static final int afpTheme2=0x7f070002;
        public static final int listSeparatorTextViewStyle=0x7f070000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}

package dy.android.at.devilsyn;

public final class R {
    public static final class anim {
        public static final int translatein=0x7f040000;
        public static final int translateout=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int background1=0x7f020001;
        public static final int background2=0x7f020002;
        public static final int backgroundmain=0x7f020003;
        public static final int continuelastgamecn=0x7f020004;
        public static final int continuelastgamecn_in=0x7f020005;
        public static final int continuelastgamecn_prs=0x7f020006;
        public static final int continuelastgamecn_style=0x7f020007;
        public static final int continuelastgameen=0x7f020008;
        public static final int continuelastgameen_in=0x7f020009;
        public static final int continuelastgameen_prs=0x7f02000a;
        public static final int continuelastgameen_style=0x7f02000b;
        public static final int currentstorage=0x7f02000c;
        public static final int exitcn=0x7f02000d;
        public static final int exiten=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int items=0x7f020011;
        public static final int level0type1=0x7f020012;
        public static final int level0type2=0x7f020013;
        public static final int level1type1=0x7f020014;
        public static final int level1type2=0x7f020015;
        public static final int level1type31=0x7f020016;
        public static final int level1type32=0x7f020017;
        public static final int level1type33=0x7f020018;
        public static final int level1type34=0x7f020019;
        public static final int level1type35=0x7f02001a;
        public static final int level1type36=0x7f02001b;
        public static final int level1type37=0x7f02001c;
        public static final int level1type38=0x7f02001d;
        public static final int level1type39=0x7f02001e;
        public static final int level1type4=0x7f02001f;
        public static final int level1type40=0x7f020020;
        public static final int level1type41=0x7f020021;
        public static final int level1type42=0x7f020022;
        public static final int level1type43=0x7f020023;
        public static final int level1type44=0x7f020024;
        public static final int level1type45=0x7f020025;
        public static final int level1type46=0x7f020026;
        public static final int level2type1=0x7f020027;
        public static final int level2type2=0x7f020028;
        public static final int level2type3=0x7f020029;
        public static final int level2type30=0x7f02002a;
        public static final int level2type4=0x7f02002b;
        public static final int level3type1=0x7f02002c;
        public static final int level3type3=0x7f02002d;
        public static final int level3type4=0x7f02002e;
        public static final int level4type1=0x7f02002f;
        public static final int level4type3=0x7f020030;
        public static final int level5type1=0x7f020031;
        public static final int level6type1=0x7f020032;
        public static final int level7type1=0x7f020033;
        public static final int level8type1=0x7f020034;
        public static final int level9type1=0x7f020035;
        public static final int logo=0x7f020036;
        public static final int moregamescn=0x7f020037;
        public static final int moregamesen=0x7f020038;
        public static final int nextcn=0x7f020039;
        public static final int nexten=0x7f02003a;
        public static final int nocn=0x7f02003b;
        public static final int noen=0x7f02003c;
        public static final int pausecn=0x7f02003d;
        public static final int pauseen=0x7f02003e;
        public static final int score=0x7f02003f;
        public static final int scoreen=0x7f020040;
        public static final int sign=0x7f020041;
        public static final int square=0x7f020042;
        public static final int startnewgamecn=0x7f020043;
        public static final int startnewgamecn_prs=0x7f020044;
        public static final int startnewgamecn_style=0x7f020045;
        public static final int startnewgameen=0x7f020046;
        public static final int startnewgameen_prs=0x7f020047;
        public static final int startnewgameen_style=0x7f020048;
        public static final int storagecn=0x7f020049;
        public static final int storageen=0x7f02004a;
        public static final int surecn=0x7f02004b;
        public static final int sureen=0x7f02004c;
        public static final int title=0x7f02004d;
        public static final int topscorescn=0x7f02004e;
        public static final int topscorescn_prs=0x7f02004f;
        public static final int topscorescn_style=0x7f020050;
        public static final int topscoresen=0x7f020051;
        public static final int topscoresen_prs=0x7f020052;
        public static final int topscoresen_style=0x7f020053;
        public static final int tutorialcn=0x7f020054;
        public static final int tutorialcn_prs=0x7f020055;
        public static final int tutorialcn_style=0x7f020056;
        public static final int tutorialen=0x7f020057;
        public static final int tutorialen_prs=0x7f020058;
        public static final int tutorialen_style=0x7f020059;
        public static final int volumeoff=0x7f02005a;
        public static final int volumeoff_prs=0x7f02005b;
        public static final int volumeoff_style=0x7f02005c;
        public static final int volumeon=0x7f02005d;
        public static final int volumeon_prs=0x7f02005e;
        public static final int volumeon_style=0x7f02005f;
        public static final int yescn=0x7f020060;
        public static final int yesen=0x7f020061;
    }
    public static final class id {
        public static final int Canvas1=0x7f070008;
        public static final int LinearLayout1=0x7f07000a;
        public static final int ScrollView01=0x7f070012;
        public static final int button1=0x7f07000d;
        public static final int button2=0x7f07000e;
        public static final int button3=0x7f07000f;
        public static final int button4=0x7f070016;
        public static final int button5=0x7f070017;
        public static final int button6=0x7f070010;
        public static final int button7=0x7f07000c;
        public static final int editText1=0x7f07001c;
        public static final int image1=0x7f070001;
        public static final int image2=0x7f070003;
        public static final int image3=0x7f070005;
        public static final int image4=0x7f070007;
        public static final int imageView2=0x7f070015;
        public static final int listView1=0x7f070011;
        public static final int logo=0x7f070019;
        public static final int logo_layout=0x7f070018;
        public static final int more_game_btn=0x7f070009;
        public static final int relativeLayout1=0x7f070014;
        public static final int text1=0x7f070002;
        public static final int text2=0x7f070004;
        public static final int text3=0x7f070006;
        public static final int textView2=0x7f07001a;
        public static final int textView3=0x7f07001b;
        public static final int title=0x7f07000b;
        public static final int toast_layout_root=0x7f070000;
        public static final int tutorial=0x7f070013;
    }
    public static final class layout {
        public static final int layout_toast=0x7f030000;
        public static final int main=0x7f030001;
        public static final int menu=0x7f030002;
        public static final int scores=0x7f030003;
    }
    public static final class raw {
        public static final int background=0x7f050000;
        public static final int delete=0x7f050001;
        public static final int join=0x7f050002;
        public static final int music=0x7f050003;
        public static final int open=0x7f050004;
        public static final int put=0x7f050005;
        public static final int storm=0x7f050006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int score=0x7f060001;
        public static final int no_more=0x7f060002;
        public static final int trap_them=0x7f060003;
        public static final int insert_name=0x7f060004;
        public static final int no_score=0x7f060005;
        public static final int ok=0x7f060006;
        public static final int desc=0x7f060007;
    }
}

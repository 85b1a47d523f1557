package com.privirix.coolswitch;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aboutline=0x7f020000;
        public static final int bkgmessage=0x7f020001;
        public static final int btn0off=0x7f020002;
        public static final int btn0on=0x7f020003;
        public static final int btn0onoff=0x7f020004;
        public static final int btn1off=0x7f020005;
        public static final int btn1on=0x7f020006;
        public static final int btn1onoff=0x7f020007;
        public static final int btn2off=0x7f020008;
        public static final int btn2on=0x7f020009;
        public static final int btn2onoff=0x7f02000a;
        public static final int fondoabout=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int logonine=0x7f02000d;
    }
    public static final class id {
        public static final int ImageView01=0x7f080020;
        public static final int ImageView02=0x7f080021;
        public static final int ImageView03=0x7f080025;
        public static final int ImageView04=0x7f080024;
        public static final int ImageView05=0x7f080026;
        public static final int ImageView06=0x7f08002a;
        public static final int ImageView07=0x7f080029;
        public static final int ImageView08=0x7f08002b;
        public static final int adZone=0x7f08000d;
        public static final int adZoneTurnOff=0x7f08000f;
        public static final int adZoneTurnOn=0x7f080015;
        public static final int adZoneWarningMessage=0x7f08001a;
        public static final int balanceSpace=0x7f080013;
        public static final int btnAcceptStyleIcon=0x7f08002c;
        public static final int flContent=0x7f080008;
        public static final int flWidget=0x7f08001b;
        public static final int imageView1=0x7f080000;
        public static final int imgBtn=0x7f08001c;
        public static final int llAbstract=0x7f080027;
        public static final int llBottom=0x7f08000a;
        public static final int llButtons=0x7f080006;
        public static final int llClassic=0x7f080022;
        public static final int llContent=0x7f08000e;
        public static final int llContentAbout=0x7f080002;
        public static final int llContent_ON=0x7f080014;
        public static final int llMessage=0x7f080010;
        public static final int llModern=0x7f08001e;
        public static final int llSpaceTop=0x7f080001;
        public static final int llTop=0x7f080007;
        public static final int lvItems=0x7f080009;
        public static final int mnuAbout=0x7f08002d;
        public static final int progressBar1=0x7f080011;
        public static final int progressBar1_ON=0x7f080016;
        public static final int rbAbstract=0x7f080028;
        public static final int rbClassic=0x7f080023;
        public static final int rbModern=0x7f08001f;
        public static final int textView1=0x7f080018;
        public static final int textView2=0x7f080019;
        public static final int txtAppName=0x7f080004;
        public static final int txtConfigWGTitle=0x7f08001d;
        public static final int txtEmail=0x7f080003;
        public static final int txtInstructions=0x7f08000c;
        public static final int txtLoading=0x7f080012;
        public static final int txtLoading_ON=0x7f080017;
        public static final int txtTitle=0x7f08000b;
        public static final int txtVersion=0x7f080005;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int generic_list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int turnoffconnection=0x7f030003;
        public static final int turnonconnection=0x7f030004;
        public static final int warningmessage=0x7f030005;
        public static final int wg_screen=0x7f030006;
        public static final int wg_screen_config=0x7f030007;
    }
    public static final class menu {
        public static final int bottommenu=0x7f070000;
    }
    public static final class string {
        public static final int BTN_CFM_CFG=0x7f05000e;
        public static final int BTN_CLOSE=0x7f050014;
        public static final int BTN_OK=0x7f05000f;
        public static final int BTN_SET=0x7f050013;
        public static final int DLG_MSG_VAL=0x7f050011;
        public static final int DLG_TITLE_VAL=0x7f050010;
        public static final int TXT_BACK_CLOSE=0x7f050009;
        public static final int TXT_DISABLE_3G=0x7f050007;
        public static final int TXT_ENABLE_3G=0x7f050008;
        public static final int TXT_INSTRUCTIONS_2X=0x7f050004;
        public static final int TXT_INSTRUCTIONS_3X=0x7f050005;
        public static final int TXT_INSTRUCTIONS_TNK=0x7f050006;
        public static final int TXT_NO_3G_CONNECTION_AVAILABLE=0x7f050012;
        public static final int TXT_RB_ABSTRACT=0x7f05000c;
        public static final int TXT_RB_CLASSIC=0x7f05000b;
        public static final int TXT_RB_MODERN=0x7f05000a;
        public static final int TXT_TITLE=0x7f050003;
        public static final int TXT_WD_CFG_TITLE=0x7f05000d;
        public static final int WRD_ABOUT=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int textview=0x7f050015;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
        public static final int Transparent=0x7f060001;
    }
    public static final class xml {
        public static final int wgcoolswitchproviderconfig=0x7f040000;
    }
}

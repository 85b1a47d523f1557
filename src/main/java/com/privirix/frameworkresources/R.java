package com.privirix.frameworkresources;

public final class R {
    public static final class drawable {
        public static final int aboutline=0x7f020000;
        public static final int fondoabout=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int logonine=0x7f02000d;
    }
    public static final class id {
    	public static final int imageView1=0x7f080000;
    	public static final int llSpaceTop=0x7f080001;
    	public static final int llContentAbout=0x7f080002;
        public static final int txtEmail=0x7f080003;
        public static final int txtAppName=0x7f080004;
        public static final int llButtons=0x7f080006;
        public static final int txtVersion=0x7f080005;
        public static final int flContent=0x7f080008;
        public static final int llTop=0x7f080007;
        public static final int lvItems=0x7f080009;
        public static final int llBottom=0x7f08000a;
    }
    public static final class layout {
        public static final int main=0x7f030002;
		public static final int about_layout = 0x7f030000;
		public static final int generic_list = 0x7f030001;
    }
    public static final class string {
        public static final int hello=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int WRD_ABOUT=0x7f050002;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}

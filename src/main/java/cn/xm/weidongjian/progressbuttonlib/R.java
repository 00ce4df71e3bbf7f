package cn.xm.weidongjian.progressbuttonlib;

public final class R {
    private R() {}

    public static final class string {
        public static final int action_settings = 2131820882;
        public static final int app_name = 2131820918;
        public static final int hello_world = 2131821110;

        private string() {}
    }
}

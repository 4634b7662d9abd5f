package com.Zaltalin.TgApp.libfuncionescomunestg;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296440;
        public static final int activity_vertical_margin = 2131296499;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837808;
    }

    public static final class id {
        public static final int action_settings = 2131626182;
    }

    public static final class menu {
        public static final int main = 2131689473;
    }

    public static final class string {
        public static final int action_settings = 2131166012;
        public static final int app_name = 2131166135;
        public static final int hello_world = 2131166022;
        public static final int parse_client_key = 2131166165;
        public static final int parse_app_id = 2131166164;
        public static final int parse_id = 2131166166;
        public static final int parse_url_server = 2131166167;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361804;
    }
}

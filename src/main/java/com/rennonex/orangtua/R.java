package com.rennonex.orangtua;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2130968582;

        public static int ic_launcher_foreground = 2130968583;

        public static int wallpaper_abstrak_biru = 2130968597;

        public static int wallpaper_abstrak_hijau = 2130968598;

        public static int wallpaper_abstrak_senja = 2130968599;

        public static int wallpaper_fajar = 2130968600;

        public static int wallpaper_golden_river = 2130968601;

        public static int wallpaper_gradient_bunga = 2130968602;

        public static int wallpaper_gradient_daun = 2130968603;

        public static int wallpaper_lombok_view = 2130968604;

        public static int wallpaper_padang = 2130968605;

        public static int wallpaper_pantai = 2130968606;

        public static int wallpaper_sundanese_view = 2130968607;

        public static int wallpaper_view_karo = 2130968608;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131230720;

        public static int ic_launcher_foreground = 2131230721;

        public static int ic_launcher_round = 2131230722;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131296257;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_LauncherOrangTua = 2131361802;
    }
}

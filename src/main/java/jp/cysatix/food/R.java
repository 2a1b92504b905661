package jp.cysatix.food;

public final class R {
    private R() {}

    public static final class anim {
        public static int image_pop_in = 2130771993;

        private anim() {
        }
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int cdv_splashscreen_background = 2131034164;
        public static int ic_launcher_background = 2131034186;

        private color() {
        }
    }

    public static final class drawable {
        public static int grid_background = 2131165296;
        public static int ic_action_discard_dark = 2131165297;
        public static int ic_action_discard_light = 2131165298;
        public static int ic_action_done_dark = 2131165299;
        public static int ic_action_done_light = 2131165300;
        public static int ic_action_next_item = 2131165301;
        public static int ic_action_previous_item = 2131165302;
        public static int ic_action_remove = 2131165303;
        public static int ic_cdv_splashscreen = 2131165310;
        public static int ic_launcher = 2131165311;
        public static int ic_launcher_background = 2131165312;
        public static int image_bg = 2131165317;
        public static int loading_icon = 2131165319;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionbar_discard = 2131230777;
        public static int actionbar_discard_textview = 2131230778;
        public static int actionbar_done = 2131230779;
        public static int actionbar_done_textview = 2131230780;
        public static int gridview = 2131230846;

        private id() {
        }
    }

    public static final class layout {
        public static int actionbar_custom_view_done_discard = 2131427356;
        public static int actionbar_discard_button = 2131427357;
        public static int actionbar_done_button = 2131427358;
        public static int multiselectorgrid = 2131427372;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_monochrome = 2131492867;
        public static int ic_launcher_round = 2131492868;

        private mipmap() {
        }
    }

    public static final class string {
        public static int activity_name = 2131623963;
        public static int app_name = 2131623967;
        public static int com_crashlytics_android_build_id = 2131623976;
        public static int default_notification_channel_id = 2131623996;
        public static int default_notification_channel_name = 2131623997;
        public static int default_web_client_id = 2131623998;
        public static int discard = 2131623999;
        public static int done = 2131624000;
        public static int error_database = 2131624001;
        public static int firebase_database_url = 2131624006;
        public static int free_version_label = 2131624007;
        public static int gcm_defaultSenderId = 2131624008;
        public static int google_api_key = 2131624009;
        public static int google_app_id = 2131624010;
        public static int google_crash_reporting_api_key = 2131624011;
        public static int google_storage_bucket = 2131624012;
        public static int launcher_name = 2131624013;
        public static int max_count_photos_message = 2131624014;
        public static int max_count_photos_title = 2131624015;
        public static int multi_app_name = 2131624018;
        public static int multi_image_picker_processing_images_message = 2131624019;
        public static int multi_image_picker_processing_images_title = 2131624020;
        public static int project_id = 2131624021;
        public static int requesting_thumbnails = 2131624022;

        private string() {
        }
    }

    public static final class style {
        public static int MyTheme = 2131689659;
        public static int Theme_App_SplashScreen = 2131689748;

        private style() {
        }
    }

    public static final class xml {
        public static int camera_provider_paths = 2131820544;
        public static int cdv_core_file_provider_paths = 2131820545;
        public static int config = 2131820546;
        public static int emailcomposer_provider_paths = 2131820547;
        public static int sharing_paths = 2131820551;

        private xml() {
        }
    }
}

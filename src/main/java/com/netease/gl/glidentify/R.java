package com.netease.gl.glidentify;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int gl_identify_file_paths = 2131755014;

        private xml() {
        }
    }

    public static final class style {
        public static final int gl_identify_GIAppTheme = 2131624565;
        public static final int gl_identify_GIAppTheme_trans = 2131624566;
        public static final int gl_identify_bottomDialogStyle = 2131624567;
        public static final int gl_identify_easy_dialog_style = 2131624568;
        public static final int gl_identify_loadingDialog = 2131624569;

        private style() {
        }
    }

    public static final class string {
        public static final int cancel = 2131559219;
        public static final int confirm = 2131559220;
        public static final int init_fail = 2131559221;
        public static final int libbase_camera_audio_permission_utils_go_to_set_up = 2131559222;
        public static final int libbase_camera_audio_permission_utils_not_set_up_temporarily = 2131559223;
        public static final int libbase_camera_audio_permission_utils_please_open_n_permission_of_netease_god_to_use_microphone_in_settings = 2131559224;
        public static final int libbase_camera_audio_permission_utils_unable_to_use_voice = 2131559225;
        public static final int libpermission_permission_utils_please_authorize_storage_permissions = 2131559226;
        public static final int list_load_footer_no_more = 2131559227;
        public static final int list_load_loading_text = 2131559228;
        public static final int main_normal_web_activity_album = 2131559229;
        public static final int main_normal_web_activity_camera = 2131559230;
        public static final int main_normal_web_activity_cancel = 2131559231;
        public static final int main_normal_web_activity_cannot_take_pictures__you_do_not_grant_permission_to_take_pictures_ = 2131559232;
        public static final int main_normal_web_activity_please_choose_way_to_upload_pictures_ = 2131559233;
        public static final int main_normal_web_activity_save_failed = 2131559234;
        public static final int main_normal_web_activity_save_successfully = 2131559235;
        public static final int main_normal_web_activity_save_to_cell_phone = 2131559236;
        public static final int main_normal_web_activity_to_set_up = 2131559237;
        public static final int main_normal_web_activity_web_links = 2131559238;
        public static final int ok = 2131559239;
        public static final int permission_apply = 2131559240;
        public static final int permission_apply_goto_app_settings = 2131559241;
        public static final int permission_audio_need = 2131559242;
        public static final int permission_audio_need_for_record = 2131559243;
        public static final int permission_camera_need = 2131559244;
        public static final int permission_camera_need_for_take_avator = 2131559245;
        public static final int permission_read_need = 2131559246;
        public static final int permission_to_setting = 2131559247;
        public static final int permission_write_need = 2131559248;
        public static final int request_failed = 2131559249;
        public static final int server_busy = 2131559250;
        public static final int serviceshortvideo_activity_loop_upload_give_up_uploading = 2131559251;
        public static final int serviceshortvideo_activity_loop_upload_recognition_is_complete__please_wait_for_upload_to_complete = 2131559252;
        public static final int serviceshortvideo_activity_loop_upload_uploading = 2131559253;
        public static final int serviceshortvideo_face_detect_activity__0_seconds_ = 2131559254;
        public static final int serviceshortvideo_face_detect_activity_close = 2131559255;
        public static final int serviceshortvideo_face_detect_activity_failed_to_open_camera = 2131559256;
        public static final int serviceshortvideo_face_detect_activity_failed_to_open_recording = 2131559257;
        public static final int serviceshortvideo_face_detect_activity_failed_to_start_preview = 2131559258;
        public static final int serviceshortvideo_face_detect_activity_in_screen_ = 2131559259;
        public static final int serviceshortvideo_face_detect_activity_please_aim_at_face__i_will_record_screen_to_recognize_face = 2131559260;
        public static final int serviceshortvideo_face_detect_activity_please_aim_at_your_face_and_start_recognizing_your_face_ = 2131559261;
        public static final int serviceshortvideo_face_detect_activity_please_aim_at_your_face_and_start_recognizing_your_face_for_light = 2131559262;
        public static final int serviceshortvideo_face_detect_activity_please_close = 2131559263;
        public static final int serviceshortvideo_face_detect_activity_please_open_storage_permissions = 2131559264;
        public static final int serviceshortvideo_face_detect_activity_restart_hint = 2131559265;
        public static final int serviceshortvideo_face_detect_activity_restart_once = 2131559266;
        public static final int serviceshortvideo_face_detect_view_model_blink = 2131559267;
        public static final int serviceshortvideo_face_detect_view_model_nod = 2131559268;
        public static final int serviceshortvideo_face_detect_view_model_please = 2131559269;
        public static final int serviceshortvideo_face_detect_view_model_shaking_head = 2131559270;
        public static final int serviceshortvideo_loop_upload_activity_continue_uploading = 2131559271;
        public static final int serviceshortvideo_loop_upload_activity_determine = 2131559272;
        public static final int serviceshortvideo_loop_upload_activity_face_recognition______________ = 2131559273;
        public static final int serviceshortvideo_loop_upload_activity_file_does_not_exist = 2131559274;
        public static final int serviceshortvideo_loop_upload_activity_give_up_uploading = 2131559275;
        public static final int serviceshortvideo_loop_upload_activity_please_re_operate_or_replace_equipment_as_required = 2131559276;
        public static final int serviceshortvideo_loop_upload_activity_please_try_to_replace_network_environment_or_retry_equipment_ = 2131559277;
        public static final int serviceshortvideo_loop_upload_activity_recognition_failure = 2131559278;
        public static final int serviceshortvideo_loop_upload_activity_upload_completed = 2131559279;
        public static final int serviceshortvideo_loop_upload_activity_upload_failure = 2131559280;
        public static final int serviceshortvideo_loop_upload_activity_want_to_give_up_uploading_ = 2131559281;
        public static final int uploading_progress = 2131559282;
        public static final int video_take_fail = 2131559283;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_gl_identify_face = 2131493212;
        public static final int activity_gl_identify_fill_user_profile = 2131493213;
        public static final int activity_gl_identify_loop_upload = 2131493214;
        public static final int activity_gl_identify_parent_sms_verify = 2131493215;
        public static final int activity_gl_identify_sdk_entry = 2131493216;
        public static final int activity_gl_identify_verify_account_retry = 2131493217;
        public static final int activity_gl_identify_verify_account_success = 2131493218;
        public static final int activity_gl_identify_web = 2131493219;
        public static final int cameraview_gl_identify_view = 2131493220;
        public static final int cameraview_layout_gl_identify_focus_marker = 2131493221;
        public static final int dialog_landscape_gl_identify_guide_dialog = 2131493222;
        public static final int dialog_portrait_gl_identify_guide_dialog = 2131493223;
        public static final int gl_identify_dialog_common = 2131493224;
        public static final int layout_gl_identify_face_detect_restart = 2131493225;
        public static final int loading_gl_identify_layout = 2131493226;
        public static final int statusbar_gl_identify_layout = 2131493227;
        public static final int toast_gl_identify_global_layout = 2131493228;

        private layout() {
        }
    }

    public static final class id {
        public static final int auto = 2131297301;
        public static final int back = 2131297302;
        public static final int camera = 2131297303;
        public static final int capture = 2131297304;
        public static final int cloudy = 2131297305;
        public static final int daylight = 2131297306;
        public static final int deviceDefault = 2131297307;
        public static final int divider = 2131296996;
        public static final int draw3x3 = 2131297308;
        public static final int draw4x4 = 2131297309;
        public static final int drawPhi = 2131297310;
        public static final int et_id = 2131297311;
        public static final int et_name = 2131297312;
        public static final int et_phone = 2131297313;
        public static final int et_sms_code = 2131297314;
        public static final int exposureCorrection = 2131297315;
        public static final int fill = 2131296363;
        public static final int fl_coverage = 2131297316;
        public static final int fluorescent = 2131297317;
        public static final int focus = 2131297318;
        public static final int focusMarkerContainer = 2131297319;
        public static final int focusWithMarker = 2131297320;
        public static final int front = 2131297321;
        public static final int gl_surface_view = 2131297322;
        public static final int h263 = 2131297323;
        public static final int h264 = 2131297324;
        public static final int incandescent = 2131297325;
        public static final int ipv_person = 2131297326;
        public static final int iv_back = 2131297074;
        public static final int iv_close = 2131297327;
        public static final int iv_id_clear = 2131297328;
        public static final int iv_name_clear = 2131297329;
        public static final int iv_phone_clear = 2131297330;
        public static final int iv_preview = 2131297331;
        public static final int iv_record_tips = 2131297332;
        public static final int iv_sms_code_clear = 2131297333;
        public static final int iv_status = 2131297334;
        public static final int layout_action = 2131297335;
        public static final int layout_img = 2131297336;
        public static final int layout_left = 2131297337;
        public static final int layout_main = 2131297338;
        public static final int layout_right = 2131297339;
        public static final int ll_content = 2131297340;
        public static final int ll_error = 2131297341;
        public static final int ll_loading = 2131297342;
        public static final int pb_loading = 2131297343;
        public static final int picture = 2131297344;
        public static final int rl_not_recognize = 2131297345;
        public static final int rl_status = 2131297346;
        public static final int rl_title = 2131297347;
        public static final int none = 2131296391;
        public static final int off = 2131296396;
        public static final int on = 2131296397;
        public static final int status_bar = 2131297348;
        public static final int status_bar_view = 2131297349;
        public static final int torch = 2131297350;
        public static final int tvToastContent = 2131297351;
        public static final int tv_back = 2131297352;
        public static final int tv_cancel = 2131297353;
        public static final int tv_code = 2131297354;
        public static final int tv_confirm = 2131297355;
        public static final int tv_content = 2131297356;
        public static final int tv_error = 2131297357;
        public static final int tv_first = 2131297358;
        public static final int tv_give_up = 2131297359;
        public static final int tv_hint = 2131297218;
        public static final int tv_left = 2131297360;
        public static final int tv_message = 2131297361;
        public static final int tv_next = 2131297362;
        public static final int tv_progress = 2131297363;
        public static final int tv_record_tips = 2131297364;
        public static final int tv_restart = 2131297365;
        public static final int tv_right = 2131297366;
        public static final int tv_second = 2131297367;
        public static final int tv_status = 2131297368;
        public static final int tv_time = 2131297258;
        public static final int tv_tips = 2131297369;
        public static final int tv_title = 2131297259;
        public static final int v_divider = 2131297370;
        public static final int v_init_cover = 2131297371;
        public static final int v_measure_screenHeight = 2131297372;
        public static final int video = 2131297373;
        public static final int view_bg = 2131297374;
        public static final int view_circle_border = 2131297375;
        public static final int view_coverage_clear = 2131297376;
        public static final int view_coverage_mask = 2131297377;
        public static final int view_stub_restart = 2131297378;
        public static final int web = 2131296961;
        public static final int zoom = 2131297379;

        private id() {
        }
    }

    public static final class drawable {
        public static final int bg_gl_identify_loading = 2131231339;
        public static final int ic_gl_identify_back = 2131231350;
        public static final int ic_gl_identify_back_white = 2131231351;
        public static final int ic_gl_identify_close = 2131231352;
        public static final int ic_gl_identify_dialog_alert = 2131231353;
        public static final int ic_gl_identify_et_clear = 2131231354;
        public static final int ic_gl_identify_guide_dialog_close = 2131231355;
        public static final int ic_gl_identify_loading = 2131231356;
        public static final int ic_gl_identify_netease_logo = 2131231357;
        public static final int ic_gl_identify_not_recognize = 2131231358;
        public static final int ic_gl_identify_person = 2131231359;
        public static final int ic_gl_identify_record_tips = 2131231360;
        public static final int ic_gl_identify_verify_fail = 2131231361;
        public static final int ic_gl_identify_verify_success = 2131231362;
        public static final int img_gl_identify_verify_adult = 2131231363;
        public static final int img_gl_identify_verify_child = 2131231364;
        public static final int sh_gl_identify_common_btn = 2131231340;
        public static final int sh_gl_identify_common_dialog = 2131231341;
        public static final int sh_gl_identify_cursor = 2131231342;
        public static final int sh_gl_identify_face_detect_restart_btn = 2131231343;
        public static final int sh_gl_identify_face_detect_restart_logo = 2131231344;
        public static final int sh_gl_identify_focus_marker_fill = 2131231345;
        public static final int sh_gl_identify_focus_marker_outline = 2131231346;
        public static final int sh_gl_identify_loading = 2131231347;
        public static final int sh_gl_identify_toast_tx = 2131231348;
        public static final int sh_gl_identify_white_btn = 2131231349;

        private drawable() {
        }
    }

    public static final class color {
        public static final int ce_gl_identify_sms_code = 2131099978;
        public static final int gl_identify_activity_live_stream_bg = 2131099979;
        public static final int gl_identify_bgColorPrimaryDialog = 2131099980;
        public static final int gl_identify_bgColorSecondaryDialog = 2131099981;
        public static final int gl_identify_colorPrimary = 2131099982;
        public static final int gl_identify_colorPrimaryDark = 2131099983;
        public static final int gl_identify_dialogTextColorEmphasize = 2131099984;
        public static final int gl_identify_dividerColor = 2131099985;
        public static final int gl_identify_textColorEmphasize = 2131099986;
        public static final int gl_identify_textColorPrimary = 2131099987;
        public static final int gl_identify_textColorPrimary_opacity_90 = 2131099988;
        public static final int gl_identify_textColorSecondary = 2131099989;
        public static final int gl_identify_themeColorPrimary = 2131099990;
        public static final int gl_identify_translucence_black = 2131099991;
        public static final int gl_identify_transparent = 2131099992;
        public static final int white = 2131099993;

        private color() {
        }
    }

    public static final class attr {
        public static final int bar_color = 2130968937;
        public static final int cameraAudio = 2130968938;
        public static final int cameraAudioBitRate = 2130968939;
        public static final int cameraAutoFocusResetDelay = 2130968940;
        public static final int cameraExperimental = 2130968941;
        public static final int cameraFacing = 2130968942;
        public static final int cameraFlash = 2130968943;
        public static final int cameraGestureLongTap = 2130968944;
        public static final int cameraGesturePinch = 2130968945;
        public static final int cameraGestureScrollHorizontal = 2130968946;
        public static final int cameraGestureScrollVertical = 2130968947;
        public static final int cameraGestureTap = 2130968948;
        public static final int cameraGrid = 2130968949;
        public static final int cameraGridColor = 2130968950;
        public static final int cameraHdr = 2130968951;
        public static final int cameraMode = 2130968952;
        public static final int cameraPictureSizeAspectRatio = 2130968953;
        public static final int cameraPictureSizeBiggest = 2130968954;
        public static final int cameraPictureSizeMaxArea = 2130968955;
        public static final int cameraPictureSizeMaxHeight = 2130968956;
        public static final int cameraPictureSizeMaxWidth = 2130968957;
        public static final int cameraPictureSizeMinArea = 2130968958;
        public static final int cameraPictureSizeMinHeight = 2130968959;
        public static final int cameraPictureSizeMinWidth = 2130968960;
        public static final int cameraPictureSizeSmallest = 2130968961;
        public static final int cameraPlaySounds = 2130968962;
        public static final int cameraSnapshotMaxHeight = 2130968963;
        public static final int cameraSnapshotMaxWidth = 2130968964;
        public static final int cameraVideoBitRate = 2130968965;
        public static final int cameraVideoCodec = 2130968966;
        public static final int cameraVideoMaxDuration = 2130968967;
        public static final int cameraVideoMaxSize = 2130968968;
        public static final int cameraVideoSizeAspectRatio = 2130968969;
        public static final int cameraVideoSizeBiggest = 2130968970;
        public static final int cameraVideoSizeMaxArea = 2130968971;
        public static final int cameraVideoSizeMaxHeight = 2130968972;
        public static final int cameraVideoSizeMaxWidth = 2130968973;
        public static final int cameraVideoSizeMinArea = 2130968974;
        public static final int cameraVideoSizeMinHeight = 2130968975;
        public static final int cameraVideoSizeMinWidth = 2130968976;
        public static final int cameraVideoSizeSmallest = 2130968977;
        public static final int cameraWhiteBalance = 2130968978;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int CameraView_cameraAudio = 0;
        public static final int CameraView_cameraAudioBitRate = 1;
        public static final int CameraView_cameraAutoFocusResetDelay = 2;
        public static final int CameraView_cameraExperimental = 3;
        public static final int CameraView_cameraFacing = 4;
        public static final int CameraView_cameraFlash = 5;
        public static final int CameraView_cameraGestureLongTap = 6;
        public static final int CameraView_cameraGesturePinch = 7;
        public static final int CameraView_cameraGestureScrollHorizontal = 8;
        public static final int CameraView_cameraGestureScrollVertical = 9;
        public static final int CameraView_cameraGestureTap = 10;
        public static final int CameraView_cameraGrid = 11;
        public static final int CameraView_cameraGridColor = 12;
        public static final int CameraView_cameraHdr = 13;
        public static final int CameraView_cameraMode = 14;
        public static final int CameraView_cameraPictureSizeAspectRatio = 15;
        public static final int CameraView_cameraPictureSizeBiggest = 16;
        public static final int CameraView_cameraPictureSizeMaxArea = 17;
        public static final int CameraView_cameraPictureSizeMaxHeight = 18;
        public static final int CameraView_cameraPictureSizeMaxWidth = 19;
        public static final int CameraView_cameraPictureSizeMinArea = 20;
        public static final int CameraView_cameraPictureSizeMinHeight = 21;
        public static final int CameraView_cameraPictureSizeMinWidth = 22;
        public static final int CameraView_cameraPictureSizeSmallest = 23;
        public static final int CameraView_cameraPlaySounds = 24;
        public static final int CameraView_cameraSnapshotMaxHeight = 25;
        public static final int CameraView_cameraSnapshotMaxWidth = 26;
        public static final int CameraView_cameraVideoBitRate = 27;
        public static final int CameraView_cameraVideoCodec = 28;
        public static final int CameraView_cameraVideoMaxDuration = 29;
        public static final int CameraView_cameraVideoMaxSize = 30;
        public static final int CameraView_cameraVideoSizeAspectRatio = 31;
        public static final int CameraView_cameraVideoSizeBiggest = 32;
        public static final int CameraView_cameraVideoSizeMaxArea = 33;
        public static final int CameraView_cameraVideoSizeMaxHeight = 34;
        public static final int CameraView_cameraVideoSizeMaxWidth = 35;
        public static final int CameraView_cameraVideoSizeMinArea = 36;
        public static final int CameraView_cameraVideoSizeMinHeight = 37;
        public static final int CameraView_cameraVideoSizeMinWidth = 38;
        public static final int CameraView_cameraVideoSizeSmallest = 39;
        public static final int CameraView_cameraWhiteBalance = 40;
        public static final int[] CameraView = {R.attr.cameraAudio, R.attr.cameraAudioBitRate, R.attr.cameraAutoFocusResetDelay, R.attr.cameraExperimental, R.attr.cameraFacing, R.attr.cameraFlash, R.attr.cameraGestureLongTap, R.attr.cameraGesturePinch, R.attr.cameraGestureScrollHorizontal, R.attr.cameraGestureScrollVertical, R.attr.cameraGestureTap, R.attr.cameraGrid, R.attr.cameraGridColor, R.attr.cameraHdr, R.attr.cameraMode, R.attr.cameraPictureSizeAspectRatio, R.attr.cameraPictureSizeBiggest, R.attr.cameraPictureSizeMaxArea, R.attr.cameraPictureSizeMaxHeight, R.attr.cameraPictureSizeMaxWidth, R.attr.cameraPictureSizeMinArea, R.attr.cameraPictureSizeMinHeight, R.attr.cameraPictureSizeMinWidth, R.attr.cameraPictureSizeSmallest, R.attr.cameraPlaySounds, R.attr.cameraSnapshotMaxHeight, R.attr.cameraSnapshotMaxWidth, R.attr.cameraVideoBitRate, R.attr.cameraVideoCodec, R.attr.cameraVideoMaxDuration, R.attr.cameraVideoMaxSize, R.attr.cameraVideoSizeAspectRatio, R.attr.cameraVideoSizeBiggest, R.attr.cameraVideoSizeMaxArea, R.attr.cameraVideoSizeMaxHeight, R.attr.cameraVideoSizeMaxWidth, R.attr.cameraVideoSizeMinArea, R.attr.cameraVideoSizeMinHeight, R.attr.cameraVideoSizeMinWidth, R.attr.cameraVideoSizeSmallest, R.attr.cameraWhiteBalance};
        public static final int GlIdentifyStatusBarView_bar_color = 0;
        public static final int[] GlIdentifyStatusBarView = {R.attr.bar_color};

        private styleable() {
        }
    }

    public static final class anim {
        public static final int an_gl_identify_dialog_enter_down = 2130772017;
        public static final int an_gl_identify_dialog_exit_up = 2130772018;

        private anim() {
        }
    }
}

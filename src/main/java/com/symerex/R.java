package com.symerex;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int appWidgetInnerRadius = 2130903095;
        public static final int appWidgetPadding = 2130903096;
        public static final int appWidgetRadius = 2130903097;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int blue = 2131034146;
        public static final int button_pressed = 2131034155;
        public static final int dark_grey = 2131034173;
        public static final int gradient_blue = 2131034220;
        public static final int green = 2131034221;
        public static final int grey = 2131034222;
        public static final int light_blue_200 = 2131034225;
        public static final int light_blue_50 = 2131034226;
        public static final int light_blue_600 = 2131034227;
        public static final int light_blue_900 = 2131034228;
        public static final int lightblue = 2131034229;
        public static final int oneEight = 2131034883;
        public static final int oneNine = 2131034884;
        public static final int purple = 2131034893;
        public static final int purple_200 = 2131034894;
        public static final int purple_500 = 2131034895;
        public static final int purple_700 = 2131034896;
        public static final int red = 2131034897;
        public static final int teal_200 = 2131034910;
        public static final int teal_700 = 2131034911;
        public static final int twoFive = 2131034914;
        public static final int twoFour = 2131034915;
        public static final int twoOne = 2131034916;
        public static final int twoThree = 2131034917;
        public static final int twoTwo = 2131034918;
        public static final int twoZero = 2131034919;
        public static final int white = 2131034920;
        public static final int yellow = 2131034921;

        private color() {
        }
    }

    public static final class drawable {
        public static final int alarm_false = 2131165304;
        public static final int alarm_true = 2131165305;
        public static final int app_widget_background = 2131165306;
        public static final int app_widget_inner_view_background = 2131165307;
        public static final int button_text_color = 2131165318;
        public static final int button_ww = 2131165319;
        public static final int christmas_blue = 2131165320;
        public static final int christmas_changing = 2131165321;
        public static final int christmas_green = 2131165322;
        public static final int christmas_lightblue = 2131165323;
        public static final int christmas_purple = 2131165324;
        public static final int christmas_red = 2131165325;
        public static final int christmas_white = 2131165326;
        public static final int christmas_yellow = 2131165327;
        public static final int gradient = 2131165354;
        public static final int gradient_pressed = 2131165355;
        public static final int gradient_titlebar = 2131165356;
        public static final int grey_button_color = 2131165357;
        public static final int haus = 2131165358;
        public static final int haus_icon = 2131165359;
        public static final int haus_neu = 2131165360;
        public static final int heizung_black = 2131165361;
        public static final int heizung_white = 2131165362;
        public static final int ic_launcher_background = 2131165373;
        public static final int ic_launcher_foreground = 2131165374;
        public static final int img_0775 = 2131165383;
        public static final int lwp = 2131165384;
        public static final int popup_background = 2131165457;
        public static final int warmwasser_black = 2131165461;
        public static final int warmwasser_white = 2131165462;
        public static final int warning = 2131165463;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activityGlocke = 2131230790;
        public static final int activityHaus = 2131230791;
        public static final int activityLWP = 2131230792;
        public static final int activityLicht = 2131230793;
        public static final int activityLog = 2131230794;
        public static final int activityMain = 2131230795;
        public static final int activitySky = 2131230796;
        public static final int activity_doris = 2131230798;
        public static final int activity_doris_licht = 2131230799;
        public static final int bottomNavigationView = 2131230828;
        public static final int btn_HK_Arbeitszimmer = 2131230833;
        public static final int btn_HK_Bad = 2131230834;
        public static final int btn_HK_Doris = 2131230835;
        public static final int btn_HK_Doris_Bad = 2131230836;
        public static final int btn_HK_Florian = 2131230837;
        public static final int btn_HK_Grossraum = 2131230838;
        public static final int btn_HK_Stefan = 2131230839;
        public static final int btn_HK_Vorraum = 2131230840;
        public static final int btn_HK_WCEG = 2131230841;
        public static final int btn_HzSend = 2131230842;
        public static final int btn_hzVL1 = 2131230843;
        public static final int btn_hzVL2 = 2131230844;
        public static final int btn_hzVL3 = 2131230845;
        public static final int btn_hzZeit1 = 2131230846;
        public static final int btn_hzZeit2 = 2131230847;
        public static final int btn_hzZeit3 = 2131230848;
        public static final int btn_hzZeit4 = 2131230849;
        public static final int btn_hzZeit5 = 2131230850;
        public static final int btn_hzZeit6 = 2131230851;
        public static final int btn_wwZeit1 = 2131230852;
        public static final int btn_wwZeit2 = 2131230853;
        public static final int btn_wwZeit3 = 2131230854;
        public static final int btn_wwZeit4 = 2131230855;
        public static final int btn_wwZeit5 = 2131230856;
        public static final int btn_wwZeit6 = 2131230857;
        public static final int buttonAlarm = 2131230858;
        public static final int buttonAlarmJa = 2131230859;
        public static final int buttonAlarmNein = 2131230860;
        public static final int buttonDeckenlampe = 2131230861;
        public static final int buttonDeckenlampeBad = 2131230862;
        public static final int buttonDoris = 2131230863;
        public static final int buttonDorisLicht = 2131230864;
        public static final int buttonGlocke = 2131230865;
        public static final int buttonGlockeDoors = 2131230866;
        public static final int buttonHaus = 2131230867;
        public static final int buttonKamera = 2131230868;
        public static final int buttonLWP = 2131230869;
        public static final int buttonLicht = 2131230870;
        public static final int buttonLicht1 = 2131230871;
        public static final int buttonLicht10 = 2131230872;
        public static final int buttonLicht11 = 2131230873;
        public static final int buttonLicht12 = 2131230874;
        public static final int buttonLicht13 = 2131230875;
        public static final int buttonLicht14 = 2131230876;
        public static final int buttonLicht15 = 2131230877;
        public static final int buttonLicht16 = 2131230878;
        public static final int buttonLicht17 = 2131230879;
        public static final int buttonLicht18 = 2131230880;
        public static final int buttonLicht19 = 2131230881;
        public static final int buttonLicht2 = 2131230882;
        public static final int buttonLicht20 = 2131230883;
        public static final int buttonLicht3 = 2131230884;
        public static final int buttonLicht4 = 2131230885;
        public static final int buttonLicht5 = 2131230886;
        public static final int buttonLicht6 = 2131230887;
        public static final int buttonLicht7 = 2131230888;
        public static final int buttonLicht8 = 2131230889;
        public static final int buttonLicht9 = 2131230890;
        public static final int buttonLog = 2131230891;
        public static final int buttonRollo1 = 2131230893;
        public static final int buttonRollo10 = 2131230894;
        public static final int buttonRollo11 = 2131230895;
        public static final int buttonRollo12 = 2131230896;
        public static final int buttonRollo13 = 2131230897;
        public static final int buttonRollo14 = 2131230898;
        public static final int buttonRollo15 = 2131230899;
        public static final int buttonRollo2 = 2131230900;
        public static final int buttonRollo3 = 2131230901;
        public static final int buttonRollo4 = 2131230902;
        public static final int buttonRollo5 = 2131230903;
        public static final int buttonRollo6 = 2131230904;
        public static final int buttonRollo7 = 2131230905;
        public static final int buttonRollo8 = 2131230906;
        public static final int buttonRollo9 = 2131230907;
        public static final int buttonSend = 2131230908;
        public static final int buttonSendEssen = 2131230909;
        public static final int buttonSkySend = 2131230910;
        public static final int buttonSkyZeit = 2131230911;
        public static final int buttonStehlampe = 2131230912;
        public static final int buttonTablette = 2131230913;
        public static final int buttonWandlampeBad = 2131230914;
        public static final int card_view_Arbeitszimmer = 2131230918;
        public static final int card_view_Bad = 2131230919;
        public static final int card_view_Dachboden = 2131230920;
        public static final int card_view_Doris = 2131230921;
        public static final int card_view_Doris_Bad = 2131230922;
        public static final int card_view_Florian = 2131230923;
        public static final int card_view_Grossraum = 2131230924;
        public static final int card_view_Stefan = 2131230925;
        public static final int card_view_Vorraum = 2131230926;
        public static final int card_view_WCEG = 2131230927;
        public static final int card_view_heizung = 2131230928;
        public static final int card_view_warmwasser_oben = 2131230929;
        public static final int cardviewDorisOben = 2131230930;
        public static final int cardviewDorisUnten = 2131230931;
        public static final int checkFiebertemp = 2131230941;
        public static final int checkSky = 2131230942;
        public static final int checkWM1 = 2131230943;
        public static final int checkWM2 = 2131230944;
        public static final int checkWM3 = 2131230945;
        public static final int checkWM4 = 2131230946;
        public static final int check_hzZeit1 = 2131230947;
        public static final int check_hzZeit2 = 2131230948;
        public static final int check_hzZeit3 = 2131230949;
        public static final int check_wwZeit1 = 2131230950;
        public static final int check_wwZeit2 = 2131230951;
        public static final int check_wwZeit3 = 2131230952;
        public static final int doris_abendessen = 2131231000;
        public static final int doris_fruehstueck = 2131231001;
        public static final int doris_mittagessen = 2131231002;
        public static final int flFragment = 2131231039;
        public static final int fotoGlocke = 2131231043;
        public static final int heizkoerper = 2131231056;
        public static final int heizung = 2131231057;
        public static final int imageViewHaus = 2131231072;
        public static final int picker = 2131231203;
        public static final int progressBar = 2131231208;
        public static final int radiogroupEssen = 2131231212;
        public static final int scrollView = 2131231231;
        public static final int seekBar_wwMax = 2131231243;
        public static final int seekBar_wwMin = 2131231244;
        public static final int switch_HK_Arbeitszimmer = 2131231286;
        public static final int switch_HK_Bad = 2131231287;
        public static final int switch_HK_Doris = 2131231288;
        public static final int switch_HK_Doris_Bad = 2131231289;
        public static final int switch_HK_Florian = 2131231290;
        public static final int switch_HK_Grossraum = 2131231291;
        public static final int switch_HK_Stefan = 2131231292;
        public static final int switch_HK_Vorraum = 2131231293;
        public static final int switch_HK_WCEG = 2131231294;
        public static final int switch_silentModeHz1 = 2131231295;
        public static final int switch_silentModeHz2 = 2131231296;
        public static final int switch_silentModeHz3 = 2131231297;
        public static final int switch_silentModeWw1 = 2131231298;
        public static final int switch_silentModeWw2 = 2131231299;
        public static final int switch_silentModeWw3 = 2131231300;
        public static final int textFiebertemp = 2131231318;
        public static final int textLog = 2131231319;
        public static final int textView2 = 2131231324;
        public static final int textView_Mqtt = 2131231325;
        public static final int textview_WM1 = 2131231335;
        public static final int textview_WM2 = 2131231336;
        public static final int tvFiebertemp = 2131231353;
        public static final int tv_Et = 2131231354;
        public static final int tv_FBDoris = 2131231355;
        public static final int tv_FBad = 2131231356;
        public static final int tv_FDb = 2131231357;
        public static final int tv_FEK = 2131231358;
        public static final int tv_FEz = 2131231359;
        public static final int tv_FFlo = 2131231360;
        public static final int tv_FKueche = 2131231361;
        public static final int tv_FLDoris = 2131231362;
        public static final int tv_FRDoris = 2131231363;
        public static final int tv_FStefan = 2131231364;
        public static final int tv_FVz = 2131231365;
        public static final int tv_FWC = 2131231366;
        public static final int tv_FWz = 2131231367;
        public static final int tv_Gt = 2131231368;
        public static final int tv_HK_Arbeitszimmer = 2131231369;
        public static final int tv_HK_Bad = 2131231370;
        public static final int tv_HK_Dachboden = 2131231371;
        public static final int tv_HK_Doris = 2131231372;
        public static final int tv_HK_Doris_Bad = 2131231373;
        public static final int tv_HK_Florian = 2131231374;
        public static final int tv_HK_Grossraum = 2131231375;
        public static final int tv_HK_Stefan = 2131231376;
        public static final int tv_HK_Vorraum = 2131231377;
        public static final int tv_HK_WCEG = 2131231378;
        public static final int tv_Kt = 2131231379;
        public static final int tv_TTDoris = 2131231380;
        public static final int tv_Zustand1 = 2131231381;
        public static final int tv_Zustand10 = 2131231382;
        public static final int tv_Zustand11 = 2131231383;
        public static final int tv_Zustand12 = 2131231384;
        public static final int tv_Zustand13 = 2131231385;
        public static final int tv_Zustand14 = 2131231386;
        public static final int tv_Zustand15 = 2131231387;
        public static final int tv_Zustand16 = 2131231388;
        public static final int tv_Zustand17 = 2131231389;
        public static final int tv_Zustand18 = 2131231390;
        public static final int tv_Zustand2 = 2131231391;
        public static final int tv_Zustand3 = 2131231392;
        public static final int tv_Zustand4 = 2131231393;
        public static final int tv_Zustand5 = 2131231394;
        public static final int tv_Zustand6 = 2131231395;
        public static final int tv_Zustand7 = 2131231396;
        public static final int tv_Zustand9 = 2131231397;
        public static final int tv_adcontent = 2131231398;
        public static final int tv_adtimer = 2131231399;
        public static final int tv_boilerOben = 2131231400;
        public static final int tv_boilerObenVal = 2131231401;
        public static final int tv_boilerUnten = 2131231402;
        public static final int tv_boilerUntenVal = 2131231403;
        public static final int tv_temp_Arbeitszimmer = 2131231404;
        public static final int tv_temp_Bad = 2131231405;
        public static final int tv_temp_Dachboden = 2131231406;
        public static final int tv_temp_Doris = 2131231407;
        public static final int tv_temp_Doris_Bad = 2131231408;
        public static final int tv_temp_Florian = 2131231409;
        public static final int tv_temp_Grossraum = 2131231410;
        public static final int tv_temp_Stefan = 2131231411;
        public static final int tv_temp_Vorraum = 2131231412;
        public static final int tv_temp_WCEG = 2131231413;
        public static final int tv_wwMax = 2131231414;
        public static final int tv_wwMaxVal = 2131231415;
        public static final int tv_wwMin = 2131231416;
        public static final int tv_wwMinVal = 2131231417;
        public static final int warmwasser = 2131231434;
        public static final int zeitFiebertemp = 2131231445;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_doris = 2131427356;
        public static final int activity_doris_licht = 2131427357;
        public static final int activity_glocke = 2131427358;
        public static final int activity_haus = 2131427359;
        public static final int activity_licht = 2131427360;
        public static final int activity_log = 2131427361;
        public static final int activity_lwp = 2131427362;
        public static final int activity_main = 2131427363;
        public static final int activity_sky = 2131427364;
        public static final int fragment_heizkoerper = 2131427381;
        public static final int fragment_heizung = 2131427382;
        public static final int fragment_ww = 2131427383;
        public static final int layout_adnotification = 2131427386;
        public static final int layout_alarm = 2131427387;
        public static final int layout_haus = 2131427388;
        public static final int layout_numberpicker = 2131427389;
        public static final int layout_version = 2131427390;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu_lwp = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int _120 = 2131820544;
        public static final int _35 = 2131820545;
        public static final int _38 = 2131820546;
        public static final int _44 = 2131820547;
        public static final int _80 = 2131820548;
        public static final int abendessen = 2131820576;
        public static final int absenden = 2131820577;
        public static final int add_widget = 2131820578;
        public static final int alarm = 2131820579;
        public static final int alarm_aus = 2131820580;
        public static final int alarm_ein = 2131820581;
        public static final int alarm_steuerung = 2131820582;
        public static final int alarm_wirklich_einschalten = 2131820583;
        public static final int alle_rollo_50 = 2131820584;
        public static final int alle_rollo_auf = 2131820585;
        public static final int alle_rollo_zu = 2131820586;
        public static final int als_sms_senden = 2131820587;
        public static final int app_name = 2131820589;
        public static final int app_widget_description = 2131820590;
        public static final int appwidget_text = 2131820592;
        public static final int arbeitszimmer = 2131820593;
        public static final int auto = 2131820594;
        public static final int bad = 2131820595;
        public static final int bad_deckenlampe = 2131820596;
        public static final int bad_rollo_50 = 2131820597;
        public static final int bad_rollo_auf = 2131820598;
        public static final int bad_rollo_zu = 2131820599;
        public static final int bad_wandlampe = 2131820600;
        public static final int blutdruck = 2131820601;
        public static final int boiler_noben = 2131820602;
        public static final int boiler_nunten = 2131820603;
        public static final int christmas = 2131820620;
        public static final int dachboden = 2131820640;
        public static final int deckenlampe = 2131820641;
        public static final int default_notification_channel_id = 2131820642;
        public static final int default_web_client_id = 2131820643;
        public static final int degrees_celcius = 2131820644;
        public static final int dia = 2131820645;
        public static final int doris = 2131820646;
        public static final int doris_bad = 2131820647;
        public static final int doris_licht = 2131820648;
        public static final int ein_aus = 2131820649;
        public static final int eingangstuer = 2131820650;
        public static final int esszimmer = 2131820653;
        public static final int fenster_bad = 2131820658;
        public static final int fenster_bad_doris = 2131820659;
        public static final int fenster_dachboden = 2131820660;
        public static final int fenster_essplatz_kueche = 2131820661;
        public static final int fenster_esszimmer = 2131820662;
        public static final int fenster_flo = 2131820663;
        public static final int fenster_garderobe = 2131820664;
        public static final int fenster_kueche = 2131820665;
        public static final int fenster_links_50 = 2131820666;
        public static final int fenster_links_auf = 2131820667;
        public static final int fenster_links_doris = 2131820668;
        public static final int fenster_links_zu = 2131820669;
        public static final int fenster_rechts_50 = 2131820670;
        public static final int fenster_rechts_auf = 2131820671;
        public static final int fenster_rechts_doris = 2131820672;
        public static final int fenster_rechts_zu = 2131820673;
        public static final int fenster_stefan = 2131820674;
        public static final int fenster_wc = 2131820675;
        public static final int fenster_wohnzimmer = 2131820676;
        public static final int fiebertemp = 2131820677;
        public static final int florian = 2131820678;
        public static final int frueh = 2131820679;
        public static final int fruehstueck = 2131820680;
        public static final int gang = 2131820681;
        public static final int garage = 2131820682;
        public static final int garagetuer = 2131820683;
        public static final int gartentor = 2131820684;
        public static final int gcm_defaultSenderId = 2131820685;
        public static final int geoeffnet = 2131820686;
        public static final int geschlossen = 2131820687;
        public static final int glocke = 2131820688;
        public static final int google_api_key = 2131820689;
        public static final int google_app_id = 2131820690;
        public static final int google_crash_reporting_api_key = 2131820691;
        public static final int google_storage_bucket = 2131820692;
        public static final int grossraum = 2131820693;
        public static final int growatt_aus = 2131820694;
        public static final int growatt_ein = 2131820695;
        public static final int haus = 2131820696;
        public static final int haus_alertdialog = 2131820697;
        public static final int haust_r = 2131820698;
        public static final int heizkoerper = 2131820699;
        public static final int heizung = 2131820700;
        public static final int hello_blank_fragment = 2131820701;
        public static final int install = 2131820704;
        public static final int ja_einschalten = 2131820706;
        public static final int k_che = 2131820707;
        public static final int kamera = 2131820708;
        public static final int kellertuer = 2131820709;
        public static final int l_uten = 2131820710;
        public static final int licht = 2131820711;
        public static final int licht_flo = 2131820712;
        public static final int log = 2131820713;
        public static final int man = 2131820730;
        public static final int max = 2131820753;
        public static final int min = 2131820754;
        public static final int mittagessen = 2131820755;
        public static final int mqtt = 2131820756;
        public static final int msg_subscribe_failed = 2131820757;
        public static final int msg_subscribed = 2131820758;
        public static final int nacht = 2131820821;
        public static final int nachtkastl_tom = 2131820822;
        public static final int nein = 2131820823;
        public static final int obergeschoss = 2131820824;
        public static final int off = 2131820825;
        public static final int on = 2131820826;
        public static final int pc_flo = 2131820832;
        public static final int plus2h = 2131820833;
        public static final int project_id = 2131820834;
        public static final int schiebetor = 2131820835;
        public static final int schlafzimmer = 2131820836;
        public static final int silent_mode = 2131820843;
        public static final int sky_q_abschalttimer = 2131820844;
        public static final int skyq = 2131820845;
        public static final int soll = 2131820846;
        public static final int stefan = 2131820848;
        public static final int stehlampe = 2131820849;
        public static final int stehlampe_wz = 2131820850;
        public static final int stiegenhaus = 2131820851;
        public static final int sys = 2131820852;
        public static final int t_ren_ffnen = 2131820853;
        public static final int temp_tv = 2131820854;
        public static final int terrasse_rollo_50 = 2131820855;
        public static final int terrasse_rollo_auf = 2131820856;
        public static final int terrasse_rollo_zu = 2131820857;
        public static final int terrassentuer_doris = 2131820858;
        public static final int test = 2131820859;
        public static final int title_activity_activitiy_haus_neu = 2131820860;
        public static final int title_dashboard = 2131820861;
        public static final int title_home = 2131820862;
        public static final int title_notifications = 2131820863;
        public static final int todo = 2131820864;
        public static final int tom = 2131820865;
        public static final int tor_steuerung = 2131820866;
        public static final int version = 2131820867;
        public static final int version_ad = 2131820868;
        public static final int vl = 2131820869;
        public static final int vorraum = 2131820870;
        public static final int vuduosz_on = 2131820871;
        public static final int vuduowz_on = 2131820872;
        public static final int warmwasser = 2131820873;
        public static final int wc_eg = 2131820874;
        public static final int werte_ndern = 2131820875;
        public static final int windel = 2131820876;
        public static final int wm1_aus = 2131820877;
        public static final int wm1_laeuft = 2131820878;
        public static final int wm2_aus = 2131820879;
        public static final int wm2_laeuft = 2131820880;
        public static final int wm_flo = 2131820881;
        public static final int wm_stefan = 2131820882;
        public static final int wm_tom = 2131820883;
        public static final int wohnzimmer = 2131820884;
        public static final int zeit_ausw_hlen = 2131820885;
        public static final int zirkulationspumpe = 2131820886;
        public static final int zucker = 2131820887;

        private string() {
        }
    }

    public static final class style {
        public static final int BottomNavigationView = 2131886367;
        public static final int BottomNavigationView_Active = 2131886368;
        public static final int CustomAlertDialog = 2131886372;
        public static final int NumberPickerChristmas = 2131886393;
        public static final int NumberPickerText = 2131886394;
        public static final int Switch_TrackTint = 2131886488;
        public static final int Theme_Symerex = 2131886637;
        public static final int Theme_Symerex_AppWidgetContainer = 2131886638;
        public static final int Theme_Symerex_AppWidgetContainerParent = 2131886639;
        public static final int Widget_Symerex_AppWidget_Container = 2131886914;
        public static final int Widget_Symerex_AppWidget_InnerView = 2131886915;
        public static final int checkBoxStyle = 2131887207;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static final int AppWidgetAttrs_appWidgetPadding = 1;
        public static final int AppWidgetAttrs_appWidgetRadius = 2;
        public static final int[] AppWidgetAttrs = {R.attr.appWidgetInnerRadius, R.attr.appWidgetPadding, R.attr.appWidgetRadius};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;

        private xml() {
        }
    }
}

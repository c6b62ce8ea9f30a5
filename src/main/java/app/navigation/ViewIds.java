/*
 * Holds one flat table of named int constants in a single final class, with no methods and no
 * instance state. Most fields get an int literal where they are declared, which makes them
 * compile-time constants. The 23 fields declared first are blank finals, and the static block at
 * the end gives them their values. Across both kinds, values rise in step with the character-code
 * order of the field names, from 2131361792 for ALT to 2131362740 for year_spacer. Each value from
 * the static block falls into a hole that the literal sequence leaves for it. Callers only read
 * the fields, since no code writes them after class initialization.
 */
package app.navigation;

/**
 * Declared final, so no subclass can add or shadow constants. No constructor is written, so the
 * language supplies a public no-argument constructor, but an instance would carry no state and
 * every use goes through the static fields. Loading the class does not by itself run the static
 * block. Initialization happens on first active use, such as another class reading one of the 23
 * blank finals.
 */
public final class ViewIds {

    // Assigned in the static initializer below.
    public static final int add_memorial_bio;
    /**
     * add_memorial_birth_date receives 2131361938, one above add_memorial_bio. The next value,
     * 2131361939, belongs to the literal field add_memorial_birth_municipality_fields. The
     * blank-final and literal lists therefore interleave by value rather than forming two separate
     * ranges.
     */
    public static final int add_memorial_birth_date;
    /**
     * add_memorial_death_date receives 2131361940, between the literal
     * add_memorial_birth_municipality_fields at 2131361939 and
     * add_memorial_death_municipality_fields at 2131361941. Dropping its assignment from the
     * static block stops compilation, because a blank final static field must be definitely
     * assigned when class initialization code completes.
     */
    public static final int add_memorial_death_date;
    /**
     * add_memorial_first_name through add_memorial_plot take the unbroken run 2131361942 to
     * 2131361951 in the static block. That is ten consecutive values, given in the same
     * alphabetical order as these declarations.
     */
    public static final int add_memorial_first_name;
    public static final int add_memorial_inscription;
    public static final int add_memorial_last_name;
    public static final int add_memorial_maiden_name;
    public static final int add_memorial_middle_name;
    public static final int add_memorial_name_prefix;
    public static final int add_memorial_name_suffix;
    public static final int add_memorial_nick_name;
    public static final int add_memorial_note;
    public static final int add_memorial_plot;
    /**
     * btMyMemorials, btMyPhotoClaims and btMyVirtualCemeteries receive 2131361982, 2131361983 and
     * 2131361984. These fill the space between the literal btLink at 2131361981 and btRemove at
     * 2131361985. The placement follows name order: the capital M after bt sorts after L and
     * before R.
     */
    public static final int btMyMemorials;
    public static final int btMyPhotoClaims;
    public static final int btMyVirtualCemeteries;
    /**
     * btSignin receives 2131361989, between btRotateRight at 2131361988 and btUpdateRequired at
     * 2131361990. A switch over an int cannot list it as a case label, though an if chain
     * comparing against it compiles. In contrast, case ViewIds.btLink compiles because btLink has
     * a literal initializer.
     */
    public static final int btSignin;
    /**
     * cemetery_search_icon receives 2131362029, one above cemetery_search_geo_place_label_icon and
     * one below cemetery_search_list. Its twin memorial_search_icon, on the next line, lands at
     * 2131362360, far away. This is because values follow name order and the memorial names sort
     * much later than the cemetery names.
     */
    public static final int cemetery_search_icon;
    public static final int memorial_search_icon;
    /**
     * nearby_wrapper receives 2131362404. It sorts after navigation_header_container at
     * 2131362403, since a precedes e at the second letter. It sorts before negative_button at
     * 2131362405, since a precedes g at the third letter.
     */
    public static final int nearby_wrapper;
    /**
     * pbTop receives 2131362439. The literal list jumps from pathRelative at 2131362438 to
     * peekHeight at 2131362440 around it, because pb sorts after pa and before pe.
     */
    public static final int pbTop;
    /**
     * scroll_layout receives 2131362515, between scrollView at 2131362514 and scrollable at
     * 2131362516. This case shows the ordering is by character code, not by dictionary rules. The
     * capital V sorts before the underscore, and the underscore sorts before the lowercase a.
     */
    public static final int scroll_layout;
    /**
     * tvNearby receives 2131362669, between tvName at 2131362668 and tvReason at 2131362670. It is
     * the last of the 23 blank finals, and the static block assigns them in this same declaration
     * order.
     */
    public static final int tvNearby;

    /**
     * ALT and every field after it are initialized with int literals, which makes them
     * compile-time constants. Another class that reads ViewIds.ALT gets 2131361792 copied into its
     * own compiled code. Changing a value here therefore does not reach such a reader until it is
     * recompiled. Reading these fields also does not trigger initialization of ViewIds. ALT holds
     * the lowest value in the class, and each later line adds one unless a blank final's value is
     * skipped.
     */
    public static final int ALT = 2131361792;
    /**
     * The all-capital names come first because uppercase letters precede lowercase ones in
     * character order. ALT, BOTTOM_END and BOTTOM_START take 2131361792, 2131361793 and
     * 2131361794. The uppercase run ends with TOP_START at 2131361805, just before accelerate at
     * 2131361806.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHIFT = 2131361799;
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int SYM = 2131361803;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    public static final int accelerate = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * The accessibility_custom_action fields are sorted as text, not by the number in the name. _0
     * is 2131361808 and _1 is 2131361809, and _10 comes next at 2131361810 because the characters
     * 1 then 0 sort before 2. The suffix number therefore cannot be added to a base to reach the
     * field. Base plus 2 gives 2131361810, the value of _10 rather than _2.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    /**
     * accessibility_custom_action_2 lands at 2131361820, right after _19 at 2131361819 and twelve
     * steps above _0. Only _0 and _1 sit at base plus their own number.
     */
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    /**
     * accessibility_custom_action_3 takes 2131361831, after _29 at 2131361830 and before _30 and
     * _31. The single digits _4 through _9 then close the run, ending with _9 at 2131361839.
     */
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    public static final int accurate_upload_gps = 2131361840;
    /**
     * action_add is 2131361841, and the longer names that begin with it sort by their next
     * character. action_addEditMemorialFragment_to_duplicateDisplayFragment at 2131361842 and
     * action_addToVirtualCemeteryFragment_to_addVirtualCemeteryFragment at 2131361843 come before
     * action_add_another at 2131361844. This is because capital E and T precede the underscore.
     */
    public static final int action_add = 2131361841;
    /**
     * Many names here have the shape action_ then a first name, _to_, and a second name, where
     * both parts match other fields in this class. For example, addEditMemorialFragment is at
     * 2131361932 and duplicateDisplayFragment is at 2131362117. The int values carry no link
     * between the parts, so any pairing exists only in the text of the names.
     */
    public static final int action_addEditMemorialFragment_to_duplicateDisplayFragment = 2131361842;
    public static final int action_addToVirtualCemeteryFragment_to_addVirtualCemeteryFragment = 2131361843;
    public static final int action_add_another = 2131361844;
    public static final int action_add_favorite = 2131361845;
    public static final int action_add_friend = 2131361846;
    public static final int action_add_gps = 2131361847;
    public static final int action_bar = 2131361848;
    public static final int action_bar_activity_content = 2131361849;
    public static final int action_bar_container = 2131361850;
    public static final int action_bar_root = 2131361851;
    public static final int action_bar_spinner = 2131361852;
    public static final int action_bar_subtitle = 2131361853;
    public static final int action_bar_title = 2131361854;
    public static final int action_cancel = 2131361855;
    public static final int action_cemeteryDetailsFragment_to_addEditMemorialFragment = 2131361856;
    public static final int action_cemeteryDetailsFragment_to_cemeteryListFragment = 2131361857;
    public static final int action_cemeteryDetailsFragment_to_transcribeQueueUploadFragment = 2131361858;
    public static final int action_change_email = 2131361859;
    public static final int action_clear = 2131361860;
    public static final int action_container = 2131361861;
    public static final int action_context_bar = 2131361862;
    public static final int action_create = 2131361863;
    public static final int action_delete = 2131361864;
    /**
     * action_dest_discover_to_dest_discover_search at 2131361865 names dest_discover at 2131362099
     * and dest_discover_search at 2131362100. Those two differ only by a suffix, so the shorter
     * name sorts first and gets the smaller value.
     */
    public static final int action_dest_discover_to_dest_discover_search = 2131361865;
    public static final int action_dest_memorial_to_memorialListFragment = 2131361866;
    public static final int action_dest_profile_to_contributorsMemorialsListFragment = 2131361867;
    public static final int action_dest_profile_to_editUserProfileFragment = 2131361868;
    public static final int action_dest_profile_to_favoriteCemeteriesFragment = 2131361869;
    public static final int action_dest_profile_to_friendListFragment = 2131361870;
    public static final int action_dest_profile_to_photoRequestListFragment = 2131361871;
    public static final int action_dest_profile_to_viewClaimsFragment = 2131361872;
    public static final int action_dest_profile_to_virtualCemeteriesFragment = 2131361873;
    public static final int action_dest_search_dashboard_to_contributorsMemorialsListFragment = 2131361874;
    public static final int action_dest_search_dashboard_to_dest_discover = 2131361875;
    public static final int action_dest_search_dashboard_to_dest_memorial = 2131361876;
    public static final int action_dest_search_dashboard_to_viewClaimsFragment = 2131361877;
    public static final int action_dest_search_dashboard_to_virtualCemeteriesFragment = 2131361878;
    public static final int action_dest_transcriptions_to_transcriptionFragment = 2131361879;
    /**
     * Every field in this class has its own name, but a switch that lists several as case labels
     * relies on their values differing. Two equal values would fail to compile as duplicate
     * labels. Between neighbouring lines here, such as action_divider at 2131361880 and
     * action_done at 2131361881, the values differ by one.
     */
    public static final int action_divider = 2131361880;
    public static final int action_done = 2131361881;
    public static final int action_edit = 2131361882;
    public static final int action_editUserProfileFragment_to_changeEmailFragment = 2131361883;
    public static final int action_editUserProfileFragment_to_changePasswordFragment = 2131361884;
    public static final int action_flag = 2131361885;
    /**
     * The action_global_ names carry one destination each instead of a first and second part. For
     * example, action_global_signInFragment at 2131361895 matches the field signInFragment at
     * 2131362545.
     */
    public static final int action_global_addPhotoRequestProblemFragment = 2131361886;
    public static final int action_global_cemeteryDetailsFragment = 2131361887;
    public static final int action_global_dest_cemetery = 2131361888;
    public static final int action_global_dest_discover = 2131361889;
    public static final int action_global_dest_memorial = 2131361890;
    public static final int action_global_dest_profile = 2131361891;
    public static final int action_global_imageViewerFragment = 2131361892;
    public static final int action_global_memorialDetailsFragment = 2131361893;
    public static final int action_global_photoRequestProblemsFragment = 2131361894;
    public static final int action_global_signInFragment = 2131361895;
    public static final int action_global_updateRequiredFragment = 2131361896;
    public static final int action_global_uploadPhotoFragment = 2131361897;
    public static final int action_image = 2131361898;
    public static final int action_link = 2131361899;
    public static final int action_memorialDetailsFragment_to_addEditMemorialFragment = 2131361900;
    public static final int action_memorialDetailsFragment_to_addPhotoRequestFragment = 2131361901;
    public static final int action_memorialDetailsFragment_to_addToVirtualCemeteryFragment = 2131361902;
    public static final int action_memorialDetailsFragment_to_claimPhotoRequestFragment = 2131361903;
    public static final int action_memorialDetailsFragment_to_fulfillClaimedPhotoRequestFragment = 2131361904;
    public static final int action_memorialDetailsFragment_to_linkRelativeMemorialsFragment = 2131361905;
    public static final int action_menu_divider = 2131361906;
    public static final int action_menu_presenter = 2131361907;
    public static final int action_mode_bar = 2131361908;
    public static final int action_mode_bar_stub = 2131361909;
    public static final int action_mode_close_button = 2131361910;
    public static final int action_photo = 2131361911;
    public static final int action_pin = 2131361912;
    public static final int action_remove_favorite = 2131361913;
    public static final int action_report = 2131361914;
    public static final int action_save = 2131361915;
    public static final int action_save_to = 2131361916;
    public static final int action_search = 2131361917;
    public static final int action_share = 2131361918;
    public static final int action_signInFragment_to_createAccountFragment = 2131361919;
    public static final int action_signInFragment_to_forgotPasswordFragment = 2131361920;
    public static final int action_text = 2131361921;
    public static final int action_transcribe = 2131361922;
    public static final int action_transcriptionDuplicateDisplayFragment_to_addEditMemorialFragment = 2131361923;
    public static final int action_transcriptionFragment_to_transcriptionDuplicateDisplayFragment = 2131361924;
    public static final int action_unpin = 2131361925;
    public static final int action_upload = 2131361926;
    public static final int action_virtualCemeteriesFragment_to_addVirtualCemeteryFragment = 2131361927;
    public static final int action_virtualCemeteriesFragment_to_editVirtualCemeteryFragment = 2131361928;
    public static final int actions = 2131361929;
    public static final int activity_chooser_view_content = 2131361930;
    public static final int add = 2131361931;
    /**
     * addEditMemorialFragment through addVirtualCemeteryFragment run from 2131361932 to
     * 2131361936. The next literal skips 2131361937 and 2131361938, which the static block gives
     * to add_memorial_bio and add_memorial_birth_date. These camel-case names precede the
     * underscore names with the same start because A, E, P, T and V all sort before the
     * underscore.
     */
    public static final int addEditMemorialFragment = 2131361932;
    public static final int addPhotoRequestFragment = 2131361933;
    public static final int addPhotoRequestProblemFragment = 2131361934;
    public static final int addToVirtualCemeteryFragment = 2131361935;
    public static final int addVirtualCemeteryFragment = 2131361936;
    /**
     * add_memorial_birth_municipality_fields is 2131361939, wedged between add_memorial_birth_date
     * at 2131361938 and add_memorial_death_date at 2131361940 from the static block. The literal
     * and blank-final fields sharing the add_memorial_ prefix thus alternate by value.
     */
    public static final int add_memorial_birth_municipality_fields = 2131361939;
    /**
     * add_memorial_death_municipality_fields is 2131361941. The ten values after it, 2131361942
     * through 2131361951, go to the add_memorial_ blank finals from first_name to plot.
     */
    public static final int add_memorial_death_municipality_fields = 2131361941;
    /**
     * add_to_virtual_cemetery_add_vc_button_area resumes the literal run at 2131361952, one above
     * add_memorial_plot. Because add_t sorts after add_m, it follows the whole add_memorial_
     * group.
     */
    public static final int add_to_virtual_cemetery_add_vc_button_area = 2131361952;
    public static final int add_virtual_cemetery_name = 2131361953;
    public static final int add_virtual_cemetery_show_to_public = 2131361954;
    public static final int adjust_height = 2131361955;
    public static final int adjust_width = 2131361956;
    public static final int alertTitle = 2131361957;
    public static final int alert_message = 2131361958;
    public static final int aligned = 2131361959;
    public static final int all = 2131361960;
    public static final int always = 2131361961;
    public static final int animateToEnd = 2131361962;
    public static final int animateToStart = 2131361963;
    public static final int asConfigured = 2131361964;
    public static final int async = 2131361965;
    public static final int auto = 2131361966;
    public static final int autoComplete = 2131361967;
    public static final int autoCompleteToEnd = 2131361968;
    public static final int autoCompleteToStart = 2131361969;
    public static final int barrier = 2131361970;
    public static final int baseline = 2131361971;
    public static final int beginning = 2131361972;
    public static final int birth_death_date = 2131361973;
    public static final int blocking = 2131361974;
    public static final int bottom = 2131361975;
    public static final int bottom_navigation_view = 2131361976;
    public static final int bottom_title = 2131361977;
    public static final int bounce = 2131361978;
    /**
     * btCreateNew through btLink take 2131361979 to 2131361981. The three btMy names from the
     * static block come next by value.
     */
    public static final int btCreateNew = 2131361979;
    public static final int btDelete = 2131361980;
    public static final int btLink = 2131361981;
    /**
     * btRemove at 2131361985 resumes right after btMyVirtualCemeteries at 2131361984. Moving
     * declarations around in the file changes no value, since only the literals and the static
     * block assignments decide them.
     */
    public static final int btRemove = 2131361985;
    public static final int btRetry = 2131361986;
    public static final int btRotateLeft = 2131361987;
    public static final int btRotateRight = 2131361988;
    /**
     * btUpdateRequired at 2131361990 follows btSignin at 2131361989 from the static block. bt_done
     * comes next at 2131361991, because the underscore sorts after capital U.
     */
    public static final int btUpdateRequired = 2131361990;
    public static final int bt_done = 2131361991;
    public static final int buttonPanel = 2131361992;
    public static final int cancel_button = 2131361993;
    /**
     * cbLink at 2131361994 sits between cancel_button at 2131361993 and cemeteryDetailsFragment at
     * 2131361995. Its second letter b falls between a and e.
     */
    public static final int cbLink = 2131361994;
    public static final int cemeteryDetailsFragment = 2131361995;
    public static final int cemeteryListFragment = 2131361996;
    public static final int cemeterySearchFragment = 2131361997;
    public static final int cemetery_add_headstone = 2131361998;
    public static final int cemetery_add_headstone_parent = 2131361999;
    public static final int cemetery_add_memorial = 2131362000;
    public static final int cemetery_address = 2131362001;
    public static final int cemetery_description = 2131362002;
    public static final int cemetery_icon = 2131362003;
    public static final int cemetery_info_also_known_as = 2131362004;
    public static final int cemetery_info_city_county = 2131362005;
    public static final int cemetery_info_location = 2131362006;
    public static final int cemetery_info_name = 2131362007;
    public static final int cemetery_info_nav_button = 2131362008;
    public static final int cemetery_info_phone = 2131362009;
    public static final int cemetery_info_state_country = 2131362010;
    public static final int cemetery_info_url = 2131362011;
    public static final int cemetery_list_item_details_container = 2131362012;
    public static final int cemetery_list_no_results_container = 2131362013;
    public static final int cemetery_list_no_results_image = 2131362014;
    public static final int cemetery_logo = 2131362015;
    public static final int cemetery_marker_image = 2131362016;
    public static final int cemetery_memorial_count = 2131362017;
    public static final int cemetery_memorials = 2131362018;
    public static final int cemetery_memorials_text = 2131362019;
    public static final int cemetery_name = 2131362020;
    public static final int cemetery_no_results_container = 2131362021;
    public static final int cemetery_open_photo_requests_count_text = 2131362022;
    public static final int cemetery_photo_requests = 2131362023;
    public static final int cemetery_photo_requests_overlay_container = 2131362024;
    public static final int cemetery_photo_requests_text = 2131362025;
    public static final int cemetery_search_cemetery_name = 2131362026;
    public static final int cemetery_search_geo_place = 2131362027;
    public static final int cemetery_search_geo_place_label_icon = 2131362028;
    /**
     * cemetery_search_list is 2131362030. The value just below it, 2131362029, belongs to
     * cemetery_search_icon from the static block.
     */
    public static final int cemetery_search_list = 2131362030;
    public static final int cemetery_search_name = 2131362031;
    public static final int cemetery_search_name_label_icon = 2131362032;
    public static final int cemetery_search_results = 2131362033;
    public static final int cemetery_search_text = 2131362034;
    public static final int cemetery_search_wrapper = 2131362035;
    public static final int center = 2131362036;
    public static final int center_horizontal = 2131362037;
    public static final int center_vertical = 2131362038;
    public static final int chain = 2131362039;
    public static final int chains = 2131362040;
    public static final int changeEmailFragment = 2131362041;
    public static final int changePasswordFragment = 2131362042;
    public static final int change_password_confirm_password = 2131362043;
    public static final int change_password_current_password = 2131362044;
    public static final int change_password_new_password = 2131362045;
    public static final int checkbox = 2131362046;
    public static final int checked = 2131362047;
    public static final int chip = 2131362048;
    public static final int chip_group = 2131362049;
    public static final int chronometer = 2131362050;
    public static final int circle = 2131362051;
    public static final int circle_square = 2131362052;
    public static final int claimPhotoRequestFragment = 2131362053;
    public static final int clear_text = 2131362054;
    public static final int clip_horizontal = 2131362055;
    public static final int clip_vertical = 2131362056;
    public static final int collapseActionView = 2131362057;
    public static final int confirm_button = 2131362058;
    public static final int container = 2131362059;
    public static final int content = 2131362060;
    public static final int contentPanel = 2131362061;
    public static final int content_pager = 2131362062;
    public static final int content_pager_tabs = 2131362063;
    public static final int contributorsMemorialsListFragment = 2131362064;
    public static final int controls_view = 2131362065;
    public static final int coordinator = 2131362066;
    public static final int cos = 2131362067;
    public static final int createAccountFragment = 2131362068;
    public static final int create_account_button = 2131362069;
    public static final int create_account_confirm_password = 2131362070;
    public static final int create_account_email = 2131362071;
    public static final int create_account_email_is_public = 2131362072;
    public static final int create_account_first_name = 2131362073;
    public static final int create_account_last_name = 2131362074;
    public static final int create_account_password = 2131362075;
    public static final int create_account_photo_volunteer = 2131362076;
    public static final int create_account_photo_volunteer_text = 2131362077;
    public static final int create_account_public_name = 2131362078;
    public static final int create_account_zip_code = 2131362079;
    public static final int custom = 2131362080;
    public static final int customPanel = 2131362081;
    public static final int cut = 2131362082;
    public static final int dark = 2131362083;
    public static final int date_header = 2131362084;
    public static final int date_picker_actions = 2131362085;
    public static final int date_spinner = 2131362086;
    public static final int day = 2131362087;
    public static final int decelerate = 2131362088;
    public static final int decelerateAndComplete = 2131362089;
    public static final int decor_content_parent = 2131362090;
    public static final int decrement = 2131362091;
    public static final int default_activity_button = 2131362092;
    public static final int deltaRelative = 2131362093;
    public static final int design_bottom_sheet = 2131362094;
    public static final int design_menu_item_action_area = 2131362095;
    public static final int design_menu_item_action_area_stub = 2131362096;
    public static final int design_menu_item_text = 2131362097;
    public static final int design_navigation_view = 2131362098;
    /**
     * The dest_ names from dest_discover at 2131362099 to dest_uploads at 2131362105 form an
     * unbroken run of seven values. Several action_ names above refer to them by text.
     */
    public static final int dest_discover = 2131362099;
    public static final int dest_discover_search = 2131362100;
    public static final int dest_memorial = 2131362101;
    public static final int dest_profile = 2131362102;
    public static final int dest_search_dashboard = 2131362103;
    public static final int dest_transcriptions = 2131362104;
    public static final int dest_uploads = 2131362105;
    public static final int dialog_button = 2131362106;
    public static final int dimensions = 2131362107;
    public static final int direct = 2131362108;
    public static final int disableHome = 2131362109;
    public static final int do_search = 2131362110;
    public static final int dragDown = 2131362111;
    public static final int dragLeft = 2131362112;
    public static final int dragRight = 2131362113;
    public static final int dragUp = 2131362114;
    public static final int drawer_layout = 2131362115;
    public static final int dropdown_menu = 2131362116;
    public static final int duplicateDisplayFragment = 2131362117;
    public static final int duplicate_add_to_this = 2131362118;
    public static final int duplicate_display = 2131362119;
    public static final int duplicate_suggest_correction = 2131362120;
    public static final int duplicate_update_existing = 2131362121;
    public static final int easeIn = 2131362122;
    public static final int easeInOut = 2131362123;
    public static final int easeOut = 2131362124;
    public static final int editUserProfileFragment = 2131362125;
    public static final int editVirtualCemeteryFragment = 2131362126;
    public static final int edit_date_cancel = 2131362127;
    public static final int edit_date_picker = 2131362128;
    public static final int edit_date_save = 2131362129;
    public static final int edit_memorial_photo_guidance = 2131362130;
    public static final int edit_query = 2131362131;
    public static final int edit_text_clear = 2131362132;
    public static final int edit_text_field = 2131362133;
    public static final int edit_text_field_wrapper = 2131362134;
    public static final int edit_text_loading_indicator = 2131362135;
    public static final int edit_vc_delete_vc = 2131362136;
    public static final int edit_vc_fields_container = 2131362137;
    public static final int edit_vc_memorial_list = 2131362138;
    public static final int edit_vc_memorial_list_no_results_container = 2131362139;
    public static final int edit_vc_memorial_list_no_results_image = 2131362140;
    public static final int edit_vc_name = 2131362141;
    public static final int edit_vc_show_to_public = 2131362142;
    public static final int embedded_gallery = 2131362143;
    public static final int empty_queue_title = 2131362144;
    public static final int end = 2131362145;
    public static final int enterAlways = 2131362146;
    public static final int enterAlwaysCollapsed = 2131362147;
    public static final int error_container = 2131362148;
    public static final int error_retry = 2131362149;
    public static final int error_text = 2131362150;
    public static final int et_new_email = 2131362151;
    public static final int et_new_email_layout = 2131362152;
    public static final int et_verify_password = 2131362153;
    public static final int et_verify_password_layout = 2131362154;
    public static final int exitUntilCollapsed = 2131362155;
    public static final int expand_activities_button = 2131362156;
    public static final int expanded_menu = 2131362157;
    public static final int fabLayers = 2131362158;
    public static final int fade = 2131362159;
    public static final int favoriteCemeteriesFragment = 2131362160;
    public static final int fill = 2131362161;
    public static final int fill_horizontal = 2131362162;
    public static final int fill_vertical = 2131362163;
    public static final int filled = 2131362164;
    public static final int filter_chip = 2131362165;
    public static final int first_photo_group = 2131362166;
    public static final int fitToContents = 2131362167;
    public static final int fit_image = 2131362168;
    public static final int fixed = 2131362169;
    public static final int flag_duplicate = 2131362170;
    public static final int flag_not_headstone = 2131362171;
    public static final int flag_other = 2131362172;
    public static final int flag_other_language = 2131362173;
    public static final int flag_unreadable = 2131362174;
    public static final int flip = 2131362175;
    public static final int forever = 2131362176;
    public static final int forgotPasswordFragment = 2131362177;
    public static final int forgot_password_cancel = 2131362178;
    public static final int forgot_password_email = 2131362179;
    public static final int forgot_password_ok = 2131362180;
    public static final int fragment_container_view_tag = 2131362181;
    public static final int free = 2131362182;
    public static final int friendListFragment = 2131362183;
    public static final int friend_container = 2131362184;
    public static final int friend_image = 2131362185;
    public static final int friend_name = 2131362186;
    public static final int friend_undo_delete_button = 2131362187;
    public static final int friends_list = 2131362188;
    public static final int friends_list_no_results_container = 2131362189;
    public static final int friends_list_no_results_image = 2131362190;
    public static final int fulfillClaimedPhotoRequestFragment = 2131362191;
    public static final int ghost_view = 2131362192;
    public static final int ghost_view_holder = 2131362193;
    public static final int gone = 2131362194;
    public static final int graph = 2131362195;
    public static final int graph_wrap = 2131362196;
    public static final int group_add_photo_permited = 2131362197;
    public static final int group_auth_required = 2131362198;
    public static final int group_divider = 2131362199;
    public static final int group_error = 2131362200;
    public static final int group_in_edit_mode = 2131362201;
    public static final int group_my_cemetery = 2131362202;
    public static final int group_no_results = 2131362203;
    public static final int group_not_in_edit_mode = 2131362204;
    public static final int group_not_my_cemetery = 2131362205;
    public static final int group_owner_required = 2131362206;
    public static final int group_pin = 2131362207;
    public static final int group_unpin = 2131362208;
    public static final int groups = 2131362209;
    public static final int hideable = 2131362210;
    public static final int hints_list_divider = 2131362211;
    public static final int home = 2131362212;
    public static final int homeAsUp = 2131362213;
    public static final int honorRequest = 2131362214;
    public static final int hybrid = 2131362215;
    public static final int icon = 2131362216;
    public static final int icon_frame = 2131362217;
    public static final int icon_group = 2131362218;
    public static final int icon_only = 2131362219;
    public static final int ifRoom = 2131362220;
    public static final int ignore = 2131362221;
    public static final int ignoreRequest = 2131362222;
    public static final int image = 2131362223;
    public static final int imageViewerFragment = 2131362224;
    public static final int image_loading = 2131362225;
    public static final int image_touch_view = 2131362226;
    public static final int image_viewer_pager = 2131362227;
    public static final int image_viewer_pager_indicator = 2131362228;
    public static final int image_viewer_photo_added_by = 2131362229;
    public static final int image_viewer_photo_caption = 2131362230;
    public static final int image_wrapper = 2131362231;
    public static final int increment = 2131362232;
    public static final int indicator_wrapper = 2131362233;
    public static final int info = 2131362234;
    public static final int invisible = 2131362235;
    public static final int ipd_progress_bar = 2131362236;
    public static final int ipd_title = 2131362237;
    public static final int italic = 2131362238;
    public static final int item_touch_helper_previous_elevation = 2131362239;
    public static final int ivTranscriptionImage = 2131362240;
    public static final int ivUploadImage = 2131362241;
    public static final int jumpToEnd = 2131362242;
    public static final int jumpToStart = 2131362243;
    public static final int labeled = 2131362244;
    public static final int landing_page_background = 2131362245;
    public static final int landing_page_cemetery_search = 2131362246;
    public static final int landing_page_cemetery_search_text = 2131362247;
    public static final int landing_page_memorial_search = 2131362248;
    public static final int landing_page_my_profile = 2131362249;
    public static final int landing_page_oval = 2131362250;
    public static final int landing_page_upload_queue = 2131362251;
    public static final int largeLabel = 2131362252;
    public static final int layer_map = 2131362253;
    public static final int layer_satellite = 2131362254;
    public static final int layout = 2131362255;
    public static final int left = 2131362256;
    public static final int light = 2131362257;
    /**
     * line1 is 2131362258 and line3 is 2131362259. No line2 is declared, so the next listed name
     * simply takes the next value, and the digit in a name says nothing about its offset.
     */
    public static final int line1 = 2131362258;
    public static final int line3 = 2131362259;
    public static final int linear = 2131362260;
    public static final int linkRelativeMemorialsFragment = 2131362261;
    public static final int link_memorials_add_spouse_link_button = 2131362262;
    public static final int link_memorials_children_section_header = 2131362263;
    public static final int link_memorials_link_action = 2131362264;
    public static final int link_memorials_linked_children_container = 2131362265;
    public static final int link_memorials_linked_father_container = 2131362266;
    public static final int link_memorials_linked_mother_container = 2131362267;
    public static final int link_memorials_linked_relative_name = 2131362268;
    public static final int link_memorials_linked_spouses_container = 2131362269;
    public static final int link_memorials_spouses_section_header = 2131362270;
    public static final int listMode = 2131362271;
    public static final int list_item = 2131362272;
    public static final int list_item_text_view = 2131362273;
    public static final int list_item_vc_memorial_count = 2131362274;
    public static final int list_item_vc_monogram = 2131362275;
    public static final int list_item_vc_name = 2131362276;
    public static final int llHeader = 2131362277;
    public static final int llRelativeList = 2131362278;
    public static final int location_name = 2131362279;
    public static final int main_container = 2131362280;
    public static final int map_action_bar = 2131362281;
    public static final int map_cemetery_search_combined = 2131362282;
    public static final int map_info_description = 2131362283;
    public static final int map_info_title = 2131362284;
    public static final int map_map = 2131362285;
    public static final int map_search_form = 2131362286;
    public static final int map_search_terms_container = 2131362287;
    public static final int map_view_flipper = 2131362288;
    public static final int marketing_emails_checkbox = 2131362289;
    public static final int marketing_emails_text = 2131362290;
    public static final int masked = 2131362291;
    /**
     * memorialDetailsFragment at 2131362292 and memorialListFragment at 2131362293 come before
     * every memorial_ name, since capital letters sort before the underscore.
     */
    public static final int memorialDetailsFragment = 2131362292;
    public static final int memorialListFragment = 2131362293;
    public static final int memorial_birth_year = 2131362294;
    public static final int memorial_cemetery_name = 2131362295;
    public static final int memorial_cemetery_place_names = 2131362296;
    public static final int memorial_claimed_tag = 2131362297;
    public static final int memorial_death_year = 2131362298;
    public static final int memorial_detail_bio = 2131362299;
    public static final int memorial_detail_bio_section = 2131362300;
    public static final int memorial_detail_birth_date = 2131362301;
    public static final int memorial_detail_birth_place = 2131362302;
    public static final int memorial_detail_cemetery_contact_info = 2131362303;
    public static final int memorial_detail_cemetery_name = 2131362304;
    public static final int memorial_detail_cemetery_nav_button = 2131362305;
    public static final int memorial_detail_cemetery_phone = 2131362306;
    public static final int memorial_detail_cemetery_web_link = 2131362307;
    public static final int memorial_detail_copy_memorial_id = 2131362308;
    public static final int memorial_detail_created_by = 2131362309;
    public static final int memorial_detail_created_by_section = 2131362310;
    public static final int memorial_detail_death_date = 2131362311;
    public static final int memorial_detail_death_place = 2131362312;
    public static final int memorial_detail_family_related_person_name = 2131362313;
    public static final int memorial_detail_family_relationship = 2131362314;
    public static final int memorial_detail_full_name = 2131362315;
    public static final int memorial_detail_inscription = 2131362316;
    public static final int memorial_detail_inscription_section = 2131362317;
    public static final int memorial_detail_location = 2131362318;
    public static final int memorial_detail_location_container = 2131362319;
    public static final int memorial_detail_managed_by = 2131362320;
    public static final int memorial_detail_managed_by_section = 2131362321;
    public static final int memorial_detail_memorial_id = 2131362322;
    public static final int memorial_detail_nav_button = 2131362323;
    public static final int memorial_detail_notes = 2131362324;
    public static final int memorial_detail_notes_section = 2131362325;
    public static final int memorial_detail_photo = 2131362326;
    public static final int memorial_detail_plot = 2131362327;
    public static final int memorial_detail_relatives_widget = 2131362328;
    public static final int memorial_filter_all = 2131362329;
    public static final int memorial_filter_no_photos = 2131362330;
    public static final int memorial_filter_photo_requests = 2131362331;
    public static final int memorial_filter_photos = 2131362332;
    public static final int memorial_image = 2131362333;
    public static final int memorial_list = 2131362334;
    public static final int memorial_list_filter_container = 2131362335;
    public static final int memorial_list_no_results_container = 2131362336;
    public static final int memorial_list_no_results_image = 2131362337;
    public static final int memorial_list_search_advanced = 2131362338;
    public static final int memorial_list_search_container = 2131362339;
    public static final int memorial_list_search_last_name = 2131362340;
    public static final int memorial_location = 2131362341;
    public static final int memorial_name = 2131362342;
    public static final int memorial_needs_gps = 2131362343;
    public static final int memorial_needs_gps_title = 2131362344;
    public static final int memorial_needs_grave_photo = 2131362345;
    public static final int memorial_needs_grave_photo_title = 2131362346;
    public static final int memorial_no_results_container = 2131362347;
    public static final int memorial_note_icon = 2131362348;
    public static final int memorial_problem_icon = 2131362349;
    public static final int memorial_remove_button = 2131362350;
    public static final int memorial_request_button = 2131362351;
    public static final int memorial_search_birth_year = 2131362352;
    public static final int memorial_search_birth_year_filter = 2131362353;
    public static final int memorial_search_cemetery_header = 2131362354;
    public static final int memorial_search_clear_fields = 2131362355;
    public static final int memorial_search_death_year = 2131362356;
    public static final int memorial_search_death_year_filter = 2131362357;
    public static final int memorial_search_do_search = 2131362358;
    public static final int memorial_search_first_name = 2131362359;
    /**
     * memorial_search_last_name is 2131362361. The skipped 2131362360 belongs to
     * memorial_search_icon from the static block, which sorts between memorial_search_first_name
     * and this field.
     */
    public static final int memorial_search_last_name = 2131362361;
    public static final int memorial_search_middle_name = 2131362362;
    public static final int memorial_search_text = 2131362363;
    public static final int memorial_search_wrapper = 2131362364;
    public static final int message = 2131362365;
    public static final int message_view = 2131362366;
    public static final int middle = 2131362367;
    public static final int mini = 2131362368;
    public static final int month = 2131362369;
    public static final int month_grid = 2131362370;
    public static final int month_navigation_bar = 2131362371;
    public static final int month_navigation_fragment_toggle = 2131362372;
    public static final int month_navigation_next = 2131362373;
    public static final int month_navigation_previous = 2131362374;
    public static final int month_title = 2131362375;
    public static final int motion_base = 2131362376;
    public static final int mtrl_calendar_day_selector_frame = 2131362377;
    public static final int mtrl_calendar_days_of_week = 2131362378;
    public static final int mtrl_calendar_frame = 2131362379;
    public static final int mtrl_calendar_main_pane = 2131362380;
    public static final int mtrl_calendar_months = 2131362381;
    public static final int mtrl_calendar_selection_frame = 2131362382;
    public static final int mtrl_calendar_text_input_frame = 2131362383;
    public static final int mtrl_calendar_year_selector_frame = 2131362384;
    public static final int mtrl_card_checked_layer_id = 2131362385;
    public static final int mtrl_child_content_container = 2131362386;
    public static final int mtrl_internal_children_alpha_tag = 2131362387;
    public static final int mtrl_picker_fullscreen = 2131362388;
    public static final int mtrl_picker_header = 2131362389;
    public static final int mtrl_picker_header_selection_text = 2131362390;
    public static final int mtrl_picker_header_title_and_selection = 2131362391;
    public static final int mtrl_picker_header_toggle = 2131362392;
    public static final int mtrl_picker_text_input_date = 2131362393;
    /**
     * mtrl_picker_text_input_range_end at 2131362394 comes before
     * mtrl_picker_text_input_range_start at 2131362395, because e precedes s. The order of the
     * pair's values reflects spelling, not a start before an end.
     */
    public static final int mtrl_picker_text_input_range_end = 2131362394;
    public static final int mtrl_picker_text_input_range_start = 2131362395;
    public static final int mtrl_picker_title_text = 2131362396;
    public static final int multiply = 2131362397;
    public static final int municipality_spinner = 2131362398;
    public static final int nav_controller_view_tag = 2131362399;
    public static final int nav_host_fragment = 2131362400;
    public static final int nav_host_fragment_container = 2131362401;
    public static final int navigation = 2131362402;
    public static final int navigation_header_container = 2131362403;
    /**
     * negative_button is 2131362405. navigation_header_container just above it is 2131362403, and
     * nearby_wrapper from the static block takes 2131362404 between them.
     */
    public static final int negative_button = 2131362405;
    public static final int neutral_button = 2131362406;
    public static final int never = 2131362407;
    public static final int new_image_wrapper = 2131362408;
    public static final int noScroll = 2131362409;
    public static final int no_marketing_emails_checkbox = 2131362410;
    public static final int no_marketing_emails_text = 2131362411;
    public static final int no_results_background = 2131362412;
    public static final int no_results_graphic = 2131362413;
    public static final int no_results_group = 2131362414;
    public static final int no_results_image = 2131362415;
    public static final int no_results_message = 2131362416;
    public static final int no_results_text = 2131362417;
    public static final int no_results_wrapper = 2131362418;
    public static final int none = 2131362419;
    public static final int normal = 2131362420;
    public static final int not_show = 2131362421;
    public static final int notification_background = 2131362422;
    public static final int notification_main_column = 2131362423;
    public static final int notification_main_column_container = 2131362424;
    public static final int object_title = 2131362425;
    public static final int off = 2131362426;
    public static final int on = 2131362427;
    public static final int outline = 2131362428;
    public static final int packed = 2131362429;
    public static final int pager_group = 2131362430;
    public static final int parallax = 2131362431;
    public static final int parent = 2131362432;
    public static final int parentPanel = 2131362433;
    public static final int parentRelative = 2131362434;
    public static final int parent_matrix = 2131362435;
    public static final int password_toggle = 2131362436;
    public static final int path = 2131362437;
    public static final int pathRelative = 2131362438;
    /**
     * peekHeight is 2131362440, which leaves 2131362439 for pbTop from the static block.
     */
    public static final int peekHeight = 2131362440;
    public static final int percent = 2131362441;
    public static final int photoRequestListFragment = 2131362442;
    public static final int photoRequestProblemsFragment = 2131362443;
    public static final int photo_caption = 2131362444;
    public static final int photo_request_claim_button = 2131362445;
    public static final int photo_request_claimed_by = 2131362446;
    public static final int photo_request_delete_button = 2131362447;
    public static final int photo_request_fulfill_button = 2131362448;
    public static final int photo_request_fulfill_now = 2131362449;
    public static final int photo_request_notes = 2131362450;
    public static final int photo_request_notes_label = 2131362451;
    public static final int photo_request_problems_list = 2131362452;
    public static final int photo_request_report_problem = 2131362453;
    public static final int photo_request_reported_problem_count = 2131362454;
    public static final int photo_request_unclaim_button = 2131362455;
    public static final int photo_requested_by = 2131362456;
    public static final int photo_requested_by_label = 2131362457;
    public static final int photo_to_upload = 2131362458;
    public static final int photo_type = 2131362459;
    public static final int photo_upload_photo_type_section = 2131362460;
    public static final int pin = 2131362461;
    public static final int pinned_memorials_guidance = 2131362462;
    public static final int pinned_memorials_list = 2131362463;
    public static final int position = 2131362464;
    public static final int positive_button = 2131362465;
    public static final int postLayout = 2131362466;
    public static final int privacy_policy = 2131362467;
    public static final int private_no_results = 2131362468;
    public static final int private_untranscribed_list = 2131362469;
    public static final int problem_date_reported = 2131362470;
    public static final int problem_description = 2131362471;
    public static final int progress_circular = 2131362472;
    public static final int progress_horizontal = 2131362473;
    public static final int ptsUploads = 2131362474;
    public static final int public_no_results = 2131362475;
    public static final int public_untranscribed_list = 2131362476;
    public static final int purple_spacer = 2131362477;
    public static final int purple_wrapper = 2131362478;
    public static final int radio = 2131362479;
    public static final int ratio = 2131362480;
    /**
     * ratio_16_9 at 2131362481 precedes ratio_3_4 at 2131362482 because the first differing
     * characters, 1 and 3, are compared as characters, not as numbers. The plain ratio at
     * 2131362480 comes before all four as a prefix of each.
     */
    public static final int ratio_16_9 = 2131362481;
    public static final int ratio_3_4 = 2131362482;
    public static final int ratio_4_3 = 2131362483;
    public static final int ratio_9_16 = 2131362484;
    public static final int recent_searches = 2131362485;
    public static final int rectangles = 2131362486;
    public static final int recycler_view = 2131362487;
    public static final int remove_pinned = 2131362488;
    public static final int report_problem_description = 2131362489;
    public static final int report_problem_remove_request = 2131362490;
    public static final int results_progress = 2131362491;
    public static final int results_recycler_view = 2131362492;
    public static final int retain_check = 2131362493;
    public static final int retry_button = 2131362494;
    public static final int retry_group = 2131362495;
    public static final int retry_prompt = 2131362496;
    public static final int retry_wrapper = 2131362497;
    public static final int reverseSawtooth = 2131362498;
    public static final int right = 2131362499;
    public static final int right_icon = 2131362500;
    public static final int right_side = 2131362501;
    public static final int rounded = 2131362502;
    public static final int rvDuplicates = 2131362503;
    public static final int rvPending = 2131362504;
    public static final int satellite = 2131362505;
    public static final int save_non_transition_alpha = 2131362506;
    public static final int save_overlay_view = 2131362507;
    public static final int sawtooth = 2131362508;
    public static final int scale = 2131362509;
    public static final int screen = 2131362510;
    public static final int scroll = 2131362511;
    public static final int scrollIndicatorDown = 2131362512;
    public static final int scrollIndicatorUp = 2131362513;
    public static final int scrollView = 2131362514;
    /**
     * scrollable is 2131362516, the first literal value after the static block's scroll_layout.
     */
    public static final int scrollable = 2131362516;
    public static final int search_badge = 2131362517;
    public static final int search_bar = 2131362518;
    public static final int search_button = 2131362519;
    public static final int search_close_btn = 2131362520;
    public static final int search_edit_frame = 2131362521;
    public static final int search_for_action = 2131362522;
    public static final int search_go_btn = 2131362523;
    public static final int search_group = 2131362524;
    public static final int search_icon = 2131362525;
    public static final int search_last_name = 2131362526;
    public static final int search_mag_icon = 2131362527;
    public static final int search_plate = 2131362528;
    public static final int search_src_text = 2131362529;
    public static final int search_voice_btn = 2131362530;
    public static final int search_white_wrapper = 2131362531;
    public static final int search_wrapper = 2131362532;
    public static final int see_more_button = 2131362533;
    public static final int see_more_group = 2131362534;
    public static final int seekbar = 2131362535;
    public static final int seekbar_value = 2131362536;
    public static final int select_dialog_listview = 2131362537;
    public static final int selected = 2131362538;
    public static final int shortcut = 2131362539;
    public static final int showCustom = 2131362540;
    public static final int showHome = 2131362541;
    public static final int showTitle = 2131362542;
    /**
     * show_always at 2131362543 is a different field from the uppercase SHOW_ALL at 2131361800,
     * since Java names are case sensitive. The two lie far apart in value because every uppercase
     * name sorts ahead of the lowercase ones.
     */
    public static final int show_always = 2131362543;
    public static final int show_on_touch = 2131362544;
    public static final int signInFragment = 2131362545;
    public static final int sign_in_button = 2131362546;
    public static final int sign_in_create_account = 2131362547;
    public static final int sign_in_email = 2131362548;
    public static final int sign_in_email_layout = 2131362549;
    public static final int sign_in_forgot_password = 2131362550;
    public static final int sign_in_password = 2131362551;
    public static final int sign_in_password_layout = 2131362552;
    public static final int sin = 2131362553;
    public static final int skipCollapsed = 2131362554;
    public static final int slide = 2131362555;
    public static final int smallLabel = 2131362556;
    public static final int snackbar_action = 2131362557;
    public static final int snackbar_text = 2131362558;
    public static final int snap = 2131362559;
    public static final int snapMargins = 2131362560;
    public static final int spCity = 2131362561;
    public static final int spCountry = 2131362562;
    public static final int spCounty = 2131362563;
    public static final int spState = 2131362564;
    public static final int spacer = 2131362565;
    public static final int spinner = 2131362566;
    public static final int spline = 2131362567;
    public static final int split_action_bar = 2131362568;
    public static final int spread = 2131362569;
    public static final int spread_inside = 2131362570;
    public static final int square = 2131362571;
    public static final int src_atop = 2131362572;
    public static final int src_in = 2131362573;
    public static final int src_over = 2131362574;
    public static final int standard = 2131362575;
    public static final int start = 2131362576;
    public static final int startHorizontal = 2131362577;
    public static final int startVertical = 2131362578;
    public static final int staticLayout = 2131362579;
    public static final int staticPostLayout = 2131362580;
    public static final int statistics_check = 2131362581;
    public static final int stop = 2131362582;
    public static final int stretch = 2131362583;
    public static final int submenuarrow = 2131362584;
    public static final int submit_area = 2131362585;
    public static final int svCemetery = 2131362586;
    public static final int svMemorial = 2131362587;
    public static final int svUser = 2131362588;
    public static final int switchWidget = 2131362589;
    public static final int tabMode = 2131362590;
    public static final int tab_indicator = 2131362591;
    public static final int tag_accessibility_actions = 2131362592;
    public static final int tag_accessibility_clickable_spans = 2131362593;
    public static final int tag_accessibility_heading = 2131362594;
    public static final int tag_accessibility_pane_title = 2131362595;
    public static final int tag_screen_reader_focusable = 2131362596;
    public static final int tag_transition_group = 2131362597;
    public static final int tag_unhandled_key_event_manager = 2131362598;
    public static final int tag_unhandled_key_listeners = 2131362599;
    public static final int take_first_photo_icon = 2131362600;
    public static final int take_first_photo_text = 2131362601;
    public static final int tbMain = 2131362602;
    public static final int terms_of_service = 2131362603;
    public static final int terrain = 2131362604;
    public static final int test_checkbox_android_button_tint = 2131362605;
    public static final int test_checkbox_app_button_tint = 2131362606;
    public static final int text = 2131362607;
    /**
     * text2 at 2131362608 comes between text at 2131362607 and textEnd at 2131362609. A shorter
     * name sorts before any longer name it begins, and the digit 2 sorts before capital E.
     */
    public static final int text2 = 2131362608;
    public static final int textEnd = 2131362609;
    public static final int textSpacerNoButtons = 2131362610;
    public static final int textSpacerNoTitle = 2131362611;
    public static final int textStart = 2131362612;
    /**
     * textView2, textView4 and textView6 through textView9 take the consecutive values 2131362613
     * to 2131362618, even though the numbers in their names skip 3 and 5. A value moves by one per
     * listed name, not by the number written in the name.
     */
    public static final int textView2 = 2131362613;
    public static final int textView4 = 2131362614;
    public static final int textView6 = 2131362615;
    public static final int textView7 = 2131362616;
    public static final int textView8 = 2131362617;
    public static final int textView9 = 2131362618;
    public static final int text_input_end_icon = 2131362619;
    public static final int text_input_start_icon = 2131362620;
    public static final int textinput_counter = 2131362621;
    public static final int textinput_error = 2131362622;
    public static final int textinput_helper_text = 2131362623;
    public static final int time = 2131362624;
    public static final int timepicker_input = 2131362625;
    public static final int title = 2131362626;
    public static final int titleDividerNoCustom = 2131362627;
    public static final int title_template = 2131362628;
    public static final int toggle = 2131362629;
    public static final int toggle_list = 2131362630;
    public static final int toggle_map = 2131362631;
    public static final int top = 2131362632;
    public static final int topPanel = 2131362633;
    public static final int top_title = 2131362634;
    public static final int tos_checkbox = 2131362635;
    public static final int tos_text = 2131362636;
    public static final int touch_outside = 2131362637;
    public static final int transcribeQueueUploadFragment = 2131362638;
    public static final int transcribe_birth_municipality_fields = 2131362639;
    public static final int transcribe_death_municipality_fields = 2131362640;
    public static final int transcriptionDuplicateDisplayFragment = 2131362641;
    public static final int transcriptionFragment = 2131362642;
    public static final int transitionToEnd = 2131362643;
    public static final int transitionToStart = 2131362644;
    public static final int transition_current_scene = 2131362645;
    public static final int transition_layout_save = 2131362646;
    public static final int transition_position = 2131362647;
    public static final int transition_scene_layoutid_cache = 2131362648;
    public static final int transition_transform = 2131362649;
    public static final int triangle = 2131362650;
    public static final int tvBirth = 2131362651;
    public static final int tvBirthPrompt = 2131362652;
    public static final int tvBranch = 2131362653;
    public static final int tvBuild = 2131362654;
    public static final int tvCaption = 2131362655;
    public static final int tvCity = 2131362656;
    public static final int tvCountry = 2131362657;
    public static final int tvCounty = 2131362658;
    public static final int tvDate = 2131362659;
    public static final int tvDeath = 2131362660;
    public static final int tvDeathPrompt = 2131362661;
    public static final int tvDuplicateFound = 2131362662;
    public static final int tvDuplicatesLong = 2131362663;
    public static final int tvEndpoint = 2131362664;
    public static final int tvFamily = 2131362665;
    public static final int tvFlavor = 2131362666;
    public static final int tvLogoText = 2131362667;
    public static final int tvName = 2131362668;
    /**
     * tvReason is 2131362670. tvNearby, assigned in the static block, holds 2131362669 between
     * tvName and this field.
     */
    public static final int tvReason = 2131362670;
    public static final int tvRelationName = 2131362671;
    public static final int tvRelationType = 2131362672;
    public static final int tvRevision = 2131362673;
    public static final int tvState = 2131362674;
    public static final int tvTitle = 2131362675;
    public static final int tvVersionCode = 2131362676;
    public static final int tvVersionName = 2131362677;
    /**
     * tv_check_email_to_verify at 2131362678 follows tvVersionName at 2131362677, again because
     * the underscore sorts after capital letters.
     */
    public static final int tv_check_email_to_verify = 2131362678;
    public static final int unchecked = 2131362679;
    public static final int uniform = 2131362680;
    public static final int unlabeled = 2131362681;
    public static final int untranscribed_cemetery_name = 2131362682;
    public static final int untranscribed_image = 2131362683;
    /**
     * up at 2131362684 precedes updateRequiredFragment at 2131362685 because it is a prefix of it.
     * untranscribed_image just before it, at 2131362683, differs at the second letter, where n
     * precedes p.
     */
    public static final int up = 2131362684;
    public static final int updateRequiredFragment = 2131362685;
    public static final int uploadPhotoFragment = 2131362686;
    public static final int upload_list = 2131362687;
    public static final int upload_list_no_results_container = 2131362688;
    public static final int useLogo = 2131362689;
    public static final int user_no_results_container = 2131362690;
    public static final int user_profile_bio = 2131362691;
    public static final int user_profile_change_email = 2131362692;
    public static final int user_profile_contact_support = 2131362693;
    public static final int user_profile_contributor_id = 2131362694;
    public static final int user_profile_edit_bio = 2131362695;
    public static final int user_profile_edit_change_password = 2131362696;
    public static final int user_profile_edit_change_photo_container = 2131362697;
    public static final int user_profile_edit_current_location_as_home = 2131362698;
    public static final int user_profile_edit_image_view = 2131362699;
    public static final int user_profile_edit_locate_me = 2131362700;
    public static final int user_profile_edit_name = 2131362701;
    public static final int user_profile_edit_notify_of_photo_requests_check = 2131362702;
    public static final int user_profile_edit_remove_user_home_location = 2131362703;
    public static final int user_profile_edit_send_notices_check = 2131362704;
    public static final int user_profile_edit_show_to_public_check = 2131362705;
    public static final int user_profile_edit_user_home_location = 2131362706;
    public static final int user_profile_email = 2131362707;
    public static final int user_profile_favorite_cemeteries = 2131362708;
    public static final int user_profile_friends = 2131362709;
    public static final int user_profile_help_and_legal = 2131362710;
    public static final int user_profile_image_container = 2131362711;
    public static final int user_profile_image_view = 2131362712;
    public static final int user_profile_member_for_this_long = 2131362713;
    public static final int user_profile_memorials_added = 2131362714;
    public static final int user_profile_memorials_managed = 2131362715;
    public static final int user_profile_name = 2131362716;
    public static final int user_profile_photo_claims = 2131362717;
    public static final int user_profile_photo_requests = 2131362718;
    public static final int user_profile_photos_taken = 2131362719;
    public static final int user_profile_requested_photos_taken = 2131362720;
    public static final int user_profile_sign_out = 2131362721;
    public static final int user_profile_sponsorships = 2131362722;
    public static final int user_profile_virtual_cemeteries = 2131362723;
    public static final int viewClaimsFragment = 2131362724;
    public static final int view_offset_helper = 2131362725;
    public static final int view_pager = 2131362726;
    public static final int virtualCemeteriesFragment = 2131362727;
    public static final int virtual_cemeteries_list = 2131362728;
    public static final int virtual_cemetery_list_vc_selection = 2131362729;
    public static final int visible = 2131362730;
    public static final int visible_removing_fragment_view_tag = 2131362731;
    public static final int vpUploads = 2131362732;
    public static final int wide = 2131362733;
    public static final int wifi_only_check = 2131362734;
    public static final int withText = 2131362735;
    public static final int wrap = 2131362736;
    public static final int wrap_content = 2131362737;
    public static final int year1 = 2131362738;
    public static final int year2 = 2131362739;
    /**
     * year_spacer holds 2131362740, the highest value in the class. From 2131361792 to here is 949
     * integers, the same count as the 926 literal fields plus the 23 blank finals. The top value
     * is 16120907 below Integer.MAX_VALUE, so every field fits in a positive int.
     */
    public static final int year_spacer = 2131362740;

    static {
        // The block runs once, during initialization of ViewIds, which first active use such as an
        // outside read of a blank final sets off. It must assign each of the 23 blank finals
        // exactly once. Leaving one out or assigning one twice is a compile error, and no code
        // outside this class's static initialization can assign them. Each value here falls into a
        // hole of the literal sequence, which keeps the whole set in name order.
        add_memorial_bio = 2131361937;
        // The JVM holds other threads back while a class initializes. A thread that triggers or
        // waits on ViewIds initialization therefore sees these assignments complete before it
        // reads any of the blank finals.
        add_memorial_birth_date = 2131361938;
        add_memorial_death_date = 2131361940;
        add_memorial_first_name = 2131361942;
        add_memorial_inscription = 2131361943;
        add_memorial_last_name = 2131361944;
        add_memorial_maiden_name = 2131361945;
        add_memorial_middle_name = 2131361946;
        add_memorial_name_prefix = 2131361947;
        add_memorial_name_suffix = 2131361948;
        add_memorial_nick_name = 2131361949;
        add_memorial_note = 2131361950;
        add_memorial_plot = 2131361951;
        // The three btMy assignments use 2131361982 to 2131361984 in declaration order. Reordering
        // these lines changes no value, because each line assigns a different field.
        btMyMemorials = 2131361982;
        btMyPhotoClaims = 2131361983;
        btMyVirtualCemeteries = 2131361984;
        btSignin = 2131361989;
        // cemetery_search_icon and memorial_search_icon, on the next line, are 331 apart,
        // 2131362360 minus 2131362029. That distance is the count of names that sort between them.
        cemetery_search_icon = 2131362029;
        memorial_search_icon = 2131362360;
        // nearby_wrapper, pbTop and scroll_layout are assigned 2131362404, 2131362439 and
        // 2131362515. Each is a single value that the literal list steps over.
        nearby_wrapper = 2131362404;
        pbTop = 2131362439;
        scroll_layout = 2131362515;
        // tvNearby is the last assignment. Once this line runs, the class is initialized and all
        // 949 fields keep their values for as long as the class stays loaded.
        tvNearby = 2131362669;
    }
}

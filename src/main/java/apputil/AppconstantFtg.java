/*
 * Holds app-wide constants: the preference file name and key names, storage folder names and
 * derived paths, and ad setting keys. It also holds a group of mutable static fields that any code
 * in the process can read and overwrite.
 */
package apputil;

import android.os.Environment;

public class AppconstantFtg {

    /**
     * Fixed int codes with no meaning defined in this class; compare against these constants, not
     * the literals.
     */
    public static final int AD_LIMIT_REACHED = 1358;
    public static final int AD_NO_AD = 988;

    public static final int MAX_IMAGE_SIZE = 5;

    /**
     * Name of the private SharedPreferences file that CustomNativeAds opens to read the EXTRA_ad_p
     * network choice.
     */
    public static final String PREF_NAME = "app_pref";
    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_FULL_NAME = "extra_full_name";
    public static final String EXTRA_USER_IMAGE = "extra_user_image";
    public static final String EXTRA_ACCESS_TOKEN = "extra_access_token";
    public static final String EXTRA_USER_EMAIL = "extra_user_email";
    /**
     * The constant name and its stored key differ; both refer to the single entry
     * "extra_user_phone".
     */
    public static final String EXTRA_USER_MOBIE = "extra_user_phone";
    public static final String EXTRA_USER_SHORT_INFO = "extra_user_short_info";
    public static final String EXTRA_USER_BIRTH = "extra_user_birth";
    public static final String EXTRA_USER_LOCATION = "extra_user_location";
    public static final String EXTRA_IS_PRIMIUM = "extra_is_primium";
    public static final String EXTRA_IS_NOTIFICATION = "extra_is_notification";
    public static final String EXTRA_LNG_CODE = "extra_lng_code";
    public static final String EXTRA_LNG_REGIONAAL = "extra_lng_regional";

    public static final String EXTRA_EARN_GUIDE = "extra_earn_guide";
    public static final String EXTRA_POST_GUIDE = "extra_post_guide";

    /**
     * Holds the key, not a value; the network choice itself is read under EXTRA_ad_p.
     */
    public static final String EXTRA_ad_appnxtt = "extra_ad_appnxt";
    public static final String EXTRA_ad_p = "extra_ad_p";
    public static final String EXTRA_FCM_TOKEN = "extra_user_fcm_token";

    public static final String EXTRA_IS_MOBILE_VERIFIED = "extra_is_mobile_verified";
    public static final String EXTRA_IS_EMAIL_VERIFIED = "extra_is_email_verified";
    public static final String EXTRA_IS_ALLOW_RATE_DIALOG = "extra_allow_rate_dialog";

    public static final String EXTRA_CURRENT_LNG_SYNCH_CODE = "extra_lng_synch_code";

//Extra Key

    public static final String STORE_URL = "store_url";

    /**
     * Folder and file names only; callers join them to a storage root themselves.
     */
    public static final String BANNER_PATH_FILES = "Download";
    public static final String TEMP_VIDEO_FOR_EXTRACT = "temp-down-video.mp4";

    /**
     * Runs during class initialization. Reading the string or int literals here does not trigger
     * that, because they are compile-time constants inlined at use sites; reading app_folder or a
     * mutable field does.
     */
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().toString();
    public static final String MAIN_PATH_IMG = "LikeVideo";
    public static final String POST_PATH_IMG = "LikeVideo/Posts";
    public static final String TEMP_PATH_IMG = "LikeVideo/.tmp";
    public static final String CACHE_PATH_IMG = "LikeVideo/.exo";
    public static final String TEMP_PATH_VIDEO = "LikeVideo/.temp";
    /**
     * Absolute path formed as root + "/" + TEMP_PATH_VIDEO; for a root R it is R/LikeVideo/.temp,
     * fixed for the life of the process.
     */
    public static final String app_folder = externalStoragePath + "/" + TEMP_PATH_VIDEO;
    public static final String SelectedAudio_AAC = "backgroundSound.mp3";

//Ad Keys
public static final String AD_ACTIVITY_OPN_COUNT = "ad_activity_open_limit";
    /**
     * These ad keys are names only; their stored values are not read in this class.
     */
    public static final String AD_SCROLL_COUNT = "ad_scroll_limit";
    public static final String AD_ENABLED_OR_NOT = "ad_enable_not";
    public static final String AD_LIMIT_COUNT = "ad_limit_count";


    /**
     * Not final, so this acts as shared process-wide state: it starts at false, 0 or null at class
     * load and keeps whatever value any code last wrote.
     */
    public static boolean IS_CURRENTLY_AD = false;
    public static int INT_SUB_GRAF_POS = 0;

    /**
     * Counters all start at 0; nothing in this class increments or resets them.
     */
    public static int LIKE_ADS_COUNT = 0;
    public static int FOLLOW_ADS_COUNT = 0;
    public static int DOWNLOAD_ADS_COUNT = 0;
    public static int MUSIC_ADS_COUNT = 0;
    public static int HASHTAG_ADS_COUNT = 0;
    public static int USER_P_ADS_COUNT = 0;
    public static int USE_MUSIC_ADS_COUNT = 0;

    /**
     * Not final, so the log tag can be reassigned at run time.
     */
    public static String TAG = "TagLog Cheker";

    /**
     * Null until some code assigns it, so readers must handle null.
     */
    public static String NEW_VIDEO_PATH = null;
    public static boolean ACTIVITY_REFRESH = false;
    public static String newImageUrl = null;
    public static int newImagePosition = 0;

}

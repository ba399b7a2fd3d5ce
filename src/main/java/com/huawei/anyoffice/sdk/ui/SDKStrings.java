/*
 * Keeps a table of user-interface text for each language, keyed by the integer constants in Id,
 * and serves the texts through one shared static map, sdkStrings, which points at whichever table
 * is current. The English table is filled when the class loads and is made current at that point.
 * The Simplified Chinese, Traditional Chinese and Turkish tables are filled later by intiStrings,
 * either on the first getInstance call or through switchLanguage when the wanted table is still
 * empty. Every getter reads sdkStrings and every setter writes into it, so all of them follow the
 * latest switch. Instances hold no fields of their own, and getInstance keeps a single instance in
 * the static myStrings.
 */
package com.huawei.anyoffice.sdk.ui;

import com.huawei.anyoffice.sdk.SDKContext;

import java.util.HashMap;

/**
 * This class is application strings
 * */
public class SDKStrings {
    /**
     * Language type
     */
    public static enum LANGUAGE_TYPE {
        /**
         * In intiStrings only ZH_HANS, ZH_HANT and TR reach a branch; EN matches none, so the
         * English table loaded at class initialization stays current. In switchLanguage, EN
         * reaches the final else, which selects sdkStrings_en. Passing null to either method
         * throws NullPointerException at the first equals call.
         */
        LANGUAGE_TYPE_ZH_HANS, LANGUAGE_TYPE_ZH_HANT, LANGUAGE_TYPE_EN, LANGUAGE_TYPE_TR
    }

    // ---------------English-------------------
    public static HashMap<Integer, String> sdkStrings_en = new HashMap<Integer, String>();
    // ------------------Simplified Chinese-----------------------
    public static HashMap<Integer, String> sdkStrings_cn = new HashMap<Integer, String>();
    // -----------------Traditional Chinese------------------------
    public static HashMap<Integer, String> sdkStrings_mo = new HashMap<Integer, String>();
    //-----------------tr-TR--------------------------------
    public static HashMap<Integer, String> sdkStrings_tr = new HashMap<Integer, String>();

    /** Current SDKStrings */
    public static HashMap<Integer, String> sdkStrings = new HashMap<Integer, String>();

    /**
     * Element ID
     * */
    public static class Id {
        /**
         * These numbers are the map keys shared by all four language tables, so each value must
         * stay distinct across the whole class. If two constants had the same number they would
         * address one entry, and the later put would replace the earlier text. The constants are
         * grouped by feature, not listed in numeric order, so check the whole list before adding a
         * value.
         */
        public static final int SETTING_FORMAT_ERROR = 1;
        public static final int NOTICE_TITLE_PROMPT = 2;
        public static final int LOGIN_USERNAME = 3;
        public static final int LOGIN_PASSWORD = 4;
        public static final int LOGIN_AUTO = 5;
        public static final int LOGIN_LOGIN = 6;
        public static final int LOGIN_SETTINGS = 7;
        public static final int LOGIN_SETTINGS_SAVE = 8;
        public static final int LOGIN_SETTINGS_ADDRESS = 9;
        public static final int LOGIN_SETTINGS_INTERNET = 10;
        public static final int LOGIN_SETTINGS_INTERNET_HOLDER = 11;
        public static final int LOGIN_SETTINGS_INTRANET = 12;
        public static final int LOGIN_SETTINGS_INTRANET_HOLDER = 13;
        public static final int LOGIN_SETTINGS_DIAGNOSE = 14;
        public static final int LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL = 15;
        public static final int LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG = 16;
        /**
         * This id is numbered 21 although it is listed after 16, because 17 to 20 belong to the
         * dialog buttons below. A new id in this low block would start at 22.
         */
        public static final int WEBVIEW_HEAD_FILE_NAME = 21;
        public static final int DIALOG_YES = 17;
        public static final int DIALOG_NO = 18;
        public static final int DIALOG_CONFIRM = 19;
        public static final int DIALOG_CANCEL = 20;
        /**
         * Ids from 100 up are message texts. The app-store update group uses 120 to 123 and the
         * update prompts use 115 to 117, so a new message id must avoid those ranges as well as
         * 100 to 110, 113 and 114.
         */
        public static final int MSG_LOGIN_SETTINGS_ADDRESS = 100;
        public static final int MSG_LOGIN_SETTINGS_QUIT = 101;
        public static final int MSG_LOGIN_USERNAMEPASSWORD = 102;
        public static final int MSG_LOGIN_USERNAME_MAXLEN = 103;
        public static final int MSG_LOGIN_PASSWORD_MAXLEN = 104;
        public static final int MSG_LOGIN_LOGGING = 105;
        public static final int MSG_DOC_OFFICE_TYPE = 106;
        public static final int MSG_INSTALL_LATER = 107;
        public static final int MSG_INSTALL_NOW = 108;
        public static final int MSG_APP_STORE_NOT_INSTALLED = 109;
        public static final int MSG_APP_STORE_START_UPDATE = 120;
        public static final int MSG_APP_STORE_UPDATE_START_FAILED = 121;
        public static final int MSG_APP_STORE_UPDATE_RATE = 122;
        public static final int MSG_APP_STORE_UPDATE_FAILED = 123;
        public static final int MSG_NEED_UPDATE_RECOMMEND_APP = 115;
        public static final int MSG_UPDATE_NOW = 116;
        public static final int MSG_UPDATE_LATER = 117;
        public static final int MSG_OPENFILE_FAILED = 110;
        public static final int MSG_OVERSTEP_LOGINWRONGTIMES = 114;
        public static final int MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY = 113;
        /**
         * These SDK-level texts take 342 to 349, inside the 300 block also used by the document,
         * gesture, download and archive ids. Check a new id here against all of those groups.
         */
        public static final int SDK_NOT_SUPPORT_HTTPS = 342;
        public static final int SDK_TOUCH_USETOUCH = 343;
        public static final int SDK_TOUCH_TRYONEMORE = 344;
        public static final int SDK_TOUCH_TRYLIMIT = 345;
        public static final int SDK_TOUCH_TOUCHLOCKED = 346;
        public static final int SDK_TOUCH_TOUCHID = 347;
        public static final int SDK_NOT_SUPPORT_ENCRYPT_ZIP = 349;
        
        /**
         * The download and logout ids continue the run from 326 to 332. LOGOUT_FAILED is 329 and
         * LOGOUT_SUCCESS is 330, the reverse of the order in which they are listed.
         */
        public static final int DOWNLOAD_FILE = 326;
        public static final int DOWNLOAD_OPEN = 327;
        public static final int DOWNLOAD_FAILED = 328;
        public static final int LOGOUT_SUCCESS = 330;
        public static final int LOGOUT_FAILED = 329;
        public static final int PASSWORD_OVERDUE = 331;
        public static final int PASSWORD_WILL_OVERDUE = 332;

        /***********************************
         * Doc Office
         **************************************/
        public static final int DOC_SIZE_INFO = 300;
        /**
         * The document-viewer texts occupy 300 to 305, directly below the gesture ids that start
         * at 308.
         */
        public static final int DOC_NULL_INFO = 301;
        public static final int DOC_SUPPLY_INFO = 302;
        public static final int DOC_OPEN_FAILED = 303;
        public static final int DOC_LOADING_TEXT = 304;
        public static final int DOC_LOADING_HINT = 305;

        /*****************************************************
         * Gesture Password
         ****************************************************/
        public static final int GESTURE_PASSWORD_ACCOUNT_LOCK = 322;
        /**
         * The gesture ids count down from 322 and skip 312 and 324.
         * GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT and GESTURE_RESTE_PASSWORD sit apart from the
         * group, at 340 and 333.
         */
        public static final int GESTURE_PASSWORD_NETWORK_ERROR = 321;
        public static final int GESTURE_PASSWORD_NOT_BE_EMPTY = 320;
        public static final int GESTURE_CLICK_FORGET_TO_RELOGIN = 319;
        public static final int GESTURE_WAITING_FOR_VERIFY = 318;
        public static final int GESTURE_FORGET_PASSWORD = 317;
        public static final int GESTURE_PLEASE_INPUT_LOGINPASSWORD = 316;
        public static final int GESTURE_PLEASE_SET_PASSWORD = 315;
        public static final int GESTURE_PLEASE_INPUT_UNLOCK = 314;
        public static final int GESTURE_SET_PASSWOR_SUCCESS = 313;
        public static final int GESTURE_SET_AGAIN_ERROR = 311;
        public static final int GESTURE_SET_AGAIN = 310;
        public static final int GESTURE_INPUT_ERROR = 309;
        /**
         * The texts for this id carry no attempt count. GESTURE_INPUT_ERROR at 309 is different:
         * its texts hold a %1$s that the caller must fill in.
         */
        public static final int GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT = 340;
        public static final int GESTURE_TRY_TIMES_LIMIT = 308;
        public static final int GESTURE_RESTE_PASSWORD = 333;
        
        public static final int GESTURE_PAINT_LOCK_PICTURE = 323;
        public static final int GESTURE_PLEASE_SELECT_LIMTTFOURTH = 325;

        /******************************************************
         * AnyOfficeRelogin
         ***************************************************/
        public static final int ANYOFFICE_RELOGINTEXT_TITLE = 348;

        /**
         * The three secure-edit-text ids run from 337 to 339, but they are listed here in reverse
         * order.
         */
        public static final int ANYOFFICE_SECEDITTEXT_TITLE = 339;
        public static final int ANYOFFICE_SECEDITTEXT_LOGIN = 337;
        public static final int ANYOFFICE_SECEDITTEXT_NOTLOGIN = 338;

        /**************************************************
         * AnyOffice compress
         **************************************************/

        public static final int ANYOFFICE_COMPRESSPROCESSOR_PASSWORD = 335;
        /**
         * The archive password ids, 335 and 336, come right after ANYOFFICE_SDK_RAROPEN at 334.
         */
        public static final int ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR = 336;
        public static final int ANYOFFICE_SDK_RAROPEN = 334;
        /**
         * ANYOFFICE_SDK_UNCOMPRESS takes 350, the highest id in the class.
         */
        public static final int ANYOFFICE_SDK_UNCOMPRESS = 350;
        
        /*************************************************************
         * AnyOffice WebView SDK 
         ************************************************************/
        public static final int WEBAPP_VIEW_CERTIFICATE = 201;
        /**
         * The web-view ids use the 200 block, from 200 for the loading text up to 222 for the file
         * chooser. These 23 ids are the only ones with public setters below.
         */
        public static final int WEBAPP_SSL_CONTINUE=202;
        public static final int WEBAPP_SSL_WARNINGS_HEADER=203;
        public static final int WEBAPP_SECURITY_WARNING=204;
        public static final int WEBAPP_LOADING_INFO = 200;
        
        /**
         * Ids 205 to 212 name kinds of certificate failure, and 213 to 220 label the certificate
         * detail fields shown with them.
         */
        public static final int WEBAPP_SSL_UNKNOWN = 205;
        public static final int WEBAPP_SSL_INVALID = 206;
        public static final int WEBAPP_SSL_DATE_INVALID = 207;
        public static final int WEBAPP_SSL_CERTIFICATE = 208;
        public static final int WEBAPP_SSL_NOT_YET_VALID = 209;
        public static final int WEBAPP_SSL_EXPIRED = 210;
        public static final int WEBAPP_SSL_MISMATCH = 211;
        public static final int WEBAPP_SSL_UNTRUSTED = 212;
        public static final int WEBAPP_EXPIRES_ON = 213;
        public static final int WEBAPP_ISSUED_ON = 214;
        public static final int WEBAPP_VALIDITY_PERIOD = 215;
        public static final int WEBAPP_ISSUED_BY = 216;
        public static final int WEBAPP_ORG_UNIT = 217;
        public static final int WEBAPP_ORG_NAME = 218;
        public static final int WEBAPP_COMMON_NAME = 219;
        public static final int WEBAPP_ISSUED_TO = 220;
        public static final int WEBAPP_SSL_GO_BACK=221;
        public static final int WEBAPP_FILECHOOSER = 222;
    }

    static  {

        // English
        sdkStrings_en.put(Id.SETTING_FORMAT_ERROR,
                "Wrong internet address and intranet address");
        // The static initializer fills the English table, so it exists before any other code
        // touches the class. The other three tables stay empty until intiStrings runs for their
        // language.
        sdkStrings_en.put(Id.NOTICE_TITLE_PROMPT, "Prompt");
        sdkStrings_en.put(Id.LOGIN_USERNAME, "User name");
        sdkStrings_en.put(Id.LOGIN_PASSWORD, "Password");
        sdkStrings_en.put(Id.LOGIN_AUTO, "Auto login");
        sdkStrings_en.put(Id.LOGIN_LOGIN, "Login");
        sdkStrings_en.put(Id.LOGIN_SETTINGS, "Settings");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_SAVE, "Save");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_ADDRESS, "Address");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_INTERNET, "Internet");
        // This address hint is the same untranslated literal in all four tables. Changing it means
        // editing the static block and the first fill method of each other language.
        sdkStrings_en.put(Id.LOGIN_SETTINGS_INTERNET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_INTRANET, "Intranet");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_INTRANET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_DIAGNOSE, "Diagnose");
        // The sample file name is not translated, and the same literal is stored for this id in
        // every table.
        sdkStrings_en.put(Id.WEBVIEW_HEAD_FILE_NAME, "sample.docx");
        sdkStrings_en
                .put(Id.LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL, "Open diagnosis log");
        sdkStrings_en.put(Id.LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG,
                "Submit diagnostic log");
        sdkStrings_en.put(Id.MSG_LOGIN_SETTINGS_ADDRESS,
                "Configure the login information in the System Settings");
        sdkStrings_en.put(Id.DIALOG_YES, "Yes");
        sdkStrings_en.put(Id.DIALOG_NO, "No");
        sdkStrings_en.put(Id.DIALOG_CONFIRM, "OK");
        sdkStrings_en.put(Id.DIALOG_CANCEL, "Cancel");
        sdkStrings_en.put(Id.MSG_LOGIN_SETTINGS_QUIT,
                "Are you sure you want to save the modifications");
        sdkStrings_en.put(Id.MSG_LOGIN_USERNAMEPASSWORD,
                "User name and password cannot be empty");
        // The limits 63 and 64 exist only in the message text. Nothing in this class checks a
        // length, so the words must be kept in step with whatever enforces the limits, in all four
        // tables.
        sdkStrings_en.put(Id.MSG_LOGIN_USERNAME_MAXLEN,
                "The user name length exceeds the upper limit (63 characters)");
        sdkStrings_en.put(Id.MSG_LOGIN_PASSWORD_MAXLEN,
                "The password length exceeds the upper limit (64 characters)");
        sdkStrings_en.put(Id.MSG_LOGIN_LOGGING, "Logging in ...");
        // The %s is a java.util.Formatter placeholder. String.format with one argument fills it,
        // while showing the raw entry would display the %s itself.
        sdkStrings_en.put(Id.MSG_DOC_OFFICE_TYPE,
                "Please install a specific version of %s");
        sdkStrings_en.put(Id.MSG_INSTALL_LATER, "Install later");
        sdkStrings_en.put(Id.MSG_INSTALL_NOW, "Install now");
        sdkStrings_en.put(Id.MSG_APP_STORE_NOT_INSTALLED,
                "no app store installed");
        sdkStrings_en.put(Id.MSG_APP_STORE_START_UPDATE,
                "Preparing to Upgrade ...");
        sdkStrings_en.put(Id.MSG_APP_STORE_UPDATE_START_FAILED,
                "Unable to update, please try again later");
        sdkStrings_en.put(Id.MSG_APP_STORE_UPDATE_RATE, "Upgrading ...");
        sdkStrings_en
                .put(Id.MSG_APP_STORE_UPDATE_FAILED,
                        "Upgrade failed, please retry in a stable network");
        sdkStrings_en.put(Id.MSG_OPENFILE_FAILED,
                "The corresponding software is not installed, you can not open it");
        sdkStrings_en.put(Id.MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY,
                "Internet address and intranet address must be specified");
        sdkStrings_en.put(Id.MSG_OVERSTEP_LOGINWRONGTIMES,
                "Log in password error count to limit,you can manually clear the configuration");
        sdkStrings_en.put(Id.WEBAPP_VIEW_CERTIFICATE, "View certificate");
        sdkStrings_en.put(Id.WEBAPP_SSL_CONTINUE, "Continue");
        sdkStrings_en.put(Id.WEBAPP_SSL_WARNINGS_HEADER, "There are problems with the security certificate for this site.");
        sdkStrings_en.put(Id.WEBAPP_SECURITY_WARNING, "Security warning");
        sdkStrings_en.put(Id.WEBAPP_LOADING_INFO, "loading...");
        sdkStrings_en.put(Id.WEBAPP_SSL_UNKNOWN, "Unknown certificate error.");
        sdkStrings_en.put(Id.WEBAPP_SSL_INVALID, "This certificate is invalid.");
        sdkStrings_en.put(Id.WEBAPP_SSL_DATE_INVALID, "This certificate has an invalid date.");
        sdkStrings_en.put(Id.WEBAPP_SSL_CERTIFICATE, "Security certificate");
        sdkStrings_en.put(Id.WEBAPP_SSL_NOT_YET_VALID, "This certificate isn't valid yet.");
        sdkStrings_en.put(Id.WEBAPP_SSL_EXPIRED, "This certificate has expired.");
        sdkStrings_en.put(Id.WEBAPP_SSL_MISMATCH, "The name of the site doesn't match the name on the certificate.");
        sdkStrings_en.put(Id.WEBAPP_SSL_UNTRUSTED, "This certificate isn't from a trusted authority.");
        sdkStrings_en.put(Id.WEBAPP_EXPIRES_ON, "Expires on:");
        sdkStrings_en.put(Id.WEBAPP_ISSUED_ON, "Issued on:");
        sdkStrings_en.put(Id.WEBAPP_VALIDITY_PERIOD, "Validity:");
        sdkStrings_en.put(Id.WEBAPP_ISSUED_BY, "Issued by:");
        sdkStrings_en.put(Id.WEBAPP_ORG_UNIT, "Organizational unit:");
        sdkStrings_en.put(Id.WEBAPP_ORG_NAME, "Organization:");
        sdkStrings_en.put(Id.WEBAPP_COMMON_NAME, "Common name:");
        sdkStrings_en.put(Id.WEBAPP_ISSUED_TO, "Issued to:");
        sdkStrings_en.put(Id.WEBAPP_SSL_GO_BACK, "Go back");        
        sdkStrings_en.put(Id.WEBAPP_FILECHOOSER, "File Chooser");        

 
        // %1$s is an explicit first-argument placeholder. String.format(text, "X") puts X in its
        // place wherever the word order of a translation puts the marker.
        sdkStrings_en
                .put(Id.MSG_NEED_UPDATE_RECOMMEND_APP,
                        "you need to update %1$s from the app store, if you want to check this file");
        sdkStrings_en.put(Id.MSG_UPDATE_NOW, "Update now");
        sdkStrings_en.put(Id.MSG_UPDATE_LATER, "Update later");
        sdkStrings_en
                .put(Id.DOC_SIZE_INFO,
                        "AnyOffice Not perfect large attachments online preview, whether to continue ?");
        sdkStrings_en.put(Id.DOC_NULL_INFO, "The file does not contain any contents !");
        sdkStrings_en.put(Id.DOC_SUPPLY_INFO,
                "This type of file is not supported temporarily by AnyOffice !");
        sdkStrings_en.put(Id.DOC_OPEN_FAILED, "Failed to open the file !");
        sdkStrings_en.put(Id.DOC_LOADING_TEXT, "Enjoy Reading");
        sdkStrings_en.put(Id.DOC_LOADING_HINT, "Now loading , please wait...");
        sdkStrings_en.put(Id.GESTURE_PLEASE_INPUT_UNLOCK, "Unlock");
        // String.format(text, 3) turns this entry into "Invalid gesture pattern,3 attempts
        // remaining.". The Simplified Chinese and Turkish entries use the same %1$s marker, so one
        // call shape works for each of them.
        sdkStrings_en.put(Id.GESTURE_INPUT_ERROR,
                "Invalid gesture pattern,%1$s attempts remaining.");
        sdkStrings_en.put(Id.GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT,
        "Login password error.");
        sdkStrings_en.put(Id.GESTURE_TRY_TIMES_LIMIT,
                "You have no attempts remaining.");
        sdkStrings_en.put(Id.GESTURE_PLEASE_SET_PASSWORD,
                "choose your pattern");
        sdkStrings_en.put(Id.GESTURE_PLEASE_INPUT_LOGINPASSWORD,
                "Login Password Required");
        sdkStrings_en.put(Id.GESTURE_SET_AGAIN, "confirm pattern");
        sdkStrings_en.put(Id.GESTURE_SET_AGAIN_ERROR,
                "The two gesture pattern inconsistent. Please re-enter.");
        sdkStrings_en.put(Id.GESTURE_SET_PASSWOR_SUCCESS, "Success.");
        sdkStrings_en.put(Id.GESTURE_FORGET_PASSWORD, "Forgot Gesture Pattern？");
        sdkStrings_en.put(Id.GESTURE_RESTE_PASSWORD, "reset");
        sdkStrings_en.put(Id.GESTURE_WAITING_FOR_VERIFY, "waiting for verify...");
        sdkStrings_en.put(Id.GESTURE_CLICK_FORGET_TO_RELOGIN,
                "No attempts remaining.You will be logout.");
        sdkStrings_en.put(Id.GESTURE_PASSWORD_NOT_BE_EMPTY,
                "password can't be empty");
        
        sdkStrings_en.put(Id.GESTURE_PASSWORD_NETWORK_ERROR,
                "No network.Try again later.");
        sdkStrings_en.put(Id.GESTURE_PASSWORD_ACCOUNT_LOCK,
                "account locked!");

        sdkStrings_en.put(Id.GESTURE_PAINT_LOCK_PICTURE,
                "Draw an unlock pattern");
        sdkStrings_en.put(Id.GESTURE_PLEASE_SELECT_LIMTTFOURTH,
                "Connect at least four circles!");
        sdkStrings_en.put(Id.DOWNLOAD_FILE,
                "File Download");
        sdkStrings_en.put(Id.DOWNLOAD_OPEN,
                "open");

        sdkStrings_en.put(Id.DOWNLOAD_FAILED,
        "download failed");
        sdkStrings_en.put(Id.LOGOUT_SUCCESS,
        "logout success");

        sdkStrings_en.put(Id.LOGOUT_FAILED,
        "logout failed");

        sdkStrings_en.put(Id.PASSWORD_WILL_OVERDUE,
        "Your password will be expired, and should be changed.");

        sdkStrings_en.put(Id.PASSWORD_OVERDUE,
        "Your password is expired, and should be changed.");
        
        sdkStrings_en.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORD,
        "Enter Password");
        
        sdkStrings_en.put(Id.ANYOFFICE_SDK_RAROPEN,
        "The file is too large, please open it on the PC.");
        
        sdkStrings_en.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR,
        "Enter the Correct Password");
        
        sdkStrings_en.put(Id.ANYOFFICE_SECEDITTEXT_LOGIN,
        "Log In");
        
        sdkStrings_en.put(Id.ANYOFFICE_SECEDITTEXT_NOTLOGIN,
        "Done");
        sdkStrings_en.put(Id.ANYOFFICE_SECEDITTEXT_TITLE,
        "Password settings");
        
        sdkStrings_en.put(Id.ANYOFFICE_RELOGINTEXT_TITLE,
        "Login Page");
        
        sdkStrings_en.put(Id.SDK_NOT_SUPPORT_HTTPS,
        "Sorry,now does not support https types of download.");
        sdkStrings_en.put(Id.SDK_TOUCH_USETOUCH,
        "Please use fingerprint verification");
        
        sdkStrings_en.put(Id.SDK_TOUCH_TRYONEMORE,
        "Try again");

        sdkStrings_en.put(Id.SDK_TOUCH_TOUCHLOCKED,
        "Touch ID locked. Please use the gesture password for unlocking");
 
        sdkStrings_en.put(Id.SDK_TOUCH_TRYLIMIT,
        "The number of attempts exceeds the specified value. Please use the gesture password for unlocking");
        
        // The escaped quotes mean the stored text is Touch ID for "%s". Formatting it with "Mail"
        // yields Touch ID for "Mail".
        sdkStrings_en.put(Id.SDK_TOUCH_TOUCHID,
        "Touch ID for \"%s\"");

        
        sdkStrings_en.put(Id.SDK_NOT_SUPPORT_ENCRYPT_ZIP,
        "Sorry,now does not support this zip file which encrypted by password.");
        
        sdkStrings_en.put(Id.ANYOFFICE_SDK_UNCOMPRESS,
        "Uncompressing");

        // From class load onward English is the current table. The empty map created by the field
        // initializer is dropped here, so every getter answers in English until getInstance or
        // switchLanguage selects another language.
        sdkStrings = sdkStrings_en;
    }

    /** Instance of SDKStrings */
    public static SDKStrings myStrings = null;

    /**
     * Get instance of SDKStrings
     * 
     * @return SDKStrings
     * */
    public static SDKStrings getInstance() {
        // The instance is built lazily on the first call, and the language comes from SDKContext
        // at that moment. Later calls return the same object without rereading the language, so a
        // changed setting takes effect only through switchLanguage.
        if (null == myStrings) {
            myStrings = new SDKStrings();
            // This call fills and selects the table for the context language. For EN it changes
            // nothing, and sdkStrings keeps the English table set by the static initializer.
            myStrings.intiStrings(SDKContext.getInstance().getLanguageType());
        }
        // Callers share this one object. Its methods only touch the static maps, so any instance
        // would read and write the same tables.
        return myStrings;
    }

    /**
     * Init by language type
     * 
     * @param type
     *            LANGUAGE_TYPE
     */
    private void intiStrings(LANGUAGE_TYPE type) {
        // Each branch fills the chosen table first and only then points sdkStrings at it.
        // HashMap.put replaces the value for an existing key, so running a branch again on a
        // filled table leaves the same built-in entries.
        if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANS)) {
            // All three fill methods must run together, because the Simplified Chinese ids are
            // split across them. For example, 205 is put in the first method, 211 in the second,
            // and 206 to 210 only in the third. Skipping one leaves gaps, and the getters return
            // null for those ids.
            setZHSttringone();
            setZHSttringtwo();
            setZHStringThree();
            sdkStrings = sdkStrings_cn;
        } else if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANT)) {
            // The Traditional Chinese ids are divided the same way. setZHHANTOne stops after the
            // login texts, setZHHANTtwo holds the app-store, certificate and update texts, and
            // setZHHANTthree holds the rest.
            setZHHANTOne();
            setZHHANTtwo();
            setZHHANTthree();
            sdkStrings = sdkStrings_mo;
        } else {
            // No branch handles EN, because its table is loaded statically. For EN, and for any
            // value other than the three handled ones, sdkStrings keeps whatever table it already
            // points to.
            if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_TR)) {
                // Despite the EN in their names, these three methods fill sdkStrings_tr, the
                // Turkish table, which becomes current only after all three have run.
                setStringENOne();
                setStringENTwo();
                setStringENThree();
                sdkStrings = sdkStrings_tr;
            }
        }
    }

    /**
     * Fills the first part of the Turkish table: settings, login, dialog and app-store texts, plus
     * the first certificate label. Only intiStrings calls it, together with setStringENTwo and
     * setStringENThree.
     */
    private void setStringENOne() {
        sdkStrings_tr.put(Id.SETTING_FORMAT_ERROR,
                "Yanlış internet adresi ve intranet adresi");
        sdkStrings_tr.put(Id.NOTICE_TITLE_PROMPT, "Komut istemi");
        sdkStrings_tr.put(Id.LOGIN_USERNAME, "Kullanıcı adı");
        sdkStrings_tr.put(Id.LOGIN_PASSWORD, "Parola");
        sdkStrings_tr.put(Id.LOGIN_AUTO, "Otomatik giriş");
        sdkStrings_tr.put(Id.LOGIN_LOGIN, "Giriş");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS, "Ayarlar");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_SAVE, "Kaydet");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_ADDRESS, "Adres");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_INTERNET, "Internet");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_INTERNET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_INTRANET, "Intranet");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_INTRANET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_DIAGNOSE, "Tanı");
        sdkStrings_tr.put(Id.WEBVIEW_HEAD_FILE_NAME, "sample.docx");
        sdkStrings_tr
                .put(Id.LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL, "Tanı günlüğünü aç");
        sdkStrings_tr.put(Id.LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG,
                "Tanı günlüğünü gönder");
        sdkStrings_tr.put(Id.MSG_LOGIN_SETTINGS_ADDRESS,
                "Oturum Açma Bilgisini Sistem Ayarları'nda yapılandırın");
        sdkStrings_tr.put(Id.DIALOG_YES, "Evet");
        sdkStrings_tr.put(Id.DIALOG_NO, "Hayır");
        sdkStrings_tr.put(Id.DIALOG_CONFIRM, "Tamam");
        sdkStrings_tr.put(Id.DIALOG_CANCEL, "İptal");
        sdkStrings_tr.put(Id.MSG_LOGIN_SETTINGS_QUIT,
                "Değişiklikleri kaydetmek istediğinizden emin misiniz");
        sdkStrings_tr.put(Id.MSG_LOGIN_USERNAMEPASSWORD,
                "Kullanıcı adı ve şifre boş olamaz");
        sdkStrings_tr.put(Id.MSG_LOGIN_USERNAME_MAXLEN,
                "Kullanıcı adı uzunluğu üst sınırı aşıyor (63 karakter)");
        sdkStrings_tr.put(Id.MSG_LOGIN_PASSWORD_MAXLEN,
                "Şifre uzunluğu üst sınırı aşıyor (64 karakter) ");
        sdkStrings_tr.put(Id.MSG_LOGIN_LOGGING, "Giriş sağlanıyor ...");
        sdkStrings_tr.put(Id.MSG_DOC_OFFICE_TYPE,
                "Lütfen %s'nin belirli bir sürümünü yükleyin");
        sdkStrings_tr.put(Id.MSG_INSTALL_LATER, "Daha sonra yükle");
        sdkStrings_tr.put(Id.MSG_INSTALL_NOW, "Şimdi kur");
        sdkStrings_tr.put(Id.MSG_APP_STORE_NOT_INSTALLED,
                "yüklenmiş bir uygulama mağazası yok");
        sdkStrings_tr.put(Id.MSG_APP_STORE_START_UPDATE,
                "Yükseltmeye Hazırlanıyor ...");
        sdkStrings_tr.put(Id.MSG_APP_STORE_UPDATE_START_FAILED,
                "Güncelleme yapılamadı, lütfen daha sonra tekrar deneyin");
        sdkStrings_tr.put(Id.MSG_APP_STORE_UPDATE_RATE, "Yükseltiliyor ...");
        sdkStrings_tr
                .put(Id.MSG_APP_STORE_UPDATE_FAILED,
                        "Yükseltme başarısız oldu, lütfen kararlı bir ağda yeniden deneyin.");
        sdkStrings_tr.put(Id.MSG_OPENFILE_FAILED,
                "İlgili yazılım yüklü değil, açamazsınız");
        sdkStrings_tr.put(Id.MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY,
                "İnternet adresi ve intranet adresi belirtilmelidir");
        sdkStrings_tr
                .put(Id.MSG_OVERSTEP_LOGINWRONGTIMES,
                        "Giriş şifre hata sayısı sınırına ulaşıldı, yapılandırmayı manuel olarak silebilirsiniz");
        sdkStrings_tr.put(Id.WEBAPP_VIEW_CERTIFICATE, "Sertifikayı Görüntüle");
    }

    /**
     * Fills the second part of the Turkish table: the remaining web-view labels, the update
     * prompts, the document texts and most gesture texts. It keeps the same %1$s markers as the
     * English entries for the same ids.
     */
    private void setStringENTwo() {
        sdkStrings_tr.put(Id.WEBAPP_SSL_CONTINUE, "Devam et");
        sdkStrings_tr.put(Id.WEBAPP_SSL_WARNINGS_HEADER, "Bu sitenin güvenlik sertifikasıyla ilgili sorunlar var.");
        sdkStrings_tr.put(Id.WEBAPP_SECURITY_WARNING, "Güvenlik uyarısı");
        sdkStrings_tr.put(Id.WEBAPP_LOADING_INFO, "yükleniyor...");
        sdkStrings_tr.put(Id.WEBAPP_SSL_UNKNOWN, "Bilinmeyen sertifika hatası.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_INVALID, "Bu sertifika geçersiz.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_DATE_INVALID, "Bu sertifikanın geçersiz bir tarihi var.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_CERTIFICATE, "Güvenlik sertifikası");
        sdkStrings_tr.put(Id.WEBAPP_SSL_NOT_YET_VALID, "Bu sertifika henüz geçerli değil.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_EXPIRED, "Bu sertifika süresi doldu.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_MISMATCH, "Sitenin adı sertifika üzerindeki adı ile eşleşmiyor.");
        sdkStrings_tr.put(Id.WEBAPP_SSL_UNTRUSTED, "Bu sertifika güvenilir bir kaynakdan değil.");
        sdkStrings_tr.put(Id.WEBAPP_EXPIRES_ON, "Son kullanım:");
        sdkStrings_tr.put(Id.WEBAPP_ISSUED_ON, "Yayınlanma:");
        sdkStrings_tr.put(Id.WEBAPP_VALIDITY_PERIOD, "Geçerlilik:");
        sdkStrings_tr.put(Id.WEBAPP_ISSUED_BY, "Sağlayıcı:");
        sdkStrings_tr.put(Id.WEBAPP_ORG_UNIT, "Kuruluş birimi:");
        sdkStrings_tr.put(Id.WEBAPP_ORG_NAME, "Organizasyon:");
        sdkStrings_tr.put(Id.WEBAPP_COMMON_NAME, "Yaygın isim:");
        sdkStrings_tr.put(Id.WEBAPP_ISSUED_TO, "Adına yayınlanan:");
        sdkStrings_tr.put(Id.WEBAPP_SSL_GO_BACK, "Geri dön");
        sdkStrings_tr.put(Id.WEBAPP_FILECHOOSER, "Dosya Seçici");
        sdkStrings_tr
                .put(Id.MSG_NEED_UPDATE_RECOMMEND_APP,
                        "Bu dosyayı kontrol etmek isterseniz %1$s'yi uygulama mağazasından güncellemeniz gerekir");
        sdkStrings_tr.put(Id.MSG_UPDATE_NOW, "Şimdi güncelle");
        sdkStrings_tr.put(Id.MSG_UPDATE_LATER, "Sonra güncelle");
        sdkStrings_tr
                .put(Id.DOC_SIZE_INFO,
                        "AnyOffice Mükemmel değil büyük eklentileri çevrimiçi önizleme devam etsin mi?");
        sdkStrings_tr.put(Id.DOC_NULL_INFO, "Dosya içeriği içermiyor!");
        sdkStrings_tr.put(Id.DOC_SUPPLY_INFO,
                "Bu dosya türü, AnyOffice tarafından geçici olarak desteklenmiyor!");
        sdkStrings_tr.put(Id.DOC_OPEN_FAILED, "Dosya açılamadı!");
        sdkStrings_tr.put(Id.DOC_LOADING_TEXT, "Okumanın tadını çıkar");
        sdkStrings_tr.put(Id.DOC_LOADING_HINT, "Şimdi yükleniyor, lütfen bekleyin ...");
        sdkStrings_tr.put(Id.GESTURE_PLEASE_INPUT_UNLOCK, "Kilidini aç");
        sdkStrings_tr.put(Id.GESTURE_INPUT_ERROR,
                "Geçersiz desen kalıbı,%1$s deneme hakkın kaldı.");
        sdkStrings_tr.put(Id.GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT,
                "Giriş şifresi hatası.");
        sdkStrings_tr.put(Id.GESTURE_TRY_TIMES_LIMIT,
                "Kalan giriş deneme hakkın kalmadı.");
        sdkStrings_tr.put(Id.GESTURE_PLEASE_SET_PASSWORD, "Desen Belirle");
        sdkStrings_tr.put(Id.GESTURE_PLEASE_INPUT_LOGINPASSWORD,
                "Giriş Şifre Gerekli");
        sdkStrings_tr.put(Id.GESTURE_SET_AGAIN, "Deseni onayla");
        sdkStrings_tr
                .put(Id.GESTURE_SET_AGAIN_ERROR,
                        "İki hareket şekli tutarsız. Lütfen tekrar girin.");
        sdkStrings_tr.put(Id.GESTURE_SET_PASSWOR_SUCCESS, "Başarılı.");
        sdkStrings_tr.put(Id.GESTURE_FORGET_PASSWORD, "Hareket Desenini mi unuttunuz?");
        sdkStrings_tr.put(Id.GESTURE_RESTE_PASSWORD, "Sıfırla");
        sdkStrings_tr.put(Id.GESTURE_WAITING_FOR_VERIFY, "Doğrulama bekleniyor...");
        sdkStrings_tr.put(Id.GESTURE_CLICK_FORGET_TO_RELOGIN,
                "Hiçbir deneme kalmadı. Çıkış yapılıyor.");
        sdkStrings_tr.put(Id.GESTURE_PASSWORD_NOT_BE_EMPTY,
                "Şifre boş olamaz");
        sdkStrings_tr.put(Id.GESTURE_PASSWORD_NETWORK_ERROR,
                "Ağ yok. Daha sonra tekrar deneyin.");
    }

    /**
     * Fills the last part of the Turkish table: account lock, drawing prompt, download, logout,
     * password expiry, archive, secure edit, Touch ID and uncompress texts.
     */
    private void setStringENThree() {
        sdkStrings_tr.put(Id.GESTURE_PASSWORD_ACCOUNT_LOCK,
                "Hesap kilitlendi!");
        sdkStrings_tr.put(Id.GESTURE_PAINT_LOCK_PICTURE,
                "Kilit açma deseni çiz");
        sdkStrings_tr.put(Id.GESTURE_PLEASE_SELECT_LIMTTFOURTH,
                "En az dört daireyi bağlayın!");
        sdkStrings_tr.put(Id.DOWNLOAD_FILE,
                "Dosya İndir");
        sdkStrings_tr.put(Id.DOWNLOAD_OPEN,
                "Aç");

        sdkStrings_tr.put(Id.DOWNLOAD_FAILED,
                "Yükleme başarısız");
        sdkStrings_tr.put(Id.LOGOUT_SUCCESS,
                "Çıkış başarılı");

        sdkStrings_tr.put(Id.LOGOUT_FAILED,
                "Çıkış başarısız");

        sdkStrings_tr.put(Id.PASSWORD_WILL_OVERDUE,
                "Şifrenizin süresi dolmak üzere, değiştirilmelidir.");

        sdkStrings_tr.put(Id.PASSWORD_OVERDUE,
                "Şifrenizin süresi doldu ve değiştirilmesi gerekiyor.");

        // The size figure here is only part of the wording. No code in this class reads it or
        // compares a file size against it.
        sdkStrings_tr.put(Id.ANYOFFICE_SDK_RAROPEN,
                "Bu dosyanın boyutu 100MB'den fazladır. Açmak için dosya büyük.");

        sdkStrings_tr.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORD,
                "Parolanı Gir");

        sdkStrings_tr.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR,
                "Doğru Şifreyi Girin");

        sdkStrings_tr.put(Id.ANYOFFICE_SECEDITTEXT_LOGIN,
                "Oturum aç");

        sdkStrings_tr.put(Id.ANYOFFICE_SECEDITTEXT_NOTLOGIN,
                "Tamam");
        sdkStrings_tr.put(Id.ANYOFFICE_SECEDITTEXT_TITLE,
                "Şifre ayarları");

        sdkStrings_tr.put(Id.ANYOFFICE_RELOGINTEXT_TITLE,
                "Giriş Sayfası");

        sdkStrings_tr.put(Id.SDK_NOT_SUPPORT_HTTPS,
                "Üzgünüz, şimdi https indirme türlerini desteklemez.");
        sdkStrings_tr.put(Id.SDK_TOUCH_USETOUCH,
                "Lütfen parmak izi doğrulamayı kullan");

        sdkStrings_tr.put(Id.SDK_TOUCH_TRYONEMORE,
                "Tekrar deneyin");

        sdkStrings_tr.put(Id.SDK_TOUCH_TOUCHLOCKED,
                "Kilitli dokunma. Lütfen kilidini açmak için haraket parolasını kullanın");

        sdkStrings_tr.put(Id.SDK_TOUCH_TRYLIMIT,
                "Deneme sayısı belirtilen değeri aşıyor. Lütfen kilidini açmak için haraket parolasını kullanın");

        sdkStrings_tr.put(Id.SDK_TOUCH_TOUCHID,
                "\"%s\" için dokunma kimliği");

        sdkStrings_tr.put(Id.SDK_NOT_SUPPORT_ENCRYPT_ZIP,
                "Sorry,now does not support this zip file which encrypted by password.");

        sdkStrings_tr.put(Id.ANYOFFICE_SDK_UNCOMPRESS,
                "Uncompressing");
    }

    /**
     * Fills the first part of the Simplified Chinese table. Each trailing numeric comment repeats
     * the value of the id on that line, which helps when checking the entries against Id.
     */
    private void setZHSttringone() {
        sdkStrings_cn.put(Id.SETTING_FORMAT_ERROR,//1
                "外网或内网网关地址格式错误");
        sdkStrings_cn.put(Id.NOTICE_TITLE_PROMPT, "提示");//2
        sdkStrings_cn.put(Id.LOGIN_USERNAME, "用户名");//3
        sdkStrings_cn.put(Id.LOGIN_PASSWORD, "密码");//4
        sdkStrings_cn.put(Id.LOGIN_AUTO, "自动登录");//5
        sdkStrings_cn.put(Id.LOGIN_LOGIN, "登录");//6
        sdkStrings_cn.put(Id.LOGIN_SETTINGS, "设置");//7
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_SAVE, "保存");//8
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_ADDRESS, "接入地址");//9
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_INTERNET, "外网");//10
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_INTERNET_HOLDER,
                "mdm.company.com:443");//11
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_INTRANET, "内网");//12
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_INTRANET_HOLDER,
                "mdm.company.com:443"); //13
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_DIAGNOSE, "诊断");//14
        sdkStrings_cn.put(Id.WEBVIEW_HEAD_FILE_NAME, "sample.docx");//21
        sdkStrings_cn
                .put(Id.LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL, "开启诊断日志");//15
        sdkStrings_cn.put(Id.LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG,
                "发送诊断日志");//16
        sdkStrings_cn.put(Id.MSG_LOGIN_SETTINGS_ADDRESS,
                "请在系统设置中配置登录信息");//100
        sdkStrings_cn.put(Id.DIALOG_YES, "是");//17
        sdkStrings_cn.put(Id.DIALOG_NO, "否");//18
        sdkStrings_cn.put(Id.DIALOG_CONFIRM, "确定");//19
        sdkStrings_cn.put(Id.DIALOG_CANCEL, "取消");//20
        sdkStrings_cn.put(Id.MSG_LOGIN_SETTINGS_QUIT,
                "是否保存配置修改？");//101
        sdkStrings_cn.put(Id.MSG_LOGIN_USERNAMEPASSWORD,
                "用户名密码不能为空");//102
        sdkStrings_cn.put(Id.MSG_LOGIN_USERNAME_MAXLEN,
                "用户名长度超过上限：63");//103
        sdkStrings_cn.put(Id.MSG_LOGIN_PASSWORD_MAXLEN,
                "密码长度超过上限：64");//104
        sdkStrings_cn.put(Id.MSG_LOGIN_LOGGING, "登录中...");//105
        sdkStrings_cn.put(Id.MSG_DOC_OFFICE_TYPE,
                "请下载特定版本%s");//106
        sdkStrings_cn.put(Id.MSG_INSTALL_LATER, "稍后安装");//107
        sdkStrings_cn.put(Id.MSG_INSTALL_NOW, "现在安装");//108
        sdkStrings_cn.put(Id.MSG_APP_STORE_NOT_INSTALLED,
                "未安装应用商店");//109
        sdkStrings_cn.put(Id.MSG_APP_STORE_START_UPDATE,
                "升级准备中...");//120
        sdkStrings_cn.put(Id.MSG_APP_STORE_UPDATE_START_FAILED,
                "暂时无法更新，请稍后重试");//121
        sdkStrings_cn.put(Id.MSG_APP_STORE_UPDATE_RATE, "更新中... ");//122
        sdkStrings_cn
                .put(Id.MSG_APP_STORE_UPDATE_FAILED,
                        "更新失败，请在稳定的网络环境下重试");//123
        sdkStrings_cn.put(Id.MSG_OPENFILE_FAILED,
                "未安装相应软件，无法打开");//110
        sdkStrings_cn.put(Id.MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY,
                "外网接入地址、内网接入地址不能同时为空");//113
        sdkStrings_cn.put(Id.MSG_OVERSTEP_LOGINWRONGTIMES,
                "登录密码输错次数达到上限，您可以手动清空配置");//114
        sdkStrings_cn.put(Id.WEBAPP_VIEW_CERTIFICATE, "查看证书");//201
        sdkStrings_cn.put(Id.WEBAPP_SSL_CONTINUE, "继续");//202
        sdkStrings_cn.put(Id.WEBAPP_SSL_WARNINGS_HEADER, "该网站的安全证书有问题");//203
        sdkStrings_cn.put(Id.WEBAPP_SECURITY_WARNING, "安全警告");//204
        sdkStrings_cn.put(Id.WEBAPP_LOADING_INFO, "努力加载中...");//200
        sdkStrings_cn.put(Id.WEBAPP_SSL_UNKNOWN, "未知证书错误。");//205
    }
    
    /**
     * Fills the second part: the certificate mismatch and detail labels from 211 to 222, the
     * update prompts, the document texts, the gesture texts and the download entries up to 328.
     */
    private void setZHSttringtwo() {

       
        sdkStrings_cn.put(Id.WEBAPP_SSL_MISMATCH,
                "网站的名称与证书上的名称不一致。");
        sdkStrings_cn.put(Id.WEBAPP_SSL_UNTRUSTED,
                "该证书并非来自可信的授权中心。");
        sdkStrings_cn.put(Id.WEBAPP_EXPIRES_ON, "有效期至：");
        sdkStrings_cn.put(Id.WEBAPP_ISSUED_ON, "颁发时间：");
        sdkStrings_cn.put(Id.WEBAPP_VALIDITY_PERIOD, "有效期：");
        sdkStrings_cn.put(Id.WEBAPP_ISSUED_BY, "颁发者：");
        sdkStrings_cn.put(Id.WEBAPP_ORG_UNIT, "组织单位：");
        sdkStrings_cn.put(Id.WEBAPP_ORG_NAME, "组织：");
        sdkStrings_cn.put(Id.WEBAPP_COMMON_NAME, "常用名称：");
        sdkStrings_cn.put(Id.WEBAPP_ISSUED_TO, "颁发给：");
        sdkStrings_cn.put(Id.WEBAPP_SSL_GO_BACK, "返回");
        sdkStrings_cn.put(Id.WEBAPP_FILECHOOSER, "文件选择");

        sdkStrings_cn
                .put(Id.MSG_NEED_UPDATE_RECOMMEND_APP,
                        "您需要从应用商店中更新%1$s才能查看该文件");
        sdkStrings_cn.put(Id.MSG_UPDATE_NOW, "现在更新");
        sdkStrings_cn.put(Id.MSG_UPDATE_LATER, "稍后更新");
        sdkStrings_cn
                .put(Id.DOC_SIZE_INFO,
                        "暂未完善大附件在线预览，是否继续？");//300
        sdkStrings_cn.put(Id.DOC_NULL_INFO, "该文档为空！");//301
        sdkStrings_cn.put(Id.DOC_SUPPLY_INFO, "暂不提供该类型文件打开！");//302
        sdkStrings_cn.put(Id.DOC_OPEN_FAILED, "文档打开失败！");//303
        // Both Chinese tables keep the English phrase for this id, so the loading screen shows
        // that phrase whichever Chinese table is current.
        sdkStrings_cn.put(Id.DOC_LOADING_TEXT, "Enjoy Reading");//304
        sdkStrings_cn.put(Id.DOC_LOADING_HINT, "正在加载，请稍后...");//305
        sdkStrings_cn.put(Id.GESTURE_PLEASE_INPUT_UNLOCK, "等待解锁");//314
        sdkStrings_cn.put(Id.GESTURE_PLEASE_SET_PASSWORD, "设置手势密码");//315
        sdkStrings_cn.put(Id.GESTURE_SET_AGAIN, "确认解锁图案");//310
        sdkStrings_cn.put(Id.GESTURE_SET_AGAIN_ERROR, "密码输入不一致，请重新输入");//311
        sdkStrings_cn.put(Id.GESTURE_SET_PASSWOR_SUCCESS, "设置成功");//313
        sdkStrings_cn.put(Id.GESTURE_TRY_TIMES_LIMIT, "输入错误次数已超过五次");//308
        sdkStrings_cn.put(Id.GESTURE_INPUT_ERROR, "密码错误，还可以再输入%1$s次");//309
        sdkStrings_cn.put(Id.GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT, "登录密码错误");//340
        sdkStrings_cn.put(Id.GESTURE_PLEASE_INPUT_LOGINPASSWORD, "请输入登录密码");//316
        sdkStrings_cn.put(Id.GESTURE_FORGET_PASSWORD, "忘记手势密码？");//317
        sdkStrings_cn.put(Id.GESTURE_RESTE_PASSWORD, "重置手势密码");//333
        sdkStrings_cn.put(Id.GESTURE_WAITING_FOR_VERIFY, "正在验证...");//318
        sdkStrings_cn.put(Id.GESTURE_CLICK_FORGET_TO_RELOGIN,
                "错误次数已超上限，应用即将退出!");//319
        sdkStrings_cn.put(Id.GESTURE_PASSWORD_NOT_BE_EMPTY,
                "密码不能为空");//320
        sdkStrings_cn.put(Id.GESTURE_PASSWORD_NETWORK_ERROR,
                "网络连接失败，请稍后再试。");//321
        sdkStrings_cn.put(Id.GESTURE_PASSWORD_ACCOUNT_LOCK,
                "账号已被锁定！");//322

        sdkStrings_cn.put(Id.GESTURE_PAINT_LOCK_PICTURE,
                "绘制解锁图案");//323
        sdkStrings_cn.put(Id.GESTURE_PLEASE_SELECT_LIMTTFOURTH,
                "至少连接四个点，请重新输入");//325

        sdkStrings_cn.put(Id.DOWNLOAD_FILE,
                "文件下载");//326
        sdkStrings_cn.put(Id.DOWNLOAD_OPEN,
                "打开");//327

        sdkStrings_cn.put(Id.DOWNLOAD_FAILED,
                "下载失败！");//328
    }
    
    /**
     * Fills the third part: secure edit, relogin, Touch ID, archive, logout and password-expiry
     * texts, plus the certificate texts 206 to 210 that the first two parts leave out.
     */
    private void setZHStringThree(){
        sdkStrings_cn.put(Id.ANYOFFICE_SECEDITTEXT_NOTLOGIN,
                "完成");
        
        sdkStrings_cn.put(Id.ANYOFFICE_SECEDITTEXT_TITLE,
                "密码设置");
        

        sdkStrings_cn.put(Id.ANYOFFICE_RELOGINTEXT_TITLE,
                "登录页面");

        sdkStrings_cn.put(Id.SDK_NOT_SUPPORT_HTTPS,
                "暂不支持https类型的下载");

        sdkStrings_cn.put(Id.SDK_TOUCH_USETOUCH,
                "请使用指纹验证");

        sdkStrings_cn.put(Id.SDK_TOUCH_TRYONEMORE,
                "再试一次");

        sdkStrings_cn.put(Id.SDK_TOUCH_TRYLIMIT,
                "尝试次数过多，请使用手势密码解锁");

        sdkStrings_cn.put(Id.SDK_TOUCH_TOUCHLOCKED,
                "Touch ID已锁定，请使用手势密码解锁");        

        sdkStrings_cn.put(Id.SDK_TOUCH_TOUCHID,
                "\"%s\"的Touch ID");

        sdkStrings_cn.put(Id.SDK_NOT_SUPPORT_ENCRYPT_ZIP,
                "暂不支持使用密码加密的ZIP文件打开");


        sdkStrings_cn.put(Id.ANYOFFICE_SDK_UNCOMPRESS,
                "解压中...");

        sdkStrings_cn.put(Id.LOGOUT_SUCCESS,
                "注销成功");//330

        sdkStrings_cn.put(Id.LOGOUT_FAILED,
                "注销失败");//329

        sdkStrings_cn.put(Id.PASSWORD_WILL_OVERDUE,
                "提示：您的密码将要到期，请修改密码。");//332
        sdkStrings_cn.put(Id.PASSWORD_OVERDUE,
                "提示：您的密码已经超过最长使用期限，需修改密码。");//331
        
        sdkStrings_cn.put(Id.ANYOFFICE_SDK_RAROPEN,
                "该文件大小超过上限，请到PC端查看。");//334
        
        sdkStrings_cn.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORD,
                "请输入解压密码");//335
        
        sdkStrings_cn.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR,
                "请输入正确的解压密码");//336
        
        sdkStrings_cn.put(Id.ANYOFFICE_SECEDITTEXT_LOGIN,
                "登录");

        // These certificate entries complete the 205 to 212 run split across the three Simplified
        // Chinese fill methods.
        sdkStrings_cn.put(Id.WEBAPP_SSL_INVALID, "该证书无效。");//206
        sdkStrings_cn.put(Id.WEBAPP_SSL_DATE_INVALID, "该证书的日期无效。");//207

        sdkStrings_cn.put(Id.WEBAPP_SSL_CERTIFICATE, "安全证书");//208
        sdkStrings_cn.put(Id.WEBAPP_SSL_NOT_YET_VALID,//209
                "该证书尚未生效。");
        sdkStrings_cn.put(Id.WEBAPP_SSL_EXPIRED, "该证书已过期。");//210
    }

    /**
     * Fills the first part of the Traditional Chinese table. It starts with two document texts and
     * then covers the settings, login and dialog texts.
     */
    private void setZHHANTOne() {
        sdkStrings_mo.put(Id.DOC_SUPPLY_INFO,
                "暫不提供該類型文件打開！");
        sdkStrings_mo.put(Id.DOC_OPEN_FAILED,
                "文檔打開失敗！");
        sdkStrings_mo.put(Id.SETTING_FORMAT_ERROR,
                "外網或內網網關地址格式錯誤");
        sdkStrings_mo.put(Id.NOTICE_TITLE_PROMPT, "提示");
        sdkStrings_mo.put(Id.LOGIN_USERNAME, "用戶名");
        sdkStrings_mo.put(Id.LOGIN_PASSWORD, "密碼");
        sdkStrings_mo.put(Id.LOGIN_AUTO, "自動登錄");
        sdkStrings_mo.put(Id.LOGIN_LOGIN, "登錄");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS, "設置");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_SAVE, "保存");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_ADDRESS, "接入地址");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_INTERNET, "外網");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_INTERNET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_INTRANET, "內網");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_INTRANET_HOLDER,
                "mdm.company.com:443");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_DIAGNOSE, "診斷");
        sdkStrings_mo.put(Id.WEBVIEW_HEAD_FILE_NAME, "sample.docx");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL,
                "開啓診斷日志");
        sdkStrings_mo.put(Id.LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG,
                "發送診斷日志");
        sdkStrings_mo.put(Id.MSG_LOGIN_SETTINGS_ADDRESS,
                "請在系統設置中配置登錄信息");
        sdkStrings_mo.put(Id.DIALOG_YES, "是");
        sdkStrings_mo.put(Id.DIALOG_NO, "否");
        sdkStrings_mo.put(Id.DIALOG_CONFIRM, "確定");
        sdkStrings_mo.put(Id.DIALOG_CANCEL, "取消");
        sdkStrings_mo.put(Id.MSG_LOGIN_SETTINGS_QUIT,
                "是否保存配置修改？");
        sdkStrings_mo.put(Id.MSG_LOGIN_USERNAMEPASSWORD,
                "用戶名密碼不能爲空");
        sdkStrings_mo.put(Id.MSG_LOGIN_USERNAME_MAXLEN,
                "用戶名長度超過上限：63");
        sdkStrings_mo.put(Id.MSG_LOGIN_PASSWORD_MAXLEN,
                "密碼長度超過上限：64");
        sdkStrings_mo.put(Id.MSG_LOGIN_LOGGING,
                "登錄中...");
    }

    /**
     * Fills the second part of the Traditional Chinese table: app-store, certificate and update
     * texts, and the first document texts.
     */
    private void setZHHANTtwo() {
        sdkStrings_mo.put(Id.MSG_DOC_OFFICE_TYPE,
                "請下載特定版本WPS");
        sdkStrings_mo.put(Id.MSG_INSTALL_LATER,
                "稍後安裝");
        sdkStrings_mo.put(Id.MSG_INSTALL_NOW,
                "現在安裝");
        sdkStrings_mo.put(Id.MSG_APP_STORE_NOT_INSTALLED,
                "未安裝應用商店");
        sdkStrings_mo.put(Id.MSG_APP_STORE_START_UPDATE,
                "升級准備中...");
        sdkStrings_mo.put(Id.MSG_APP_STORE_UPDATE_START_FAILED,
                "暫時無法更新，請稍後重試");
        sdkStrings_mo.put(Id.MSG_APP_STORE_UPDATE_RATE,
                "更新中... ");
        sdkStrings_mo.put(Id.MSG_APP_STORE_UPDATE_FAILED,
                "更新失敗，請在穩定的網絡環境下重試");
        sdkStrings_mo.put(Id.MSG_OPENFILE_FAILED,
                "未安裝相應軟件，無法打開");
        sdkStrings_mo.put(Id.MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY,
                "外網接入地址、內網接入地址不能同時爲空");
        sdkStrings_mo.put(Id.MSG_OVERSTEP_LOGINWRONGTIMES,
                "登錄密碼輸錯次數達到上限，您可以手動清空配置");
        sdkStrings_mo.put(Id.WEBAPP_VIEW_CERTIFICATE,
                "查看證書");
        sdkStrings_mo.put(Id.WEBAPP_SSL_CONTINUE,
                "繼續");
        sdkStrings_mo.put(Id.WEBAPP_SSL_WARNINGS_HEADER,
                "該網站的安全證書有問題");
        sdkStrings_mo.put(Id.WEBAPP_SECURITY_WARNING,
                "安全警告");
        sdkStrings_mo.put(Id.WEBAPP_LOADING_INFO,
                "努力加載中...");
        sdkStrings_mo.put(Id.WEBAPP_SSL_UNKNOWN,
                "未知證書錯誤。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_INVALID,
                "該證書無效。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_DATE_INVALID,
                "該證書的日期無效。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_CERTIFICATE,
                "安全證書");
        sdkStrings_mo.put(Id.WEBAPP_SSL_NOT_YET_VALID,
                "該證書尚未生效。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_EXPIRED,
                "該證書已過期。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_MISMATCH,
                "網站的名稱與證書上的名稱不一致。");
        sdkStrings_mo.put(Id.WEBAPP_SSL_UNTRUSTED,
                "該證書並非來自可信的授權中心。");
        sdkStrings_mo.put(Id.WEBAPP_EXPIRES_ON,
                "有效期至：");
        sdkStrings_mo.put(Id.WEBAPP_ISSUED_ON,
                "頒發時間：");
        sdkStrings_mo.put(Id.WEBAPP_VALIDITY_PERIOD,
                "有效期：");
        sdkStrings_mo.put(Id.WEBAPP_ISSUED_BY,
                "頒發者：");
        sdkStrings_mo.put(Id.WEBAPP_ORG_UNIT,
                "組織單位：");
        sdkStrings_mo.put(Id.WEBAPP_ORG_NAME,
                "組織：");
        sdkStrings_mo.put(Id.WEBAPP_COMMON_NAME,
                "常用名稱：");
        sdkStrings_mo.put(Id.WEBAPP_ISSUED_TO,
                "頒發給：");
        sdkStrings_mo.put(Id.WEBAPP_SSL_GO_BACK,
                "返回");
        sdkStrings_mo.put(Id.WEBAPP_FILECHOOSER,
                "文件選擇");
        sdkStrings_mo.put(Id.MSG_NEED_UPDATE_RECOMMEND_APP,
                "您需要從應用商店中更新%1$s才能查看該文件");
        sdkStrings_mo.put(Id.MSG_UPDATE_NOW,
                "現在更新");
        sdkStrings_mo.put(Id.MSG_UPDATE_LATER,
                "稍後更新");
        sdkStrings_mo.put(Id.DOC_SIZE_INFO,
                "暫未完善大附件在線預覽，是否繼續？");
        sdkStrings_mo.put(Id.DOC_NULL_INFO,
                "該文檔爲空！");
    }

    /**
     * Fills the last part of the Traditional Chinese table: loading hint, gesture, download,
     * logout, password expiry, archive, secure edit, Touch ID and uncompress texts.
     */
    private void setZHHANTthree() {
        sdkStrings_mo.put(Id.DOC_LOADING_TEXT,
                "Enjoy Reading");
        sdkStrings_mo.put(Id.DOC_LOADING_HINT,
                "正在加載，請稍後...");
        sdkStrings_mo.put(Id.GESTURE_PLEASE_INPUT_UNLOCK,
                "等待解鎖");
        sdkStrings_mo.put(Id.GESTURE_PLEASE_SET_PASSWORD,
                "設置手勢密碼");
        sdkStrings_mo.put(Id.GESTURE_SET_AGAIN,
                "再次輸入確認密碼");
        sdkStrings_mo.put(Id.GESTURE_SET_AGAIN_ERROR,
                "密碼輸入不一致，請重新輸入");
        sdkStrings_mo.put(Id.GESTURE_SET_PASSWOR_SUCCESS,
                "設置成功");
        sdkStrings_mo.put(Id.GESTURE_TRY_TIMES_LIMIT,
                "輸入錯誤次數已超過五次");
        sdkStrings_mo.put(Id.GESTURE_INPUT_ERROR,
                "密碼錯誤，還可以再輸入%1$s次");
        sdkStrings_mo.put(Id.GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT,
                "登錄密碼錯誤");
        sdkStrings_mo.put(Id.GESTURE_PLEASE_INPUT_LOGINPASSWORD,
                "請輸入登錄密碼");
        sdkStrings_mo.put(Id.GESTURE_FORGET_PASSWORD,
                "忘記手勢密碼？");
        sdkStrings_mo.put(Id.GESTURE_RESTE_PASSWORD,
                "重置手勢密碼");
        sdkStrings_mo.put(Id.GESTURE_WAITING_FOR_VERIFY,
                "正在驗證...");
        sdkStrings_mo.put(Id.GESTURE_CLICK_FORGET_TO_RELOGIN,
                "錯誤次數已超上限，應用即將退出!");
        sdkStrings_mo.put(Id.GESTURE_PASSWORD_NOT_BE_EMPTY,
                "密碼不能爲空");
        sdkStrings_mo.put(Id.GESTURE_PASSWORD_NETWORK_ERROR,
                "網絡連接失敗，請稍後再試。");
        sdkStrings_mo.put(Id.GESTURE_PASSWORD_ACCOUNT_LOCK,
                "賬號已被鎖定！");
        sdkStrings_mo.put(Id.GESTURE_PAINT_LOCK_PICTURE,
                "繪制解鎖圖案");
        sdkStrings_mo.put(Id.GESTURE_PLEASE_SELECT_LIMTTFOURTH,
                "至少連接四個點，請重新輸入");
        sdkStrings_mo.put(Id.DOWNLOAD_FILE,
                "文件下載");
        sdkStrings_mo.put(Id.DOWNLOAD_OPEN,
                "打開");//327
        sdkStrings_mo.put(Id.DOWNLOAD_FAILED,
                "下載失敗！");//328
        sdkStrings_mo.put(Id.LOGOUT_SUCCESS,
                "註銷成功");//330

        sdkStrings_mo.put(Id.LOGOUT_FAILED,
                "註銷失敗");//329

        sdkStrings_mo.put(Id.PASSWORD_WILL_OVERDUE,
                "提示：您的密碼將要到期，請修改密碼。");//332
        sdkStrings_mo.put(Id.PASSWORD_OVERDUE,
                "提示：您的密碼已經超過最長使用期限，需修改密碼。");//331
        
        sdkStrings_mo.put(Id.ANYOFFICE_SDK_RAROPEN,
                "該文件的文件大小超過上限100M，無法打開。");//334
        sdkStrings_mo.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORD,
                "請輸入解壓密碼");//335
        sdkStrings_mo.put(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR,
                "請輸入正確的解壓密碼");//336
        sdkStrings_mo.put(Id.ANYOFFICE_SECEDITTEXT_LOGIN,
                "登陸");

        sdkStrings_mo.put(Id.ANYOFFICE_SECEDITTEXT_NOTLOGIN,
                "完成");
        sdkStrings_mo.put(Id.ANYOFFICE_SECEDITTEXT_TITLE,
                "密碼設置");
        sdkStrings_mo.put(Id.ANYOFFICE_RELOGINTEXT_TITLE,
                "登錄頁面");

        sdkStrings_mo.put(Id.SDK_NOT_SUPPORT_HTTPS,
                "暫不支持HTTPS類型的下載");

        sdkStrings_mo.put(Id.SDK_TOUCH_USETOUCH,
                "請使用指紋驗證");

        sdkStrings_mo.put(Id.SDK_TOUCH_TRYONEMORE,
                "再試一次");

        sdkStrings_mo.put(Id.SDK_TOUCH_TRYLIMIT,
                "嘗試次數太多，請使用手勢密碼解鎖");

        sdkStrings_mo.put(Id.SDK_TOUCH_TOUCHLOCKED,
                "Touch ID已鎖定，請使用手勢密碼解鎖");        

        sdkStrings_mo.put(Id.SDK_TOUCH_TOUCHID,
                "\"%s\"的Touch ID");

        sdkStrings_mo.put(Id.SDK_NOT_SUPPORT_ENCRYPT_ZIP,
                "暫不支持使用密碼加密的ZIP文件打開");

        sdkStrings_mo.put(Id.ANYOFFICE_SDK_UNCOMPRESS,
                "解压中...");
    }

    /**
     * Switch SDK language
     * 
     * @param type
     *            Use type
     * */
    public static void switchLanguage(LANGUAGE_TYPE type) {
        // Each Chinese branch rebuilds the wanted table only when it is empty, and clears the
        // other Chinese table before rebuilding. For example, after switchLanguage(ZH_HANS), a
        // call to switchLanguage(ZH_HANT) finds sdkStrings_mo empty, clears sdkStrings_cn and
        // fills sdkStrings_mo. Switching back to ZH_HANS then finds sdkStrings_cn empty and
        // refills it, clearing sdkStrings_mo again.
        if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANS)) {
            // isEmpty is the only test of whether a table has been built. A non-empty table is
            // reused as it stands, so texts changed through the setters survive a switch away and
            // back, as long as the table is not cleared in between.
            if (sdkStrings_cn.isEmpty()) {
                sdkStrings_mo.clear();
                // The call goes through getInstance because intiStrings is an instance method. If
                // no instance exists yet, getInstance first runs intiStrings for the SDKContext
                // language and then this call runs it for the requested type, so two tables may
                // end up filled.
                SDKStrings.getInstance().intiStrings(type);
            }
            // This assignment runs after the optional rebuild, so sdkStrings is redirected even
            // when the table was already filled. A repeat switch to a built table only swaps the
            // reference.
            sdkStrings = sdkStrings_cn;
        } else if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_ZH_HANT)) {
            // This mirrors the ZH_HANS branch with the roles of the two Chinese tables swapped.
            if (sdkStrings_mo.isEmpty()) {
                // Clearing the Simplified table means a later switch to ZH_HANS finds it empty and
                // rebuilds it from its three fill methods. The rebuild restores the built-in texts
                // and drops any overrides made in that table.
                sdkStrings_cn.clear();
                SDKStrings.getInstance().intiStrings(type);
            }
            sdkStrings = sdkStrings_mo;
        } else {
            if (type.equals(LANGUAGE_TYPE.LANGUAGE_TYPE_TR)) {
                // No branch clears sdkStrings_tr, so the Turkish table is built once and then
                // kept, including any overrides written into it while it was current.
                if (sdkStrings_tr.isEmpty()) {
                    sdkStrings_tr.clear();
                    SDKStrings.getInstance().intiStrings(type);
                } sdkStrings = sdkStrings_tr;
            }else {
                // Any type other than the three handled ones, in practice EN, selects the English
                // table. No code clears that table, so it never needs a refill.
                sdkStrings = sdkStrings_en;
               }
        }
    }

    /**
     * Each getter reads the table that sdkStrings points to at call time, so its result changes
     * after switchLanguage. HashMap.get returns null when the current table has no entry for the
     * id.
     */
    public String get_anyoffice_common_yes() {
        return sdkStrings.get(Id.DIALOG_YES);
    }

    public String get_anyoffice_common_no() {
        return sdkStrings.get(Id.DIALOG_NO);
    }

    /**
     * get_anyoffie_dialog_nomal_ok reads this same DIALOG_CONFIRM entry, so both methods return
     * the same text at any moment.
     */
    public String get_anyoffice_common_confirm() {
        return sdkStrings.get(Id.DIALOG_CONFIRM);
    }

    public String get_anyoffice_notice_title_prompt() {
        return sdkStrings.get(Id.NOTICE_TITLE_PROMPT);
    }

    public String get_anyoffice_login_username() {
        return sdkStrings.get(Id.LOGIN_USERNAME);
    }

    /**
     * This returns the LOGIN_PASSWORD label. The spelling of the method name has no effect on
     * which key it reads.
     */
    public String get_anyoffice_login_passward() {
        return sdkStrings.get(Id.LOGIN_PASSWORD);
    }

    public String get_anyoffice_login_autologin() {
        return sdkStrings.get(Id.LOGIN_AUTO);
    }

    public String get_anyoffice_login_login() {
        return sdkStrings.get(Id.LOGIN_LOGIN);
    }

    /**
     * The title reads the same LOGIN_LOGIN entry as get_anyoffice_login_login, so the login title
     * and the login button share one text in each table.
     */
    public String get_anyoffice_login_title() {
        return sdkStrings.get(Id.LOGIN_LOGIN);
    }

    public String get_anyoffice_login_setting_system_set() {
        return sdkStrings.get(Id.LOGIN_SETTINGS);
    }

    public String get_anyoffice_login_setting_system_save() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_SAVE);
    }

    public String get_anyoffice_login_setting_addr() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_ADDRESS);
    }

    public String get_anyoffice_login_setting_internetaddr() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_INTERNET);
    }

    /**
     * The returned hint is the same literal in all four tables, so changing it means editing every
     * fill method.
     */
    public String get_anyoffice_login_setting_internetaddr_holder() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_INTERNET_HOLDER);
    }

    public String get_anyoffice_login_setting_intranetaddr() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_INTRANET);
    }

    public String get_anyoffice_login_setting_intranetaddr_holder() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_INTRANET_HOLDER);
    }

    public String get_anyoffice_login_setting_diagnose() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_DIAGNOSE);
    }

    public String get_anyoffice_login_diagnose_loglevel() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_DIAGNOSE_LOGLEVEL);
    }

    public String get_anyoffice_login_diagnose_submitlog() {
        return sdkStrings.get(Id.LOGIN_SETTINGS_DIAGNOSE_SUBMITLOG);
    }

    /**
     * Despite the name, this returns the MSG_LOGIN_SETTINGS_ADDRESS text, which asks the user to
     * configure the login information in the settings.
     */
    public String get_anyoffice_setting_fill_emailaddr() {
        return sdkStrings.get(Id.MSG_LOGIN_SETTINGS_ADDRESS);
    }

    /**
     * This returns the question about saving modifications. The matching answers are available
     * from get_anyoffice_common_yes and get_anyoffice_common_no.
     */
    public String get_anyoffice_setting_quit() {
        return sdkStrings.get(Id.MSG_LOGIN_SETTINGS_QUIT);
    }

    /**
     * Despite the name, this returns MSG_LOGIN_USERNAMEPASSWORD, the text saying that user name
     * and password cannot be empty.
     */
    public String get_anyoffice_login_faillog_errorproof() {
        return sdkStrings.get(Id.MSG_LOGIN_USERNAMEPASSWORD);
    }

    public String get_anyoffice_login_faillog_anyoffice_username_maxlength() {
        return sdkStrings.get(Id.MSG_LOGIN_USERNAME_MAXLEN);
    }

    public String get_anyoffice_login_faillog_anyoffice_password_maxlength() {
        return sdkStrings.get(Id.MSG_LOGIN_PASSWORD_MAXLEN);
    }

    /**
     * This returns the MSG_LOGIN_LOGGING progress text. The spelling of the method name has no
     * effect on the lookup.
     */
    public String get_amyoffice_msg_loging() {
        return sdkStrings.get(Id.MSG_LOGIN_LOGGING);
    }

    /**
     * The English entry holds a %s placeholder, which must be filled with String.format before the
     * text is shown.
     */
    public String get_anyoffice_msg_doc_office_Type() {
        return sdkStrings.get(Id.MSG_DOC_OFFICE_TYPE);
    }

    public String get_anyoffice_msg_install_later() {
        return sdkStrings.get(Id.MSG_INSTALL_LATER);
    }

    public String get_anyoffice_msg_install_now() {
        return sdkStrings.get(Id.MSG_INSTALL_NOW);
    }

    public String get_anyoffice_msg_app_store_start_update() {
        return sdkStrings.get(Id.MSG_APP_STORE_START_UPDATE);
    }

    public String get_anyoffice_msg_app_store_update_start_failed() {
        return sdkStrings.get(Id.MSG_APP_STORE_UPDATE_START_FAILED);
    }

    public String get_anyoffice_msg_app_store_update_rate() {
        return sdkStrings.get(Id.MSG_APP_STORE_UPDATE_RATE);
    }

    public String get_anyoffice_msg_app_store_update_failed() {
        return sdkStrings.get(Id.MSG_APP_STORE_UPDATE_FAILED);
    }

    /**
     * Despite the name, this returns the MSG_APP_STORE_NOT_INSTALLED text.
     */
    public String get_anyoffice_msg_installer_bindfailed() {
        return sdkStrings.get(Id.MSG_APP_STORE_NOT_INSTALLED);
    }

    public String get_anyoffice_setting_sys_format_error() {
        return sdkStrings.get(Id.SETTING_FORMAT_ERROR);
    }

    public String get_anyoffice_msg_openfile_failed() {
        return sdkStrings.get(Id.MSG_OPENFILE_FAILED);
    }

    public String get_anyoffice_msg_overstep_loginwrongtimes() {
        return sdkStrings.get(Id.MSG_OVERSTEP_LOGINWRONGTIMES);
    }

    public String get_anyoffice_login_setting_empty_alert() {
        return sdkStrings.get(Id.MSG_LOGIN_SETTING_ADDRESS_ALL_EMPTY);
    }

    /**
     * This reads the same DIALOG_CONFIRM entry as get_anyoffice_common_confirm, so the two methods
     * never differ.
     */
    public String get_anyoffie_dialog_nomal_ok() {
        return sdkStrings.get(Id.DIALOG_CONFIRM);
    }

    public String get_anyoffie_dialog_nomal_cancel() {
        return sdkStrings.get(Id.DIALOG_CANCEL);
    }

    /**
     * This returns the sample file name stored for WEBVIEW_HEAD_FILE_NAME, the same untranslated
     * literal in every table.
     */
    public String get_anyoffice_webview_head_filename() {
        return sdkStrings.get(Id.WEBVIEW_HEAD_FILE_NAME);
    }

    /**
     * The text takes one argument. In English, String.format(text, "X") gives "you need to update
     * X from the app store, if you want to check this file".
     */
    public String get_anyoffice_msg_need_update_recommend_app() {
        return sdkStrings.get(Id.MSG_NEED_UPDATE_RECOMMEND_APP);
    }

    public String get_anyoffice_msg_update_now() {
        return sdkStrings.get(Id.MSG_UPDATE_NOW);
    }

    public String get_anyoffice_msg_update_later() {
        return sdkStrings.get(Id.MSG_UPDATE_LATER);
    }

    public String get_anyoffice_doc_size_info() {
        return sdkStrings.get(Id.DOC_SIZE_INFO);
    }

    public String get_anyoffice_doc_null_info() {
        return sdkStrings.get(Id.DOC_NULL_INFO);
    }

    public String get_anyoffice_doc_supply_info() {
        return sdkStrings.get(Id.DOC_SUPPLY_INFO);
    }

    public String get_anyoffice_doc_open_failed() {
        return sdkStrings.get(Id.DOC_OPEN_FAILED);
    }

    public String get_anyoffice_doc_loading_text() {
        return sdkStrings.get(Id.DOC_LOADING_TEXT);
    }

    public String get_anyoffice_doc_loading_hint() {
        return sdkStrings.get(Id.DOC_LOADING_HINT);
    }

    public String get_anyoffice_gesture_please_input_unlock() {
        return sdkStrings.get(Id.GESTURE_PLEASE_INPUT_UNLOCK);
    }

    public String get_anyoffice_gesture_please_set_password() {
        return sdkStrings.get(Id.GESTURE_PLEASE_SET_PASSWORD);
    }

    public String get_anyoffice_gesture_set_again() {
        return sdkStrings.get(Id.GESTURE_SET_AGAIN);
    }

    public String get_anyoffice_gesture_set_again_error() {
        return sdkStrings.get(Id.GESTURE_SET_AGAIN_ERROR);
    }

    public String get_anyoffice_gesture_set_password_success() {
        return sdkStrings.get(Id.GESTURE_SET_PASSWOR_SUCCESS);
    }

    /**
     * This text has no placeholder and can be shown as stored.
     */
    public String get_anyoffice_gesture_try_times_limit() {
        return sdkStrings.get(Id.GESTURE_TRY_TIMES_LIMIT);
    }

    /**
     * The text needs the remaining attempt count. In English, String.format(text, 2) gives
     * "Invalid gesture pattern,2 attempts remaining.".
     */
    public String get_anyoffice_gesture_input_error() {
        return sdkStrings.get(Id.GESTURE_INPUT_ERROR);
    }

    /**
     * This is the counterpart without a count. It holds no placeholder, so it is shown as stored.
     */
    public String get_anyoffice_gesture_input_error_without_timecount() {
        return sdkStrings.get(Id.GESTURE_INPUT_ERROR_WITHOUT_TIMECOUNT);
    }
    public String get_anyoffice_gesture_please_input_loginpassword() {
        return sdkStrings.get(Id.GESTURE_PLEASE_INPUT_LOGINPASSWORD);
    }

    public String get_anyoffice_gesture_forget_password() {
        return sdkStrings.get(Id.GESTURE_FORGET_PASSWORD);
    }
    
    public String get_anyoffice_gesture_reset_password() {
        return sdkStrings.get(Id.GESTURE_RESTE_PASSWORD);
    }

    public String get_anyoffice_gesture_waiting_for_verify() {
        return sdkStrings.get(Id.GESTURE_WAITING_FOR_VERIFY);
    }

    /**
     * Despite the name, this returns the message saying that no attempts remain and that the user
     * will be logged out.
     */
    public String get_anyoffice_gesture_click_forget_to_relogin() {
        return sdkStrings.get(Id.GESTURE_CLICK_FORGET_TO_RELOGIN);
    }

    public String get_anyoffice_gesture_password_not_be_empty() {
        return sdkStrings.get(Id.GESTURE_PASSWORD_NOT_BE_EMPTY);
    }

    public String get_anyoffice_gesture_network_error() {
        return sdkStrings.get(Id.GESTURE_PASSWORD_NETWORK_ERROR);
    }
    public String get_anyoffice_gesture_account_lock() {
        return sdkStrings.get(Id.GESTURE_PASSWORD_ACCOUNT_LOCK);
    }

    public String get_anyoffice_gesture_paint_lock_picture() {
        return sdkStrings.get(Id.GESTURE_PAINT_LOCK_PICTURE);
    }

    /**
     * This returns the minimum-points message. The number four is part of the text only and is not
     * checked by this class.
     */
    public String get_anyoffice_gesture_please_select_limit_fourth() {
        return sdkStrings.get(Id.GESTURE_PLEASE_SELECT_LIMTTFOURTH);
    }

    public String get_anyoffice_relogintext_title() {
        return sdkStrings.get(Id.ANYOFFICE_RELOGINTEXT_TITLE);
    }
    public String get_download_file() {
        return sdkStrings.get(Id.DOWNLOAD_FILE);
    }
    public String get_download_open() {
        return sdkStrings.get(Id.DOWNLOAD_OPEN);
    }

    public String get_download_failed() {
        return sdkStrings.get(Id.DOWNLOAD_FAILED);
    }
    public String get_anyoffice_logout_success() {
        return sdkStrings.get(Id.LOGOUT_SUCCESS);
    }

    public String get_anyoffice_logout_failed() {
        return sdkStrings.get(Id.LOGOUT_FAILED);
    }

    public String get_anyoffice_password_overdue() {
        return sdkStrings.get(Id.PASSWORD_OVERDUE);
    }

    public String get_anyoffice_password_will_overdue() {
        return sdkStrings.get(Id.PASSWORD_WILL_OVERDUE);
    }

        /**
         * These methods sit at a deeper indent, but they are ordinary public instance getters that
         * read sdkStrings like the ones above.
         */
        public String get_anyoffice_sdk_raropen() {
        return sdkStrings.get(Id.ANYOFFICE_SDK_RAROPEN);
    }
        public String get_anyoffice_compress_password() {
        return sdkStrings.get(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORD);
    }
        public String get_anyoffice_compress_passworderror() {
        return sdkStrings.get(Id.ANYOFFICE_COMPRESSPROCESSOR_PASSWORDERROR);
    }
        /**
         * This returns the login variant of the secure-edit button text.
         * get_anyoffice_secedittext_notLogin returns the other variant, which reads Done in
         * English.
         */
        public String get_anyoffice_secedittext_login() {
        return sdkStrings.get(Id.ANYOFFICE_SECEDITTEXT_LOGIN);
    } 
        public String get_anyoffice_secedittext_notLogin() {
        return sdkStrings.get(Id.ANYOFFICE_SECEDITTEXT_NOTLOGIN);
    }  
        public String get_anyoffice_secedittext_title() {
        return sdkStrings.get(Id.ANYOFFICE_SECEDITTEXT_TITLE);
    } 
        /**
         * This method lacks the get_ prefix used elsewhere, but it reads the current table in the
         * same way.
         */
        public String anyoffice_not_support_https_download() {
        return sdkStrings.get(Id.SDK_NOT_SUPPORT_HTTPS);
    } 
        public String anyoffice_touch_usetouch() {
        return sdkStrings.get(Id.SDK_TOUCH_USETOUCH);
    } 
        /**
         * The text holds %s inside escaped quotes. In English, String.format(text, "App") gives
         * Touch ID for "App".
         */
        public String anyoffice_touch_touchid() {
        return sdkStrings.get(Id.SDK_TOUCH_TOUCHID);
    } 
        public String anyoffice_touch_tryonemore() {
        return sdkStrings.get(Id.SDK_TOUCH_TRYONEMORE);
    } 

        public String anyoffice_touch_touchlocked() {
        return sdkStrings.get(Id.SDK_TOUCH_TOUCHLOCKED);
    } 
        /**
         * This returns the text for too many fingerprint attempts. The Chinese and Turkish texts
         * likewise point the user to the gesture password.
         */
        public String anyoffice_touch_trylimit() {
        return sdkStrings.get(Id.SDK_TOUCH_TRYLIMIT);
        } 
        public String get_not_support_encrypt_zip() {
        return sdkStrings.get(Id.SDK_NOT_SUPPORT_ENCRYPT_ZIP);
        } 
        /**
         * This is the last getter without a setter. Ids outside the web-view group can only be
         * changed by editing the fill methods.
         */
        public String get_anyoffice_sdk_uncompressing() {
        return sdkStrings.get(Id.ANYOFFICE_SDK_UNCOMPRESS);
        } 
    

    //------------webView----------------------

    /**
     * 
     * @return view certificate string
     */
    public String get_anyoffice_webapp_view_certificate() {
        // The web-view getters pair with the setters further down, so the value read may be an
        // override written by a set_ method rather than the built-in text.
        return sdkStrings.get(Id.WEBAPP_VIEW_CERTIFICATE);
    }

    /**
     * 
     * @return ssl continue string
     */
    public String get_anyoffice_webapp_ssl_continue() {
        return sdkStrings.get(Id.WEBAPP_SSL_CONTINUE);
    }

    /**
     * 
     * @return ssl warnings header string
     */
    public String get_anyoffice_webapp_ssl_warnings_header() {
        // This returns the header sentence shown above the certificate problem list, in the
        // current language or as overridden.
        return sdkStrings.get(Id.WEBAPP_SSL_WARNINGS_HEADER);
    }

    /**
     * 
     * @return security warning string
     */
    public String get_anyoffice_webapp_security_warning() {
        return sdkStrings.get(Id.WEBAPP_SECURITY_WARNING);
    }
    
    /**
     * 
     * @return loading info string
     */
    public String get_anyoffice_webapp_loading_info() {
        // This returns the entry for id 200, the lowest of the web-view group.
        return sdkStrings.get(Id.WEBAPP_LOADING_INFO);
    }

    /**
     * 
     * @return ssl unknown string
     */
    public String get_anyoffice_webapp_ssl_unknown() {
        // This is the fallback wording for a certificate error that is not one of the specific
        // cases in 206 to 212.
        return sdkStrings.get(Id.WEBAPP_SSL_UNKNOWN);
    }
    /**
     * 
     * @return ssl invalid string
     */
    public String get_anyoffice_webapp_ssl_invalid() {
        return sdkStrings.get(Id.WEBAPP_SSL_INVALID);
    }
    /**
     * 
     * @return ssl date invalid string
     */
    public String get_anyoffice_webapp_ssl_date_invalid() {
        return sdkStrings.get(Id.WEBAPP_SSL_DATE_INVALID);
    }
    /**
     * 
     * @return ssl certificate string
     */
    public String get_anyoffice_webapp_ssl_certificate() {
        return sdkStrings.get(Id.WEBAPP_SSL_CERTIFICATE);
    }
    /**
     * 
     * @return ssl not valid string
     */
    public String get_anyoffice_webapp_ssl_not_yet_valid() {
        return sdkStrings.get(Id.WEBAPP_SSL_NOT_YET_VALID);
    }
    /**
     * 
     * @return ssl expired string
     */
    public String get_anyoffice_webapp_ssl_expired() {
        return sdkStrings.get(Id.WEBAPP_SSL_EXPIRED);
    }
    /**
     * 
     * @return ssl mismatch string
     */
    public String get_anyoffice_webapp_ssl_mismatch() {
        return sdkStrings.get(Id.WEBAPP_SSL_MISMATCH);
    }
    /**
     * 
     * @return ssl untrusted string
     */
    public String get_anyoffice_webapp_ssl_untrusted() {
        return sdkStrings.get(Id.WEBAPP_SSL_UNTRUSTED);
    }
    /**
     * 
     * @return expires on string
     */
    public String get_anyoffice_webapp_expires_on() {
        // The certificate detail labels from here to get_anyoffice_webapp_issued_to end with a
        // colon in each built-in table, so the caller appends the value after it.
        return sdkStrings.get(Id.WEBAPP_EXPIRES_ON);
    }
    /**
     * 
     * @return issued on string
     */
    public String get_anyoffice_webapp_issued_on() {
        return sdkStrings.get(Id.WEBAPP_ISSUED_ON);
    }
    /**
     * 
     * @return validity period string
     */
    public String get_anyoffice_webapp_validity_period() {
        // This returns the Validity label that heads the certificate date fields read by the two
        // getters above.
        return sdkStrings.get(Id.WEBAPP_VALIDITY_PERIOD);
    }
    /**
     * 
     * @return issued by string
     */
    public String get_anyoffice_webapp_issued_by() {
        return sdkStrings.get(Id.WEBAPP_ISSUED_BY);
    }
    /**
     * 
     * @return org unit string
     */
    public String get_anyoffice_webapp_org_unit() {
        return sdkStrings.get(Id.WEBAPP_ORG_UNIT);
    }
    /**
     * 
     * @return org name string
     */
    public String get_anyoffice_webapp_org_name() {
        return sdkStrings.get(Id.WEBAPP_ORG_NAME);
    }
    /**
     * 
     * @return common name string
     */
    public String get_anyoffice_webapp_common_name() {
        return sdkStrings.get(Id.WEBAPP_COMMON_NAME);
    }
    /**
     * 
     * @return issued to string
     */
    public String get_anyoffice_webapp_issued_to() {
        return sdkStrings.get(Id.WEBAPP_ISSUED_TO);
    }
    /**
     * 
     * @return go back string
     */
    public String get_anyoffice_webapp_ssl_go_back() {
        return sdkStrings.get(Id.WEBAPP_SSL_GO_BACK);
    }
    /**
     * 
     * @return file chooser string
     */
    public String get_anyoffice_webapp_file_chooser() {
        // This is the last web-view getter and returns id 222. Like the others, it gives null if
        // the current table has no entry for that id.
        return sdkStrings.get(Id.WEBAPP_FILECHOOSER);
    }
    /**
    * 
    * @param string view certificate string
    */
   public void set_anyoffice_webapp_view_certificate(String string) {
       // The setter writes into the table sdkStrings points to now, not into all four tables.
       // After a switch to another language the override is not visible. It returns when the same
       // table is selected again, unless a Chinese switch cleared that table in between.
       sdkStrings.put(Id.WEBAPP_VIEW_CERTIFICATE, string);
   }

   /**
    * 
    * @param string ssl continue string
    */
   public void set_anyoffice_webapp_ssl_continue(String string) {
       // HashMap accepts a null value, so passing null stores null and the matching getter then
       // returns null until the entry is written again.
       sdkStrings.put(Id.WEBAPP_SSL_CONTINUE, string);
   }

   /**
    * 
    * @param string ssl warnings header string
    */
   public void set_anyoffice_webapp_ssl_warnings_header(String string) {
       // When English is current, the override stays in sdkStrings_en for the life of the process,
       // because no code clears or refills that table.
       sdkStrings.put(Id.WEBAPP_SSL_WARNINGS_HEADER, string);
   }

   /**
    * 
    * @param string security warning string
    */
   public void set_anyoffice_webapp_security_warning(String string) {
       sdkStrings.put(Id.WEBAPP_SECURITY_WARNING, string);
   }
   
   /**
    * 
    * @param string loading info string
    */
   public void set_anyoffice_webapp_loading_info(String string) {
       // An override made before a Turkish table switch stays in the table it was written to.
       // Selecting TR later shows the Turkish built-in text, because switchLanguage points
       // sdkStrings at sdkStrings_tr.
       sdkStrings.put(Id.WEBAPP_LOADING_INFO, string);
   }

   /**
    * 
    * @param string ssl unknown string
    */
   public void set_anyoffice_webapp_ssl_unknown(String string) {
       // Writing here does not touch the other certificate entries, so a caller replacing the
       // whole certificate dialog must call each setter for ids 205 to 212.
       sdkStrings.put(Id.WEBAPP_SSL_UNKNOWN, string);
   }
   /**
    * 
    * @param string ssl invalid string
    */
   public void set_anyoffice_webapp_ssl_invalid(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_INVALID, string);
   }
   /**
    * 
    * @param string ssl date invalid string
    */
   public void set_anyoffice_webapp_ssl_date_invalid(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_DATE_INVALID, string);
   }
   /**
    * 
    * @param string ssl certificate string
    */
   public void set_anyoffice_webapp_ssl_certificate(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_CERTIFICATE, string);
   }
   /**
    * 
    * @param string ssl not valid string
    */
   public void set_anyoffice_webapp_ssl_not_yet_valid(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_NOT_YET_VALID, string);
   }
   /**
    * 
    * @param string ssl expired string
    */
   public void set_anyoffice_webapp_ssl_expired(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_EXPIRED, string);
   }
   /**
    * 
    * @param string ssl mismatch string
    */
   public void set_anyoffice_webapp_ssl_mismatch(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_MISMATCH, string);
   }
   /**
    * 
    * @param string ssl untrusted string
    */
   public void set_anyoffice_webapp_ssl_untrusted(String string) {
       sdkStrings.put(Id.WEBAPP_SSL_UNTRUSTED, string);
   }
   /**
    * 
    * @param string expires on string
    */
   public void set_anyoffice_webapp_expires_on(String string) {
       // The detail labels are written one by one, so to keep the colon style of the built-in
       // texts the caller has to include it in the value passed.
       sdkStrings.put(Id.WEBAPP_EXPIRES_ON, string);
   }
   /**
    * 
    * @param string issued on string
    */
   public void set_anyoffice_webapp_issued_on(String string) {
       sdkStrings.put(Id.WEBAPP_ISSUED_ON, string);
   }
   /**
    * 
    * @param string validity period string
    */
   public void set_anyoffice_webapp_validity_period(String string) {
       sdkStrings.put(Id.WEBAPP_VALIDITY_PERIOD, string);
   }
   /**
    * 
    * @param string issued by string
    */
   public void set_anyoffice_webapp_issued_by(String string) {
       sdkStrings.put(Id.WEBAPP_ISSUED_BY, string);
   }
   /**
    * 
    * @param string org unit string
    */
   public void set_anyoffice_webapp_org_unit(String string) {
       sdkStrings.put(Id.WEBAPP_ORG_UNIT, string);
   }
   /**
    * 
    * @param string org name string
    */
   public void set_anyoffice_webapp_org_name(String string) {
       sdkStrings.put(Id.WEBAPP_ORG_NAME, string);
   }
   /**
    * 
    * @param string common name string
    */
   public void set_anyoffice_webapp_common_name(String string) {
       sdkStrings.put(Id.WEBAPP_COMMON_NAME, string);
   }
   /**
    * 
    * @param string issued to string
    */
   public void set_anyoffice_webapp_issued_to(String string) {
       sdkStrings.put(Id.WEBAPP_ISSUED_TO, string);
   }
   /**
    * 
    * @param string go back string
    */
   public void set_anyoffice_webapp_ssl_go_back(String string) {
       // An override in a Chinese table survives only until that table is cleared by a switch to
       // the other Chinese language. A later rebuild then puts the built-in text back.
       sdkStrings.put(Id.WEBAPP_SSL_GO_BACK, string);
   }
   /**
    * 
    * @param string file chooser string
    */
   public void set_anyoffice_webapp_file_chooser(String string) {
       // This is the last setter and writes id 222. The same rules apply as for the other setters:
       // only the current table changes, and the value is stored as given.
       sdkStrings.put(Id.WEBAPP_FILECHOOSER, string);
   }

}

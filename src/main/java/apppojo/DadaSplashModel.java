/*
 * Carries the app start-up settings reply: type as a plain string and a list of AppInfo entries,
 * on top of the msgcode and message of SimpleMsgModel. Nothing here checks the values; callers
 * read them through the getters.
 */
package apppojo;

import java.util.List;

/**
 * Reply of home/initializationapplication: msgcode, message, type and the app settings in appInfo.
 */
public class DadaSplashModel extends SimpleMsgModel {

    private String type;
    private List<AppInfo> appInfo;

    public String getType() { return type; }
    public List<AppInfo> getAppInfo() { return appInfo; }

    /**
     * isAppMaintenance and isCompulsoryUpdate hold "yes" or "no".
     */
    public static class AppInfo {
        /**
         * The numeric flags, such as is_premium and isAdEnabled, are ints, while the maintenance
         * and update switches are strings. Callers must therefore test a switch against "yes", not
         * against 1.
         */
        private int is_premium;
        private String storeUrl;
        private int adScrollLimit;
        private int adActivityOpenLimit;
        private int isAdEnabled;
        private String adPriority;
        private String adAppnext;
        private int adLimit;
        private String isAppMaintenance;
        private String maintainanceMessage;
        /**
         * The server's version is a whole number, so comparing it with the installed version code
         * is a plain integer comparison.
         */
        private int versionCode;
        private String isCompulsoryUpdate;
        private String updateMessage;

        public int getIs_premium() { return is_premium; }
        public String getStoreUrl() { return storeUrl; }
        public int getAdScrollLimit() { return adScrollLimit; }
        public int getAdActivityOpenLimit() { return adActivityOpenLimit; }
        public int getIsAdEnabled() { return isAdEnabled; }
        public String getAdPriority() { return adPriority; }
        public String getAdAppnext() { return adAppnext; }
        public int getAdLimit() { return adLimit; }
        public String getIsAppMaintenance() { return isAppMaintenance; }
        public String getMaintainanceMessage() { return maintainanceMessage; }
        public int getVersionCode() { return versionCode; }
        public String getIsCompulsoryUpdate() { return isCompulsoryUpdate; }
        public String getUpdateMessage() { return updateMessage; }
    }
}

/*
 * Holds the login and email-registration reply: msgcode and message from SimpleMsgModel, the type
 * string and a list of UserProfile entries. The profile has only getters and no constructor
 * arguments, so app code can read the account data but not change it.
 */
package apppojo;

import java.util.List;

/**
 * Reply of login/login and login/registeruserbyemail: msgcode, message, type ("home" when the
 * account exists) and the profile in userProfile.
 */
public class DadaUserLoginModel extends SimpleMsgModel {

    private String type;
    /**
     * The profile arrives as a list, so a caller reads the account from one of its elements and
     * has to allow for a null or empty list.
     */
    private List<UserProfile> userProfile;

    public String getType() { return type; }
    public List<UserProfile> getUserProfile() { return userProfile; }

    public static class UserProfile {
        private String userID;
        private String token;
        private String userName;
        /**
         * The two verification flags are ints, unlike the string id, token and contact fields
         * around them.
         */
        private int isEmailVerify;
        private int isMobileVerify;
        private String name;
        private String profileImg;
        private String mobile;
        private String email;
        private String birthdate;
        private String short_info;
        private String location;

        public String getUserID() { return userID; }
        public String getToken() { return token; }
        public String getUserName() { return userName; }
        public int getIsEmailVerify() { return isEmailVerify; }
        public int getIsMobileVerify() { return isMobileVerify; }
        public String getName() { return name; }
        public String getProfileImg() { return profileImg; }
        public String getMobile() { return mobile; }
        public String getEmail() { return email; }
        public String getBirthdate() { return birthdate; }
        public String getShort_info() { return short_info; }
        public String getLocation() { return location; }
    }
}

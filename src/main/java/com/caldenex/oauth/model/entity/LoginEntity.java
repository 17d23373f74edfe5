/*
 * The login answer, whose data holds the user's profile. UserThird reuses this shape for
 * third-party sign-in, and LoginModel.SetDataMode copies the profile into the kept model. Every
 * field has a getter only and is null when the answer lacks it.
 */
package com.caldenex.oauth.model.entity;

public class LoginEntity {

    private LoginEntity.DataEntity data;

    public LoginEntity.DataEntity getData() {
        return data;
    }

    /**
     * The same sixteen fields as LoginModel under the same names, so SetDataMode can copy them one
     * to one. Points is an int and reads 0 when missing.
     */
    public static class DataEntity {

        private String age;
        private String auth_phone_status;
        private String birthday;
        private String nickname;
        private String photo;
        private int points;
        private String qz_login_time;
        private String realname;
        private String sex;
        private String today_if_signin;
        private String token;
        private String type;
        private String userid;
        private String username;
        private String userphone;
        private String usersource;

        public String getAge() {
            return age;
        }

        public String getAuth_phone_status() {
            return auth_phone_status;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public int getPoints() {
            return points;
        }

        public String getQz_login_time() {
            return qz_login_time;
        }

        public String getRealname() {
            return realname;
        }

        public String getSex() {
            return sex;
        }

        public String getToday_if_signin() {
            return today_if_signin;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getUsersource() {
            return usersource;
        }
    }

}

/*
 * Holds the data part of the registration answer, which DataService.register names as its answer
 * type. The new account's id, nickname, photo, token, username and phone are all kept as text and
 * can only be read.
 */
package com.caldenex.oauth.model.entity;

public class RegisterEntity {

    /**
     * The only field, reached through getData(); it stays null unless something fills it from
     * outside.
     */
    private RegisterEntity.DataBean data;

    public RegisterEntity.DataBean getData() {
        return data;
    }

    /**
     * Exposes its six text fields through getters only, since the class has no setters.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String photo;
        private String token;
        private String username;
        private String userphone;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getUserphone() {
            return userphone;
        }
    }

}

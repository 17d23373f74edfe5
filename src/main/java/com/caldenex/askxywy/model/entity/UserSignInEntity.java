/*
 * Holds a parsed sign-in response: an integer status code, a message string and a nested
 * UserSinginInfo that carries the day's sign-in state and point figures. Callers fill and read
 * both objects only through setters and getters; no field is checked or derived from another.
 * toString on the outer object embeds the inner object's own toString, so logging the entity
 * prints every field of both.
 */
package com.caldenex.askxywy.model.entity;

public class UserSignInEntity {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, and toString then prints "data=null".
     */
    private UserSinginInfo data;



    @Override
    public String toString() {
        return "UserSignInEntity{" +
                "code=" + code +
                ", msgn='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserSinginInfo getData() {
        return data;
    }

    public void setData(UserSinginInfo data) {
        this.data = data;
    }

    /**
     * Because this is a non-static inner class, each instance needs an enclosing UserSignInEntity,
     * for example entity.new UserSinginInfo(); it cannot be created on its own.
     */
    public class UserSinginInfo{

        /**
         * The sign-in flag and the consecutive-day count are kept as strings, so callers must
         * compare or parse them themselves; the two point fields are ints and read as 0 when never
         * set.
         */
        private String today_if_signin;
        private String continuous_signin_days;
        private String date;
        private int user_point_total;
        private int today_get_point;

        public String getToday_if_signin() {
            return today_if_signin;
        }

        public void setToday_if_signin(String today_if_signin) {
            this.today_if_signin = today_if_signin;
        }

        public String getContinuous_signin_days() {
            return continuous_signin_days;
        }

        public void setContinuous_signin_days(String continuous_signin_days) {
            this.continuous_signin_days = continuous_signin_days;
        }

        public String getDate() {
            return date;
        }


        public void setDate(String date) {
            this.date = date;
        }

        public int getUser_point_total() {
            return user_point_total;
        }

        public void setUser_point_total(int user_point_total) {
            this.user_point_total = user_point_total;
        }

        public int getToday_get_point() {
            return today_get_point;
        }

        public void setToday_get_point(int today_get_point) {
            this.today_get_point = today_get_point;
        }

        @Override
        public String toString() {
            return "UserSinginInfo{" +
                    "today_if_signin='" + today_if_signin + '\'' +
                    ", continuous_signin_days='" + continuous_signin_days + '\'' +
                    ", date='" + date + '\'' +
                    ", user_point_total=" + user_point_total +
                    ", today_get_point=" + today_get_point +
                    '}';
        }
    }

}

/*
 * The signed-in user's profile as the app keeps it. It is Serializable, and its fields mirror
 * LoginEntity.DataEntity. SetDataMode copies all sixteen fields from a login answer at once, while
 * single setters change parts of it later; CompleteSexFragment, for example, calls setSex with "0"
 * or "1". qz_login_time, realname, type and usersource have getters but no setters, so only
 * SetDataMode changes them.
 */
package com.caldenex.oauth.model;

import com.caldenex.oauth.model.entity.LoginEntity;
import java.io.Serializable;

public class LoginModel implements Serializable {

    private String age;
    private String auth_phone_status;
    private String birthday;
    private String nickname;
    private String photo;
    /**
     * Points is an int, so it reads 0 until SetDataMode or setPoints fills it, where the string
     * fields read null.
     */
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

    public void setAge(String age) {
        this.age = age;
    }

    public String getAuth_phone_status() {
        return auth_phone_status;
    }

    public void setAuth_phone_status(String auth_phone_status) {
        this.auth_phone_status = auth_phone_status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToday_if_signin() {
        return today_if_signin;
    }

    public void setToday_if_signin(String today_if_signin) {
        this.today_if_signin = today_if_signin;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getUsersource() {
        return usersource;
    }

    /**
     * A null argument leaves the model as it was. Otherwise every field is overwritten, including
     * with nulls the answer carries, so earlier local edits such as setSex are lost.
     */
    public void SetDataMode(LoginEntity.DataEntity data) {
        if (data == null) {
            return;
        }
        this.age = data.getAge();
        this.auth_phone_status = data.getAuth_phone_status();
        this.birthday = data.getBirthday();
        this.nickname = data.getNickname();
        this.photo = data.getPhoto();
        this.points = data.getPoints();
        this.qz_login_time = data.getQz_login_time();
        this.realname = data.getRealname();
        this.sex = data.getSex();
        this.today_if_signin = data.getToday_if_signin();
        this.token = data.getToken();
        this.type = data.getType();
        this.userid = data.getUserid();
        this.username = data.getUsername();
        this.userphone = data.getUserphone();
        this.usersource = data.getUsersource();
    }
}

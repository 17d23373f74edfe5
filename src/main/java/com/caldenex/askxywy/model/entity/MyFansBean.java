/*
 * Carries the same fields as LiveUserFanslistInteractorEntity.DataBean and its UserBean but is
 * written through setters; only getUser and the nested getName read anything back.
 */
package com.caldenex.askxywy.model.entity;

public class MyFansBean {

    /**
     * touserid and userid have setters but no getters, so values set here cannot be read back
     * through this class.
     */
    private String touserid;
    private MyFansBean.UserBean user;
    private String userid;

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public MyFansBean.UserBean getUser() {
        return user;
    }

    public void setUser(MyFansBean.UserBean user) {
        this.user = user;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Of its six fields only name has a getter, so lever, sex, state, synopsis and userid can be
     * set but not read here.
     */
    public static class UserBean {

        private String lever;
        private String name;
        private String sex;
        private String state;
        private String synopsis;
        private String userid;

        public void setLever(String lever) {
            this.lever = lever;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

}

/*
 * Models the result of submitting a question as nested holders. The outer object keeps an int
 * code, a message and one DataEntity, and that DataEntity keeps string ids, an int asktype, a
 * HxuserEntity and an ImUserInfoEntity. Setters store values as given and getters return them. A
 * caller therefore reads getData and then its nested getters, checking each level for null because
 * no level creates the next.
 */
package com.caldenex.askxywy.model.entity;

/**
 * 提交问题自动生成的实体类
 */
public class SubmitQusetionEntity {

    /**
     * This is a primitive int, so it reads 0 when never set, and an absent code cannot be told
     * apart from an explicit 0 here.
     */
    private int code;
    private String msg;

    /**
     * Null until setData is called, so getData().getQaid() throws NullPointerException on an
     * instance that holds no data.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * inserid, qaid and state_id are separate strings. No method here relates them, so each one
     * must be read on its own.
     */
    public static class DataEntity {
        private String inserid;
        private String qus;
        /**
         * Null until setHxuser runs, so reading getHxuser().getHx_uname() needs a null check on
         * the middle step.
         */
        private HxuserEntity hxuser;
        private String qaid;
        private String state_id;
        private ImUserInfoEntity im_user_info;
        /**
         * asktype is an int, so it reads 0 when unset, unlike the String fields beside it, which
         * read null.
         */
        private int asktype;

        public void setInserid(String inserid) {
            this.inserid = inserid;
        }

        public void setQus(String qus) {
            this.qus = qus;
        }

        public void setHxuser(HxuserEntity hxuser) {
            this.hxuser = hxuser;
        }

        public void setQaid(String qaid) {
            this.qaid = qaid;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public void setIm_user_info(ImUserInfoEntity im_user_info) {
            this.im_user_info = im_user_info;
        }

        public void setAsktype(int asktype) {
            this.asktype = asktype;
        }

        public String getInserid() {
            return inserid;
        }

        public String getQus() {
            return qus;
        }

        public HxuserEntity getHxuser() {
            return hxuser;
        }

        public String getQaid() {
            return qaid;
        }

        public String getState_id() {
            return state_id;
        }

        public ImUserInfoEntity getIm_user_info() {
            return im_user_info;
        }

        public int getAsktype() {
            return asktype;
        }

        /**
         * Both fields here are typed String, unlike the fields with the same names in
         * ImUserInfoEntity.
         */
        public static class HxuserEntity {
            private String hx_uname;
            private String hx_password;

            public void setHx_uname(String hx_uname) {
                this.hx_uname = hx_uname;
            }

            public void setHx_password(String hx_password) {
                this.hx_password = hx_password;
            }

            public String getHx_uname() {
                return hx_uname;
            }

            public String getHx_password() {
                return hx_password;
            }
        }

        /**
         * Every field here is independent. Its status is not tied to DataEntity's state_id, and
         * its hx_uname is not tied to HxuserEntity's by any method in this class.
         */
        public static class ImUserInfoEntity {
            private String xywy_userid;
            private String phone;
            private String status;
            private String xywy_uname;
            private String deviceid;
            private String apptype;
            private String devicetoken;
            private String addtime;
            /**
             * These two are typed Object, so a reader must check the runtime type before casting.
             * Casting a value that is not a String to String throws ClassCastException.
             */
            private Object hx_uname;
            private Object hx_password;

            public void setXywy_userid(String xywy_userid) {
                this.xywy_userid = xywy_userid;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setXywy_uname(String xywy_uname) {
                this.xywy_uname = xywy_uname;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public void setApptype(String apptype) {
                this.apptype = apptype;
            }

            public void setDevicetoken(String devicetoken) {
                this.devicetoken = devicetoken;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setHx_uname(Object hx_uname) {
                this.hx_uname = hx_uname;
            }

            public void setHx_password(Object hx_password) {
                this.hx_password = hx_password;
            }

            public String getXywy_userid() {
                return xywy_userid;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus() {
                return status;
            }

            public String getXywy_uname() {
                return xywy_uname;
            }

            public String getDeviceid() {
                return deviceid;
            }

            public String getApptype() {
                return apptype;
            }

            public String getDevicetoken() {
                return devicetoken;
            }

            public String getAddtime() {
                return addtime;
            }

            /**
             * Returns Object, so the caller decides how to cast or convert the value.
             */
            public Object getHx_uname() {
                return hx_uname;
            }

            public Object getHx_password() {
                return hx_password;
            }
        }
    }
}

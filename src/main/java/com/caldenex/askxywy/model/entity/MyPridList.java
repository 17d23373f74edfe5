/*
 * Models one response envelope of an int code, a msg string and a DataEntity that groups seven
 * sections, each a small static nested type with plain getters and setters. MyUserEntity wraps a
 * total and one UserDataEntity of profile values, and MyQuzEntity holds a total, an isopen int and
 * a url. MyjtyslEntity holds a total with a list of ListEntity rows, while MydhysEntity,
 * MyplusEntity, MyquesEntity and NewMyquesBean hold only a total. Reads go from getData to a
 * section and then into its fields, and every object level can be null when unset. The totals
 * differ in type: MyUserEntity, MyQuzEntity and MyquesEntity use int, and the others use String.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MyPridList {

    /**
     * Integer result code of the envelope; it reads 0 when unset, so zero and absent look alike.
     */
    private int code;
    /**
     * Message text; null when absent.
     */
    private String msg;
    /**
     * Null until setData runs; every section is reached through it, so callers check it before
     * calling any getter on DataEntity.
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

    /**
     * Plain read of code; no check of its value happens in this class.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored DataEntity reference itself, so changes made through it show up in this
     * envelope.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Groups seven independent sections; each field points to its own nested type, and setting one
     * section leaves the others untouched.
     */
    public static class DataEntity {

        /**
         * Two levels deep: this field and the UserDataEntity inside it can each be null, so
         * profile reads need two checks.
         */
        private MyUserEntity myUser;
        private MyQuzEntity myQuz;
        private MydhysEntity mydhys;
        private MyjtyslEntity myjtysl;
        private MyplusEntity myplus;

        /**
         * Holds an int total, while new_myques further down holds its total as a String; the two
         * are separate objects, and nothing keeps their counts in step.
         */
        private MyquesEntity myques;

        public void setMyjtysl(MyjtyslEntity myjtysl) {
            this.myjtysl = myjtysl;
        }

        public void setMyplus(MyplusEntity myplus) {
            this.myplus = myplus;
        }

        public void setMydhys(MydhysEntity mydhys) {
            this.mydhys = mydhys;
        }

        public void setMyQuz(MyQuzEntity myQuz) {
            this.myQuz = myQuz;
        }

        public MyquesEntity getMyques() {
            return myques;
        }

        public void setMyques(MyquesEntity myques) {
            this.myques = myques;
        }

        public MyplusEntity getMyplus() {
            return myplus;
        }

        public MyQuzEntity getMyQuz() {
            return myQuz;
        }

        public MydhysEntity getMydhys() {
            return mydhys;
        }

        public MyjtyslEntity getMyjtysl() {
            return myjtysl;
        }

        /**
         * Returns null when the section was never set.
         */
        public MyUserEntity getMyUser() {
            return myUser;
        }

        public void setMyUser(MyUserEntity myUser) {
            this.myUser = myUser;
        }

        /**
         * Flat profile values: age and points are ints and read 0 when missing, while the other
         * nine fields are Strings and read null.
         */
        public static class UserDataEntity {

            private String username;
            private String photo;
            private String nickname;
            private int age;
            private String sex;
            /**
             * Kept as a String next to the int age; nothing here derives one from the other, so
             * they can disagree.
             */
            private String birthday;
            private int points;
            /**
             * A String rather than a boolean; this class assigns no meaning to its values, so
             * callers compare against the exact text the source sends.
             */
            private String auth_phone_status;
            /**
             * Also held as a String flag, under the same rule as auth_phone_status.
             */
            private String today_if_signin;
            private String jkb;
            /**
             * A String, so any arithmetic on it needs parsing first, and that parsing fails on
             * null or non-numeric text.
             */
            private String live_income;

            public String getLive_income() {
                return live_income;
            }

            public void setLive_income(String live_income) {
                this.live_income = live_income;
            }

            public String getJkb() {
                return jkb;
            }

            public void setJkb(String jkb) {
                this.jkb = jkb;
            }

            public String getToday_if_signin() {
                return today_if_signin;
            }

            public void setToday_if_signin(String today_if_signin) {
                this.today_if_signin = today_if_signin;
            }

            /**
             * Reads 0 both when points is truly zero and when it was never set.
             */
            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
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

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAuth_phone_status() {
                return auth_phone_status;
            }

            public void setAuth_phone_status(String auth_phone_status) {
                this.auth_phone_status = auth_phone_status;
            }
        }

        /**
         * Pairs an int total with a single UserDataEntity, not a list, so at most one profile is
         * held whatever total says.
         */
        public static class MyUserEntity {
            private int total;
            private UserDataEntity data;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public UserDataEntity getData() {
                return data;
            }

            public void setData(UserDataEntity data) {
                this.data = data;
            }
        }

        /**
         * Three plain values with no logic: total and isopen are ints that read 0 when unset, and
         * url is a String that reads null.
         */
        public static class MyQuzEntity {
            /**
             * total : 0
             * isopen : 0
             * url :
             */

            private int total;
            /**
             * An int flag; the class gives no meaning to particular values, and a missing value
             * reads the same as 0.
             */
            private int isopen;
            private String url;

            public void setTotal(int total) {
                this.total = total;
            }

            public void setIsopen(int isopen) {
                this.isopen = isopen;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTotal() {
                return total;
            }

            public int getIsopen() {
                return isopen;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Its total is a String, so numeric use needs Integer.parseInt, which throws
         * NumberFormatException for null, empty or non-numeric text.
         */
        public static class MydhysEntity {
            /**
             * total : 0
             */

            private String total;

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal() {
                return total;
            }
        }

        /**
         * Same shape as MydhysEntity, a single String total, but a distinct type, so an instance
         * of one cannot be assigned where the other is expected.
         */
        public static class MyplusEntity {
            /**
             * total : 0
             */

            private String total;

            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal() {
                return total;
            }
        }

        /**
         * Its total is an int, so it needs no parsing and reads 0 when the section came without
         * one.
         */
        public static class MyquesEntity {
            /**
             * total : 0
             */

            private int total;

            public void setTotal(int total) {
                this.total = total;
            }

            public int getTotal() {
                return total;
            }
        }

        /**
         * Holds a String total beside a list; nothing here ties total to the list size, so the two
         * can disagree.
         */
        public static class MyjtyslEntity {
            /**
             * total : 0
             * list : []
             */
            private String total;
            /**
             * Null when unset, so callers check it before iterating.
             */
            private List<ListEntity> list;

            public void setTotal(String total) {
                this.total = total;
            }

            /**
             * Stores the given list by reference; later changes to that list show through getList.
             */
            public void setList(List<ListEntity> list) {
                this.list = list;
            }

            public String getTotal() {
                return total;
            }

            /**
             * Returns the stored list itself, so adding or removing through the result changes
             * this section.
             */
            public List<ListEntity> getList() {
                return list;
            }

            /**
             * One row of values: all are Strings except the ints h_num and is_todaywork and the
             * wildcard list assoc_member, so ids, amounts and times arrive as text.
             */
            public static class ListEntity {

                private String id;
                private String orderid;
                private String uid;
                private String ordertime;
                private String productid;
                /**
                 * amount and discount are Strings, so arithmetic on them needs parsing first, and
                 * that parsing fails on null or non-numeric text.
                 */
                private String amount;
                private String discount;
                private String discountid;
                private String docid;
                private String docname;
                private String status;
                private String paytime;
                private String endtime;
                private String mobile;
                private String docmobile;
                private String assocnum;
                private String category;
                private String job;
                private String hospital;
                private String photo;
                /**
                 * An int that reads 0 when unset, unlike its String neighbours.
                 */
                private int h_num;
                private String subject2;
                private String subject;
                private String ordernum;
                private String onlinetime;
                private String isonline;
                private String special;
                private String iscomment;
                private String status_name;
                /**
                 * An int flag that reads 0 when unset, whereas isonline and iscomment are String
                 * flags; the two kinds need different comparisons.
                 */
                private int is_todaywork;
                private String wap_url;
                /**
                 * Wildcard element type: items come out as unknown objects that callers must cast,
                 * and nothing but null can be added through the List<?> reference.
                 */
                private List<?> assoc_member;

                public void setId(String id) {
                    this.id = id;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setOrdertime(String ordertime) {
                    this.ordertime = ordertime;
                }

                public void setProductid(String productid) {
                    this.productid = productid;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public void setDiscountid(String discountid) {
                    this.discountid = discountid;
                }

                public void setDocid(String docid) {
                    this.docid = docid;
                }

                public void setDocname(String docname) {
                    this.docname = docname;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setPaytime(String paytime) {
                    this.paytime = paytime;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setDocmobile(String docmobile) {
                    this.docmobile = docmobile;
                }

                public void setAssocnum(String assocnum) {
                    this.assocnum = assocnum;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setJob(String job) {
                    this.job = job;
                }

                public void setHospital(String hospital) {
                    this.hospital = hospital;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setH_num(int h_num) {
                    this.h_num = h_num;
                }

                public void setSubject2(String subject2) {
                    this.subject2 = subject2;
                }

                public void setSubject(String subject) {
                    this.subject = subject;
                }

                public void setOrdernum(String ordernum) {
                    this.ordernum = ordernum;
                }

                public void setOnlinetime(String onlinetime) {
                    this.onlinetime = onlinetime;
                }

                public void setIsonline(String isonline) {
                    this.isonline = isonline;
                }

                public void setSpecial(String special) {
                    this.special = special;
                }

                public void setIscomment(String iscomment) {
                    this.iscomment = iscomment;
                }

                public void setStatus_name(String status_name) {
                    this.status_name = status_name;
                }

                public void setIs_todaywork(int is_todaywork) {
                    this.is_todaywork = is_todaywork;
                }

                public void setWap_url(String wap_url) {
                    this.wap_url = wap_url;
                }

                public void setAssoc_member(List<?> assoc_member) {
                    this.assoc_member = assoc_member;
                }

                /**
                 * The id is returned as text, so comparing two rows' ids uses equals, not ==.
                 */
                public String getId() {
                    return id;
                }

                public String getOrderid() {
                    return orderid;
                }

                public String getUid() {
                    return uid;
                }

                public String getOrdertime() {
                    return ordertime;
                }

                public String getProductid() {
                    return productid;
                }

                public String getAmount() {
                    return amount;
                }

                public String getDiscount() {
                    return discount;
                }

                public String getDiscountid() {
                    return discountid;
                }

                public String getDocid() {
                    return docid;
                }

                public String getDocname() {
                    return docname;
                }

                /**
                 * Returns the raw status text; status_name is a separate field and is not derived
                 * from it.
                 */
                public String getStatus() {
                    return status;
                }

                public String getPaytime() {
                    return paytime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getDocmobile() {
                    return docmobile;
                }

                public String getAssocnum() {
                    return assocnum;
                }

                public String getCategory() {
                    return category;
                }

                public String getJob() {
                    return job;
                }

                public String getHospital() {
                    return hospital;
                }

                public String getPhoto() {
                    return photo;
                }

                public int getH_num() {
                    return h_num;
                }

                public String getSubject2() {
                    return subject2;
                }

                public String getSubject() {
                    return subject;
                }

                public String getOrdernum() {
                    return ordernum;
                }

                public String getOnlinetime() {
                    return onlinetime;
                }

                public String getIsonline() {
                    return isonline;
                }

                public String getSpecial() {
                    return special;
                }

                public String getIscomment() {
                    return iscomment;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public int getIs_todaywork() {
                    return is_todaywork;
                }

                public String getWap_url() {
                    return wap_url;
                }

                /**
                 * Returns the stored list itself with its wildcard type, so callers get
                 * Object-typed elements.
                 */
                public List<?> getAssoc_member() {
                    return assoc_member;
                }
            }
        }

        /**
         * Accessors placed above their field; Java resolves members regardless of declaration
         * order, so this behaves like the field-first layout used elsewhere.
         */
        public NewMyquesBean getNew_myques() {
            return new_myques;
        }

        public void setNew_myques(NewMyquesBean new_myques) {
            this.new_myques = new_myques;
        }

        /**
         * Null until setNew_myques runs; calling getNew_myques().getTotal() without a check then
         * throws NullPointerException.
         */
        private NewMyquesBean new_myques;

        /**
         * A single String total, the same shape as MydhysEntity and MyplusEntity but a distinct
         * type.
         */
        public static class NewMyquesBean {
            private String total;

            /**
             * Returns the raw text; numeric use needs parsing, which fails on null or non-numeric
             * text just as for the other String totals.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}

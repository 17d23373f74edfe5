/*
 * Holds a reply made of an int status code, a message string and a list of doctor records, where
 * each record is a DataBean of string fields with one getter and one setter per field. Nothing
 * here checks, converts or links values. Each setter stores exactly what it is given, and each
 * getter returns the stored reference, so null stays null and a count arrives as whatever text was
 * set. Callers read getData, walk the list and take each DataBean field as it stands, so any
 * parsing, default or fallback has to happen in that calling code.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class RecommendPhoneDoctorEntity {

    /**
     * This is a primitive int, so an instance whose code was never set reports 0 rather than null,
     * and this field alone cannot tell an explicit 0 from a missing value.
     */
    private int code;
    /**
     * Stored and returned exactly as given, with no default text, so it reads null until setMsg
     * runs.
     */
    private String msg;
    /**
     * Starts as null, not as an empty list, until setData runs, so code that iterates getData must
     * check for null first.
     */
    private List<DataBean> data;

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

    /**
     * Returns the held list itself, so adding or removing entries through the result changes what
     * this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Stores the caller's list reference without copying it, so later changes the caller makes
        // to that list show up here too.
        this.data = data;
    }

    /**
     * One doctor record in which every field is a String, including the is_* flags and the *_num
     * counts. A flag check therefore compares text and must treat null as its own case, and any
     * arithmetic on a count needs parsing with a guard for null or non-numeric text.
     */
    public static class DataBean {
        /**
         *  医生ID
         */
        private String id;

        /**
         *  医生名字
         */
        private String name;

        /**
         *  医生title
         */
        private String title; // 医学教授,

        /**
         *  擅长
         */
        private String teach;

        /**
         *  城市拼音
         */
        private String pinyin; // null,

        /**
         *  等级
         */
        private String lev; // 1,

        /**
         * Like every field in this record, honor is returned exactly as it was set, and no other
         * field is derived from it.
         */
        private String honor; // 0,

        /**
         *  图片
         */
        private String photo;
        /**
         *  原始图片
         */
        private String photo_original;
        private String photo_a;// 备用
        private String photo_c;// 备用

        /**
         * The accessor names mirror each field's own spelling: camelCase here (getUuidHospital)
         * but underscored elsewhere (getHos_pinyin). Code calling them must use the exact form.
         */
        private String uuidHospital; // 0快慢医院的路径,

        /**
         * uuidDepart is kept separate from depart, department and dep_pinyin, and setting any one
         * of them leaves the others unchanged.
         */
        private String uuidDepart; // 0科室医生路径,

        /**
         *  医院
         */
        private String hospital;

        /**
         *  医院拼音
         */
        private String hos_pinyin; // null,

        /**
         *  科室
         */
        private String depart; // 外科,

        /**
         *  科室拼音
         */
        private String dep_pinyin; // null,

        /**
         *  专家ID
         */
        private String expert_id;

        /**
         *  是否支持追加加号
         */
        private String is_plus;

        /**
         *  是否能免费提问（疯狂问医是否入住）
         */
        private String is_ask;

        /**
         *  是否出诊电话咨询（疯狂问医是否入驻）
         */
        private String is_phone;

        /**
         * 是否出诊
         */
        private String is_schedule;
        /**
         *  加号费用范围
         */
        private String askrang; // 0,

        /**
         * Stored independently of name, and nothing here copies one into the other.
         */
        private String uname; // 0,

        /**
         * Kept apart from is_plus, plus_num and askrang, and none of the four is computed from
         * another.
         */
        private String plus_url; // 0,

        /**
         * userid is independent of id and expert_id. None of the three is derived from another
         * here, so a caller must not assume they hold the same value.
         */
        private String userid;

        /**
         *  擅长文字
         */
        private String goodat;

        /**
         *  个人简介（包括医院，科室）
         */
        private String info;
        /**
         * department is a separate field from depart. Setting one leaves the other as it was, so
         * code that displays a department must choose which one it reads.
         */
        private String department; // 心胸外科科内微小创科,

        /**
         *  职位
         */
        private String level; // 正高,

        /**
         *  省拼音
         */
        private String province; // 北京市,

        /**
         *  市（图片地址）
         */
        private String city; // 北京市,

        /**
         *  提问人数
         */
        private String ask_num; // 22,

        /**
         * answer_num, like the other *_num counts, is text. Integer.parseInt on "22" gives 22, but
         * a null or empty value throws NumberFormatException, so guard the value before converting
         * it.
         */
        private String answer_num; // 0,

        /**
         *  追加人数
         */
        private String plus_num; // 22,

        /**
         * help_num follows the same rule: it is text, it is not summed with any other count, and
         * it is null until set.
         */
        private String help_num; // 0,

        /**
         *  点赞
         */
        private String vote_num; // 0

        /**
         *  回答点赞数
         */
        private String phone_num; // 0,
        /**
         * article_num and evaluation close the field list and are plain text holders like the
         * counts above.
         */
        private String article_num; // 0,
        private String evaluation; // 0


        /**
         * Returns null until setId has been called, because no getter in this class supplies a
         * default.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeach() {
            return teach;
        }

        public void setTeach(String teach) {
            this.teach = teach;
        }

        /**
         * pinyin, hos_pinyin and dep_pinyin are three independent fields, and none is filled from
         * hospital, depart or province.
         */
        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        /**
         * photo, photo_original, photo_a and photo_c are four independent fields. None falls back
         * to another when it is null, so a caller wanting a substitute image must try them in its
         * own order.
         */
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhoto_original() {
            return photo_original;
        }

        public void setPhoto_original(String photo_original) {
            this.photo_original = photo_original;
        }

        public String getPhoto_a() {
            return photo_a;
        }

        public void setPhoto_a(String photo_a) {
            this.photo_a = photo_a;
        }

        public String getPhoto_c() {
            return photo_c;
        }

        public void setPhoto_c(String photo_c) {
            this.photo_c = photo_c;
        }

        public String getUuidHospital() {
            return uuidHospital;
        }

        public void setUuidHospital(String uuidHospital) {
            this.uuidHospital = uuidHospital;
        }

        public String getUuidDepart() {
            return uuidDepart;
        }

        public void setUuidDepart(String uuidDepart) {
            this.uuidDepart = uuidDepart;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHos_pinyin() {
            return hos_pinyin;
        }

        public void setHos_pinyin(String hos_pinyin) {
            this.hos_pinyin = hos_pinyin;
        }

        /**
         * getDepart and getDepartment read different fields and can return different values for
         * the same record.
         */
        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getDep_pinyin() {
            return dep_pinyin;
        }

        public void setDep_pinyin(String dep_pinyin) {
            this.dep_pinyin = dep_pinyin;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        /**
         * Returns the flag text untouched. The is_* getters do no boolean conversion, so callers
         * compare the string and handle null separately.
         */
        public String getIs_plus() {
            return is_plus;
        }

        public void setIs_plus(String is_plus) {
            this.is_plus = is_plus;
        }

        public String getIs_ask() {
            return is_ask;
        }

        public void setIs_ask(String is_ask) {
            this.is_ask = is_ask;
        }

        public String getIs_phone() {
            return is_phone;
        }

        public void setIs_phone(String is_phone) {
            this.is_phone = is_phone;
        }

        public String getIs_schedule() {
            return is_schedule;
        }

        public void setIs_schedule(String is_schedule) {
            this.is_schedule = is_schedule;
        }

        public String getAskrang() {
            return askrang;
        }

        public void setAskrang(String askrang) {
            this.askrang = askrang;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPlus_url() {
            return plus_url;
        }

        public void setPlus_url(String plus_url) {
            this.plus_url = plus_url;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getGoodat() {
            return goodat;
        }

        public void setGoodat(String goodat) {
            this.goodat = goodat;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        /**
         * getLevel reads level, not lev. The two are separate fields with separate setters, so
         * setting one does not affect the other.
         */
        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * The count getters return text. Convert it with a parse guarded against null before
         * comparing or adding.
         */
        public String getAsk_num() {
            return ask_num;
        }

        public void setAsk_num(String ask_num) {
            this.ask_num = ask_num;
        }

        public String getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public String getPlus_num() {
            return plus_num;
        }

        public void setPlus_num(String plus_num) {
            this.plus_num = plus_num;
        }

        public String getHelp_num() {
            return help_num;
        }

        public void setHelp_num(String help_num) {
            this.help_num = help_num;
        }

        public String getVote_num() {
            return vote_num;
        }

        public void setVote_num(String vote_num) {
            this.vote_num = vote_num;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public String getArticle_num() {
            return article_num;
        }

        public void setArticle_num(String article_num) {
            this.article_num = article_num;
        }

        public String getEvaluation() {
            return evaluation;
        }

        /**
         * The last setter behaves like all the others: it stores the reference as given, with no
         * trimming or check.
         */
        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }
    }
}

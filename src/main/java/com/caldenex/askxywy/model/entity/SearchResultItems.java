/*
 * One flat record that carries every field any search hit may use, laid out in three declared
 * blocks: one running from _lucene_score to first_depart, one from clinicid to tel, and one from
 * off_name to job. No method here reads one field to fill another. For a given item, only the
 * fields someone set are non-null, all the others stay null, and type stays 0. Callers use type to
 * tell which source an item came from, and the two fields typed by SearchResultData carry nested
 * values whose structure is defined in that class.
 */
package com.caldenex.askxywy.model.entity;

import java.util.ArrayList;

public class SearchResultItems {
    /**
     * The accessors keep the leading underscore (get_lucene_score and set_lucene_score), and the
     * score is text, so ranking by it needs parsing first.
     */
    private String _lucene_score;
    private String clinic;
    /**
     * Spelled hopsital in the field, getter and setter alike, so code reaching this value must use
     * that spelling.
     */
    private String hopsital;
    private String introduce;
    /**
     * doctor_id, doc_id, id and user_id are four independent fields, and none of them is filled
     * from another.
     */
    private String doctor_id;
    private String expert_id;
    private String nature_id;
    private String city;
    private String id;
    private String city_id;
    /**
     * rank, rank_id and rank_id_sort are three separate fields. Nothing here derives one from
     * another, so they must be set separately.
     */
    private String rank; // 职称级别
    private String is_star; // 疯狂问医表示
    private String nature;
    private String second_depart;
    private String name;
    private String province;
    private String user_id;
    private String domain_name;
    private String stat_helps;
    private String pinyin;
    private String gootat_ik;
    private String stat_evaluation;
    /**
     * Because this is an int, an item whose type was never set reads 0, which under the convention
     * noted here marks it as the first kind. Code that builds the other kind of result must
     * therefore set 1 explicitly.
     */
    private int type; // 0是问医生的数据,1是全站搜索的结果
    private String doctor_type;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only an ArrayList, and a caller
     * holding another List must copy it into one first.
     */
    private ArrayList<SearchResultData.Doc_tel_fee_json> doc_tel_fee_json;
    private SearchResultData.Doc_im_price_json doc_im_price_json;
    /**
     * Returns the held list itself, so changes made through the result alter this item.
     */
    public ArrayList<SearchResultData.Doc_tel_fee_json> getDoc_tel_fee_json() {
        return doc_tel_fee_json;
    }
    public void setDoc_tel_fee_json(ArrayList<SearchResultData.Doc_tel_fee_json> doc_tel_fee_json) {
        this.doc_tel_fee_json = doc_tel_fee_json;
    }
    public SearchResultData.Doc_im_price_json getDoc_im_price_json() {
        return doc_im_price_json;
    }
    /**
     * Stores the nested object reference as given, and the value is null until set.
     */
    public void setDoc_im_price_json(
            SearchResultData.Doc_im_price_json doc_im_price_json) {
        this.doc_im_price_json = doc_im_price_json;
    }
    public String getDoctor_type() {
        return doctor_type;
    }
    public void setDoctor_type(String doctor_type) {
        this.doctor_type = doctor_type;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * first_depart is declared after its accessors, which Java allows. second_depart is a separate
     * field that is set independently.
     */
    public String getFirst_depart() {
        return first_depart;
    }
    public void setFirst_depart(String first_depart) {
        this.first_depart = first_depart;
    }
    private String first_depart;
    public String get_lucene_score() {
        return _lucene_score;
    }
    public void set_lucene_score(String _lucene_score) {
        this._lucene_score = _lucene_score;
    }
    public String getClinic() {
        return clinic;
    }
    public void setClinic(String clinic) {
        this.clinic = clinic;
    }
    public String getHopsital() {
        return hopsital;
    }
    public void setHopsital(String hopsital) {
        this.hopsital = hopsital;
    }
    public String getIntroduce() {
        return introduce;
    }
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    public String getDoctor_id() {
        return doctor_id;
    }
    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
    public String getExpert_id() {
        return expert_id;
    }
    public void setExpert_id(String expert_id) {
        this.expert_id = expert_id;
    }
    public String getNature_id() {
        return nature_id;
    }
    public void setNature_id(String nature_id) {
        this.nature_id = nature_id;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCity_id() {
        return city_id;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public String getRank() {
        return rank;
    }
    public void setRank(String rank) {
        this.rank = rank;
    }
    public String getIs_star() {
        return is_star;
    }
    public void setIs_star(String is_star) {
        this.is_star = is_star;
    }
    public String getNature() {
        return nature;
    }
    public void setNature(String nature) {
        this.nature = nature;
    }
    public String getSecond_depart() {
        return second_depart;
    }
    public void setSecond_depart(String second_depart) {
        this.second_depart = second_depart;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getDomain_name() {
        return domain_name;
    }
    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }
    public String getStat_helps() {
        return stat_helps;
    }
    public void setStat_helps(String stat_helps) {
        this.stat_helps = stat_helps;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    /**
     * gootat_ik is distinct from goodat further down, and each has its own accessors and is set on
     * its own.
     */
    public String getGootat_ik() {
        return gootat_ik;
    }
    public void setGootat_ik(String gootat_ik) {
        this.gootat_ik = gootat_ik;
    }
    public String getStat_evaluation() {
        return stat_evaluation;
    }
    public void setStat_evaluation(String stat_evaluation) {
        this.stat_evaluation = stat_evaluation;
    }
    // 业务需要操作的参数
    private String clinicid;
    /**
     * province_id sits beside province, and city_id beside city. The name text and the id are
     * stored separately and must both be set.
     */
    private String province_id;
    /**
     * Kept as a String like the rest, so a check on it compares text and must handle null.
     */
    private String status; // 出诊判断标识
    private String goodat;
    private String teach;
    /**
     * photo, picture, pic and doc_photo are four separate fields, and no getter falls back to
     * another when one is null.
     */
    private String photo;
    private String old_hospital_id;
    /**
     * update_time, create_time and addtime are plain text and are never parsed here, so any
     * ordering by time needs conversion by the caller.
     */
    private String update_time;
    private String rank_id; // 职称ID
    private String hospital_id;
    private String name_standard;
    private String create_time;
    private String address;
    /**
     * The *_count fields and service_num are text. Converting one with Integer.parseInt turns "12"
     * into 12, while null or non-numeric text throws NumberFormatException.
     */
    private String depart_count;
    private String doctor_count;
    private String image_text_consult_count;
    /**
     * latitude and longitude are held as text. Double.parseDouble turns "39.9" into 39.9, but null
     * throws NullPointerException and non-numeric text throws NumberFormatException, so guard both
     * values before use.
     */
    private String latitude;
    private String longitude;
    /**
     * old_id and old_hospital_id are kept apart from id and hospital_id, and nothing here maps one
     * to the other.
     */
    private String old_id;
    private String picture;
    private String rank_id_sort;
    private String registor_count;
    private String service_num;
    private String tel;

    public String getClinicid() {
        return clinicid;
    }
    public void setClinicid(String clinicid) {
        this.clinicid = clinicid;
    }
    public String getProvince_id() {
        return province_id;
    }
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getGoodat() {
        return goodat;
    }
    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }
    public String getTeach() {
        return teach;
    }
    public void setTeach(String teach) {
        this.teach = teach;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getOld_hospital_id() {
        return old_hospital_id;
    }
    public void setOld_hospital_id(String old_hospital_id) {
        this.old_hospital_id = old_hospital_id;
    }
    public String getUpdate_time() {
        return update_time;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    public String getRank_id() {
        return rank_id;
    }
    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }
    public String getHospital_id() {
        return hospital_id;
    }
    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }
    public String getName_standard() {
        return name_standard;
    }
    public void setName_standard(String name_standard) {
        this.name_standard = name_standard;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getDepart_count() {
        return depart_count;
    }
    public void setDepart_count(String depart_count) {
        this.depart_count = depart_count;
    }
    public String getDoctor_count() {
        return doctor_count;
    }
    public void setDoctor_count(String doctor_count) {
        this.doctor_count = doctor_count;
    }
    public String getImage_text_consult_count() {
        return image_text_consult_count;
    }
    public void setImage_text_consult_count(String image_text_consult_count) {
        this.image_text_consult_count = image_text_consult_count;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getOld_id() {
        return old_id;
    }
    public void setOld_id(String old_id) {
        this.old_id = old_id;
    }
    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getRank_id_sort() {
        return rank_id_sort;
    }
    public void setRank_id_sort(String rank_id_sort) {
        this.rank_id_sort = rank_id_sort;
    }
    public String getRegistor_count() {
        return registor_count;
    }
    public void setRegistor_count(String registor_count) {
        this.registor_count = registor_count;
    }
    public String getService_num() {
        return service_num;
    }
    public void setService_num(String service_num) {
        this.service_num = service_num;
    }
    public String getTel() {
        return tel;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * The accessors for off_name sit at the very end of the class, after the accessors for job.
     */
    private String off_name;
    private String alias ;
    private String keysrc ;
    private String pic ;
    private String summary ;
    private String click ;
    private String detail ;
    private String doc_clinic ;
    /**
     * doc_id, doc_name, doc_photo and doc_clinic are not kept in step with doctor_id, name, photo
     * or clinic.
     */
    private String doc_id ;
    private String doc_name;
    private String doc_photo;
    /**
     * hos_id, hos_name and hos_level are separate from hospital_id and hopsital, and setting one
     * group leaves the other unchanged.
     */
    private String hos_id;
    private String hos_level;
    private String hos_name;
    private String reply;
    private String reply_id ;
    /**
     * title, content, summary and detail each store text exactly as set, with no trimming or
     * length limit applied here.
     */
    private String title;
    private String url ;
    private String addtime;
    private String content;
    private String job ;


    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getKeysrc() {
        return keysrc;
    }
    public void setKeysrc(String keysrc) {
        this.keysrc = keysrc;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getSummary() {
        return summary;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getClick() {
        return click;
    }
    public void setClick(String click) {
        this.click = click;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getDoc_clinic() {
        return doc_clinic;
    }
    public void setDoc_clinic(String doc_clinic) {
        this.doc_clinic = doc_clinic;
    }
    public String getDoc_id() {
        return doc_id;
    }
    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }
    public String getDoc_name() {
        return doc_name;
    }
    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }
    public String getDoc_photo() {
        return doc_photo;
    }
    public void setDoc_photo(String doc_photo) {
        this.doc_photo = doc_photo;
    }
    public String getHos_id() {
        return hos_id;
    }
    public void setHos_id(String hos_id) {
        this.hos_id = hos_id;
    }
    public String getHos_level() {
        return hos_level;
    }
    public void setHos_level(String hos_level) {
        this.hos_level = hos_level;
    }
    public String getHos_name() {
        return hos_name;
    }
    public void setHos_name(String hos_name) {
        this.hos_name = hos_name;
    }
    public String getReply() {
        return reply;
    }
    public void setReply(String reply) {
        this.reply = reply;
    }
    public String getReply_id() {
        return reply_id;
    }
    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }
    /**
     * Returns null for any item on which setTitle was never called.
     */
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getAddtime() {
        return addtime;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Returns job exactly as set, with no lookup or translation.
     */
    public String getJob() {
        return job;
    }
    public void setJob(String job) {
        this.job = job;
    }

    /**
     * These accessors pair with the off_name field declared at the head of this block.
     */
    public String getOff_name() {
        return off_name;
    }

    public void setOff_name(String off_name) {
        this.off_name = off_name;
    }

}

/*
 * Models a response envelope: an int code, a msg string and one DataBean payload whose list holds
 * ListBean entries carrying hospital, department, photo, flag and count fields. Every member is a
 * plain field with a getter and setter that store and return values unchanged, so nothing is
 * validated, parsed or defaulted here; object fields stay null and code stays 0 until set. The
 * nested types are static, so a DataBean or ListBean can be created without an outer instance.
 * ListBean carries every field of RecommendOrderDoctorEntity.DataBean plus lel, num and is_star,
 * but the two are unrelated types, so data moves between them only by copying field by field.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

/**
 * Top-level object; data holds a single DataBean rather than a list, unlike
 * RecommendOrderDoctorEntity, whose data is a list of entries.
 */
public class OrderPhoneDocListEntity {
  /**
   * code stays 0 until setCode is called, so an unset envelope and one carrying 0 read back the
   * same.
   */
  private int code;
  private String msg;
  private DataBean data;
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

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * Payload with the summary strings total, dep and hos alongside the entry list; none of them is
   * derived from the others, so total is not kept in step with the list size.
   */
  public static class DataBean {

    /**
     * total is a String, not a number, so a caller needing a count must parse it and handle null
     * or non-numeric text itself.
     */
    private String total;
    private String dep;
    private String hos;
    private List<ListBean> list;

    public String getTotal() {
      return total;
    }

    public void setTotal(String total) {
      this.total = total;
    }

    public String getDep() {
      return dep;
    }

    public void setDep(String dep) {
      this.dep = dep;
    }

    public String getHos() {
      return hos;
    }

    public void setHos(String hos) {
      this.hos = hos;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setList was never called; adding or
     * removing entries through the result changes this DataBean.
     */
    public List<ListBean> getList() {
      return list;
    }

    public void setList(List<ListBean> list) {
      this.list = list;
    }


    /**
     * One entry of the list, holding identity, photo, location, flag and count fields as strings
     * with no behaviour beyond plain access.
     */
    public static class ListBean {

      private String id;
      private String name;
      private String title;
      private String teach;
      private String pinyin;
      /**
       * lev and level are independent fields, as are depart and department; setting one never
       * updates its partner, so both must be filled if callers read either.
       */
      private String lev;
      private String honor;
      private String photo;
      private String photo_original;
      private String photo_a;
      private String photo_c;
      private String uuidHospital;
      /**
       * uuidHospital and uuidDepart sit beside the readable hospital and depart fields and are
       * likewise not linked to them.
       */
      private String uuidDepart;
      private String hospital;
      private String hos_pinyin;
      private String depart;
      private String dep_pinyin;
      /**
       * expert_id, id and userid are three separate string fields with no consistency check
       * between them.
       */
      private String expert_id;
      private String is_plus;
      /**
       * The is_ fields are Strings, so any test on them is a string comparison chosen by the
       * caller, and an absent value reads as null rather than false.
       */
      private String is_ask;
      private String is_phone;
      private String is_schedule;
      private String askrang;
      private String plus_url;
      private String userid;
      private String goodat;
      private String info;
      private String department;
      private String level;
      private String province;
      private String city;
      /**
       * The _num counters are Strings too; arithmetic or sorting on them needs parsing, and text
       * ordering differs from numeric order, for example "10" sorts before "9".
       */
      private String ask_num;
      private String answer_num;
      private String plus_num;
      private String help_num;
      private String vote_num;
      private String phone_num;
      private String article_num;
      private String evaluation;
      /**
       * lel and num exist only in this entry type, not in RecommendOrderDoctorEntity.DataBean.
       */
      private String lel;
      private String num;
      private String score_rate;
      private String uname;
      private String is_star;

      /**
       * is_star, also absent from RecommendOrderDoctorEntity.DataBean, is declared last and has
       * its setter placed before its getter; the order has no effect on behaviour.
       */
      public void setIs_star(String is_star) {
        this.is_star = is_star;
      }

      public String getIs_star() {
        return is_star;
      }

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

    /**
     * getUname and setUname belong to ListBean despite their shallower indentation.
     */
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

      public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
      }

      public String getLel() {
        return lel;
      }

      public void setLel(String lel) {
        this.lel = lel;
      }

      public String getNum() {
        return num;
      }

      public void setNum(String num) {
        this.num = num;
      }

      public String getScore_rate() {
        return score_rate;
      }

      public void setScore_rate(String score_rate) {
        this.score_rate = score_rate;
      }
    }
  }
}

/*
 * Holds one response envelope with an integer code, a message string and a single DataBean
 * carrying the text of one medicine record. Reads go through getData to reach the record, and
 * nothing here checks the code or message, so any rule about which code counts as success is
 * decided by the calling code. DataBean stores every value as a plain string except the integer
 * id, and most content fields come in pairs: a value and a same-named field ending in _name.
 * Fields that are never filled keep the Java defaults: null for strings and for the DataBean, and
 * zero for the ints.
 */
package com.caldenex.askxywy.model.entity;

public class MedicineInfo1796Entity {

    /**
     * Integer result code of the response; it reads 0 until set, so an envelope that was never
     * filled cannot be told apart from one whose code really is zero.
     */
    private int code;

    /**
     * Message text returned with the code; null when absent, so code that displays it has to guard
     * against null first.
     */
    private String msg;

    /**
     * The one medicine record carried by this envelope; it stays null until setData is called, so
     * every read through getData needs a null check first.
     */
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

    /**
     * Hands back the stored DataBean reference itself, so setters called on the result change this
     * envelope's record directly.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of one medicine. id, name, imagesMain and nameCompany stand alone, and every
     * later content field is followed by a partner ending in _name. Each pair is two independent
     * strings, so setting or clearing one never changes the other.
     */
    public static class DataBean {
        /**
         * The only numeric field in the record; a missing id reads as 0 rather than null, so an
         * absent id and an id of 0 look the same.
         */
        private int id;
        private String name;
        private String imagesMain;
        private String nameCompany;
        private String nameCommon;
        private String nameCommon_name;
        private String efficacy;
        private String efficacy_name;
        private String useage;
        private String useage_name;
        private String dosages_str;
        private String dosages_str_name;
        private String reaction;
        private String reaction_name;
        private String taboo;
        private String taboo_name;
        private String attentions;
        private String attentions_name;
        private String elements;
        private String elements_name;
        private String characters;
        private String characters_name;
        private String woman;
        private String woman_name;
        /**
         * Field declarations are interleaved with accessors here and around overdose; Java ignores
         * member order, so regrouping these lines does not change behaviour.
         */
        private String children;

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        /**
         * Declared after the children accessors; its own getter and setter sit further down with
         * the other _name accessors.
         */
        private String children_name;
        private String oldman;
        private String oldman_name;
        private String druginteration;
        private String druginteration_name;
        private String pharmacology;
        private String pharmacology_name;
        private String overdose;

        public String getOverdose() {
            return overdose;
        }

        public void setOverdose(String overdose) {
            this.overdose = overdose;
        }

        private String overdose_name;

        /**
         * Returns the stored string as is, which is null when the field was never filled.
         */
        public String getOverdose_name() {
            return overdose_name;
        }

        private String pharmacokinetics;
        private String pharmacokinetics_name;
        private String storage;
        private String storage_name;

        /**
         * Returns 0 for a record whose id was never set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImagesMain() {
            return imagesMain;
        }

        public void setImagesMain(String imagesMain) {
            this.imagesMain = imagesMain;
        }

        public String getNameCompany() {
            return nameCompany;
        }

        public void setNameCompany(String nameCompany) {
            this.nameCompany = nameCompany;
        }

        /**
         * nameCommon and nameCommon_name are read separately; neither getter falls back to the
         * other when its own value is null.
         */
        public String getNameCommon() {
            return nameCommon;
        }

        public void setNameCommon(String nameCommon) {
            this.nameCommon = nameCommon;
        }

        public String getNameCommon_name() {
            return nameCommon_name;
        }

        public void setNameCommon_name(String nameCommon_name) {
            this.nameCommon_name = nameCommon_name;
        }

        public String getEfficacy() {
            return efficacy;
        }

        public void setEfficacy(String efficacy) {
            this.efficacy = efficacy;
        }

        public String getEfficacy_name() {
            return efficacy_name;
        }

        public void setEfficacy_name(String efficacy_name) {
            this.efficacy_name = efficacy_name;
        }

        /**
         * Accessor names copy the field spelling exactly, useage here and druginteration further
         * down, so code calling them must use these spellings.
         */
        public String getUseage() {
            return useage;
        }

        public void setUseage(String useage) {
            this.useage = useage;
        }

        public String getUseage_name() {
            return useage_name;
        }

        public void setUseage_name(String useage_name) {
            this.useage_name = useage_name;
        }

        /**
         * The value is one string; no splitting or parsing into amounts happens in this class.
         */
        public String getDosages_str() {
            return dosages_str;
        }

        public void setDosages_str(String dosages_str) {
            this.dosages_str = dosages_str;
        }

        public String getDosages_str_name() {
            return dosages_str_name;
        }

        public void setDosages_str_name(String dosages_str_name) {
            this.dosages_str_name = dosages_str_name;
        }

        public String getReaction() {
            return reaction;
        }

        public void setReaction(String reaction) {
            this.reaction = reaction;
        }

        public String getReaction_name() {
            return reaction_name;
        }

        public void setReaction_name(String reaction_name) {
            this.reaction_name = reaction_name;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public String getTaboo_name() {
            return taboo_name;
        }

        public void setTaboo_name(String taboo_name) {
            this.taboo_name = taboo_name;
        }

        public String getAttentions() {
            return attentions;
        }

        public void setAttentions(String attentions) {
            this.attentions = attentions;
        }

        public String getAttentions_name() {
            return attentions_name;
        }

        public void setAttentions_name(String attentions_name) {
            this.attentions_name = attentions_name;
        }

        public String getElements() {
            return elements;
        }

        public void setElements(String elements) {
            this.elements = elements;
        }

        public String getElements_name() {
            return elements_name;
        }

        public void setElements_name(String elements_name) {
            this.elements_name = elements_name;
        }

        public String getCharacters() {
            return characters;
        }

        public void setCharacters(String characters) {
            this.characters = characters;
        }

        public String getCharacters_name() {
            return characters_name;
        }

        public void setCharacters_name(String characters_name) {
            this.characters_name = characters_name;
        }

        public String getWoman() {
            return woman;
        }

        public void setWoman(String woman) {
            this.woman = woman;
        }

        public String getWoman_name() {
            return woman_name;
        }

        public void setWoman_name(String woman_name) {
            this.woman_name = woman_name;
        }

        public String getChildren_name() {
            return children_name;
        }

        public void setChildren_name(String children_name) {
            this.children_name = children_name;
        }

        public String getOldman() {
            return oldman;
        }

        public void setOldman(String oldman) {
            this.oldman = oldman;
        }

        public String getOldman_name() {
            return oldman_name;
        }

        public void setOldman_name(String oldman_name) {
            this.oldman_name = oldman_name;
        }

        public String getDruginteration() {
            return druginteration;
        }

        public void setDruginteration(String druginteration) {
            this.druginteration = druginteration;
        }

        public String getDruginteration_name() {
            return druginteration_name;
        }

        public void setDruginteration_name(String druginteration_name) {
            this.druginteration_name = druginteration_name;
        }

        public String getPharmacology() {
            return pharmacology;
        }

        public void setPharmacology(String pharmacology) {
            this.pharmacology = pharmacology;
        }

        public String getPharmacology_name() {
            return pharmacology_name;
        }

        public void setPharmacology_name(String pharmacology_name) {
            this.pharmacology_name = pharmacology_name;
        }

        /**
         * Pairs with pharmacokinetics_name below; as elsewhere, the two strings are set and read
         * independently.
         */
        public String getPharmacokinetics() {
            return pharmacokinetics;
        }

        public void setPharmacokinetics(String pharmacokinetics) {
            this.pharmacokinetics = pharmacokinetics;
        }

        public String getPharmacokinetics_name() {
            return pharmacokinetics_name;
        }

        public void setPharmacokinetics_name(String pharmacokinetics_name) {
            this.pharmacokinetics_name = pharmacokinetics_name;
        }

        /**
         * Like every String field in DataBean, storage reads null when the source left it unset,
         * so callers must handle null before displaying or comparing it.
         */
        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public String getStorage_name() {
            return storage_name;
        }

        public void setStorage_name(String storage_name) {
            this.storage_name = storage_name;
        }
    }
}

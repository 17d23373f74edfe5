/*
 * Nested holders mirroring a response shape: data holds an answer and a question, the answer holds
 * three int flags and a list of ZDataEntity entries, and the question holds five strings. The
 * classes have getters only and no constructors or setters, so unset fields read as null or 0.
 */
package com.caldenex.askxywy.domain.reward.model;

import java.util.List;

public class AskDetailModel {

    /**
     * Null unless filled by some means other than this class, so getData().getAnswer() needs a
     * null check first; the same holds for answer and question.
     */
    private AskDetailModel.DataEntity data;

    public AskDetailModel.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private AskDetailModel.DataEntity.AnswerEntity answer;
        private AskDetailModel.DataEntity.QuestionEntity question;

        public AskDetailModel.DataEntity.AnswerEntity getAnswer() {
            return answer;
        }

        public AskDetailModel.DataEntity.QuestionEntity getQuestion() {
            return question;
        }

        public static class AnswerEntity {

            private int is_pj;
            private int is_thank;
            private int is_zw;
            /**
             * May be null rather than empty; callers should check before iterating.
             */
            private List<AskDetailModel.DataEntity.AnswerEntity.ZDataEntity> z_data;

            public int getIs_pj() {
                return is_pj;
            }

            public int getIs_thank() {
                return is_thank;
            }

            public int getIs_zw() {
                return is_zw;
            }

            public List<AskDetailModel.DataEntity.AnswerEntity.ZDataEntity> getZ_data() {
                return z_data;
            }

            public static class ZDataEntity {

                /**
                 * The only int in ZDataEntity; z_content, z_name and zz_intime are kept as strings
                 * and never parsed.
                 */
                private int q_ts;
                private String z_content;
                private String z_name;
                private String zz_intime;

                public int getQ_ts() {
                    return q_ts;
                }

                public String getZ_content() {
                    return z_content;
                }

                public String getZ_name() {
                    return z_name;
                }

                public String getZz_intime() {
                    return zz_intime;
                }
            }

        }

        public static class QuestionEntity {

            /**
             * Every question field, including nntime, is a String, with no conversion done here.
             */
            private String give;
            private String nntime;
            private String q_status;
            private String q_type;
            private String title;

            public String getGive() {
                return give;
            }

            public String getNntime() {
                return nntime;
            }

            public String getQ_status() {
                return q_status;
            }

            public String getQ_type() {
                return q_type;
            }

            public String getTitle() {
                return title;
            }
        }

    }

}

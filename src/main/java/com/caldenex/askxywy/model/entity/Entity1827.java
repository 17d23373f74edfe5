/*
 * Holds evaluation entries at data.evaluation.list, each with addtime_str, attitude, content,
 * effect and username as Strings. Reaching an entry takes three getters, getData(),
 * getEvaluation() and getList(), and each may return null because the class assigns nothing
 * itself. The entry has the same fields as Entity1822's CommentsListBean.EvaluationBean.ListBeanX,
 * but the two types are separate.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1827 {

    private Entity1827.DataBean data;

    public Entity1827.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Entity1827.DataBean.EvaluationBean evaluation;

        public Entity1827.DataBean.EvaluationBean getEvaluation() {
            return evaluation;
        }

        public static class EvaluationBean {

            private List<Entity1827.DataBean.EvaluationBean.ListBean> list;

            public List<Entity1827.DataBean.EvaluationBean.ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * addtime_str is held as text, so no date parsing happens in this class.
                 */
                private String addtime_str;
                private String attitude;
                private String content;
                private String effect;
                private String username;

                public String getAddtime_str() {
                    return addtime_str;
                }

                public String getAttitude() {
                    return attitude;
                }

                public String getContent() {
                    return content;
                }

                public String getEffect() {
                    return effect;
                }

                public String getUsername() {
                    return username;
                }
            }

        }

    }

}

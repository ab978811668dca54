/*
 * List reply of articles: the inherited code, msg and data list, where each entry carries an int
 * id, a title, a url and an is_read int that is 0 when absent.
 */
package com.cytatec.game.bean;

public class ArticlesBean extends ListResult<ArticlesBean.DataBean> {

    public static class DataBean {

        private int id;
        private String title;
        private String url;
        private int is_read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}

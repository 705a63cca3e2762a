/*
 * Gson target for sample texts grouped by tab, parsed from the JSON string in
 * MaterailTextBean.obj. Each DataBean is one tab named by type and holds entries of name and
 * content. Because content is HTML, showing it as plain text would show the tags.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** {"data":[{"type","list":[{"name","content"}]}]}: sample texts by tab. */
public class MaterailDetailBean {
    private List<DataBean> data;

    public MaterailDetailBean() {}

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String type;
        private List<ListBean> list;

        public DataBean() {}

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String name;
            /** HTML. */
            private String content;

            public ListBean() {}

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }
    }
}

/*
 * Gson target for the background-music list parsed from the JSON string in RetTextBean.obj. Each
 * entry has a display name and a path that must be joined to the base URL before use.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** {"list":[{"name","path"}]}: background music; path is relative to the base URL. */
public class ChoseMusicBean {
    private List<ListDTO> list;

    public ChoseMusicBean() {}

    public List<ListDTO> getList() { return list; }
    public void setList(List<ListDTO> list) { this.list = list; }

    public static class ListDTO {
        private String name;
        private String path;

        public ListDTO() {}

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPath() { return path; }
    }
}

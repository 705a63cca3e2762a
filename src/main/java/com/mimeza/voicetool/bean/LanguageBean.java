/*
 * Gson target for a language list; each entry has a display name, a code, an int src and a
 * selection flag.
 */
package com.mimeza.voicetool.bean;

import java.util.ArrayList;
import java.util.List;

public class LanguageBean {
    /**
     * Initialised empty, so a fresh bean, or JSON without a language key, yields an empty list
     * instead of null. An explicit null in the JSON still replaces it.
     */
    private List<LanguageDataBean> language = new ArrayList<>();

    public LanguageBean() {}

    public List<LanguageDataBean> getLanguage() { return language; }
    public void setLanguage(List<LanguageDataBean> language) { this.language = language; }

    public static class LanguageDataBean {
        private String chineseName;
        private String code;
        private int src;
        /**
         * Set by callers to mark the chosen entry; it is not expected in the parsed data.
         */
        private boolean select;

        public LanguageDataBean() {}

        public String getChineseName() { return chineseName; }
        public void setChineseName(String chineseName) { this.chineseName = chineseName; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public int getSrc() { return src; }
        public void setSrc(int src) { this.src = src; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}

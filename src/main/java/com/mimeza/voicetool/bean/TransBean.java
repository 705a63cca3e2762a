/*
 * Gson target for the text translation reply, where trans_result holds entries of source,
 * translation and audio URL. It is null in an error reply, so readers check it before indexing.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** Text translation reply {from, to, trans_result:[{src, dst, dst_tts}]}. */
public class TransBean {
    /**
     * from has no getter and is only parsed.
     */
    private String from;
    private String to;
    private List<TransResultBean> trans_result;

    public TransBean() {}

    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public List<TransResultBean> getTrans_result() { return trans_result; }

    public static class TransResultBean {
        private String src;
        private String dst;
        /** URL of the spoken translation. */
        private String dst_tts;

        public TransResultBean() {}

        public String getSrc() { return src; }
        public void setSrc(String src) { this.src = src; }
        public String getDst() { return dst; }
        public String getDst_tts() { return dst_tts; }
    }
}

/*
 * Gson target for the version check. msg, inherited from CommonRetBean, holds the latest version
 * code as text, so it needs parsing before any numeric comparison: as strings, "10" sorts before
 * "9". obj carries the sellDec and goodTalk strings.
 */
package com.mimeza.voicetool.bean;

/** GetClientVersion reply: msg = latest version code; obj = {sellDec, goodTalk}. */
public class NewVersionBean extends CommonRetBean {
    private ObjBean obj;

    public NewVersionBean() {}

    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }

    public static class ObjBean {
        private String sellDec;
        private String goodTalk;

        public ObjBean() {}

        public String getSellDec() { return sellDec; }
        public String getGoodTalk() { return goodTalk; }
    }
}

package com.mimeza.voicetool.bean;

/** SendVoiceFile reply: obj.src is the stored file's path relative to the base URL. */
public class UploadMp3Bean extends CommonRetBean {
    private ObjBean obj;

    public UploadMp3Bean() {}

    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }

    public static class ObjBean {
        private String src;

        public ObjBean() {}

        public String getSrc() { return src; }
        public void setSrc(String src) { this.src = src; }
    }
}

/*
 * Reply to creating a file transcription task. Gson fills obj, and getObj().getTaskId() gives the
 * id used by later queries; obj is null when the reply omits it.
 */
package com.mimeza.voicetool.bean;

/** CreateTrans reply {error, msg, obj:{taskId}}. */
public class AliMp3CreateRep extends CommonRetBean {
    private ObjBean obj;

    public AliMp3CreateRep() {}

    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }

    public static class ObjBean {
        private String taskId;

        public ObjBean() {}

        public String getTaskId() { return taskId; }
    }
}

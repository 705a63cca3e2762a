/*
 * Reply to a transcription query, which Gson maps through obj.result.sentences down to each
 * sentence's text. The inherited error decides whether the nested result means anything. Any level
 * can be null when the reply omits it, so readers check obj, result and sentences before joining
 * the texts.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** CheckTrans reply: error 0 = finished; msg = key of the uploaded file; obj.result.sentences[].text. */
public class AliMp3QueryRep extends CommonRetBean {
    private ObjBean obj;

    public AliMp3QueryRep() {}

    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }

    public static class ObjBean {
        private ResultBean result;

        public ObjBean() {}

        public ResultBean getResult() { return result; }
        public void setResult(ResultBean result) { this.result = result; }
    }

    public static class ResultBean {
        private List<SentencesBean> sentences;

        public ResultBean() {}

        public List<SentencesBean> getSentences() { return sentences; }
    }

    public static class SentencesBean {
        private String text;

        public SentencesBean() {}

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }
}

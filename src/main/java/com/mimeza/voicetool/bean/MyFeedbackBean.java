/*
 * Gson target for the user's feedback history. Each ListBean holds the text that was sent, a phone
 * number, the reply and a time string.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** GetMyFeedback reply {error, msg, list:[{content, tel, reply, time}]}. */
public class MyFeedbackBean extends CommonRetBean {
    private List<ListBean> list;

    public MyFeedbackBean() {}

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String content;
        /**
         * tel has no getter, so it is parsed but never read through this class.
         */
        private String tel;
        private String reply;
        private String time;

        public ListBean() {}

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getReply() { return reply; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
    }
}

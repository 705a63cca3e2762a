/*
 * Gson target for the login reply: the inherited error and msg report the outcome, and obj carries
 * a ticket plus the user's profile. Setters exist only for the fields the app changes after
 * parsing, such as nickname, age, auth channel, type, vipTime and token. The remaining fields are
 * read-only once parsed.
 */
package com.mimeza.voicetool.bean;

/** Login reply {error, msg, obj:{ticket, user:{...}}}. */
public class LoginSuccessBean extends CommonRetBean {
    private ObjBean obj;

    public LoginSuccessBean() {}

    public ObjBean getObj() { return obj; }
    public void setObj(ObjBean obj) { this.obj = obj; }

    public static class ObjBean {
        private String ticket;
        private UserBean user;

        public ObjBean() {}

        public String getTicket() { return ticket; }
        public void setTicket(String ticket) { this.ticket = ticket; }
        public UserBean getUser() { return user; }

        public static class UserBean {
            /**
             * Gson leaves primitives it finds no key for at their defaults, so uid, gender, age
             * and type read 0 when the reply omits them.
             */
            private int uid;
            private String userName;
            private String nickName;
            /**
             * The field name has to match the JSON key as spelled, because Gson maps by field name
             * when no annotation is given.
             */
            private String avator;
            private int gender;
            private int age;
            private String province;
            private String authChannel;
            /** 2 = VIP. */
            private int type;
            private String vipTime;
            private String token;

            public UserBean() {}

            public int getUid() { return uid; }
            public void setUid(int uid) { this.uid = uid; }
            public String getUserName() { return userName; }
            public String getNickName() { return nickName; }
            public void setNickName(String nickName) { this.nickName = nickName; }
            public String getAvator() { return avator; }
            public int getGender() { return gender; }
            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
            public String getProvince() { return province; }
            public String getAuthChannel() { return authChannel; }
            public void setAuthChannel(String authChannel) { this.authChannel = authChannel; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public String getVipTime() { return vipTime; }
            public void setVipTime(String vipTime) { this.vipTime = vipTime; }
            public String getToken() { return token; }
            public void setToken(String token) { this.token = token; }
        }
    }
}

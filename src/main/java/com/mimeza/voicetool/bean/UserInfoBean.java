/*
 * Holds the signed-in user's profile and session values as plain fields, each with a getter and
 * setter and no validation. It neither reads nor writes SharedPreferences itself; code that stores
 * it decides when changes persist.
 */
package com.mimeza.voicetool.bean;

/** The signed-in user, kept in SharedPreferences; a fresh bean means logged out. */
public class UserInfoBean {
    private String authChannel;
    private String nickName;
    private String openId;
    private String headSrc;
    /**
     * False on a fresh bean; ticket and token are then null too.
     */
    private boolean login;
    private String ticket;
    private String token;
    /**
     * Starts at 0, which as a millisecond end time lies before any present time.
     */
    private long vipTime;
    /**
     * male (int) and sex (String) are separate fields; setting one does not update the other.
     */
    private int male;
    private String sex;
    private int userType;
    /**
     * Starts at 0 and has the same int type as UserCountReq.uid.
     */
    private int uid;
    private int age;
    private String location;

    /**
     * Leaves strings null, numbers 0 and login false.
     */
    public UserInfoBean() {}

    public String getAuthChannel() { return authChannel; }
    public void setAuthChannel(String authChannel) { this.authChannel = authChannel; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getOpenId() { return openId; }
    public void setOpenId(String openId) { this.openId = openId; }
    public String getHeadSrc() { return headSrc; }
    public void setHeadSrc(String headSrc) { this.headSrc = headSrc; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    /** The Authorization header value. */
    public String getTicket() { return ticket; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    /** VIP end, in ms. */
    public long getVipTime() { return vipTime; }
    public void setVipTime(long vipTime) { this.vipTime = vipTime; }
    public int getMale() { return male; }
    public void setMale(int male) { this.male = male; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
}

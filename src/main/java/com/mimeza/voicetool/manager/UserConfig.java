/*
 * Holds per-user usage counters and fixed usage limits, and persists the counters as one JSON
 * string in SharedPreferences. getInstance creates the singleton lazily, and init(Context) loads
 * the stored counters once. Callers change the bean returned by getUserConfig and then call
 * saveUserConfig to write it back. The isCan checks each compare one counter against its limit.
 */
package com.mimeza.voicetool.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimeza.voicetool.bean.UserConfigBean;
import com.google.gson.Gson;

public class UserConfig {
    /**
     * Fixed limits; the checks in this class read only TRANS_TIME, TEXT_TO_VOICE_TIME,
     * PHOTO_TO_TEXT and TEXT_TO_TRANS.
     */
    public static final int LOAD_QQ_VOICE = 10;
    public static final int LOAD_WECHAT_VOICE = 10;
    public static final int TEXT_TO_VOICE_TIME = 5;
    public static final int TEXT_TO_VOICE_TIMES = 30;
    public static final int TRANS_TIME = 5;
    public static final int PHOTO_TO_TEXT = 5;
    public static final int TEXT_TO_TRANS = 10;

    public static final int MARGE_NUM_NORMAL = 3;
    public static final int MARGE_NUM_VIP = 10;

    public static final int REAL_RECORD_TIME = 60;

    private static UserConfig ourInstance;
    private static final String USER_CONFIG = "USER_CONFIG";
    private static final String USER_KEY_CONFIG = "USER_KEY_CONFIG";
    UserConfigBean userConfigBean = new UserConfigBean();

    public static UserConfig getInstance() {
        if ( ourInstance == null )
        {
            ourInstance = new UserConfig();
            ourInstance.init();
        }
        return ourInstance;
    }

    private boolean _isInitLoad = false;

    /**
     * Reads preferences only on the first call; later calls keep the in-memory bean, so a forced
     * reload needs parseUserInfo.
     */
    public void init(Context ctx)
    {
        if ( !_isInitLoad )
            parseUserInfo(ctx);
        _isInitLoad = true;
    }

    protected void init() {
    }

    private UserConfig() {
    }

    public void saveUserConfig(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences( USER_CONFIG,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(USER_KEY_CONFIG, gson.toJson(userConfigBean));
        editor.commit();
    }

    public UserConfigBean getUserConfig() {
        return this.userConfigBean;
    }

    public void parseUserInfo(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences( USER_CONFIG,Context.MODE_PRIVATE);
        String loginToken = sp.getString(USER_KEY_CONFIG, "");
        userConfigBean = new UserConfigBean();
        // Missing or empty data leaves a fresh default bean; if fromJson throws on malformed JSON,
        // the exception is swallowed and the fresh bean stays.
        if ( loginToken != null && loginToken.length() > 0 )
        {
            Gson gson = new Gson();
            try
            {
                userConfigBean = gson.fromJson(loginToken, UserConfigBean.class);
            } catch (Exception e)
            {
            }
        }
    }

    public boolean isCanTran()
    {

            // The test is strictly less than: with TRANS_TIME 5, a count of 4 allows another use
            // and a count of 5 does not. The other checks follow the same rule.
            return userConfigBean.getTransTime() < TRANS_TIME;
    }

    public boolean isCanVoice()
    {
                return userConfigBean.getTextToVoiceTime() < TEXT_TO_VOICE_TIME;
    }
    public boolean isCanPhotoToText()
    {

        return userConfigBean.getPhotoToTextTime() < PHOTO_TO_TEXT;
    }

    public boolean isCanTextToTrans()
    {
        return userConfigBean.getTextToTransTime() < TEXT_TO_TRANS;
    }

}

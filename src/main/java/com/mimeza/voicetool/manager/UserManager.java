/*
 * Keeps the logged-in user's profile in memory and mirrors it as JSON in SharedPreferences.
 * getInstance returns a lazily made singleton, and init(Context) loads the stored profile once.
 * onLoginOk turns a server login reply into a new UserInfoBean, installs it and saves it at once.
 * ClearInfo replaces the profile with an empty bean and saves that, and wantLogin shows a dialog
 * that can open LoginActivity.
 */
package com.mimeza.voicetool.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.bean.UserInfoBean;
import com.mimeza.voicetool.tabMy.LoginActivity;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserManager {
    private static UserManager ourInstance;
    private static final String USER = "USER";
    private static final String USER_KEY = "USER_KEY";

    private UserInfoBean _userInfo = new UserInfoBean();

    public static UserManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new UserManager();
            ourInstance.init();
        }
        return ourInstance;
    }

    private boolean _isInitLoad = false;

    /**
     * Reads storage only the first time; until it runs, getUserInfo returns the empty bean created
     * with the instance.
     */
    public void init(Context ctx) {
        if (!_isInitLoad)
            parseUserInfo(ctx);
        _isInitLoad = true;
    }

    protected void init() {
    }

    private UserManager() {
    }

    public void parseUserInfo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(USER, Context.MODE_PRIVATE);
        String loginToken = sp.getString(USER_KEY, "");
        _userInfo = new UserInfoBean();
        if (loginToken != null && loginToken.length() > 0) {
            Gson gson = new Gson();
            try {
                _userInfo = gson.fromJson(loginToken, UserInfoBean.class);
            } catch (Exception e) {
            }
        }
    }

    public void onLoginOk(LoginSuccessBean bean, Context ctx, String strToken, boolean isAliVoice) {
        LoginSuccessBean.ObjBean.UserBean objBean = bean.getObj().getUser();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAuthChannel(objBean.getAuthChannel());
        userInfoBean.setNickName(objBean.getUserName());
        userInfoBean.setOpenId(objBean.getUserName());
        userInfoBean.setHeadSrc(objBean.getAvator() != null ? objBean.getAvator() : "");
        userInfoBean.setLogin(true);
        // With isAliVoice, the ticket gets a BasicAuth prefix and the token comes from the reply.
        // Otherwise the raw token becomes the ticket and the token is carried over from the
        // profile still installed, which is read before setUserInfo below replaces it.
        if (isAliVoice) {
            userInfoBean.setTicket("BasicAuth " + strToken);
            userInfoBean.setToken(objBean.getToken());
        } else {
            userInfoBean.setTicket(strToken);
            userInfoBean.setToken(UserManager.getInstance().getUserInfo().getToken());
        }
        SimpleDateFormat sdf_three = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date3 = null;
        long timeStamp = 0;
        try {
            // Fallback VIP time: this instant stays if the reply has no usable vipTime or its
            // reformatted value fails to parse, and timeStamp stays 0 if this parse itself fails.
            date3 = sdf_three.parse("1996-01-14 00:00:00");
            timeStamp = date3.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String strEndTime = "";
        if (Tool.isOkStr(objBean.getVipTime())) {
            // The server time is reformatted to the same pattern so sdf_three can parse it into
            // epoch milliseconds in the device's default time zone.
            strEndTime = Tool.parseServerTime(objBean.getVipTime(), "yyyy-MM-dd HH:mm:ss");
            Date date4 = null;
            try {
                date4 = sdf_three.parse(strEndTime);
                timeStamp = date4.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        userInfoBean.setVipTime(timeStamp);
        // Gender code 2 gives the female label and any other code the male one, while setMale
        // stores the raw code.
        String sex = "男";
        if (objBean.getGender() == 2)
            sex = "女";
        userInfoBean.setMale(objBean.getGender() );

        userInfoBean.setSex(sex);
        userInfoBean.setUserType(objBean.getType() );
        userInfoBean.setUid(objBean.getUid());
        // Overwrites the nickname set from the user name above, so the reply's nickName field is
        // the one kept.
        userInfoBean.setNickName(objBean.getNickName());
        userInfoBean.setAge(objBean.getAge());
        userInfoBean.setLocation(objBean.getProvince() != null ? objBean.getProvince() : "重庆");
        getInstance().setUserInfo(userInfoBean);
        getInstance().saveUserInfo(ctx);
    }

    public UserInfoBean getUserInfo() {
        return _userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this._userInfo = userInfo;
    }

    public boolean isLogin()
    {
        return _userInfo.isLogin();
    }

    public boolean isVip()
    {
        // True only for userType 2, the value copied from the reply's type in onLoginOk.
        return _userInfo.getUserType() == 2;
    }

    public void saveUserInfo(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        editor.putString(USER_KEY, gson.toJson(_userInfo));
        editor.commit();
    }

    public void ClearInfo(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // Resets the in-memory profile as well as the stored copy, so both end up holding the same
        // empty bean.
        _userInfo = new UserInfoBean();
        editor.putString(USER_KEY, gson.toJson(_userInfo));
        editor.commit();
    }

    public void wantLogin(final Activity act)
    {
        // Only the confirm button, where isOK is true, starts LoginActivity; cancel does nothing.
        DataManager.ShowNormalDialog(act, "平台用户才能使用该功能哦(*^_^*)！", "取消", "登录", new DataManager.OnCommonDialogCallback() {
            @Override
            public void onInput(boolean isOK) {
                if ( isOK )
                {
                    act.startActivity(new Intent(act, LoginActivity.class));
                }
            }
        });
    }
}

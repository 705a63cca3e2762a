package com.mimeza.voicetool.manager;

public class GlobalConst {
    /** The chosen recognition language name. */
    public static String language = "普通话";
    /** Coupon value in yuan, from the server's sellDec. */
    public static int SALE_PRICE = 3;
    /** The app's id with WeChat (OpenSDK sign-in and pay). */
    public static final String WX_APP_ID = "wxvoicetool";
}

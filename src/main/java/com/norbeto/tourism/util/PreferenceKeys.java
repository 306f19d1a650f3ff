package com.norbeto.tourism.util;

/**
 * 描述: SharePreference中的键
 */

public final class PreferenceKeys {

    /**
     * SharePreference 名称
     */
    public static final String PERFERENCE = "perference.db";

    /**
     * 第一次打开应用
     */
    public static final String FIRST_ENTER = "frist_enter";

    /**
     * 用户token
     */
    public static final String USER_TOKEN = "user_token";


    /**
     * 用户token
     */
    public static final String USER_TOKEN_WIHT_MO_JING = "user_token_with_mo_jing";
    /**
     * 用户位置
     */
    public static final String USER_LOCATION = "user_location";

    /**
     * 已经同意协议，进入app  不再弹出协议
     */
    public static final String AGREENMENTFIRST = "agreenmentfirst";

    /**
     * 记录同意协议版本号，如果小于当前版本，弹出协议，否则不弹
     */
    public static final String AGREENMENTFIRST_new = "asdas";

    /**
     * 协议日期
     */
    public static final String AGREENMENTDATA = "agreenmentdata";
    /**
     * 闪屏页画面
     */
    public static final String SPLASH_PIC = "splash_pic";

    /**
     * 搜索历史
     */
    public static final String SEARCH_HISTORY = "search_history";
}

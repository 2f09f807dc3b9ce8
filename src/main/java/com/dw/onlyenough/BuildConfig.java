package com.dw.onlyenough;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.dw.onlyenough";

  public static final String BUILD_TYPE = "debug";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 111;

  public static final String VERSION_NAME = "1.1.1";

  public static final boolean LOG_DEBUG = true;

  public static final String WX_APP_ID = "YOUR_WX_APP_ID";

  public static final String WX_APP_Secret = "YOUR_WX_APP_SECRET";

  public static final String XinLang_APPKEY = "YOUR_XINLANG_APPKEY";

  public static final String XinLang_Secret = "YOUR_XINLANG_SECRET";

  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

}

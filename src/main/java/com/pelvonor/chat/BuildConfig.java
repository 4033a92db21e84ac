package com.pelvonor.chat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torvalia.shengyue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shengyue";
  public static final int VERSION_CODE = 191;
  public static final String VERSION_NAME = "5.2.191.0319";
  public static final String BUILD_TIME = "202103190513";
  public static final String REAL_V = "171";

}

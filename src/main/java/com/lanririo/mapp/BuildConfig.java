package com.lanririo.mapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanririo.mapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from build type: release
  public static final String BASE_URL = "https://api.exam-service.example/index.php/";
}

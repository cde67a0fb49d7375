package com.android.netgeargenie;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.torvilor.insight";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "7.7.5";
  public static final String FLAVOR = "prod";
  public static final String SERVER_OPTION_VISIBILITY = "false";
  public static final String CAM_WEBSERVICES_MAINTENANCE_URL = "https://ocmaintenance.company.example/index.html";
  public static final String SO_NAME = "prodconfig";
  public static final String ONE_CLOUD_BASE_URL = "https://ocapi.company.example/api/v2/";
  public static final String ONE_CLOUD_BASE_URL_PAYMENTS = "https://www.testUrl.com/";
  public static final String BASE_HYBRID_URL = "https://accounts2.company.example/";
  public static final String INSIGHT_WEB_PORTAL_URL = "https://insight.company.example/";
  public static final String ABOUT_SERVER_TAG = "Production Server";
  public static final String PAYMENT_PAGES_URL = "https://billing.company.example/payment-portal";
  public static final String BILLING_WEB_URL = "https://www.testUrl.com/";
  public static final String ALC_PAYMENT_PAGES_URL = "https://billing.company.example";
  public static final String WEBSERVICE_API_URL = "https://api.insight.company.example/insightappcom/";
  public static final String WEBSERVICE_API_URL_MHS = "https://api.insight.company.example/insightmhs/";
  public static final String DNS_THRESHOLD_AP = "8.1.0.5";
  public static final String DNS_THRESHOLD_SW_BR_ORBI = "19.13.3.0";
}

/*
 * Integer identifiers for string resources. Some of these names are read at run time for ad units,
 * links and contact details.
 */
package com.ralnevex.animalringtone;

public final class R$string {
  public static final int admob_app_id = 0x7f11001c;

  public static final int admob_banner = 0x7f11001d;

  public static final int admob_interstitial = 0x7f11001e;

  public static final int app_name = 0x7f110020;

  /**
   * Name matches the string AppOpenAdManager.loadAd reads as the ad unit on every load request.
   */
  public static final int app_open_ad_unit_id = 0x7f110021;

  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f110034;

  public static final int com_google_firebase_crashlytics_version_control_info = 0x7f110035;

  public static final int default_web_client_id = 0x7f11004a;

  /**
   * Name matches the string HomeActivity appends to the developer page address for the drawer's
   * third row.
   */
  public static final int developer_name = 0x7f11004b;

  public static final int firebase_database_url = 0x7f110057;

  public static final int gcm_defaultSenderId = 0x7f110058;

  public static final int google_api_key = 0x7f110059;

  public static final int google_app_id = 0x7f11005a;

  public static final int google_crash_reporting_api_key = 0x7f11005b;

  public static final int google_storage_bucket = 0x7f11005c;

  /**
   * Name matches the string HomeActivity opens as the privacy policy address from the drawer.
   */
  public static final int privacy_policy = 0x7f1100d7;

  public static final int project_id = 0x7f1100d8;

  public static final int publisherIds = 0x7f1100d9;

  public static final int splashscreen = 0x7f1100e8;

  /**
   * Name matches the string HomeActivity uses as the only recipient of feedback email.
   */
  public static final int your_email = 0x7f1100eb;
}

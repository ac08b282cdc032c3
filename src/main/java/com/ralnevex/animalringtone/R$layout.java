/*
 * Integer identifiers for layout resources, as compile-time constants.
 */
package com.ralnevex.animalringtone;

public final class R$layout {
  /**
   * Name matches the layout HomeActivity inflates with setContentView before it binds any views.
   */
  public static final int activity_main = 0x7f0c001c;

  public static final int activity_ringtone_preview = 0x7f0c001d;

  public static final int fragment = 0x7f0c0033;

  public static final int item_ringtone = 0x7f0c0036;

  public static final int layout_banner_ad = 0x7f0c0037;

  public static final int layout_toolbar = 0x7f0c0038;

  public static final int nav_listview_item = 0x7f0c006c;

  public static final int splash = 0x7f0c007a;
}

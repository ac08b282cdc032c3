/*
 * Integer identifiers for drawable resources, one constant per name. Being static final int
 * literals, they are compile-time constants that referencing code copies in when compiled.
 */
package com.ralnevex.animalringtone;

public final class R$drawable {
  public static final int bg = 0x7f07007c;

  public static final int heart_fill = 0x7f0700a8;

  public static final int heart_unfilled = 0x7f0700a9;

  public static final int ic_float_alarm = 0x7f0700b3;

  public static final int ic_float_contact = 0x7f0700b4;

  public static final int ic_float_notification = 0x7f0700b5;

  public static final int ic_float_set_ring = 0x7f0700b6;

  public static final int ic_greater = 0x7f0700b7;

  public static final int ic_heart_unselected = 0x7f0700b8;

  /**
   * The six ic_nav and ic_nave names match those HomeActivity uses as drawer row icons. Renaming a
   * resource breaks that menu.
   */
  public static final int ic_nav_contactus = 0x7f0700c1;

  public static final int ic_nav_gdpr = 0x7f0700c2;

  public static final int ic_nav_privacy = 0x7f0700c3;

  public static final int ic_nav_rate = 0x7f0700c4;

  public static final int ic_nav_share = 0x7f0700c5;

  public static final int ic_nave_more_app = 0x7f0700c6;

  public static final int ic_next = 0x7f0700c7;

  /**
   * ic_pause, ic_play and ic_row_play are separate entries, so play and pause states each use
   * their own image.
   */
  public static final int ic_pause = 0x7f0700c8;

  public static final int ic_pause_btn = 0x7f0700c9;

  public static final int ic_play = 0x7f0700ca;

  public static final int ic_previous = 0x7f0700cb;

  public static final int ic_row_play = 0x7f0700cc;

  public static final int ic_splash_logo = 0x7f0700ce;

  public static final int loader_ringtone = 0x7f0700d1;

  public static final int round_corner_sqare = 0x7f070121;

  public static final int round_square_white_2 = 0x7f070122;

  public static final int seek_bar_ruler = 0x7f070123;

  public static final int seek_bar_slider = 0x7f070124;

  public static final int stroke_square = 0x7f070125;
}

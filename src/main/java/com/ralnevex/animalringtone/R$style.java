/*
 * Integer identifiers for style and theme resources, as compile-time constants.
 */
package com.ralnevex.animalringtone;

public final class R$style {
  public static final int CustomProgressBarHorizontal = 0x7f120129;

  public static final int NoActionBar = 0x7f12013f;

  public static final int Theme_App_Starting = 0x7f120215;

  public static final int Theme_RingtoneTemplateOffline = 0x7f120280;
}

/*
 * Integer identifiers for color resources. As static final int constants with literal values, they
 * are compile-time constants, so code that references them copies the values in when it is
 * compiled.
 */
package com.ralnevex.animalringtone;

public final class R$color {
  public static final int colorAccent = 0x7f050036;

  public static final int colorPrimary = 0x7f050037;

  public static final int color_002543 = 0x7f050038;

  public static final int color_013764 = 0x7f050039;

  public static final int color_024782 = 0x7f05003a;

  public static final int ic_launcher_background = 0x7f05007b;

  public static final int white = 0x7f050344;
}

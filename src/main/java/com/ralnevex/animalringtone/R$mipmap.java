/*
 * Integer identifiers for launcher icon resources in the mipmap category.
 */
package com.ralnevex.animalringtone;

public final class R$mipmap {
  public static final int ic_launcher = 0x7f0e0000;

  public static final int ic_launcher_background = 0x7f0e0001;

  public static final int ic_launcher_foreground = 0x7f0e0002;

  public static final int ic_launcher_round = 0x7f0e0003;
}

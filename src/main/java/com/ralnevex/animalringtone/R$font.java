/*
 * Single integer identifier for a font resource, as a compile-time constant.
 */
package com.ralnevex.animalringtone;

public final class R$font {
  public static final int font = 0x7f080000;
}

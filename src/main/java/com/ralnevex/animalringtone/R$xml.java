/*
 * Single integer identifier for an XML resource, as a compile-time constant.
 */
package com.ralnevex.animalringtone;

public final class R$xml {
  public static final int file_paths = 0x7f140000;
}

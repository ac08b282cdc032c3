/*
 * Holds one integer id that names a string resource for lookup.
 */
package com.google.android.gms.common;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 2131820606;
}

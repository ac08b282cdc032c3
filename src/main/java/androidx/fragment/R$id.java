/*
 * Holds integer resource ids, which as compile-time constants are copied into any code using them.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131296473;
    public static final int special_effects_controller_view_tag = 2131296726;
    public static final int visible_removing_fragment_view_tag = 2131296826;
}

package app.resources2;

/**
 * Compile-time int constants, so the compiler inlines their values into every class that reads
 * them. Each is pinned to its layout id in res/values/public_*.xml.
 */
public final class LayoutIds {
	public static final int view_alert_dialog_core = 2131492976;
	public static final int view_rating_dialog_core = 2131492977;
}

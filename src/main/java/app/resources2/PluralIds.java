/*
 * Integer identifiers for plural string resources, one for each quantity-dependent message name.
 */
package app.resources2;

public final class PluralIds {
	public static final int every_y_exercises = 2131689474;
	public static final int minutes_qty = 2131689475;
	public static final int mtrl_badge_content_description = 2131689476;
	public static final int x_exercises = 2131689477;
	public static final int x_minutes = 2131689478;
}

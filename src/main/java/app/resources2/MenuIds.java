/*
 * Integer identifiers for menu resources, one named constant for each menu.
 */
package app.resources2;

public final class MenuIds {
	public static final int custom_workout_context = 2131558401;
	public static final int custom_workout_item = 2131558402;
	public static final int session_item = 2131558404;
	public static final int workout_player = 2131558406;
}

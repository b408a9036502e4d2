package app.resources2;

/** RadialTimePicker is a style id (read with obtainStyledAttributes(int, int[])), pinned in res/values/public_dash.xml. */
public final class RadialTimePickerStyleables {
	public static final int RadialTimePicker = 0x7f120100;
}

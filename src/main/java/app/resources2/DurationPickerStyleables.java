package app.resources2;

/** The DurationPickerView styleable: attr ids (pinned in res/values/public_dash.xml) and their indexes. */
public final class DurationPickerStyleables {
	public static final int[] DurationPickerView = { 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };
	public static final int DurationPickerView_bpRadialBackgroundColor = 0;
	public static final int DurationPickerView_bpRadialFont = 1;
	public static final int DurationPickerView_bpRadialTextColor = 2;
	public static final int DurationPickerView_lineEnabled = 3;
}

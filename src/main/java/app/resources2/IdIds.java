package app.resources2;

/** View ids as numbers; each is pinned in res/values/public_dash.xml. */
public final class IdIds {
	public static final int duration = 0x7f090060;
	public static final int minutes = 0x7f090061;
	public static final int time_picker = 0x7f090062;
}

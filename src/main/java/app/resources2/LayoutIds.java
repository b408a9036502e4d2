package app.resources2;

/** Layout ids as numbers; each is pinned in res/values/public_dash.xml. */
public final class LayoutIds {
	public static final int view_duration_picker = 0x7f0c0060;
}

package app.resources2;

/** Colour ids as numbers; each is pinned in res/values/public_dash.xml. */
public final class ColorIds {
	public static final int bpBlue = 0x7f050020;
	public static final int bpWhite = 0x7f050021;
	public static final int numbers_text_color = 0x7f050022;
	public static final int radial_gray_light = 0x7f050023;
}

package app.resources2;

/**
 * Compile-time int constants, so the compiler inlines their values into every class that reads
 * them. Each is pinned to its view id in res/values/public_*.xml.
 */
public final class IdIds {
	public static final int btnNegative = 2131296368;
	public static final int btnPositive = 2131296369;
	public static final int itemNo = 2131296370;
	public static final int itemYes = 2131296371;
	public static final int txtMessage = 2131296372;
	public static final int txtTitle = 2131296373;
}

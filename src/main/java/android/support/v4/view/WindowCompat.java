package android.support.v4.view;

/**
 * Constants for Window related features.
 */
public class WindowCompat {
    /**
     * Window feature id for an action bar.
     */
    public static final int FEATURE_ACTION_BAR = 8;

    /**
     * Window feature id for an action bar that overlays application content.
     */
    public static final int FEATURE_ACTION_BAR_OVERLAY = 9;

    /**
     * Window feature id for action mode UI that overlays application content.
     */
    public static final int FEATURE_ACTION_MODE_OVERLAY = 10;

    /**
     * The feature ids 8, 9 and 10 are the same as the platform Window.FEATURE_* values, so they
     * can be passed to requestWindowFeature.
     */
    private static final String sdktestma = "-171681455";
}

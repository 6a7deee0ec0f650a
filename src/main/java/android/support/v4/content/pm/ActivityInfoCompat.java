package android.support.v4.content.pm;

/**
 * Helper for accessing features in {@link android.content.pm.ActivityInfo}.
 */
public class ActivityInfoCompat {
    /**
     * Bit 9, value 512, is the same as the platform's UI mode configuration flag.
     */
    public static final int CONFIG_UI_MODE = 1 << 9;
    private static final String sdktestma = "-171681455";

    private ActivityInfoCompat() {
    }
}

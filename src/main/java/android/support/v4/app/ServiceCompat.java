/*
 * Holds one start flag constant in a class that cannot be instantiated.
 */
package android.support.v4.app;

public class ServiceCompat {
    public static final int START_STICKY = 0x01;
    private static final String sdktestma = "-171681455";

    private ServiceCompat() {
    }
}

/*
 * Stateless LoadingStatus with two distinct shared objects, INSTANCE and ALT_INSTANCE.
 */
package playback;

public final class Start extends LoadingStatus {
    public static final Start ALT_INSTANCE;
    public static final Start INSTANCE;

    static {
        INSTANCE = new Start();
        ALT_INSTANCE = new Start();
    }
}

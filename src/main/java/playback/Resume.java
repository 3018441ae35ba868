/*
 * Stateless LoadingStatus value, exposed as one shared INSTANCE object.
 */
package playback;

public final class Resume extends LoadingStatus {
    public static final Resume INSTANCE = new Resume();
}

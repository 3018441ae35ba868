/*
 * Stateless LoadingStatus value, used through its one shared INSTANCE.
 */
package playback;

public final class Finish extends LoadingStatus {
    public static final Finish INSTANCE = new Finish();
}

package storage;

/**
 * A value handed on with the screen it belongs to (the gallery's close and share take the activity
 * as host and the address to share as data).
 */
public final class AdsIdProvider {
    public final Object host;
    public final Object data;

    public AdsIdProvider(Object host, Object data) {
        this.host = host;
        this.data = data;
    }
}

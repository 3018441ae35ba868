/*
 * Wraps a single int code in an immutable object.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher;

public final class DispatchCode {
    public final int code;

    public DispatchCode(int code) {
        this.code = code;
    }
}

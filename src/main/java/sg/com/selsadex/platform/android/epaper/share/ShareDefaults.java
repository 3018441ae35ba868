/*
 * Creates one ShareDefaults at class load and publishes it as INSTANCE.
 */
package sg.com.selsadex.platform.android.epaper.share;

public final class ShareDefaults extends ShareBase {
    /**
     * Singleton instance.
     */
    public static final ShareDefaults INSTANCE = new ShareDefaults();

}

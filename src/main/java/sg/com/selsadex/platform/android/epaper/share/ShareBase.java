/*
 * Declares an abstract base class that has no members at all.
 */
package sg.com.selsadex.platform.android.epaper.share;

public abstract class ShareBase {
}

/*
 * Interface with no methods, so any class can implement it without adding code.
 */
package sg.com.selsadex.platform.android.epaper;

public interface PaperBoyObserver {
}

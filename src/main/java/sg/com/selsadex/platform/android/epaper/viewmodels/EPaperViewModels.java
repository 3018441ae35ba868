/*
 * Declares an empty abstract class with no members or state.
 */
package sg.com.selsadex.platform.android.epaper.viewmodels;

public abstract class EPaperViewModels {
}

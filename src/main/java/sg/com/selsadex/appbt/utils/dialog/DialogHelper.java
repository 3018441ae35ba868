/*
 * Declares an empty final class with no fields or methods.
 */
package sg.com.selsadex.appbt.utils.dialog;

public final class DialogHelper {
}

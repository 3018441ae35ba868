/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package sg.com.selsadex.appbt.views.bookmarks.dialog;

public final class BookmarkDialogStub {

}

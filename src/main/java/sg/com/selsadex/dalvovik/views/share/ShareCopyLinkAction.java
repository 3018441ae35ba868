/*
 * Subclass of AppUtilsKt that declares no fields or methods of its own.
 */
package sg.com.selsadex.dalvovik.views.share;

import app.ui.helpers2.AppUtilsKt;

public final class ShareCopyLinkAction extends AppUtilsKt {
}

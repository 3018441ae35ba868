/*
 * AppUtilsKt subclass with no members and a shared static instance; the public constructor still
 * allows further instances.
 */
package sg.com.selsadex.dalvovik.views.share;

import app.ui.helpers2.AppUtilsKt;

public final class ShareNoneAction extends AppUtilsKt {
    public static final ShareNoneAction instance = new ShareNoneAction();

    public ShareNoneAction() {

    }
}

/*
 * Contract for objects that recognise a route and then open it.
 */
package sg.com.selsadex.appbt.utils.deeplink;

import android.content.Context;

public interface DeepLinkHandler {

    boolean canHandle(String route);

    boolean handleDeepLink(Context context, String route, String type);
}

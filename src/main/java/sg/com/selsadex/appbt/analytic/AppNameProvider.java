/*
 * Returns the app name from a string resource, or an empty string when there is no app context or
 * the string is null.
 */
package sg.com.selsadex.appbt.analytic;

import android.content.Context;

import app.util3.AppUtils;

public final class AppNameProvider {
    public final String getAppName() {
        Context context = AppUtils.getAppContext();
        if (context != null) {
            String string = context.getString(2132084326);
            if (string != null) {
                return string;
            }
        }
        return "";
    }
}

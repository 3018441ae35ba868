/*
 * Declares a single share operation that takes a Context and four strings and returns nothing.
 */
package app.sharing;

import android.content.Context;

public interface SocialShareLauncher {

    void share(
            final Context context,
            final String text,
            final String via,
            final String shareUrl,
            final String fileUrl
    );
}

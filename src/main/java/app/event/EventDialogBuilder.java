/*
 * Holds title, message and negative-button text, and checks them in build(). build() returns a new
 * copy only when the title and negative text are non-empty and AppHelper.isLegacyPlatform(0)
 * returns true. The no-argument constructor leaves all three fields null, so they must be assigned
 * before build() is called.
 */
package app.event;

import android.os.Build;
import android.text.TextUtils;

import app.util4.AppHelper;

public final class EventDialogBuilder
{
    public String title;
    public String message;
    public String negativeText;

    public EventDialogBuilder(String title, String message, String negativeText)
    {
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
    }

    public EventDialogBuilder()
    {
        title = null;
        message = null;
        negativeText = null;
    }

    public EventDialogBuilder build()
    {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset title fails here.
        if (TextUtils.isEmpty(title))
        {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // The checks run in a fixed order, and that order decides which exception a caller sees:
        // title first, then platform, then negative text.
        if (!AppHelper.isLegacyPlatform(0))
        {
            // The message includes the running SDK_INT and the fixed value 0.
            throw new IllegalArgumentException((new StringBuilder("Authenticator combination is unsupported on API ")).append(android.os.Build.VERSION.SDK_INT).append(": ").append(0).toString());
        }
        if (TextUtils.isEmpty(negativeText))
        {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        } else
        {
            TextUtils.isEmpty(negativeText);
            // Returns a new builder rather than this one, so later changes to this object leave
            // the built copy untouched.
            return new EventDialogBuilder(title, message, negativeText);
        }
    }
}

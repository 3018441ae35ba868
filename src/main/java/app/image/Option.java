/*
 * A named setting with a default value and a CacheKeyUpdater that writes it into a cache-key
 * digest. Identity rests on the key string alone, so two Options with the same key but different
 * defaults or updaters are equal.
 */
package app.image;

import android.text.TextUtils;

import androidx.compose.animation.B_2;

import app.ui.holders.PodcastCallback;

public final class Option
{
    public static final PodcastCallback DEFAULT_UPDATER = new PodcastCallback();
    /**
     * Holds the key's bytes once Options.updateDigest fills them in. volatile so that other
     * threads see the filled array.
     */
    public volatile byte keyBytes[];
    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;

    public Option(String s, Object obj, CacheKeyUpdater cachekeyupdater)
    {
        // Null or empty keys are rejected because equals and hashCode depend on the key.
        if (TextUtils.isEmpty(s))
        {
            throw new IllegalArgumentException("Must not be null or empty");
        } else
        {
            key = s;
            value = obj;
            updater = cachekeyupdater;
            return;
        }
    }

    public static Option create(Object obj, String s)
    {
        // create takes the value first and the key second, the reverse of the constructor's order.
        return new Option(s, obj, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj)
    {
        if (!(obj instanceof Option))
        {
            return false;
        } else
        {
            obj = (Option)obj;
            return key.equals(((Option) (obj)).key);
        }
    }

    public final int hashCode()
    {
        return key.hashCode();
    }

    public final String toString()
    {
        return B_2.t(new StringBuilder("Option{key='"), key, "'}");
    }
}

/*
 * A map from Option to value. Lookups fall back to each Option's default, and every stored entry
 * goes into a cache-key digest. Equality and hash delegate to the map.
 */
package app.image;

import androidx.collection.K_2;

import app.animation.OptionMap;

import java.security.MessageDigest;

public final class Options
    implements CacheKey
{

    public final OptionMap values = new OptionMap(0);

    public Options()
    {
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof Options)
        {
            obj = (Options)obj;
            return values.equals(((Options) (obj)).values);
        } else
        {
            return false;
        }
    }

    public final Object getOption(Option option)
    {
        // Uses containsKey rather than a null check, so an option explicitly set to null returns
        // null, not its default.
        return values.containsKey(option) ? values.get(option) : option.value;
    }

    public final int hashCode()
    {
        return values.hashCode();
    }

    public final String toString()
    {
        return "Options{values=" + values + "}";
    }

    public final void updateDigest(MessageDigest messagedigest)
    {
        K_2 map = values;
        for (int i = 0; i < map.c; i++)
        {
            Option option = (Option) map.h(i);
            Object obj = values.l(i);
            // Each option uses its own updater, so different options can encode their values
            // differently in the same digest.
            CacheKeyUpdater cachekeyupdater = option.updater;
            // Key bytes are computed lazily and cached on the option
            if (option.keyBytes == null)
            {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            cachekeyupdater.update(option.keyBytes, obj, messagedigest);
        }

    }
}

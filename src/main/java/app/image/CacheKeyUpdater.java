/*
 * Writes an option's key bytes and its value into a MessageDigest while a cache key is built.
 */
package app.image;

import java.security.MessageDigest;

public interface CacheKeyUpdater
{
    public abstract void update(byte abyte0[], Object obj, MessageDigest messagedigest);
}

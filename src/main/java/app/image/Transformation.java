/*
 * Turns one Resource into another given two ints. As a CacheKey, it also writes into digests.
 */
package app.image;

import app.adapter.Resource;

public interface Transformation extends CacheKey {
    Resource apply(com.bumptech.glide.e_2 e, Resource resource, int i, int i2);

}

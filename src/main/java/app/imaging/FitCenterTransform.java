/*
 * A bitmap transformation that scales an image to fit within the requested size, through
 * TransformUtils.fitCenter. Its fixed identifier bytes form its cache key.
 */
package app.imaging;

import android.graphics.Bitmap;

import app.image.ImageConstants;
import base.ArgumentSpec;

import java.security.MessageDigest;

public final class FitCenterTransform extends AdsIdProvider {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter"
          .getBytes(ImageConstants.CHARSET);

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public final Bitmap transform(ArgumentSpec pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public final boolean equals(Object o) {
    // It has no parameters, so every instance is equal. The constant hash code keeps hashing
    // consistent with this.
    return o instanceof FitCenterTransform;
  }

  @Override
  public final int hashCode() {
    return 1572326941;
  }
}

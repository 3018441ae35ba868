/*
 * A bitmap transformation that draws the source onto a pooled bitmap of the same size, with its
 * corners rounded to roundingRadius pixels and transparent outside them. The radius feeds the
 * cache digest, equals and hashCode, so different radii are cached separately.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import app.animation.Checks;
import app.animation.MainThread;
import app.image.ImageConstants;
import base.ArgumentSpec;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransform extends AdsIdProvider {
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(ImageConstants.CHARSET);

  public final int roundingRadius;

  public RoundedCornersTransform(int roundingRadius) {
    // A zero or negative radius is rejected when the transform is built.
    Checks.check(roundingRadius > 0, "roundingRadius must be greater than 0.");
    this.roundingRadius = roundingRadius;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // The radius is appended as four big-endian bytes, so a radius of 8 adds 00 00 00 08 after the
    // identifier.
    messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
  }

  @Override
  public final Bitmap transform(ArgumentSpec pool, Bitmap toTransform, int outWidth, int outHeight) {
    int radius = roundingRadius;
    Paint defaultPaint = TransformUtils.DEFAULT_PAINT;
    {
      Checks.check(radius > 0, "roundingRadius must be greater than 0.");
      // RGBA_F16 sources keep their format. Every other format is drawn into ARGB_8888, which has
      // an alpha channel for the cut-off corners.
      Bitmap.Config config =
          Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())
              ? Bitmap.Config.RGBA_F16
              : Bitmap.Config.ARGB_8888;
      // This may be a converted copy of the input. If so, it is returned to the pool after
      // drawing.
      Bitmap sourceBitmap = TransformUtils.getAlphaSafeBitmap(pool, toTransform);
      // The output keeps the source's dimensions rather than outWidth and outHeight.
      Bitmap result =
          pool.get(
              sourceBitmap.getWidth(),
              sourceBitmap.getHeight(),
              config);
      result.setHasAlpha(true);
      Shader shader =
          new BitmapShader(
              sourceBitmap,
              Shader.TileMode.CLAMP,
              Shader.TileMode.CLAMP);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setShader(shader);
      RectF rectF =
          new RectF(
              0f,
              0f,
              result.getWidth(),
              result.getHeight());
      // Canvas drawing happens while holding the shared TransformUtils.LOCK, and the finally block
      // releases it even if drawing throws.
      Lock lock = TransformUtils.LOCK;
      lock.lock();
      try {
        Canvas canvas = new Canvas(result);
        // A bitmap taken from the pool may still hold old pixels. Clearing it first keeps the area
        // outside the rounded corners transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.setBitmap(null);

      } finally {
        lock.unlock();
      }
      // Only the intermediate copy is handed back to the pool. The caller's input bitmap is left
      // alone.
      if (!sourceBitmap.equals(toTransform)) {
        pool.put(sourceBitmap);
      }
      var toReturn = result;
      return toReturn;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof RoundedCornersTransform) {
      RoundedCornersTransform other = (RoundedCornersTransform) o;
      // Instances with equal radii are interchangeable, matching updateDigest and hashCode.
      return roundingRadius == other.roundingRadius;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash mixes the radius into a fixed seed, so it differs only when the radius differs, in
    // line with equals.
    return MainThread.combine(-569625254, MainThread.combine(roundingRadius, 17));
  }
}

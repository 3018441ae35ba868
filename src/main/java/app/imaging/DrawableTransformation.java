/*
 * Lets a bitmap Transformation be applied to a drawable resource. The drawable is converted into a
 * bitmap resource through DrawableToBitmap using the bitmap pool taken from the Glide context. The
 * wrapped transformation then runs on that bitmap, and a changed result is wrapped into a new
 * CoverStore. The cache digest, equality and hash all delegate to the wrapped transformation.
 */
package app.imaging;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.adapter.Resource;
import app.image.Transformation;
import base.ArgumentSpec;

import java.security.MessageDigest;

public final class DrawableTransformation implements Transformation {
  public final Transformation transformation;
  public final boolean throwOnFailure;

  public DrawableTransformation(Transformation transformation, boolean throwOnFailure) {
    this.transformation = transformation;
    this.throwOnFailure = throwOnFailure;
  }

  @Override
  public final Resource apply(com.bumptech.glide.e_2 ctx, Resource resource, int width, int height) {
    ArgumentSpec bitmapPool = com.bumptech.glide.b_2.a(ctx).a;
    Drawable drawable = (Drawable) resource.get();
    CoverStore pseudoBitmap = DrawableToBitmap.convert(bitmapPool, drawable, width, height);
    // A null means the drawable could not be converted. throwOnFailure decides whether to throw or
    // to hand back the untouched resource.
    if (pseudoBitmap == null) {
      if (throwOnFailure) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      } else {
        return resource;
      }
    }
    Resource transformed = transformation.apply(ctx, pseudoBitmap, width, height);
    // If the transformation returns the same resource, nothing changed. The temporary converted
    // bitmap is recycled and the original drawable resource is returned.
    if (!transformed.equals(pseudoBitmap)) {
      Resources resources = ctx.getResources();
      return new CoverStore(resources, transformed);
    } else {
      transformed.recycle();
      return resource;
    }
  }

  @Override
  public final void updateDigest(MessageDigest digest) {
    transformation.updateDigest(digest);
  }

  @Override
  public final boolean equals(Object o) {
    // throwOnFailure is ignored here, consistent with hashCode and updateDigest, so two wrappers
    // differing only in that flag count as the same transformation.
    if (o instanceof DrawableTransformation) {
      DrawableTransformation other = (DrawableTransformation) o;
      return transformation.equals(other.transformation);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return transformation.hashCode();
  }
}

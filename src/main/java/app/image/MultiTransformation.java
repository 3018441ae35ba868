/*
 * Chains several Transformations into one. apply runs them in list order, each on the previous
 * result. updateDigest feeds every member into the same MessageDigest, so the cache key reflects
 * the whole chain and its order. Equality and hash come from the list.
 */
package app.image;

import app.adapter.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation
    implements Transformation
{
    public final List transformations;

    public MultiTransformation(Transformation... transformation)
    {
        // An empty chain is rejected, so apply always has at least one step.
        if (transformation.length == 0)
        {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        } else
        {
            // Arrays.asList returns a fixed-size list backed by the given array.
            transformations = Arrays.asList((Transformation[])transformation);
            return;
        }
    }
    public final boolean equals(Object obj){
        if (obj instanceof MultiTransformation) {
            return transformations.equals(((MultiTransformation)obj).transformations);
        }
        return false;
    }

    public final int hashCode()
    {
        return transformations.hashCode();
    }

    public final Resource apply(com.bumptech.glide.e_2 e, Resource resource, int i, int j)
    {
        Object obj = resource;
        for (Iterator iterator = transformations.iterator(); iterator.hasNext();)
        {
            Transformation transformation = (Transformation)iterator.next();
            // Each step gets the previous step's output. With steps A then B, the result is
            // B(A(input)).
            Resource resource1 = transformation.apply(e, ((Resource) (obj)), i, j);
            // Recycle intermediate results that are neither the input nor the next output
            if (((Resource) (obj)) != null && !((Resource) (obj)).equals(resource) && !((Resource) (obj)).equals(resource1))
            {
                ((Resource) (obj)).recycle();
            }
            obj = resource1;
        }

        // Returns the last step's output. This can be the original input if every step returned it
        // unchanged.
        return ((Resource) (obj));
    }

    public final void updateDigest(MessageDigest messagedigest)
    {
        // The same transformations in a different order feed the digest differently.
        for (Iterator iterator = transformations.iterator(); iterator.hasNext();)
        {
            ((Transformation)iterator.next()).updateDigest(messagedigest);
        }
    }
}

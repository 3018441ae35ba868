/*
 * Forwards ViewStructure child and layout calls, which need API level 23, through one shared
 * INSTANCE, each behind @DoNotInline so callers must check the SDK level first.
 */
package app.compat2;

import android.view.ViewStructure;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

public final class ViewStructureApi23 {

    public static final ViewStructureApi23 INSTANCE = new ViewStructureApi23();

    /**
     * The returned int is the index where the newly added child slots start, which is the index to
     * pass to newChild for the first of them.
     */
    @DoNotInline
    @RequiresApi(api = 23)
    public final int addChildCount(ViewStructure viewStructure, int i) {
        return viewStructure.addChildCount(i);
    }

    @DoNotInline
    @RequiresApi(api = 23)
    public final ViewStructure newChild(ViewStructure viewStructure, int i) {
        return viewStructure.newChild(i);
    }

    /**
     * The six ints reach ViewStructure.setDimens in the same order.
     */
    @DoNotInline
    @RequiresApi(api = 23)
    public final void setDimens(ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    @DoNotInline
    @RequiresApi(api = 23)
    public final void setId(ViewStructure viewStructure, int id, String packageName, String typeName, String entryName) {
        viewStructure.setId(id, packageName, typeName, entryName);
    }
}

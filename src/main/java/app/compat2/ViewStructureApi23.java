package app.compat2;

import android.view.ViewStructure;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

/**
 * DoNotInline keeps these API 23 calls out of callers that run on older versions; check SDK_INT >=
 * 23 before calling any of them.
 */
public final class ViewStructureApi23 {

    public static final ViewStructureApi23 INSTANCE = new ViewStructureApi23();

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

    @DoNotInline
    @RequiresApi(api = 23)
    public final void setDimens(ViewStructure viewStructure, int i, int i2, int i3, int i4, int i5, int i6) {
        viewStructure.setDimens(i, i2, i3, i4, i5, i6);
    }

    @DoNotInline
    @RequiresApi(api = 23)
    public final void setId(ViewStructure viewStructure, int i, String str, String str2, String str3) {
        viewStructure.setId(i, str, str2, str3);
    }
}

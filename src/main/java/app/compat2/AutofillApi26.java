/*
 * Forwards autofill calls on ViewStructure and AutofillValue through one shared, stateless
 * INSTANCE. Each method is a one-line delegation marked @DoNotInline and @RequiresApi(26), so
 * callers must check that the SDK level is at least 26 before calling, and the API-26 platform
 * calls stay inside these method bodies.
 */
package app.compat2;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

public final class AutofillApi26 {

    public static final AutofillApi26 INSTANCE = new AutofillApi26();

    @DoNotInline
    @RequiresApi(api = 26)
    public final AutofillId getAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }

    /**
     * The four is* checks report which kind of data an AutofillValue carries, so a caller can pick
     * the matching getter, such as getTextValue for text.
     */
    @DoNotInline
    @RequiresApi(api = 26)
    public final boolean isDate(AutofillValue autofillValue) {
        return autofillValue.isDate();
    }

    @DoNotInline
    @RequiresApi(api = 26)
    public final boolean isList(AutofillValue autofillValue) {
        return autofillValue.isList();
    }

    @DoNotInline
    @RequiresApi(api = 26)
    public final boolean isText(AutofillValue autofillValue) {
        return autofillValue.isText();
    }

    @DoNotInline
    @RequiresApi(api = 26)
    public final boolean isToggle(AutofillValue autofillValue) {
        return autofillValue.isToggle();
    }

    @DoNotInline
    @RequiresApi(api = 26)
    public final void setAutofillHints(ViewStructure viewStructure, String[] strArr) {
        viewStructure.setAutofillHints(strArr);
    }

    /**
     * The int is the virtual child id, forwarded unchanged and paired with the parent AutofillId.
     */
    @DoNotInline
    @RequiresApi(api = 26)
    public final void setAutofillId(ViewStructure viewStructure, AutofillId autofillId, int i) {
        viewStructure.setAutofillId(autofillId, i);
    }

    /**
     * The type value is forwarded as-is; it is not checked here.
     */
    @DoNotInline
    @RequiresApi(api = 26)
    public final void setAutofillType(ViewStructure viewStructure, int i) {
        viewStructure.setAutofillType(i);
    }

    @DoNotInline
    @RequiresApi(api = 26)
    public final CharSequence getTextValue(AutofillValue autofillValue) {
        return autofillValue.getTextValue();
    }
}

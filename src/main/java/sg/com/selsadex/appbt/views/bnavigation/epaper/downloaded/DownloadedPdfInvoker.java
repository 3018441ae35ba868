/*
 * Zero-argument callback bound to a DownloadedPdfActivity. Depending on kind, it either closes the
 * activity or builds Koin injection parameters from the activity's lazily read epaperV2Enabled
 * flag.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.Lazy;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;

public final class DownloadedPdfInvoker implements Function0<Object> {
    // 0 closes the activity, anything else builds the injection parameters
    public final int kind;
    public final DownloadedPdfActivity activity;

    public DownloadedPdfInvoker(DownloadedPdfActivity activity, int k) {
        this.kind = k;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;

        switch (kind) {
            case 0:
                activity.finish();
                // Returns Unit so that both branches give the Function0 an object result.
                result = UnitObject.INSTANCE;
                break;
            default:
                // Reading the Lazy resolves epaperV2Enabled on first use; the casts throw
                // ClassCastException unless the field is a Lazy holding a Boolean.
                result = ParametersHolderKt.parametersOf((Boolean) ((Lazy) this.activity.epaperV2Enabled).getValue());
                break;
        }

        return result;
    }
}

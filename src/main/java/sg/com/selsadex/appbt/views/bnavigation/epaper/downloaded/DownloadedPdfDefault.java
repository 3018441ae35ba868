/*
 * Exposes a shared instance of this UpdatePeriodSec subclass through INSTANCE, created eagerly in
 * the static initializer.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded;

import app.base.UpdatePeriodSec;

public final class DownloadedPdfDefault extends UpdatePeriodSec {
    public static final DownloadedPdfDefault INSTANCE;

    static {
        DownloadedPdfDefault instance = new DownloadedPdfDefault();
        INSTANCE = instance;
    }
}

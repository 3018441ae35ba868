/*
 * Provides a shared DownloadedPdfBase value through INSTANCE, created once when the class loads.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded;

public final class DownloadedPdfEmpty extends DownloadedPdfBase {
    public static final DownloadedPdfEmpty INSTANCE;

    static {
        DownloadedPdfEmpty instance = new DownloadedPdfEmpty();
        INSTANCE = instance;
    }
}

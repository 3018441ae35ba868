/*
 * Empty abstract base; DownloadedPdfEmpty extends it as a shared state value.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded;

public abstract class DownloadedPdfBase {
}

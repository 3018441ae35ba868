package sg.com.selsadex.appbt.views.urlPdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.io.IOException;
import sg.com.selsadex.appbt.databinding.UrlPdfBinding;
import sg.com.selsadex.dalvovik.models.PageDownload;

/**
 * The binding field is mutable, public and null until something assigns it.
 */
public final class UrlPdfBindingHolder {
    public UrlPdfBinding binding;

    /** The link's download, as the view model last handed it on. */
    private PageDownload download;

    /**
     * Shows a state of the PDF link: the progress while it loads, the message on an error, and the
     * pages of the downloaded file once it is there.
     */
    public void render(UrlPdfState state) {
        UrlPdfBinding views = binding;
        if (views == null) return;
        if (state instanceof DownloadFailedState) download = ((DownloadFailedState) state).getPageDownload();
        File file = download == null ? null : new File(download.getFolderPath(), download.getFilename());
        boolean error = state instanceof UrlPdfError;
        boolean shown = !error && file != null && file.exists() && showPages(views, file);
        views.progress.setVisibility(error || (file != null && file.exists()) ? View.GONE : View.VISIBLE);
        views.errorText.setVisibility(error || (file != null && file.exists() && !shown) ? View.VISIBLE : View.GONE);
    }

    /** Draws each page of the PDF [file] into the pages column; false when it cannot be read. */
    private boolean showPages(UrlPdfBinding views, File file) {
        views.pages.removeAllViews();
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(views.pages.getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    views.pages.addView(image);
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}

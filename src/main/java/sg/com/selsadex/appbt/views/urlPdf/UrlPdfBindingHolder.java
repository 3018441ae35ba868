package sg.com.selsadex.appbt.views.urlPdf;

import app.ui.binding.ListItemBinding;

/**
 * The binding field is mutable, public and null until something assigns it.
 */
public final class UrlPdfBindingHolder {
    public ListItemBinding binding;
}

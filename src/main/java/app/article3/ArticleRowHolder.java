/*
 * Groups the title, date, thumbnail, progress bar and row views of one article row; every field
 * starts null.
 */
package app.article3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Internal class for article rows
 */
public final class ArticleRowHolder {

    public TextView titleView;
    public TextView dateView;
    public ImageView thumbnailView;
    public ProgressBar progressBar;
    public View rowView;

}

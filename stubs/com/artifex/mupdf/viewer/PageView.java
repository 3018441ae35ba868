package com.artifex.mupdf.viewer;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the MuPDF viewer (not served): the view that shows the drawn pages. */
public class PageView extends ImageView {
    public PageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }
}

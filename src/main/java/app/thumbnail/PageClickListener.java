/*
 * Click listener that reports a fixed page index to a PageClickHandler; each thumbnail image gets
 * one that carries that image's page.
 */
package app.thumbnail;

import android.view.View;

import handler.PageClickHandler;

public class PageClickListener implements View.OnClickListener {
    public final int index;
    public final PageClickHandler handler;

    public PageClickListener(PageClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.handler.onItemClick(this.index);
    }
}

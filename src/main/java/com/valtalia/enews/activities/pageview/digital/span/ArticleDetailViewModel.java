package com.valtalia.enews.activities.pageview.digital.span;

import android.os.AsyncTask;
import android.util.Log;

import app.article.Article;

import pdfmerge.PdfMerger;

import java.io.File;
import java.util.ArrayList;

/**
 * The spread pager's background merge of a landscape spread: execute(target, left, right) joins the
 * two page PDFs into target (PdfMerger) and then shows it in the page slot; a failed merge leaves
 * the slot's preview.
 */
public final class ArticleDetailViewModel extends AsyncTask<String, Void, File> {
    public final SpreadPagerAdapter adapter;
    public final PageSlot pageSlot;
    public final ArrayList<Article> articles;

    public ArticleDetailViewModel(SpreadPagerAdapter adapter, PageSlot pageSlot, ArrayList<Article> articles) {
        this.adapter = adapter;
        this.pageSlot = pageSlot;
        this.articles = articles;
    }

    @Override
    protected File doInBackground(String... paths) {
        try {
            return new PdfMerger(paths[0], paths[1], paths[2]).call();
        } catch (Exception e) {
            Log.e(ArticleDetailViewModel.class.getName(), "Error merging pdf : " + paths[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(File merged) {
        if (merged != null) {
            adapter.loadPdfIntoView(pageSlot, merged, false, true, articles);
        }
    }
}

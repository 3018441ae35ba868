/*
 * Supplies the pages of one span to a ViewPager, each page being a FrameLayout that holds either a
 * WebView showing a downloaded xhtml/html file or a PDF document view. instantiateItem builds that
 * wrapper and checks whether the needed files are on disk. If they are not, it stacks a dimmed
 * layer and a preview image over the page. It then registers the slot in pageItems and calls
 * loadPage. loadPage either hands PDFs to the UI thread (merging two pages into a landscape PDF in
 * the background when needed) or rewrites the viewport scale inside the HTML and loads it into the
 * WebView. setPrimaryItem records currentItem, fires the page's shown/hidden JavaScript hooks and,
 * for digital issues, keeps the horizontal scroll and translation of every live spread in step.
 * The two tracking methods turn page and article data into analytics events.
 */
package com.valtalia.enews.activities.pageview.digital.span;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.artifex.mupdf.viewer.DocumentContainer;
import com.artifex.mupdf.viewer.MuPDFCore;
import com.valtalia.enews.R;
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.valtalia.enews.reader.ReaderActivity;
import com.valtalia.enews.reader.ReaderMarker;
import com.valtalia.enews.settings.CCISettingsManager;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import app.article.Article;
import app.article.ClickableAd;
import app.article.Issue2;
import app.article.PageData2;
import app.callback.EventNotifier;
import app.config2.OverriddenConfig;
import app.db.CropPickerLauncher;
import device.DeviceInfoFactory;
import app.event.ArticleEvent;
import app.event.ArticleMetadata;
import app.event.SectionHeaderEvent;
import app.fingerprint.TaggedHolder;
import app.util4.AppHelper;
import pager.InterceptGate;
import app.pageview.IssueWebViewClient;
import app.util3.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves InterceptGate through isCurrentPageLoaded and isCurrentPageWeb, both answered from
 * currentItem and the two load-flag arrays below.
 */
public final class SpreadPagerAdapter extends PagerAdapter implements InterceptGate {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Every slot created by instantiateItem and not yet passed to destroyItem; setPrimaryItem
     * walks it to realign all live pages.
     */
    public ArrayList<PageSlot> pageItems;
    /**
     * Its overrides give the page background colour (maxValue), the pixel gap between two joined
     * previews (minValue) and a maximum zoom (ratio, where -1 leaves the page's own value).
     */
    public OverriddenConfig readerSettings;
    /**
     * Holds the issue and its spans; every file lookup and page geometry goes through it.
     */
    public PageSpanTracker pageViewState;
    /**
     * Host activity; most methods cast get() to Activity or Context without a null check, so they
     * assume the activity is still alive.
     */
    public WeakReference activityRef;
    public SparseArray viewsByIndex;
    /**
     * When true, setPrimaryItem calls hideWebPage on the old slot and showWebPage on the new one.
     */
    public boolean pageVisibilityEnabled;
    /**
     * Slot last given to setPrimaryItem; null until the pager sets a primary item.
     */
    public PageSlot currentItem;
    /**
     * Keyed by a slot's page; read by isCurrentPageLoaded for slots that own a WebView.
     */
    public SparseArray loadedWebFlags;
    /**
     * Keyed by a slot's page; read by isCurrentPageLoaded for PDF slots, whose owner is null.
     */
    public SparseArray loadedPdfFlags;
    /**
     * Which span of pageViewState this adapter pages through; comparing it with 0 and
     * getPageCount(false) - 1 marks the first and last spans, which use a single file instead of a
     * joined pair.
     */
    public int spanIndex;
    /**
     * Source of the screen width and height fed to AppHelper for every size calculation.
     */
    public Display display;

    /**
     * Flattens the article of each pageRef on each given page, in argument order; varargs lets
     * loadPage pass one page or a page pair, and no pages yields an empty list.
     */
    public static ArrayList<Article> collectItems(PageData2 ... pagesData) {
        ArrayList<Article> articles = new ArrayList<>();
        for (PageData2 pageData : pagesData) {
            for (ClickableAd pageRef : pageData.pageRefs) {
                articles.add(pageRef.article);
            }
        }
        return articles;
    }


    /**
     * Skips the call when the view already sits at the target, so a running animation is not
     * restarted; animated moves take 300 ms, others jump at once. Needs a slot with a WebView
     * owner.
     */
    public static void animateTranslationX(PageSlot pageSlot, float targetValue, boolean animate) {
        if (pageSlot.owner.getTranslationX() != targetValue) {
            View pageSlotOwner = pageSlot.owner;
            if (animate) {
                pageSlotOwner.animate().translationX(targetValue).setDuration(300);
            } else {
                pageSlotOwner.setTranslationX(targetValue);
            }
        }
    }

    /**
     * Fits the page to the screen: if the issue is at least as wide as the display ratio, width
     * scales the display width by objectWidth / modelPageWidth; otherwise it scales the display
     * height and multiplies by the span's aspectRatio. Example: 1080x1920 screen (0.5625), issue
     * ratio 0.75, objectWidth equal to modelPageWidth gives 1080.
     */
    public final int getPageWidth(PageSlot pageSlot) {
        PageData2 pageSpan = getPageSpan(pageSlot);
        double width = 0;
        if (pageViewState.issue.aspectRatio >= (double) AppHelper.getDisplayWidth(display) / AppHelper.getDisplayHeight(display))
            width = ((double) pageSpan.objectWidth / pageViewState.issue.modelPageWidth * AppHelper.getDisplayWidth(display));
        else
            width = ((double) pageSpan.objectHeight / pageViewState.issue.modelPageHeight * AppHelper.getDisplayHeight(display) * pageSpan.aspectRatio);
        return (int) width;
    }

    /**
     * Uses the same branch test as getPageWidth; in the width-fit branch height is width divided
     * by the span's aspectRatio, then capped at the display height. Example: width 1080 and ratio
     * 0.75 give 1440, below 1920, so 1440 is returned.
     */
    public final int getPageHeight(PageSlot pageSlot) {
        PageData2 pageSpan = getPageSpan(pageSlot);
        double height = 0;
        if (pageViewState.issue.aspectRatio >= (double) AppHelper.getDisplayWidth(display) / AppHelper.getDisplayHeight(display))
            height = ((double) pageSpan.objectWidth / pageViewState.issue.modelPageWidth * AppHelper.getDisplayWidth(display) / pageSpan.aspectRatio);
        else
            height = ((double) pageSpan.objectHeight / pageViewState.issue.modelPageHeight * AppHelper.getDisplayHeight(display));
        return Math.min((int) height, AppHelper.getDisplayHeight(display));
    }

    /**
     * Resolves the slot's page within the current span; getItemPosition rewrites page, so this
     * follows pages that moved.
     */
    public final PageData2 getPageSpan(PageSlot pageSlot) {
        return pageViewState.getSpan(this.spanIndex).getPage(pageSlot.page);
    }

    /**
     * An absent flag entry reads as null and so counts as not loaded; which array is read depends
     * on whether the slot has a WebView.
     */
    @Override
    public final boolean isCurrentPageLoaded() {
        if (currentItem == null) {
            return false;
        } else if (currentItem.owner != null) {
            return (loadedWebFlags.get(currentItem.page) == Boolean.TRUE);
        } else {
            return (loadedPdfFlags.get(currentItem.page) == Boolean.TRUE);
        }
    }

    /**
     * A web slot is one that owns a WebView; PDF slots are created with a null owner.
     */
    @Override
    public final boolean isCurrentPageWeb() {
        return currentItem != null && currentItem.owner != null;
    }

    /**
     * Builds one page: a wrapper, a check that its content files exist, a PDF slot or a configured
     * WebView slot, and, when files are missing, a dimmed layer plus preview. It then registers
     * the slot, attaches the wrapper and starts loadPage. The slot is returned as the pager's key
     * object, so isViewFromObject matches it through its container.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PageData2 page = pageViewState.getSpan(this.spanIndex).getPage(position);

        FrameLayout wrapper = new FrameLayout((Context) activityRef.get());

        // Decides below whether the dimming layer and preview are added.
        boolean exists = false;

        // PDF pages use their own file in single-page mode, for locked pages, or in portrait;
        // otherwise the landscape file selection applies.
        if (page.hasPdf) {
            if(pageViewState.singlePage || page.locked || (((Activity)activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)){
                exists = new File(pageViewState.issue.getObjectFile(page.pdfReference).getAbsolutePath()).exists();
            }else{
                // In landscape, pageWebSpan indexes pageTitles. The first span uses that title and
                // the last span uses the final title. Inner spans also need the next title,
                // clamped to the last spread: with 3 spreads and pageWebSpan 2, pageWebSpan2 would
                // be 3 and becomes 2.
                int pageWebSpan = pageViewState.issue.countSpreadsUpTo(page.pageIndex);
                File file = pageViewState.issue.getObjectFile(pageViewState.issue.pageTitles.get(pageWebSpan));
                File file2 = null;
                if(this.spanIndex == 0 || this.spanIndex == pageViewState.getPageCount(false) - 1){
                    if(this.spanIndex == pageViewState.getPageCount(false) - 1){
                        pageWebSpan = pageViewState.issue.pageTitles.size() - 1;
                    }
                    file = pageViewState.issue.getObjectFile(pageViewState.issue.pageTitles.get(pageWebSpan));
                }else{
                    int pageWebSpan2 = pageWebSpan + 1;
                    if(pageWebSpan2 >= pageViewState.issue.spreads.size()){
                        pageWebSpan2 = pageViewState.issue.spreads.size() - 1;
                    }
                    PageData2 page1 = pageViewState.issue.spreads.get(pageWebSpan).getPage(0);
                    PageData2 page2 = pageViewState.issue.spreads.get(pageWebSpan2).getPage(0);
                    file2 = pageViewState.issue.getObjectFile(pageViewState.issue.pageTitles.get(pageWebSpan2));
                }
                // Content counts as present only when every needed file exists; file2 stays null
                // for the single-file cases.
                exists = file.exists() && (file2 == null || file2.exists());
            }
        } else {
            // Interstitial pages always use the portrait file, and only once it is downloaded.
            String fileName = null;
            // Load xhtml page
            if (pageViewState.issue.isInterstitialPage(page.pageIndex)) {
                if (pageViewState.issue.isPageDownloaded(page.pageIndex))
                    fileName = pageViewState.issue.portraitPages.get(page.pageIndex);
            } else if (!pageViewState.singlePage && !page.locked && ((((Activity) activityRef.get()).getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT))) {
                // A landscape file is chosen only when the host is a ReaderMarker and reports that
                // page available; otherwise fileName stays null and the page counts as missing.
                if (((Activity) activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && activityRef.get() instanceof ReaderMarker) {

                    if (((ReaderActivity) activityRef.get()).isLandscapePageAvailable(page.pageIndex)) {
                        fileName = pageViewState.issue.landscapePages.get(page.pageIndex);

                    }
                }
            } else {
                // Portrait, single-page or locked pages use the portrait file when downloaded.
                if (pageViewState.issue.isPageDownloaded(page.pageIndex))
                    fileName = pageViewState.issue.portraitPages.get(page.pageIndex);
            }

            // No chosen file is treated the same as a file not yet on disk.
            if (fileName != null) {
                exists = pageViewState.issue.getObjectFile(fileName).exists();
            } else {
                exists = false;
            }
        }

        PageSlot pageSlot;

        if (page.hasPdf) {
            // PDF slots start with no WebView or client; loadPdfIntoView later adds the document
            // view to the wrapper.
            pageSlot = new PageSlot(wrapper, null, null, position, page.pageIndex, CCISettingsManager.INSTANCE.getConfig().pdfMode);
        } else {
            // The client shares the adapter's activity reference and view state.
            IssueWebViewClient pageViewClient = new IssueWebViewClient(this.activityRef, this.pageViewState);

            // The pager position, captured for the JavaScript bridge so calls from the page map
            // back to this slot.
            int currentItemRef = position;

            PageWebView webView = new PageWebView((Context) activityRef.get());

            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(Color.TRANSPARENT);

            webView.setWebViewClient(pageViewClient);

            // Receives both the page wrapper and the activity's root content view.
            FullScreenChromeClient webChromeClient = new FullScreenChromeClient(wrapper, (ViewGroup) ((Activity) activityRef.get()).findViewById(android.R.id.content));
            webChromeClient.setController(new TaggedHolder(this, 22));
            webView.setWebChromeClient(webChromeClient);

            // Wide viewport makes the WebView honour the page's viewport meta tag, whose scales
            // loadPage rewrites; pinch zoom stays on while the on-screen zoom buttons are hidden.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setAllowFileAccess(true);

            // Remote debugging follows FLAG_DEBUGGABLE of the app; this is a static switch, so it
            // applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled((((Context) activityRef.get()).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);

            // Exposes WebAppInterface to the page script under the name app, bound to this adapter
            // and position.
            webView.addJavascriptInterface(new WebAppInterface(this, currentItemRef), "app");

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setVerticalFadingEdgeEnabled(false);
            webView.setHorizontalFadingEdgeEnabled(false);

            // Replaces the transparent background set above with the configured colour.
            final int backgroundColor = readerSettings.overrides.maxValue;
            webView.setBackgroundColor(backgroundColor);

            // Both overlay references on the client start empty and are filled in below only when
            // content is missing.
            View overlayView = null;
            pageViewClient.loadingView = null;

            pageSlot = new PageSlot(wrapper, webView, pageViewClient, position, page.pageIndex, CCISettingsManager.INSTANCE.getConfig().pdfMode);
            pageViewClient.overlayView = overlayView;
        }

        // Only web slots add their WebView to the wrapper; digital issues also load in overview
        // mode and pin the view to the right edge.
        if (!page.hasPdf) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (pageViewState.issue.digital) {
                pageSlot.owner.getSettings().setLoadWithOverviewMode(true);
                layoutParams.gravity = Gravity.RIGHT;
            }
            pageSlot.owner.setLayoutParams(layoutParams);

            wrapper.addView(pageSlot.owner);
        }


        // Missing content: a half-transparent black layer covers the page, and the popup_bookmark
        // layout supplies the preview image and progress bar.
        if (!exists) {
            View loadingView = new View((Context) activityRef.get());
            loadingView.setBackgroundColor(Color.BLACK);
            loadingView.setAlpha(0.5f);
            wrapper.addView(loadingView);
            loadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View rootView = ((Activity) activityRef.get()).getLayoutInflater().inflate(R.layout.popup_bookmark, null);
            // Kept on the slot so loadPdfIntoView can hand it to the document view through
            // setPreviewView.
            pageSlot.view = rootView;

            // Web clients keep both overlays; PDF slots have no client.
            if (!page.hasPdf) {
                pageSlot.document.loadingView = loadingView;
                pageSlot.document.overlayView = rootView;
            }

            ImageView previewView = rootView.findViewById(R.id.previewImageView);

            // For alignTop issues in single-page, locked or portrait display, the preview is
            // pinned to the top instead of centred.
            if (pageViewState.issue.alignTop && (pageViewState.singlePage || page.locked || ((((Activity) activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)))) {
                previewView.setScaleType(ImageView.ScaleType.FIT_START);
            }

            // Digital issues show the page image cropped to the on-screen page box.
            if (pageViewState.issue.digital) {
                final String imageName = pageViewState.issue.pageNames.get(page.pageIndex);
                File file = pageViewState.issue.getObjectFile(imageName);
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(Uri.parse("file://" + file.getPath()).getPath());

                if (bitmap != null) {
                // Box ratio is the capped page width over page height. A taller bitmap keeps its
                // top part: 1000x2000 (0.5) against a 0.75 box is cut to 1000x1333.
                double imageViewRatio = (double) Math.min(getPageWidth(pageSlot), AppHelper.getDisplayWidth(display)) / getPageHeight(pageSlot);
                double bitmapRatio = (double) bitmap.getWidth() / bitmap.getHeight();

                if (bitmapRatio < imageViewRatio) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (bitmap.getWidth() / imageViewRatio));
                } else if (bitmapRatio > imageViewRatio) {
                    // A wider bitmap is cropped only when its ratio is above 2, keeping the left
                    // part at height times the box ratio.
                    if(bitmapRatio > 2) {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmap.getHeight() * imageViewRatio), bitmap.getHeight());
                    }
                }
                }

                previewView.setBackgroundColor(readerSettings.overrides.maxValue);
                previewView.setImageBitmap(bitmap);

                previewView.invalidate();
                previewView.requestLayout();

                // The preview is detached from the inflated layout so it can sit directly in the
                // wrapper with its own size and gravity.
                if (previewView.getParent() != null) {
                    ((ViewGroup) previewView.getParent()).removeView(previewView);
                }
                wrapper.addView(previewView);

                // Box size: page width capped to the screen. If designWidth is within 5% below it,
                // width snaps to designWidth and height scales by the same ratio. Example: w 1000,
                // designWidth 960 gives 0.96, so h becomes 0.96h and w 960; at 0.9 nothing
                // changes.
                int w = Math.min(getPageWidth(pageSlot), AppHelper.getDisplayWidth(display));
                int h = getPageHeight(pageSlot);
                int designWidth = pageViewState.issue.designWidth;
                double ratio = (double) designWidth / w;

                if (ratio < 1.0) {
                    if (ratio > 0.95) {
                        h *= ratio;
                        w = designWidth;
                    }
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                params.gravity = Gravity.CENTER;

                previewView.setLayoutParams(params);

                // For spreads, the WebView's scroll listener keeps the translation in step through
                // alignSpreadScroll. Other pages snap to translation zero without animating.
                if (getPageSpan(pageSlot).isSpread == true) {
                    pageSlot.owner.setListener((scrollX, scrollY, clampedX, clampedY) -> {
                        alignSpreadScroll(pageSlot, scrollX);
                    });
                } else {
                    int translationXlp = - ((AppHelper.getDisplayWidth(display) - AppHelper.getDisplayWidth(display)) / 2);
                    animateTranslationX(pageSlot, translationXlp, false);
                }
            }


            // Chooses preview images by layout mode for every missing page and decodes them scaled
            // to the screen's pixel size.
            Bitmap bitmap = null;
            int pageCount = pageViewState.getPageCount(false);
            int spread = pageViewState.issue.countSpreadsUpTo(page.pageIndex);
            if(pageViewState.singlePage || page.locked || ((((Activity) activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT))) {
                final String imageName = pageViewState.issue.pageNames.get(page.pageIndex);
                File file = pageViewState.issue.getObjectFile(imageName);
                String path = file.getPath();
                // decodeScaledBitmap receives the part of the path after the "/files/" segment; 7
                // is that segment's length.
                String previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                bitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                        ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);
                if(bitmap != null){
                    double bitmapRatio = (double) bitmap.getWidth() / bitmap.getHeight();
                    // A portrait preview wider than tall keeps its left half: 2000x1000 has ratio
                    // 2, so it is cut to 1000x1000.
                    if(bitmapRatio > 1){
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) ((bitmapRatio / 2) * bitmap.getHeight()), bitmap.getHeight());
                    }
                }
            }else if(this.spanIndex == 0 || this.spanIndex == pageCount - 1){
                int pageWebSpan = page.pageIndex;
                if(this.spanIndex == pageCount - 1){
                    pageWebSpan = pageViewState.issue.pageNames.size() - 1;
                }
                final String imageName = pageViewState.issue.pageNames.get(pageWebSpan);
                File file = pageViewState.issue.getObjectFile(imageName);
                String path = file.getPath();
                String previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                bitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                        ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);
            }else if(pageViewState.issue.isSpreadFullWidth(spread) || pageViewState.issue.isSinglePage(spread)){
                final String imageName = pageViewState.issue.pageNames.get(spread);
                File file = pageViewState.issue.getObjectFile(imageName);
                String path = file.getPath();
                String previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                bitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                        ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);
            }else{
                // An interstitial page in the middle of the issue shows its own image.
                if (pageViewState.issue.isInterstitialPage(page.pageIndex)) {
                    final String imageName = pageViewState.issue.pageNames.get(page.pageIndex);
                    File file = pageViewState.issue.getObjectFile(imageName);
                    String path = file.getPath();
                    String previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                    bitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                            ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);
                }else{
                    // Otherwise two consecutive images are joined, the second index clamped to the
                    // last page name. If either fails to decode, bitmap stays null and the
                    // progress bar is shown.
                    String imageName = pageViewState.issue.pageNames.get(spread);
                    File file = pageViewState.issue.getObjectFile(imageName);
                    String path = file.getPath();
                    String previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                    Bitmap firstBitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                            ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);

                    spread++;
                    if(spread >= pageViewState.issue.pageNames.size()){
                        spread = pageViewState.issue.pageNames.size() - 1;
                    }
                    imageName = pageViewState.issue.pageNames.get(spread);
                    file = pageViewState.issue.getObjectFile(imageName);
                    path = file.getPath();
                    previewImagePath = path.substring(path.lastIndexOf("/files/") + 7, path.length());
                    Bitmap secondBitmap = AppUtils.decodeScaledBitmap(((Activity) activityRef.get()).getResources().getDisplayMetrics().widthPixels,
                            ((Activity) activityRef.get()).getResources().getDisplayMetrics().heightPixels, previewImagePath);

                    if(firstBitmap != null && secondBitmap != null){
                        // Both previews side by side, separated by the configured gap
                        final int gap = readerSettings.overrides.minValue;
                        // Width is both widths plus the gap, and height is the first bitmap's: 800
                        // + 800 with a gap of 10 gives 1610.
                        Bitmap newBitmap;
                        if(firstBitmap.getWidth() > secondBitmap.getWidth()){
                            newBitmap = Bitmap.createBitmap(firstBitmap.getWidth() + secondBitmap.getWidth() + gap, firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        }else{
                            newBitmap = Bitmap.createBitmap(firstBitmap.getWidth() + secondBitmap.getWidth() + gap, firstBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        }
                        Canvas canvas = new Canvas(newBitmap);
                        canvas.drawBitmap(firstBitmap, 0, 0, null);

                        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth() + gap, 0, null);
                        bitmap = newBitmap;
                    }
                }
            }

            // Without any preview bitmap, the progress bar from the layout is shown instead.
            if (bitmap != null) {
                previewView.setBackgroundColor(readerSettings.overrides.maxValue);
                previewView.setImageBitmap(bitmap);
                previewView.invalidate();
                previewView.requestLayout();
            } else {
                View view = rootView.findViewById(R.id.waitProgressBar);
                view.setVisibility(View.VISIBLE);
            }

            // Added last, so it draws above the WebView and the dimming layer.
            wrapper.addView(rootView);
        }


        // The slot is registered before loading so the alignment loops in setPrimaryItem already
        // see it.
        pageItems.add(pageSlot);

        container.addView(wrapper);

        // Fills the page if its files exist; otherwise the overlay stays until loadPage runs
        // again.
        loadPage(pageSlot);

        return pageSlot;
    }

    /**
     * Removes the wrapper, destroys the WebView, releases the document view and clears the field,
     * then drops the slot from pageItems so alignment loops skip it.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        PageSlot pageSlot = ((PageSlot) object);

        container.removeView(pageSlot.container);

        if (pageSlot.owner != null) {
            pageSlot.owner.destroy();
        }

        if (pageSlot.documentView != null) {
            pageSlot.documentView.onDestroy();
            pageSlot.documentView = null;
        }

        pageItems.remove(pageSlot);
    }

    /**
     * One pager page per page of the current span.
     */
    @Override
    public final int getCount() {
        return pageViewState.getSpan(this.spanIndex).pages.size();
    }

    /**
     * Matches on the wrapper stored as the slot's container, the view added in instantiateItem.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((PageSlot) object).container;
    }

    /**
     * Maps the slot's slotIndex to its current offset in the span. An offset of -1 returns
     * POSITION_NONE, so the pager destroys the slot. Slots whose page is -2 report unchanged.
     * Otherwise page is rewritten so getPageSpan resolves the new offset, which is returned.
     */
    @Override
    public final int getItemPosition(Object object) {
        PageSlot pageSlot = (PageSlot) object;
        int slotIndex = pageSlot.slotIndex;
        int findSpanOffset = this.pageViewState.findSpanOffset(this.spanIndex, slotIndex);
        if (findSpanOffset == -1) {
            return POSITION_NONE;
        }
        if (pageSlot.page == -2) {
            return POSITION_UNCHANGED;
        }
        pageSlot.page = findSpanOffset;
        return findSpanOffset;
    }

    /**
     * Builds the document container and attaches it to the slot. It touches views, so callers
     * reach it on the UI thread through PageLoadTask, or directly from loadPage.
     */
    public final void loadPdfIntoView(final PageSlot pageSlot, final File file, final boolean spread, final boolean landscape, ArrayList<Article> articles) {
        Log.d("com.valtalia.enews.activities.pageview.digital.span.q", "loadPdfFileInView: " + spread);
        Context context = (Context) this.activityRef.get();
        Issue2 issue = this.pageViewState.issue;
        // An absent issue gives an empty source URL.
        String str = issue != null ? issue.sourceUrl : "";
        Activity activity = (Activity) this.activityRef.get();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // pdfMode is passed as 1 or 0; links, articles and zoom come straight from the current
        // config.
        DocumentContainer loadModalContainer = new DocumentContainer(context, str, file.getName(), metrics.densityDpi, file.getAbsolutePath(), CCISettingsManager.INSTANCE.getConfig().pdfMode ? 1 : 0, spread, CCISettingsManager.INSTANCE.getConfig().pdfLinks, CCISettingsManager.INSTANCE.getConfig().pdfArticles, landscape, CCISettingsManager.INSTANCE.getConfig().pdfZoom, articles);
        MuPDFCore core = loadModalContainer.getCore();
        // Two pages are shown side by side only in landscape outside single-page mode; every other
        // case shows one.
        int displayPages = 1;
        if (!this.pageViewState.singlePage) {
            displayPages = (((Activity) this.activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? 2 : 1;
        }
        core.setDisplayPages(displayPages);
        pageSlot.documentView = loadModalContainer;
        pageSlot.documentView.setPreviewView(pageSlot.view);
        pageSlot.documentView.setDocumentEventListener(new DocumentEventHandler(this, pageSlot));
        // The document view fills the wrapper and is added on top of whatever the wrapper already
        // holds.
        pageSlot.container.addView(pageSlot.documentView.getDocView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing once the activity is gone; otherwise PageLoadTask is posted to the UI thread.
     */
    public final void showPdfOnUiThread(final PageSlot pageSlot, final File file, final boolean spread, final ArrayList<Article> articles) {
        if (this.activityRef != null && this.activityRef.get() != null) {
            ((Activity) this.activityRef.get()).runOnUiThread(new PageLoadTask(
                    this,
                    pageSlot,
                    file,
                    spread,
                    articles
            ));
        }
    }

    /**
     * Repeats the file choice of instantiateItem and, when files are present, starts showing them;
     * when files are missing it only logs or silently returns, leaving the overlay.
     */
    public final void loadPage(PageSlot pageSlot) {
        PageData2 pageSpan = getPageSpan(pageSlot);
        if (pageSpan.hasPdf) {
            File file = pageViewState.issue.getObjectFile(pageSpan.pdfReference);
            boolean isSpread = pageSpan.isSpread;
            // Single-page, locked or portrait PDFs load their own file with the span's spread
            // flag.
            if (this.pageViewState.singlePage || pageSpan.locked || (((Activity) this.activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
                if (file.exists()) {
                    showPdfOnUiThread(pageSlot, file, isSpread, collectItems(pageSpan));
                }
            } else {
                // Landscape: the first and last spans load one title, the last taking the final
                // entry.
                int pageWebSpan = pageViewState.issue.countSpreadsUpTo(pageSpan.pageIndex);

                String pdf1webtitle = pageViewState.issue.pageTitles.get(pageWebSpan);
                File pdf1 = pageViewState.issue.getObjectFile(pdf1webtitle);
                int spanIndex = this.spanIndex;
                if(spanIndex == 0 || spanIndex == pageViewState.getPageCount(false) - 1){
                    if(spanIndex == pageViewState.getPageCount(false) - 1){
                        pageWebSpan = pageViewState.issue.pageTitles.size() - 1;
                    }
                    String pdfWebTitle = pageViewState.issue.pageTitles.get(pageWebSpan);
                    File objectFile = pageViewState.issue.getObjectFile(pdfWebTitle);
                    if (objectFile.exists()) {
                        showPdfOnUiThread(pageSlot, objectFile, isSpread, collectItems(pageSpan));
                    }
                }else{
                    File pdf2;
                    // A full-width spread or single page at pageWebSpan loads one PDF, always
                    // flagged as a spread.
                    if(pageViewState.issue.isSpreadFullWidth(pageWebSpan) || pageViewState.issue.isSinglePage(pageWebSpan)){
                        if (pdf1.exists()) {
                            showPdfOnUiThread(pageSlot, pdf1, true, collectItems(pageSpan));
                        }
                    }else{
                        // Otherwise two consecutive PDFs are shown together; the second index is
                        // clamped to the last spread.
                        int pageWebSpan2 = pageWebSpan + 1;
                        if(pageWebSpan2 >= pageViewState.issue.spreads.size()){
                            pageWebSpan2 = pageViewState.issue.spreads.size() - 1;
                        }
                        PageData2 page1 = pageViewState.issue.spreads.get(pageWebSpan).getPage(0);
                        PageData2 page2 = pageViewState.issue.spreads.get(pageWebSpan2).getPage(0);

                        String pdf2webtitle = pageViewState.issue.pageTitles.get(pageWebSpan2);
                        pdf2 = pageViewState.issue.getObjectFile(pdf2webtitle);

                        // Articles come from this page and from the issue's page at pageWebSpan2,
                        // so both halves stay clickable.
                        if (pdf1.exists() && pdf2.exists()){
                            ArrayList<Article> articles = collectItems(pageSpan, pageViewState.issue.pages.get(pageWebSpan2));
                            // The merged file sits next to the first PDF with "_landscape" before
                            // the extension: ".../p4.pdf" becomes ".../p4_landscape.pdf".
                            String pdfLandscapePath = pdf1.getAbsolutePath().substring(0, pdf1.getAbsolutePath().lastIndexOf(".")) + "_landscape.pdf";
                            File landscapePdf = new File(pdfLandscapePath);
                            if(!landscapePdf.exists()) {
                                // The landscape PDF does not exist yet; create it from both pages in the background
                                ArticleDetailViewModel viewModel = new ArticleDetailViewModel(this, pageSlot, articles);
                                // Arguments are the output path, then the first and second input
                                // PDFs.
                                AsyncTaskInstrumentation.execute(viewModel, pdfLandscapePath, pdf1.getAbsolutePath(), pdf2.getAbsolutePath());
                            }else{
                                // An existing merged file loads at once, flagged landscape and not
                                // spread.
                                loadPdfIntoView(pageSlot, landscapePdf, false, true, articles);
                            }
                        }
                    }
                }

            }
        } else {
            // Web pages use the same file choice as instantiateItem.
            String webFileName = null;
            // Load xhtml page
            if (pageViewState.issue.isInterstitialPage(pageSpan.pageIndex)) {
                if (pageViewState.issue.isPageDownloaded(pageSpan.pageIndex))
                    webFileName = pageViewState.issue.portraitPages.get(pageSpan.pageIndex);
            } else if (!pageViewState.singlePage && !pageSpan.locked && ((((Activity) activityRef.get()).getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT))) {
                if (((Activity) activityRef.get()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && activityRef.get() instanceof ReaderMarker) {

                    if (((ReaderActivity) activityRef.get()).isLandscapePageAvailable(pageSpan.pageIndex)) {
                        webFileName = pageViewState.issue.landscapePages.get(pageSpan.pageIndex);

                    }
                }
            } else {
                if (pageViewState.issue.isPageDownloaded(pageSpan.pageIndex))
                    webFileName = pageViewState.issue.portraitPages.get(pageSpan.pageIndex);
            }

            // Load xhtml into webview
            if (webFileName != null) {

                // Any other extension throws from here, and through instantiateItem out of the
                // pager.
                if (!webFileName.endsWith(".xhtml") && !webFileName.endsWith(".html")) {
                    throw new RuntimeException("Page was not a supported type. (Must be xhtml or html)");
                }

                // Relative links and assets in the page resolve against this file's own directory.
                File currentPageFile = pageViewState.issue.getObjectFile(webFileName);

                // Get the relative URL of this page so that relative links inside the page work correctly.
                String relativeUrlForPage = "file://" + currentPageFile.getPath();

                Log.i(SpreadPagerAdapter.class.getName(), "Now Loading '" + relativeUrlForPage + "'");

                if (currentPageFile.exists()) {
                    // The whole file is read into memory so its viewport values can be edited
                    // before loading.
                    String html = com.bumptech.glide.AppHelpers.readFileAsString(currentPageFile);
                    double scale = 1;
                    // Screen size is converted from pixels to density-independent units and
                    // truncated to whole numbers.
                    double w = (int) (AppHelper.getDisplayWidth(display) / ((Activity) activityRef.get()).getResources().getDisplayMetrics().density);

                    double h = (int) (AppHelper.getDisplayHeight(display) / ((Activity) activityRef.get()).getResources().getDisplayMetrics().density);

                    // Fit to width when the issue is at least as wide as the screen, otherwise fit
                    // to height times the aspect ratio. Capping at 1 means pages are never
                    // enlarged: w 411 with designWidth 768 gives about 0.535.
                    if(pageViewState.issue.aspectRatio >= w / h){
                        scale = (w / pageViewState.issue.designWidth);
                    }else{
                        scale = (h * pageViewState.issue.aspectRatio / pageViewState.issue.designWidth);
                    }

                    if(scale > 1){
                        scale = 1;
                    }

                    // Only pages whose root tag starts with class "portrait scaled" (with or
                    // without the XHTML namespace) get their exact initial-scale=1.0 and
                    // minimum-scale=0.3 replaced; other values are left untouched.
                    if (html.contains("<html xmlns=\"http://www.w3.org/1999/xhtml\" class=\"portrait scaled")) {
                        html = html.replace("initial-scale=1.0", "initial-scale=" + scale);
                        html = html.replace("minimum-scale=0.3", "minimum-scale=" + scale);
                    }else if (html.contains("<html class=\"portrait scaled")) {
                        html = html.replace("initial-scale=1.0", "initial-scale=" + scale);
                        html = html.replace("minimum-scale=0.3", "minimum-scale=" + scale);
                    }

                    // The first maximum-scale number in the page is replaced with the configured
                    // ratio.
                    if (readerSettings.overrides.ratio != -1 && html.contains("maximum-scale=") && html.indexOf("maximum-scale=") != -1) {
                        html = html.replaceFirst("maximum-scale=[0-9]*\\.?[0-9]*", "maximum-scale=" + readerSettings.overrides.ratio);
                    }

                    // MIME type follows the extension, so xhtml is parsed as XML; the text is
                    // declared UTF-8 and no history URL is set.
                    if (webFileName.endsWith(".xhtml")) {
                        pageSlot.owner.loadDataWithBaseURL(relativeUrlForPage, html, "application/xhtml+xml", "UTF-8", null);
                    } else if (webFileName.endsWith(".html")) {
                        pageSlot.owner.loadDataWithBaseURL(relativeUrlForPage, html, "text/html", "UTF-8", null);
                    }
                } else {
                    // A chosen file not yet on disk is only logged; the slot keeps its overlay.
                    Log.i(SpreadPagerAdapter.class.getName(), "Page not ready yet");
                }
            } else {
                Log.i(SpreadPagerAdapter.class.getName(), "Page not ready yet");
            }
        }
    }

    /**
     * Keeps currentItem in step with the pager and, on a change to a web page, fires visibility
     * hooks and realigns digital pages.
     */
    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        super.setPrimaryItem(viewGroup, position, object);

        PageSlot pageSlot2 = (PageSlot) object;

        // A repeated slot or a PDF slot only updates currentItem, so hooks and alignment run only
        // when a new web page becomes primary.
        if (pageSlot2 == currentItem || pageSlot2.owner == null) {
            currentItem = pageSlot2;
            return;
        }

        if (pageVisibilityEnabled) {
            if (currentItem != null) {
                hideWebPage(currentItem);
            }
            showWebPage(pageSlot2);
        }

        currentItem = pageSlot2;
        // For a spread, every live slot is aligned to the new page's horizontal scroll.
        if (pageViewState.issue.digital) {
            PageData2 span = getPageSpan(pageSlot2);
            int translationXlp;
            if (span.isSpread == true) {
                for (PageSlot pageSlotItem : pageItems) {
                    alignSpreadScroll(pageSlotItem, pageSlot2.owner.getScrollX());
                }
            } else {
                // Otherwise every slot is reset to translation zero, animating only the current
                // one.
                for (PageSlot pageSlotItem : pageItems) {
                    boolean animate = (pageSlotItem == currentItem);
                    translationXlp = -((AppHelper.getDisplayWidth(display) - AppHelper.getDisplayWidth(display)) / 2);
                    animateTranslationX(pageSlotItem, translationXlp, animate);
                    span = getPageSpan(pageSlotItem);
                    if (span.isSpread == true) {
                        // Spread slots are scrolled to their right edge: page width 2160 on a 1080
                        // screen gives scrollTo(1080).
                        int pageWidth = getPageWidth(pageSlotItem) - AppHelper.getDisplayWidth(display);
                        pageSlotItem.owner.scrollTo(pageWidth, 0);
                    }
                }
            }
        }
    }

    /**
     * Works out how far the slot should shift so its edge lines up with the current page's scroll.
     */
    public final void alignSpreadScroll(PageSlot pageSlot, int scrolled) {
        // A positive value moves the slot right. A zero or negative value becomes WebView scroll
        // with translation 0. Example: current width 2160, scrolled 500, slot width 2160 gives
        // -500, so scrollTo(500). With scrolled 0 and slot and screen width 1080, the shift is
        // 1080.
        int translationX = getPageWidth(currentItem) - scrolled - Math.max(getPageWidth(pageSlot), AppHelper.getDisplayWidth(display));
        if (translationX <= 0) {
            pageSlot.owner.scrollTo(translationX * -1, 0);
            translationX = 0;
        }
        // Only the current slot animates; the others jump.
        animateTranslationX(pageSlot, translationX, pageSlot == currentItem);
    }

    /**
     * Sends a page-view event labelled from the page's section, layout, id, number text and name,
     * or from empty strings when pageData is null. The issue must not be null.
     */
    public final void trackPageEvent(final CCIEventActionEnum eventAction, PageData2 pageData, Issue2 issue, float reportingInterval) {
        CropPickerLauncher pageInfo = pageData != null ? new CropPickerLauncher(pageData.sectionName, pageData.layoutDescription, pageData.pageId, pageData.pageNumberText, pageData.pageName, 1) : new CropPickerLauncher("","","","","", 1);
        EventNotifier.notifyPageEvent(new SectionHeaderEvent(CCIEventContextEnum.CCIEventContextEmbedKitPageView,
                eventAction,
                (String) pageInfo.getEventLabel(),
                reportingInterval,
                Collections.emptyMap(),
                (DeviceInfoFactory.create((Context) (activityRef.get()))),
                new ArticleMetadata(issue.publicationName, issue.issueName, issue.zone, issue.edition, issue.issueDate, issue.issueCache.getKey(), issue.issueDirectory, issue.issueId),
                pageInfo));
    }

    /**
     * Sends an article event with its headline, ids, URL, byline, image count and HTML (empty when
     * null); article.images must not be null.
     */
    public final void trackDocumentEvent(final CCIEventActionEnum eventAction, Issue2 issue, Article article, float reportingInterval) {
        Map extraEventAttributes;
        // Extra attributes exist only when the article knows its page: area percentage, isSpread
        // as "1" or "0", and isDoublePage.
        if (article.pageSize != null) {
            extraEventAttributes = new HashMap<>();
            extraEventAttributes.put("percentage", article.areaPercent());

            final PageData2 pageData = article.pageSize;

            extraEventAttributes.put("isSpread", pageData.isSpread ? "1" : "0");

            String isDoublePage = "0";

            // isDoublePage is "1" only for an unlocked non-spread page in landscape two-page mode
            // on a middle span, the case where loadPage joins two PDFs.
            if (!pageData.isSpread && !pageData.locked && !pageViewState.singlePage && (((Activity) activityRef.get()).getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
                if (spanIndex != 0 && spanIndex != pageViewState.getPageCount(false) - 1) {
                    isDoublePage = "1";
                }
            }

            extraEventAttributes.put("isDoublePage", isDoublePage);
        } else {
            // Without a page the map is empty and immutable.
            extraEventAttributes = Collections.emptyMap();
        }

        EventNotifier.notifyArticleEvent(new ArticleEvent(CCIEventContextEnum.CCIEventContextEmbedKitPageView,
                eventAction,
                article.headline,
                reportingInterval,
                extraEventAttributes,
                DeviceInfoFactory.create(((Activity) activityRef.get()).getBaseContext()),
                new ArticleMetadata(issue.publicationName, issue.issueName, issue.zone, issue.edition, issue.issueDate, issue.issueCache.getKey(), issue.issueDirectory, issue.issueId),
                new CropPickerLauncher("", "", "", "", "", 1),
                article.headline,
                article.id,
                article.onlineUrl,
                article.name,
                article.byline,
                String.valueOf(article.images.size()),
                article.html != null ? article.html : "",
                ""));
    }

    /**
     * Always marks the client invisible. The page's pageHidden() hook and the visibility event
     * fire only after the page has been reported and the WebView has loaded; PDF slots have no
     * client, so nothing happens for them.
     */
    public final void hideWebPage(PageSlot pageSlot) {
        Log.d(SpreadPagerAdapter.class.getName(), "Hiding web view in horizonal spanIndex " + spanIndex + ", vertical spanIndex " + pageSlot.page);
        if (pageSlot.document != null) {
            pageSlot.document.visible = false;
            if (!pageSlot.document.pageReported || !pageSlot.document.webView.pageLoaded) {
                return;
            }
            pageSlot.document.webView.loadUrl("javascript:pageHidden()");
            pageSlot.document.dispatchVisibilityEvent(pageSlot.document.webView);
        }
    }

    /**
     * Always marks the client visible. pageShown() and the visibility event need only the page to
     * be reported, not the WebView to be loaded.
     */
    public final void showWebPage(PageSlot pageSlot) {
        Log.d(SpreadPagerAdapter.class.getName(), "Showing web view in horizonal spanIndex " + spanIndex + ", vertical spanIndex " + pageSlot.page);
        if (pageSlot.document != null) {
            pageSlot.document.visible = true;
            if (!pageSlot.document.pageReported) {
                return;
            }
            pageSlot.document.webView.loadUrl("javascript:pageShown()");
            pageSlot.document.dispatchVisibilityEvent(pageSlot.document.webView);
        }
    }

}

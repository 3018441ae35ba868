/*
 * FrameLayout that shows one page thumbnail, or two side by side, loading each image off the main
 * thread with RxJava and redrawing it when page events arrive. The four-argument constructor
 * inflates a single-image layout; the five-argument one inflates a double layout with a first
 * image and an optional last image. Both register the view for crop events, handled by onText, and
 * for general events, handled by onCode. These handlers post runnables that recycle a slot's
 * bitmap and call loadThumbnail again. The static update methods unregister each listener once no
 * slot needs it, and release or detachment tears everything down.
 */
package app.thumbnail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.article.Issue2;
import app.article.PageData2;

import bitmap.BitmapSize;

import app.callback.CodeCallback;
import app.callback.EventNotifier;
import app.callback.TextCallback;

import com.valtalia.enews.R;
import com.valtalia.enews.manager.PageSharingManager;
import com.valtalia.enews.settings.CCISettingsManager;

import app.functions.ErrorLogger;

import handler.PageClickHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import app.pageview.PageViewState;

import thumbnail.ThumbnailScrollView;

import java.lang.ref.WeakReference;

public class PageThumbnailView extends FrameLayout implements TextCallback, CodeCallback, PageItem {
    public Disposable loadSubscription;
    private final CompositeDisposable loadSubscriptions = new CompositeDisposable();
    public final PageClickHandler pageClickHandler;
    public final Issue2 pageInfoSource;
    public final PageViewState settings;
    /**
     * firstIndex and secondIndex are the double layout's slots and thirdIndex is the single
     * layout's slot; all are positions in pageInfoSource.pages.
     */
    public int firstIndex;
    public int secondIndex;
    public boolean hasSecondPage = false;
    public boolean hasFirstPage = false;
    public boolean isSingle = false;
    /**
     * Size of the page loaded last. Every loadThumbnail call overwrites both fields, and
     * ThumbnailDecodeTask scales to whatever they hold when it runs.
     */
    public long bitmapHeight;
    public long bitmapWidth;
    public int thirdIndex;
    public boolean hasThirdPage = false;
    public boolean selected = false;
    /**
     * Set by onCode. For a view with two pages, updateLoadState and updateRecycleState need both
     * flags true before they unregister it.
     */
    public boolean firstLoaded = false;
    public boolean secondLoaded = false;

    /**
     * Unregisters the crop listener at once for a view with one slot (first only, second only, or
     * single). A view with both slots is unregistered only after both loaded flags are set, so a
     * double view with only firstLoaded true stays registered.
     */
    public static void updateLoadState(PageThumbnailView view) {
        boolean z = view.hasSecondPage;
        boolean z2 = view.hasFirstPage;
        if ((z2 && !z) || (!z2 && z) || view.isSingle) {
            EventNotifier.removeCropEventListener(view);
        } else if (z && z2 && view.firstLoaded && view.secondLoaded) {
            EventNotifier.removeCropEventListener(view);
        }
    }

    /**
     * Works like updateLoadState but for the general listener, and each slot's page must also be
     * downloaded. For example, a first-only view whose page 4 is not yet downloaded stays
     * registered.
     */
    public static void updateRecycleState(PageThumbnailView view) {
        int i = view.firstIndex;
        boolean z = view.hasSecondPage;
        Issue2 issue2 = view.pageInfoSource;
        boolean z2 = view.hasFirstPage;
        if ((z2 && !z && issue2.isPageDownloaded(i)) || (!z2 && z && issue2.isPageDownloaded(view.secondIndex)) || (view.isSingle && issue2.isPageDownloaded(view.thirdIndex))) {
            EventNotifier.removeGeneralListener(view);
        } else if (z && z2 && view.firstLoaded && view.secondLoaded && view.firstLoaded && issue2.isPageDownloaded(view.secondIndex) && issue2.isPageDownloaded(i)) {
            EventNotifier.removeGeneralListener(view);
        }
    }

    /**
     * Frees the image's bitmap and empties the view so that nothing draws the recycled bitmap. A
     * null image view is ignored; a non-null drawable must be a BitmapDrawable or the cast throws.
     */
    public static void recycleBitmap(ImageView imageView) {
        if (imageView != null) {
            if (imageView.getDrawable() != null) {
                ((BitmapDrawable) imageView.getDrawable()).getBitmap().recycle();
                imageView.getDrawable().setCallback((Drawable.Callback) null);
            }
            imageView.setImageDrawable((Drawable) null);
            imageView.getResources().flushLayoutCache();
            imageView.destroyDrawingCache();
        }
    }

    /**
     * Double-thumbnail constructor. The first slot is always filled from num, and the last slot
     * only when num2 is non-null; each slot's click listener carries its own index. updateBorder
     * runs after the flags are set because setBorder picks its target from them.
     */
    public PageThumbnailView(ThumbnailScrollView pageClickHandler2, Issue2 issue, Integer num, Integer num2, PageViewState pageViewState) {
        super(pageClickHandler2.getContext());
        this.pageClickHandler = pageClickHandler2;
        this.pageInfoSource = issue;
        this.settings = pageViewState;
        setBackgroundColor(ContextCompat.getColor(getContext(), 17170445));
        inflate(pageClickHandler2.getContext(), R.layout.page_thumbnail_view_double, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        loadThumbnail(issue, num, R.id.thumbnail_first);
        findViewById(R.id.thumbnail_first).setOnClickListener(new PageClickListener(pageClickHandler2, num));
        this.firstIndex = num;
        this.hasFirstPage = true;
        if (num2 != null) {
            loadThumbnail(issue, num2, R.id.thumbnail_last);
            findViewById(R.id.thumbnail_last).setOnClickListener(new PageClickListener(pageClickHandler2, num2));
            this.secondIndex = num2;
            this.hasSecondPage = true;
        }
        updateBorder();
        EventNotifier.addCropEventListener(this);
        EventNotifier.addGeneralListener(this);
        invalidate();
        requestLayout();
    }

    /**
     * Single-thumbnail constructor, used by PageThumbnailAdapter. num is unboxed, so it must not
     * be null. isSingle is set before updateBorder so that the border lands on the single image.
     */
    public PageThumbnailView(PageClickHandler pageClickHandler2, Issue2 issue, Integer num, PageViewState pageViewState) {
        super(pageClickHandler2.getContext());
        this.pageClickHandler = pageClickHandler2;
        this.pageInfoSource = issue;
        this.thirdIndex = num.intValue();
        this.settings = pageViewState;
        this.hasThirdPage = true;
        this.isSingle = true;
        setBackgroundColor(ContextCompat.getColor(getContext(), 17170445));
        inflate(pageClickHandler2.getContext(), R.layout.page_thumbnail_view, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        updateBorder();
        loadThumbnail(issue, num, R.id.thumbnail_single);
        findViewById(R.id.thumbnail_single).setOnClickListener(new PageClickListener(pageClickHandler2, num));
        EventNotifier.addCropEventListener(this);
        EventNotifier.addGeneralListener(this);
    }

    /**
     * Starts an asynchronous load of page i into the image view with id i2. The file comes from
     * the page's thumbnail reference; ThumbnailDecodeTask decodes it on the io scheduler,
     * ThumbnailConsumer shows it on the main thread, and failures go to ErrorLogger. The size is
     * stored even when nothing loads, and disabled loading or a non-positive size skips the load.
     */
    public void loadThumbnail(Issue2 issue2, int i, int i2) {
        PageData2 page = issue2.pages.get(i);
        String str = page.thumbnailReference;
        Uri parse = Uri.parse("file://" + issue2.getObjectFile(str).getPath());
        PageViewState settings = this.settings;
        BitmapSize size = settings.getThumbnailSize(page);
        this.bitmapHeight = size.height;
        this.bitmapWidth = size.width;
        if (!settings.isLoadingDisabled() && this.bitmapHeight > 0 && this.bitmapWidth > 0) {
            ImageView imageView = (ImageView) findViewById(i2);
            // Each call replaces loadSubscription; every load is also kept in loadSubscriptions so
            // all of them are disposed on detach.
            this.loadSubscription = Observable.fromCallable(new ThumbnailDecodeTask(this, parse, issue2, str, i)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThumbnailConsumer(this, imageView, issue2, str), new ErrorLogger(25));
            this.loadSubscriptions.add(this.loadSubscription);
        }
    }

    /**
     * A view with one slot gets its own image outlined; a view with both slots gets the double
     * container outlined instead. Resource i becomes the chosen view's background.
     */
    private void setBorder(int i) {
        boolean z = this.hasFirstPage;
        boolean z2 = this.hasSecondPage;
        if (z2 && !z) {
            findViewById(R.id.thumbnail_last).setBackgroundResource(i);
        } else if (z && !z2) {
            findViewById(R.id.thumbnail_first).setBackgroundResource(i);
        } else if (this.isSingle) {
            findViewById(R.id.thumbnail_single).setBackgroundResource(i);
        } else {
            findViewById(R.id.thumbnail_double_single).setBackgroundResource(i);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the corner drawable painted over the
     * input, since later layers of a LayerDrawable draw on top. The input bitmap itself is left
     * unchanged.
     */
    public Bitmap overlayFrame(Bitmap bitmap) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new BitmapDrawable(getResources(), bitmap), ContextCompat.getDrawable(getContext(), R.drawable.thumbnail_corner)});
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        layerDrawable.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    @Override
    public void onDetachedFromWindow() {
        EventNotifier.removeCropEventListener(this);
        EventNotifier.removeGeneralListener(this);
        Disposable subscription = this.loadSubscription;
        if (!(subscription == null || subscription.isDisposed())) {
            this.loadSubscription.dispose();
        }
        // clear disposes every load it holds and leaves the composite usable if the view is
        // attached again.
        this.loadSubscriptions.clear();
        super.onDetachedFromWindow();
    }

    /**
     * True only when page i has a non-empty thumbnail reference equal to str, so a page without a
     * reference never matches.
     */
    public boolean isMatchingPage(int i, String str) {
        String str2 = this.pageInfoSource.pages.get(i).thumbnailReference;
        return !TextUtils.isEmpty(str2) && str2.equals(str);
    }

    @Override
    public void onText(String str, String str2) {
        WeakReference weakReference;
        if (str.equals(this.pageInfoSource.issueDirectory)) {
            weakReference = new WeakReference<>((Activity) getContext());
            if (this.hasSecondPage && isMatchingPage(this.secondIndex, str2)) {
                post(new PageRefreshRunnable(this, weakReference, 0));
            }
            if (this.hasFirstPage && isMatchingPage(this.firstIndex, str2)) {
                post(new PageRefreshRunnable(this, weakReference, 1));
            }
            if (this.hasThirdPage && isMatchingPage(this.thirdIndex, str2)) {
                post(new PageRefreshRunnable(this, weakReference, 2));
            }
        }
    }

    /**
     * The stroke width is twice the display density, rounded: a density of 2.625 gives 5.25 + 0.5
     * = 5.75, cast to 5 px. A selected view uses the highlight colour from the settings; an
     * unselected one uses a colour with zero alpha.
     */
    public void updateBorder() {
        if (this.selected) {
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.thumbnail_outline);
            gradientDrawable.setStroke((int) (getResources().getDisplayMetrics().density * 2.0f + 0.5f), CCISettingsManager.INSTANCE.getSettings().highlightColor);
            setBorder(R.drawable.thumbnail_outline);
            return;
        }
        GradientDrawable gradientDrawable2 = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.thumbnail_unselect_outline);
        gradientDrawable2.setStroke((int) (getResources().getDisplayMetrics().density * 2.0f + 0.5f), Color.parseColor("#00000000"));
        setBorder(R.drawable.thumbnail_unselect_outline);
    }

    /**
     * Makes this view's pages the only ones held by PageSharingManager (a single view's one page,
     * or a double view's one or two), then redraws the border.
     */
    public void select() {
        this.selected = true;
        PageSharingManager instance = PageSharingManager.INSTANCE;
        instance.clearSelectedPages();
        if (this.isSingle) {
            instance.addSelectedPage(this.thirdIndex);
        } else {
            if (this.hasFirstPage) {
                instance.addSelectedPage(this.firstIndex);
            }
            if (this.hasSecondPage) {
                instance.addSelectedPage(this.secondIndex);
            }
        }
        updateBorder();
    }

    @Override
    public void onCode(int i, String str) {
        if (this.pageInfoSource.issueDirectory.equals(str)) {
            Activity activity = (Activity) getContext();
            if (this.hasSecondPage && this.secondIndex == i) {
                this.firstLoaded = true;
                post(new PageUpdateRunnable(this, activity, i, 0));
            }
            if (this.hasFirstPage && this.firstIndex == i) {
                this.secondLoaded = true;
                post(new PageUpdateRunnable(this, activity, i, 1));
            }
            if (this.hasThirdPage && this.thirdIndex == i) {
                post(new PageUpdateRunnable(this, activity, i, 2));
            }
        }
    }

    public long getBitmapHeight() {
        return this.bitmapHeight;
    }

    public long getBitmapWidth() {
        return this.bitmapWidth;
    }

    /**
     * Called by the adapter's destroyItem. Only the image views that are found get recycled; after
     * that, all loads are disposed and both listeners are removed.
     */
    public void release() {
        ImageView imageView = (ImageView) findViewById(R.id.thumbnail_single);
        if (imageView != null) {
            recycleBitmap(imageView);
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.thumbnail_first);
        if (imageView2 != null) {
            recycleBitmap(imageView2);
        }
        ImageView imageView3 = (ImageView) findViewById(R.id.thumbnail_last);
        if (imageView3 != null) {
            recycleBitmap(imageView3);
        }
        this.loadSubscriptions.clear();
        EventNotifier.removeCropEventListener(this);
        EventNotifier.removeGeneralListener(this);
    }
}

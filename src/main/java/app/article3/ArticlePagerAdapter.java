/*
 * Supplies the pages of an article pager, one per article in the issue, each built as a scroll
 * view. The scroll view holds an optional media area, an optional tab strip, the body web view and
 * a loading spinner. The media area is an image pager when the article has images, or a touch web
 * view sized from the widget's aspect ratio. The views built for each position are kept in
 * pageHolders so that loadPage, openFullScreen, closeFullScreen and destroyItem can find them;
 * instantiateItem and destroyItem keep that map and the scroll listeners in step as the pager adds
 * and drops pages. openFullScreen moves the media controls view into a black container owned by
 * the shared MediaFullScreenController, and closeFullScreen moves it back to the top of the page.
 */
package app.article3;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PageFlags;
import app.article.Article;
import app.article.Issue2;
import app.callback.EventNotifier;
import app.db.CropPickerLauncher;
import device.DeviceInfoFactory;
import app.event.ArticleEvent;
import app.event.ArticleMetadata;
import app.event.EventDialogBuilder;
import app.util4.AppHelper;
import com.valtalia.enews.activities.narticleview.NewArticleFontSizeHandler;
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleViewComponentContainer;
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaControlsView;
import com.valtalia.enews.activities.narticleview.mediafullscreen.MediaFullScreenController;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.google.android.material.tabs.TabLayout;
import com.uber.rxdogtag.ReaderUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class ArticlePagerAdapter extends PagerAdapter implements ArticleViewComponentContainer, ArticleMediaController {
    /**
     * The issue whose article list sets the page count and whose data supplies base URLs, ids and
     * event metadata.
     */
    public final Issue2 article;
    public final FragmentActivity activity;
    /**
     * Views of each built page keyed by pager position; an entry exists only between
     * instantiateItem and destroyItem for that position.
     */
    public final SparseArray<PageHolder> pageHolders = new SparseArray<>();
    /**
     * The scroll listener added to each page's scroll view, kept so that destroyItem can
     * unregister that same instance.
     */
    private final SparseArray<ViewTreeObserver.OnScrollChangedListener> scrollListeners = new SparseArray<>();
    /**
     * Reported through isFullScreenActive and reset to false whenever a page scrolls.
     */
    public boolean fullScreenActive = false;

    public ArticlePagerAdapter(Issue2 article, FragmentActivity activity) {
        this.article = article;
        this.activity = activity;
    }

    /**
     * True only when the issue article looked up by this page's id has no online URL and the
     * issue's objects version is below 6.0. For example, version 5.0 with an empty URL gives true,
     * while any non-empty URL gives false. The result decides whether the media controls are
     * placed in the page and whether closing full screen puts them back.
     */
    public final boolean hasVisibleContent(int page_position) {
        Article page_model = this.article.articleModel.getArticleAt(page_position);
        return (!ReaderUtils.isNotEmpty(this.article.findArticleByName(page_model.id).onlineUrl)) && this.article.getObjectsVersion() < 6.0d;
    }

    @Override
    public final boolean isFullScreenActive() {
        return this.fullScreenActive;
    }

    /**
     * hasMedia comes from the article having a widget and hasCaptions from a non-empty image list.
     * hasContent is true if either holds, so an article with both sets all three flags.
     */
    public final PageFlags getPageFlags(int position) {
        Article article = this.article.articleModel.getArticleAt(position);
        boolean has_media = article.widget != null;
        boolean has_captions = !article.images.isEmpty();
        PageFlags flags = new PageFlags();
        flags.hasMedia = has_media;
        flags.hasCaptions = has_captions;
        flags.hasContent = has_media || has_captions;
        return flags;
    }

    /**
     * Does nothing until the page has a holder and the article reports that all its files are
     * present. An online URL takes priority over the packaged file. Otherwise the reference with
     * "_body" removed is resolved under the issue base URL's OPS folder, so "a1_body.html" becomes
     * base + "OPS/a1.html". Both paths first apply the stored font size as text zoom.
     */
    public final void loadPage(int position) {
        PageHolder holder = this.pageHolders.get(position);
        Article article = this.article.articleModel.getArticleAt(position);
        if (holder != null && article.hasAllFiles()) {
            WebView web_view = holder.webView;
            String online_url = article.onlineUrl;
            if (ReaderUtils.isNotEmpty(online_url)) {
                web_view.getSettings().setTextZoom(NewArticleFontSizeHandler.INSTANCE.readFontSizePercent());
                web_view.loadUrl(online_url);
                return;
            }
            String html = article.getReference().replace("_body", "");
            String content_base_url = this.article.getBaseUrl() + "OPS/" + html;
            web_view.getSettings().setTextZoom(NewArticleFontSizeHandler.INSTANCE.readFontSizePercent());
            web_view.loadUrl(content_base_url);
        }
    }

    /**
     * Positions without a holder are ignored, so a second call for the same position does nothing.
     * Otherwise it unregisters the page's scroll listener, destroys both web views, detaches the
     * scroll view and drops the holder.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        SparseArray<PageHolder> page_holders = this.pageHolders;
        PageHolder holder = page_holders.get(position);
        if (holder != null) {
            ScrollView scroll_view = (ScrollView) object;
            ViewTreeObserver.OnScrollChangedListener scroll_listener = this.scrollListeners.get(position);
            if (scroll_listener != null) {
                scroll_view.getViewTreeObserver().removeOnScrollChangedListener(scroll_listener);
                this.scrollListeners.remove(position);
            }
            WebView web_view = holder.webView;
            AspectRatioWebView touchWebView = holder.touchWebView;
            web_view.destroy();
            if (touchWebView != null) {
                // Clearing the aspect ratio and listener before destroy removes the touch web
                // view's reference back to this adapter.
                touchWebView.aspectRatio = -1.0f;
                touchWebView.mediaListener = null;
                touchWebView.destroy();
            }
            container.removeView(scroll_view);
            page_holders.remove(position);
        }
    }

    @Override
    public final boolean isFullScreenSupported() {
        return true;
    }

    /**
     * Rebuilds the image pager's adapter while keeping the shown image. The current index is read
     * first because attaching an adapter moves the pager back to its first item. Setting null
     * first makes the pager drop its old pages before the new adapter is attached.
     */
    public final void resetAdapter(PageHolder holder, Article article, int position) {
        int current_media_item = holder.pager.getCurrentItem();
        ArticleImagePagerAdapter media_adapter = new ArticleImagePagerAdapter(new WeakReference(this.activity), this.article.issueId, this, article.images, position);
        holder.pager.setAdapter(null);
        holder.pager.setAdapter(media_adapter);
        holder.pager.setCurrentItem(current_media_item);
    }

    /**
     * Picks a container from the page flags: a full-size black vertical LinearLayout for widget
     * media, or a wrap-content black ScrollView for an image gallery. It then dims the activity,
     * detaches the media controls view from the page and resizes it for the container. It adds the
     * view to the container and hands the container to MediaFullScreenController. Finally it
     * records the container in the holder and logs an open-fullscreen event.
     */
    public final void openFullScreen(int position) {
        LinearLayout.LayoutParams new_layout_params;
        ViewGroup.LayoutParams layout_params;
        PageHolder holder = this.pageHolders.get(position);
        PageFlags flags = getPageFlags(position);
        if (holder == null) {
            return;
        }
        MediaControlsView controls_view = holder.mediaFrame;
        // Stays null for a page with neither a widget nor images, and the method then returns
        // without changing anything.
        ViewGroup fullScreenContainer = null;
        if (flags.hasMedia) {
            Context context = (Context) this.activity;
            LinearLayout linear_layout = new LinearLayout(context);
            linear_layout.setGravity(Gravity.CENTER);
            linear_layout.setOrientation(LinearLayout.VERTICAL);
            layout_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) layout_params).gravity = Gravity.CENTER;
            linear_layout.setLayoutParams(layout_params);
            linear_layout.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            fullScreenContainer = linear_layout;
        } else if (flags.hasCaptions) {
            Context context2 = (Context) this.activity;
            ScrollView scroll_view = new ScrollView(context2);
            layout_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layout_params).gravity = Gravity.CENTER;
            scroll_view.setLayoutParams(layout_params);
            scroll_view.setBackgroundColor(context2.getResources().getColor(android.R.color.black));
            fullScreenContainer = scroll_view;
        }
        if (fullScreenContainer == null) {
            return;
        }
        MediaFullScreenController media_full_screen_controller = MediaFullScreenController.INSTANCE;
        media_full_screen_controller.addDarkOverlay(this.activity);
        // A view can have only one parent, so the controls must leave the page's content layout
        // before the addView below, which would otherwise throw.
        ViewGroup controls_parent = (ViewGroup) controls_view.getParent();
        if (controls_parent != null) {
            controls_parent.removeView(controls_view);
        }
        Article article = this.article.articleModel.getArticleAt(position);
        boolean has_media = article.widget != null;
        boolean has_captions = !article.images.isEmpty();
        FragmentActivity activity = this.activity;
        if (has_media) {
            // -1 is MATCH_PARENT, so the side that is not computed fills the container.
            int layout_width = -1;
            int layout_height = -1;
            // Size the media to the screen while keeping its aspect ratio
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait the width fills the display and the height follows. A 1080 px wide
                // display and a 1600x900 widget give a ratio of about 1.78 and a height of 607.
                float max_width = AppHelper.getDisplayWidth(this.activity.getWindowManager().getDefaultDisplay());
                float ratio = (float) article.widget.width / article.widget.height;
                layout_height = (int) (max_width / ratio);
            } else {
                // In landscape the height fills the display and the width follows. A 1080 px tall
                // display and the same 1600x900 widget give a width of 1920.
                float max_height = AppHelper.getDisplayHeight(activity.getWindowManager().getDefaultDisplay());
                float ratio2 = (float) article.widget.width / article.widget.height;
                layout_width = (int) (ratio2 * max_height);
            }
            new_layout_params = new LinearLayout.LayoutParams(layout_width, layout_height);
            new_layout_params.gravity = Gravity.CENTER;
            controls_view.setLayoutParams(new_layout_params);
        } else if (has_captions) {
            RelativeLayout.LayoutParams relative_layout_params;
            // Gallery media fills the width in portrait and the height in landscape, centred by
            // the rule below.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                relative_layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                relative_layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            relative_layout_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            controls_view.setLayoutParams(relative_layout_params);
        }
        fullScreenContainer.addView(controls_view);
        media_full_screen_controller.enterFullScreen(fullScreenContainer, position);
        // After the move the image pager gets a fresh adapter, so its images are built again in
        // the new container.
        if (flags.hasCaptions) {
            ViewPager media_view_pager = holder.pager;
            if (media_view_pager != null && media_view_pager.getAdapter() != null) {
                resetAdapter(holder, article, position);
            }
        }
        holder.fullScreenContainer = fullScreenContainer;
        // The event names the issue's current article, looked up by id, not necessarily the
        // article at position.
        Article current_article = this.article.articleModel.findArticleById(this.article.currentArticle.id);
        CCIEventActionEnum event_action = CCIEventActionEnum.CCIEventActionEmbedKitArticleOpenFullscreenMediaGallery;
        CCIEventContextEnum event_context = CCIEventContextEnum.CCIEventContextEmbedKitArticleView;
        String object_name = current_article.headline;
        float object_screen_time = -1.0f;
        Map properties = Collections.EMPTY_MAP;
        EventDialogBuilder builder = DeviceInfoFactory.fromContext(this.activity.getBaseContext());
        Issue2 issue = this.article;
        String publicationName = issue.publicationName;
        String issueName = issue.issueName;
        String zone = issue.zone;
        String edition = issue.edition;
        String issueDate = issue.issueDate;
        String key = issue.issueCache.getKey();
        String issueId = issue.issueId;
        String issueDataPath = issue.issueDirectory;
        ArticleMetadata article_metadata = new ArticleMetadata(publicationName, issueName, zone, edition, issueDate, key, issueId, issueDataPath);
        CropPickerLauncher dossier = new CropPickerLauncher("", "", "", "", "", 1);
        String headline = current_article.headline;
        String pageId = current_article.id;
        String pageOnlineUrl = current_article.onlineUrl;
        String articleName = current_article.name;
        String byLine = current_article.byline;
        String num_of_images = String.valueOf(current_article.images.size());
        String html = current_article.html;
        // A null html is sent as an empty string.
        EventNotifier.notifyArticleEvent(new ArticleEvent(event_context, event_action, object_name, object_screen_time, properties, builder, article_metadata, dossier, headline, pageId, pageOnlineUrl, articleName, byLine, num_of_images, html == null ? "" : html, "0"));
    }

    @Override
    public final int getCount() {
        // One page per entry in the article list; the cast requires that list to be an ArrayList.
        return ((ArrayList) this.article.articleModel.articles).size();
    }

    /**
     * Needs a holder at position, because fullScreenContainer is read without a null check. It
     * returns early when full screen was never opened. When hasVisibleContent is false, the
     * container is only dismissed, because instantiateItem never put the controls into the page in
     * that case. Otherwise the controls are detached, the container is dismissed, a gallery pager
     * is given a new adapter, and the controls are put back at the top of the content layout with
     * page-sized parameters.
     */
    public final void closeFullScreen(int position) {
        PageHolder holder = this.pageHolders.get(position);
        ViewGroup full_screen_container = holder.fullScreenContainer;
        if (full_screen_container == null) {
            return;
        }
        boolean show_content = hasVisibleContent(position);
        MediaFullScreenController media_full_screen_controller = MediaFullScreenController.INSTANCE;
        if (!show_content) {
            media_full_screen_controller.exitFullScreen(full_screen_container);
            return;
        }
        Article article = this.article.articleModel.getArticleAt(position);
        MediaControlsView controls_view = holder.mediaFrame;
        ViewGroup controls_parent = (ViewGroup) controls_view.getParent();
        ViewGroup.LayoutParams layout_params = null;
        if (controls_parent != null) {
            // Detach without running the parent's layout animation
            LayoutTransition layout_transition = controls_parent.getLayoutTransition();
            controls_parent.setLayoutTransition(null);
            controls_parent.removeView(controls_view);
            // Restoring the saved transition keeps later changes to that parent animated as
            // before.
            controls_parent.setLayoutTransition(layout_transition);
        }
        media_full_screen_controller.exitFullScreen(full_screen_container);
        PageFlags flags_2 = getPageFlags(position);
        if (flags_2.hasCaptions && holder.pager != null) {
            resetAdapter(holder, article, position);
        }
        ViewGroup content_layout = holder.contentLayout;
        if (content_layout == null) {
            return;
        }
        boolean has_media = article.widget != null;
        boolean has_captions = !article.images.isEmpty();
        if (has_media) {
            // The widget height is recomputed from the display width, so a 1080 px display and a
            // 1600x900 widget give 607. Gallery pages wrap their content instead.
            layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppHelper.getDisplayWidth(this.activity.getWindowManager().getDefaultDisplay()) / ((float) article.widget.width / article.widget.height)));
        } else if (has_captions) {
            layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (layout_params != null) {
            controls_view.setLayoutParams(layout_params);
        }
        // Index 0 puts the media back above the tab strip and the body web view.
        content_layout.addView(controls_view, 0);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FragmentActivity activity = this.activity;
        // 15 dp of horizontal padding for both web views, converted to pixels for the current
        // screen density.
        int pixels_15 = AppHelper.dpToPx(activity.getResources().getDisplayMetrics(), 15);
        ViewGroup.LayoutParams new_layout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CaptionWebView web_view = new CaptionWebView(activity);
        web_view.setLayoutParams(new_layout_params);
        // The body web view runs JavaScript and may use DOM storage and file and content access,
        // while file URLs are kept from reading other file URLs.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setAllowContentAccess(true);
        web_view.getSettings().setAllowFileAccessFromFileURLs(false);
        // Web contents debugging follows the app's debuggable flag, so it is on only in debuggable
        // builds.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // This client is also given the adapter; the touch web view's client below is not.
        web_view.setWebViewClient(new IssueWebViewClient(this.article, position, this));
        web_view.setPadding(pixels_15, 0, pixels_15, 0);
        int pixels_17 = AppHelper.dpToPx(activity.getResources().getDisplayMetrics(), 15);
        FrameLayout.LayoutParams new_layout_params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        AspectRatioWebView touch_web_view = new AspectRatioWebView(activity);
        touch_web_view.aspectRatio = -1.0f;
        touch_web_view.setWebViewClient(new IssueWebViewClient(this.article, position));
        touch_web_view.getSettings().setAllowFileAccess(true);
        touch_web_view.setLayoutParams(new_layout_params2);
        touch_web_view.setPadding(pixels_17, 0, pixels_17, 0);
        JsWidgetBridge js_bridge = new JsWidgetBridge();
        js_bridge.adapter = this;
        // Scripts in the touch web view reach the bridge as the global object "app", and the
        // bridge holds this adapter.
        touch_web_view.addJavascriptInterface(js_bridge, "app");
        PageHolder page_holder = new PageHolder();
        new SparseArray<>(3);
        page_holder.webView = web_view;
        page_holder.touchWebView = touch_web_view;
        FrameLayout media_frame = new FrameLayout((Context) activity);
        LinearLayout front_layout = new LinearLayout((Context) activity);
        front_layout.setOrientation(LinearLayout.VERTICAL);
        PageFlags flags = getPageFlags(position);
        if (flags.hasContent) {
            ArticleViewPager media_view_pager = new ArticleViewPager(activity);
            AspectRatioWebView touch_web_view_2 = page_holder.touchWebView;
            Article article = this.article.articleModel.getArticleAt(position);
            boolean has_captions = flags.hasCaptions;
            // An article with both images and a widget shows the image pager; the widget branch
            // runs only when there are no images.
            if (has_captions) {
                media_view_pager.position = position;
                media_view_pager.adapter = this;
                ArticleImagePagerAdapter albumAdapter = new ArticleImagePagerAdapter(new WeakReference((Context) activity), this.article.issueId, this, article.images, position);
                media_view_pager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                media_view_pager.setAdapter(albumAdapter);
                page_holder.pager = media_view_pager;
            } else if (flags.hasMedia) {
                // Width over height, so a 1600x900 widget gives about 1.78. A zero height gives
                // Infinity or NaN instead of an exception, because this is float division.
                float aspect_ratio = (float) article.widget.width / article.widget.height;
                touch_web_view_2.mediaPosition = position;
                touch_web_view_2.aspectRatio = aspect_ratio;
                touch_web_view_2.mediaListener = this;
                touch_web_view_2.setId(View.generateViewId());
                // Touches on the widget view are passed to a gesture detector set up as its touch
                // listener.
                GestureDetector gesture_detector = new GestureDetector((Context) activity, new GestureListener(touch_web_view_2, 1));
                touch_web_view_2.setOnTouchListener(new TouchListenerAdapter(gesture_detector, 1));
            }
            MediaControlsView media_controls_view = new MediaControlsView(activity);
            media_controls_view.overlayParent = null;
            if (has_captions) {
                media_controls_view.addView(media_view_pager);
                media_controls_view.overlayParent = media_view_pager;
            } else if (flags.hasMedia && touch_web_view_2 != null) {
                media_controls_view.addView(touch_web_view_2);
                media_controls_view.overlayParent = touch_web_view_2;
            }
            media_controls_view.setId(View.generateViewId());
            // When hidden, the controls view is still built and kept in the holder, so full screen
            // can show it later.
            if (hasVisibleContent(position)) {
                front_layout.addView(media_controls_view);
            }
            // A tab strip linked to the image pager is added only when there is more than one
            // image.
            if (has_captions && media_view_pager.getAdapter().getCount() > 1) {
                LinearLayout.LayoutParams new_layout_params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                new_layout_params3.gravity = Gravity.CENTER_HORIZONTAL;
                TabLayout tab_layout = (TabLayout) activity.getLayoutInflater().inflate(2131624422, (ViewGroup) null);
                tab_layout.setTabGravity(TabLayout.GRAVITY_CENTER);
                tab_layout.setupWithViewPager(media_view_pager);
                front_layout.addView(tab_layout, new_layout_params3);
            }
            page_holder.mediaFrame = media_controls_view;
        }
        // The body web view always comes last, below any media and tabs.
        front_layout.addView(web_view);
        page_holder.contentLayout = front_layout;
        media_frame.addView(front_layout);
        // A 50 dp spinner centred in the frame; it is added after the content, so it draws on top
        // of it.
        ProgressBar progress_bar = (ProgressBar) activity.getLayoutInflater().inflate(2131624369, (ViewGroup) null);
        int pixels_6 = AppHelper.dpToPx(activity.getResources().getDisplayMetrics(), 50);
        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(pixels_6, AppHelper.dpToPx(activity.getResources().getDisplayMetrics(), 50));
        layout_params.gravity = Gravity.CENTER;
        progress_bar.setLayoutParams(layout_params);
        page_holder.progressBar = progress_bar;
        media_frame.addView(progress_bar);
        // Stored before loadPage, which returns without loading when no holder exists for the
        // position.
        this.pageHolders.put(position, page_holder);
        loadPage(position);
        ArticleScrollView scrollView = new ArticleScrollView(activity);
        scrollView.touchSlop = 50.0f;
        scrollView.setPageComponentContainer(this);
        scrollView.setMediStatusController(this);
        scrollView.addView(media_frame);
        ViewTreeObserver.OnScrollChangedListener scroll_listener = new ScrollListener(this);
        this.scrollListeners.put(position, scroll_listener);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scroll_listener);
        container.addView(scrollView);
        return scrollView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is the scroll view returned by instantiateItem, so an identity comparison is
        // enough.
        return view == object;
    }
}

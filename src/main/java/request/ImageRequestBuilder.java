/*
 * Collects image request settings and turns them into a MultiPubsPaperBoyState. One constructor
 * starts from a shared defaults object; the other copies an existing request, taking the
 * explicitly set values from its SplashPreferences rather than the resolved ones. build() fills
 * each unset value from the defaults or a fixed fallback, finds a lifecycle from the context, and
 * stores the raw builder values in a new SplashPreferences so a later copy can tell set values
 * from resolved ones. Cache policies, dispatchers, bitmapConfig and allowRgb565 always come from
 * the defaults, since the builder has no field for them.
 */
package request;

import app.adapter.ObjectAdapter;

import viewmodel.DownloadedViewModelHolder;

import app.dimension.ScreenSizeProvider;
import app.dimension.SuspendAction;
import app.dimension.SuspendCallback;
import app.sizing.SizeOption;
import app.ui.helpers2.AppUtilsKt;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;
import kotlin.collections.F_2;

import kotlinx.coroutines.w_2;

import okhttp3.Headers;

/**
 * A builder for creating a new {@link MultiPubsPaperBoyState}.
 */
public final class ImageRequestBuilder {
    public final Context context;

    /**
     * Source of every value build() cannot find on the builder.
     */
    public ArgumentSpec defaults;

    public Object tag;

    public DownloadedViewModelHolder target;

    public Precision precision;

    /**
     * Final and empty in a new builder; only a copied request can bring transformations.
     */
    public final EmptyList transformations;

    public SizeOption size;

    public Headers.Builder headers;

    public final LinkedHashMap parameters;

    /**
     * Like allowStrictSize, fixed at true for a new builder and copied from the request otherwise.
     */
    public final boolean allowHardware;

    public Boolean allowInexactSize;

    public final boolean allowStrictSize;

    public final ObjectAdapter tags;

    public Integer fallbackResId;

    public Integer errorResId;

    /**
     * transformation and scale are the caller's explicit choices. transformationOverride,
     * scaleOverride and lifecycle are resolved values carried over from a copied request with the
     * same context.
     */
    public SuspendAction transformation;

    public Scale scale;

    public Lifecycle lifecycle;

    public SuspendAction transformationOverride;

    public Scale scaleOverride;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = coil.util.c_2.a;
        this.tag = null;
        this.target = null;
        this.precision = null;
        this.transformations = EmptyList.INSTANCE;
        this.size = null;
        this.headers = null;
        this.parameters = null;
        this.allowHardware = true;
        this.allowInexactSize = null;
        this.allowStrictSize = true;
        this.tags = null;
        this.fallbackResId = null;
        this.errorResId = null;
        this.transformation = null;
        this.scale = null;
        this.lifecycle = null;
        this.transformationOverride = null;
        this.scaleOverride = null;
    }

    public ImageRequestBuilder(MultiPubsPaperBoyState request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.tag = request.tag;
        this.target = request.target;
        SplashPreferences splashPreferences = request.preferences;
        this.precision = splashPreferences.precision;
        this.transformations = request.transformations;
        this.size = splashPreferences.size;
        // newBuilder gives a separate header builder, so later edits here leave the source
        // request's headers unchanged.
        this.headers = request.headers.newBuilder();
        this.parameters = F_2.j0(request.parameters.values);
        this.allowHardware = request.allowHardware;
        this.allowInexactSize = splashPreferences.allowInexactSize;
        this.allowStrictSize = request.allowStrictSize;
        IssueIdSource tagSource = request.tags;
        // getClass() throws on a null tag source, so a request without tags fails here rather than
        // later.
        tagSource.getClass();
        this.tags = new ObjectAdapter(tagSource);
        this.fallbackResId = request.fallbackResId;
        this.errorResId = request.errorResId;
        this.transformation = splashPreferences.transformation;
        this.scale = splashPreferences.scale;

        // The lifecycle and the resolved transformation and scale depend on the context. For a
        // different context they are cleared, so build() resolves them again from the new one.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.transformationOverride = request.transformation;
            this.scaleOverride = request.scale;
        } else {
            this.lifecycle = null;
            this.transformationOverride = null;
            this.scaleOverride = null;
        }
    }

    /**
     * Create a new {@link MultiPubsPaperBoyState} based on the current state of the builder.
     */
    public final MultiPubsPaperBoyState build() {
        Object tag = this.tag;
        if (tag == null) {
            tag = PaperBoyIssueRepository.INSTANCE;
        }
        DownloadedViewModelHolder target = this.target;

        ArgumentSpec defaults = this.defaults;
        Bitmap.Config bitmapConfig = defaults.bitmapConfig;
        Precision precision = this.precision;
        if (precision == null) {
            precision = defaults.precision;
        }

        SizeOption size = this.size;
        if (size == null) {
            size = defaults.size;
        }

        Headers.Builder headersBuilder = this.headers;
        // An unset header builder yields null, and then the shared fallback headers are used.
        Headers headers = headersBuilder != null ? headersBuilder.build() : null;
        if (headers == null) {
            headers = coil.util.d_2.b;
        } else {
            Bitmap.Config bitmapConfig2 = coil.util.d_2.a;
        }

        LinkedHashMap parameters = this.parameters;
        AppConfig params = parameters != null ? new AppConfig(AppUtilsKt.toUnmodifiableMap(parameters)) : null;
        if (params == null) {
            params = AppConfig.EMPTY;
        }

        Boolean allowInexactSize = this.allowInexactSize;
        // A null allowInexactSize means unset and takes the default; an explicit false is kept.
        boolean allowInexactSize2 = allowInexactSize != null ? allowInexactSize.booleanValue() : this.defaults.allowInexactSize;
        boolean allowRgb565 = this.defaults.allowRgb565;
        CachePolicy memoryCachePolicy = this.defaults.memoryCachePolicy;
        CachePolicy diskCachePolicy = this.defaults.diskCachePolicy;
        CachePolicy networkCachePolicy = this.defaults.networkCachePolicy;
        w_2 interceptorDispatcher = this.defaults.interceptorDispatcher;
        w_2 fetcherDispatcher = this.defaults.fetcherDispatcher;
        w_2 decoderDispatcher = this.defaults.decoderDispatcher;
        w_2 transformationDispatcher = this.defaults.transformationDispatcher;
        Lifecycle lifecycle = this.lifecycle;
        Context context = this.context;
        if (lifecycle == null) {
            // Walk the context wrappers until a lifecycle owner is found.
            Context current = context;
            while (true) {
                if (current instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) current).getLifecycle();
                } else {
                    if (current instanceof ContextWrapper) {
                        current = ((ContextWrapper) current).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                // Also reached when the chain ends in a context that is neither a LifecycleOwner
                // nor a ContextWrapper, when a base context is null, or when an owner returns a
                // null lifecycle; all of these fall through to GlobalLifecycle.
                if (lifecycle == null) {
                    lifecycle = GlobalLifecycle.instance;
                }
                break;
            }
        }
        SuspendAction transformation = this.transformation;
        SuspendAction resolvedTransformation;
        // The order is the explicit transformation, then the one carried from the copied request,
        // then a ScreenSizeProvider for this context. For example, a new builder with nothing set
        // gets a ScreenSizeProvider.
        if (transformation == null) {
            SuspendAction transformationOverride = this.transformationOverride;
            resolvedTransformation = transformationOverride == null ? new ScreenSizeProvider(context) : transformationOverride;
        } else {
            resolvedTransformation = transformation;
        }
        // Scale takes the explicit value first, then the carried one, before any fallback.
        Scale scale = this.scale;
        if (scale == null) {
            scale = this.scaleOverride;
            if (scale == null) {
                // A SuspendCallback transformation without a scale is not handled here.
                if ((transformation instanceof SuspendCallback ? (SuspendCallback) transformation : null) != null) {
                    throw null;
                }
                scale = Scale.FIT;
            }
        }
        ObjectAdapter tags = this.tags;
        // A null tags adapter, as in every new builder, resolves to IssueIdSource.EMPTY.
        IssueIdSource tagSource = tags != null ? new IssueIdSource(AppUtilsKt.toUnmodifiableMap((LinkedHashMap) tags.entries)) : null;
        if (tagSource == null) {
            tagSource = IssueIdSource.EMPTY;
        }
        // The raw, possibly null builder values go into SplashPreferences, which the copy
        // constructor reads back; the resolved values go into the request itself.
        return new MultiPubsPaperBoyState(this.context, tag, target, bitmapConfig, precision, this.transformations, size, headers, params, this.allowHardware, allowInexactSize2, allowRgb565, this.allowStrictSize, memoryCachePolicy, diskCachePolicy, networkCachePolicy, interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, lifecycle, resolvedTransformation, scale, tagSource, this.fallbackResId, this.errorResId, new SplashPreferences(this.transformation, this.scale, this.size, this.precision, this.allowInexactSize), this.defaults);
    }
}

/*
 * Lets one object stand in for many single-method callback interfaces, each override forwarding
 * its arguments, with `target` cast to the type it needs, to a static method or instance method of
 * a library class. The two constructor fields are the only state, and they are fixed once built.
 * `kind` chooses the destination only in overrides shared by several roles; the others ignore it.
 * The runtime type of `target` must suit the branch that `kind` picks, or the cast throws
 * ClassCastException when the callback fires.
 */
package com.cyvinex.s2s.collector

import ads.MultiLambda
import app.functions.CaseLambda

import android.graphics.Canvas
import android.view.Display
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand

import com.cyvinex.s2s.collector.useridrequest.IDRequestBody
import com.cyvinex.s2s.utils.IHttpClientCallback
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.welredor.android.appstate.ApplicationMonitor

import io.reactivex.d_2
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.concurrent.CountDownLatch


/**
 * The roles of the merged CallbackAdapter that are private lambdas of libraries (datatransport's
 * Uploader and WorkInitializer, material's BottomSheetDragHandleView, MaskableFrameLayout and
 * NavigationView, Crashlytics, Firebase sessions, remote config and in-app messaging, firebase-database,
 * ExoPlayer's FLAC seeker, frame-release helper and cast extension), of the measurement SDK (its id
 * request) and of the audience SDK (its app-state monitor). The libraries hold these lambdas and do
 * not expose them, and nothing in the tree creates these roles. Out of the build.
 */
class CallbackAdapterLibraryRoles(@JvmField val target: Any?, @JvmField val kind: Int) : IHttpClientCallback, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Predicate<Any?>, Function<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, d_2 {

    /**
     * The HTTP-client callback: the request body held in `target` and the success flag both go to
     * Collector.d, and `kind` is not read.
     */
    override fun onCompletion(successful: Boolean) {
        Collector.d(target as IDRequestBody, successful)
    }

    /**
     * Chooses among four stores or schedulers by `kind`: 1 runs EventStore.cleanUp, 2 loads client
     * metrics, and 3 calls Uploader.c. Every other value, for example 0 or 4, falls through to
     * WorkInitializer.a, so a wrong kind fails only at that cast.
     */
    override fun execute(): Any? {
        return if (kind == 1) (target as EventStore).cleanUp() else if (kind == 2) (target as ClientHealthMetricsStore).loadClientMetrics() else if (kind == 3) Uploader.c(target as Uploader) else WorkInitializer.a(target as WorkInitializer)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Canvas operation: kind 12 draws through MaskableFrameLayout.b. Any other kind draws through
     * NavigationView.a, and a null canvas is passed on unchanged.
     */
    override fun run(canvas: Canvas?) {
        if (kind == 12) MaskableFrameLayout.b(target as MaskableFrameLayout, canvas) else NavigationView.a(target as NavigationView, canvas)
    }

    /**
     * Deferred handler with five destinations: kinds 14, 15, 18 and 19 each have their own branch,
     * and any other kind, such as 20, reaches ProxyAnalyticsConnector.a. Kind 15 casts `target` to
     * CrashlyticsRemoteConfigListener, not to the proxy class whose method it calls.
     */
    override fun handle(provider: Provider<Any?>) {
        if (kind == 14) CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider) else if (kind == 15) RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider) else if (kind == 18) AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider) else if (kind == 19) AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider) else ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
    }

    /**
     * The Continuation overload, told apart from the SuccessContinuation one below by its Task
     * parameter. The suppression covers the generic cast of `target` to Task<Any?> in the fallback
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Kind 16 goes to SessionReportingCoordinator and kind 17 to Utils.b with a
        // CountDownLatch. Any other kind treats `target` itself as a Task.
        return if (kind == 16) SessionReportingCoordinator.b(target as SessionReportingCoordinator, task) else if (kind == 17) Utils.b(target as CountDownLatch, task) else FirebaseRemoteConfig.d(target as Task<Any?>, task)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * A null response passes the nullable cast and reaches CampaignCacheClient.c. An object of
     * another type throws before the call.
     */
    override fun test(o: Any?): Boolean {
        return CampaignCacheClient.c(target as CampaignCacheClient, o as FetchEligibleCampaignsResponse?)
    }

    /**
     * The SuccessContinuation overload: the returned task is cast to Task<Any?> unchecked, so a
     * mismatched element type surfaces only where the result is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer?) as Task<Any?>
    }

    override fun d(emitter: io.reactivex.b_2) {
        ApplicationMonitor.a(target as ApplicationMonitor, emitter)
    }

    /**
     * Maps a seek time in microseconds to a FLAC sample number with getSampleNumber, so the binary
     * search runs on sample positions.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    /**
     * ListenerSet event: `p` is the listener being notified. Kind 5 delivers playback parameters,
     * kind 6 a media item, and any other kind a timeline, each cast from `target`, where null is
     * allowed.
     */
    override fun invoke(p: Any?) {
        if (kind == 5) CastPlayer.m(target as PlaybackParameters?, p as Player.Listener?) else if (kind == 6) CastPlayer.o(target as MediaItem?, p as Player.Listener?) else CastPlayer.c(target as Timeline?, p as Player.Listener?)
    }
    /**
     * Kinds 22 and 25 forward to the rate limiter and the session logger. Kind 27 and every other
     * kind invoke a lambda and cast its result to List<*>, so a non-list result throws
     * ClassCastException.
     */
    override fun apply(result: Any?): Any? {
        return if (kind == 22) RateLimiterClient.g(target as RateLimiterClient, result as RateLimitProto.RateLimit?) else if (kind == 25) EventGDTLogger.a(target as EventGDTLogger, result as SessionEvent?) else if (kind == 27) (target as MultiLambda).invoke(result) as List<*> else (target as CaseLambda).invoke(result) as List<*>
    }
}

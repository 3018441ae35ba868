/*
 * Adapts one object to many callback interfaces: ad load completion, collector config, navigation,
 * player events, heartbeat, Task continuations, function and subscription sources, and file
 * suppliers. Each callback method either casts the captured receiver and argument to the types it
 * needs and forwards them, with its own parameters, to a matching static method, or builds its
 * result itself. The three constructor values never change, so one instance serves one purpose.
 * The caller must pair kind, receiver and argument with the interface method that will fire,
 * because a mismatch fails with ClassCastException only at call time. onComplete is the path into
 * InterstitialAdLoader: it starts the interstitial load with the loader itself as the load
 * callback, so the loader's onAdLoaded or onAdFailedToLoad follows.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.playback.MediaPlayerPlayback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.cyvinex.s2s.collector.Config
import com.cyvinex.s2s.collector.ICollectorConfigCallback
import com.cyvinex.s2s.heartbeat.Heartbeat
import com.cyvinex.s2s.heartbeat.IHeartbeatCallback
import com.cyvinex.s2s.processor.Processor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.welredor.android.network.NetworkConnectivityProviderImpl

import io.reactivex.functions.BiFunction
import io.reactivex.t_2
import io.reactivex.u_2

import java.io.File
import java.nio.file.Path
import java.time.chrono.ChronoZonedDateTime
import java.util.Date
import java.util.UUID

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.function.IOSupplier
import org.prebid.mobile.OnCompleteListener

import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.network.model.PdfBundle
import sg.com.selsadex.network.model.PdfData
import sg.com.selsadex.network.model.PdfSection
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection
import sg.com.selsadex.dalvovik.models.PublicationPaper
import sg.com.selsadex.podcast.view.PodcastShareDialog
import app.ui.binding.ListItemBinding
import app.di2.DispatchingLambda
import actions.DeferredAction
import app.result.ResultCallback
import app.pdfmapper.FileDataMapper
import app.imagecache.CacheKey
import app.imagesignature.AppVersionSignatures
import app.imagesignature.ResourceSignature
import app.imagesignature.VersionKey

/**
 * Shared callback implementation; [kind] selects which call a callback method forwards to,
 * with [receiver] and [argument] as the captured values.
 */
class MultiplexedCallback(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?,
) : OnCompleteListener, ICollectorConfigCallback, NavigationView.OnNavigationItemSelectedListener,
    EventListener, IHeartbeatCallback, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    FirebaseInAppMessagingDisplay, Continuation<Any?, Any?>, u_2<Any?>, BiFunction<Any?, Any?, Any?>, ResultCallback,
    IOSupplier<Any?> {
    /**
     * Prebid completion: the receiver must be an InterstitialAdLoader and the argument the
     * AdManagerAdRequest to send.
     */
    override fun onComplete() {
        val loader = receiver as InterstitialAdLoader
        val request = argument as AdManagerAdRequest
        // The loader is passed as the load callback, so its onAdLoaded shows the ad and stores the
        // load time, and its onAdFailedToLoad tells the listener the ads closed. The loader's
        // adUnitId starts empty and must be set before this fires.
        AdManagerInterstitialAd.load(loader.activity, loader.adUnitId, request, loader)
    }

    /**
     * Collector config callback: the receiver Processor and an optional String argument go to
     * Processor.a together with the new config and the network-down flag.
     */
    override fun onCompletion(newConfig: Config, networkIsDown: Boolean) {
        val processor2 = receiver as Processor
        val data = argument as String?
        Processor.a(processor2, data, newConfig, networkIsDown)
    }

    /**
     * Builds the publication papers from the PDF bundles, resolving each file against the
     * downloaded files.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t2: Any?, t: Any?): Any? {
        // t2 must be the list of PdfBundle and t the list of downloads, or these casts throw. The
        // element cast below is unchecked, so a wrong element type fails only when that element is
        // read in the loop.
        val listPdf = t2 as List<*>
        val listDownload = t as List<*>
        // Holds one PublicationPaper per bundle, in bundle order; an empty bundle list gives an
        // empty result.
        val diffList = ArrayList<PublicationPaper>()
        for (aVar in listPdf as List<PdfBundle>) {
            val domainPub = PublicationPaper()
            // The receiver is the publication String, and it is copied to every paper and, below,
            // to every page.
            domainPub.publication = receiver as String?
            domainPub.date = aVar.date
            val classifiedXmlData = aVar.classifiedXmlData
            // Every file field here and in the pages is resolved by FileDataMapper.mapFileData
            // against the same download list.
            domainPub.classifiedXmlData = FileDataMapper.mapFileData(classifiedXmlData, listDownload)
            domainPub.interactiveData = FileDataMapper.mapFileData(aVar.interactiveData, listDownload)
            val dependencies = ArrayList<PageSection>()
            // Sections and their pages keep the bundle's order; a section with no pages still
            // yields a PageSection with an empty list.
            for (pageSection: PdfSection in aVar.listPdf) {
                val pdfDataList = ArrayList<PageData>()
                for (data: PdfData in pageSection.listPdf) {
                    val pageData = PageData()
                    // Pages take their publication and date from the paper, not from the PdfData.
                    pageData.publication = domainPub.publication
                    pageData.date = domainPub.date
                    pageData.pageName = data.pageName
                    pageData.pageData = FileDataMapper.mapFileData(data.pageData, listDownload)
                    pageData.thumbnailData = FileDataMapper.mapFileData(data.thumbnailData, listDownload)
                    pageData.coverImage = FileDataMapper.mapFileData(data.coverImage, listDownload)
                    pdfDataList.add(pageData)
                }
                val onlyRecentEnableSection = PageSection()
                onlyRecentEnableSection.displayName = pageSection.displayName
                onlyRecentEnableSection.name = pageSection.name
                onlyRecentEnableSection.listPdf = pdfDataList
                dependencies.add(onlyRecentEnableSection)
            }
            domainPub.listSection = dependencies
            diffList.add(domainPub)
        }
        return diffList
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(groupIndex: Int, trackGroup: TrackGroup, tracks: IntArray): List<Nothing> {
        // With kind 18 the argument is forwarded as an IntArray to DefaultTrackSelector.b. Every
        // other kind forwards it as an optional String to DefaultTrackSelector.e. In both cases
        // the receiver is the track selector parameters.
        return when (kind) {
            18 -> DefaultTrackSelector.b(
                receiver as DefaultTrackSelector.Parameters,
                argument as IntArray,
                groupIndex,
                trackGroup,
                tracks
            ) as List<Nothing>
            else -> DefaultTrackSelector.e(
                receiver as DefaultTrackSelector.Parameters,
                argument as String?,
                groupIndex,
                trackGroup,
                tracks
            ) as List<Nothing>
        }
    }

    /**
     * Forwards to the display class's static a, with the receiver as the display instance and the
     * argument as the Activity to show the message in.
     */
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            receiver as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            argument as Activity,
            inAppMessage,
            callbacks
        )
    }

    override fun onResult(o: Any?) {
        // A true result runs the receiver DeferredAction. A false one builds and shows a share
        // dialog from the argument PodcastPlayerFragment. o must be a non-null Boolean, or the
        // cast throws.
        if (o as Boolean) {
            (receiver as DeferredAction).invoke()
        } else {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this branch needs an attached fragment.
            val requireContext: Context = (argument as PodcastPlayerFragment).requireContext()
            val podcastShareDialog = PodcastShareDialog(requireContext)
            // The dialog can be dismissed with back or by touching outside it.
            podcastShareDialog.setCancelable(true)
            podcastShareDialog.setCanceledOnTouchOutside(true)
            // Icon and text views are made visible (0 is View.VISIBLE) before their content is
            // set.
            val listItemBinding: ListItemBinding = podcastShareDialog.binding
            (listItemBinding.itemIcon as AppCompatImageView).visibility = 0
            // A Glide drawable request for a resource, themed with the request's context theme so
            // theme attributes in the drawable resolve.
            val requestManager: RequestManager = Glide.with(podcastShareDialog.context)
            val placeholderRes: Int = 2131231992
            val requestBuilder: RequestBuilder<Drawable> = requestManager.`as`(Drawable::class.java)
            val loaded = requestBuilder.load(placeholderRes)
            val glideContext: Context = requestBuilder.s
            val themed = loaded.theme(glideContext.theme) as RequestBuilder<*>
            // Signature from the app version (cached per package) and the night mode
            val versionCache = AppVersionSignatures.cache
            // The version signature is cached per package name, so every request from the same
            // package reuses one key.
            val packageName = glideContext.packageName
            var cacheKey = versionCache[packageName] as CacheKey?
            if (cacheKey == null) {
                // A package that cannot be resolved is logged and treated as having no info, and
                // the version then falls back to a random UUID.
                val packageInfo: PackageInfo? = try {
                    glideContext.packageManager.getPackageInfo(glideContext.packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + glideContext.packageName, e)
                    null
                }
                // Example: versionCode 42 gives the key "42"; with no package info, a fresh UUID
                // string is used instead, so nothing cached under an earlier key matches.
                val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
                val versionKey = VersionKey(version)
                // putIfAbsent returns the key already stored if another caller got there first,
                // and that key wins; null means this versionKey was stored, so it is used.
                cacheKey = versionCache.putIfAbsent(packageName, versionKey) as CacheKey?
                if (cacheKey == null) {
                    cacheKey = versionKey
                }
            }
            // uiMode and 0x30 keeps only the night-mode bits, so a day/night switch changes the
            // signature and Glide will not reuse the image cached for the other mode.
            val nightMode = glideContext.resources.configuration.uiMode and 0x30
            (themed.signature(ResourceSignature(nightMode, cacheKey)) as RequestBuilder<*>)
                .into(listItemBinding.itemIcon as AppCompatImageView)
            val string = requireContext.getString(2132084216)
            val tvItemText = listItemBinding.itemText as AppCompatTextView
            tvItemText.visibility = 0
            tvItemText.text = string
            val dispatchingLambda = DispatchingLambda(23)
            val clickListener = com.valtalia.bookmark.view.ViewClickListener(16, dispatchingLambda, podcastShareDialog)
            (listItemBinding.itemCard as CardView).setOnClickListener(clickListener)
            // The dialog is shown only after its icon, text and card click handler are set.
            podcastShareDialog.show()
        }
    }

    /**
     * Runs as the guard's critical section. With kind 5 the argument goes as an Iterable to
     * Uploader.e; any other kind sends it as a HashMap to Uploader.h, with the receiver Uploader.
     */
    override fun execute(): Any? {
        return when (kind) {
            5 -> Uploader.e(receiver as Uploader, argument as Iterable<*>)
            else -> Uploader.h(receiver as Uploader, argument as HashMap<*, *>)
        }
    }

    /**
     * Kind 27 goes to FileUtils.e with a File and a ChronoZonedDateTime. Kind 28 goes to
     * AgeFileFilter.a, and any other kind to EmptyFileFilter.a, each with a Path argument.
     */
    override fun get(): Any? {
        return when (kind) {
            27 -> FileUtils.e(receiver as File, argument as ChronoZonedDateTime<*>)
            28 -> AgeFileFilter.a(receiver as AgeFileFilter, argument as Path)
            else -> EmptyFileFilter.a(receiver as EmptyFileFilter, argument as Path)
        }
    }

    /**
     * Heartbeat callback: the receiver Heartbeat and the argument as a nullable Long go to
     * Heartbeat.c.
     */
    override fun onCompletion() {
        Heartbeat.c(receiver as Heartbeat, argument as Long?)
    }

    /**
     * Task continuation: kinds 21 and 22 go to ConfigFetchHandler with a Date or a HashMap
     * argument. Any other kind goes to ConfigRealtimeHttpClient.a with another Task as the
     * argument. The completed task is passed along in every case.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            21 -> ConfigFetchHandler.c(receiver as ConfigFetchHandler, argument as Date, task)
            22 -> ConfigFetchHandler.d(receiver as ConfigFetchHandler, argument as HashMap<*, *>, task)
            else -> ConfigRealtimeHttpClient.a(receiver as ConfigRealtimeHttpClient, argument as Task<*>, task)
        }
    }

    /**
     * Player event listener: the receiver playback and the argument Video are forwarded with each
     * event.
     */
    override fun processEvent(event: Event) {
        MediaPlayerPlayback.e(receiver as MediaPlayerPlayback, argument as Video, event)
    }

    /**
     * Returns whatever NavigationUI.a returns for the selected item, using the receiver
     * NavController and the argument NavigationView.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        return NavigationUI.a(receiver as NavController, argument as NavigationView, menuItem)
    }

    /**
     * Iteration-finished event: the argument is the Player, o is the AnalyticsListener, and flags
     * are passed through unchanged.
     */
    override fun invoke(o: Any?, flags: FlagSet) {
        val player = argument as Player
        DefaultAnalyticsCollector.V(receiver as DefaultAnalyticsCollector, player, o as AnalyticsListener, flags)
    }

    /**
     * One-argument listener event: the receiver is always the EventTime and o the
     * AnalyticsListener. kind picks the payload type of the argument and the
     * DefaultAnalyticsCollector method it goes to. Any kind not listed falls to the VideoSize
     * branch, so a wrong kind fails there with ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            7 -> {
                val audioAttributes = argument as AudioAttributes
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.U(receiver as AnalyticsListener.EventTime, audioAttributes, analyticsListener)
            }
            8 -> {
                val playbackParameters = argument as PlaybackParameters
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.Y(receiver as AnalyticsListener.EventTime, playbackParameters, analyticsListener)
            }
            10 -> {
                val cueGroup = argument as CueGroup
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.d0(receiver as AnalyticsListener.EventTime, cueGroup, analyticsListener)
            }
            11 -> {
                val commands = argument as Player.Commands
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.C(receiver as AnalyticsListener.EventTime, commands, analyticsListener)
            }
            12 -> {
                val trackSelectionParameters = argument as TrackSelectionParameters
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.i0(receiver as AnalyticsListener.EventTime, trackSelectionParameters, analyticsListener)
            }
            13 -> {
                val list = argument as List<*>
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.h0(receiver as AnalyticsListener.EventTime, list, analyticsListener)
            }
            14 -> {
                val tracks = argument as Tracks
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.R(receiver as AnalyticsListener.EventTime, tracks, analyticsListener)
            }
            15 -> {
                val deviceInfo = argument as DeviceInfo
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.w(receiver as AnalyticsListener.EventTime, deviceInfo, analyticsListener)
            }
            16 -> {
                val metadata = argument as Metadata
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.W(receiver as AnalyticsListener.EventTime, metadata, analyticsListener)
            }
            else -> {
                val videoSize = argument as VideoSize
                val analyticsListener = o as AnalyticsListener
                DefaultAnalyticsCollector.E(receiver as AnalyticsListener.EventTime, videoSize, analyticsListener)
            }
        }
    }

    /**
     * Subscription source: the receiver provider and the argument Context are passed, together
     * with the emitter, to NetworkConnectivityProviderImpl.a.
     */
    override fun subscribe(emitter: t_2<Any?>) {
        NetworkConnectivityProviderImpl.a(receiver as NetworkConnectivityProviderImpl, argument as Context, emitter)
    }

}

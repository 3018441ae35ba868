package sg.com.selsadex.appbt.views.bnavigation.play

import sg.com.selsadex.appbt.StartedApp
import sg.com.selsadex.appbt.StartedApp.shownFragment
import android.speech.tts.TextToSpeech
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailEvent
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerFragment
import sg.com.selsadex.appbt.StartedApp.tap
import sg.com.selsadex.appbt.StartedApp.texts
import android.provider.Settings
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.views.bnavigation.main.MainPodcastFragment
import sg.com.selsadex.podcast.view.ListenOnDialog
import sg.com.selsadex.appbt.views.bnavigation.account.texttospeechsettings.TextToSpeechSettingsActivity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListFragment
import android.app.Service
import android.app.Notification
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import sg.com.selsadex.appbt.utils.service.OnClearFromRecentService
import android.content.ComponentName
import android.content.Intent
import android.content.ContentProvider
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import app.casting.ListenOnDevice
import app.casting.LocalDeviceType
import app.casting.PaperBoy
import app.casting.SelectedDevice
import app.casting.Standby
import app.network3.PublicationApiUrls
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import podcast.actions.PodcastActions
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.appbt.R
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.appbt.views.details.usecases.ArticleSpeechController
import sg.com.selsadex.appbt.views.details.usecases.ArticleViewUseCase
import sg.com.selsadex.appbt.views.splash.SplashPreferences
import app.network3.RetrofitFactory
import okhttp3.OkHttpClient
import sg.com.selsadex.network.api.ArticleApiService
import sg.com.selsadex.network.model.adapters.ArticleDetailResponseAdapter
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import sg.com.selsadex.resetComposeUiDispatcher
import standin.StandInServer

/**
 * The podcast, casting and read-aloud screens as a returning reader reaches them from MainActivity
 * (started as in AppStartTest, against the stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayFromStartTest.ParcelledStartService::class, PlayFromStartTest.SessionMediaButton::class])
class PlayFromStartTest {
    /** Android hands a service a copy of the intent it was started with, as Robolectric does not. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    class ParcelledStartService : ShadowContextImpl() {
        /**
         * Intent(service) copies the intent, so the service and the caller never share one
         * instance and a change on one side stays apart from the other.
         */
        @Implementation
        override fun startService(service: Intent): ComponentName? = super.startService(Intent(service))
    }

    /** Android's session service hands a controller's media button to its session, as Robolectric does not. */
    @Implements(android.media.session.MediaController::class)
    class SessionMediaButton : org.robolectric.shadows.ShadowMediaController() {
        /**
         * Uses reflection to reach the session's private callback stub mCbStub and calls its
         * onMediaButton with an ACTION_MEDIA_BUTTON intent that carries the key event. It passes
         * "android" as the caller, zeros for the int arguments and no result receiver. With no
         * session set, it returns false before any reflection runs.
         */
        @Implementation
        protected fun dispatchMediaButtonEvent(keyEvent: android.view.KeyEvent): Boolean {
            val stub = android.media.session.MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session ?: return false)
            // The primitive int class, so that getMethod matches the stub's int parameters rather
            // than Integer ones.
            val int = Int::class.javaPrimitiveType
            stub.javaClass.getMethod("onMediaButton", String::class.java, int, int, Intent::class.java, int, android.os.ResultReceiver::class.java)
                .invoke(stub, "android", 0, 0, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent), 0, null)
            // true tells the controller the event was taken, whatever the session's callback then
            // does with it.
            return true
        }

        companion object {
            /**
             * Set by a test before it presses a notification button; tearDown clears it so a later
             * test cannot reach a released session.
             */
            var session: android.media.session.MediaSession? = null
        }
    }

    companion object {
        /**
         * Started once in startServer and stopped in stopServer; it is lateinit, and episode()
         * reads its baseUrl, so it is valid only between those two calls.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StartedApp.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StartedApp.stopServer(server)
    }

    @Before
    fun installContentProviders() = StartedApp.installContentProviders()

    /**
     * Runs after each test. The player holder and the session are static, so clearing them keeps
     * one test's player out of the next test's checks.
     */
    @After
    fun tearDown() {
        PodcastIntentHolder.player = null
        SessionMediaButton.session = null
        // The podcast and download databases are process-wide: the next test starts without this one's rows.
        sg.com.selsadex.podcast.data.db.PodcastDatabase.INSTANCE = null
        app.download.database.AppDatabaseHolder.instance = null
        // Stops the global Koin context, so the next test's app start can start Koin again rather
        // than meet a context that already exists.
        stopKoin()
    }

    /** Android runs the services the app starts; Robolectric only records them, so they are handed on here. */
    private val services = mutableMapOf<String, Service>()

    /**
     * Drains the application's queue of started-service intents. Each class gets one instance,
     * built and created on first use, and every intent goes to that instance's onStartCommand.
     * Services started from inside an onStartCommand join the same queue, so the loop ends only
     * once the queue is empty.
     */
    private fun runStartedServices() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = application.nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(intent.component!!.className) {
                Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>).create().get()
            }
            // Flags 0 and start id 1 for every call: the id is never counted up.
            service.onStartCommand(intent, 0, 1)
        }
    }

    /**
     * Polls done up to 300 times. Each round advances the main looper by 100 ms, runs any queued
     * services, checks the condition and then sleeps 20 ms of real time so background threads can
     * move on. In the worst case that is about 30 s of looper time and 6 s of wall time. It
     * returns false instead of failing, so a caller that ignores the result only waits.
     */
    private fun runUntil(done: () -> Boolean): Boolean {
        repeat(300) {
            // idleFor moves the looper's clock forward, so messages posted with a delay of up to
            // 100 ms also run, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runStartedServices()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check after the loop, so a condition met during the final sleep still counts.
        return done()
    }

    /**
     * Walks the view tree depth-first. At each Compose root it measures and lays out pending
     * changes first, so the semantics are current, then takes that root's merged nodes. Plain
     * views add nothing, so the list holds only Compose nodes, in view order.
     */
    private fun View.semanticsNodes(): List<SemanticsNode> = when (this) {
        is RootForTest -> { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).semanticsNodes() }
        else -> emptyList()
    }

    /**
     * A node's Text property as plain strings; a node without one gives an empty list rather than
     * an error.
     */
    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /**
     * The node itself if it has an OnClick action, followed by its children's clickables
     * depth-first, so the first element is the nearest clickable at or below the node.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        listOfNotNull(takeIf { SemanticsActions.OnClick in it.config }) + children.flatMap { it.clickables() }

    /** Taps the first control of the item on screen that shows [text] (a card's poster plays it). */
    private fun MainActivity.tap(text: String): Boolean {
        // The first node whose texts include text exactly. It returns false when no such node is
        // on screen, so runUntil can try again.
        val node = window.decorView.semanticsNodes().firstOrNull { text in it.texts() } ?: return false
        // A text node is often not clickable itself, so it looks for a clickable within the node
        // first, then within its parent (a sibling such as a poster), and returns false if neither
        // has one.
        val control = node.clickables().firstOrNull() ?: node.parent?.clickables()?.firstOrNull() ?: return false
        // If the action is null the tap does nothing, yet the method still returns true.
        control.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** A returning reader (terms accepted earlier) on the home feed. */
    private fun startedApp(): MainActivity {
        // commit() writes synchronously, so the accepted terms are stored before MainActivity
        // starts and reads them.
        GlobalContext.get().get<SplashPreferences>().sharedPreferences.edit().putBoolean("is_tnc_accepted", true).commit()
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // it returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The home's podcast card, scrolled into view: its episodes' posters (images without text). */
    private fun MainActivity.podcastPosters(): List<SemanticsNode> {
        // The last node with a vertical scroll range is taken as the feed. Scrolling it down by up
        // to 10 000 px brings the podcast card, lower in the feed, onto the screen.
        val feed = window.decorView.semanticsNodes().last { SemanticsProperties.VerticalScrollAxisRange in it.config }
        feed.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        // The nodes are read again after the scroll. The card is the last DEFAULT_CONTAINER whose
        // children all lack text, and its children are the posters. Until such a container
        // appears, the list is empty.
        return window.decorView.semanticsNodes().lastOrNull { node ->
            node.config.getOrElse(SemanticsProperties.TestTag) { "" } == "DEFAULT_CONTAINER" && node.children.all { it.texts().isEmpty() }
        }?.children.orEmpty()
    }

    @Test
    fun theHomesPodcastCardPlaysAnEpisodeAndAQueuedOnePlaysFromThePlaylist() {
        val activity = startedApp()
        // The result is ignored: this only waits for the home destination before looking for
        // posters.
        runUntil { activity.getMainView().navController?.currentDestination?.id == R.id.navHome }
        var posters = emptyList<SemanticsNode>()
        // posters is reassigned on every poll, so the list from the passing check is the one
        // tapped below.
        assertTrue("the home shows the podcast card's two episodes", runUntil { posters = activity.podcastPosters(); posters.size == 2 })

        // Invokes the first poster's OnClick action directly.
        posters[0].config[SemanticsActions.OnClick].action!!.invoke()

        // Looked up on each call, because the fragment and its view may exist only after the tap.
        val mini = { activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)?.view?.findViewById<View>(R.id.podcast_mini_player) }
        // The check passes only while the player's playlist is ep-1 alone and the mini player's
        // title is that episode's, both at once.
        assertTrue("the first episode plays, its title in the mini player", runUntil {
            PodcastIntentHolder.player?.playlist?.map { it.identifier } == listOf("ep-1") &&
                mini()?.findViewById<TextView>(R.id.txt_title)?.text == "Budget 2026 explained"
        })
        // The feed's other episode, queued as a selected card does (BaseCardListener.onPodcastSelected).
        GlobalContext.get().get<PodcastActions>().queueById("ep-2", null)
        // The player's playlist button (PlayerClickListener kind 13) takes this action.
        activity.getMainView().navController!!.navigate(R.id.action_to_playlist)

        // tap returns false until a row with this title is on screen, so runUntil waits for the
        // playlist to list it.
        assertTrue("the playlist lists the queued episode", runUntil { activity.tap("The new MRT line") })
        // Passes once the player holds ep-2 alone: the tapped row took the place of the playing
        // episode rather than joining it.
        val playing = runUntil { PodcastIntentHolder.player?.playlist?.map { it.identifier } == listOf("ep-2") }
        assertTrue("the podcast service plays the tapped episode", playing)
    }

    @Test
    fun thePodcastsTabOfTheCategoryBarOpensThePodcastSectionWhoseCardPlays() {
        val activity = startedApp()
        val homeStory = "New MRT line opens to commuters"
        // The home story's title is what tells the home feed apart from the podcast section.
        assertTrue("the home shows its stories", runUntil { homeStory in activity.window.decorView.texts() })

        // This is StartedApp's View.tap on the decor view, not this class's MainActivity.tap; the
        // assertion needs it to find and tap "Podcasts".
        assertTrue(activity.window.decorView.tap("Podcasts"))

        // The story leaving the screen is the sign that the section has replaced the feed.
        assertTrue("the podcast section replaces the home's stories", runUntil { homeStory !in activity.window.decorView.texts() })
        var posters = emptyList<SemanticsNode>()
        assertTrue("its card shows the two episodes", runUntil { posters = activity.podcastPosters(); posters.size == 2 })

        // The second poster, so the check below cannot be met by the first episode.
        posters[1].config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue("its second episode plays", runUntil { PodcastIntentHolder.player?.playlist?.map { it.identifier } == listOf("ep-2") })
    }

    /**
     * [episode] plays as a Listen row's tap plays it (the feed's podcast lookup keeps it by id), and
     * the mini player below the screen shows it; returns the player fragment's view.
     */
    private fun MainActivity.playing(episode: PodcastData): View {
        // Puts the episode in the lookup by id before playback starts, so code that resolves it by
        // podcastId finds it.
        GlobalContext.get().get<PodcastActions>().dataStore.podcastsById[episode.podcastId] = episode
        GlobalContext.get().get<PodcastPlaybackManager>().setCurrentPodcast(episode)
        val player = { supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)?.view }
        // Waits until three things hold together: the mini player is shown, its title is the
        // episode's, and ExoPlayer is set to play when ready.
        assertTrue("the mini player shows the playing episode", runUntil {
            val mini = player()?.findViewById<View>(R.id.podcast_mini_player)
            mini?.isShown == true && mini.findViewById<TextView>(R.id.txt_title)?.text == episode.title &&
                PodcastIntentHolder.player?.exoPlayer?.playWhenReady == true
        })
        // The fragment's root view, which holds both the mini player and the full player.
        return player()!!
    }

    private fun episode(id: String, title: String, type: String = "") =
        PodcastData(podcastId = id, title = title, url = server.baseUrl.replace("/v2/", "/files/audio/$id.wav"), podcastType = type)

    @Test
    fun thePlayingPodcastsMiniPlayerOpensTheFullPlayer() {
        val player = startedApp().playing(episode("ep-2", "The new MRT line"))

        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()

        val title = player.findViewById<TextView>(R.id.txtTitle)!!
        assertTrue("the full player shows", title.isShown)
        assertEquals("The new MRT line", title.text.toString())
        // The full player takes the mini player's place, so the mini player is no longer shown.
        assertFalse("in the mini player's place", player.findViewById<View>(R.id.podcast_mini_player)!!.isShown)
        player.findViewById<View>(R.id.podcastBtnMinimize)!!.performClick()
        assertTrue("its minimize button brings the mini player back", player.findViewById<View>(R.id.podcast_mini_player)!!.isShown)
    }

    @Test
    fun theSpeedChosenInTheFullPlayerIsTheSpeedThePodcastPlaysAt() {
        // The speed button shows for a read-aloud (text to speech) item: here one whose audio is served.
        val player = startedApp().playing(episode("ep-1", "Budget 2026 explained", type = "tts"))
        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()
        val speedButton = player.findViewById<View>(R.id.podcastBtnAdjustSpeed)!!
        assertTrue(speedButton.isShown)

        speedButton.performClick()

        // Runs the posted work from the click, so the speed control is in place before its
        // semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The first node with a SetProgress action is the speed slider.
        val slider = player.semanticsNodes().first { SemanticsActions.SetProgress in it.config }
        // SetProgress takes the target value in the slider's own range, here 2.0.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(2.0f)
        // Read from ExoPlayer's playback parameters, so the check passes only once the speed has
        // reached the player itself.
        assertTrue("the podcast plays at 2x", runUntil { PodcastIntentHolder.player?.exoPlayer?.playbackParameters?.speed == 2.0f })
    }

    @Test
    fun theSleepTimerSetInTheFullPlayerPausesThePodcastWhenItsTimeIsUp() {
        val activity = startedApp()
        val player = activity.playing(episode("ep-2", "The new MRT line"))
        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()

        player.findViewById<View>(R.id.podcastBtnTimer)!!.performClick()
        val playerFragment = activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)!!
        val rows = { playerFragment.childFragmentManager.findFragmentByTag("TIMER_DIALOG")?.view?.findViewById<RecyclerView>(R.id.sleep_recyclerview) }
        // The dialog's list has 7 rows; the test relies on row 1 being the 5 minute option.
        assertTrue("the timer dialog lists its options", runUntil { rows()?.adapter?.itemCount == 7 })
        // Scrolling to row 1 makes the RecyclerView bind a holder for it before it is clicked.
        rows()!!.scrollToPosition(1)
        runUntil { rows()!!.findViewHolderForAdapterPosition(1) != null }
        rows()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 5 minutes

        val alarms = shadowOf(activity.getSystemService(android.app.AlarmManager::class.java))
        // The timer is an AlarmManager alarm, which Robolectric records instead of firing when its
        // time comes.
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Expects 300 000 ms from now, give or take a second for the time spent between the click
        // and this check.
        assertEquals(5 * 60_000.0, (alarm.triggerAtTime - System.currentTimeMillis()).toDouble(), 1_000.0)
        // Sends the alarm's PendingIntent by hand, standing in for the alarm going off.
        alarm.operation!!.send()
        assertTrue("the alarm pauses the podcast", runUntil { PodcastIntentHolder.player?.exoPlayer?.playWhenReady == false })
    }

    @Test
    fun theFullPlayersDownloadButtonKeepsTheEpisodeOnTheDevice() {
        // The device has room for the file (Robolectric reports none unless told).
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        // Marks external storage as mounted, alongside the free space registered above.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // copy(episode = ...) gives the stored download an episode name to check below.
        val player = startedApp().playing(episode("ep-2", "The new MRT line").copy(episode = "Episode 2"))
        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()
        val download = player.findViewById<View>(R.id.btn_download)!!
        // A card's download of an episode the server lacks (BaseCardListener) has failed before the main thread hears of it.
        GlobalContext.get().get<PodcastActions>().run { dataStore.podcastsById["ep-9"] = episode("ep-9", "Gone"); downloadById("ep-9", null) }
        // Reads the download table directly, because the failed download never reaches the main
        // thread's lists.
        val db = app.download.database.AppDatabaseHolder.instance!!.openHelper.readableDatabase
        // Up to 250 polls 20 ms apart (about 5 s) for a podcast row with state 9, without running
        // the main looper; any stops at the first match.
        assertTrue((1..250).any { Thread.sleep(20); db.query("SELECT 1 FROM download WHERE namespace = 'podcast' AND state = 9").use { it.count } > 0 })

        download.performClick()

        val downloads = GlobalContext.get().get<PodcastActions>().dataStore.downloadedPodcasts
        // Polled, because the download finishes off the main thread.
        assertTrue("the episode is listed as downloaded", runUntil { downloads.any { it.podcastId == "ep-2" } })
        // single() also shows that only one episode is listed as downloaded: ep-2, not the failed
        // ep-9.
        assertTrue("its file is kept", java.io.File(downloads.single().filePath).length() > 0)
        assertEquals("with its episode", "Episode 2", downloads.single().episode)
        // A disabled button is how the player shows that the episode is already downloaded.
        assertFalse("the button shows it done", download.isEnabled)
        // The card's download button (BaseCardListener) removes a downloaded episode, its file with it.
        val file = java.io.File(downloads.single().filePath)
        GlobalContext.get().get<PodcastActions>().downloadById("ep-2", null)
        // Polled, because the file may be deleted after downloadById returns.
        assertTrue("its file is removed", runUntil { !file.exists() })
    }

    @Test
    fun theFullPlayersReadAloudPlaylistListsTheQueuedArticlesAndReadsATappedOne() {
        // The article request sends the device's ANDROID_ID, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = startedApp()
        // Two articles queued to be read aloud (the data store's text-to-speech playlist); the first one
        // plays (its reading a stand-in WAV).
        val articles = listOf(
            episode("ep-1", "New MRT line opens to commuters", PodcastType.TTS.value).copy(podcastId = "tm-1001", position = 1),
            episode("ep-2", "Tamil Language Festival returns in April", PodcastType.TTS.value).copy(podcastId = "tm-1003", position = 2),
        )
        // Both articles go into the data store's list before the first one plays, so the playlist
        // has both to show.
        GlobalContext.get().get<PodcastActions>().dataStore.podcasts += articles
        val player = activity.playing(articles[0])
        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()
        val playlistButton = player.findViewById<View>(R.id.btnTTSPlaylist)!!
        // The button is hidden here, yet performClick still runs its click handler, so the
        // playlist can be tested all the same.
        assertFalse("this publication (tm) hides the button", playlistButton.isShown)

        playlistButton.performClick() // the player's handler of that button (PlayerClickListener kind 6)

        // StartedApp's View.texts over the player view: both titles must be on screen.
        assertTrue("the read-aloud playlist lists the queued articles", runUntil {
            player.texts().containsAll(articles.map { it.title })
        })
        // MainActivity.tap on the second title, which clicks the row's nearest clickable.
        assertTrue(activity.tap(articles[1].title))
        val playerFragment = activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY) as PodcastPlayerFragment
        val podcasts = playerFragment.viewModel()
        // The tapped row has taken effect once the article detail for tm-1003 arrives in
        // articleLiveData.
        assertTrue("the tapped article is loaded to be read", runUntil {
            (podcasts.articleLiveData.value as? ArticleDetailEvent)?.articleDetail?.documentId == "tm-1003"
        })
        // Index 1 is the second article, the one tapped.
        assertEquals(1, podcasts.getPlayer().currentIndex)
        // isPlaying for each row in list order: only the second row is marked.
        assertEquals("only the tapped article shows as read", listOf(false, true), podcasts.podcastList.map { it.isPlaying })
        assertFalse("the playlist closes", playerFragment.playerView().playlistView!!.isShown)
    }

    @Test
    fun theFullPlayersPreviousButtonReadsTheArticleBeforeAndOnlyTheEndsAreGreyedOut() {
        val articles = listOf(
            episode("ep-1", "New MRT line opens to commuters", PodcastType.TTS.value).copy(podcastId = "tm-1001", position = 1),
            episode("ep-2", "Tamil Language Festival returns in April", PodcastType.TTS.value).copy(podcastId = "tm-1003", position = 2),
        )
        GlobalContext.get().get<PodcastActions>().dataStore.podcasts += articles
        // Starts on the last article, so next is at the end of the list and previous is not.
        val player = startedApp().playing(articles[1])
        player.findViewById<View>(R.id.podcast_mini_player)!!.performClick()
        // Builds the filter a button should carry for a colour resource; the checks compare it
        // with each button's colorFilter by equality.
        val tint = { color: Int -> PorterDuffColorFilter(player.context.getColor(color), PorterDuff.Mode.SRC_IN) }
        val previous = player.findViewById<ImageView>(R.id.podcastBtnPrevious)!!
        assertEquals("the last article's next button is greyed out", tint(R.color.disabled_color), player.findViewById<ImageView>(R.id.podcastBtnNext)!!.colorFilter)
        assertEquals("its previous one is not", tint(R.color.enabled_color), previous.colorFilter)

        previous.performClick()

        // Previous replaces the player's playlist with the article before, on its own.
        assertTrue("the article before is read", runUntil { PodcastIntentHolder.player?.playlist?.map { it.identifier } == listOf("tm-1001") })
        assertTrue(runUntil { player.findViewById<TextView>(R.id.txtTitle)!!.text == articles[0].title })
        player.findViewById<View>(R.id.podcastBtnNext)!!.performClick()
        // Next from the first article goes back to tm-1003.
        assertTrue("its next button reads the one after", runUntil { PodcastIntentHolder.player?.playlist?.map { it.identifier } == listOf("tm-1003") })
    }

    @Test
    fun theReadAloudServiceStartedForAnArticleNamesItInItsNotificationAndOpensTheApp() {
        val application = RuntimeEnvironment.getApplication()
        // The start intent carries the article's title and subtitle as extras.
        val start = Intent(application, OnClearFromRecentService::class.java)
            .putExtra("key_title", "New MRT line opens to commuters").putExtra("key_subtitle", "Transport")

        // Built with the start intent, then created and started by hand, which is how a service
        // would be run.
        val service = Robolectric.buildService(OnClearFromRecentService::class.java, start).create().startCommand(0, 1).get()

        // The notification the service used to go into the foreground.
        val shown = shadowOf(service).lastForegroundNotification!!
        assertEquals("New MRT line opens to commuters", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The service's start also started MainActivity, found among the application's recorded
        // activity starts.
        assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity?.component?.className)
    }

    @Test
    fun theReadAloudNotificationsButtonStopsTheReading() {
        val application = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(OnClearFromRecentService::class.java, Intent(application, OnClearFromRecentService::class.java)).create().startCommand(0, 1).get()
        // The TextToSpeech held by the app's service. speak queues the text under utterance id
        // tm-1001, so there is a reading to stop.
        val tts = GlobalContext.get().get<sg.com.selsadex.texttospeech.TextToSpeechService>().tts
        tts.speak("New MRT line opens to commuters", TextToSpeech.QUEUE_FLUSH, null, "tm-1001")
        // Reads the service's lazy mediaSessionCompat: Kotlin stores a by-lazy property in a field
        // whose name ends in $delegate. Its platform session then goes to the SessionMediaButton
        // shadow, which routes media buttons to it.
        @Suppress("UNCHECKED_CAST")
        SessionMediaButton.session = (OnClearFromRecentService::class.java.getDeclaredField("mediaSessionCompat\$delegate").apply { isAccessible = true }
            .get(service) as Lazy<android.support.v4.media.session.MediaSessionCompat>).value.mediaSession as android.media.session.MediaSession

        // Delivers the first notification action's intent to MediaButtonReceiver, as the system
        // would broadcast it; savedIntent is the intent wrapped in the PendingIntent.
        androidx.media.session.MediaButtonReceiver().onReceive(application, shadowOf(shadowOf(service).lastForegroundNotification!!.actions[0].actionIntent).savedIntent)
        // Robolectric only records the service start the receiver makes, so the recorded intent is
        // handed to the service by hand with start id 2.
        service.onStartCommand(shadowOf(application).nextStartedService, 0, 2)
        // Runs what the session callback posted, so the stop takes effect before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(tts).isStopped)
    }

    @Test
    fun aReadAloudArticleTakesItsPlaceInTheReadAloudPlaylistByItsPosition() {
        startedApp()
        val articles = listOf(
            episode("ep-1", "New MRT line opens to commuters", PodcastType.TTS.value).copy(podcastId = "tm-1001", position = 1),
            episode("ep-2", "Tamil Language Festival returns in April", PodcastType.TTS.value).copy(podcastId = "tm-1003", position = 2),
        )
        GlobalContext.get().get<PodcastActions>().dataStore.podcasts += articles
        val manager = GlobalContext.get().get<PodcastPlaybackManager>()

        // A copy of the second article on its own, loaded as a one-item playlist.
        manager.loadPlaylist(listOf(articles[1].copy()))

        // Position 2 minus one gives index 1.
        assertEquals("its 1-based position is the index read", 1, manager.currentIndex)
        // The only item is flagged as last but not first.
        assertEquals(listOf(false, true), manager.playlist.single().let { listOf(it.isFirst, it.isLast) })
    }

    @Test
    fun pickingTheArticleBeingReadAgainLoadsNothing() {
        val activity = startedApp()
        // Waits for the player fragment's view, so its view model is in place.
        runUntil { activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)?.view != null }
        val podcasts = (activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY) as PodcastPlayerFragment).viewModel()
        // The player is already on index 1, the article picked below.
        podcasts.getPlayer().currentIndex = 1
        val shown = podcasts.articleLiveData.value

        podcasts.selectArticle(1, "tm-1003")

        // Checked with ===, the same instance and not just an equal value, so no new value was
        // posted.
        assertTrue("no article load starts", podcasts.articleLiveData.value === shown)
        assertEquals(1, podcasts.getPlayer().currentIndex)
    }

    @Test
    fun theListenTabOpensThePodcastListWhoseBackArrowLeadsHome() {
        val activity = startedApp()
        runUntil { activity.shownFragment() is TmHomeFragment }

        // Setting selectedItemId acts as a tap on the bottom bar's Listen item.
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.podcast_page

        assertTrue("the Listen tab shows the podcast list", runUntil { activity.shownFragment() is PodcastListFragment })
        val list = activity.shownFragment()!!.requireView()
        assertEquals("Podcasts", list.findViewById<TextView>(R.id.podcast_toolbar_title)!!.text)
        // The back arrow is the toolbar's only ImageButton child; single() fails if there is none
        // or more than one.
        val toolbar = list.findViewById<Toolbar>(R.id.podcast_toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue("its back arrow returns home", runUntil { activity.shownFragment() is TmHomeFragment })
    }

    @Test
    fun aLoggedOutReaderHearsOnlyThePreviewOfAPaidArticle() {
        startedApp()
        // The article screen's read-aloud use case (Koin's ArticleViewUseCase) with the article it has loaded.
        val speech = GlobalContext.get().get<ArticleViewUseCase>() as ArticleSpeechController
        // A paid story as the server gives it to a signed-out reader: its preview.
        val api = RetrofitFactory.build(server.baseUrl, OkHttpClient()).create(ArticleApiService::class.java)
        val article = ArticleDetailResponseAdapter().fromJson(api.getArticleDetail("tm", "tm-1002", "device-1").blockingGet()).data
        // The controller must hold the article for tm-1002 before the page change asks it to read.
        speech.updateArticle("tm-1002", article)

        speech.onPageChanged(0, "tm-1002")

        // Joins everything the shadow TextToSpeech was asked to speak, so the check sees the whole
        // reading however it was split into utterances.
        val spoken = shadowOf(speech.textToSpeech.tts).spokenTextList.joinToString("")
        // The reading must start with the headline and end with the preview's last sentence; on
        // failure the message shows what was spoken.
        assertTrue(spoken, spoken.startsWith("Budget 2026: what households get") && spoken.endsWith("Every household receives vouchers in two rounds."))
    }

    @Test
    fun theSpeedSetInTheTextToSpeechSettingsIsTheRateAnArticleIsReadAt() {
        startedApp()
        val settings = Robolectric.buildActivity(TextToSpeechSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rates = settings.findViewById<ViewGroup>(R.id.recycler_view)!!
        // The first row's only SeekBar, the rate slider.
        val slider = (rates.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
            .filterIsInstance<SeekBar>().single()
        // Progress 2 stands for rate 1.0; with step 6 standing for 2.0, each step is 0.25.
        assertEquals("the stored default rate 1.0 shows", 2, slider.progress)

        slider.progress = 6 // the slider's last step: 2.0

        val speech = GlobalContext.get().get<ArticleViewUseCase>() as ArticleSpeechController
        // A one-paragraph article, so onPageChanged has something to read at the chosen rate.
        speech.updateArticle("tm-1001", ArticleDetail(documentId = "tm-1001", headline = "Rates rise. ", body = "<p>Banks raise rates.</p>"))
        speech.onPageChanged(0, "tm-1001")
        // TextToSpeech keeps the rate as a percentage among the parameters it speaks with (Robolectric runs its setSpeechRate).
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(speech.textToSpeech.tts) as android.os.Bundle
        // A rate of 2.0 is held as 2.0 × 100 = 200.
        assertEquals(200, params.getInt("rate"))
    }

    @Test
    fun thePlayersCastButtonOpensTheDevicesToListenOnWhoseRowIsTapped() {
        // Robolectric resets Android's MediaRouter after each test; androidx's global router would keep the stale one.
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        val activity = startedApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        runUntil { activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)?.view != null }
        val player = activity.supportFragmentManager.findFragmentByTag(MainPodcastFragment.FRAGMENT_KEY)!!
        // A TV on the network, as a media route provider reports it to the router (Robolectric's Android has none).
        val tv = object : MediaRouteProvider(activity) {}.apply {
            // One route that takes remote playback and reports itself as a TV.
            descriptor = MediaRouteProviderDescriptor.Builder().addRoute(MediaRouteDescriptor.Builder("tv", "Living room TV")
                .addControlFilter(IntentFilter().apply { addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK) })
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV).build()).build()
        }
        // Added to the router shared by the process, and removed at the end of the test.
        MediaRouter.getInstance(activity).addProvider(tv)

        player.requireView().findViewById<View>(R.id.btn_cast)!!.performClick()

        val sheet = { player.childFragmentManager.fragments.filterIsInstance<ListenOnDialog>().firstOrNull() }
        val rows = { sheet()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // A holder at position 0 exists once the sheet's list is bound.
        assertTrue("the sheet shows the phone's row", runUntil { rows()?.findViewHolderForAdapterPosition(0) != null })
        // Row 1's bottom within the list's height means both rows are laid out inside the sheet.
        assertTrue("the TV's row shows below the phone's, both in the sheet", runUntil { rows()?.findViewHolderForAdapterPosition(1)?.itemView?.let { it.bottom <= rows()!!.height } == true })
        val row = { position: Int -> rows()!!.findViewHolderForAdapterPosition(position)!!.itemView }
        assertEquals("This phone", row(0).findViewById<TextView>(R.id.device_name)!!.text.toString())
        // createdFromResId tells which drawable resource the icon was made from.
        assertEquals("with the phone's icon", R.drawable.ic_device_phone, shadowOf(row(0).findViewById<ImageView>(R.id.device_icon)!!.drawable).createdFromResId)
        assertEquals("Living room TV", row(1).findViewById<TextView>(R.id.device_name)!!.text.toString())
        val states = mutableListOf<PaperBoy>()
        // Observed once the sheet is up, then cleared, so only states caused by the tap below are
        // counted.
        sheet()!!.deviceViewModel.liveData.observeForever { states += it }
        states.clear()

        rows()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // single(): the tap posts exactly one state, a SelectedDevice whose device is the local
        // phone type.
        assertEquals("the tapped phone is the device listened on", LocalDeviceType, ((states.single() as SelectedDevice).selected as ListenOnDevice).type)
        MediaRouter.getInstance(activity).removeProvider(tv)
    }

    @Test
    fun theDevicesToListenOnOfferAndSelectThePhoneWithoutACastDevice() {
        // MainActivity sets the devices up on the media router (cast devices are not rebuilt: none is found).
        val devices = startedApp().playerViewModel
        val states = mutableListOf<PaperBoy>()
        // Records every state the view model posts, in order.
        devices.liveData.observeForever { states += it }

        devices.refreshDevices()

        // Exactly one Standby state was posted, and it offers the phone alone.
        val offered = states.filterIsInstance<Standby>().single().devices
        assertEquals(listOf(LocalDeviceType), offered.map { (it as ListenOnDevice).type })
        // The last state selects the very device that was offered.
        assertEquals(offered.first(), (states.last() as SelectedDevice).selected)
    }
}

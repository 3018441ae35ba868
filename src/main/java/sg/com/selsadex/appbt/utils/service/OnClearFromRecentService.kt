package sg.com.selsadex.appbt.utils.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Observer
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.bumptech.glide.Glide

import org.koin.android.ext.android.inject

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.analytic.AnalyticConstants
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelID
import sg.com.selsadex.appbt.pushnotification.firebase.enum_.NotificationChannelName
import sg.com.selsadex.appbt.views.bnavigation.MainActivity
import sg.com.selsadex.texttospeech.TextToSpeechService
import playback.LoadingStatus

class OnClearFromRecentService : Service() {
    /**
     * The id is fixed, so every startForeground call here replaces the same notification instead
     * of adding another.
     */
    private val notificationId = 111

    // Add a variable to hold the MediaSessionCompat instance; the notification's stop button
    // reaches its callback through handleIntent, which the session runs only for an action its
    // playback state offers.
    private val mediaSessionCompat by lazy {
        MediaSessionCompat(this,
            application.packageName).apply {
            setPlaybackState(PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_STOP).build())
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onStop() {
                    textToSpeechService.tts.stop()
                }
            })
        }
    }
    private val ttsBinder = Binder()
    private val textToSpeechService: TextToSpeechService by inject()
    private val analytics: AnalyticConstants by inject()

    private var notification: Notification? = null

    /**
     * This is called from onCreate and again for each foreground notification. Creating a channel
     * whose id already exists does not change its importance, so edits here do not reach an
     * existing channel.
     */
    private fun createNotificationChannel() {
        // Create the TTS notification channel
        val name: CharSequence = NotificationChannelName.TEXT_TO_SPEECH.channelName
        val description: String = NotificationChannelName.TEXT_TO_SPEECH.description
        // The channel uses default importance with no sound, and each notification is also built
        // with setSilent(true).
        val importance = android.app.NotificationManager.IMPORTANCE_DEFAULT
        val channel =
            android.app.NotificationChannel(NotificationChannelID.TEXT_TO_SPEECH.id, name, importance)
        channel.description = description
        channel.setSound(null, null) // Disable sound
        (getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager)
            ?.createNotificationChannel(channel)
    }

    /**
     * This returns the only action added to each notification. setShowActionsInCompactView(0)
     * refers to it by index, so it must stay the first action added. Tapping it sends a
     * media-button intent for ACTION_STOP through MediaButtonReceiver.
     */
    private fun createMediaButtonAction(): NotificationCompat.Action {
        // Media actions
        val stopResId = R.drawable.ic_play_24dp
        val stopAction = androidx.core.app.NotificationCompat.Action.Builder(
            IconCompat.createWithResource(this, stopResId),
            getString(R.string.label_play),
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                this,
                PlaybackStateCompat.ACTION_STOP
            )
        ).build()
        return stopAction
    }

    private fun showForegroundNotification(intent: Intent) {
        createNotificationChannel()
        // A missing title falls back to common_home. A missing subtitle or image URL becomes an
        // empty string.
        val titleStr = intent.getStringExtra("key_title")
            ?: getString(R.string.common_home)
        val subtitleStr = intent.getStringExtra("key_subtitle")
            .orEmpty()
        val imageUrl = intent.getStringExtra("key_image_url")
            .orEmpty()

        // Build the notification with media style for media buttons
        val builder = NotificationCompat.Builder(
            this,
            NotificationChannelID.TEXT_TO_SPEECH.id
        )
            .setContentTitle(titleStr)
            .setContentText(subtitleStr)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_tts_notification)
            .addAction(createMediaButtonAction())
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(0) // Show the action in compact view
                    .setMediaSession(mediaSessionCompat.sessionToken)
            )
            .setSilent(true) // Set the notification to be silent initially

        // Set the notification and start foreground immediately
        val foregroundNotification = builder.build()
        // The notification is kept so onStartCommand can re-post it with the same id instead of
        // building a new one.
        notification = foregroundNotification
        // The service is promoted to the foreground before the image loads. The Glide request
        // finishes later and only receives the builder.
        startForeground(notificationId, foregroundNotification)

        // Now, asynchronously load the image
        // Only load if the URL is not blank
        if (imageUrl.isNotBlank()) {
            Glide
                .with(this)
                .asBitmap()
                .load(imageUrl)
                .into(NotificationIconTarget(this, builder))
        }
    }

    /**
     * Binding only posts the detailed notification for action_start_tts_service. Any other bind
     * just returns the binder.
     */
    override fun onBind(intent: Intent): IBinder {
        // Check the action of the intent to determine the starting point
        if (intent.action == "action_start_tts_service") {
            showForegroundNotification(intent)
        }
        return ttsBinder
    }

    /**
     * A generic notification is posted and startForeground is called as soon as the service is
     * created, so the service is in the foreground before any start or bind intent is handled.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        val builder = NotificationCompat.Builder(
            this,
            NotificationChannelID.TEXT_TO_SPEECH.id
        )
            .setContentTitle(getString(R.string.notification_title_tts_playing))
            .setContentText(getString(R.string.notification_subtitle_tts_playing))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_tts_notification)
            .addAction(createMediaButtonAction())
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(0) // Show the action in compact view
                    .setMediaSession(mediaSessionCompat.sessionToken)
            )
            .setSilent(true) // Set the notification to be silent initially
        val foregroundNotification = builder.build()
        startForeground(notificationId, foregroundNotification) // Promote to foreground service

        // Observe state changes
        textToSpeechService.state.observeForever(ttsStateObserver)
    }

    // Observer for state changes
    private val ttsStateObserver = Observer<LoadingStatus> { }

    override fun onDestroy() {
        super.onDestroy()
        // Remove the observer to prevent memory leaks
        textToSpeechService.state.removeObserver(ttsStateObserver)
        // Release the MediaSession instance
        mediaSessionCompat.release()
    }

    companion object {
        const val noFlags: Int = 0
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Handle incoming media button events
        MediaButtonReceiver.handleIntent(mediaSessionCompat, intent)
        // Show the notification on the first start, otherwise re-post the current one
        val currentNotification = notification
        if (currentNotification == null) {
            showForegroundNotification(intent)
            // Open MainActivity
            val activityIntent = Intent(this, MainActivity::class.java)
            // This flag is required to start an activity from a service context, which has no task
            // of its own.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(activityIntent)
        } else {
            startForeground(notificationId, currentNotification)
        }
        // Do not recreate the service if it gets killed
        return START_NOT_STICKY
    }

    /**
     * This runs when the app's task is removed from recents. Playback stops before the service
     * stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        // Stop TTS playback
        textToSpeechService.tts.stop()
        // Stop the service
        stopSelf()
    }
}

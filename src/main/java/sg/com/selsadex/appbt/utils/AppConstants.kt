package sg.com.selsadex.appbt.utils

/**
 * The app's constants holder; app.config4.ValueProvider reads it before it opens the notification
 * settings, so that it is initialised first. It holds no values of its own.
 */
object AppConstants

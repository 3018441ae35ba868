package services

import android.app.Application
import app.time.TimeProvider

/**
 * The application-wide services of app.di4.AppContainer: the application and its clock, set by the
 * container when it is made.
 */
class AppServices {
    lateinit var context: Application
    lateinit var clock: TimeProvider
}

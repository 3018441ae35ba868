package epaper

import android.app.Application
import app.epaper.di.KoinModule
import app.storage.AndroidResourceManager
import org.koin.core.context.loadKoinModules

/**
 * Sets up the e-paper of one publication when the app starts: its Koin definitions (the purge
 * worker's use cases, source folder and purge manager) join the running Koin, and the replica
 * reader's storage (issues folder, IssueManager) gets the application's context.
 */
class EPaperInitializer(val publication: String, val kind: Int) {
    fun initialize(application: Application) {
        loadKoinModules(KoinModule)
        AndroidResourceManager.init(application)
    }
}

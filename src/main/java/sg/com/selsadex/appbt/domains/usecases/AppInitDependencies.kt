/*
 * Groups the application, login manager and epaper purge owner as read-only properties passed
 * together.
 */
package sg.com.selsadex.appbt.domains.usecases

import android.app.Application
import login.session.EpaperPurgeOwner
import sg.com.selsadex.loginmodule.LoginManager

class AppInitDependencies(
    val context: Application,
    val loginManager: LoginManager,
    val ePaperPurgeInitialization: EpaperPurgeOwner,
)

package sg.com.selsadex.appbt.views.bnavigation.account.epapersettings

import android.app.Application

/**
 * The application (with its stored locale applied) that the e-paper settings read their
 * resources from (AppModuleDefinitionFactory 15).
 */
class ApplicationHolder(val application: Application)

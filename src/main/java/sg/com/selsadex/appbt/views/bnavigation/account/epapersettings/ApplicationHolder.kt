package sg.com.selsadex.appbt.views.bnavigation.account.epapersettings

import android.app.Application

/** The application (with the stored locale applied) whose resources the e-paper settings rows read. */
class ApplicationHolder(val application: Application)

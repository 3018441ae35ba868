/*
 * Holds the Context that AboutAppViewModel injects to read its resources.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.aboutapp

import android.content.Context

class AboutAppContextHolder(val context: Context)

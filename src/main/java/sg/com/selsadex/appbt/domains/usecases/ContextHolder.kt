/*
 * Wraps a single Android Context in one read-only property.
 */
package sg.com.selsadex.appbt.domains.usecases

import android.content.Context

class ContextHolder(val context: Context)

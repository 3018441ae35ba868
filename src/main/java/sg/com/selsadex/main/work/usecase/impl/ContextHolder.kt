/*
 * Wraps an Android Context, which the purge worker injects so it can send its broadcast.
 */
package sg.com.selsadex.main.work.usecase.impl

import android.content.Context

class ContextHolder(val context: Context)

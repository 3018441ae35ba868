/*
 * Pairs a workSpecId string with a progress value of type g_2.
 */
package app.storage2

import androidx.work.g_2

class WorkProgress(
    val workSpecId: String,
    val progress: g_2
)

/*
 * Abstract base that holds only a shared, WorkManager-prefixed log tag.
 */
package app.work

import androidx.work.Logger

abstract class WorkConstraintsTracker {

    companion object {
        val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}

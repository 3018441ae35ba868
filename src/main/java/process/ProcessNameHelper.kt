/*
 * Returns this process's name via Application.getProcessName (API 28+).
 */
package process

import android.app.Application
import androidx.annotation.DoNotInline

object ProcessNameHelper {
    @DoNotInline
    fun currentProcessName(): String = Application.getProcessName()
}

package sg.com.selsadex.appbt.utils.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing for the Throwable, so collectors receive no value from it.
 */
class DialogVisibilityRepositoryShowDialogFlow1 : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    // Errors while reading the preferences are ignored
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Throwable) {
    }
}

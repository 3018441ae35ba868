/*
 * Carries video player status as a shared flow with no replay or buffer, so emit waits for
 * subscribers and a value is lost when none collect.
 */
package sg.com.selsadex.appbt.casting;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CastingCommandFlow {
    public final MutableSharedFlow<VideoPlayerStatus> playerStatus = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
}

/*
 * Turns a combined string StateValue back into a StringGroup payload after trimming it.
 */
package com.welredor.queryengine.state

internal object MungerImplCombineNodesCombinePayloads2 : (StateValue) -> StatePayload by ({ v -> StringGroup(v.trim()) })

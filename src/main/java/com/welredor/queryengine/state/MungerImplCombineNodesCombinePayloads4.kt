/*
 * Turns a combined numeric StateValue back into a NumberGroup payload after trimming it.
 */
package com.welredor.queryengine.state

internal object MungerImplCombineNodesCombinePayloads4 : (StateValue) -> StatePayload by ({ v -> NumberGroup(v.trim()) })

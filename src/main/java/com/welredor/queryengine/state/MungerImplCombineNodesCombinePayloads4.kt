package com.welredor.queryengine.state

/**
 * Trims the combined group value before wrapping it as a NumberGroup.
 */
internal object MungerImplCombineNodesCombinePayloads4 : (StateValue) -> StateNode2 by ({ v -> NumberGroup(v.trim()) })

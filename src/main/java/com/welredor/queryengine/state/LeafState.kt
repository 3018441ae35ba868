package com.welredor.queryengine.state

/**
 * Payload node holding a StateValue. WindowQuery reads its Windowed group through getValue.
 */
interface LeafState : StateNode2 {
    val value: StateValue
}

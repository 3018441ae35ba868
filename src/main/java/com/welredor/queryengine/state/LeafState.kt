/*
 * A state payload that holds a single StateValue.
 */
package com.welredor.queryengine.state

interface LeafState : StatePayload {
    val value: StateValue
}

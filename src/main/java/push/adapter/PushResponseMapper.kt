/*
 * Converts a PushResponse through PushResponseAdapter, with kind choosing the action: 0 topic
 * unsubscription, 1 token add with value as the token, any other kind topic subscription.
 */
package push.adapter

import sg.com.selsadex.network.model.adapters.PushResponseAdapter
import sg.com.selsadex.network.model.internal.PushResponse
import sg.com.selsadex.network.model.push.PushApiActionType

class PushResponseMapper(val value: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> PushResponseAdapter().fromJson(p1 as PushResponse, PushApiActionType.SyncTopicUnsubscription, value)
        1 -> PushResponseAdapter().fromJson(p1 as PushResponse, PushApiActionType.SyncTokenAdd, token = value)
        else -> PushResponseAdapter().fromJson(p1 as PushResponse, PushApiActionType.SyncTopicSubscription, value)
    }
}

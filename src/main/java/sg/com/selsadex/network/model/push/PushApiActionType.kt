/*
 * Names the push operations that a PushResponse or PushResponsePublication can be tagged with
 * through its type field.
 */
package sg.com.selsadex.network.model.push

public enum class PushApiActionType {
  SyncTokenAdd,
  SyncTokenRemove,
  SyncTopicSubscription,
  SyncTopicUnsubscription,
  GetAllTopicsSubscribed,
  Register,
  Unregister,
  UpdateSubscribedTopics,
  GetSubscribedTopics,
  GetSubscriptionTopicsForPublication
}

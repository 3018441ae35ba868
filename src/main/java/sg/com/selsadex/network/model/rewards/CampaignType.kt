/*
 * Maps each rewards campaign kind to its integer code.
 */
package sg.com.selsadex.network.model.rewards

enum class CampaignType(val type: Int) {
    Subscription(1),
    Gamification(2)
}

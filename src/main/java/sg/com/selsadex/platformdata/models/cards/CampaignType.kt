/*
 * Maps each campaign type to its lowercase string value.
 */
package sg.com.selsadex.platformdata.models.cards

enum class CampaignType(val value: String) {
    BUTTON("button"),
    TEXT("text")
}

/*
 * Carries the topic list and chosen topics to the render pass.
 */
package sg.com.selsadex.appbt.views.notification

import state.SectionComponents

internal data class SubscriptionSuccess(val pushList : List<String>, val userPreferencesList : List<String>) : SectionComponents()

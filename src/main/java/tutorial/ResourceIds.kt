/*
 * Resource ids, preference key and target screen that describe one tutorial.
 */
package tutorial

import sg.com.selsadex.appbt.views.tutorial.TriggerScreen

data class ResourceIds(
        var imageId: Int,
        var buttonId: Int,
        var displayKey: String,
        var layout: Int,
        var triggerScreen: TriggerScreen
)

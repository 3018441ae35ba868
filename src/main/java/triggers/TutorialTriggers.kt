package triggers

import android.content.Context
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import tutorial.TutorialTrigger

/**
 * Shows the trigger's first-use tutorial on [screen], with no skip action of its own.
 */
fun TutorialTrigger.invokeWithDefaultScreen(context: Context, screen: TriggerScreen = TriggerScreen.NONE) =
    showTriggerScreen(context, null, screen)

/*
 * Wraps the ClickTracker that player event listeners report video analytics through.
 */
package sg.com.selsadex.appbt.views.brightcove

import analytics.tracking.ClickTracker

class BrightCoveAnalyticsTracker(val playSectionAnalyticsManager: ClickTracker)

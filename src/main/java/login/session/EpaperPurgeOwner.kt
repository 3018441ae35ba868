/*
 * Carries a single PurgeManager reference as its only property.
 */
package login.session

import sg.com.selsadex.main.work.impl.PurgeManager

class EpaperPurgeOwner(val epaperPurger: PurgeManager)

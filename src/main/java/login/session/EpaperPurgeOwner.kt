package login.session

import purge.EpaperPurger

/**
 * Holds only the purger, exposed as a property, and adds no behaviour.
 */
class EpaperPurgeOwner(val epaperPurger: EpaperPurger)

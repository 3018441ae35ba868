package model

import sg.com.selsadex.platformdata.enums.UserType

/**
 * A feed card as the facade app.ui.helpers.UiHelpers draws it: its type (1 shows the logged-out
 * banner), the reader's user type and the feed item.
 */
class CardData(val type: Int, val userType: UserType, val item: Any?)

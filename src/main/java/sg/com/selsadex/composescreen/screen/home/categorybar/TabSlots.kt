package sg.com.selsadex.composescreen.screen.home.categorybar

/** The slots the category bar subcomposes: the tabs, the divider under them and the indicator. */
enum class TabSlots { Tabs, Divider, Indicator }

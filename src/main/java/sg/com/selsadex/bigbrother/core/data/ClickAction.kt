package sg.com.selsadex.bigbrother.core.data

/**
 * What the user did to the element an event reports; sent as the click action.
 */
enum class ClickAction(val value: String) {
    ADD("add"),
    CALL("call"),
    CLICK("click"),
    COLLAPSE("collapse"),
    DISABLE("disable"),
    EMAIL("email"),
    ENABLE("enable"),
    END("end"),
    EXPAND("expand"),
    FAILED("failed"),
    FORWARD("forward"),
    MESSAGE("message"),
    PAUSE("pause"),
    PLAY("play"),
    REMOVE("remove"),
    REWIND("rewind"),
    SEEK("seek"),
    SHARE("share"),
    SUCCESS("success"),
    SWIPE("swipe"),
    VISIBLE("visible"),
    WEBSITE("website"),
}

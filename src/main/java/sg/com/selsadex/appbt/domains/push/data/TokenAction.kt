package sg.com.selsadex.appbt.domains.push.data

/**
 * The push service gave the device a new messaging [token].
 */
class TokenAction(val token: String) : BaseEvent()

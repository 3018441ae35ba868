package app.adapter

/**
 * A small holder whose [kind] tells its role. Kind 3: the result of a page change in the span
 * pager, the position taken ([target]) and whether an interstitial was armed or left ([enabled]).
 */
class PayloadHolder(val kind: Int) {
    var target: Any? = null
    var enabled: Boolean = false
}

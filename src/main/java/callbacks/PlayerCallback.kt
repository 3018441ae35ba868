package callbacks

/**
 * What the read-aloud player keeps of the screen whose articles it reads (kind 11: the article page
 * fragment and its texts by article id).
 */
class PlayerCallback(val kind: Int, val target: Any, val payload: Any?)

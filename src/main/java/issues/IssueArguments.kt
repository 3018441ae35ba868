package issues

/**
 * The e-paper issues, downloads and listeners that LoginManager keeps for its session.
 */
class IssueArguments {
    var issues: MutableList<Any> = ArrayList()
    var downloads: MutableList<Any> = ArrayList()
    var listeners: MutableList<Any> = ArrayList()
}

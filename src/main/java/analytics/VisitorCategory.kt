package analytics

/**
 * The kind of reader an event comes from, sent as the visitor category.
 */
data class VisitorCategory(val userType: String) {
    companion object {
        val anonymous = VisitorCategory("anonymous")
    }
}

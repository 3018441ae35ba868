package ads

import app.dalvovik.sync.ClassifiedXmlParser

/**
 * A mapping step told apart by [kind]: 3 reads the e-paper's classified file at [path] with the
 * ClassifiedXmlParser [target] and [key]; its value is the list of classifieds. Any other kind
 * throws.
 */
class MultiLambda(val path: Any?, val kind: Int, val key: Any?, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        3 -> (target as ClassifiedXmlParser).parse(path as String, key as String)
        else -> throw IllegalStateException("MultiLambda kind $kind")
    }
}

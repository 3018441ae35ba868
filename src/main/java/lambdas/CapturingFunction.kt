package lambdas

import app.dalvovik.sync.PageDownloadLoader
import io.reactivex.functions.BiFunction
import sg.com.selsadex.dalvovik.models.PageDownload
import sg.com.selsadex.network.model.FileData

/**
 * A function holding the values its call needs; kind picks the role. Kind 25 joins a page list of
 * the API with the stored page downloads of that publication (captured: the publication and the
 * PageDownloadLoader).
 */
class CapturingFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : BiFunction<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(left: Any, right: Any): Any =
        (left as List<FileData>).mapNotNull { PageDownloadLoader.toData(it, right as List<PageDownload>) }
}

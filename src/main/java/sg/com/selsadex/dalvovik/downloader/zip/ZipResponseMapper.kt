package sg.com.selsadex.dalvovik.downloader.zip

import sg.com.selsadex.platformdata.models.network.SectionResponse

/**
 * A function whose kind picks the role. Kinds 4 (multimedia) and 5 (news): the sections of a
 * sections response, as PublicationRepository emits them. (Its other kinds are written by the
 * parts that use them.)
 */
class ZipResponseMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        4, 5 -> ArrayList((p1 as SectionResponse).listSection)
        else -> throw IllegalStateException("ZipResponseMapper kind $kind is not written")
    }
}

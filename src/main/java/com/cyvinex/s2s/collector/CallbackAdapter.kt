package com.cyvinex.s2s.collector

import ads.MultiLambda
import app.functions.CaseLambda
import app.dalvovik.sync.DownloadCoordinator

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import sg.com.selsadex.network.model.CoverSection
import sg.com.selsadex.dalvovik.models.CoverData
import sg.com.selsadex.dalvovik.models.PastCover
import sg.com.selsadex.dalvovik.models.PublicationCover
import sg.com.selsadex.dalvovik.models.ZipDownload

/**
 * Shared callback whose [kind] selects which call is made on [target]. Its roles that are
 * private lambdas of libraries (datatransport, ExoPlayer, material, Crashlytics, Firebase) or
 * of the measurement and audience SDKs are in CallbackAdapterLibraryRoles.kt, out of the build.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : Function<Any?, Any?>, BiFunction<List<CoverSection>, List<ZipDownload>, List<PublicationCover>> {

    /**
     * Builds one PublicationCover per section in input order, with target as the
     * DownloadCoordinator. An empty section list gives an empty result.
     */
    override fun apply(listCover: List<CoverSection>, listDownload: List<ZipDownload>): List<PublicationCover> {
        val list: MutableList<PublicationCover> = ArrayList()
        for (cs in listCover) {
            val cover = PublicationCover()
            cover.publication = cs.publication
            val latest = cs.latestCover
            val coordinator = target as DownloadCoordinator
            // latestCover stays unset when the section has no latest cover.
            if (latest != null) {
                var download: ZipDownload? = null
                // Each cover, latest and past alike, gets its download by publication and date
                // from listDownload, or a new one from findOrCreate.
                download = DownloadCoordinator.findOrCreate(cs.publication, latest.date, listDownload)
                val coverData = DownloadCoordinator.toCoverData(latest, cs.publication)
                coverData.download = download
                cover.latestCover = coverData
            }
            val past: MutableList<PastCover> = ArrayList()
            for (pc in cs.pastCovers) {
                val paper: MutableList<CoverData> = ArrayList()
                for (meta in pc.listCovers) {
                    var download: ZipDownload? = null
                    download = DownloadCoordinator.findOrCreate(cs.publication, meta.date, listDownload)
                    val coverData = DownloadCoordinator.toCoverData(meta, cs.publication)
                    coverData.download = download
                    paper.add(coverData)
                }
                // Past covers keep their section name and original order.
                past.add(PastCover(pc.sectionName, paper))
            }
            cover.pastCovers = past
            list.add(cover)
        }
        return list
    }

    override fun apply(result: Any): Any? {
        // Kind 27 uses MultiLambda and any other kind CaseLambda (kinds 22 and 25 are in
        // CallbackAdapterLibraryRoles). A result that is not a List throws.
        return if (kind == 27) (target as MultiLambda).invoke(result) as List<*> else (target as CaseLambda).invoke(result) as List<*>
    }
}

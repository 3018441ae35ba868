package issues

/**
 * The e-paper v2 server: a publication's archive and the reader link of an issue.
 */
interface PaperBoyApi {
    suspend fun getArchives(spd: String): ArchivesResult

    suspend fun getIssueUrl(pubCode: String, pubDate: Int): IssueBase
}

/*
 * Returns paperBoy's issue repository, or a new one built from its context.
 */
package sg.com.selsadex.platform.android.epaper

class PaperBoyIssueRepositoryInitializer(private val paperBoy: PaperBoy) : () -> Any {
  override fun invoke(): Any = paperBoy.issueRepository ?: PaperBoyIssueRepositoryImpl(paperBoy.context)
}

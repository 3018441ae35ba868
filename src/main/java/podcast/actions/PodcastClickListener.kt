package podcast.actions

/** What the podcast screens do when a podcast's download is asked for (PodcastActions.downloadById). */
fun interface PodcastClickListener {
    fun onDownloadClicked(title: String)
}

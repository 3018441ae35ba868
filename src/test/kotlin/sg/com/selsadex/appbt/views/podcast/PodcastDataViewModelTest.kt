/*
 * Adds one podcast, then sends updates for that id and for a new id, and reads the view model's
 * map by id.
 */
package sg.com.selsadex.appbt.views.podcast

import app.content.PodcastData2
import org.junit.Assert.assertEquals
import org.junit.Test

class PodcastDataViewModelTest {

    @Test
    fun aListedPodcastOnlyTakesThePlayingStateOfAnUpdateAndAnUnknownOneIsAdded() {
        val viewModel = PodcastDataViewModel()
        val listed = PodcastData2("clip-1", "Morning", "Episode 1", "First", isQueued = true)
        viewModel.addPodcast(listed)

        // Every field except isPlaying differs from the listed podcast, so the equality below
        // shows that only isPlaying was taken and isQueued was kept.
        viewModel.updatePodcast(PodcastData2("clip-1", "Other", "Other title", "Other", isPlaying = true))
        viewModel.updatePodcast(PodcastData2("clip-2", "Evening", "Episode 2", "Second"))

        assertEquals(listed.copy(isPlaying = true), viewModel.podcastsState.value["clip-1"])
        assertEquals("Episode 2", viewModel.podcastsState.value["clip-2"]?.title)
    }
}

package app.podcast

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.article3.NewArticlePageFragment
import com.valtalia.enews.activities.narticleview.NewArticleFontSizeHandler
import com.valtalia.enews.activities.narticleview.rsv.RangeSliderView
import com.valtalia.enews.events.CCIEventActionEnum
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Function
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.adapters.CoverViewPagerAdapter

/**
 * One adapter serves many interfaces. The delegate's runtime type must match the interface being
 * called, and kind picks the cast. A mismatch throws ClassCastException.
 * (Its roles over commons-io and jsoup internals, and those that nothing in the tree creates, are in
 * CallbackAdapterLibraryRoles.kt, out of the build.)
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val delegate: Any, val kind: Int) : Function<Any, Any>, CompletableOnSubscribe, article3.TopBarActionListener,
    TabLayoutMediator.TabConfigurationStrategy, RangeSliderView.OnSlideListener {

    /** Kind 4: the article font size popup of a NewArticlePageFragment; the held pages load again at the new size. */
    override fun onSlide(index: Int) {
        val fragment = delegate as NewArticlePageFragment
        NewArticleFontSizeHandler.INSTANCE.setFontSizeIndex(index)
        val adapter = fragment.helper ?: return
        for (i in 0 until adapter.pageHolders.size()) adapter.loadPage(adapter.pageHolders.keyAt(i))
        NewArticlePageFragment.trackEvent(fragment, CCIEventActionEnum.CCIEventActionArticleFontSize, index.toFloat(), 8)
    }

    override fun apply(value: Any): Any {
        // Every kind invokes the delegate as a one-argument function (kind 10 is in CallbackAdapterLibraryRoles).
        return when (kind) {
            0 -> (delegate as (Any) -> Any).invoke(value)
            1 -> (delegate as (Any) -> Any).invoke(value)
            3 -> (delegate as (Any) -> Any).invoke(value)
            6 -> (delegate as (Any) -> Any).invoke(value)
            20 -> (delegate as (Any) -> Any).invoke(value)
            21 -> (delegate as (Any) -> Any).invoke(value)
            25 -> (delegate as (Any) -> Any).invoke(value)
            26 -> (delegate as (Any) -> Any).invoke(value)
            27 -> (delegate as (Any) -> Any).invoke(value)
            28 -> (delegate as (Any) -> Any).invoke(value)
            else -> (delegate as (Any) -> Any).invoke(value)
        }
    }

    /**
     * The kind is ignored here. The delegate must be a PodcastRepository whose DAO owns the purge
     * statement.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        val dao = (delegate as PodcastRepository).podcastDao
        val database = dao.database
        // Room throws if this runs inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction()
        val statement = dao.purgeStatement
        val compiled = statement.acquire()
        database.beginTransaction()
        // setTransactionSuccessful is reached only if the update returns, so a failure rolls back.
        // The finally block always ends the transaction and hands the compiled statement back for
        // reuse.
        try {
            compiled.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(compiled)
        }
        // Completion is signalled only after commit. An exception from the update leaves
        // subscribe, and Completable.create turns it into onError.
        emitter.onComplete()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = (delegate as ViewPager2).adapter
        val coverAdapter = adapter as CoverViewPagerAdapter
        // position must be below the size of publications, or this throws.
        val publication = coverAdapter.publications[position]
        val view = LayoutInflater.from(coverAdapter.fragment.requireContext()).inflate(2131624093, null)
        val firstIcon = view.findViewById<ImageView>(2131428928)!!
        val secondIcon = view.findViewById<ImageView>(2131428929)!!
        val iconRes = publication.iconRes
        // A null resource leaves the inflated layout's default image in place.
        if (iconRes != null) {
            firstIcon.setImageResource(iconRes)
        }
        val secondaryIconRes = publication.iconSelectedRes
        if (secondaryIconRes != null) {
            secondIcon.setImageResource(secondaryIconRes)
        }
        // The first tab hides the first icon and shows only the second.
        if (position == 0) {
            firstIcon.visibility = View.GONE
            secondIcon.visibility = View.VISIBLE
        }
        tab.setCustomView(view)
    }
}

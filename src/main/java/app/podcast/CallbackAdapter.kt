package app.podcast

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import handlers.EventHandler
import host.HostScope
import host.HostState
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Function
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import listeners.EventListener
import org.apache.commons.io.IOUtils
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.input.SequenceReader
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UncheckedFilterOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeVisitor
import results.ResultCallback
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.adapters.CoverViewPagerAdapter

/**
 * One adapter serves many interfaces. The delegate's runtime type must match the interface being
 * called, and kind picks the cast. A mismatch throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val delegate: Any, val kind: Int) : Function<Any, Any>, CompletableOnSubscribe,
    EventListener, EventHandler, IOSupplier<Any>, IOTriFunction<ByteArray, Int, Int, Int>, IOFunction<Any, Any>,
    IOTriConsumer<ByteArray, Int, Int>, NodeVisitor, ResultCallback<Boolean>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun apply(value: Any): Any {
        // Every kind except 10 invokes the delegate as a one-argument function.
        return when (kind) {
            0 -> (delegate as (Any) -> Any).invoke(value)
            1 -> (delegate as (Any) -> Any).invoke(value)
            3 -> (delegate as (Any) -> Any).invoke(value)
            6 -> (delegate as (Any) -> Any).invoke(value)
            10 -> IOUtils.b(delegate as UnsynchronizedByteArrayOutputStream, value as ThresholdingOutputStream)
            20 -> (delegate as (Any) -> Any).invoke(value)
            21 -> (delegate as (Any) -> Any).invoke(value)
            25 -> (delegate as (Any) -> Any).invoke(value)
            26 -> (delegate as (Any) -> Any).invoke(value)
            27 -> (delegate as (Any) -> Any).invoke(value)
            28 -> (delegate as (Any) -> Any).invoke(value)
            else -> (delegate as (Any) -> Any).invoke(value)
        }
    }

    // NodeFilter.head clashes with NodeVisitor.head, so the filter is handed out separately
    fun asNodeFilter(): NodeFilter = NodeFilter { node, depth ->
        Element.a(delegate as AtomicBoolean, node, depth)
    }

    /**
     * Uses kind 7 with the HostState as delegate. The scope argument is not kept.
     */
    constructor(state: HostState, scope: HostScope) : this(state, 7)

    override fun head(node: Node, depth: Int) {
        Element.c(delegate as StringBuilder, node, depth)
    }

    /**
     * Kind 9 reads from an InputStream and any other kind from a RandomAccessFile. Returns the
     * count read, or -1 at end of stream.
     */
    override fun apply(buffer: ByteArray, offset: Int, length: Int): Int {
        return when (kind) {
            9 -> (delegate as InputStream).read(buffer, offset, length)
            else -> (delegate as RandomAccessFile).read(buffer, offset, length)
        }
    }

    override fun accept(buffer: ByteArray, offset: Int, length: Int) {
        UncheckedFilterOutputStream.j(delegate as UncheckedFilterOutputStream, buffer, offset, length)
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

    /**
     * Both branches invoke the delegate as a (Boolean) -> Any? callback.
     */
    override fun onResult(granted: Boolean) {
        when (kind) {
            22 -> {
                (delegate as (Boolean) -> Any?).invoke(granted)
            }
            else -> {
                (delegate as (Boolean) -> Any?).invoke(granted)
            }
        }
    }

    /**
     * Kind 8 opens a new stream from the URL on every call, and the caller must close it.
     */
    override fun get(): Any {
        return when (kind) {
            8 -> (delegate as URL).openStream()
            12 -> CharSequenceInputStream.Builder.b(delegate as CharSequenceInputStream.Builder)
            13 -> SequenceReader.a(delegate as SequenceReader)
            14 -> UncheckedBufferedReader.Builder.b(delegate as UncheckedBufferedReader.Builder)
            15 -> UncheckedFilterInputStream.Builder.b(delegate as UncheckedFilterInputStream.Builder)
            else -> UncheckedFilterReader.Builder.b(delegate as UncheckedFilterReader.Builder)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = (delegate as ViewPager2).adapter
        val coverAdapter = adapter as CoverViewPagerAdapter
        // position must be below the size of publications, or this throws.
        val publication = coverAdapter.publications[position]
        val view = LayoutInflater.from(coverAdapter.fragment.requireContext()).inflate(2131624093, null)
        val firstIcon = view.findViewById<ImageView>(2131428928)
        val secondIcon = view.findViewById<ImageView>(2131428929)
        val iconRes = publication.iconRes
        // A null resource leaves the inflated layout's default image in place.
        if (iconRes != null) {
            firstIcon.setImageResource(iconRes)
        }
        val secondaryIconRes = publication.secondaryIconRes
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

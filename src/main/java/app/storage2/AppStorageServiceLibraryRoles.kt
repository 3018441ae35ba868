// The roles of the merged AppStorageService that stay out of the build (README, "What stays out"):
// copies of library internals, which the libraries hold themselves: Glide's animated-image decoder,
// bitmap-drawable encoder and decoder registry buckets, AndroidX sqlite's SimpleSQLiteQuery,
// requery's row reader, argument binder and placeholder appender, kotlinx-serialization's class
// serializer cache, Compose UI's view-to-window matrix, WorkManager's dependency query, the media
// browser's service messenger, and the kotlin stdlib list-monoid of the query engine's window
// command (which stays out); and roles that nothing in the tree creates: the podcast player's
// download button listener, the card ad-slot load callback and the fingerprint dialog callback.
package app.storage2

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.L_2
import androidx.compose.ui.platform.I
import androidx.compose.ui.platform.W
import androidx.fragment.app.FragmentManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl
import app.ads.AdSlot
import app.auth.BiometricCallback
import app.binding.QueryArguments
import app.callback.AdLoadCallback
import app.decoder.HeaderDecodedListener
import app.engine.ResourceHolder
import app.expression.QueryParameter
import app.factory.ValueFactory
import app.fingerprint.FingerprintDialogFragment
import app.load.EncodingOptions
import app.load.ResourceWriter
import app.math.Rounding
import app.podcast.DownloadListener
import app.pool.BitmapCache
import app.query.ArgumentAppender
import app.query.QueryBuilder
import app.query.ResultReader
import app.query.RowReader
import app.reflection.ClassReference
import app.registry.ResourceEntry
import app.resource.BitmapEncoderDelegate
import app.resource.DrawableResource
import app.resource.PooledBitmapResource
import app.schema.ColumnRef
import app.sqlite.SqlProgram
import app.sqlite.SqlQuery
import app.statement.StatementContext
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welredor.queryengine.queries.B_2
import java.io.File
import java.io.IOException
import java.sql.ResultSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.internal.k0_2
import sg.com.selsadex.appbt.base.composeCardParser.BaseCardListener
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastFullPlayerView

/**
 * Each instance serves one of many unrelated callback and helper roles, and every role keeps its
 * state in the two untyped fields first and second, reading them back with its own casts. The role
 * is set by the constructor used or by what the caller stores in the fields. A method whose casts
 * don't match the stored values fails with a ClassCastException, so a caller must invoke only the
 * methods of the role it built.
 */
class AppStorageServiceLibraryRoles : AdLoadCallback, ResourceWriter, W, B_2, k0_2, ArgumentAppender, ResultReader, BiometricCallback, DownloadListener, SqlQuery {
    /**
     * Public and untyped so that callers can fill it directly for roles no constructor sets up,
     * such as the download listener, the ad callbacks or the messenger.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Kind 11 stores two lazy values from ValueFactory(0) and ValueFactory(1). Any other kind, 0
     * or 99 alike, creates the list-and-map pair that getOrCreateBucket, getResourceClasses and
     * T() expect.
     */
    constructor(kind: Int) {
        when (kind) {
            11 -> {
                first = lazy(ValueFactory(0))
                second = lazy(ValueFactory(1))
            }
            else -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Holds a raw SQL string and its bind arguments for getSql, getArgCount and bindTo; the
     * arguments may be null.
     */
    constructor(query: String, bindArgs: Array<Any?>?) {
        first = query
        second = bindArgs
    }

    constructor(query: String) : this(query, null)

    /**
     * The compute function and the concurrent map serve as the per-class cache read by i().
     */
    constructor(compute: (ClassReference) -> Any?) {
        first = compute as Lambda<*>
        second = ConcurrentHashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: EncodingOptions): DrawableResource {
            // The listener receives the requested width, height and options before decoding
            // starts.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            // Any result that isn't animated, such as a still image, is rejected here rather than
            // handed on as a DrawableResource.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }
    }

    override fun onDownloadError(error: Throwable) {
        val button = second as AppCompatImageButton
        button.setImageResource(2131231375)
        button.visibility = 0
    }

    override fun encode(data: Any?, file: File, options: EncodingOptions): Boolean {
        // Expects data to be a ResourceHolder whose value is a BitmapDrawable; anything else fails
        // on the cast.
        val bitmap = ((data as ResourceHolder).get() as BitmapDrawable).bitmap
        val pool = first as BitmapCache
        // The bitmap is wrapped together with the pool held in first, and the delegate in second
        // does the actual writing.
        val resource = PooledBitmapResource(pool, bitmap)
        return (second as BitmapEncoderDelegate).encode(resource, file, options)
    }

    override fun getEncodeStrategy(options: EncodingOptions): EncodeStrategy = EncodeStrategy.TRANSFORMED

    /**
     * Works only for instances built with a non-11 kind, where first is the ArrayList.
     */
    override fun T(): Any? = first as List<*>

    override fun onProgress(downloaded: Long, total: Long, podcastId: String) {
        // The float conversion comes before the division so that integer division can't truncate
        // the ratio; 512 of 2048 bytes gives 0.25 × 100, which rounds to 25.
        val percent = Rounding.roundToInt(downloaded.toFloat() / total * 100)
        val bar = PodcastFullPlayerView.progressBar(first as PodcastFullPlayerView)
        // With no progress bar, the update is dropped.
        if (bar != null) {
            bar.progress = percent
        }
    }

    /**
     * The columns argument is ignored; the reader receives the ColumnRef array held in second,
     * with null as its first argument.
     */
    override fun readRow(resultSet: ResultSet, columns: Set<*>): Any? {
        val columnRefs = second as Array<ColumnRef>
        return (first as RowReader).read(null, resultSet, columnRefs)
    }

    override fun bindTo(statement: SqlProgram) {
        // second may be null when the query was built without arguments.
        QueryArguments.bind(statement, second as Array<Any?>?)
    }

    override fun onComplete() {
        (first as BaseCardListener).loadingSlots.remove(second as AdSlot)
    }

    override fun appendTo(builder: QueryBuilder, value: Any?) {
        val parameter = value as QueryParameter
        // Each parameter becomes one "?" placeholder, and its value is registered with the
        // statement context in the same order. A parameter missing from the map in second is
        // registered with a null value.
        builder.append("?", false)
        (first as StatementContext).arguments.register(parameter, (second as Map<*, *>)[parameter])
    }

    override fun onSuccess(result: Any?) {
        val view = result as AdManagerAdView
        (first as BaseCardListener).loadedAds.put(second as AdSlot, view)
    }

    override fun e(left: Any?, right: Any?): Any? {
        val list = right as List<*>
        val combined = kotlin.collections.s_2.K0(left as List<*>, list as Iterable<*>)
        // The combined list is passed on together with second read as an Int, so second must hold
        // a Number for this role.
        return kotlin.collections.s_2.U0((second as Number).toInt(), combined)
    }

    override fun onAuthenticated() {
        val fragment = second as FingerprintDialogFragment
        // Dismiss is skipped when the fragment isn't attached to a fragment manager.
        if (fragment.isAdded) {
            fragment.dismiss()
        }
    }

    override fun getArgCount(): Int {
        // With no bind arguments, the count is 0.
        val bindArgs = second as Array<Any?>?
        return bindArgs?.size ?: 0
    }

    override fun getSql(): String = first as String

    override fun onDownloadCompleted(podcastId: String) {
        val button = second as AppCompatImageButton
        button.setImageResource(2131231374)
        button.isEnabled = false
        button.visibility = 0
    }

    override fun i(type: ClassReference): kotlinx.serialization.c_2 {
        val cache = second as ConcurrentHashMap<Any?, Any?>
        val key = com.bumptech.glide.c_2.x(type)
        var entry = cache[key]
        // When two threads miss at the same time, both may run the compute function, but
        // putIfAbsent keeps only the first stored entry, and every caller returns that one.
        if (entry == null) {
            entry = kotlinx.serialization.internal.j_2(((first as Lambda<*>) as (ClassReference) -> Any?)(type) as kotlinx.serialization.c_2)
            val previous = cache.putIfAbsent(key, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as kotlinx.serialization.internal.j_2).a
    }

    override fun j(view: View, matrix: FloatArray) {
        // The matrix in the caller's array is passed to L_2.d first, then built up by
        // transformMatrixToWindow.
        L_2.d(matrix)
        transformMatrixToWindow(view, matrix)
    }

    override fun onDownloadCancelled(podcastId: String) {
    }

    fun getDependents(id: String?): ArrayList<String?> {
        // The query is acquired from Room's pool with room for one argument, and release() in the
        // finally block returns it to the pool.
        val query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            // A null id is bound as SQL NULL rather than as a string.
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val db: RoomDatabase = first as WorkDatabase_Impl
        // Called before querying to check that the read doesn't run inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(db, query, false, null)
        return try {
            // The list is sized from the cursor count, and null column values are kept as null
            // entries.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            list
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close()
            query.release()
        }
    }

    @Synchronized
    fun getOrCreateBucket(name: String?): MutableList<Any?> {
        val names = first as ArrayList<String?>
        // Each name is recorded once, in order of first use, and getResourceClasses walks the
        // names in that order. A null name is allowed both here and as a map key.
        if (!names.contains(name)) {
            names.add(name)
        }
        val buckets = second as HashMap<String?, MutableList<Any?>>
        var list = buckets[name]
        if (list == null) {
            list = ArrayList()
            buckets[name] = list
        }
        return list
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (name in first as ArrayList<String>) {
            // Names without a bucket are skipped.
            val entries = (second as HashMap<*, *>)[name] as List<ResourceEntry>? ?: continue
            for (entry in entries) {
                // An entry matches when its data class is the same as or a supertype of the
                // requested one, and its resource class is the same as or a subtype of the
                // requested one. An entry for Number matches a request for Integer, and a resource
                // class already in the list is not added again.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    override fun onShowPrompt() {
        // The dialog is shown in the fragment manager held in first.
        Objects.requireNonNull<Any>(first, "fragmentManager")
        (second as FingerprintDialogFragment).show(first as FragmentManager, "fingerprint_dialog_tag")
    }

    override fun onDownloadStarted(podcastId: String) {
        val bar = PodcastFullPlayerView.progressBar(first as PodcastFullPlayerView)
        if (bar != null) {
            bar.show()
            bar.progress = 0
            bar.visibility = 0
        }
        (second as AppCompatImageButton).visibility = 8
    }

    override fun onAuthenticationError(errorMessage: String) {
        val fragment = second as FingerprintDialogFragment
        fragment.imageViewFingerprint.setImageResource(0)
        // The activity is null once the fragment is detached, and the background is then set to
        // null.
        val activity: Context? = fragment.activity
        fragment.imageViewFingerprint.background = activity?.getDrawable(2131231401)
        fragment.textViewTouchSensor.text = errorMessage
    }

    /**
     * send throws RemoteException when the receiving side of the messenger no longer exists.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        // The message is taken from Android's shared message pool, and arg1 is always set to 1.
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (first as Messenger).send(message)
    }

    // Accumulates the transform from the view's local coordinates up to the window.
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        // The recursion runs up to the top view first, so the ancestors' steps are applied to
        // matrix before this view's own.
        val parent = view.parent
        val hasViewParent = parent is View
        // first must hold a FloatArray scratch matrix. It is reused for each step because every
        // step fills it fresh before applying it.
        val tmpMatrix = first as FloatArray
        if (hasViewParent) {
            transformMatrixToWindow(parent as View, matrix)
            // The scroll offsets are negated: a view scrolled down by 5 passes 0 and -5.
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            I.a
            L_2.d(tmpMatrix)
            L_2.i(tmpMatrix, scrollX, scrollY)
            I.b(matrix, tmpMatrix)
            // A child with left 10 and top 20 passes 10 and 20 after its scroll step.
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            L_2.d(tmpMatrix)
            L_2.i(tmpMatrix, left, top)
            I.b(matrix, tmpMatrix)
        } else {
            // second must hold an IntArray of at least two elements. At the top view, the window
            // location replaces left and top, since there is no parent offset to use.
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            I.a
            L_2.d(tmpMatrix)
            L_2.i(tmpMatrix, scrollX, scrollY)
            I.b(matrix, tmpMatrix)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            L_2.d(tmpMatrix)
            L_2.i(tmpMatrix, left, top)
            I.b(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        // The view's own matrix is applied last, and only when it differs from identity.
        if (!viewMatrix.isIdentity) {
            F_2.B(viewMatrix, tmpMatrix)
            I.b(matrix, tmpMatrix)
        }
    }

    override fun onError(error: Throwable) {
    }
}

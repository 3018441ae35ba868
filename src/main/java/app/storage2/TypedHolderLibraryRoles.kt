// The roles of the merged TypedHolder that stay out of the build (README, "What stays out"): copies
// of library internals, which the libraries hold themselves: Glide's grouped linked map (bitmap
// pool), request-manager retriever and its lifecycle, emoji2's text watcher, editable factory and
// span filter, WorkManager's tag query, kotlin-reflect's class-data finder, requery's element
// writer and value resolvers, and the HMS analytics report-URL check (HMS is not served); and the
// podcast playlist callback, which nothing in the tree creates.
package app.storage2

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.webkit.URLUtil
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl
import app.download.db.DownloadEntityInserter
import app.download.db.ServiceTaskHandler
import app.feed.callbacks.DiagnosticLogger
import app.handlers.CaptionWebViewClient
import app.handlers.ReportEndpoints
import app.handlers.ReportUrl
import app.handlers.TaggedHandler
import app.ui.bottomsheet.CoverHost
import app.ui.helpers.PodcastClickListener
import app.util4.AppHelper
import bitmappool.GroupedEntry
import bitmappool.PoolKey
import app.feed.callbacks.PodcastCallback
import classmeta.ClassMetaData
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import elements.NamedElement
import emoji.EmojiGlyph
import emoji.EmojiSpannable
import emoji.GlyphSpan
import emoji.SpanCallback
import emojiwidget.EmojiEditableFactory
import emojiwidget.EmojiTextWatcher
import finders.ReflectClassFinder
import helpers.AdapterHelper
import helpers.NativeLibraryFinder
import holders.ArticleDetailsActivityHolder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import lifecycles.LifecycleAdapter
import lifecycles.LifecycleRemovalListener
import lookup.KotlinClassLookup
import mappers.ValueMapper
import names.ClassId
import podcast.PodcastData2
import podcast.actions.PodcastActions
import prefs.EncryptedPreferences
import providers.ResolveScope
import providers.ValueSource
import threads.MainThreadCheck
import versions.MetadataVersion
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Calendar
import java.util.UUID
import writers.CoverActionHandler
import writers.OutputBuilder
import writers.PendingResult
import writers.ResolverHost
import sg.com.selsadex.appbt.views.bnavigation.account.AccountViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.BaseAccountFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverParentFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverChildFragment
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.download.data.repo.AppDatabase_Impl
import sg.com.selsadex.download.domains.enums.FileAction
import sg.com.selsadex.download.domains.enums.STATE
import sg.com.selsadex.download.domains.exceptions.UrlEmptyException
import sg.com.selsadex.download.domains.exceptions.UrlException
import sg.com.selsadex.download.models.Download
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * One object that plays several roles, chosen by kind. The primary and secondary slots hold each
 * role's state, and the methods cast them to the types their role expects. A method called on an
 * instance built for a different role fails with ClassCastException.
 */
class TypedHolderLibraryRoles(val kind: Int, var primary: Any?, var secondary: Any?) :
    PodcastCallback, SpanCallback, ClassDataFinder, ValueSource, CoverActionHandler {

    /**
     * Kind 7 gets two insertion-ordered maps. Every other kind gets the grouped-map layout:
     * primary is a key-less GroupedEntry that serves as the ring's head, and secondary indexes
     * entries by key for put, getAndRemove and removeLast.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            7 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                primary = GroupedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The request-manager role: primary maps each Lifecycle to the RequestManager that
     * getRequestManager built for it, and secondary keeps the factory.
     */
    constructor(factory: AdapterHelper) : this(4, HashMap<Lifecycle, RequestManager>(), factory)

    /**
     * The tag-query role: primary is the WorkManager database that getTags queries.
     */
    constructor(database: WorkDatabase_Impl) : this(
        0,
        database,
        RoomQueryFactory(database, 6).also {
            RoomMigrationSet(database, 15)
        }
    )

    constructor(host: ResolverHost) : this(15, host, ArticleDetailsActivityHolder(host))

    /**
     * Attaches the emoji text watcher to the field first, then installs the shared editable
     * factory on it.
     */
    constructor(editText: EditText) : this(8, editText, EmojiTextWatcher(editText)) {
        editText.addTextChangedListener(this.secondary as EmojiTextWatcher)
        // Lazily creates the shared editable factory once
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                // Checked again under the lock, so that two fields built at the same time on
                // different threads create only one factory.
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    // The class is looked up by name without being initialised. Any failure is
                    // swallowed and leaves watcherClass unset, but the factory is still published.
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Type 2 passes only when primary is the string "_default_config_tag". Types 0 and 1 pass when
     * the main or the alternate endpoint in secondary has a URL. Any other type has no endpoint
     * and fails. Every refusal is logged.
     */
    fun verifyUrl(type: Int): Boolean {
        if (type == 2) {
            if ("_default_config_tag" != this.primary as String?) {
                CaptionWebViewClient.d("hmsSdk", "verifyURL(): type: preins. Only default config can report Pre-install data.")
                return false
            }
            return true
        }
        val endpoint: ReportUrl? = when (type) {
            0 -> (this.secondary as ReportEndpoints).mainUrl
            1 -> (this.secondary as ReportEndpoints).altUrl
            else -> null
        }
        // TextUtils.isEmpty treats a null URL as empty, so an endpoint without a URL also fails.
        if (endpoint != null && !TextUtils.isEmpty(endpoint.url)) {
            return true
        }
        CaptionWebViewClient.d("hmsSdk", "verifyURL(): URL check failed. type: $type")
        return false
    }

    /**
     * Writes "? ", then the element's name. In between, it passes the element, together with the
     * value the secondary map holds for it, to primary's element writer. The value passed in must
     * be a non-null NamedElement.
     */
    override fun writeItem(config: OutputBuilder, value: Any?) {
        val triple = value as NamedElement?
        config.append("? ", false)

        val writer = (this.primary as ClassMetaData).elementWriter
        val container = this.secondary as Map<*, *>
        writer.write(triple, container[triple])
        config.append(triple!!.name, false)
    }

    /**
     * A glyph whose flags include the value 4 is skipped. Otherwise, the first match wraps the
     * source, copying it into a SpannableString when it is not already Spannable, and each match
     * gets a GlyphSpan over tStart to tEnd. Every path returns true.
     */
    override fun filter(source: CharSequence, tStart: Int, tEnd: Int, dest: EmojiGlyph): Boolean {
        if ((dest.flags and 4) > 0) {
            return true
        }
        if (this.primary == null) {
            this.primary = EmojiSpannable(if (source is Spannable) source else SpannableString(source))
        }
        val innerSpan = GlyphSpan(dest)
        (this.primary as EmojiSpannable).setSpan(innerSpan, tStart, tEnd, 33)
        return true
    }

    /**
     * Null until filter has wrapped the source, which means no glyph was marked.
     */
    override fun getResult(): Any? {
        return this.primary as EmojiSpannable?
    }

    /**
     * Kind 14 resolves through the source held in secondary and maps the result with primary's
     * mapper. Every other kind defers by returning a PendingResult that carries this object and
     * the scope.
     */
    override fun resolve(elements: ResolveScope): Any? {
        return when (this.kind) {
            14 -> {
                val filteredSpans = this.secondary as ValueSource
                val resolved = filteredSpans.resolve(elements)
                (this.primary as ValueMapper).apply(resolved)
            }
            else -> PendingResult(this, null, elements, 1)
        }
    }

    /**
     * Looks the class up through primary's finder at the default metadata version. A miss returns
     * null, and a hit is handed to the resolver in secondary.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val resolver = this.secondary as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
        val d = MetadataVersion.DEFAULT
        val python = KotlinClassLookup.findKotlinClass(this.primary as ReflectClassFinder, classId, d)
        if (python == null) {
            return null
        }
        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(python.klass).equals(classId)
        return resolver.f(python)
    }

    /**
     * Only reports the exception; the id and type go unused.
     */
    override fun onError(error: Throwable, id: String, type: PodcastType) {
        (this.secondary as DiagnosticLogger).reportException(error)
    }

    /**
     * Saves the podcast under its type, then logs its id. When the actions hold a callback, its
     * listener, which must be a PlaylistViewModel, is told to update that type's list.
     */
    override fun updatePlaylist(podcast: PodcastData2, type: PodcastType) {
        val actions = this.primary as PodcastActions
        val dataStore = actions.dataStore
        val podcastDetailsModel = AppHelper.toPodcastData(podcast)
        dataStore.savePodcast(podcastDetailsModel, type)
        (this.secondary as DiagnosticLogger).logInfo(podcast.id)
        val callback = actions.callback
        callback?.let {
            AppHelper.toPodcastData(podcast)
            (it.listener as PlaylistViewModel).updateList(type)
        }
    }

    /**
     * Finds or creates the key's entry, moves it to the front of the ring, and pops the newest
     * value stored under the key, or returns null when the entry has none. When the entry already
     * exists, the key passed in is released, because the map still holds the equal key it was
     * stored with.
     */
    fun getAndRemove(key: PoolKey): Any? {
        val cache = this.secondary as HashMap<PoolKey, GroupedEntry>
        var entry = cache[key]
        if (entry == null) {
            entry = GroupedEntry(key)
            cache[key] = entry
        } else {
            key.release()
        }
        // Unlink the entry and move it right after the head
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        // Relinked just after the head. removeLast walks back from head.prev, so an entry touched
        // here is the last one it reaches.
        val head = this.primary as GroupedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry

        // Each entry's values work as a stack: the value added most recently is returned first.
        val size = entry.values?.size ?: 0
        return if (size > 0) {
            entry.values.removeAt(size - 1)
        } else {
            null
        }
    }

    /**
     * Returns the distinct tags stored for one work spec id. A null id is bound as SQL NULL, and
     * "= NULL" never matches, so the list comes back empty.
     */
    fun getTags(id: String?): ArrayList<String?> {
        val sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        val acquire = RoomSQLiteQuery.acquire(sql, 1)
        if (id == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, id)
        }

        val nativeLibrary: RoomDatabase = this.primary as WorkDatabase_Impl
        // Room rejects this blocking query inside a suspending transaction. The finally block
        // closes the cursor and releases the pooled query whether or not reading fails.
        nativeLibrary.assertNotSuspendingTransaction()
        val teamItem = DBUtil.query(nativeLibrary, acquire, false, null)
        return try {
            val mutableList = ArrayList<String?>(teamItem.count)
            while (teamItem.moveToNext()) {
                mutableList.add(if (teamItem.isNull(0)) null else teamItem.getString(0))
            }
            mutableList
        } finally {
            teamItem.close()
            acquire.release()
        }
    }

    /**
     * A new key's entry is linked just before the head, which is the end removeLast scans first,
     * and is indexed in secondary. For a known key, the key passed in is released and the value
     * joins the existing entry's list.
     */
    fun put(key: PoolKey, value: Any?) {
        val cache = this.secondary as HashMap<PoolKey, GroupedEntry>
        var entry = cache[key]
        if (entry == null) {
            entry = GroupedEntry(key)
            entry.prev = entry
            // Link the new entry right before the head
            val head = this.primary as GroupedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            cache[key] = entry
        } else {
            key.release()
        }
        // Created on the first put, so an entry made by getAndRemove has no list until a value
        // arrives.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    /**
     * Walks back from head.prev, taking the newest value of each entry. Empty entries are
     * unlinked, removed from the index and their keys released, until a value turns up or the walk
     * reaches the head and returns null. Example: with the ring head, A[x], B[], B is dropped and
     * x is returned.
     */
    fun removeLast(): Any? {
        val head = this.primary as GroupedEntry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            var removed: Any? = null
            val size = last.values?.size ?: 0
            if (size > 0) {
                removed = last.values.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }

            // Unlink from ring
            val prevNode = last.prev
            prevNode.next = last.next
            last.next.prev = prevNode

            val cache = this.secondary as HashMap<PoolKey, GroupedEntry>
            val entryKey = last.key
            cache.remove(entryKey)
            entryKey.release()
            last = last.prev
        }
    }

    /**
     * Expects the main thread. It returns the manager already cached for lifecycle. Otherwise it
     * builds one over that lifecycle and the child fragment manager, caches it, and adds a
     * LifecycleRemovalListener for this lifecycle. It starts the new manager at once only when the
     * parent is visible.
     */
    fun getRequestManager(
        applicationContext: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        childFragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): RequestManager {
        MainThreadCheck.assertMainThread()
        MainThreadCheck.assertMainThread()
        val managers = this.primary as HashMap<Lifecycle, RequestManager>
        val existing = managers[lifecycle]
        if (existing != null) {
            return existing
        }

        val lifecycleLifecycle = LifecycleAdapter(lifecycle)
        val requestManagerTreeNode = NativeLibraryFinder(this, childFragmentManager)
        val requestManager = RequestManager(glide, lifecycleLifecycle, requestManagerTreeNode, applicationContext)
        managers[lifecycle] = requestManager
        lifecycleLifecycle.addListener(LifecycleRemovalListener(this, lifecycle))
        if (isParentVisible) {
            requestManager.onStart()
        }
        return requestManager
    }

    /**
     * Kind 1 lists the entries from head.next round to the head as {key:count}. The trailing ", "
     * is cut only when something was printed. One key k holding two values gives
     * "GroupedLinkedMap( {k:2} )", and an empty map gives "GroupedLinkedMap(  )".
     */
    override fun toString(): String {
        return when (this.kind) {
            1 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                var hasAtLeastOneItem = false
                var current = (this.primary as GroupedEntry).next
                while (current != this.primary) {
                    hasAtLeastOneItem = true
                    sb.append('{')
                    sb.append(current.key)
                    sb.append(':')
                    sb.append(current.values?.size ?: 0)
                    sb.append("}, ")
                    current = current.next
                }
                if (hasAtLeastOneItem) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }
    }
}

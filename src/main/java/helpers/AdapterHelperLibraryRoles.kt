/*
 * One class stands in several library roles, and a caller picks the role by the interface it calls
 * through. The media methods point a retriever or extractor at one asset's span. c0 and h feed a
 * map's keys to a SQL builder. createFromParcel restores a vertical pager's saved state. k builds
 * its result from the size alone, without using direction or density. Apart from [kind], which
 * only toString reads, the roles share no state.
 */
package helpers

import K1.D_2
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Parcel
import androidx.compose.ui.graphics.N_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.ParcelableCompatCreatorCallbacks
import coil.network.e_2
import com.valtalia.enews.activities.pageview.thirdparty.verticalviewpager.VerticalViewPager.SavedState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import io.requery.sql.Keyword
import sg.com.selsadex.appbt.views.details.listeners.AuthorActionListener
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.platformdata.models.network.Author
import q5.A_2
import q5.B_2
import app.handlers.TaggedHandler

/**
 * The roles that the shrinker merged into AdapterHelper from libraries' internals (requery's SQL
 * generator, Compose's rectangle shape, a media data source, a view pager's saved state); the
 * libraries use their own classes. Kept out of the build.
 */
class AdapterHelperLibraryRoles(@JvmField val kind: Int) : D_2, Y_2, e_2, ParcelableCompatCreatorCallbacks<Any>, A_2, r5.c_2 {
    override fun c(): Boolean { return true }
    /**
     * Passing startOffset and length limits reading to this asset's bytes within its file; null
     * data or data of any other type throws.
     */
    override fun i(retriever: MediaMetadataRetriever?, data: Any?) {
        val dataSource = data!! as AssetFileDescriptor
        retriever!!.setDataSource(dataSource.fileDescriptor, dataSource.startOffset, dataSource.length)
    }
    /**
     * The same span rule as for the retriever applies: the extractor reads only length bytes from
     * startOffset.
     */
    override fun d(mediaExtractor: MediaExtractor?, data: Any?) {
        val path = data!! as AssetFileDescriptor
        mediaExtractor!!.setDataSource(path.fileDescriptor, path.startOffset, path.length)
    }

    override fun c0(builder: B_2?, o: Any?) {
        val key = (o as Map.Entry<*, *>).key as m5.c_2
        // Only a key whose c() has ordinal 3 is cast and passed whole; any other key goes in by
        // its name.
        if (key.c().ordinal != 3) {
            builder!!.b(key.name, false)
            builder.j()
        } else {
            val attribute = key as k5.a_2
            // An attribute with k set is refused with IllegalStateException before anything is
            // written for it.
            if ((attribute as k5.b_2).k) {
                throw IllegalStateException()
            }
            builder!!.c(attribute)
        }
    }

    // Writes an INSERT OR REPLACE ... SELECT that left-joins the new values ("next") with the stored row ("prev").
    override fun h(output: r5.b_2?, o: Any?) {
        val map = o as Map<*, *>
        val builder = output!!.g
        // The entity type comes from the first key, so an empty map throws NoSuchElementException
        // here.
        val entityType = ((map.keys.iterator().next() as k5.a_2) as k5.b_2).e
        builder.h(Keyword.INSERT, Keyword.OR, Keyword.REPLACE, Keyword.INTO)
        builder.l(map.keys)
        builder.i()
        builder.f(map.keys, e5.c_2())
        builder.d()
        builder.j()
        builder.h(Keyword.SELECT)
        builder.f(map.keys, NativeLibraryFinder(16))
        builder.h(Keyword.FROM)
        builder.i()
        builder.h(Keyword.SELECT)
        builder.f(map.keys, TaggedHandler(16, output, map))
        builder.d()
        builder.j()
        builder.h(Keyword.AS)
        builder.b("next", false)
        builder.j()
        builder.h(Keyword.LEFT, Keyword.JOIN)
        builder.i()
        builder.h(Keyword.SELECT)
        builder.g(map.keys)
        builder.h(Keyword.FROM)
        builder.k(entityType.c)
        builder.d()
        builder.j()
        builder.h(Keyword.AS)
        builder.b("prev", false)
        builder.j()
        builder.h(Keyword.ON)
        // Because of the left join, a new row with no stored match still yields its next values,
        // with null prev columns.
        builder.a("prev", entityType.i)
        builder.b(" = ", false)
        builder.a("next", entityType.i)
    }

    override fun k(size: Long, layoutDirection: LayoutDirection, density: R.b_2): P_2 {
        return N_2(com.bumptech.glide.d_2.H(0L, size))
    }

    override fun createFromParcel(parcel: Parcel?, loader: ClassLoader?): Any? {
        val state = SavedState(parcel)
        var classLoader = loader
        // A null loader falls back to SavedState's own class loader, which is then kept in state.c
        // as well.
        if (classLoader == null) {
            classLoader = SavedState::class.java.classLoader
        }
        // The fields must be read in the order they were written to the parcel, the int first and
        // then the parcelable.
        state.a = parcel!!.readInt()
        state.b = parcel.readParcelable(classLoader)
        state.c = classLoader
        return state
    }

    override fun newArray(size: Int): Array<Any?> {
        return arrayOfNulls<SavedState>(size) as Array<Any?>
    }

    override fun shutdown() {}
    override fun toString(): String {
        // Only kind 7 reports itself as RectangleShape; every other kind keeps the default Object
        // text.
        return when (kind) {
            7 -> "RectangleShape"
            else -> super.toString()
        }
    }
}

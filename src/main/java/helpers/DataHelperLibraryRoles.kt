// The roles of the merged DataHelper that stay out of the build (README, "What stays out"): copies
// of library internals (a Glide model-loader factory and byte-buffer media data source, EventBus's
// java.util.logging bridge, requery's INSERT/MERGE statement writers, a datatransport transformer,
// Play Billing's internal mapping), and a tutorial-state factory that nothing calls, over fields
// tutorial.ResourceIds does not have.
package helpers

import H1.C_2
import H1.E_2
import H1.j_2
import H1.t_2
import H1.u_2
import K1.D_2
import P6.f_2
import U0.e_2
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe
import io.requery.query.element.InsertType
import io.requery.sql.Keyword
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.logging.Level
import sg.com.selsadex.appbt.views.details.usecases.MultiTypeHandler
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import sg.com.selsadex.appbt.views.tutorial.Tutorials
import tutorial.ResourceIds

/**
 * The kind passed in picks the role: apply and h branch on it, while the logging, media-source and
 * loader overrides never read it.
 */
class DataHelperLibraryRoles(@JvmField val kind: Int) : u_2, D_2, f_2, v5.a_2, r5.c_2, Transformer<Any?, Any?> {
    companion object {
        @JvmStatic
        fun createDefaultTutorialState(tutorial: Tutorials): ResourceIds {
            // The tutorial argument is never read, so every call returns the same state: zero
            // image, icon and progress start, an empty string and TriggerScreen.NONE.
            return ResourceIds().apply {
                tutorialImg = 0
                tutorialIcon = 0
                tutorialStringRes = ""
                progressBarStartNumber = 0
                triggerScreen = TriggerScreen.NONE
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Kind 13 expects an m5.j_2 input and returns p5.b_2 of it. Every other kind expects a
            // zzhe and returns its zzc(). An input of another type throws ClassCastException.
            13 -> {
                return p5.b_2(input as m5.j_2)
            }
            else -> {
                return (input as zzhe).zzc()
            }
        }
    }
    override fun d(mediaExtractor: MediaExtractor?, data: Any?) {
        // The data must be a non-null ByteBuffer. Null throws from !!, and another type throws
        // ClassCastException. The buffer is wrapped in K1.C_2 before it becomes the extractor's
        // source.
        val path = data!! as ByteBuffer
        mediaExtractor!!.setDataSource(K1.C_2(path))
    }
    override fun b(logLevel: Level?, message: String?) {
        // Level.OFF drops the message. Other levels map by intValue: FINEST 300 gives VERBOSE,
        // FINE 500 gives DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN, and SEVERE 1000 gives
        // ERROR.
        if (logLevel != Level.OFF) {
            val priority = when {
                // A null level passes the OFF check and throws at this !!.
                logLevel!!.intValue() < 500 -> Log.VERBOSE
                logLevel.intValue() < 800 -> Log.DEBUG
                logLevel.intValue() < 900 -> Log.INFO
                logLevel.intValue() < 1000 -> Log.WARN
                else -> Log.ERROR
            }
            Log.println(priority, "EventBus", message)
        }
    }
    override fun i(retriever: MediaMetadataRetriever?, data: Any?) {
        // This works like d but for a metadata retriever: the data must be a non-null ByteBuffer.
        val path = data!! as ByteBuffer
        retriever!!.setDataSource(K1.C_2(path))
    }

    override fun W(factory: C_2): t_2 {
        return E_2(factory.a(j_2::class.java, InputStream::class.java), 1)
    }
    override fun h(writer: r5.b_2?, ob: Any?) {
        when (kind) {
            // Kind 14 writes an INSERT INTO statement from an n5.d_2. Every other kind writes a
            // MERGE from a map.
            14 -> {
                val data = ob!! as n5.d_2?
                val m: Map<*, *>? = data!!.h
                // A null map counts as empty, so the statement takes the no-values branch.
                val values = m ?: Collections.emptyMap<Any?, Any?>()
                val insertType = data.m


                writer!!.g.h(Keyword.INSERT, Keyword.INTO)
                writer.i()
                var empty = values.isEmpty()
                val aliased = InsertType.VALUES
                if (empty) {
                    // With no values, only the VALUES insert type appends DEFAULT VALUES. Any
                    // other type leaves the statement at INSERT INTO and the i() call.
                    if (insertType == aliased) {
                        writer.g.h(Keyword.DEFAULT, Keyword.VALUES)
                    }
                } else {
                    val values1 = writer.g
                    values1.i()


                    // The same entries are written in two passes: first through
                    // AdapterHelper(0x0E), then, for VALUES inserts, through j6.b_2 bound to the
                    // writer. Both passes walk one collection, so their items appear in the same
                    // order.
                    values1.f(values.entries, AdapterHelper(0x0E))
                    values1.d()
                    values1.j()
                    if (insertType == aliased) {
                        values1.h(Keyword.VALUES)
                        values1.i()


                        values1.f(values.entries, j6.b_2(writer, 3))
                        values1.d()
                    } else {
                        writer.h(null)
                        throw NullPointerException()
                    }
                }
            }
            else -> {
                val pair = ob!! as Map<*, *>
                val writer1 = writer!!.g
                // The map's first key must be a k5.b_2. An empty map throws NoSuchElementException
                // from next().
                val attributes = ((pair.keys.iterator().next() as k5.a_2) as k5.b_2).e
                val description = attributes.h
                // The key columns come from the h list of those attributes, or from d when h is
                // empty.
                val foreignKeys = if (description.isEmpty()) attributes.d else description
                // The keywords come out in the order MERGE INTO, KEY, SELECT, FROM. The map's keys
                // are written by l, by g, and in the SELECT list through e_2 bound to the writer
                // and the map.
                writer1.h(Keyword.MERGE)
                writer1.h(Keyword.INTO)
                writer1.l(pair.keys)
                writer1.i()
                writer1.g(pair.keys)
                writer1.d()
                writer1.j()
                writer1.h(Keyword.KEY)
                writer1.i()


                writer1.f(foreignKeys, MultiTypeHandler(0x0D))
                writer1.d()
                writer1.j()
                writer1.h(Keyword.SELECT)
                writer1.f(pair.keys, e_2(writer, 16, pair, false))
                writer1.j()
                writer1.h(Keyword.FROM)
                writer1.b("DUAL", false)
            }
        }
    }
}

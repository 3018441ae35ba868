// The roles of the merged TaggedHolder that stay out of the build (README, "What stays out"):
// copies of library internals, which the libraries hold themselves: Glide's asset and URI model
// loaders (tags 3, 4, 5), FileDownloader's service proxy (tag 6), hamcrest's StringDescription
// (tag 8 appenders), Compose's spring animations, snap-fling approach, key mapping and
// pointer-input node children (tags 14, 20), kotlin-reflect's class header visitor and type
// table (tag 25), RxJava's four-argument array function, and the HMS pending-result callback
// (HMS is not served); and two constructors that nothing calls, whose classes are absent: key
// derivation over decoded strings (tag 24) and the listen-on view model (tag 26).
package app.fingerprint

import loader.AssetFetcherFactory
import loader.AssetUriLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.UriFetcherFactory
import loader.UriLoader
import model.DelegateLoader
import callback.OffsetUpdateListener
import download.DownloadServiceProxy
import download.LocalServiceProxy
import download.RemoteServiceProxy
import config.DownloadProperties
import shared.SharedHandler
import description.Describable
import valuedescription.ValueDescriber
import crypto.KeyDerivation
import encoding.Decoder
import symbols.SymbolId
import symbols.SymbolName
import header.ArrayVisitor
import header.HeaderReader
import keyinput.NativeKeys
import keys.KeyEquality
import pointer.PointerEventState
import listen.ListenViewModel
import hms.ResultCallback
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.s_2
import androidx.compose.animation.core.y_2
import androidx.compose.animation.core.z_2
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.x_2
import com.bumptech.glide.load.data.j_2
import com.huawei.hms.support.api.PendingResultImpl
import com.liulishuo.filedownloader.model.FileDownloadHeader
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.Executor
import kotlin.reflect.jvm.internal.impl.load.kotlin.m_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

/**
 * One object serves many roles, picked by tag, with value holding the role's state. Each method
 * casts value to the type its role expects, so calling a method that belongs to another tag's role
 * fails on that cast.
 */
class TaggedHolderLibraryRoles : LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    DownloadServiceProxy, m_2, n_2,
    androidx.compose.foundation.gestures.snapping.b_2<Float, AnimationVector1D>,
    androidx.compose.foundation.text.n_2, ResultCallback, Function<Any, Any> {
    /**
     * The tag is fixed by the constructor: the Int constructor takes it as given, and the others
     * set 24, 26 or 25.
     */
    val tag: Int
    /**
     * value is set by the constructor for tags 5, 8, 6, 20, 24, 25 and 26. For any other tag it
     * stays null unless it is assigned from outside, which build and get rely on for their casts.
     */
    var value: Any? = null

    // The library roles' branches of TaggedHolder(tag).
    constructor(tag: Int) {
        this.tag = tag
        // Only tags 5, 8, 6 and 20 get a value here; any other tag passed in leaves value null.
        when (tag) {
            5 -> value = SharedHandler(5)
            8 -> value = StringBuilder()
            // DownloadProperties decides the proxy for tag 6: processNonSeparate picks
            // LocalServiceProxy, otherwise RemoteServiceProxy, and every download method below
            // delegates to it.
            6 -> value = if (DownloadProperties.instance.processNonSeparate) LocalServiceProxy() else RemoteServiceProxy()
            // Tag 20 holds a d_2 built over a 16-slot array of e_2. removeDetachedNodes,
            // dispatchMainEventPass and cleanUpHits read it through a, the slots, and c, the count
            // their loops stop at.
            20 -> value = androidx.compose.runtime.collection.d_2(
                arrayOfNulls<androidx.compose.ui.input.pointer.e_2>(16)
            )
        }
    }

    /**
     * Each of the four strings is decoded first. The four results and the number 5000 go to
     * KeyDerivation.deriveKey, and what it returns becomes value. Its checked exceptions pass
     * through to the caller.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    constructor(first: String, second: String, third: String, fourth: String) {
        tag = 24
        value = KeyDerivation.deriveKey(
            Decoder.decode(first), Decoder.decode(second), Decoder.decode(third), Decoder.decode(fourth), 5000
        )
    }

    constructor(listenOnVM: ListenViewModel) {
        tag = 26
        value = listenOnVM
    }

    /**
     * This builds the list that getType indexes. When k() is true, every type at or after index
     * i() goes through a builder that sets bit 2 in d and sets f to true; earlier types are kept.
     * With four types and i() at 2, types 0 and 1 stay and types 2 and 3 are rebuilt.
     */
    constructor(typeTable: ProtoBuf.TypeTable) {
        tag = 25
        var types: List<ProtoBuf.Type> = typeTable.typeList
        if (typeTable.k()) {
            val firstNullable = typeTable.i()
            val originalTypes = typeTable.typeList
            // Types from the first nullable index on are rebuilt as nullable
            types = originalTypes.mapIndexed { index, original ->
                var type = original
                if (index >= firstNullable) {
                    val builder = ProtoBuf.Type.h0(type)
                    builder.d = builder.d or 2
                    builder.f = true
                    type = builder.f()
                    // A rebuilt type that does not report itself initialized aborts the whole
                    // constructor with UninitializedMessageException.
                    if (!type.isInitialized()) {
                        throw UninitializedMessageException()
                    }
                }
                type
            }
        }
        value = types
    }

    /**
     * An ArrayVisitor over this holder is returned for data and filePartClassNames (mode 0) and
     * for strings (mode 1); any other name gets null.
     */
    override fun A(name: SymbolName): kotlin.reflect.jvm.internal.impl.load.kotlin.n_2? {
        val s = name.asString()
        if ("data" != s && "filePartClassNames" != s) {
            if ("strings" == s) {
                return ArrayVisitor(this, 1)
            }
            return null
        }
        return ArrayVisitor(this, 0)
    }

    /**
     * This reads the list built by the TypeTable constructor, so an index past its end throws
     * IndexOutOfBoundsException.
     */
    fun getType(index: Int): ProtoBuf.Type {
        return (value as List<ProtoBuf.Type>)[index]
    }

    /**
     * The children are walked in slot order. A child whose d.m is false gets J() and is removed at
     * i, and i is not advanced because the next child has moved into that slot. Any other child
     * gets F() after i advances. The loop ends when i reaches c, which shrinks as children are
     * removed.
     */
    fun removeDetachedNodes() {
        var i = 0
        while (true) {
            val children = value as androidx.compose.runtime.collection.d_2<androidx.compose.ui.input.pointer.e_2>
            if (i >= children.c) {
                return
            }
            val child = children.a[i] as androidx.compose.ui.input.pointer.e_2
            if (!child.d.m) {
                child.J()
                children.n(i)
                continue
            }
            i++
            child.F()
        }
    }

    /**
     * Tab, newline, carriage return and double quote are written as backslash escapes, so a tab
     * becomes a backslash followed by t. Every other character is appended unchanged.
     */
    fun toJavaSyntax(c: Char) {
        when (c) {
            '\t' -> append("\\t")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            '"' -> append("\\\"")
            else -> append(c)
        }
    }

    /**
     * This visit and the other empty overrides below (teardown, k, l) ignore their input.
     */
    override fun I(name: SymbolName, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {}

    /**
     * The loader follows tag. Tag 3 gets an AssetUriLoader over value as an AssetManager, and tag
     * 4 a UriLoader with this holder as its fetcher factory. Every other tag gets a DelegateLoader
     * over value as a SharedHandler, which only tag 5 sets in its constructor.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (tag) {
            3 -> AssetUriLoader(value as AssetManager, this)
            4 -> UriLoader(this)
            else -> DelegateLoader(value as SharedHandler)
        }
    }

    /**
     * getStatus, pause, pauseAllTasks, clearTaskData, clearAllTaskData, isIdle, start, isConnected
     * and bindStartByContext each pass straight to the tag-6 proxy in value and return its answer.
     */
    override fun getStatus(id: Int): Byte {
        return (value as DownloadServiceProxy).getStatus(id)
    }

    /**
     * The array must have exactly four elements, which go in order to the Function4 in value. An
     * array of three throws IllegalArgumentException naming size 3.
     */
    override fun apply(o: Any): Any {
        val values = o as Array<Any?>
        if (values.size != 4) {
            throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
        }
        val first = values[0]
        val second = values[1]
        val third = values[2]
        val fourth = values[3]
        return (value as Function4<Any?, Any?, Any?, Any?, Any>).apply(first, second, third, fourth)
    }

    override fun pause(id: Int): Boolean {
        return (value as DownloadServiceProxy).pause(id)
    }

    override fun pauseAllTasks() {
        (value as DownloadServiceProxy).pauseAllTasks()
    }

    override fun clearTaskData(id: Int): Boolean {
        return (value as DownloadServiceProxy).clearTaskData(id)
    }

    override fun clearAllTaskData() {
        (value as DownloadServiceProxy).clearAllTaskData()
    }

    override fun teardown() {}

    /**
     * value must be a ContentResolver here; the uri passed in is handed on with it.
     */
    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2<*> {
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 1)
    }

    /**
     * The index is ignored, and the same value is returned for every call.
     */
    override fun get(index: Int): y_2 {
        return value as z_2
    }

    override fun isIdle(): Boolean {
        return (value as DownloadServiceProxy).isIdle()
    }

    override fun start(
        url: String,
        path: String,
        callbackTimes: Int,
        retryTimes: Int,
        header: FileDownloadHeader,
        wifiRequired: Boolean
    ): Boolean {
        return (value as DownloadServiceProxy).start(url, path, callbackTimes, retryTimes, header, wifiRequired)
    }

    override fun isConnected(): Boolean {
        return (value as DownloadServiceProxy).isConnected()
    }

    /**
     * The given velocity becomes the second argument of b_2.b, with the first fixed at 0. value
     * must hold an s_2<Float>, and whatever d_2.a returns is passed back unchanged.
     */
    override suspend fun j(
        scope: androidx.compose.foundation.gestures.C_2,
        offset: Float,
        velocity: Float,
        onUpdate: OffsetUpdateListener
    ): androidx.compose.foundation.gestures.snapping.a_2<Float, AnimationVector1D> {
        return androidx.compose.foundation.gestures.snapping.d_2.a(
            scope, offset,
            androidx.compose.animation.core.b_2.b(0.0f, velocity, 28), value as s_2<Float>, onUpdate
        )
    }

    override fun k() {}

    override fun l(name: SymbolName, enumClassId: SymbolId, enumEntryName: SymbolName) {}

    /**
     * Code and message are stored into the pending result in value first, and only then is
     * countDown called on what PendingResultImpl.a(result) returns.
     */
    override fun onResult(code: Int, message: com.huawei.hms.core.aidl.g_2) {
        val result = value as PendingResultImpl<*, *>
        PendingResultImpl.a(result, code, message)
        PendingResultImpl.a(result).countDown()
    }

    override fun bindStartByContext(context: Context) {
        (value as DownloadServiceProxy).bindStartByContext(context)
    }

    /**
     * This sets fields of the HeaderReader in value. A version argument is kept only when it is an
     * IntArray, and a multifileClassName that is not a String is stored as null. Other names are
     * ignored.
     */
    override fun o(name: SymbolName, argument: Any?) {
        val s = name.asString()
        val equals = "version" == s
        val reader = value as HeaderReader
        if (equals) {
            if (argument is IntArray) {
                reader.version = argument
            }
        } else if ("multifileClassName" == s) {
            reader.multifileClassName = argument as? String
        }
    }

    /**
     * Modifiers are checked in order: Shift with Ctrl, then Ctrl, then Shift, then Alt, so
     * Ctrl+Shift never reaches the Ctrl-only table. The key x_2.i gives SELECT_LEFT_WORD with
     * Shift+Ctrl but LEFT_WORD with Ctrl alone. When nothing matches, including events with no
     * modifier, the SharedHandler in value decides.
     */
    override fun p(event: KeyEvent): KeyCommand? {
        val shiftPressed = event.isShiftPressed
        var command: KeyCommand? = null
        if (shiftPressed && event.isCtrlPressed) {
            val key = NativeKeys.toKey(event.keyCode)
            if (KeyEquality.matches(key, x_2.i)) {
                command = KeyCommand.SELECT_LEFT_WORD
            } else if (KeyEquality.matches(key, x_2.j)) {
                command = KeyCommand.SELECT_RIGHT_WORD
            } else if (KeyEquality.matches(key, x_2.k)) {
                command = KeyCommand.SELECT_PREV_PARAGRAPH
            } else if (KeyEquality.matches(key, x_2.l)) {
                command = KeyCommand.SELECT_NEXT_PARAGRAPH
            }
        } else if (event.isCtrlPressed) {
            val key = NativeKeys.toKey(event.keyCode)
            if (KeyEquality.matches(key, x_2.i)) {
                command = KeyCommand.LEFT_WORD
            } else if (KeyEquality.matches(key, x_2.j)) {
                command = KeyCommand.RIGHT_WORD
            } else if (KeyEquality.matches(key, x_2.k)) {
                command = KeyCommand.PREV_PARAGRAPH
            } else if (KeyEquality.matches(key, x_2.l)) {
                command = KeyCommand.NEXT_PARAGRAPH
            } else if (KeyEquality.matches(key, x_2.c)) {
                command = KeyCommand.DELETE_PREV_CHAR
            } else if (KeyEquality.matches(key, x_2.t)) {
                command = KeyCommand.DELETE_NEXT_WORD
            } else if (KeyEquality.matches(key, x_2.s)) {
                command = KeyCommand.DELETE_PREV_WORD
            } else if (KeyEquality.matches(key, x_2.h)) {
                command = KeyCommand.DESELECT
            }
        } else if (event.isShiftPressed) {
            val key = NativeKeys.toKey(event.keyCode)
            if (KeyEquality.matches(key, x_2.o)) {
                command = KeyCommand.SELECT_LINE_LEFT
            } else if (KeyEquality.matches(key, x_2.p)) {
                command = KeyCommand.SELECT_LINE_RIGHT
            }
        } else if (event.isAltPressed) {
            val key = NativeKeys.toKey(event.keyCode)
            // The same keys x_2.s and x_2.t give word deletes under Ctrl but line-wide deletes
            // under Alt.
            if (KeyEquality.matches(key, x_2.s)) {
                command = KeyCommand.DELETE_FROM_LINE_START
            } else if (KeyEquality.matches(key, x_2.t)) {
                command = KeyCommand.DELETE_TO_LINE_END
            }
        }
        return command ?: (value as SharedHandler).p(event)
    }

    /**
     * Unlike buildUriFetcher, this uses the manager passed in rather than value.
     */
    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2<*> {
        return j_2(manager, path, 0)
    }

    /**
     * Both append overloads write to the StringBuilder in value through Appendable, so only tag-8
     * holders can use them. An IOException is rethrown as RuntimeException.
     */
    fun append(c: Char) {
        try {
            (value as StringBuilder as Appendable).append(c)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    fun append(s: String) {
        try {
            (value as StringBuilder as Appendable).append(s as CharSequence)
        } catch (e: IOException) {
            throw RuntimeException("Could not write description", e)
        }
    }

    /**
     * A null item becomes null, and a String or Char goes in double quotes with escapes. Short,
     * Long and Float go in angle brackets with s, L or F, arrays become a comma-separated list in
     * square brackets, and anything else goes in plain angle brackets. A Long 5 appends <5L>. The
     * holder itself is returned for chaining.
     */
    fun appendValue(item: Any?): TaggedHolderLibraryRoles {
        if (item == null) {
            append("null")
        } else if (item is String) {
            append('"')
            for (i in 0 until item.length) {
                toJavaSyntax(item[i])
            }
            append('"')
        } else if (item is Char) {
            append('"')
            toJavaSyntax(item)
            append('"')
        } else if (item is Short) {
            append('<')
            append(descriptionOf(item))
            append("s>")
        } else if (item is Long) {
            append('<')
            append(descriptionOf(item))
            append("L>")
        } else if (item is Float) {
            append('<')
            append(descriptionOf(item))
            append("F>")
        } else if (item.javaClass.isArray) {
            if (!item.javaClass.isArray) {
                throw IllegalArgumentException("not an array")
            }
            append("[")
            var separate = false
            var index = 0
            // Each element goes through a fresh ValueDescriber's describeTo with this holder as
            // its target; separate puts a comma and space before every element but the first.
            while (index < java.lang.reflect.Array.getLength(item)) {
                if (separate) {
                    append(", ")
                }
                val element = java.lang.reflect.Array.get(item, index)
                index++
                val describer = ValueDescriber()
                describer.value = element
                describer.describeTo(this)
                separate = true
            }
            append("]")
        } else {
            append('<')
            append(descriptionOf(item))
            append('>')
        }
        return this
    }

    /**
     * Every child in slot order is offered the pass through y, and the result is true if any child
     * returned true. The call sits before the or, so a child is never skipped after an earlier one
     * returns true. With no children the result is false.
     */
    fun dispatchMainEventPass(
        changes: androidx.collection.n_2<*>,
        coordinates: androidx.compose.ui.node.r_2,
        event: PointerEventState,
        isInBounds: Boolean
    ): Boolean {
        val children = value as androidx.compose.runtime.collection.d_2<androidx.compose.ui.input.pointer.e_2>
        val size = children.c
        var dispatched = false
        if (size > 0) {
            val content = children.a
            var i = 0
            do {
                dispatched = (content[i] as androidx.compose.ui.input.pointer.e_2)
                    .y(changes, coordinates, event, isInBounds) || dispatched
            } while (++i < size)
        }
        return dispatched
    }

    /**
     * Each child whose e.b is 0 is removed, going from the last slot down so that a removal at i
     * does not shift slots still to be checked.
     */
    fun cleanUpHits(event: PointerEventState) {
        val children = value as androidx.compose.runtime.collection.d_2<androidx.compose.ui.input.pointer.e_2>
        for (i in children.c - 1 downTo 0) {
            if ((children.a[i] as androidx.compose.ui.input.pointer.e_2).e.b == 0) {
                children.n(i)
            }
        }
    }

    /**
     * The answer is always null, whatever class and name are asked for.
     */
    override fun q(classId: SymbolId, name: SymbolName): m_2? {
        return null
    }

    companion object {
        @JvmStatic
        fun descriptionOf(value: Any?): String {
            return try {
                value.toString()
            } catch (e: Exception) {
                // If toString throws, the text falls back to the class name, an @ and the hash
                // code in hex.
                value!!.javaClass.name + "@" + Integer.toHexString(value.hashCode())
            }
        }

        @JvmStatic
        fun toDescriptionString(describable: Describable): String {
            // A fresh tag-8 holder starts with an empty StringBuilder; describable writes into it,
            // and its text is returned.
            val description = TaggedHolderLibraryRoles(8)
            describable.describeTo(description)
            return (description.value as StringBuilder).toString()
        }
    }
}

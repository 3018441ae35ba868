/*
 * Wraps one delegate object and an integer kind in a class that implements several callback
 * interfaces from commons-io, jsoup, RxJava and the app, so one instance can be handed to any of
 * them. Each override casts the delegate to the type that its interface or kind expects and
 * forwards the call. A delegate of another type throws ClassCastException only when the call is
 * made, not at construction. The kind chooses the branch only in the one-argument apply, the
 * byte-buffer apply and get; the other overrides ignore it.
 */
package app.podcast

import handlers.EventHandler
import host.HostScope
import host.HostState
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
import io.reactivex.functions.Function

/**
 * The roles of the merged CallbackAdapter that copy commons-io and jsoup internals, or that nothing
 * in the tree creates (an event listener/handler, a host-state holder, a permission result callback).
 * Out of the build: the libraries hold these lambdas themselves.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapterLibraryRoles(val delegate: Any, val kind: Int) : Function<Any, Any>,
    EventListener, EventHandler, IOSupplier<Any>, IOTriFunction<ByteArray, Int, Int, Int>, IOFunction<Any, Any>,
    IOTriConsumer<ByteArray, Int, Int>, NodeVisitor, ResultCallback<Boolean> {

    /**
     * Kind 10 passes the delegate and the value on to IOUtils. Every other kind casts the delegate
     * to a one-argument lambda and returns its result, so a delegate { it.toString() } applied to
     * 5 returns "5".
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            10 -> IOUtils.b(delegate as UnsynchronizedByteArrayOutputStream, value as ThresholdingOutputStream)
            else -> (delegate as (Any) -> Any).invoke(value)
        }
    }

    // NodeFilter.head clashes with NodeVisitor.head, so the filter is handed out separately
    fun asNodeFilter(): NodeFilter = NodeFilter { node, depth ->
        Element.a(delegate as AtomicBoolean, node, depth)
    }

    /**
     * The scope is dropped and the state becomes the delegate under kind 7. No branch is numbered
     * 7, so every kind switch takes its else arm.
     */
    constructor(state: HostState, scope: HostScope) : this(state, 7)

    /**
     * Ignores the kind, so the delegate must be a StringBuilder.
     */
    override fun head(node: Node, depth: Int) {
        Element.c(delegate as StringBuilder, node, depth)
    }

    /**
     * Returns what the delegate's read returns: the number of bytes read, or -1 at end of stream.
     * Kind 9 reads from an InputStream, and every other kind reads from a RandomAccessFile.
     */
    override fun apply(buffer: ByteArray, offset: Int, length: Int): Int {
        return when (kind) {
            9 -> (delegate as InputStream).read(buffer, offset, length)
            else -> (delegate as RandomAccessFile).read(buffer, offset, length)
        }
    }

    /**
     * Ignores the kind, so the delegate must be an UncheckedFilterOutputStream.
     */
    override fun accept(buffer: ByteArray, offset: Int, length: Int) {
        UncheckedFilterOutputStream.j(delegate as UncheckedFilterOutputStream, buffer, offset, length)
    }

    /**
     * Both arms invoke the delegate as a Boolean lambda, so the kind does not change the result.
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
     * Kind 8 opens a new stream on the URL, which the caller must close. Kinds 12 to 15 use their
     * own builder or reader type, and any other kind casts to UncheckedFilterReader.Builder.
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
}

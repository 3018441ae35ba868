// What the shrinker merged into the facade app.ui.helpers.UiHelpers (UiHelpers.kt) beside its own helpers
// and composables: copies of libraries' internals and a second copy of a built member. This file stays
// out of the build (README "What stays out").
package app.ui.helpers

import android.app.Dialog
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.u_2
import dialogs.DefaultLoginDialogFactory
import dialogs.LoginDialog
import dialogs.LoginOptionsDialog
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.s_2
import prompts.MessageDialog
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory

/**
 * Walks the annotations in iteration order and returns the first whose b() equals fqName, so with
 * duplicates the earliest wins; the result is null when nothing matches or the collection is
 * empty.
 */
fun findAnnotation(
    annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2,
    fqName: g6.c_2
): kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2? {
    for (annotation in annotations) {
        if (annotation.b() == fqName) return annotation
    }
    return null
}

fun invalidateNode(node: u_2) {
    w3.o_2.J(node).A()
}

/**
 * Unlike findAnnotation, this leaves the lookup to the collection's own m(fqName) and only tests
 * that result for null.
 */
fun hasAnnotation(
    annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2,
    fqName: g6.c_2
): Boolean = annotations.m(fqName) != null

/**
 * Vertical takes the low 32 bits and any other orientation takes the high 32. For example, q = (5
 * shl 32) or 7 yields 7 for Vertical and 5 for Horizontal.
 */
@Throws(IOException::class)
// The packed value keeps x in the high and y in the low 32 bits
fun androidx.compose.foundation.lazy.grid.n_2.mainAxisCoordinate(orientation: Orientation): Int =
    (if (orientation == Orientation.Vertical) q and 0xffffffffL else q shr 32).toInt()

/**
 * Returns true only for a non-empty value no longer than maxParamLimit. Otherwise it builds a
 * message naming the parameter and passes it to w3.y_2.e with the tag hmsSdk. With a limit of 256,
 * a 300-character value fails.
 */
fun checkStringParam(maxParamLimit: Int, paramName: String, paramValue: String?): Boolean {
    val logs = when {
        TextUtils.isEmpty(paramValue) -> {
            "checkString() Parameter is empty : $paramName"
        }
        // The !! cannot throw here, because TextUtils.isEmpty is true for null and that branch is
        // tested first.
        paramValue!!.length > maxParamLimit -> {
            "checkString() Failure of parameter length check! Parameter:$paramName"
        }
        else -> {
            return true
        }
    }
    w3.y_2.e("hmsSdk", logs)
    return false
}

/**
 * Returns true when the nested check yields an empty message; otherwise it passes that message to
 * w3.y_2.e with the tag hmsSdk.
 */
fun checkMapParam(mapValue: LinkedHashMap<String, *>?): Boolean {
    fun printLogs(mapValue: LinkedHashMap<String, *>?): String {
        if ((mapValue == null) || (mapValue.size == 0)) {
            return "onEvent() mapValue has not data.so,The data will be empty"
        } else if ((mapValue.size == 1) && ((mapValue["constants"] != null) || (mapValue["_constants"] != null))) {
            return "checkMap() the key can't be constants or _constants"
        } else if ((mapValue.size > 2048) || (mapValue.toString().length) > 204800) {
            return "checkMap Map data is too big! size: " + mapValue.size +
                    " length: " + mapValue.toString().length
        }
        return ""
    }

    val logs = printLogs(mapValue)
    // An empty message means the map passed every check
    if (logs.isEmpty()) {
        return true
    }
    w3.y_2.e("hmsSdk", logs)
    return false
}

/**
 * Decides whether draining must stop. When h is set, queued values are dropped and disposal
 * happens without signalling the observer. Once done, a stored error j is delivered ahead of any
 * queued values. Completion is sent only when the queue is also empty.
 */
fun checkTerminated(
    done: Boolean,
    empty: Boolean,
    observer: io.reactivex.observers.d_2,
    queue: io.reactivex.internal.fuseable.h_2,
    disposable: io.reactivex.disposables.b_2?,
    drain: io.reactivex.internal.observers.h_2
): Boolean {
    if (drain.h) {
        queue.clear()
        // Unlike the done paths, which use ?., this path needs a non-null disposable.
        disposable!!.dispose()
        return true
    }
    if (done) {
        val error = drain.j
        if (error != null) {
            queue.clear()
            disposable?.dispose()
            observer.onError(error)
            return true
        }
        if (empty) {
            disposable?.dispose()
            observer.onComplete()
            return true
        }
    }
    return false
}

/**
 * Skips the shared empty scope l_2.b and splices in the c members of any a_2, so nesting stays one
 * level deep. It then picks by count: none gives the empty scope, one gives that scope itself, and
 * more builds a new a_2 named debugName.
 */
fun createChainedScope(
    debugName: String,
    scopes: Iterable<kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2>
): kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2 {
    val flattened = u6.d_2<kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2>()
    val emptyScope = kotlin.reflect.jvm.internal.impl.resolve.scopes.l_2.b
    for (scope in scopes) {
        if (scope !== emptyScope) {
            // Nested chained scopes are flattened into this one
            if (scope is kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2) {
                flattened.addAll(scope.c)
                continue
            }
            flattened.add(scope)
        }
    }
    // For example, [empty, S1, a_2(S2, S3)] flattens to [S1, S2, S3] and yields a new a_2.
    return when (flattened.a) {
        0 -> emptyScope
        1 -> flattened[0]
        else -> kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2(debugName, flattened.toTypedArray())
    }
}

/**
 * Reads the version header from the stream and parses the fragment only when the version is
 * compatible. In both cases use closes the stream before the result is checked.
 */
fun readBuiltinsPackageFragment(
    fqName: g6.c_2,
    storageManager: o6.l_2,
    module: kotlin.reflect.jvm.internal.impl.descriptors.x_2,
    inputStream: InputStream
): n6.b_2 {
    val ourVersion = c6.a_2.f
    val (fragment, version) = inputStream.use { stream ->
        val readVersion = H3.c_2.P(stream)
        // Major 0 needs an exact minor match; otherwise the major must match and the minor must not be newer
        val compatible = if (readVersion.b == 0) {
            ourVersion.b == 0 && readVersion.c == ourVersion.c
        } else {
            readVersion.b == ourVersion.b && readVersion.c <= ourVersion.c
        }
        // Example: against our b=1, c=4, a read b=1, c=3 is parsed. A read b=1, c=5 or b=2 leaves
        // the fragment null and leads to the exception below.
        val packageFragment = if (compatible) {
            val registry = kotlin.reflect.jvm.internal.impl.protobuf.g_2()
            c6.b_2.a(registry)
            val parser = ProtoBuf.PackageFragment.b
            val input = kotlin.reflect.jvm.internal.impl.protobuf.e_2(stream)
            val message = parser.a(input, registry) as s_2
            // input.a(0) runs after parsing; if it throws, the partly parsed message is attached
            // through e.b before the exception is rethrown.
            try {
                input.a(0)
            } catch (e: InvalidProtocolBufferException) {
                e.b(message)
                throw e
            }
            kotlin.reflect.jvm.internal.impl.protobuf.b_2.b(message)
            message as ProtoBuf.PackageFragment
        } else {
            null
        }
        Pair(packageFragment, readVersion)
    }
    // An incompatible version becomes an exception naming both versions rather than a fragment
    // built from nothing.
    if (fragment == null) {
        throw UnsupportedOperationException(
            "Kotlin built-in definition format version is not supported: expected " +
                    ourVersion + ", actual " + version + ". Please update Kotlin"
        )
    }
    return n6.b_2(fqName, storageManager, module, fragment, version as c6.a_2)
}

/**
 * Chooses the dialog by the type's ordinal, so reordering that enum changes the mapping. Ordinal 4
 * gives MessageDialog with 3, ordinal 5 gives LoginOptionsDialog, and any other gives LoginDialog.
 */
fun DefaultLoginDialogFactory.createDialog(
    context: Context,
    type: LoginDialogFactory.Type,
    onResult: (Any?) -> Unit
): Dialog {
    val ordinal = type.ordinal
    return if (ordinal != 4) {
        if (ordinal != 5) LoginDialog(context, onResult) else LoginOptionsDialog(context, onResult)
    } else {
        MessageDialog(context, onResult, 3)
    }
}

/**
 * Delivers queued values to observer through drain.N. It stops when checkTerminated says so, or
 * when the queue runs dry and the counter e shows no outstanding requests.
 */
fun drainLoop(
    queue: io.reactivex.internal.queue.a_2,
    observer: io.reactivex.observers.d_2,
    disposable: io.reactivex.disposables.b_2?,
    drain: io.reactivex.internal.observers.h_2
) {
    var missed = 1
    // The outer check runs before each pass, so a termination seen between passes ends the loop.
    while (!checkTerminated(drain.i, queue.isEmpty(), observer, queue, disposable, drain)) {
        while (true) {
            // done is read before poll, so done together with an empty poll means no further value
            // can still be waiting.
            val done = drain.i
            val value = queue.poll()
            val empty = value == null
            if (checkTerminated(done, empty, observer, queue, disposable, drain)) {
                return
            }
            if (empty) {
                // Leave once no further drain requests arrived meanwhile
                missed = drain.e.addAndGet(-missed)
                // Example: with missed 1 and e at 3, addAndGet gives 2, so another pass runs with
                // missed 2.
                if (missed == 0) {
                    return
                }
                break
            }
            drain.N(observer, value)
        }
    }
}

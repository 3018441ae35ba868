// The roles of the merged ArticleDetailsActivityHolder that stay out of the build (README, "What
// stays out"): copies of library internals (androidx.biometric's prompt start, protobuf's rope
// ByteString balancing, kotlinx-serialization's serializer cache, RxJava's array and to-map
// functions, requery's tuple reader, kotlin-reflect's descriptor builder, Play Billing's alternative
// billing result), and roles that nothing in the tree creates (an AES stream decrypter, podcast
// progress loggers, a playlist and a podcast-stream player callback).
package app.support3

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import auth.IssueArguments
import biometric.BiometricFragment
import biometric.BiometricRunnable
import biometric.MutableContext
import app.feed.callbacks.DiagnosticLogger
import app.feed.callbacks.PodcastCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.c_2
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.internal.play_billing.zzb
import expressions.QueryExpression
import graph.NeighborSource
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.requery.query.MutableTuple
import java.io.IOException
import java.io.InputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.protobuf.d_2
import kotlin.reflect.jvm.internal.impl.protobuf.x_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import app.registry.ServiceRegistry
import names.DescriptorName
import playerstate.CompletedState
import playerstate.LoadingState
import playerstate.PausedState
import app.podcast.state2.PlayerState
import playerstate.PlayingState
import playerstate.PodcastStateHolder
import app.content.PodcastData2
import app.event.EventDialogBuilder
import services.AppServices
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.internal.podcastmodule.viewModel.PodcastStreamVM
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType
import sqlmapping.DefaultTypeMapping
import sqlmapping.QueryRuntime
import sqlmapping.RowReader
import app.descriptor.FakeFunctionDescriptor

/**
 * One object plays one role, picked by the constructor used and by kind. target holds that role's
 * state or delegate, and each role's methods cast target back to the type they need, so calling a
 * method meant for another role fails at the cast. The s_2 overrides below ignore their arguments
 * and return this, so any chain of them ends at build(), which returns target as a
 * FakeFunctionDescriptor.
 */
class ArticleDetailsActivityHolderLibraryRoles(var target: Any?, val kind: Int) :
    Function<Any?, Any?>,
    BiConsumer<Any?, Any?>,
    NeighborSource,
    s_2,
    RowReader,
    DiagnosticLogger,
    PodcastCallback,
    PodcastStateHolder, ActivityResultCallback<ActivityResult> {

    /**
     * Leaves target null and keeps only kind, so any method that casts target to a non-null type
     * throws on an object made this way.
     */
    constructor(kind: Int, flag: Boolean): this(null, kind)

    /**
     * Makes a role's empty state from kind alone. Kind 6 gives the stack that pushSegment builds
     * on. Kind 7 gives the two-level map that lookupCachedSerializer reads, with initial capacity
     * 16. Any other kind gives a new 16-byte array, which decryptAes uses as its IV; 16 bytes is
     * the AES block size that CBC needs for an IV.
     */
    constructor(kind: Int): this(when (kind) {
        6 -> Stack<d_2>()
        7 -> ConcurrentHashMap<kotlinx.serialization.descriptors.g_2, Map<kotlinx.serialization.json.internal.k_2?, Any>>(16)
        else -> ByteArray(16)
    }, kind)

    /**
     * The row-reader role: read() takes its type mapping from this runtime's configuration.
     */
    constructor(helper: QueryRuntime): this(helper, 9)

    /**
     * The prompt-starting role: target becomes the activity's support fragment manager and kind is
     * 4. Both null checks sit inside the delegation argument because a secondary constructor must
     * delegate before its body runs. A null activity or executor therefore throws
     * IllegalArgumentException before any state is built.
     */
    constructor(activity: FragmentActivity?, executor: Executor?, helpers: c_2?)
        :this(
            (activity ?: throw IllegalArgumentException("FragmentActivity must not be null."))
                .also {
                    if (executor == null) {
                        throw IllegalArgumentException("Executor must not be null.")
                    }
                }
                .supportFragmentManager,
            4
        ) {
        // The argument expression has already thrown on a null activity, so the !! cannot fail
        // here. Executor and callback go onto the MutableContext view model from the activity's
        // ViewModelProvider, so they outlive this object and are shared with anything else that
        // gets that view model from the same activity.
        val viewModel = ViewModelProvider(activity!!).get(MutableContext::class.java)
        viewModel.executor = executor
        viewModel.clientCallback = helpers
    }

    /**
     * Shows the biometric prompt for [info], adding the biometric fragment to the
     * client fragment manager when it is not there yet.
     */
    fun authenticate(info: EventDialogBuilder?) {
        // A null manager, or one whose state is already saved, only logs. The prompt is then not
        // shown and nothing is thrown to the caller.
        val manager = target as FragmentManager?;
        if (manager == null) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Client fragment manager was null."
            );
        } else if (manager.isStateSaved) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Called after onSaveInstanceState()."
            );
        } else {
            val fragmentManager = target as FragmentManager
            // The lookup by tag lets a second call reuse the fragment already there instead of
            // making another; a new one is built only when none is found.
            var fragment =
                fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (fragment == null) {
                fragment = BiometricFragment();
                val transaction = androidx.fragment.app.b_2(fragmentManager);
                transaction.d(0, fragment, "androidx.biometric.BiometricFragment", 1);
                transaction.g(true);
                fragmentManager.x(true);
                fragmentManager.E();
            }

            // A fragment with no activity yet skips the prompt with a log, and the info passed in
            // is not stored.
            val activity = fragment.activity;
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            } else {
                val viewModel = fragment.viewModel;
                // Each call replaces the prompt info and clears any crypto object an earlier call
                // left on the view model.
                viewModel.promptInfo = info
                viewModel.cryptoObject = null
                // The negative button text is set only for the device-credential button; otherwise
                // it is cleared, so an earlier call's text does not carry over.
                if (fragment.usesDeviceCredentialButton()) {
                    fragment.viewModel.negativeButtonText = fragment.getString(androidx.biometric.R.string.confirm_device_credential_password);
                } else {
                    fragment.viewModel.negativeButtonText = null;
                }

                // Because of &&, the IssueArguments check on the activity runs only when the
                // device-credential button is in use.
                val credentialFirst =
                    fragment.usesDeviceCredentialButton() && coil.network.f_2(IssueArguments(activity)).h(
                        255
                    ) != 0
                // Only one path runs. Credential-first marks awaitingResult before it launches the
                // credential screen. Otherwise, a delaying view model gets the prompt posted 600
                // ms later through the fragment's handler. Otherwise the prompt is shown at once.
                if (credentialFirst) {
                    fragment.viewModel.awaitingResult = true;
                    fragment.launchConfirmCredential()
                } else if (fragment.viewModel.delayingPrompt) {
                    fragment.handler.postDelayed(BiometricRunnable(fragment), 600L);
                } else {
                    fragment.showPrompt();
                }
            }
        }
    }

    /**
     * Pushes [segment] onto the stack, first combining the smaller segments on top of it
     * by the length table in [x_2.h]; unbalanced ropes are pushed part by part.
     */
    fun pushSegment(segment: d_2) {
        // When f() is false the segment is split instead. An x_2 has its c and then its d pushed
        // through this same method, left before right, so the stack keeps the byte order; any
        // other type throws.
        if (segment.f()) {
            val size = segment.size()
            // For a missing value, binarySearch returns -(insertion point) - 1, and -result - 2
            // turns that into the index of the largest entry below the value. A size between h[4]
            // and h[5] returns -6, which gives 4. An exact match keeps its own index.
            var binarySearch = x_2.h.binarySearch(size)
            if (binarySearch < 0) {
                binarySearch = -binarySearch - 2
            }
            // Merging happens only when the top of the stack is shorter than the entry after that
            // bracket; otherwise the segment is pushed as it is.
            val nextLength = x_2.h[binarySearch + 1]
            if (!(target as Stack<d_2>).isEmpty() && (target as Stack<d_2>).peek().size() < nextLength) {
                val currentLength = x_2.h[binarySearch]
                var left = (target as Stack<d_2>).pop()
                // Popped entries are older, so each goes on the left of what has been built so
                // far. Folding stops at the first entry that is at least currentLength long.
                while (!(target as Stack<d_2>).isEmpty() && (target as Stack<d_2>).peek().size() < currentLength) {
                    val popped = (target as Stack<d_2>).pop()
                    left = x_2(popped, left)
                }
                // After the segment is joined on the right, the loop keeps taking in the top entry
                // while it is shorter than the entry after rope.b's bracket in the same table. The
                // single result is then pushed.
                var rope = x_2(left, segment)
                while (!(target as Stack<d_2>).isEmpty()) {
                    val lengths = x_2.h
                    var ropeSearch = lengths.binarySearch(rope.b)
                    if (ropeSearch < 0) {
                        ropeSearch = -ropeSearch - 2
                    }
                    val index_2 = ropeSearch + 1

                    val limit = lengths[index_2]
                    if ((target as Stack<d_2>).peek().size() >= limit) {
                        break
                    }
                    val popped = (target as Stack<d_2>).pop()
                    rope = x_2(popped, rope)
                }

                (target as Stack<d_2>).push(rope)
                return
            }
            (target as Stack<d_2>).push(segment)
        } else {
            if (segment is x_2) {
                val rope = segment as x_2
                pushSegment(rope.c)
                pushSegment(rope.d)
            } else {
                throw IllegalArgumentException("Has a new type of ByteString been created? Found " + segment.javaClass)
            }
        }
    }

    /**
     * Decrypts the whole stream with AES/CBC/PKCS5Padding, using [hexKey] as the
     * hex-encoded key and the stored byte array as the IV.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAes(stream: InputStream, hexKey: String): ByteArray {
        // An odd length cannot be split into pairs, so it is rejected before any bytes are built.
        if (hexKey.length % 2 == 1) {
            throw IllegalArgumentException("Invalid hexadecimal String supplied.")
        }
        val keyBytes = ByteArray(hexKey.length / 2)
        // lastIndex is the last even index below the length. A 6-character key gives 4, so the
        // loop runs with index 0, 2 and 4 and fills 3 bytes.
        val lastIndex = (0..hexKey.length - 1 step 2).last
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                val byteIndex = index / 2

                val next = index + 2
                val pair = hexKey.substring(index, next)
                // The first character is the high nibble: "a3" gives 10 shl 4 plus 3, which is
                // 163, stored as the byte -93. Any character that is not hex makes hexDigitValue
                // throw IllegalArgumentException.
                keyBytes[byteIndex] = ArticleDetailsActivityHolder.hexDigitValue(pair[0]).shl(4)
                    .plus(ArticleDetailsActivityHolder.hexDigitValue(pair[1])).toByte()

                if (index == lastIndex) {
                    break
                }

                index = next
            }
        }
        // AES takes only 16, 24 or 32-byte keys, so the hex string must be 32, 48 or 64 characters
        // long; other lengths fail in init with InvalidKeyException.
        val keySpec = SecretKeySpec(keyBytes, "AES")
        // The IV is target itself, so this role needs an object whose target is a byte array. CBC
        // init rejects an IV that is not 16 bytes long.
        val ivSpec = IvParameterSpec(target as ByteArray)
        // The whole ciphertext is read into memory before decryption, and the stream is not closed
        // here.
        val encrypted = stream.readBytes()
        // The lock on Cipher's class object makes concurrent calls here create, init and finish
        // their Cipher one at a time. A wrong key or IV usually shows up from doFinal as
        // BadPaddingException, when the PKCS5 padding does not check out.
        return synchronized(Cipher::class.java) {
            val instance = Cipher.getInstance("AES/CBC/PKCS5Padding")
            instance.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            instance.doFinal(encrypted)
        }
    }

    fun lookupCachedSerializer(
        descriptor: kotlinx.serialization.descriptors.g_2,
        key: kotlinx.serialization.json.internal.k_2?
    ): Any? {
        // The lookup has two steps, and a missing descriptor or a missing key both give null. The
        // inner map's keys are nullable, so a null key can match a stored entry.
        return (target as ConcurrentHashMap<kotlinx.serialization.descriptors.g_2, Map<kotlinx.serialization.json.internal.k_2?, Any>>)[descriptor]?.get(key)
    }



    override fun logTiming(position: Long, duration: Long, podcastId: String) {
        // Progress is a rounded percentage: position 30000 and duration 120000 give 25. A zero
        // duration gives 0 when position is also zero (NaN), and gives
        // Int.MAX_VALUE for a positive position.
        val progress = (position.toFloat() / duration * 100).let { if (it.isNaN()) 0 else it.roundToInt() }
        // The new state is a copy of the current PodcastData2 that carries the computed progress,
        // and stateCallback receives it. services.state must already be a PodcastData2 or the cast
        // throws.
        val services = target as AppServices
        val updated = PodcastData2.copyWith(services.state as PodcastData2, false, false, true, progress, false, 20479)
        services.stateCallback.invoke(updated)
    }

    /**
     * The to-map role: the key is target's function applied to the value. Because put overwrites,
     * when two values map to equal keys the later one stays.
     */
    override fun accept(first: Any?, second: Any?) {
        (first as MutableMap<Any?, Any?>).put((target as Function<Any?, Any?>).apply(second), second)
    }

    /**
     * Kind 1 spreads a three-element array into target's Function3 and rejects any other size.
     * Every other kind uses target as a Class, whose cast returns null for null and throws
     * ClassCastException for a value of another type.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                val values = value as Array<*>
                if (values.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
                } else {
                    return (target as Function3<Any?, Any?, Any?, Any?>).apply(
                        values[0],
                        values[1],
                        values[2]
                    )
                }
            }
            else -> return (target as Class<*>).cast(value)
        }
    }

    /**
     * JDBC columns count from 1 and the tuple counts from 0, hence index - 1. The order in which
     * the selection is iterated decides which column feeds which tuple slot.
     */
    override fun read(results: java.sql.ResultSet, selection: Set<*>): Any? {
        val tuple = MutableTuple(selection.size)
        var index = 1
        val mapping = (target as QueryRuntime).configuration.mapping
        for (expression in selection as Set<QueryExpression>) {
            tuple.d(index - 1, expression, (mapping as DefaultTypeMapping).read(expression, results, index))
            index++
        }
        return tuple
    }

    override fun build(): kotlin.reflect.jvm.internal.impl.descriptors.t_2 {
        return (target as FakeFunctionDescriptor)
    }

    override fun c(parameters: List<*>): s_2? {
        return this
    }

    override fun d(parameters: List<*>): s_2? {
        return this
    }

    override fun D(kind: CallableMemberDescriptor.Kind?): s_2? {
        return this
    }

    override fun E(additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2): s_2? {
        return this
    }

    override fun F(): s_2? {
        return this
    }

    /**
     * Every result takes the same path. The response code comes from the result data, and the
     * receiver, if set, gets it with the data's extras. A result or code that is not OK is logged.
     * The activity is finished last in every case.
     */
    override fun onActivityResult(result: ActivityResult) {
        val billingActivity = target as ProxyBillingActivityV2
        val data = result.data

        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode

        // Forward the result to the receiver, if one was supplied.
        val receiver = billingActivity.c
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }

        val resultCode = result.resultCode
        // Either check failing leads to a log, so a cancelled dialog is logged even when its
        // response code is OK, because its resultCode is not RESULT_OK.
        if (resultCode != Activity.RESULT_OK || responseCode != BillingClient.BillingResponseCode.OK) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                ("Alternative billing only dialog finished with resultCode " + resultCode
                        + " and billing's responseCode: " + responseCode)
            )
        }

        billingActivity.finish()
    }

    /**
     * Only the type is passed on, to refresh the playlist.
     */
    override fun onPodcastLoaded(data: PodcastData, type: PodcastType) {
        (target as PlaylistViewModel).updateList(type)
    }

    override fun g(k: K_2?): s_2? {
        return this
    }

    /**
     * logInfo and reportException both end the services' work through onFinished, while
     * logWarning, onPodcastError and reportError do nothing.
     */
    override fun logInfo(podcastId: String) {
        (target as AppServices).onFinished()
    }

    override fun i(): s_2? {
        return this
    }

    override fun j(): s_2? {
        return this
    }

    override fun logWarning(podcastId: String) {
    }

    override fun l(visibility: kotlin.reflect.jvm.internal.impl.descriptors.o_2): s_2? {
        return this
    }

    override fun m(): s_2? {
        return this
    }

    override fun n(owner: kotlin.reflect.jvm.internal.impl.descriptors.f_2): s_2? {
        return this
    }

    /**
     * The message is logged before it is forwarded. A null error logs the text null, and a null
     * listener is skipped.
     */
    override fun onPlayerError(e: PlaybackException?) {
        ServiceRegistry.log("internal onPlayerError " + e?.message)
        (target as PodcastStreamVM).listener?.onPlayerError(e)
    }

    override fun onPodcastError(error: Throwable, type: PodcastType?) {
    }

    /**
     * For each type from classDescriptor.m().c(), its classifier's descriptor is kept only if it
     * is an f_2, and customizer.f's result only if it is non-null. The list holds those results in
     * the collection's order and is empty when none qualify.
     */
    override fun neighbors(o: Any?): Iterable<*>? {
        val classDescriptor = o as kotlin.reflect.jvm.internal.impl.descriptors.f_2
        val customizer = target as kotlin.reflect.jvm.internal.impl.builtins.jvm.k_2
        val collection = classDescriptor.m().c()

        val arrayList = ArrayList<Any>()
        for (element in collection as Collection<u_2>) {
            val classifier = element.l0().b()
            val superDescriptor = classifier?.a() as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            val mapped = superDescriptor?.let { customizer.f(it) }
            if (mapped != null) {
                arrayList.add(mapped)
            }
        }
        return arrayList
    }

    override fun r(modality: Modality?): s_2? {
        return this
    }

    /**
     * The same copy as logTiming, but with progress fixed at 0.
     */
    override fun logDebug(podcastId: String) {
        val services = target as AppServices
        val updated = PodcastData2.copyWith(services.state as PodcastData2, false, false, true, 0, false, 20479)
        services.stateCallback.invoke(updated)
    }

    override fun t(name: DescriptorName): s_2? {
        return this
    }

    /**
     * playerState is set first, then podcastInfo. The four states that carry info pass theirs on,
     * and any other state, null included, gets a new empty PodcastInfo. Both use LiveData's
     * setValue, so this must run on the main thread. The listener hears of the state last.
     */
    override fun onPlayerStateChanged(state: PlayerState?) {
        (target as PodcastStreamVM).playerState.setValue(state);

        if (state is LoadingState) {
            (target as PodcastStreamVM).podcastInfo.setValue(state.podcastInfo);
        } else if (state is PlayingState) {
            (target as PodcastStreamVM).podcastInfo.setValue(state.podcastInfo);
        } else if (state is PausedState) {
            (target as PodcastStreamVM).podcastInfo.setValue(state.podcastInfo);
        } else if (state is CompletedState) {
            (target as PodcastStreamVM).podcastInfo.setValue(state.podcastInfo);
        } else {
            (target as PodcastStreamVM).podcastInfo.setValue(PodcastInfo());
        }

        (target as PodcastStreamVM).listener?.onPlayerStateChanged(state)

    }

    override fun v(): s_2? {
        return this
    }

    override fun x(type: u_2): s_2? {
        return this
    }

    override fun y(): s_2? {
        return this
    }


    override fun reportError(error: Throwable) {
    }

    override fun reportException(error: Throwable) {
        (target as AppServices).onFinished()
    }

    companion object {
        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            // Character.digit with radix 16 returns -1 for a character that is not a hex digit,
            // and that case becomes an exception.
            val digit = Character.digit(c, 16)
            if (digit != -1) {
                return digit
            }
            throw IllegalArgumentException("Invalid Hexadecimal Character: $c")
        }
    }
}

// The roles of the merged UiHelpers that stay out of the build (README, "What stays out"): copies of
// library internals, which the libraries hold themselves: the HMS security component's log (HMS is
// not served), emoji2's consistency set, moshi's JSON path, kotlin-reflect's annotation and
// signature readers, Compose UI's node and coordinator lookups and array helpers, RxJava's scalar
// subscribers and kotlinx-coroutines-play-services' Task.await; and the feed-section builder
// (toFeedSection, buildSectionHeader) that nothing in the tree calls.
package app.handlers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.X_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import brushes.GradientBrushes
import app.imgbutton.ImgButtonData
import compat.ParcelableCompat
import devices.TopBarSingletons
import dismiss.CloseButtonSingletons
import executors.ImmediateExecutor
import feed.FeedSection
import header.SectionHeaderData
import header.SectionLink
import icons.ToggleIcons
import logging.AppLogger
import palette.SectionColors
import preconditions.Failures
import reflect.ConstantValueProvider
import rx.OnErrorHandler
import sections.CarouselSectionContent
import sections.CompactSectionContent
import sections.DefaultSectionContent
import sections.GridSectionContent
import sections.HighlightSectionContent
import sections.ListSectionContent
import sections.SectionContent
import sections.StackSectionContent
import shared.SharedComponent
import signatures.JvmSignature
import signatures.members.FieldSignature
import signatures.members.MethodSignature
import tasks.TaskCompletionHandler
import app.theme.AppTheme
import theme.LocalAppColors
import typography.toggleLabelStyle
import com.google.android.gms.tasks.Task
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeToObservable
import io.reactivex.internal.operators.single.SingleToObservable
import java.io.File
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlinx.coroutines.suspendCancellableCoroutine
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.composescreen.card.model.SectionTitleStyle
import sg.com.selsadex.composescreen.dialog.LoginRegisterContent
import sg.com.selsadex.platformdata.models.cards.CardData
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.platformdata.models.network.SectionTitleData

/**
 * Holds one shared cached field and otherwise stateless helpers. Only getSharedInstance touches
 * the shared state; every other method works solely on its arguments, on AppEnvironment, or on the
 * Compose node passed in.
 */
object UiHelpersLibraryRoles {
    /**
     * Filled on the first getSharedInstance call that sees null. It is a public var, so setting it
     * back to null makes the next call read the holder again. While the holder yields null, every
     * call asks the holder again.
     */
    var cachedInstance: SharedComponent? = null

    /**
     * The lock makes the null check and the assignment one step for callers going through this
     * method, so two threads cannot both see null and assign. Direct writes to cachedInstance
     * bypass the lock.
     */
    @Synchronized
    fun getSharedInstance(): SharedComponent? {
        if(cachedInstance == null){
            cachedInstance = SharedComponentHolder.instance.component
        }
        return cachedInstance
    }

    /**
     * Prepends a fixed marker to the tag, for example "Init" becomes "SecurityComp10200300: Init".
     */
    fun prefixLogTag(tag: String): String = "SecurityComp10200300: " + tag

    /**
     * The tag is built by UiHelpers.prefixLogTag, not by this object's prefixLogTag. The message
     * is logged at info level.
     */
    fun logInfo(tag :String, msg: String){
        Log.i(UiHelpers.prefixLogTag(tag), msg)
    }

    /**
     * Same tag building as logInfo, logged at error level.
     */
    fun logError(tag :String, msg: String){
        Log.e(UiHelpers.prefixLogTag(tag), msg)
    }

    fun loadEmojiConsistencySet(): Set<*> {
        return try {
            // Looked up by reflection, so the method still returns normally when the platform
            // class or method is absent. A null result becomes an empty set.
            val result = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null) ?: return Collections.emptySet<Any>()
            // A result that is not a Set throws ClassCastException here, which the catch below
            // turns into an empty set.
            val set = result as Set<*>
            // only a set made entirely of code point arrays is accepted
            for (element in set) {
                // A single bad element discards the whole set. For example, a set holding one
                // IntArray and one String yields an empty set, not a one-element set.
                if (element !is IntArray) {
                    return Collections.emptySet<Any>()
                }
            }
            set
        } catch (e: Throwable) {
            // Catches Throwable, so a missing class, a missing method, an invocation failure or a
            // failed cast all give the same empty result.
            Collections.emptySet<Any>()
        }
    }

    /** Builds a JSON path; scopes 1 and 2 add an index, scopes 3 to 5 a member name. */
    fun buildJsonPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
        // The path always starts at the root "$". The arrays must hold at least stackSize entries.
        // Example: stack [1,3], pathIndices [2,0], pathNames [null,"id"] gives "$[2].id".
        val builder = StringBuilder("\$")
        for (i in 0 until stackSize) {
            val scope = stack[i]
            if (scope == 1 || scope == 2) {
                builder.append('[')
                builder.append(pathIndices[i])
                builder.append(']')
            } else if (scope == 3 || scope == 4 || scope == 5) {
                builder.append('.')
                val name = pathNames[i]
                if (name != null) {
                    builder.append(name)
                }
            }
        }
        return builder.toString()
    }

    /** Returns the first layout modifier node of the node or of its delegates; kind bit 2 marks layout nodes. */
    fun findLayoutModifierIn(node: Modifier.Node): LayoutModifierNode? {
        // Testing kindSet first lets a node without the layout bit return null without walking its
        // delegates.
        if ((node.kindSet and 2) != 0) {
            if (node is LayoutModifierNode) {
                return node
            }
            if (node is DelegatingNode) {
                // Walks the delegate chain and returns the first layout modifier found. It steps
                // into a delegate only when the current node is itself delegating with the layout
                // bit set; otherwise it moves to child. It returns null when the chain ends.
                var current = node.delegate
                while (current != null) {
                    if (current is LayoutModifierNode) {
                        return current
                    }
                    current = if (current is DelegatingNode && (current.kindSet and 2) != 0) {
                        current.delegate
                    } else {
                        current.child
                    }
                }
            }
        }
        return null
    }

    fun intsEqual(x: Int, y: Int) = x == y

    /** parseBitFields: extracts the five-bit segment at the given shift  */
    fun parseBitFields2(value: Int, arg: Int): Int {
        // Example: value 320 with shift 5 gives 320 >> 5 = 10, and 10 and 31 = 10.
        return value shr arg and 0x1F
    }

    /** parseBitFields: extracts the five-bit segment at the given shift  */
    fun parseBitFields(value: Int, arg: Int): Int {
        // Example: value 0x3E0 with shift 5 gives 31, the largest result. Bits above the five-bit
        // window are masked away.
        return value shr arg and 0x1F
    }

    /** getAppContext: returns the context held by the app environment  */
    fun getAppContext(): Context {
        // The cast throws if the configured context is null or is not a Context.
        return AppEnvironment.getInstance().config.context as Context
    }

    fun getConfiguredName(): String {
        val config = AppEnvironment.getInstance().config
        // TextUtils.isEmpty counts both null and "" as empty, so the default name is used in
        // either case. For example, customName "" with defaultName "App" returns "App". The chosen
        // value must be a String or the cast throws.
        return (if (TextUtils.isEmpty(config.customName as String?)) config.defaultName else config.customName) as String
    }

    /**
     * Replays a runtime annotation into a binary-class argument visitor. Each declared member is
     * invoked for its value and routed by the value's class: class literal, primitive constant,
     * enum, nested annotation, array, or else an exception. Nested annotations recurse, so inner
     * visitors end before the outer visitEnd.
     */
    fun copyAnnotationArguments(annotationVisitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
        for (method in annotationType.declaredMethods) {
            val argumentValue: Any = try {
                // A member that cannot be accessed is skipped rather than failing the whole
                // annotation. A null return would throw at the non-null assertion.
                method.invoke(annotation)!!
            } catch (ignored: IllegalAccessException) {
                continue
            }
            val nameIdentifier = Name.identifier(method.name)
            val argumentValueClass = argumentValue.javaClass
            // Class values are checked before primitives, so a Class argument becomes a class
            // literal and not a plain constant.
            if (argumentValueClass == Class::class.java) {
                annotationVisitor.visitClassLiteral(nameIdentifier, classLiteralValue(argumentValue as Class<*>))
            } else if (ConstantValueProvider.primitives.contains(argumentValueClass)) {
                annotationVisitor.visit(nameIdentifier, argumentValue)
            } else if (Enum::class.java.isAssignableFrom(argumentValueClass)) {
                // An enum constant with its own body is an anonymous subclass whose isEnum is
                // false. Its enclosing class is the enum type that gets reported.
                val enumType = if (argumentValueClass.isEnum) argumentValueClass else argumentValueClass.enclosingClass
                annotationVisitor.visitEnum(nameIdentifier, enumType.classId,
                    Name.identifier((argumentValue as Enum<*>).name))
            } else if (Annotation::class.java.isAssignableFrom(argumentValueClass)) {
                val interfaces = argumentValueClass.interfaces
                // A runtime annotation instance is a proxy implementing its annotation interface.
                // single() throws unless exactly one interface is present.
                val nestedAnnotationType = interfaces.single()
                val nestedVisitor = annotationVisitor.visitAnnotation(nameIdentifier, nestedAnnotationType.classId)
                if (nestedVisitor != null) {
                    copyAnnotationArguments(nestedVisitor, argumentValue as Annotation, nestedAnnotationType)
                }
            } else if (argumentValueClass.isArray) {
                // A null array visitor means the caller does not want this array, so its elements
                // are not visited and no visitEnd is sent.
                val arrayVisitor = annotationVisitor.visitArray(nameIdentifier)
                if (arrayVisitor != null) {
                    val componentType = argumentValueClass.componentType
                    // The array's component type picks one branch, and every element is visited
                    // the same way.
                    if (componentType.isEnum) {
                        val enumClassId = componentType.classId
                        for (enumValue in argumentValue as Array<*>) {
                            arrayVisitor.visitEnum(enumClassId, Name.identifier(
                                (enumValue as Enum<*>).name))
                        }
                    } else if (componentType == Class::class.java) {
                        for (clazz in argumentValue as Array<*>) {
                            arrayVisitor.visitClassLiteral(classLiteralValue(clazz as Class<*>))
                        }
                    } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                        for (annotationInstance in argumentValue as Array<*>) {
                            val nestedVisitor = arrayVisitor.visitAnnotation(componentType.classId)
                            if (nestedVisitor != null) {
                                copyAnnotationArguments(nestedVisitor, annotationInstance as Annotation,
                                    componentType)
                            }
                        }
                    } else {
                        for (value in argumentValue as Array<*>) {
                            arrayVisitor.visit(value)
                        }
                    }
                    // Closes the array only when a visitor was obtained, after all its elements.
                    arrayVisitor.visitEnd()
                }
            } else {
                // Any argument class that matched none of the branches above stops the whole copy.
                throw UnsupportedOperationException("Unsupported annotation argument value (" +
                    argumentValueClass + "): " + argumentValue)
            }
        }

        // Sent once per annotation level after all members, including when every member was
        // skipped.
        annotationVisitor.visitEnd()
    }

    /**
     * Converts a Java class into a Kotlin class literal plus an array depth. It strips array
     * levels and counts them. Example: String[][] gives depth 2 with String mapped to its Kotlin
     * builtin id.
     */
    fun classLiteralValue(clazz: Class<*>): ClassLiteralValue {
        var currentClass = clazz
        var dimensions = 0
        while (currentClass.isArray) {
            dimensions++
            currentClass = currentClass.componentType
        }
        if (currentClass.isPrimitive) {
            if (currentClass == Void.TYPE) {
                // void maps to Kotlin's Unit, keeping any counted array depth.
                return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), dimensions)
            }
            val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
            if (dimensions > 0) {
                // The innermost primitive array level folds into the primitive array type.
                // Example: int[][] becomes IntArray with depth 1, and int[] becomes IntArray with
                // depth 0.
                return ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), dimensions - 1)
            }
            return ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName), dimensions)
        }
        val javaClassId = currentClass.classId
        // Java classes with a Kotlin builtin counterpart, such as java.lang.Object becoming Any,
        // use the Kotlin id. All others keep their Java id.
        val kotlinClassId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(javaClassId.asSingleFqName()) ?: javaClassId
        return ClassLiteralValue(kotlinClassId, dimensions)
    }

    /**
     * Only method and field signatures are handled; any other JvmSignature subtype throws
     * NoWhenBranchMatchedException.
     */
    fun memberSignatureOf(signature: JvmSignature): MemberSignature = when (signature) {
        is MethodSignature -> MemberSignature.fromMethodNameAndDesc(signature.name, signature.desc)
        is FieldSignature -> MemberSignature.fromFieldNameAndDesc(signature.name, signature.desc)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Returns a new array two slots longer; the input is unchanged. Example: [a,b,c] with index 1
     * and x,y gives [a,x,y,b,c]. Index must be within 0..size or copyInto throws.
     */
    fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(result, 0, 0, index)
        array.copyInto(result, index + 2, index, array.size)
        result[index] = first
        result[index + 1] = second
        return result
    }

    /**
     * Reverses insertPair. Example: [a,x,y,b,c] with index 1 gives [a,b,c]. It needs index + 2 <=
     * size, and a size below 2 fails on the negative array size.
     */
    fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(result, 0, 0, index)
        array.copyInto(result, index, index + 2, array.size)
        return result
    }

    /**
     * The returned set is immutable and may hold null as its one element.
     */
    fun singletonSet(singleElement: Any?): Set<Any?> {
        return java.util.Collections.singleton(singleElement)
    }

    /** Removes and returns the last node, or null when there is none. */
    fun peekLastNode(nodes: MutableVector<Modifier.Node>?): Modifier.Node? {
        // Taking from the end makes the vector a stack. Nodes pushed by collectLayoutNodes come
        // back out first child first.
        return if (nodes == null || nodes.isEmpty()) null else nodes.removeAt(nodes.size - 1)
    }

    /**
     * Math.round on a Float rounds half up, so a rect of (0.4, 1.5, 10.6, -2.5) becomes (0, 2, 11,
     * -2).
     */
    fun toIntRect(rect: Rect) = IntRect(Math.round(rect.left),
        Math.round(rect.top),
        Math.round(rect.right),
        Math.round(rect.bottom))

    /** Reads the configuration as well, so the resources are read again after configuration changes.  */
    @Composable
    fun LocalResources(): Resources {
        // The value is discarded; reading it ties this composable to configuration changes.
        LocalConfiguration.current
        val context = LocalContext.current
        return context.resources
    }

    fun getLayoutCoordinates(node: DelegatableNode): NodeCoordinator {
        // Attachment is checked twice: on the node before the lookup, and on the coordinator's
        // tail after it.
        if(!node.node.isAttached){
            Failures.failCheck("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
        }

        // Kind 2 is the same layout kind bit that findLayoutModifierIn tests.
        val inner = findCoordinatorForNode(node, 2)

        if (!inner.tail.isAttached) {
            Failures.failCheck("LayoutCoordinates is not attached.")
        }
        return inner
    }

    fun getNodeCoordinator(node: DelegatableNode): LayoutNode {
        // Failures.failRequire is reached only when the node has no coordinator.
        val coordinator = node.node.coordinator
            ?: Failures.failRequire("Cannot obtain node coordinator. Is the Modifier.Node attached?")

        // Returns the LayoutNode that owns the coordinator, not the coordinator itself.
        return coordinator.layoutNode
    }

    fun getNodeOwner(node: DelegatableNode): Owner {
        val nodeCoordinator = getNodeCoordinator(node)

        // Failures.failRequire is reached when the layout node has no owner.
        val owner = nodeCoordinator.owner
            ?: Failures.failRequire("This node does not have an owner.")
        return owner
    }

    fun collectLayoutNodes(nodes: MutableVector<Modifier.Node>, node: Modifier.Node) {
        // Reads the child collection through v() on the node's layout node. It then pushes, from
        // the last child to the first, the node each child reaches through y.f.
        val children = getNodeCoordinator(node).v()
        var index = children.size
        // Guards the do-while, which would otherwise run once on an empty collection with index
        // -1.
        if (index > 0) {
            index--
            val elements = children.content
            do {
                nodes.add((elements[index] as LayoutNode).y.f)
            } while (--index >= 0)
        }
    }

    /**
     * An already finished task resolves without suspending. A stored exception wins over
     * cancellation, and the result is read only when neither applies.
     */
    suspend fun <T> Task<T>.await(): T {
        if (this.isComplete) {
            val exception = this.exception
            if (exception != null) {
                throw exception
            }
            if (this.isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            }
            return this.result
        }
        // Otherwise suspends until completion. The listener runs on ImmediateExecutor.instance,
        // and the continuation is handed to TaskCompletionHandler.
        return suspendCancellableCoroutine { continuation ->
            this.addOnCompleteListener(
                ImmediateExecutor.instance,
                TaskCompletionHandler(continuation)
            )
        }
    }

    /**
     * Starts from the node's own coordinator. When the node is that coordinator's tail and
     * X_2.h(rootKind) holds, it moves to the wrapped coordinator. The !! assertions throw when the
     * node is detached or nothing is wrapped.
     */
    fun findCoordinatorForNode(node: DelegatableNode, rootKind: Int): NodeCoordinator {
        var coordinator = node.node.coordinator!!
        if (coordinator.tail === node && X_2.h(rootKind)) {
            coordinator = coordinator.wrapped!!
        }
        return coordinator
    }

    /**
     * Returns false only when the source is not a Callable, leaving the caller to subscribe
     * normally. Otherwise it delivers every signal itself and returns true. Example: a Callable
     * returning null completes the observer without calling the mapper.
     */
    fun <T> subscribeCallableAsCompletable(callableSource: Any?, mapper: Function<in T, out CompletableSource>, requireNonNull: CompletableObserver): Boolean {
        val error = EmptyDisposable.INSTANCE
        if (callableSource is Callable<*>) {
            val completable: CompletableSource?
            try {
                @Suppress("UNCHECKED_CAST")
                val value = (callableSource as Callable<T>).call()
                completable = if (value != null) {
                    // A null from the mapper throws inside the try, so it reaches the observer
                    // through the error path below.
                    ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource")
                } else {
                    null
                }
            } catch (e: Throwable) {
                // The error goes to OnErrorHandler.handle first. The observer then gets
                // onSubscribe with an empty disposable before onError, because an observer must
                // see onSubscribe before any other signal.
                OnErrorHandler.handle(e)
                requireNonNull.onSubscribe(error)
                requireNonNull.onError(e)
                return true
            }
            if (completable == null) {
                requireNonNull.onSubscribe(error)
                requireNonNull.onComplete()
            } else {
                // Subscribing happens outside the try, so an exception thrown by subscribe
                // propagates to the caller instead of arriving as a second onError.
                completable.subscribe(requireNonNull)
            }
            return true
        }
        return false
    }

    fun <T, R> subscribeCallableAsSingle(callableSource: Any?, mapper: Function<in T, out SingleSource<out R>>, requireNonNull: Observer<in R>): Boolean {
        val error = EmptyDisposable.INSTANCE
        // Same flow as subscribeCallableAsCompletable, but the mapped source is a Single delivered
        // to an Observer.
        if (callableSource !is Callable<*>) return false

        val single: SingleSource<out R>?
        try {
            @Suppress("UNCHECKED_CAST")
            val value = (callableSource as Callable<T>).call()
            single = if (value != null) {
                ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null SingleSource")
            } else {
                null
            }
        } catch (e: Throwable) {
            OnErrorHandler.handle(e)
            requireNonNull.onSubscribe(error)
            requireNonNull.onError(e)
            return true
        }

        if (single == null) {
            requireNonNull.onSubscribe(error)
            requireNonNull.onComplete()
        } else {
            // SingleToObservable adapts the observer, so a success arrives as onNext followed by
            // onComplete.
            single.subscribe(SingleToObservable.create(requireNonNull))
        }
        return true
    }

    fun <T, R> subscribeCallableAsMaybe(callableSource: Any?, mapper: Function<in T, out MaybeSource<out R>>, requireNonNull: Observer<in R>): Boolean {
        val error = EmptyDisposable.INSTANCE
        // Same flow again, with a Maybe as the mapped source.
        if (callableSource !is Callable<*>) return false

        val maybeSource: MaybeSource<out R>?
        try {
            @Suppress("UNCHECKED_CAST")
            val value = (callableSource as Callable<T>).call()
            maybeSource = if (value != null) {
                ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource")
            } else {
                null
            }
        } catch (e: Throwable) {
            OnErrorHandler.handle(e)
            requireNonNull.onSubscribe(error)
            requireNonNull.onError(e)
            return true
        }

        if (maybeSource == null) {
            requireNonNull.onSubscribe(error)
            requireNonNull.onComplete()
        } else {
            // MaybeToObservable delivers a success as onNext plus onComplete, and an empty Maybe
            // as onComplete alone.
            maybeSource.subscribe(MaybeToObservable.create(requireNonNull))
        }
        return true
    }

    // An app role that nothing in the tree calls: a feed block as a sectioned feed entry.
    fun FeedData.toFeedSection(typeParser: ComposeCardParser): FeedSection {
        // listItems and listData are read in parallel by index. listData must be at least as long
        // as listItems, and each entry must cast to CardItem or CardData respectively.
        val size = listItems.size
        val cards = (0 until size).mapTo(ArrayList(size)) { index ->
            typeParser.parse(this, listItems[index] as CardItem, listData[index] as CardData)
        }
        // Picks the section layout by the enum ordinal, so reordering the type's constants changes
        // the layout each type gets. Ordinals 47, 55 and 56 share the stack layout, and unlisted
        // ordinals get the default.
        val content: SectionContent = when (type.ordinal) {
            43 -> HighlightSectionContent(buildSectionHeader(this), cards)
            63 -> CarouselSectionContent(buildSectionHeader(this), cards)
            69 -> GridSectionContent(buildSectionHeader(this), cards)
            47, 55, 56 -> StackSectionContent(buildSectionHeader(this), cards)
            48 -> CompactSectionContent(buildSectionHeader(this), cards)
            54 -> ListSectionContent(buildSectionHeader(this), cards)
            else -> DefaultSectionContent(buildSectionHeader(this), cards)
        }
        return FeedSection(id, content)
    }

    fun buildSectionHeader(data: FeedData): SectionHeaderData? {
        // An empty header title yields no header at all, even when a style and link are set.
        if (data.cardDataListExtra.cardHeader.title.length == 0) {
            return null
        }
        val cardHeader: SectionTitleData = data.cardDataListExtra.cardHeader
        val backgroundColor = data.cardDataListExtra.style.backgroundColor
        // An empty color string uses the default background without parsing. A string that
        // parseColor rejects is logged and also falls back to the default.
        val color: ComposeColor = if (backgroundColor.length == 0) {
            SectionColors.defaultBackground
        } else {
            try {
                ComposeColor(Color.parseColor(backgroundColor))
            } catch (e: IllegalArgumentException) {
                AppLogger.instance.log(e, "Failed to parse background color")
                SectionColors.defaultBackground
            }
        }
        // The style travels in the bundle under the "sectionTitleStyle" key, so readers must look
        // it up by that exact key.
        val bundle = Bundle()
        bundle.putParcelable(
            "sectionTitleStyle",
            SectionTitleStyle(
                SolidColor(color), data.cardDataListExtra.style.backgroundImageUrl,
                data.cardDataListExtra.style.backgroundImageUrlDark
            )
        )
        return SectionHeaderData(
            cardHeader.title,
            SectionLink(cardHeader.link.target, cardHeader.link.id, cardHeader.link.tagging, cardHeader.link.webViewUrl),
            bundle, 2
        )
    }
}

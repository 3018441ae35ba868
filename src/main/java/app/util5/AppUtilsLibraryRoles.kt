package app.util5

import app.database2.SupportStatement
import bottomsheet.BottomSheetUtils
import bounds.Rect
import collections.SetUtils
import functions.DefinitionFunction
import geometry.FloatPair
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

// Copies of libraries' internals that the shrinker merged into AppUtils' companion (moved out unchanged; out
// of the build): the Kotlin sequence builder, kotlin-reflect's JavaTypeAttributes factory, Compose's packed
// size/point helpers, androidx.sqlite's argument binding and an HMS provider factory. The libraries use their own.
object AppUtilsLibraryRoles {
        fun buildSequence(block: DefinitionFunction<*>): kotlin.sequences.i_2 {
            val Sequence = kotlin.sequences.i_2()
            Sequence.d = SectionComponents.createCoroutine(block, Sequence, Sequence)
            return Sequence
        }
        fun createJavaTypeAttributes(
            from: TypeUsage,
            isForAnnotationParameter: Boolean = false,
            isRaw: Boolean = false, typeParameter: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.w_2? = null):

            JavaTypeAttributes {

            // A null typeParameter leaves visitedTypeParameters null instead of an empty set.
            val member = typeParameter?.let { SetUtils.singletonSet(it) }
            return JavaTypeAttributes(

                    howThisTypeIsUsed = from,
                    isRaw = isRaw,
                    isForAnnotationParameter = isForAnnotationParameter,
                    visitedTypeParameters = member
                )
        }
        fun createCloseIconPair(): FloatPair {
            return FloatPair(1.0f, 1.0f)
        }
        fun bindArguments(statement: SupportStatement, bindArgs: Array<Any?>?) {
            // A null argument array binds nothing.
            if (bindArgs == null) {
                return
            }
            for (index in bindArgs.indices) {
                val arg = bindArgs[index]

                // Statement parameters are 1-based, so array index 0 binds to position 1.
                val position = index + 1

                when (arg) {
                    null -> statement.bindNull(position)
                    is ByteArray -> statement.bindBlob(position, arg)
                    is Float -> statement.bindDouble(position, arg.toDouble())
                    is Double -> statement.bindDouble(position, arg)
                    is Long -> statement.bindLong(position, arg)
                    is Int -> statement.bindLong(position, arg.toLong())
                    is Short -> statement.bindLong(position, arg.toLong())
                    is Byte -> statement.bindLong(position, arg.toLong())
                    is String -> statement.bindString(position, arg)
                    is Boolean -> statement.bindLong(position, (if (arg) 1 else 0).toLong())
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $position Supported types: Null, ByteArray, Float, " +
                                "Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
        fun  containsPoint(rect: Rect, x: Float, y: Float): Boolean {
            // All four edges are inclusive, so a point lying on the border counts as inside.
            return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
        }
        fun createDownloadProvider(option: Int): BottomSheetUtils {
            val email =

                if (option == 2) {
                    com.huawei.hms.core.aidl.j_2()
                } else BottomSheetUtils()

            return email
        }
        fun halveSize(packedSize: Long): Long {
            // A packed value equal to this constant is rejected as unspecified instead of being
            // halved.
            if (packedSize == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Each half is unpacked from its own 32 bits, divided by 2 and packed again, so width
            // and height are halved independently.
            return com.bumptech.glide.c_2.e(
                java.lang.Float.intBitsToFloat((packedSize shr 32).toInt()) / 2f,
                java.lang.Float.intBitsToFloat((packedSize and 0xFFFFFFFFL).toInt()) / 2f
            )
        }
}

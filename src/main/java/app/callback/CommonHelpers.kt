/*
 * Stateless helpers shared across the app: Koin factory creation and indexing, a synchronized list
 * factory, Parcel write and read steps, string concatenation, small float and int formulas, and
 * map insertions. No helper keeps state between calls. Those that take a StringBuilder, map, list
 * or parcel write into the caller's object, so the caller sees the change. Three of them act as
 * guards: requireNull and castOrNull return normally only for a null value, and checkReaderAndBox
 * returns only for a non-null reader.
 */
package app.callback

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composer
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
import app.util.helpers.AppUtils
import androidx.collection.SimpleArrayMap
import com.squareup.moshi.JsonReader
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import java.util.Collections

object CommonHelpers {

    /** Fails unless the value is null: the reader's optional services and events are never built. */
    @JvmStatic
    fun requireNull(value: Any?) {
        // The message lambda runs only when the check fails, so value!! there never meets null,
        // and the IllegalStateException names the value's class.
        check(value == null) { "Unexpected " + value!!.javaClass.name }
    }

    @JvmStatic
    fun checkAllPositive(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int) {
        // Each argument is passed to AppUtils.packIntToLong in order, first to fifth, and the
        // returned values are not kept.
        AppUtils.packIntToLong(value1)
        AppUtils.packIntToLong(value2)
        AppUtils.packIntToLong(value3)
        AppUtils.packIntToLong(value4)
        AppUtils.packIntToLong(value5)
    }

    @JvmStatic
    fun <T> indexSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        // The definition is wrapped in a Koin single-instance factory and indexed in the module
        // under the definition's primary type, and the same indexed factory is returned.
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    @JvmStatic
    fun <T> indexFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        // Same as indexSingle, but with Koin's factory kind, which builds a new instance on each
        // resolution.
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    /**
     * Each list method locks on the list itself, but iteration does not, so callers copy the list
     * inside synchronized(list) before walking it, as EventNotifier does.
     */
    @JvmStatic
    fun <T> newSynchronizedList(): MutableList<T> =
        Collections.synchronizedList(mutableListOf<T>())

    /**
     * The size is written to the parcel before the iterator is returned, so elements are written
     * after the count and the reader must read that int first; an empty list writes 0 and yields
     * an iterator with no elements.
     */
    @JvmStatic
    fun iterateAndWriteSize(
        list: List<*>,
        parcel: Parcel,
    ): Iterator<*> = list.also { parcel.writeInt(it.size) }.iterator()

    /** A message builder: prefix, the number, suffix (more parts are appended by the caller). */
    @JvmStatic
    fun startBuilder(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    /**
     * A null part is appended as the text null, e.g. ("a", null, "c") gives "anullc".
     */
    @JvmStatic
    fun appendThreeAndBuild(part1: String, part2: String?, part3: String?): String =
        StringBuilder(part1).append(part2).append(part3).toString()

    @JvmStatic
    fun castOrNull(value: Any?) {
        // Returns only for null; a non-null value of any type throws a ClassCastException with no
        // message.
        if (value != null) throw ClassCastException()
    }

    /**
     * Moves min onto offset and scales the distance from it, e.g. value 5, min 2, scale 3, offset
     * 1 gives (5 - 2) * 3 + 1 = 10.
     */
    @JvmStatic
    fun scaleOffset(
        value: Float,
        min: Float,
        scale: Float,
        offset: Float,
    ): Float = (value - min) * scale + offset

    /**
     * e.g. value 2, multiplier 3, offset 1, base 4 gives 6 + 1 + 4 = 11.
     */
    @JvmStatic
    fun multiplyAdd(
        value: Float,
        multiplier: Float,
        offset: Float,
        base: Float,
    ): Float = (value * multiplier) + offset + base

    /**
     * Integer division truncates toward zero, e.g. (7 - 1) / 4 + 2 = 1 + 2 = 3 and (-5 - 0) / 2 +
     * 0 = -2; a divisor of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun divideOffset(
        value: Int,
        offset: Int,
        divisor: Int,
        base: Int,
    ): Int = (value - offset) / divisor + base

    /**
     * Reads one object from the parcel's current position with the creator, appends it to target
     * and returns the advanced counter, e.g. offset 8 and stride 4 return 12.
     */
    @JvmStatic
    fun readParcelableInto(
        creator: Parcelable.Creator<*>,
        parcel: Parcel,
        target: ArrayList<Any?>,
        offset: Int,
        stride: Int,
    ): Int {
        target.add(creator.createFromParcel(parcel))
        return offset + stride
    }

    /**
     * A null reader fails at checkNotNull with a NullPointerException carrying name as its
     * message, before beginObject runs; otherwise the reader must be at the start of a JSON
     * object, and value comes back unchanged but boxed.
     */
    @JvmStatic
    fun checkReaderAndBox(reader: JsonReader?, name: String?, value: Int): Int? {
        kotlin.jvm.internal.Intrinsics.checkNotNull(reader, name)
        val boxed: Int? = value
        reader!!.beginObject()
        return boxed
    }

    /**
     * HashMap accepts the null key1; if key1 equals key2, the second put replaces value1 and the
     * map gains one entry, not two.
     */
    @JvmStatic
    fun putIntKeys(
        map: HashMap<Int?, String?>,
        key1: Int?,
        value1: String?,
        key2: Int,
        value2: String?,
    ): Int? {
        map[key1] = value1
        val boxedKey: Int? = key2
        map[boxedKey] = value2
        return boxedKey
    }

    /**
     * Stores key1 then key2, so with equal keys only value2 remains.
     */
    @JvmStatic
    fun putTwoEntries(
        value1: Int,
        map: SimpleArrayMap<String?, Int>,
        key1: String?,
        value2: Int,
        key2: String?,
    ) {
        map.put(key1, value1)
        map.put(key2, value2)
    }

    /**
     * offset counts back from the end: with five items, offset 1 is the last item (index 4) and
     * offset 2 is index 3; an offset of 0 or one above the size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun <T> indexFromEnd(
        offset: Int,
        items: List<T>,
    ): T = items[items.size - offset]

    @JvmStatic
    fun concatInt(value: Int, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    /**
     * Appends to the caller's buffer, which keeps the added text, and returns its whole content,
     * e.g. buffer "id=", 7 and ";" give "id=7;".
     */
    @JvmStatic
    fun concatLongBoth(value: Long, suffix: String?, buffer: StringBuilder): String {
        buffer.append(value)
        buffer.append(suffix)
        return buffer.toString()
    }

    @JvmStatic
    fun concatWithUri(uri: Uri?, prefix: String): String =
        StringBuilder(prefix).append(uri).toString()

    @JvmStatic
    fun concatObjectBoth(value: Any?, prefix: String, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Stores the column under key, replacing any earlier one, and returns a new empty set that is
     * not linked to the map; a negative capacity throws IllegalArgumentException.
     */
    @JvmStatic
    fun putColumnAndCreateSet(
        map: HashMap<String?, TableInfo.Column?>,
        key: String?,
        column: TableInfo.Column?,
        capacity: Int,
    ): HashSet<Any?> {
        map[key] = column
        return HashSet(capacity)
    }

    @JvmStatic
    fun concatTableInfos(prefix: String, first: TableInfo?, mid: String?, second: TableInfo?): String {
        val sb = StringBuilder(prefix)
        sb.append(first)
        sb.append(mid)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun concatWithColumn(prefix: String, value: Callback?): String =
        StringBuilder(prefix).append(value).toString()

    /**
     * The boolean goes in before the string, e.g. buffer "a", first "x" and second true give
     * "atruex".
     */
    @JvmStatic
    fun appendBooleanAndSecond(first: String?, second: Boolean, buffer: StringBuilder): String {
        buffer.append(second)
        buffer.append(first)
        return buffer.toString()
    }

    /**
     * The buffer keeps the appended text, e.g. buffer "w=", 1.5f and 'f' give "w=1.5f"; the int
     * and boolean variants below work the same way.
     */
    @JvmStatic
    fun appendFloatAndChar(buffer: StringBuilder, value: Float, letter: Char): String {
        buffer.append(value)
        buffer.append(letter)
        return buffer.toString()
    }

    @JvmStatic
    fun appendIntAndChar(buffer: StringBuilder, value: Int, letter: Char): String {
        buffer.append(value)
        buffer.append(letter)
        return buffer.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(buffer: StringBuilder, value: Boolean, letter: Char): String {
        buffer.append(value)
        buffer.append(letter)
        return buffer.toString()
    }

    /**
     * Stores key through updateRememberedValue, then hands value and function to Composer.apply,
     * which schedules function to run on the current node with value as its argument.
     */
    @JvmStatic
    fun <T> bindTwoValues(key: Int, target: Composer, value: Int, function: T.(Int) -> Unit) {
        target.updateRememberedValue(key)
        target.apply(value, function)
    }

    /**
     * A null prefix or part appears as the text null, because String?.plus turns null into "null".
     */
    @JvmStatic
    fun concatFourParts(prefix: String?, part2: String?, part3: String?, part4: String?): String =
        prefix + part2 + part3 + part4

    @JvmStatic
    fun concatIntAndSuffix(base: Int, prefix: String, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(base).append(suffix)
}

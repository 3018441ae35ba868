package com.welredor.queryengine.queries

import app.script.PropertySource
import app.script.ValueOperations
import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString
import functions.BooleanCallback
import io.ktor.util.encodeBase64
import io.ktor.util.sha1

/**
 * Builds predicate callbacks tied to one ValueOperations adapter. Every predicate created here
 * reads values through that adapter, via getProperty2 and the companion helpers.
 */
class Predicates(
  val adapter: ValueOperations
) {
  companion object {
    /**
     * Keeps the first 8 Base64 characters of the SHA-1 digest, which is 48 of its 160 bits, so
     * distinct inputs can share a hash.
     */
    inline fun shortHash(v: String): String {
      return sha1(v.encodeToByteArray()).encodeBase64().substring(0, 8)
    }

    inline fun id(): BooleanCallback<Any?> = IdPredicate.IDENTITY

    inline fun not(predicate: BooleanCallback<Any?>): BooleanCallback<Any?> = NotPredicate(predicate)

    inline fun anyOf(predicates: List<BooleanCallback<Any?>>): BooleanCallback<Any?> =
      BoolLoopPredicate(predicates, true)

    /**
     * A non-array (null length) never matches. For a non-empty array the scan stops at the first
     * element the predicate accepts.
     */
    fun arrayAnyMatch(
      ops: Predicates,
      value: Any?,
      predicate: BooleanCallback<Any?>
    ): Boolean {
      val adapter = ops.adapter
      val length = adapter.arrayLength(value)

      return if (length != null) {
        if (length != 0) {
          var result = false

          for (index in 0 until length) {
            val element = adapter.arrayIndex(value, index)
            if (predicate(element) == true) {
              result = true
              break
            }
          }

          result
        } else {
          // An empty array is decided by calling the predicate with null, so a predicate that
          // accepts null also matches an empty array.
          predicate(null) == true
        }
      } else {
        false
      }
    }

    /**
     * Returns null for a non-array and an empty list for an empty array. Null elements are
     * skipped. Other elements are used directly as PropertySource or converted by the adapter, and
     * are dropped when that conversion gives null. Element order is kept.
     */
    fun arrayFilter(
      ops: Predicates,
      value: Any?,
      predicate: BooleanCallback<PropertySource>
    ): List<PropertySource>? {
      val adapter = ops.adapter
      val length = adapter.arrayLength(value)
      return if (length != null) {
        // length is only a capacity hint; the result is shorter whenever elements are skipped.
        buildList(length) {
          for (index in 0 until length) {
            val element = adapter.arrayIndex(value, index)
            if (element != null) {
              val obj = element as? PropertySource ?: adapter.asPropertyObject(element)
              if (obj != null && predicate(obj) == true) {
                add(obj)
              }
            }
          }
        }
      } else {
        null
      }
    }

    /**
     * Null returns null without calling the adapter, so adapter.asBoolean never receives null.
     */
    inline fun asBoolean(ops: Predicates, value: Any?): Boolean? {
      return if (value != null) {
        ops.adapter.asBoolean(value)
      } else {
        null
      }
    }

    fun asDouble(ops: Predicates, value: Any?): Double? {
      return when (value) {
        is Number -> value.toDouble()
        null -> null
        else -> ops.adapter.asNumber(value)
      }
    }

    /**
     * Null returns null without calling the adapter, so adapter.asString never receives null.
     */
    inline fun asString(ops: Predicates, value: Any?): String? {
      return if (value != null) {
        ops.adapter.asString(value)
      } else {
        null
      }
    }

    /**
     * Only non-null elements that pass `and` are checked. With bool = true this is an any-match:
     * it returns true on the first true check and false if there is none. With bool = false it is
     * an all-match: it returns false on the first false check and true otherwise, even when no
     * element qualifies. A non-array gives false in both modes.
     */
    inline fun arrayContainsBoolean(
      ops: Predicates,
      property: Any?,
      compareBoolean: BooleanCallback<Any?>,
      and: BooleanCallback<Any?>,
      bool: Boolean
    ): Boolean {
      val adapter = ops.adapter
      val length = adapter.arrayLength(property)
      return if (length != null) {
        for (index in 0 until length) {
          val element = adapter.arrayIndex(property, index)
          if (element != null && and(element)) {
            val check = compareBoolean(element)
            if (check == bool) {
              return bool
            }
          }
        }

        !bool
      } else {
        false
      }
    }

    /**
     * Reads the shared "time" path. A null source or a missing property gives null, never a
     * default time.
     */
    inline fun getTimeValue(ops: Predicates, p: Any?): Long? {
      val property = if (p != null) ops.getProperty2(p, ops.timePath) else null
      return if (property != null) {
        ops.adapter.asTime(property)
      } else {
        null
      }
    }

    fun getTimeAtPath(ops: Predicates, path: List<Any?>, p: Any?): Long? {
      val property = if (p != null) {
        ops.getProperty2(p, path)
      } else {
        null
      }
      return if (property != null) ops.adapter.asTime(property) else null
    }

    inline fun allPredicates(
      predicates: List<BooleanCallback<Any?>>,
      notPredicates: List<BooleanCallback<Any?>>
    ): BooleanCallback<Any?> = AllPredicates(predicates, notPredicates)

    fun always(): BooleanCallback<Any?> = AlwaysTrue.getAlwaysTrue()

    inline fun allOf(predicates: List<BooleanCallback<Any?>>): BooleanCallback<Any?> =
      BoolLoopPredicate(predicates, false)

    inline fun anyPredicate(
      positive: List<BooleanCallback<Any?>>,
      negative: List<BooleanCallback<Any?>>
    ): BooleanCallback<Any?> = AnyPredicate(positive, negative)

    /**
     * An automaton with no edges accepts every value. The input is lowercased first, so an edge on
     * an uppercase character can never be taken. State 0 is the root.
     */
    fun acMatches(
      automata: AhoCorasickFsm,
      value: String
    ): Boolean {
      val edges = automata.edges
      if (edges.size == 0) return true

      val lower = value.lowercase()
      var state = 0

      for (ch in lower) {
        var index = edges[state].indexOf(ch)

        // follow failure links until a transition on ch exists or the root is reached
        while (state > 0 && index == -1) {
          state = automata.failureLinks[state]
          index = edges[state].indexOf(ch)
        }

        // With no transition at the root, the state stays 0 and the next character starts afresh.
        // The first accepting state reached ends the search, so a single hit is enough.
        if (index != -1) {
          state = automata.targets[state][index]
          if (automata.accepting[state]) {
            return true
          }
        }
      }

      return false
    }
  }


  /**
   * Used by every time predicate that has no explicit path.
   */
  val timePath = listOf<Any?>("time")
  val notBooleanId = NotBooleanId.NOT_BOOLEAN

  inline fun binaryStringArrayNotContains_(
    path: List<Any?>,
    values: List<Any?>
  ): BooleanCallback<Any?> {
    // toSet drops duplicate values and gives set lookups on every evaluation.
    return BinaryStringArrayNotContainsAlt(this, path, values.toSet())
  }

  inline fun binaryStringArrayNotContains(
    path: List<Any?>,
    values: List<Any?>
  ): BooleanCallback<Any?> {
    return BinaryStringArrayNotContains(this, path, values.toSet())
  }

  inline fun binaryStringArrayContains_(
    path: List<Any?>,
    values: List<Any?>
  ): BooleanCallback<Any?> {
    return BinaryStringArrayContainsAlt(this, path, values.toSet())
  }

  inline fun timeBetween(
    lower: Number,
    upper: Number
  ): BooleanCallback<Any?> {
    return TimeBetween(this, lower, upper)
  }

  inline fun timeEqual(value: Number): BooleanCallback<Any?> {
    return TimeEqual(this, value)
  }

  inline fun timeEqual_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeEqualAlt(this, path, value)
  }

  inline fun timeGreater(value: Number): BooleanCallback<Any?> {
    return TimeGreater(this, value)
  }

  inline fun timeGreaterEqual(value: Number): BooleanCallback<Any?> {
    return TimeGreaterEqual(this, value)
  }

  inline fun timeGreater_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeGreaterAlt(this, path, value)
  }

  inline fun timeGreaterEqual_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeGreaterEqualAlt(this, path, value)
  }

  inline fun timeNotEqual(value: Number): BooleanCallback<Any?> {
    return TimeNotEqual(this, value)
  }

  inline fun timeLess(value: Number): BooleanCallback<Any?> {
    return TimeLess(this, value)
  }

  inline fun timeLessEqual(value: Number): BooleanCallback<Any?> {
    return TimeLessEqual(this, value)
  }

  inline fun timeNotEqual_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeNotEqualAlt(this, path, value)
  }

  inline fun timeLess_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeLessAlt(this, path, value)
  }

  inline fun timeLessEqual_(
    path: List<Any?>,
    value: Number
  ): BooleanCallback<Any?> {
    return TimeLessEqualAlt(this, path, value)
  }

  inline fun arrayMax(
    position: List<Any?>,
    at: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    and: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    // The start values are the identities of their operations: negative infinity for max, positive
    // infinity for min, 0 for sum and 1 for product. Starting from them leaves the first
    // qualifying element's value unchanged.
    return ArrayFunction(position, this, and, Double.NEGATIVE_INFINITY, compareTo, ArrayMax.maxFunction, at)
  }

  inline fun arrayMin(
    position: List<Any?>,
    at: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    and: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayFunction(position, this, and, Double.POSITIVE_INFINITY, compareTo, ArrayMin.minFunction, at)
  }

  inline fun arraySum(
    position: List<Any?>,
    at: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    and: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayFunction(position, this, and, 0.0, compareTo, ArraySum.sumFunction, at)
  }

  inline fun arrayProduct(
    position: List<Any?>,
    at: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    and: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayFunction(position, this, and, 1.0, compareTo, ArrayProduct.productFunction, at)
  }

  inline fun arrayMean(
    position: List<Any?>,
    at: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    and: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayMean(position, this, and, compareTo, at)
  }

  inline fun arrayLength(
    path: List<Any?>,
    compareTo: BooleanCallback<PropertySource>,
    equalTo: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayLength(equalTo, compareTo, this, path)
  }

  inline fun arrayUnion(
    intersect: List<Any?>,
    after: BooleanCallback<Any?>,
    predicate: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayUnion(after, predicate, this, intersect)
  }

  inline fun arrayIntersection(
    intersect: List<Any?>,
    after: BooleanCallback<Any?>,
    predicate: BooleanCallback<Any?>
  ): BooleanCallback<Any?> {
    return ArrayIntersection(after, predicate, this, intersect)
  }

  inline fun arrayContains(value: Any?): BooleanCallback<Any?> {
    // Only String, Number and Boolean literals are accepted. Anything else, including null, throws
    // when the predicate is built, not when it is evaluated.
    val compare: BooleanCallback<QScalar> = when (value) {
      is String -> ArrayContainsCompare1(this, value)
      is Number -> ArrayContainsCompare2(this, value)
      is Boolean -> ArrayContainsCompare3(this, value)
      else -> throw IllegalArgumentException("invalid property type $value")
    }

    return ArrayContains(this, compare)
  }

  inline fun arrayContainsLitRef_(
    ref: String,
    intersect: List<Any?>
  ): BooleanCallback<Any?> {
    return ArrayContainsLitRefAlt(this, ref, intersect)
  }

  inline fun arrayContainsLitRef(ref: String): BooleanCallback<Any?> {
    return ArrayContainsLitRef(this, ref)
  }

  inline fun arrayContains_(
    intersect: List<Any?>,
    scalar: QScalar
  ): BooleanCallback<Any?> {
    // QNull is rejected here, while propertyContains_ gives it its own comparator. This `when` has
    // no else, so a new QScalar subtype fails to compile until it is handled.
    val compare: BooleanCallback<QScalar> = when (scalar) {
      is QString -> ArrayContainsAltCompare1(scalar, this)
      is QDouble -> ArrayContainsAltCompare2(scalar, this)
      is QLong -> ArrayContainsAltCompare3(scalar, this)
      is QBoolean -> ArrayContainsAltCompare4(scalar, this)
      is QNull -> {
        throw IllegalArgumentException("invalid property type when comparing properties [$scalar]")
      }
    }

    return ArrayContainsAlt(compare, this, intersect)
  }

  inline fun binaryStringArrayContains(
    path: List<Any?>,
    values: List<Any?>
  ): BooleanCallback<Any?> {
    return BinaryStringArrayContains(this, path, values.toSet())
  }

  inline fun isEqual(value: QScalar): BooleanCallback<Any?> {
    return IsEqual(value, this)
  }

  fun propertyEqualLitRef_(property: String, value: List<Any?>): BooleanCallback<Any?> {
    return PropertyEqualLitRefAlt(this, property, value)
  }

  fun propertyEqual(
    intersect: List<Any?>,
    value: QScalar
  ): BooleanCallback<Any?> {
    return PropertyEqual(value, this, intersect)
  }

  fun propertyEqual_(
    intersect: List<Any?>,
    value: QScalar
  ): BooleanCallback<Any?> {
    return PropertyEqualAlt(value, this, intersect)
  }

  fun propertyEqualLitRef(property: String, value: List<Any?>): BooleanCallback<Any?> {
    return EvaluatePropertyPredicate(PropertyEqualLitRef(this, property), this, value)
  }

  fun propertyNotEqual(
    intersect: List<Any?>,
    value: QScalar
  ): BooleanCallback<Any?> {
    // Negating PropertyEqual also inverts whatever it returns for a missing or non-comparable
    // property.
    return NotPredicate(PropertyEqual(value, this, intersect))
  }

  fun propertyNotEqualAll(
    intersect: List<Any?>,
    value: QScalar
  ): BooleanCallback<Any?> {
    return NotPredicate(PropertyEqualAlt(value, this, intersect))
  }

  fun propertyNotEqualLitRef(property: String, value: List<Any?>): BooleanCallback<Any?> {
    return EvaluatePropertyPredicate(PropertyNotEqualLitRef(this, property), this, value)
  }

  fun propertyNotEqualLitRef_(property: String, value: List<Any?>): BooleanCallback<Any?> {
    return PropertyNotEqualLitRefAlt(this, property, value)
  }

  inline fun propertyLess(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicate(PropertyLess, this, value, property)
  }

  inline fun propertyLess_(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicateAlt(PropertyLessAlt, this, value, property)
  }

  inline fun propertyLessEqual(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicate(PropertyLessEqual, this, value, property)
  }

  inline fun propertyLessEqual_(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicateAlt(PropertyLessEqualAlt, this, value, property)
  }

  inline fun propertyGreater(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicate(PropertyGreater, this, value, property)
  }

  inline fun propertyGreater_(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicateAlt(PropertyGreaterAlt, this, value, property)
  }

  inline fun propertyGreaterEqual(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicate(PropertyGreaterEqual, this, value, property)
  }

  inline fun propertyGreaterEqual_(property: List<Any?>, value: Number): BooleanCallback<Any?> {
    return EvaluatePropertyNumberPredicateAlt(PropertyGreaterEqualAlt, this, value, property)
  }

  fun propertyContains_(
    intersect: List<Any?>,
    value: QScalar
  ): BooleanCallback<Any?> {
    val compare: BooleanCallback<QScalar> = when (value) {
      is QString -> PropertyContainsCompare1(value, this)
      is QDouble -> PropertyContainsCompare2(value, this)
      is QLong -> PropertyContainsCompare3(value, this)
      is QBoolean -> PropertyContainsCompare4(value, this)
      is QNull -> PropertyContainsAltCompare5
    }

    return PropertyContainsAlt(compare, this, intersect)
  }

  fun propertyAhoCorasickSearch(
    property: List<Any?>,
    value: AhoCorasickFsm
  ): BooleanCallback<Any?> {
    return PropertyAhoCorasickSearch(value, this, property)
  }

  fun propertyAhoCorasickSearch_(
    property: List<Any?>,
    value: AhoCorasickFsm
  ): BooleanCallback<Any?> {
    return PropertyAhoCorasickSearchAlt(value, this, property)
  }

  fun isEqualLitRef(property: String): BooleanCallback<Any?> {
    return IsEqualLitRef(this, property)
  }

  inline fun isGreaterEqual(equalTo: Double): BooleanCallback<Any?> {
    return IsGreaterEqual(this, equalTo)
  }

  inline fun isLessEqual(lessEqualTo: Double): BooleanCallback<Any?> {
    return IsLessEqual(this, lessEqualTo)
  }

  inline fun propertyContainsLitRef_(
    property: String,
    pattern: List<Any?>
  ): BooleanCallback<Any?> {
    return PropertyContainsLitRefAlt(this, property, pattern)
  }

  inline fun isGreater(gt: Double): BooleanCallback<Any?> {
    return IsGreater(this, gt)
  }

  inline fun propertySubString(
    property: String,
    value: List<Any?>
  ): BooleanCallback<Any?> {
    return EvaluatePropertyPredicate(PropertySubString(this, property), this, value)
  }

  inline fun propertySubString_(
    property: String,
    pattern: List<Any?>
  ): BooleanCallback<Any?> {
    return PropertySubStringAlt(this, property, pattern)
  }

  inline fun isSubstring(property: String): BooleanCallback<Any?> {
    return IsSubstring(this, property)
  }

  inline fun isLess(lt: Double): BooleanCallback<Any?> {
    return IsLess(this, lt)
  }

  inline fun isNotEqual(value: QScalar): BooleanCallback<Any?> {
    return IsNotEqual(value, this)
  }

  inline fun isNotEqualLitRef(property: String): BooleanCallback<Any?> {
    return IsNotEqualLitRef(this, property)
  }

  inline fun binaryStringNotEquals(
    property: String,
    on: List<Any?>
  ): BooleanCallback<Any?> {
    return BinaryStringNotEquals(this, property, on)
  }

  inline fun binaryStringEquals(
    property: String,
    on: List<Any?>
  ): BooleanCallback<Any?> {
    return BinaryStringEquals(this, property, on)
  }

  /**
   * A PropertySource resolves its own path, any other non-null value goes through the adapter, and
   * null gives null.
   */
  fun getProperty2(p: Any?, location: List<Any?>): Any? {
    return when {
      p is PropertySource -> p.getProperty(location)
      p != null -> adapter.getProperty(p, location)
      else -> null
    }
  }
}

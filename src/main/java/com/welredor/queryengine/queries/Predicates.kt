/*
 * Builds query predicates as (Any?) -> Boolean or (Any?) -> Any? callbacks and supplies the
 * helpers they read values through. Most factory methods wrap their arguments, and often this
 * Predicates instance, into a predicate object, so that object can later call back into helpers
 * here such as getProperty2, asDouble or asTime via the adapter. getProperty2 is the common read
 * path: a PropertySource resolves the path itself, and any other non-null value goes to the
 * adapter. Every field is a val, so one instance can be shared by all the predicates it builds.
 */
package com.welredor.queryengine.queries

import app.script.PropertySource
import app.script.ValueOperations
import com.welredor.queryengine.interpreter.QBoolean
import com.welredor.queryengine.interpreter.QDouble
import com.welredor.queryengine.interpreter.QLong
import com.welredor.queryengine.interpreter.QNull
import com.welredor.queryengine.interpreter.QScalar
import com.welredor.queryengine.interpreter.QString
import io.ktor.util.encodeBase64
import io.ktor.util.sha1

/**
 * Builds predicate callbacks tied to one ValueOperations adapter. Every predicate created here
 * reads values through that adapter, via getProperty2 and its helpers.
 */
class Predicates(
  val adapter: ValueOperations
) {
    /**
     * SHA-1 of the UTF-8 bytes is 20 bytes, which Base64 turns into 28 characters, so taking the
     * first 8 never runs past the end; two inputs can still share a prefix.
     */
    fun shortHash(v: String): String {
      return sha1(v.encodeToByteArray()).encodeBase64().substring(0, 8)
    }

    /**
     * Returns the shared IDENTITY instance rather than building a new callback on each call.
     */
    fun identity(): (Any?) -> Any? = IdPredicate.IDENTITY

    fun not(predicate: (Any?) -> Boolean): (Any?) -> Boolean = NotPredicate(predicate)

    /**
     * anyOf and allOf differ only in the flag handed to BoolLoopPredicate: true here, false in
     * allOf.
     */
    fun anyOf(predicates: List<(Any?) -> Boolean>): (Any?) -> Boolean =
      BoolLoopPredicate(predicates, true)

    fun arrayAnyMatch(
      value: Any?,
      predicate: (Any?) -> Boolean
    ): Boolean {
      // A null length means the value is not an array, and the method then returns false without
      // calling the predicate.
      val length = adapter.arrayLength(value)

      return if (length != null) {
        if (length != 0) {
          var result = false

          for (index in 0 until length) {
            val element = adapter.arrayIndex(value, index)
            // The loop stops at the first element the predicate accepts, so later elements are
            // never read.
            if (predicate(element) == true) {
              result = true
              break
            }
          }

          result
        } else {
          // An empty array still calls the predicate once with null, so the predicate decides
          // whether [] matches; nullPredicate, for example, would make [] a match.
          predicate(null) == true
        }
      } else {
        false
      }
    }

    fun arrayFilter(
      value: Any?,
      predicate: (Any?) -> Boolean
    ): List<PropertySource>? {
      // A null length, meaning the value is not an array, gives null rather than an empty list, so
      // callers can tell "not an array" from "nothing matched".
      val length = adapter.arrayLength(value)
      return if (length != null) {
        buildList(length) {
          for (index in 0 until length) {
            val element = adapter.arrayIndex(value, index)
            if (element != null) {
              // Elements that are already PropertySource are kept as they are; others are
              // converted by the adapter, and an element the adapter cannot convert is dropped
              // along with null elements.
              val obj = element as? PropertySource ?: adapter.asPropertyObject(element)
              if (obj != null && predicate(obj) == true) {
                // Matches are added in array order, and the list is pre-sized to the full length
                // even when few elements match.
                add(obj)
              }
            }
          }
        }
      } else {
        null
      }
    }

    fun asBoolean(value: Any?): Boolean? {
      // Null short-circuits to null, so the adapter conversions below only ever see non-null
      // values.
      return if (value != null) {
        adapter.asBoolean(value)
      } else {
        null
      }
    }

    fun asDouble(value: Any?): Double? {
      return when (value) {
        is Number -> value.toDouble()
        null -> null
        else -> adapter.asNumber(value)
      }
    }

    fun asString(value: Any?): String? {
      return if (value != null) {
        adapter.asString(value)
      } else {
        null
      }
    }

    fun arrayContainsBoolean(
      property: Any?,
      compareBoolean: (Any?) -> Boolean,
      and: (Any?) -> Boolean,
      exists: Boolean
    ): Boolean {
      // Returns exists as soon as some element passes `and` and compares equal to it. With exists
      // = true this is "some filtered element matches"; with exists = false the first filtered
      // element comparing false gives false, so true needs every filtered element to compare true.
      // Null elements and elements rejected by `and` are skipped.
      val bool = exists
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

        // Reached when no element triggered the early return, including an empty array, which
        // gives !exists; a non-array gives false whatever exists is.
        !bool
      } else {
        false
      }
    }

    fun getTimeValue(p: Any?): Long? {
      // Reads the fixed timePath ("time"); getTimeAtPath does the same for a caller-supplied path.
      val property = if (p != null) getProperty2(p, timePath) else null
      return if (property != null) {
        adapter.asTime(property)
      } else {
        null
      }
    }

    fun getTimeAtPath(path: List<String>, p: Any?): Long? {
      val property = if (p != null) {
        getProperty2(p, path)
      } else {
        null
      }
      // Both a null input and a missing property give null, and asTime is never called with null.
      return if (property != null) adapter.asTime(property) else null
    }

    fun allPredicates(
      property: PropertyIdentifier,
      predicates: List<Any?>
    ): (Any?) -> Boolean = AllPredicatesPredicate(property.value, predicates as List<(Any?) -> Boolean>)

    fun always(): (Any?) -> Boolean = AlwaysPredicate.alwaysTrue

    fun allOf(predicates: List<(Any?) -> Boolean>): (Any?) -> Boolean =
      BoolLoopPredicate(predicates, false)

    fun anyPredicate(
      property: PropertyIdentifier,
      predicates: List<Any?>
    ): (Any?) -> Boolean = AnyPredicateFunction(property.value, predicates as List<(Any?) -> Boolean>)

    fun acMatches(
      automata: AhoCorasickFsm,
      value: String
    ): Boolean {
      // An automaton with no states has no patterns, and it is treated as matching every string.
      val edges = automata.edges
      if (edges.size == 0) return true

      // Matching is done on the lowercased input, starting from the root state 0.
      val lower = value.lowercase()
      var state = 0

      for (ch in lower) {
        // edges[state] holds the characters that have a transition out of the state, and the
        // position found indexes the parallel targets[state] list.
        var index = edges[state].indexOf(ch)

        // follow failure links until a transition on ch exists or the root is reached
        while (state > 0 && index == -1) {
          state = automata.failureLinks[state]
          index = edges[state].indexOf(ch)
        }

        // If even the root has no transition on ch, the state stays at the root and the scan moves
        // to the next character.
        if (index != -1) {
          state = automata.targets[state][index]
          // Returns at the first accepting state reached, so at most one pattern hit is needed and
          // the rest of the string is not scanned.
          if (automata.accepting[state]) {
            return true
          }
        }
      }

      return false
    }


  /**
   * The path getTimeValue reads.
   */
  val timePath = listOf<String>("time")
  /**
   * A shared instance held here, so it does not have to be rebuilt for each predicate.
   */
  val notBooleanId = NotBooleanIdPredicate.NOT_BOOLEAN

  /**
   * Matches only a missing (null) value.
   */
  val nullPredicate: (Any?) -> Boolean = PredicatesPropertyContains_Compare5

  /**
   * Both bounds are stored as given in the predicate object; this factory passes no path and no
   * Predicates instance.
   */
  fun isBetween(lower: Long, upper: Long): (Any?) -> Boolean = IsBetweenPredicate(lower, upper)

  fun binaryStringArrayNotContainsAll(
    path: List<String>,
    values: List<String>
  ): (Any?) -> Boolean {
    // values.toSet() collapses duplicates and gives the predicate a set for membership checks; the
    // other binaryStringArray factories below do the same.
    return BinaryStringArrayNotContainsPathPredicate(this, path, values.toSet())
  }

  fun binaryStringArrayNotContainsSet(
    path: List<String>,
    values: List<String>
  ): (Any?) -> Boolean {
    return BinaryStringArrayNotContainsPredicate(this, path, values.toSet())
  }

  fun binaryStringArrayContainsSet(
    path: List<String>,
    values: List<String>
  ): (Any?) -> Boolean {
    return BinaryStringArrayContainsPathPredicate(this, path, values.toSet())
  }

  fun timeBetween(
    lower: Number,
    upper: Number
  ): (Any?) -> Boolean {
    // The unsuffixed time factories take no path, while the ...All variants below take an explicit
    // path as well as the value.
    return PredicatesTimeBetween1(this, lower, upper)
  }

  fun timeEqual(value: Number): (Any?) -> Boolean {
    return PredicatesTimeEqual1(this, value)
  }

  fun timeEqualAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Boolean {
    return PredicatesTimeEqual_1(this, path, value)
  }

  fun timeGreater(value: Number): (Any?) -> Boolean {
    return PredicatesTimeGreater1(this, value)
  }

  fun timeGreaterEqual(value: Number): (Any?) -> Boolean {
    return PredicatesTimeGreaterEqual1(this, value)
  }

  fun timeGreaterAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Boolean {
    return PredicatesTimeGreater_1(this, path, value)
  }

  fun timeGreaterEqualAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Boolean {
    return PredicatesTimeGreaterEqual_1(this, path, value)
  }

  fun timeNotEqual(value: Number): (Any?) -> Any? {
    // Unlike the other time factories, this one and timeNotEqualAll are typed to return Any?
    // rather than Boolean.
    return TimeNotEqualCallback(this, value)
  }

  fun timeLess(value: Number): (Any?) -> Boolean {
    return PredicatesTimeLess1(this, value)
  }

  fun timeLessEqual(value: Number): (Any?) -> Boolean {
    return PredicatesTimeLessEqual1(this, value)
  }

  fun timeNotEqualAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Any? {
    return TimeNotEqualPathCallback(this, path, value)
  }

  fun timeLessAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Boolean {
    return PredicatesTimeLess_1(this, path, value)
  }

  fun timeLessEqualAll(
    path: List<String>,
    value: Number
  ): (Any?) -> Boolean {
    return PredicatesTimeLessEqual_1(this, path, value)
  }

  @Suppress("UNCHECKED_CAST")
  fun arrayMax(
    position: List<String>,
    at: List<String>,
    compareTo: (Double) -> Any,
    and: (Any?) -> Boolean
  ): (Any?) -> Any? {
    // Each array fold gets the neutral starting value of its operation: negative infinity for max,
    // positive infinity for min, 0.0 for sum and 1.0 for product. compareTo is widened from
    // (Double) -> Any to (Any?) -> Any? by an unchecked cast.
    return ArrayFunctionPredicate(position, this, and, Double.NEGATIVE_INFINITY, compareTo as (Any?) -> Any?, ArrayMaxFunction.maxFunction, at)
  }

  @Suppress("UNCHECKED_CAST")
  fun arrayMin(
    position: List<String>,
    at: List<String>,
    compareTo: (Double) -> Any,
    and: (Any?) -> Boolean
  ): (Any?) -> Any? {
    return ArrayFunctionPredicate(position, this, and, Double.POSITIVE_INFINITY, compareTo as (Any?) -> Any?, ArrayMinFunction.minFunction, at)
  }

  @Suppress("UNCHECKED_CAST")
  fun arraySum(
    position: List<String>,
    at: List<String>,
    compareTo: (Double) -> Any,
    and: (Any?) -> Boolean
  ): (Any?) -> Any? {
    return ArrayFunctionPredicate(position, this, and, 0.0, compareTo as (Any?) -> Any?, ArraySumFunction.sumFunction, at)
  }

  @Suppress("UNCHECKED_CAST")
  fun arrayProduct(
    position: List<String>,
    at: List<String>,
    compareTo: (Double) -> Any,
    and: (Any?) -> Boolean
  ): (Any?) -> Any? {
    return ArrayFunctionPredicate(position, this, and, 1.0, compareTo as (Any?) -> Any?, ArrayProductFunction.productFunction, at)
  }

  @Suppress("UNCHECKED_CAST")
  fun arrayMean(
    position: List<String>,
    at: List<String>,
    compareTo: (Double) -> Any,
    and: (Any?) -> Boolean
  ): (Any?) -> Any? {
    // The mean predicate is built without a starting value or a fold function, unlike the four
    // factories above.
    return ArrayMeanPredicate(position, this, and, compareTo as (Any?) -> Any?, at)
  }

  @Suppress("UNCHECKED_CAST")
  fun arrayLength(
    path: List<String>,
    compareTo: (Int) -> Any,
    equalTo: (Any?) -> Boolean
  ): (Any?) -> Any? {
    // compareTo is widened from (Int) -> Any by an unchecked cast.
    return ArrayLengthPredicate(equalTo, compareTo as (Any?) -> Any?, this, path)
  }

  fun arrayUnion(
    intersect: List<String>,
    after: (Any?) -> Boolean,
    predicate: (Any?) -> Boolean
  ): (Any?) -> Boolean {
    return ArrayUnionPredicate(after, predicate, this, intersect)
  }

  fun arrayIntersection(
    intersect: List<String>,
    after: (Any?) -> Boolean,
    predicate: (Any?) -> Boolean
  ): (Any?) -> Boolean {
    return ArrayIntersectionPredicate(after, predicate, this, intersect)
  }

  fun arrayContains(value: Any?): (Any?) -> Boolean {
    // The comparator is chosen by the Kotlin runtime type, so Int, Long and Double literals all go
    // to the double comparator. Any other type, null included, throws before a predicate is built.
    val compare: (Any?) -> Boolean = when (value) {
      is String -> ArrayContainsStringCompare(this, value)
      is Number -> ArrayContainsDoubleCompare(this, value)
      is Boolean -> ArrayContainsBooleanCompare(this, value)
      else -> throw IllegalArgumentException("invalid property type $value")
    }

    return ArrayContainsFunction(this, compare)
  }

  fun arrayContainsLitRefAt(
    ref: String,
    intersect: List<String>
  ): (Any?) -> Boolean {
    return ArrayContainsLitRefPathFunction(this, ref, intersect)
  }

  fun arrayContainsLitRef(ref: String): (Any?) -> Boolean {
    return ArrayContainsLitRefFunction(this, ref)
  }

  fun arrayContainsProperty(
    intersect: List<String>,
    scalar: QScalar
  ): (Any?) -> Boolean {
    // QNull is rejected here, while propertyContains gives it its own comparator. This `when` has
    // no else, so a new QScalar subtype fails to compile until it is handled.
    val compare: (Any?) -> Boolean = when (scalar) {
      is QString -> PropertyContainsStringCompare(scalar, this)
      is QDouble -> PropertyContainsDoubleCompare(scalar, this)
      is QLong -> PropertyContainsLongCompare(scalar, this)
      is QBoolean -> PredicatesPropertyContains_Compare4(scalar, this)
      is QNull -> {
        throw IllegalArgumentException("invalid property type when comparing properties [$scalar]")
      }
      else -> throw IllegalArgumentException("invalid property type when comparing properties [$scalar]")
    }

    // The chosen comparator is wrapped together with the path list.
    return ArrayContainsPathFunction(compare, this, intersect)
  }

  fun binaryStringArrayContains(
    path: List<String>,
    values: List<String>
  ): (Any?) -> Boolean {
    return BinaryStringArrayContainsPredicate(this, path, values.toSet())
  }

  fun isEqual(value: QScalar): (Any?) -> Boolean {
    return IsEqualPredicate(value, this)
  }

  fun propertyEqualLitRefAll(property: String, value: List<String>): (Any?) -> Boolean {
    return PredicatesPropertyEqualLitRef_1(this, property, value)
  }

  fun propertyEqual(
    intersect: List<String>,
    value: QScalar
  ): (Any?) -> Boolean {
    return PredicatesPropertyEqual1(value, this, intersect)
  }

  fun propertyEqualAll(
    intersect: List<String>,
    value: QScalar
  ): (Any?) -> Boolean {
    return PredicatesPropertyEqual_1(value, this, intersect)
  }

  fun propertyEqualLitRef(property: String, value: List<String>): (Any?) -> Boolean {
    // The non-All literal-reference factories wrap a per-property callback in
    // EvaluatePropertyPredicate, while the ...All variants use one predicate class that also takes
    // the value list.
    return EvaluatePropertyPredicate(PredicatesPropertyEqualLitRef1(this, property), this, value)
  }

  fun propertyNotEqual(
    intersect: List<String>,
    value: QScalar
  ): (Any?) -> Boolean {
    // Negates the predicate that propertyEqual would build, so it is true exactly when that
    // predicate is false, including every case that predicate rejects.
    return NotPredicate(PredicatesPropertyEqual1(value, this, intersect))
  }

  fun propertyNotEqualAll(
    intersect: List<String>,
    value: QScalar
  ): (Any?) -> Boolean {
    return NotPredicate(PredicatesPropertyEqual_1(value, this, intersect))
  }

  fun propertyNotEqualLitRef(property: String, value: List<String>): (Any?) -> Boolean {
    return EvaluatePropertyPredicate(PredicatesPropertyNotEqualLitRef1(this, property), this, value)
  }

  fun propertyNotEqualLitRefAll(property: String, value: List<String>): (Any?) -> Boolean {
    return PredicatesPropertyNotEqualLitRef_1(this, property, value)
  }

  fun propertyLess(property: List<String>, value: Number): (Any?) -> Boolean {
    // The comparison objects are shared singletons. The non-All number factories use
    // EvaluatePropertyNumberPredicate, and the ...All ones use
    // EvaluatePropertySourceNumberPredicate.
    return EvaluatePropertyNumberPredicate(PredicatesPropertyLess1, this, value, property)
  }

  fun propertyLessAll(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertySourceNumberPredicate(PredicatesPropertyLess_1, this, value, property)
  }

  fun propertyLessEqual(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertyNumberPredicate(PredicatesPropertyLessEqual1, this, value, property)
  }

  fun propertyLessEqualAll(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertySourceNumberPredicate(PredicatesPropertyLessEqual_1, this, value, property)
  }

  fun propertyGreater(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertyNumberPredicate(PredicatesPropertyGreater1, this, value, property)
  }

  fun propertyGreaterAll(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertySourceNumberPredicate(PredicatesPropertyGreater_1, this, value, property)
  }

  fun propertyGreaterEqual(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertyNumberPredicate(PredicatesPropertyGreaterEqual1, this, value, property)
  }

  fun propertyGreaterEqualAll(property: List<String>, value: Number): (Any?) -> Boolean {
    return EvaluatePropertySourceNumberPredicate(PredicatesPropertyGreaterEqual_1, this, value, property)
  }

  fun propertyContains(
    intersect: List<String>,
    value: QScalar
  ): (Any?) -> Boolean {
    // Unlike arrayContainsProperty, QNull is accepted here and maps to the same comparator object
    // as nullPredicate.
    val compare: (Any?) -> Boolean = when (value) {
      is QString -> PropertyContainsStringCompare(value, this)
      is QDouble -> PropertyContainsDoubleCompare(value, this)
      is QLong -> PropertyContainsLongCompare(value, this)
      is QBoolean -> PredicatesPropertyContains_Compare4(value, this)
      is QNull -> PredicatesPropertyContains_Compare5
      else -> throw IllegalArgumentException("invalid property type when comparing properties [$value]")
    }

    return PropertySourceContainsPredicate(compare, this, intersect)
  }

  fun propertyAhoCorasickSearch(
    property: List<String>,
    value: AhoCorasickFsm
  ): (Any?) -> Boolean {
    // The automaton is stored with the path; propertyAhoCorasickSearchAll differs only in the
    // predicate class.
    return PropertyAhoCorasickSearchPredicate(value, this, property)
  }

  fun propertyAhoCorasickSearchAll(
    property: List<String>,
    value: AhoCorasickFsm
  ): (Any?) -> Boolean {
    return PropertySourceAhoCorasickSearchPredicate(value, this, property)
  }

  fun isEqualLitRef(property: String): (Any?) -> Boolean {
    return IsEqualLitRefPredicate(this, property)
  }

  fun isGreaterEqual(equalTo: Double): (Any?) -> Boolean {
    return IsGreaterEqualPredicate(this, equalTo)
  }

  fun isLessEqual(lessEqualTo: Double): (Any?) -> Boolean {
    return IsLessEqualPredicate(this, lessEqualTo)
  }

  fun propertyContainsLitRef(
    property: String,
    pattern: List<String>
  ): (Any?) -> Boolean {
    return PropertySourceContainsLitRefPredicate(this, property, pattern)
  }

  fun isGreater(gt: Double): (Any?) -> Boolean {
    return IsGreaterPredicate(this, gt)
  }

  fun propertySubString(
    property: String,
    value: List<String>
  ): (Any?) -> Boolean {
    return EvaluatePropertyPredicate(PredicatesPropertySubString1(this, property), this, value)
  }

  fun propertySubStringAll(
    property: String,
    pattern: List<String>
  ): (Any?) -> Boolean {
    return PredicatesPropertySubString_1(this, property, pattern)
  }

  fun isSubstring(property: String): (Any?) -> Boolean {
    return IsSubstringPredicate(this, property)
  }

  fun isLess(lt: Double): (Any?) -> Boolean {
    return IsLessPredicate(this, lt)
  }

  fun isNotEqual(value: QScalar): (Any?) -> Boolean {
    return IsNotEqualPredicate(value, this)
  }

  fun isNotEqualLitRef(property: String): (Any?) -> Boolean {
    return IsNotEqualLitRefPredicate(this, property)
  }

  fun binaryStringNotEquals(
    property: String,
    on: List<String>
  ): (Any?) -> Boolean {
    return BinaryStringNotEqualsPredicate(this, property, on)
  }

  fun binaryStringEquals(
    property: String,
    on: List<String>
  ): (Any?) -> Boolean {
    return BinaryStringEqualsPredicate(this, property, on)
  }

  /**
   * A PropertySource resolves the path itself, so the adapter only sees other non-null values, and
   * null gives null without any lookup.
   */
  fun getProperty2(p: Any?, location: List<String>): Any? {
    return when {
      p is PropertySource -> p.getProperty(location)
      p != null -> adapter.getProperty(p, location)
      else -> null
    }
  }
}

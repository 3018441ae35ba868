package com.welredor.queryengine.state

/**
 * Appends each key/value pair to the shared list in call order.
 */
class MungerImplToListAndSort(
  private val array: ArrayList<Pair<Comparable<Any>, Any?>>,
) : (Comparable<Any>, Any?) -> Unit by ({ k, v ->
  array.add(k to v)
})

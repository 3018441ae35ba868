/*
 * Fills a map owned by the caller: each key/value pair it is given is parsed with parseNode and
 * stored, and a repeated key overwrites the earlier entry.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.CrdtOps.parseNode
import kotlinx.serialization.json.JsonElement

// parseUnboundedStringGroup
internal class ParseUnboundedStringGroup1(private val output: HashMap<String, CRDTState>) : (String, JsonElement) -> Unit {
  override fun invoke(
    key: String,
    value: JsonElement,
  ): Unit =
    run {
      output.put(key, parseNode(value))
    }
}

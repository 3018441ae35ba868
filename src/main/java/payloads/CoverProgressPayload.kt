package payloads

/**
 * A partial update of a past cover's row: its edition's download has [downloaded] of [total] bytes.
 */
class CoverProgressPayload(val downloaded: Long, val total: Long)

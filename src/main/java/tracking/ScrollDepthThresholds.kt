package tracking

/**
 * The scroll depths of an article that are reported (a quarter, half, three quarters and all of
 * it, as fractions of the page), and the deepest one reported so far: each is reported once, and
 * only when a deeper one than before is reached.
 */
class ScrollDepthThresholds {
    val thresholds: List<Float> = listOf(0.25f, 0.5f, 0.75f, 1.0f)
    var maxReportedDepth: Float = 0f
}

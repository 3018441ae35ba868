/*
 * Lets epaper.data2 code name shimmer.ShimmerBrushColors directly.
 */
package epaper.data2

typealias ShimmerBrushColors = shimmer.ShimmerBrushColors

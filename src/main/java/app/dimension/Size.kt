/*
 * Width and height pair; ZERO has both dimensions undefined rather than zero pixels.
 */
package app.dimension

data class Size(
    val width: Dimension,
    val height: Dimension
) {
    companion object {
        val ZERO = Size(
            width = Undefined.UNDEFINED,
            height = Undefined.UNDEFINED
        )
    }
}

/*
 * Four Boolean flags, all true unless a caller passes false.
 */
package sg.com.selsadex.platformdata.models.basefragment

data class BottomNavVisibilityData(
    val st: Boolean = true,
    val bt: Boolean = true,
    val bh: Boolean = true,
    val tm: Boolean = true
)

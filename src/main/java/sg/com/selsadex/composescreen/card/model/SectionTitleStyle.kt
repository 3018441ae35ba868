package sg.com.selsadex.composescreen.card.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.Color

data class SectionTitleStyle(
    // Default colour built from two preset colours
    val color: Brush = Brush.linearGradient(listOf(Color.LightGray,
        Color.DarkGray), Offset.Zero, Offset.Infinite, TileMode.Clamp),
    val imageUrl: String = "",
    val imageUrlDark: String = ""

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitleStyle> = SectionTitleStyleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel. No Brush is a type Parcel can write, so color is
     * left out and a style read back from a parcel has the default colour.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(imageUrlDark)
    }

    class SectionTitleStyleCreator : Parcelable.Creator<SectionTitleStyle> {
        /**
         * Strings are always written non-null, so the !! only fails on a parcel not produced by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SectionTitleStyle {
            return SectionTitleStyle(
                imageUrl = parcel.readString()!!,
                imageUrlDark = parcel.readString()!!,
            )

        }

        override fun newArray(size: Int): Array<SectionTitleStyle?> {
            return arrayOfNulls(size)
        }
    }
}

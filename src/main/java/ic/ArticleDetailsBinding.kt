package ic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import sg.com.selsadex.android.card.views.VideoCardView
import sg.com.selsadex.appbt.R

/**
 * A root and six views, in the order the screen hands them over.
 * Gallery: title, primary icon, secondary icon, toolbar, position text, pager.
 * Gallery page: caption, scroll view, copyright, credit, image, video.
 * Settings action row: top view, icon, title, subtitle, clickable text, divider.
 * Device row (inflate with a parent): device icon, name, selected icon, bluetooth group, bluetooth
 * icon, bluetooth devices.
 */
class ArticleDetailsBinding(
    @JvmField val first: View,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?
) : androidx.viewbinding.ViewBinding {

    override fun getRoot(): View = first

    val titleText: Any? get() = second
    val primaryIcon: Any? get() = third
    val secondaryIcon: Any? get() = fourth
    val toolbar: Any? get() = fifth
    val positionText: Any? get() = sixth
    val viewPager: Any? get() = seventh

    val captionText: AppCompatTextView get() = second as AppCompatTextView
    val scrollView: View get() = third as View
    val copyrightText: AppCompatTextView get() = fourth as AppCompatTextView
    val creditText: AppCompatTextView get() = fifth as AppCompatTextView
    val image: ImageView get() = sixth as ImageView
    val video: VideoCardView get() = seventh as VideoCardView

    val iconView: Any? get() = third
    val titleView: Any? get() = fourth
    val subtitleView: Any? get() = fifth
    val clickableView: Any? get() = sixth
    val dividerView: Any? get() = seventh

    val rootView: View get() = first
    val deviceIcon: Any? get() = second
    val deviceName: Any? get() = third
    val selectedIcon: View get() = fourth as View
    val bluetoothGroup: View get() = fifth as View
    val bluetoothIcon: Any? get() = sixth
    val bluetoothDevices: Any? get() = seventh

    companion object {
        /** A row of the cast device list. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ArticleDetailsBinding {
            val root = inflater.inflate(R.layout.item_cast_device, parent, false)
            val ids = intArrayOf(R.id.device_icon, R.id.device_name, R.id.selected_icon, R.id.bluetooth_group,
                R.id.bluetooth_icon, R.id.bluetooth_devices)
            val views = ids.map {
                root.findViewById<View>(it)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(it))
            }
            return ArticleDetailsBinding(root, views[0], views[1], views[2], views[3], views[4], views[5])
        }
    }
}

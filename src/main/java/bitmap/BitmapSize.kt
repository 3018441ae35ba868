package bitmap

/** The pixel size a page thumbnail is drawn at. */
class BitmapSize(@JvmField val width: Long, @JvmField val height: Long)

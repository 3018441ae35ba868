/*
 * Preview state that carries the path of a generated share image.
 */
package sg.com.selsadex.dalvovik.views.share

import app.ui.helpers2.AppUtilsKt

class ImagePreviewState(val imagePath: String) : AppUtilsKt()

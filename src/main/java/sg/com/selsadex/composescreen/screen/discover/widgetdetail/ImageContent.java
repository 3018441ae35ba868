/*
 * Composable body that draws the image at $imageUrl with a fixed width and height through
 * WidgetDetailParts.image, and passes a local drawable resource painter along with the URL.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class ImageContent implements Function2 {
    public final float $width;
    public final float $height;
    public final String $imageUrl;

    /**
     * The constructor takes the URL first and then width and height, while the fields list width
     * first.
     */
    public ImageContent(String str, float f, float f2) {
        this.$width = f;
        this.$height = f2;
        this.$imageUrl = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // painterResource reads from the composition, so it must run under this Composer. This
            // first painter is the one handed to WidgetDetailParts.image.
            Painter painterPainterResource = PainterResources_androidKt.painterResource(2131232142, composer, 0);
            Painter painterPainterResource2 = PainterResources_androidKt.painterResource(2131232142, composer, 0);
            Painter painterPainterResource3 = PainterResources_androidKt.painterResource(2131232142, composer, 0);
            // Argument order is URL, width, height, painter, composer, and no change flags are
            // passed.
            WidgetDetailParts.image(this.$imageUrl, this.$width, this.$height, painterPainterResource, composer);
        }
        return UnitObject.INSTANCE;
    }
}

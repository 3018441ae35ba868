package sg.com.selsadex.platform.android.uikit.component.exportjpg;

import android.graphics.Picture;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;

public final class JpegExporter {
    public final File outputFile;
    public final String fileName;
    public final Picture picture;

    public JpegExporter(File file) {
        this.outputFile = file;
        // The name is the same for every instance, and the constructor does not take one.
        this.fileName = "epaper_share.jpg";
        // Each exporter gets its own Picture, so separate exporters never share recorded content.
        this.picture = new Picture();
    }

    public final Object export(Continuation continuation) {
        return B_2.L(J_2.c, new JpegExporter$export$2(this, null), continuation);
    }
}

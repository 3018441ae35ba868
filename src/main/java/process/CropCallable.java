package process;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import app.pages.PagesActivity;
import app.pages.PagesAdapterKt;
import app.storage.FileStorage;

/**
 * Kind 9: snapshots the page shown by a page-view screen into the images folder, for the crop
 * screen; the result is the file's uri string, or null when there is no page image.
 */
public final class CropCallable implements Callable<Object> {
    public final PagesActivity activity;
    public final int kind;

    public CropCallable(PagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        final Bitmap image = PagesAdapterKt.snapshotBitmap(activity.pagesAdapter.currentItem.getPageFragment());
        if (image == null) {
            return null;
        }
        final File folder = FileStorage.getInstance().getFile("images");
        try {
            folder.mkdirs();
            final File file = new File(folder, "snapshot_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return "file://" + file.getAbsolutePath();
        } catch (IOException e) {
            Log.d("CropCallable", "IOException while writing the page snapshot: " + e.getMessage());
            return null;
        }
    }
}

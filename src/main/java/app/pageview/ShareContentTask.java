package app.pageview;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.valtalia.enews.manager.PageSharingManager;

/**
 * Shares the pages selected in a page-view screen: their files' uris are gathered in the
 * background, then the share chooser opens with them. An empty selection shares nothing.
 */
public final class ShareContentTask extends AsyncTask<Void, Void, ArrayList<Uri>> {
    public final PageViewActivity activity;

    public ShareContentTask(PageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Uri> doInBackground(Void... params) {
        final ArrayList<Uri> uris = new ArrayList<>();
        for (int index : PageSharingManager.INSTANCE.selectedPages()) {
            final Uri uri = PageSharingManager.INSTANCE.getPageUri(activity.issue, activity.issue.pages.get(index));
            if (uri != null) {
                uris.add(uri);
            }
        }
        return uris;
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> uris) {
        if (uris.isEmpty() || activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

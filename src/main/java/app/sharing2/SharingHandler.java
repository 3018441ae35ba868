/*
 * Routes a share request by content type ordinal and channel. Ordinal 0 treats the content as an
 * Article and passes it, together with a linked article, to the implementer's shareFile. Ordinal 1
 * treats the content as page data whose image sits at uri, and sends it through the default share
 * sheet, the print framework or an email intent. Every other combination is only logged. shareFile
 * is the one method an implementer must supply.
 */
package app.sharing2;

import app.article.Article;
import app.article.Issue2;
import app.article.PageData2;
import app.logging.MessageFormatter;
import androidx.print.PrintHelper;
import com.valtalia.enews.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valtalia.enews.sharing.SharingChannel;
import com.valtalia.enews.sharing.SharingContentType;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

public interface SharingHandler {
    default void shareContent(Context context, Issue2 issue2, Object content, Uri uri, SharingContentType sharingContentType, SharingChannel sharingChannel) {
        Article linkedArticle;
        int ordinal = sharingContentType.ordinal();
        if (ordinal == 0) {
            Article article = (Article) content;
            // footer holds the identifier of a linked article. When it is null or matches no
            // article in the issue, the article itself is passed as both arguments.
            String footer = article.footer;
            linkedArticle = null;
            if (footer != null) {
                linkedArticle = issue2.findArticleByIdentifier(footer);
            }
            if (linkedArticle == null) {
                linkedArticle = article;
            }
            shareFile(context, issue2, article, linkedArticle, uri);
        } else if (ordinal != 1) {
            // Content types other than ordinals 0 and 1 end here without any sharing.
            MessageFormatter.log("SharingChannel : " + sharingChannel.name() + " and " + sharingContentType.name() + " is not supported");
        } else if (sharingChannel == SharingChannel.ANDROID_DEFAULT_SHARING) {
            // the shared content must be page data
            PageData2 pageData = (PageData2) content;
            shareViaIntent(issue2, context, uri);
        } else if (sharingChannel == SharingChannel.PRINT) {
            // the shared content must be page data
            PageData2 pageData = (PageData2) content;
            PrintHelper textBuffer = new PrintHelper(context);
            // SCALE_MODE_FIT scales the whole image to fit on the page, keeping all of it visible
            // instead of cropping.
            textBuffer.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            InputStream inputStream = null;
            try {
                try {
                    inputStream = context.getContentResolver().openInputStream(uri);
                    // The bitmap is fully decoded before printBitmap is called, so closing the
                    // stream afterwards does not affect printing.
                    textBuffer.printBitmap("pageCrop", BitmapFactoryInstrumentation.decodeStream(inputStream));
                    if (inputStream == null) {
                        return;
                    }
                } catch (FileNotFoundException e) {
                    MessageFormatter.log("Tried to print pageCrop - File not found exception : " + e.getMessage());
                    if (inputStream == null) {
                        return;
                    }
                } catch (IOException e2) {
                    MessageFormatter.log("Tried to print pageCrop - IO exception : " + e2.getMessage());
                    if (inputStream == null) {
                        return;
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        MessageFormatter.log("Tried to print pageCrop - IO exception : " + e3.getMessage());
                    }
                }
                throw th;
            }
            try {
                // Reached only with a non-null stream, because every null case returned above.
                inputStream.close();
            } catch (IOException e4) {
                MessageFormatter.log("Tried to print pageCrop - IO exception : " + e4.getMessage());
            }
        } else if (sharingChannel == SharingChannel.EMAIL) {
            // the shared content must be page data
            PageData2 pageData = (PageData2) content;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("message/rfc822");
            String string = context.getString(R.string.header_date_format);
            // pubDateCont is preferred, and issueDate is used only when it is null.
            String subjectDate = issue2.pubDateCont;
            if (subjectDate == null) {
                subjectDate = issue2.issueDate;
            }
            // subjectDate is only overwritten when formatting succeeds, so on an exception the
            // unformatted date string stays in the subject.
            if (!string.isEmpty()) {
                // An empty format string skips formatting, leaving the raw date text in the
                // subject.
                try {
                    subjectDate = new SimpleDateFormat(string).format(issue2.pubDateCont != null ? issue2.pubDateCont : issue2.issueDate);
                } catch (Exception e5) {
                    MessageFormatter.log("Error while formatting issue date : " + e5.getMessage());
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.check_this_article_out_from));
            sb.append(" ");
            // The subject reads prefix, space, publication name, dash, date. For a publication
            // named Daily and date text D, it ends in "Daily - D".
            intent.putExtra("android.intent.extra.SUBJECT", sb.append(issue2.publicationName).append(" - ").append(subjectDate).toString());
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Starting an intent that no app handles would throw ActivityNotFoundException, so the
            // lookup comes first and a toast covers the case where nothing is found.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.no_matching_application_found), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Page data shared on any other channel is logged and dropped.
            MessageFormatter.log("SharingChannel : " + sharingChannel.name() + " is not supported for " + sharingContentType.name());
        }
    }

    default void shareViaIntent(Issue2 issue2, Context context, Uri uri) {
        // Sends the content at uri to apps that accept image/png, using a plain send intent.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The read permission lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        context.startActivity(intent);
    }

    /**
     * Implementers share an article. The first article is the one being shared, and the second is
     * its linked article or the same article again.
     */
    void shareFile(Context context, Issue2 issue2, Article article, Article article2, Uri uri);
}

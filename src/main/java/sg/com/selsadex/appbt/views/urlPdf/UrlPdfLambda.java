/*
 * Function0 that serves UrlPdfActivity in two ways chosen by kind: kind 0 builds Koin parameters
 * holding the KEY_PDF_URL string extra, and any other kind calls onBackPressed and returns Unit.
 */
package sg.com.selsadex.appbt.views.urlPdf;

import android.content.Intent;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrlPdfLambda implements Function0 {
    public final int kind;
    public final UrlPdfActivity activity;

    public UrlPdfLambda(UrlPdfActivity urlPdfActivity, int kind) {
        this.kind = kind;
        this.activity = urlPdfActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Intent intent = this.activity.getIntent();
                String extra = intent != null ? intent.getStringExtra("KEY_PDF_URL") : null;
                // A missing intent or extra yields an empty string, never null.
                return ParametersHolderKt.parametersOf(extra != null ? extra : "");
            default:
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}

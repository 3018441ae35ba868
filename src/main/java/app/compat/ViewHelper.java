/*
 * Static one-line wrappers over platform calls for view translation, content info, scroll capture,
 * job scheduling and render effects, plus a cast to OutcomeReceiver and an empty method.
 */
package app.compat;

import android.app.job.JobInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewHelper {
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // The response is read back under the same android:text key, so this key and the one in
        // getTranslationText must stay in step.
        builder.setValue("android:text", translationRequestValue);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        // setFlags replaces all of the content flags rather than adding to them.
        builder.setFlags(i);
    }

    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        // rect is the visible scroll area in the view's own coordinates, and point is the view's
        // position in window coordinates.
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static TranslationResponseValue getTranslationText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static void noOp() {
    }

    public static void setJobExpedited(JobInfo.Builder builder) {
        // The expedited setting is always true here; this helper cannot clear it.
        builder.setExpedited(true);
    }

    public static void clearRenderEffect(RenderNode renderNode) {
        // Passing null removes any render effect from the node; clearViewRenderEffect does the
        // same for a view.
        renderNode.setRenderEffect(null);
    }

    public static void setContentSource(ContentInfo.Builder builder, int i) {
        builder.setSource(i);
    }

    public static void clearViewRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}

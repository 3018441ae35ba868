/*
 * Shows a full-screen loading dialog. The dialog is created on first use through a DialogFactory
 * that Koin injects lazily, then kept for later calls. Later calls show the stored dialog again
 * only if it is not already showing, so repeated calls on one instance reuse a single dialog.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase;

import android.app.Dialog;
import android.content.Context;

import org.koin.java.KoinJavaComponent;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import sg.com.selsadex.appbt.utils.dialog.DialogFactory;

public final class ProgressDialogUseCase implements KoinComponent {
   public final Object dialogFactory$delegate;
   public Dialog dialog;

   public ProgressDialogUseCase() {
      this.dialogFactory$delegate = KoinJavaComponent.inject(DialogFactory.class);
   }

   public final void showLoading(Context context) {
      Dialog current = this.dialog;
      // The context is used only when the dialog is first created. Later calls reuse the dialog
      // built with the first context.
      if (current != null) {
         if (!current.isShowing()) {
            current.show();
         }

      } else {
         DialogFactory dialogFactory = (DialogFactory) ((Lazy) this.dialogFactory$delegate).getValue();
         current = dialogFactory.createDialog(context, DialogFactory.Type.FULLSCREEN_LOADING);
         current.show();
         this.dialog = current;
      }
   }

   @Override
   public final Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}

package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase;

import android.app.Dialog;
import android.content.Context;

import com.uber.rxdogtag.q;

import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import sg.com.selsadex.appbt.utils.dialog.DialogFactory;
import sg.com.selsadex.appbt.utils.dialog.DialogFactory$Type;

/**
 * Keeps one loading dialog and reuses it across calls.
 */
public final class ProgressDialogUseCase implements KoinComponent {
   public final Object dialogFactory$delegate;
   public Dialog dialog;

   public ProgressDialogUseCase() {
      this.dialogFactory$delegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ProgressDialogUseCase$special$$inlined$inject$default$1(this));
   }

   /**
    * Repeated calls do not stack dialogs. An existing dialog is shown again only when it is
    * hidden.
    */
   public final void showLoading(Context context) {
      Dialog current = this.dialog;
      if (current != null) {
         if (!current.isShowing()) {
            current.show();
         }

      } else {
         DialogFactory dialogFactory = (DialogFactory) ((Lazy) this.dialogFactory$delegate).getValue();
         // Created on the first call only. Later calls ignore their context argument, so the
         // dialog stays bound to the first context.
         current = q.w(dialogFactory, context, DialogFactory$Type.FULLSCREEN_LOADING, new String[0], null, 24);
         current.show();
         // Cached after showing. Nothing here ever clears it.
         this.dialog = current;
      }
   }

   @Override
   public final Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }
}

/*
 * Renders the Discover screen's Compose content for one fragment. When this call cannot be
 * skipped, it reads the fragment's lazily built view model. It then builds or reuses six
 * references to fragment methods, each kept in its own replace group. It passes them with the view
 * model to DiscoverScreen. When the call can be skipped, it jumps to the group's end and leaves
 * the earlier output in place.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import androidx.compose.runtime.Composer;

import sg.com.selsadex.composescreen.screen.discover.DiscoverScreenKt;
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel;

import kotlin.Lazy;
import app.coroutine.UnitObject;

public final class DiscoverScreenContent implements Function2 {
   public final DiscoverFragment $this_run;

   public DiscoverScreenContent(DiscoverFragment fragment) {
      this.$this_run = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The body is skipped only when the low two bits of changed equal 2 and the composer is
      // skipping. Any other bit value, such as 0 or 1, or a composer that is not skipping, makes
      // the body run.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         // Reading the delegate builds the view model on first use and returns that same instance
         // afterwards.
         DiscoverViewModel uiState = (DiscoverViewModel) ((Lazy) this.$this_run.discoverViewModel).getValue();
         Composer composerImpl = composer;
         // Each replace group uses its own constant key, so the composer can match each remembered
         // slot to its own reference across recompositions. Reusing or changing a key would mix up
         // the stored references.
         composerImpl.startReplaceGroup(1194917737);
         // Reports true when the fragment is not the one seen on the last pass. Together with the
         // empty check below, it decides between building a fresh reference and reusing the stored
         // one.
         boolean fragmentChanged = composerImpl.changedInstance(this.$this_run);
         Object remembered = composerImpl.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // On first composition the slot holds Composer's empty marker, so a reference is created
         // and stored. Later passes with the same fragment reuse it, which keeps its identity
         // stable for DiscoverScreen.
         if (fragmentChanged || remembered == empty) {
            // The name and JVM signature strings must match the fragment's method. Here (Z)V means
            // a method taking one boolean and returning void.
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "updateBottomNavBarVisibility", "updateBottomNavBarVisibility(Z)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         // Must pair with the startReplaceGroup above. An unbalanced pair would corrupt the
         // composer's slot table.
         composerImpl.endReplaceGroup();
         FragmentMethodReference updateBottomNavBarVisibility = (FragmentMethodReference) remembered;
         composerImpl.startReplaceGroup(1194919808);
         fragmentChanged = composerImpl.changedInstance(this.$this_run);
         remembered = composerImpl.rememberedValue();
         if (fragmentChanged || remembered == empty) {
            // The descriptor names a method that takes one WidgetCategoryClickData and returns
            // void, the same shape as launchShareDialog below.
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "openExternalWebsite", "openExternalWebsite(Lsg/com/selsadex/composescreen/model/discover/WidgetCategoryClickData;)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         composerImpl.endReplaceGroup();
         FragmentMethodReference openExternalWebsiteLink = (FragmentMethodReference) remembered;
         composerImpl.startReplaceGroup(1194921662);
         fragmentChanged = composerImpl.changedInstance(this.$this_run);
         remembered = composerImpl.rememberedValue();
         if (fragmentChanged || remembered == empty) {
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "launchShareDialog", "launchShareDialog(Lsg/com/selsadex/composescreen/model/discover/WidgetCategoryClickData;)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         composerImpl.endReplaceGroup();
         FragmentMethodReference launchShareDialog = (FragmentMethodReference) remembered;
         composerImpl.startReplaceGroup(1194923867);
         fragmentChanged = composerImpl.changedInstance(this.$this_run);
         remembered = composerImpl.rememberedValue();
         if (fragmentChanged || remembered == empty) {
            // This reference and the two that follow all take one String and return void.
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "sendScreenView", "sendScreenView(Ljava/lang/String;)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         composerImpl.endReplaceGroup();
         FragmentMethodReference sendScreenView = (FragmentMethodReference) remembered;
         composerImpl.startReplaceGroup(1194926210);
         fragmentChanged = composerImpl.changedInstance(this.$this_run);
         remembered = composerImpl.rememberedValue();
         if (fragmentChanged || remembered == empty) {
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "sendDetailsScreenView", "sendDetailsScreenView(Ljava/lang/String;)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         composerImpl.endReplaceGroup();
         FragmentMethodReference sendDetailsScreenView = (FragmentMethodReference) remembered;
         composerImpl.startReplaceGroup(1194928379);
         fragmentChanged = composerImpl.changedInstance(this.$this_run);
         remembered = composerImpl.rememberedValue();
         if (fragmentChanged || remembered == empty) {
            remembered = new FragmentMethodReference(1, this.$this_run, DiscoverFragment.class, "sendSwipeEvent", "sendSwipeEvent(Ljava/lang/String;)V", 0);
            composerImpl.updateRememberedValue(remembered);
         }

         composerImpl.endReplaceGroup();
         FragmentMethodReference sendSwipeEvent = (FragmentMethodReference) remembered;
         // All six references are cast to the same Function1 type, so the compiler will not
         // catch swapped arguments. Keep them in this order. A reference that does not implement
         // Function1 fails here with ClassCastException.
         DiscoverScreenKt.DiscoverScreen(null, uiState, null, (Function1) updateBottomNavBarVisibility, (Function1) openExternalWebsiteLink, (Function1) launchShareDialog, (Function1) sendScreenView, (Function1) sendDetailsScreenView, (Function1) sendSwipeEvent, composerImpl, 64);
      } else {
         // Reuses this group's earlier output unchanged instead of running the body.
         composer.skipToGroupEnd();
      }

      // Returns the Unit object from both branches, as the Function2 body requires.
      return UnitObject.INSTANCE;
   }
}

/*
 * Calls the DiscoverFragment method picked by the reference's name and casts the single argument
 * to the type that method takes. The six constructor values go unchanged to FunctionReferenceImpl,
 * which keeps the receiver and the name that invoke reads.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover;

import app.feed.model.WidgetCategoryClickData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.coroutine.UnitObject;

/**
 * A reference to one of DiscoverFragment's one-argument screen callbacks, chosen by its method
 * name (as DiscoverScreenContent binds them).
 */
public final class FragmentMethodReference extends FunctionReferenceImpl implements Function1 {
   public FragmentMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object arg) {
      // The receiver given at construction must be a DiscoverFragment, or this cast throws
      // ClassCastException.
      DiscoverFragment fragment = (DiscoverFragment) this.receiver;
      // For example, a reference named sendSwipeEvent passes arg as a String to
      // fragment.sendSwipeEvent.
      switch (getName()) {
         case "updateBottomNavBarVisibility":
            fragment.updateBottomNavBarVisibility((Boolean) arg);
            break;
         case "openExternalWebsite":
            fragment.openExternalWebsite((WidgetCategoryClickData) arg);
            break;
         case "launchShareDialog":
            fragment.launchShareDialog((WidgetCategoryClickData) arg);
            break;
         case "sendScreenView":
            fragment.sendScreenView((String) arg);
            break;
         case "sendDetailsScreenView":
            fragment.sendDetailsScreenView((String) arg);
            break;
         case "sendSwipeEvent":
            fragment.sendSwipeEvent((String) arg);
            break;
         // An unknown name fails only when the reference is invoked, not when it is built.
         default:
            throw new IllegalArgumentException("No such DiscoverFragment callback: " + getName());
      }
      // Each handled call returns the Unit object.
      return UnitObject.INSTANCE;
   }
}

package app.sorting;

import androidx.work.impl.foreground.SystemForegroundService;
import app.rpc.ComponentHost;
import app.tracing.Tracing;
import app.transport.IssueArguments;
import com.google.common.base.Preconditions;

/**
 * The modes that the shrinker merged into app.sorting.PositionalTask from WorkManager's foreground
 * service, gRPC's stream deframer and flow control, and a list wrapper that nothing creates: out of
 * the build; the libraries use their own classes.
 */
public final class PositionalTaskLibraryRoles implements Runnable {

   public final int mode;
   public final Object target;
   public final int position;

   /**
    * Shorthand for mode 0, which smooth-scrolls the given list to position.
    */
   public PositionalTaskLibraryRoles(int position, ScrollingListView listWrapper) {
      this.mode = 0;
      this.position = position;
      this.target = listWrapper;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ((ScrollingListView)this.target).smoothScrollToPosition(this.position);
         return;
      case 1:
         ((SystemForegroundService)this.target).d.cancel(this.position);
         return;
      case 2: {
         // Asks the stream's deframer for more messages; any failure is reported back to the stream.
         IssueArguments streamState = (IssueArguments)this.target;
         try {
            Tracing.beginTask();
            io.grpc.internal.h_2 deframer = streamState.deframer;
            int count = this.position;
            // A count of zero or less throws here, inside the try, so it reaches the stream
            // through deframeFailed instead of the caller.
            Preconditions.checkArgument(count > 0, "numMessages must be > 0");
            // A closed deframer takes no more requests; the count is dropped.
            if(!deframer.isClosed()) {
               deframer.m += (long)count;
               deframer.a();
            }
         } catch (Throwable e) {
            streamState.deframeFailed(e);
         }
         return;
      }
      case 3:
         ((ComponentHost)this.target).listener.request(this.position);
         return;
      default:
         return;
      }
   }
}

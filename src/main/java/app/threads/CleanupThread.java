/*
 * A thread whose run behaviour is fixed by the constructor used. A plain task runs at lowered
 * priority, a name-only thread runs the timeout watchdog loop, and a task with a name runs
 * normally.
 */
package app.threads;

import android.os.Process;

import app.filesystem.TimeoutNode;
import app.filesystem.TimeoutQueue;

import java.util.concurrent.locks.Lock;

public final class CleanupThread extends Thread {

   public final int kind;

   public CleanupThread(Runnable task) {
      super(task);
      this.kind = 0;
   }

   public CleanupThread(Runnable task, String name) {
      super(task, name);
      this.kind = 2;
   }

   public CleanupThread(String name) {
      super(name);
      this.kind = 1;
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0:
         // Priority 9 is a lower priority than the default 0 in Android's nice scale.
         Process.setThreadPriority(9);
         super.run();
         return;
      case 1:
         // Watchdog loop: waits for the next expired timeout and notifies it; stops once the queue is empty.
         while(true) {
            try {
               Lock lock = TimeoutNode.access$getLock$cp();
               lock.lock();

               TimeoutNode expired;
               try {
                  // Waits while holding the shared lock. Getting the head node back means the
                  // queue is empty, so the head is cleared and the thread ends.
                  expired = TimeoutQueue.awaitTimeout();
                  if(expired == TimeoutNode.access$getHead$cp()) {
                     TimeoutNode.access$setHead$cp((TimeoutNode)null);
                     return;
                  }
               } finally {
                  lock.unlock();
               }

               // The expired node is notified after the lock is released, so its handler does not
               // block the queue.
               if(expired != null) {
                  expired.timedOut();
               }
            } catch (InterruptedException e) {
            }
         }
      default:
         super.run();
         return;
      }
   }
}

/*
 * Creates the worker threads for one pool, wrapping each runnable in a ThreadTask that refers back
 * to this factory.
 */
package app.threads;

import app.common.ThreadTask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

   /**
    * Supplies the numeric suffix, starting at 0 and shared across threads creating threads
    * concurrently.
    */
   public final AtomicInteger threadCount;
   public final boolean daemon;
   public final String namePrefix;
   public final CoverStore group;
   public final ArgumentSpec owner;

   public NamedThreadFactory(ArgumentSpec owner, String namePrefix, boolean daemon) {
      // Every factory uses CoverStore.DEFAULT; the constructor takes no group.
      CoverStore group = CoverStore.DEFAULT;
      this.threadCount = new AtomicInteger();
      this.owner = owner;
      this.namePrefix = namePrefix;
      this.group = group;
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      ThreadTask task = new ThreadTask(2, this, runnable);
      // Uses the single-task CleanupThread constructor, so the thread lowers its own priority
      // before running the task.
      Thread thread = new CleanupThread(task);
      StringBuilder builder = new StringBuilder();
      builder.append("glide-");
      builder.append(this.namePrefix);
      builder.append("-thread-");
      builder.append(this.threadCount.getAndIncrement());
      String nameText = builder.toString();
      // Given prefix "source", the first two threads are named "glide-source-thread-0" and
      // "glide-source-thread-1".
      thread.setName(nameText);
      return thread;
   }

}

/*
 * Creates threads with sequential names in one of two styles chosen by the constructor. Kind 0
 * delegates creation to the platform default factory and then renames each thread. Kind 1 builds
 * plain threads named from a caller-supplied prefix.
 */
package app.background;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ThreadFactory that gives its threads a numbered name, either with the PlayBillingLibrary- prefix
 * or as AdWorker(prefix) #n.
 */
public final class NamedThreadFactory implements ThreadFactory {
  /**
   * Starts at 1; getAndIncrement keeps numbers unique across concurrent newThread calls, so names
   * run 1, 2, 3 and so on.
   */
  public final AtomicInteger threadCount;

  /**
   * Holds the default ThreadFactory for kind 0 or the prefix String for kind 1; newThread casts or
   * concatenates it to match.
   */
  public final Object namePrefix;
  public final int kind;


  public NamedThreadFactory(com.android.billingclient.api.BillingClient billingClientImpl) {
    kind = 0;
    namePrefix = Executors.defaultThreadFactory();
    threadCount = new AtomicInteger( 1 );
  }

  public NamedThreadFactory(String namePrefix) {
      kind = 1;
      this.namePrefix = namePrefix;
      threadCount = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable r) {
      switch (kind) {
          case 0:
              Thread thread = (( ThreadFactory ) namePrefix).newThread( r );
              // Each thread takes the next counter value, so the first is named
              // PlayBillingLibrary-1.
              int threadID = threadCount.getAndIncrement();
              thread.setName( "PlayBillingLibrary-" + threadID );
              return thread;
          default:
              // With prefix "x", the first two threads are named AdWorker(x) #1 and AdWorker(x)
              // #2.
              final String name = "AdWorker(" + namePrefix + ") #" + threadCount.getAndIncrement();
              return new Thread(r, name);
      }
  }
}

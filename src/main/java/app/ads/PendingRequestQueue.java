/*
 * Keeps a first-in, first-out list of PendingRequest items for one ad-unit tag, with a fixed
 * priority and a client that can be replaced.
 */
package app.ads;

import java.util.LinkedList;
import java.util.Objects;

@Keep
public final class PendingRequestQueue {
  public final int priority;
  public final String tag;
  public AdRequestInfo2 client;
  public final LinkedList<PendingRequest> queue;
  public boolean closed;

  public PendingRequestQueue(AdRequestInfo2 theClient, String theAdUnitId, int thePriority) {
    // Both arguments must be non-null. A null throws NullPointerException before any field is set.
    Objects.requireNonNull(theClient, "null reference");
    Objects.requireNonNull(theAdUnitId, "null reference");
    queue = new LinkedList<>();
    client = theClient;
    tag = theAdUnitId;
    priority = thePriority;
  }

  public final int size() {
    return queue.size();
  }

  /**
   * Replaces the client only when a non-null one is given, then removes the head.
   * LinkedList.remove throws NoSuchElementException when the queue is empty, so check size()
   * first.
   */
  public final PendingRequest pollUpdatingClient(AdRequestInfo2 theClient) {
    if (theClient != null) {
      client = theClient;
    }
    return queue.remove();
  }
}

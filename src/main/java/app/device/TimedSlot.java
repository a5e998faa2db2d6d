/*
 * Holds an index and a count with a timestamp, all set by the constructor.
 */
package app.device;

public class TimedSlot {

  public int index = -1;

  public int count = -1;

  public long timestamp;

  public TimedSlot(int index, int count, long timestamp) {
    this.index = index;
    this.count = count;
    this.timestamp = timestamp;
  }
}

/*
 * Adds a single no-argument onEvent callback to MessageAdInterface.
 */
package app.ads;

public interface TaskListener extends MessageAdInterface {

  void onEvent();
}

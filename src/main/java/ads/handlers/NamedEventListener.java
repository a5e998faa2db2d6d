/*
 * Receives an event name and its info string, which NamedEventHandler may pass as null.
 */
package ads.handlers;

public abstract interface NamedEventListener
{
  public abstract void onNamedEvent(String paramString1, String paramString2);
}

/*
 * Forwards a message map's "name" and "info" values to a NamedEventListener. A message without
 * "name" calls n0_2.b(5) and is dropped, while a missing "info" is passed on as null.
 */
package ads.handlers;

import app.ads.Keep2;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Map;

@Keep2
public final class NamedEventHandler
  implements MessageCallback<Object>
{
  public final NamedEventListener listener;

  public NamedEventHandler(NamedEventListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onMessage(Object object, Map<String, String> paramMap)
  {
    String name = paramMap.get("name");
    if (name == null)
    {
    	n0_2.b(5);
      return;
    }
    this.listener.onNamedEvent(name, paramMap.get("info"));
  }
}

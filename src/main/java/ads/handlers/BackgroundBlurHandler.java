/*
 * Applies a message map's background settings to the listener: "transparentBackground" and "blur"
 * count as on only when the value is exactly "1", and "blurRadius" is parsed as a float.
 */
package ads.handlers;

import app.ads.Keep2;

import com.google.android.gms.internal.ads.n0_2;

import java.util.Map;

@Keep2
public final class BackgroundBlurHandler
  implements MessageCallback<Object>
{
	public final BackgroundStyleListener handler;
 
  public BackgroundBlurHandler(BackgroundStyleListener handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onMessage(Object paramObject, Map<String, String> paramMap)
  {
    boolean bool1 = "1".equals(paramMap.get("transparentBackground"));
    boolean bool2 = "1".equals(paramMap.get("blur"));
    float f = 0.0F;
    // A missing or unparseable radius keeps 0.0F; for example "abc" throws NumberFormatException,
    // reaches the catch and leaves f at 0.0F.
    try
    {
      if (paramMap.get("blurRadius") != null)
      {
        String str = paramMap.get("blurRadius");
        f = Float.parseFloat(str);
      }
    }
    catch (NumberFormatException localNumberFormatException)
    {
    	n0_2.b(6);
    }
    // The handler must be an a_2 instance, or this cast throws ClassCastException before any value
    // is written.
    com.google.android.gms.ads.internal.a_2 target = (com.google.android.gms.ads.internal.a_2)this.handler;
    target.f.a0 = bool1;
    target.r = bool2;
    target.s = f;
  }
}

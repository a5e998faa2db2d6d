/*
 * Turns "action" messages into calls on the listener. "grant" builds a reward from "amount" and
 * "type", while "video_start" and "video_complete" each trigger their own call. The
 * "video_complete" call is made only when AdConstants.videoCompleteFlag is on, and any other
 * action is ignored. The listener must be an a_2, or the cast throws ClassCastException.
 */
package ads.handlers;

import android.text.TextUtils;

import app.ads.AdConfig;
import app.ads.AdConstants;
import app.ads.ConfigFlag;
import app.ads.Keep2;

import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.n0_2;

import java.util.Map;

@Keep2
public final class RewardHandler
  implements MessageCallback<Object>
{
  public final Account listener;

  public RewardHandler(Account listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onMessage(Object paramObject, Map<String, String> paramMap)
  {
    String action = paramMap.get("action");
    if ("grant".equals(action))
    {
      // The reward stays null, but l6 is still called, when amount is missing or not an integer or
      // when type is empty. For example, amount "5" with type "" passes null, and a missing amount
      // makes parseInt throw into the catch.
      k0_2 reward = null;
      try
      {
        int i = Integer.parseInt(paramMap.get("amount"));
        String str2 = paramMap.get("type");
        if (!TextUtils.isEmpty(str2))
          reward = new k0_2(str2, i);
      }
      catch (NumberFormatException localNumberFormatException)
      {
    	n0_2.b(5);
      }
      ((com.google.android.gms.ads.internal.a_2)this.listener).l6(reward);
      return;
    }
    if ("video_start".equals(action))
    {
      ((com.google.android.gms.ads.internal.a_2)this.listener).p6();
      return;
    }
    if ("video_complete".equals(action))
    {
      ConfigFlag<Boolean> flag = AdConstants.videoCompleteFlag;
      if ((AdConfig.getInstance().get(flag).booleanValue()) && (AdConfig.getInstance().get(flag).booleanValue()))
        ((com.google.android.gms.ads.internal.a_2)this.listener).q6();
    }
  }
}

/*
 * Callback that receives a named event together with its Bundle of parameters.
 */
package ads.handlers;

import android.os.Bundle;

public interface EventCallback {

	void onEvent(String event, Bundle params);
}

/*
 * Click listener that forwards each click to a callback, passing the fixed value 1 and the clicked
 * view.
 */
package app.ui.click;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

	public final ClickCallback handler;

	@Override
	public void onClick(View view) {
		handler.handleClick(1, view);
	}

	public ClickDelegate(ClickCallback acceptor, int code) {
		handler = acceptor;
	}

	public interface ClickCallback {
		void handleClick(int i, View view);
	}
}

/*
 * Starts DashboardActivity from a LanguageFragment as the root of a new task, clearing the current
 * task. It then finishes the fragment's host activity if there still is one.
 */
package app.ui.base2;

import android.app.Activity;
import android.content.Intent;


import com.gartedex.ui.dashboard.DashboardActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchDashboardRunnable implements Runnable {

	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intent intent = new Intent(fragment.getActivity(), DashboardActivity.class);
		// CLEAR_TASK together with NEW_TASK removes the activities already in the task, so the new
		// dashboard becomes its only activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
		// getActivity returns null once the fragment has detached, and then nothing is finished.
		Activity activity = fragment.getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	public LaunchDashboardRunnable(LanguageFragment languageFragment) {
		super();
		fragment = languageFragment;
	}

	public final LanguageFragment fragment;
}

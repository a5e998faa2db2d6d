package app.screens;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen shown on the activity's back stack, whose up arrow pops it (TroubleshootReasonsFragment when a
 * deep link opens it).
 */
public interface BackStackFragment {
    int DEFAULT_INDEX = 0;

    FragmentActivity requireActivity();
}

package support;

/**
 * The fragment component's side of QuickHelpFragment's injection.
 */
public interface SupportFragmentInjector extends support.ui.FragmentInjector {
}

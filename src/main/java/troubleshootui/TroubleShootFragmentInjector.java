package troubleshootui;

/**
 * The fragment component's side of TroubleshootFragment2's injection.
 */
public interface TroubleShootFragmentInjector extends app.fragment2.FragmentInjector {
}

package troubleshootui;

/**
 * The fragment component's side of TroubleshootReasonsFragment's injection.
 */
public interface TroubleShootFragmentInjector extends app.fragment2.FragmentInjector {
}

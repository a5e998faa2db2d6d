/*
 * Component type that ViewBindingFragment.inject casts to, in order to inject a
 * TroubleshootActionFragment.
 */
package ui.fragment;

public interface ComponentInjector {
    void inject(TroubleshootActionFragment troubleshootActionFragment);
}

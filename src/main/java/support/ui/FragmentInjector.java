/*
 * Injects QuickHelpFragment; BaseBindingFragment casts its generated component to this type.
 */
package support.ui;

public interface FragmentInjector {
    void inject(QuickHelpFragment fragment);
}

/*
 * Injection target that UpgradeBaseFragment casts its component to and calls once.
 */
package app.upgrade;

public interface UpgradeFragmentInjector {
    void inject(PlansBottomSheetFragment plansBottomSheetFragment);
}

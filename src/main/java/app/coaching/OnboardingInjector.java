/*
 * Declares the hook a generated component uses to inject a CoachingFragment;
 * BaseHiltFragment.inject calls it.
 */
package app.coaching;

public interface OnboardingInjector {
    void injectOnboarding(CoachingFragment coachingFragment);
}

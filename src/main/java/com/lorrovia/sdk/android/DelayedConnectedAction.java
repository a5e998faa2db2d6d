package com.lorrovia.sdk.android;

/**
 * Runs after a connect: generates the user's own credentials when the tunnel was dialed with the
 * default ones.
 */
final class DelayedConnectedAction implements Runnable {
    private final AtomManager atomManager;

    DelayedConnectedAction(AtomManager atomManager) {
        this.atomManager = atomManager;
    }

    @Override
    public void run() {
        atomManager.generateUserFromUUID();
    }
}

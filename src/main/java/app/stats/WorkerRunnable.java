package app.stats;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.indoor.ThroughputMonitor;
import app.probe.ProbeCommandsManager;
import app.signal.PhoneState;

/**
 * Polls phone states about once a second and saves at once when a subscription's state or the set
 * of subscription ids changes.
 */
public class WorkerRunnable implements Runnable {

    private final MainHandlerThread owner;

    public WorkerRunnable(MainHandlerThread mainHandlerThread) {
        this.owner = mainHandlerThread;
    }

    @Override
    public void run() {
        try {
            // Opens the first sample window that _save later closes.
            ThroughputMonitor.getInstance().takeSnapshot();
            owner.startTimestamp = System.currentTimeMillis();
            // An interrupt, whether seen here or thrown from a sleep, ends the run without
            // logging.
            while (!Thread.interrupted()) {
                if (owner.locked) {
                    Logger2.logMessage("MainHandlerThread::Worker locked...");
                    Thread.sleep(50);
                    continue;
                }
                // List entries hold the last saved state; map entries are the live copies
                // refreshed below.
                for (PhoneState pState : MainHandlerThread.cellStates) {
                    if (!MainHandlerThread.cellStateMap.containsKey(pState.subscriptionId)) {
                        MainHandlerThread.cellStateMap.put(pState.subscriptionId, new PhoneState(pState));
                    }
                    PhoneState tempPState = MainHandlerThread.cellStateMap.get(pState.subscriptionId);
                    tempPState.refresh(owner.context);
                    boolean isSubIdChanged = TelephonyProvider.getInstance().hasSubIdChanged(MainHandlerThread.cellStates);
                    if (isSubIdChanged) {
                        Logger2.logMessage("!!! MainHandlerThread::startWorkerThread(): isSubIdChanged == true");
                        // Swaps in a new list; this loop keeps iterating the old one and ends at
                        // the break below.
                        owner.reloadCellStates();
                    }
                    // A subscription-id change always forces a save, even without a state change.
                    if ((!isSubIdChanged && !PhoneState.notifyStateChanged(owner.context, pState, tempPState))) {
                        continue;
                    }
                    owner.passiveSampler.onUpdate(owner.location, tempPState);
                    Thread.sleep(50);
                    Logger2.logMessage("=== CELL ID || NT || CH NUM CHANGED || ACTIVE CONNECTION CHANGED || isSubIdChanged ===");
                    Logger2.logMessage("PREV STATE -> " + pState.toString());
                    Logger2.logMessage("NEW STATE -> " + tempPState.toString());
                    owner._save(null);
                    // At most one save per pass.
                    break;
                }
                Logger2.logMessage("---> NEW STATE UPDATED! <---");
                // Every live state becomes the baseline for the next comparison, including changes
                // that did not trigger a save.
                for (PhoneState pState : MainHandlerThread.cellStates) {
                    if (MainHandlerThread.cellStateMap.get(pState.subscriptionId) == null) {
                        Logger2.logMessage("MainHandlerThread::startWorkerThread():tempPState == null | subId: " + pState.subscriptionId);
                        continue;
                    }
                    pState.copyFrom(MainHandlerThread.cellStateMap.get(pState.subscriptionId));
                    Logger2.logMessage(pState.toString());
                }
                for (SampleModule m : owner.mModules) {
                    m.onUpdate(owner.location, MainHandlerThread.cellStates.toArray(new PhoneState[0]));
                }
                if (NetworkUtils.isBradaNiaApp(owner.context) ||
                        ProbeCommandsManager.getAppPackageName(owner.context).contentEquals("com.bradania.drivetests")) {
                    MainHandlerThread.sendCurrentState2(owner);
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException ex) {
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
    }
}

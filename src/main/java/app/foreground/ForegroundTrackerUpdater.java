/*
 * Looks up one work spec by id in the work database and, only when it has constraints, adds it to
 * a SystemForegroundDispatcher's map and tracked collection, then hands that whole collection to
 * the dispatcher's constraints tracker.
 */
package app.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import work.WorkSpec;
import work.WorkSpecDao;
import work.WorkSpecDaoImpl;

public class ForegroundTrackerUpdater implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase database;

    public final String workSpecId;

    public ForegroundTrackerUpdater(SystemForegroundDispatcher processor, WorkDatabase database, String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpecDao mWorkSpecDao = database.workSpecDao();
        // The DAO must be a WorkSpecDaoImpl or this cast throws ClassCastException.
        WorkSpec workSpec = ((WorkSpecDaoImpl) mWorkSpecDao).getWorkSpec(workSpecId);
        // Only work specs with constraints are tracked
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (processor.mLock) {
                processor.mWorkSpecById.put(workSpecId, workSpec);
                processor.mTrackedWorkSpecs.add(workSpec);

                // replace gets the whole tracked collection, not just the new spec, and runs
                // inside the lock so it sees both updates above.
                processor.mConstraintsTracker.replace(processor.mTrackedWorkSpecs);
            }
        }
    }
}

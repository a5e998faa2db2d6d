/*
 * Assisted factory that creates LocalPushWorker instances. Each call takes its four dependencies
 * from the singleton component of the stored AppComponent.
 */
package app.di2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.gartedex.worker.LocalPushWorker;

public class LocalPushWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory<LocalPushWorker> {

    public final AppComponent appComponent;

    public LocalPushWorkerFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public LocalPushWorker create(Context context, WorkerParameters workerParameters) {
        AppComponent component = appComponent.singletonComponent;
        // Each provider's get() is called on every create, and the argument order must match
        // LocalPushWorker's constructor: migration repo, preferences, tracker, then Gson.
        return new LocalPushWorker(context, workerParameters, component.migrationRepoProvider.get(), component.preferenceProvider.get(), component.trackerProvider.get(), component.gsonProvider.get());
    }
}

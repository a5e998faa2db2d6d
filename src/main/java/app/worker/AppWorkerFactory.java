/*
 * Builds the two workers that need injected repositories, matching on the requested worker class
 * name. DeviceAuthorizeWorker gets the AuthRepository and BaseUrlsWorker gets the DomainProvider,
 * both along with the given context and parameters. Any other name returns null.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.gartedex.core.data.authenticate.fusionauth.AuthRepository;
import com.gartedex.core.data.domainfronting.DomainProvider;
import com.gartedex.core.worker.BaseUrlsWorker;
import com.gartedex.core.worker.DeviceAuthorizeWorker;

import kotlin.jvm.internal.Intrinsics;

public final class AppWorkerFactory extends WorkerFactory {
    public final AuthRepository authRepository;
    public final DomainProvider domainProvider;

    public AppWorkerFactory(AuthRepository authRepository, DomainProvider domainProvider) {
        this.authRepository = authRepository;
        this.domainProvider = domainProvider;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Stays null for an unmatched name; WorkManager treats a null result from a WorkerFactory
        // as a cue to create the worker by its default means.
        ListenableWorker obj = null;
        // The match is on the fully qualified name from getName, so, for example, a subclass of
        // DeviceAuthorizeWorker has a different name and is not created here.
        if (Intrinsics.areEqual(workerClassName, DeviceAuthorizeWorker.class.getName())) {
            obj = new DeviceAuthorizeWorker(appContext, workerParameters, authRepository);
        } else if (Intrinsics.areEqual(workerClassName, BaseUrlsWorker.class.getName())) {
            obj = new BaseUrlsWorker(appContext, workerParameters, domainProvider);
        }
        return obj;
    }
}

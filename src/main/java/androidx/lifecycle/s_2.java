/*
 * Kotlin and Android support helpers. They cover suppressed-exception linking, a lifecycle's
 * lazily created coroutine scope, a check for Android framework classes, and padding an
 * AnimatorSet to its longest child.
 */
package androidx.lifecycle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import checks.NullChecks;
import continuations.CoroutineContext;
import coroutines.Dispatchers;
import coroutines.Job;
import coroutines.ReasonDialogListBinding;
import dispatch.MainDispatcherLoader;
import platform.Platform;
import supervisor.SupervisorJobs;

import java.util.List;

public class s_2 {
    public static final void a(Throwable throwable, Throwable exception) {
        NullChecks.checkParameterNotNull(throwable, "$this$addSuppressed");
        NullChecks.checkParameterNotNull(exception, "exception");
        // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped
        // instead of throwing.
        if (throwable != exception) {
            Platform.implementations.addSuppressed(throwable, exception);
        }
    }

    /**
     * Returns the single scope stored in the lifecycle, creating it on first use with a supervisor
     * job and the immediate main dispatcher.
     */
    public static final LifecycleCoroutineScope b(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        NullChecks.checkExpressionNotNull(lifecycle, "lifecycle");
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        // Compare-and-set loop: if another thread stores a scope first, the scope built here is
        // dropped and the next pass returns the stored one.
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.mInternalScopeRef.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            ReasonDialogListBinding job = SupervisorJobs.supervisorJob(null, 1);
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            CoroutineContext context = CoroutineContext.Element.DefaultImpls.plus((Job) job, MainDispatcherLoader.dispatcher.getImmediate());
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, context);
        } while (!lifecycle.mInternalScopeRef.compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the thread whose compareAndSet succeeded gets here, so the n_2 coroutine is passed
        // to a_2.b once per stored scope.
        kotlinx.coroutines.a_2.b(lifecycleCoroutineScopeImpl, MainDispatcherLoader.dispatcher.getImmediate(), null, new n_2(lifecycleCoroutineScopeImpl, null), 2, null);
        return lifecycleCoroutineScopeImpl;
    }

    public static boolean c() {
        boolean present = false;
        try {
            // Passing false avoids initializing the class, and a null loader asks the bootstrap
            // loader, so the lookup only tests whether the class is present.
            Class.forName("android.app.Application", false, null);
            present = true;
        } catch (Exception e) {
            // The Android framework classes are not available.
        }
        return present;
    }

    // Prepends an empty animator lasting as long as the longest child so the set spans that time.
    public static void d(AnimatorSet animatorSet, List<Animator> list) {
        long end;
        int size = list.size();
        long longest = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            // The end time counts the start delay, so a 300 ms duration after a 100 ms delay ends
            // at 400 ms.
            end = animator.getDuration() + animator.getStartDelay();
            longest = Math.max(longest, end);
        }
        ValueAnimator duration = ValueAnimator.ofInt(0, 0).setDuration(longest);
        // Inserting at index 0 changes the caller's list, so it must be modifiable.
        list.add(0, duration);
        animatorSet.playTogether(list);
    }
}

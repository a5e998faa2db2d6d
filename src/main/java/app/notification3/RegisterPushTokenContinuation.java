package app.notification3;

import app.analytics.AnalyticsTracker;

import com.google.android.gms.tasks.c_2;

import hm.d0_2;

import java.util.Objects;

import jl.m_2;

import nl.d_2;

import pl.e_2;
import pl.h_2;

import vl.p_2;

/**
 * Coroutine step that hands the token from $tokenTask, when present, to the analytics client.
 */
@e_2(c = "com.gartedex.core.notification.PushNotificationHandler$registerPushTokenForLoggedOutState$1$1", f = "PushNotificationHandler.kt", l = {}, m = "invokeSuspend")
public final class RegisterPushTokenContinuation extends h_2 implements p_2 {
    public final /* synthetic */ c_2<String> $tokenTask;
    public final /* synthetic */ PushNotificationHandler this$0;

    @Override
    public Object invoke(Object scope, Object completion) {
        // Each invoke builds a fresh instance through create and runs it at once.
        return ((RegisterPushTokenContinuation) create((d0_2) scope, (d_2) completion)).
                invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ol.a_2 suspended = ol.a_2.COROUTINE_SUSPENDED;
        i1.a_2.h(result);
        String token = $tokenTask.n();
        // With a null token nothing is sent, but the step still completes normally.
        if (token != null) {
            AnalyticsTracker tracker = this$0.analyticsTracker;
            // Throws NullPointerException if the handler has no tracker set.
            Objects.requireNonNull(tracker);
            tracker.client.setPushToken(token);
        }
        return m_2.a;
    }

    public RegisterPushTokenContinuation(c_2<String> tokenTask, PushNotificationHandler pushNotificationHandler, d_2<? super RegisterPushTokenContinuation> completion) {
        // Arity 2 matches invoke taking a scope and a completion.
        super(2, (d_2) completion);
        this.$tokenTask = tokenTask;
        this.this$0 = pushNotificationHandler;
    }

    @Override
    public final d_2<m_2> create(Object value, d_2<?> completion) {
        return (d_2<m_2>) (d_2) new RegisterPushTokenContinuation(this.$tokenTask, this.this$0, (d_2) completion);
    }
}

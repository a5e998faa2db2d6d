/*
 * Runnable that performs one of eight unrelated actions chosen by kind; each constructor fixes the
 * kind and the final subject and payload that run casts back. The actions are a purchases
 * callback, an overlay launch, forwarding a render request, starting an ad request under a lock,
 * propagating cancellation to a Future, connecting and attaching a load session, sending the
 * current screen to a measurement service, and starting a Firebase token refresh. Kind 7 is
 * handled by the final else branch.
 */
package app.background;

import android.os.RemoteException;

import app.ads.Deferred;
import app.ads.LoadSession;
import app.ads.RenderDispatcher;
import app.ads.RenderRequest;
import app.ads.SessionSlot;
import app.auth.AuthUser;
import app.auth.TokenResult;
import app.concurrent.ExecutorHolder;
import app.core.AppInstance;
import app.listeners.TokenRefreshListener;
import app.measurement.ScreenInfo;
import app.overlay.OverlayStarter;
import app.session.TokenRefresher;
import app.task.AdOverlayLauncher;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.s_2;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Future;

/** Runnable shared by several callers; {@code kind} selects the action to run. */
public final class GenericTask implements Runnable {
    /**
     * Constructors set values 0 through 7; anything above 6 reaches the token refresh branch.
     */
    public final int kind;
    public final Object subject;
    public final Object payload;

    public GenericTask(RenderDispatcher dispatcher, RenderRequest request) {
        this.kind = 2;
        this.subject = dispatcher;
        this.payload = request;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kind 0 reports the subject's ResponseResult to the purchases listener reached through
        // the client, with a null purchase list.
        if (i == 0) {
            ((ToolbarBinding) ((com.android.billingclient.api.b_2) this.payload).d.b).purchasesListener
                    .onPurchasesUpdated((ResponseResult) this.subject, null);
        } else if (i == 1) {
            v6.g0_2.b();
            // The overlay is started on the launcher's host context with the payload parcel and
            // the flag true.
            OverlayStarter.launch(((AdOverlayLauncher) this.subject).adInfo.host.context, (AdOverlayInfoParcel) this.payload, true);
        } else if (i == 2) {
            RenderDispatcher dispatcher = (RenderDispatcher) this.subject;
            RenderRequest request = (RenderRequest) this.payload;
            // Kind 2 does no work itself; the request goes straight to the dispatcher's delegate.
            dispatcher.delegate.handle(request);
        } else if (i == 3) {
            synchronized (((com.google.android.gms.internal.ads.m_2) this.subject).f) {
                com.google.android.gms.internal.ads.m_2 adRequest = (com.google.android.gms.internal.ads.m_2) this.subject;
                // The start attempt and its result k are set while the request's f lock is held.
                adRequest.k = adRequest.g(adRequest.e.j, (Deferred) this.payload);
                // A null k means the start failed: the request is reported through i with code 0,
                // and callback j is removed from o0_2.h.
                if (((com.google.android.gms.internal.ads.m_2) this.subject).k == null) {
                    ((com.google.android.gms.internal.ads.m_2) this.subject).i(0, "Could not start the ad request service.");
                    o0_2.h.removeCallbacks(((com.google.android.gms.internal.ads.m_2) this.subject).j);
                }
            }
        } else if (i == 4) {
            c1_2 source = (c1_2) this.payload;
            Future future = (Future) this.subject;
            // Cancellation flows one way: a cancelled source cancels the future with interruption
            // allowed, and otherwise nothing happens.
            if (source.isCancelled()) {
                future.cancel(true);
            }
        } else if (i == 5) {
            synchronized (((LoadSession) this.subject).lock) {
                // Work runs only while state is -2; in any other state this branch does nothing.
                if (((LoadSession) this.subject).state == -2) {
                    ((LoadSession) this.subject).connection = LoadSession.connect((LoadSession) this.subject);
                    // A failed connect ends the session with finish(4); an enabled session that
                    // lacks mode 1 ends with finish(2).
                    if (((LoadSession) this.subject).connection == null) {
                        ((LoadSession) this.subject).finish(4);
                    } else if (((LoadSession) this.subject).isEnabled() && !((LoadSession) this.subject).supportsMode(1)) {
                        String label = String.valueOf(((LoadSession) this.subject).label);
                        new StringBuilder(label.length() + 56);
                        n0_2.b(5);
                        ((LoadSession) this.subject).finish(2);
                    } else {
                        SessionSlot slot = (SessionSlot) this.payload;
                        LoadSession session = (LoadSession) this.subject;
                        // The slot lock is taken while the session lock is already held, so the
                        // lock order here is session first and then slot.
                        synchronized (slot.lock) {
                            slot.session = session;
                        }
                        // The slot already refers to the session before attach is called.
                        LoadSession.attach((LoadSession) this.subject, (SessionSlot) this.payload);
                    }
                }
            }
        } else if (i == 6) {
            s_2 client = (s_2) this.subject;
            d_2 service = client.d;
            if (service == null) {
                // With no service, the screen is only logged as unsent.
                client.a.b().f.a("Failed to send current screen to service");
            } else {
                try {
                    ScreenInfo screen = (ScreenInfo) this.payload;
                    // A null screen is sent as id 0 with null name and class, which still reports
                    // the package name.
                    if (screen == null) {
                        service.o3(0L, null, null, ((s_2) this.subject).a.a.getPackageName());
                    } else {
                        service.o3(screen.screenId, screen.screenName, screen.screenClass, ((s_2) this.subject).a.a.getPackageName());
                    }
                    ((s_2) this.subject).s();
                } catch (RemoteException e) {
                    ((s_2) this.subject).a.b().f.b("Failed to send current screen to the service", e);
                }
            }
        } else {
            // The payload app name selects the FirebaseAuth instance through AppInstance.forName.
            FirebaseAuth instance = FirebaseAuth.getInstance(AppInstance.forName((String) this.payload));
            AuthUser user = instance.f;
            // With no current user, no refresh starts and nothing is logged.
            if (user != null) {
                // The refresh is requested with true for this user; its result reaches a
                // TokenRefreshListener built around this task, run on ExecutorHolder.executor.
                com.google.android.gms.tasks.c_2<TokenResult> tokenTask = instance.h(user, true);
                TokenRefresher.logger.info("Token refreshing started");
                ((com.google.android.gms.tasks.e_2) tokenTask).e(ExecutorHolder.executor, new TokenRefreshListener(this));
            }
        }
    }

    public GenericTask(LoadSession session, SessionSlot slot) {
        this.kind = 5;
        this.subject = session;
        this.payload = slot;
    }

    /**
     * The client goes in payload and the result in subject, matching the casts in the kind 0
     * branch.
     */
    public GenericTask(com.android.billingclient.api.b_2 client, ResponseResult result) {
        this.kind = 0;
        this.payload = client;
        this.subject = result;
    }

    public GenericTask(com.google.android.gms.internal.ads.m_2 adRequest, Deferred deferred) {
        this.kind = 3;
        this.subject = adRequest;
        this.payload = deferred;
    }

    /**
     * The Future goes in subject and the source in payload, the opposite of the order the
     * parameters are passed.
     */
    public GenericTask(c1_2 source, Future future) {
        this.kind = 4;
        this.payload = source;
        this.subject = future;
    }

    public GenericTask(s_2 client, ScreenInfo screen) {
        this.kind = 6;
        this.subject = client;
        this.payload = screen;
    }

    public GenericTask(AdOverlayLauncher launcher, AdOverlayInfoParcel parcel) {
        this.kind = 1;
        this.subject = launcher;
        this.payload = parcel;
    }

    public GenericTask(TokenRefresher refresher, String appName) {
        this.kind = 7;
        this.subject = refresher;
        // appName passes through i_2.e before it is stored as the payload.
        com.google.android.gms.common.internal.i_2.e(appName);
        this.payload = appName;
    }
}

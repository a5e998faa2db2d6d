/*
 * Wraps a signal source that SignalCollector.create builds. It is built either on a thread pool or
 * inline in the constructor, depending on AdLoaderDetector.isEnabled(). Until that delegate
 * exists, touch and motion events are queued and later replayed in order before the next event or
 * signal request reaches the delegate. The signal getters block on a latch that run releases in a
 * finally block. If creation fails, waiters still wake, find no delegate, and return an empty
 * string. run drops context and config once it finishes, so they serve only this one build.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.ads.AdConfig;
import app.ads.AdConstants;
import app.ads.AdLoaderDetector;
import app.ads.AdRequestConfig;
import app.ads.Keep2;
import app.ads.SignalCollector;
import app.ads.SignalSource;
import app.ads.ThreadPools;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@Keep2
public final class DeferredSignalsLoader implements SignalSource, Runnable
{
    /**
     * AtomicReference publishes the delegate set on a pool thread to callers on other threads; a
     * null value means not ready yet or failed.
     */
    public final AtomicReference<SignalSource> delegate;
    public Context                             context;
    public AdRequestConfig                     config;
    /**
     * Count of one, released exactly once at the end of run.
     */
    public CountDownLatch                      readyLatch;
    /**
     * A Vector, so adds from several threads are synchronized; a touch entry holds boxed Integers
     * that flushPendingEvents unboxes.
     */
    public final List<Object[]>                pendingEvents;

    public DeferredSignalsLoader(AdViewContainer parent)
    {
        this.pendingEvents = new Vector<Object[]>();
        this.delegate      = new AtomicReference<>();
        this.readyLatch    = new CountDownLatch(1);
        this.context       = parent.context;
        this.config        = parent.config;

        AdConfig.init();

        // On the inline path the latch is already released when the constructor returns, so later
        // getters do not block.
        if (AdLoaderDetector.isEnabled()) ThreadPools.submit(this);
        else run();
    }

    @Override
    public final String getSignals(Context context)
    {
        boolean ready = false;

        try
        {
            // Waits with no timeout until run has finished; if interrupted, the method returns ""
            // without flushing or querying the delegate.
            readyLatch.await();

            ready = true;
        }
        catch (InterruptedException e)
        {
            com.google.android.gms.internal.ads.n0_2.b(5);
        }

        String result = "";

        if (ready)
        {
            SignalSource delegate = this.delegate.get();

            if (delegate != null)
            {
                // Queued events are replayed first, so the delegate sees them before it builds
                // signals.
                flushPendingEvents();

                result = delegate.getSignals(getAppContext(context));
            }
        }

        return result;
    }

    @Override
    public final String getSignalsWithView(Context context, String adUnitId, View view)
    {
        // Same as the activity variant with no activity.
        return getSignalsWithActivity(context, adUnitId, view, null);
    }

    @Override
    public final String getSignalsWithActivity(Context context, String adUnitId, View view, Activity activity)
    {
        boolean ready = false;

        try
        {
            readyLatch.await();

            ready = true;
        }
        catch (InterruptedException e)
        {
            com.google.android.gms.internal.ads.n0_2.b(5);
        }

        String result = "";

        if (ready)
        {
            SignalSource delegate = this.delegate.get();

            if (delegate != null)
            {
                flushPendingEvents();

                result = delegate.getSignalsWithActivity(getAppContext(context), adUnitId, view, activity);
            }
        }

        return result;
    }

    @Override
    public final void registerView(View view)
    {
        SignalSource delegate = this.delegate.get();

        // Unlike touch and motion events, views registered before the delegate exists are not
        // queued.
        if (delegate != null) delegate.registerView(view);
    }

    @Override
    public final void onTouchPosition(int x, int y, int pressure)
    {
        SignalSource delegate = this.delegate.get();

        if (delegate != null)
        {
            // Flushing before forwarding keeps queued events ahead of this one.
            flushPendingEvents();
            delegate.onTouchPosition(x, y, pressure);
        }
        else pendingEvents.add(new Object[] {x, y, pressure});
    }

    @Override
    public final void onMotionEvent(MotionEvent event)
    {
        SignalSource delegate = this.delegate.get();

        if (delegate != null)
        {
            flushPendingEvents();
            delegate.onMotionEvent(event);
        }
        else pendingEvents.add(new Object[] {event });
    }

    @Override
    public final void run()
    {
        try
        {
            boolean throttle = false;

            // True only when the global signals flag is off while this request's config has
            // signals enabled; the value is passed as create's third argument.
            if (!AdConfig.get().get(AdConstants.SIGNALS_ENABLED) && this.config.signalsEnabled) throttle = true;

            SignalSource delegate = SignalCollector.create(this.config.requestData, getAppContext(context), throttle);
            
            this.delegate.set(delegate);
        }
        finally
        {
            // Runs even if create throws, so threads blocked in the getters are always released.
            this.readyLatch.countDown();

            this.context = null;
            this.config = null;
        }
    }

    public final void flushPendingEvents()
    {
        // The empty check is done without the lock; the loop takes the lock because iterating a
        // Vector is not atomic.
        if (pendingEvents.isEmpty()) return;

        // Replay events queued before the delegate was ready: one element is a motion event, three are a touch position
        synchronized (pendingEvents)
        {
            for (Object[] params : pendingEvents)
            {
                // Called only after a non-null delegate was seen, so delegate.get() is non-null
                // here.
                if (params.length == 1) delegate.get().onMotionEvent((MotionEvent)params[0]);
                else if (params.length == 3) delegate.get().onTouchPosition((Integer)params[0], (Integer)params[1], (Integer)params[2]);
            }

            // Clearing inside the same lock stops an event added during the replay from being lost
            // before it is delivered.
            pendingEvents.clear();
        }
    }

    public static Context getAppContext(Context self)
    {
        // Returns the application context when there is one, otherwise the given context; a null
        // argument throws.
        Context context = self.getApplicationContext();

        if (context == null) return self;
        else return context;
    }

}

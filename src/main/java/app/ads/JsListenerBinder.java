/*
 * JsListenerBinder stores two untyped values whose meaning depends on the constructor. Each
 * callback casts first and second to the types its constructor stored. onValue uses the slot and
 * engine pair, and onSuccess uses the name and listener pair. Calling a callback on an instance
 * built another way fails with ClassCastException.
 */
package app.ads;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.JsListener;

@Keep2 public final class JsListenerBinder implements ValueReceiver, AsyncCallback {
    public Object first;
    public Object second;

    // Mode 2 pairs a concurrent map with a reference queue, any other mode with a counter.
    public JsListenerBinder(int mode) {
        if (mode != 2) {
            first = new ConcurrentHashMap<>();
            second = new AtomicInteger(0);
            return;
        }
        // Initial capacity 16, load factor 0.75 and concurrency level 10.
        first = new ConcurrentHashMap<>(16, 0.75F, 10);
        second = new ReferenceQueue<>();
    }

    public JsListenerBinder(EngineSlot slot, EngineReference engine) {
        second = slot;
        first = engine;
    }

    public JsListenerBinder(String str, JsListener listener) {
        this.first = str;
        this.second = listener;
    }

    @Override
    public void onValue(Object obj) {
        EngineSlot slot = (EngineSlot) this.second;
        // Under the slot's lock, the status is reset and the engine is swapped in. An engine that
        // is already current is kept without being released.
        synchronized (slot.lock) {
            slot.status = 0;
            // Release the previous engine when another one takes its place.
            if (slot.current != null && (EngineReference) first != slot.current) {
                com.google.android.gms.internal.ads.n0_2.p();
                slot.current.release();
            }
            slot.current = (EngineReference) first;
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }

    @Override
    public void onSuccess(Object obj) {
        ((WebView2) obj).addJsListener((String) this.first, (JsListener) this.second);
    }
}

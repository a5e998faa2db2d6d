/*
 * Exposes a custom template's fixed parts (id, image and text maps, icon, video controller, view)
 * and routes interaction to a NativeAdDelegate that is set later. The delegate field is written
 * and read under lock. M1 attaches a NativeClickListener built on this adapter to a wrapped
 * FrameLayout, and forwardMessage reports a click that carries only the message.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.fd_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.pc_2;

@Keep2
public final class NativeAdAdapter extends fd_2 implements NativeAdHost {
    public final String customTemplateId;
    public final t.i_2<String, pc_2> templateImages;
    public final t.i_2<String, String> templateTexts;
    public final AdImage adapter;
    public ac_2 videoController;
    public View view;
    public NativeAdDelegate callback;
    public final Object lock = new Object();

    public NativeAdAdapter(String customTemplateId, t.i_2<String, pc_2> templateImages, t.i_2<String, String> templateText, AdImage controller, ac_2 videoController, View view) {
        this.customTemplateId = customTemplateId;
        this.templateImages = templateImages;
        this.templateTexts = templateText;
        this.adapter = controller;
        this.videoController = videoController;
        this.view = view;
    }

    @Override
    public final String getCustomTemplateId() {
        return customTemplateId;
    }

    @Override
    public final void setNativeListener(NativeAdDelegate callback) {
        synchronized(lock) {
            this.callback = callback;
        }
    }

    @Override
    public final String getAdvertiser() {
        return "3";
    }

    @Override
    public final AdImage getIcon() {
        return adapter;
    }

    @Override
    public final ac_2 getVideoController() {
        return videoController;
    }

    @Override
    public final View getAdView() {
        return view;
    }

    @Override
    public final IObjectWrapper I3() {
        // Expects setNativeListener to have stored a non-null delegate, since that delegate's
        // context is dereferenced here.
        return ObjectWrapper.wrap(callback.getContext().getApplicationContext());
    }

    @Override
    public final boolean M1(IObjectWrapper wrapper) {
        NativeAdDelegate current;
        // The delegate is copied under lock so the null check and the later call use the same
        // instance, even if setNativeListener runs in the meantime.
        synchronized(lock) {
            current = callback;
        }
        if (current == null) {
            n0_2.b(6);
            return false;
        }
        // A missing view also yields false, and no listener is attached.
        if (view == null) {
            return false;
        }
        NativeClickListener listener = new NativeClickListener(this);
        current.attachClickHandler(((FrameLayout) ObjectWrapper.unwrap(wrapper)), listener);
        return true;
    }

    public final void forwardMessage(String message) {
        synchronized(lock) {
            if(callback == null) {
                n0_2.b(6);
            }
            else {
                // Holding lock during the call keeps the delegate from being replaced while the
                // click is recorded.
                callback.recordClick(null, message, null, null, null);
            }
        }
    }
}

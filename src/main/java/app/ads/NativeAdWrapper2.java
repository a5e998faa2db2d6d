/*
 * Builds a t6.g_2 view of a remote native ad. The constructor copies the image list, the main
 * image, and the AdChoices text and images out of the yc_2 interface once, while a and b query it
 * on every call. Every remote call is guarded, so a RemoteException is passed to n0_2.b and leaves
 * the affected field empty or null instead of failing construction.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.n0_2;

import java.util.ArrayList;
import java.util.List;

@Keep2
public final class NativeAdWrapper2 extends t6.g_2 {
    public final NativeImageWrapper mainImage;
    public final List<t6.c_2.a_2> images;
    public final r6.i_2 videoController;
    public final com.google.android.gms.internal.ads.yc_2 nativeAd;
    public String adChoicesText;
    public final List<NativeImageWrapper> adChoicesImages = new ArrayList<>();

    public NativeAdWrapper2(com.google.android.gms.internal.ads.yc_2 nativeAd) {
        this.images = new ArrayList<>();
        this.videoController = new r6.i_2();
        this.nativeAd = nativeAd;
        try {
            // A RemoteException partway through keeps the images already added and skips the rest
            // of the list.
            List images = nativeAd.f();
            if (images != null) {
                for (Object object : images) {
                    com.google.android.gms.internal.ads.uc_2 image = null;
                    // Entries that are not IBinder objects are skipped.
                    if (object instanceof IBinder) {
                        IBinder mainImage = (IBinder) object;
                        if (mainImage != null) {
                            // If the binder is local and already implements uc_2, that object is
                            // used directly; otherwise a vc_2 proxy is built around the binder.
                            IInterface baseImage = mainImage.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            if (baseImage instanceof com.google.android.gms.internal.ads.uc_2) {
                                image = (com.google.android.gms.internal.ads.uc_2) baseImage;
                            } else {
                                image = new com.google.android.gms.internal.ads.vc_2(mainImage);
                            }
                        }
                    }
                    if (image != null) {
                        this.images.add(new NativeImageWrapper(image));
                    }
                }
            }
        } catch (RemoteException remoteException) {
            n0_2.b(6);
        }
        // Built in a local variable first, so the final mainImage field is assigned exactly once,
        // even when n() throws.
        NativeImageWrapper mainImage = null;
        try {
            com.google.android.gms.internal.ads.uc_2 image = this.nativeAd.n();
            if (image != null) {
                mainImage = new NativeImageWrapper(image);
            }
        } catch (RemoteException remoteException) {
            n0_2.b(6);
        }
        this.mainImage = mainImage;
        try {
            // C() is called twice: once for the null check and once to fetch the attribution.
            if (this.nativeAd.C() != null) {
                com.google.android.gms.internal.ads.rc_2 attribution = this.nativeAd.C();
                // The text and the images have separate try blocks, so a failure reading the text
                // still lets the AdChoices images be collected.
                try {
                    adChoicesText = attribution.getText();
                } catch (RemoteException remoteException) {
                    n0_2.b(6);
                }
                try {
                    for (Object object : attribution.Z0()) {
                        com.google.android.gms.internal.ads.uc_2 image = null;
                        if (object instanceof IBinder) {
                            IBinder binder = (IBinder) object;
                            if (binder != null) {
                                IInterface baseImage = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                                if (baseImage instanceof com.google.android.gms.internal.ads.uc_2) {
                                    image = (com.google.android.gms.internal.ads.uc_2) baseImage;
                                } else {
                                    image = new com.google.android.gms.internal.ads.vc_2(binder);
                                }
                            }
                        }
                        if (image != null) {
                            adChoicesImages.add(new NativeImageWrapper(image));
                        }
                    }
                } catch (RemoteException remoteException) {
                    n0_2.b(6);
                }
            }
        } catch (RemoteException remoteException) {
            n0_2.b(6);
        }
    }

    @Override
    public final Object a() {
        try {
            return this.nativeAd.A();
        } catch (RemoteException e) {
            n0_2.b(6);
            return null;
        }
    }

    @Override
    public final Double b() {
        try {
            double d = this.nativeAd.p();
            // A p() result of -1.0 becomes null, matching the value NativeAdMapper.p uses for a
            // missing rating; a result of 4.5 is returned as 4.5.
            return d == -1.0 ? null : d;
        } catch (RemoteException e) {
            n0_2.b(6);
            return null;
        }
    }
}

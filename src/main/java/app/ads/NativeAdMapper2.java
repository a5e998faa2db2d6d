/*
 * Builds a mapped native ad from a source object by turning the binder objects it returns into
 * NativeImageWrapper instances. The constructor does all the work in three independent steps: the
 * image list from f(), the main image from t0(), and the ad-choices text and images from C(). Each
 * step has its own try, so a RemoteException in one step leaves the others intact and leaves only
 * the failing part empty or null. getWrappedAd later forwards to source.A().
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class NativeAdMapper2 extends nativead.MappedNativeAd {
  public final com.google.android.gms.internal.ads.bd_2 source;
  /**
   * Filled only in the constructor. Elements that are not binders are dropped, so it can hold
   * fewer entries than the source list.
   */
  public final List<nativead.NativeAdFormat.Image> assets = new ArrayList<>();
  public final tracking.AdTracker tracker = new tracking.AdTracker();
  public final NativeImageWrapper mainImage;
  /**
   * Stays null if C() returns null or getText throws.
   */
  public String adChoicesText;
  public final List<nativead.NativeAdFormat.Image> adChoicesImages = new ArrayList<>();

  public NativeAdMapper2(com.google.android.gms.internal.ads.bd_2 theSource) {
    this.source = theSource;
    try {
      List<Object> imagesList = this.source.f();
      if (imagesList != null) {
        // A binder whose local interface is already a uc_2 (same process) is used directly; any
        // other binder is wrapped in a vc_2. A non-binder becomes null and is skipped.
        for (Object obj : imagesList) {
          com.google.android.gms.internal.ads.uc_2 wrapped;
          if (obj instanceof IBinder) {
            IBinder binder = (IBinder) obj;
            if (binder != null) {
              IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
              if (localInterface instanceof com.google.android.gms.internal.ads.uc_2) {
                wrapped = (com.google.android.gms.internal.ads.uc_2) localInterface;
              } else {
                wrapped = new com.google.android.gms.internal.ads.vc_2(binder);
              }
            } else {
              wrapped = null;
            }
          } else {
            wrapped = null;
          }
          if (wrapped != null) {
            assets.add(new NativeImageWrapper(wrapped));
          }
        }
      }
    } catch (android.os.RemoteException ignored) {
      // Images added before the exception stay in assets. The remaining elements are not
      // processed.
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
    // Built in a local first so the final field mainImage is assigned exactly once. It ends up
    // null when t0() returns null or throws.
    NativeImageWrapper nativeImageWrapper = null;
    try {
      com.google.android.gms.internal.ads.uc_2 wrapped = this.source.t0();
      if (wrapped != null) {
        nativeImageWrapper = new NativeImageWrapper(wrapped);
      }
    } catch (android.os.RemoteException ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
    mainImage = nativeImageWrapper;
    try {
      if (this.source.C() != null) {
        com.google.android.gms.internal.ads.rc_2 theAdChoicesContent = this.source.C();
        try {
          // A failure here is caught on its own, so the image loop below still runs.
          adChoicesText = theAdChoicesContent.getText();
        } catch (android.os.RemoteException ignored) {
          com.google.android.gms.internal.ads.n0_2.b(6);
        }
        try {
          // Applies the same binder-to-image conversion as the asset loop above, filling
          // adChoicesImages instead.
          for (Object obj : theAdChoicesContent.Z0()) {
            com.google.android.gms.internal.ads.uc_2 image;
            if (obj instanceof IBinder) {
              IBinder binder = (IBinder) obj;
              if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                if (localInterface instanceof com.google.android.gms.internal.ads.uc_2) {
                  image = (com.google.android.gms.internal.ads.uc_2) localInterface;
                } else {
                  image = new com.google.android.gms.internal.ads.vc_2(binder);
                }
              } else {
                image = null;
              }
            } else {
              image = null;
            }
            if (image != null) {
              adChoicesImages.add(new NativeImageWrapper(image));
            }
          }
        } catch (android.os.RemoteException ignored) {
          com.google.android.gms.internal.ads.n0_2.b(6);
        }
      }
    } catch (android.os.RemoteException remoteException) {
      com.google.android.gms.internal.ads.n0_2.b(6);
    }
  }

  @Override
  public final Object getWrappedAd() {
    try {
      return source.A();
    } catch (android.os.RemoteException ignored) {
      com.google.android.gms.internal.ads.n0_2.b(6);
      return null;
    }
  }
}

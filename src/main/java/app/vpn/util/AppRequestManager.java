/*
 * Extends Glide's RequestManager so that each builder it creates is an ImageRequestBuilder and
 * each options object passed to r ends up as an ImageRequestOptions. The load overloads cast the
 * result of l() to ImageRequestBuilder.
 */
package app.vpn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorrovia.netguard.ImageRequestBuilder;
import com.lorrovia.netguard.ImageRequestOptions;

import l5.p_2;

public class AppRequestManager extends com.bumptech.glide.RequestManager {
    public AppRequestManager(com.bumptech.glide.Glide glide, l5.k_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestManager i(o5.g_2 options) {
        // Holds this manager's lock while the superclass call runs, then returns this so chained
        // calls stay on the subclass.
        synchronized (this) {
            super.i(options);
        }
        return this;
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder as(Class cls) {
        // Every builder this manager creates starts here, built from its fields a and b, itself
        // and the requested class.
        return new ImageRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder k() {
        // Builds a Bitmap request through the overridden as, then applies the superclass's static
        // k options.
        return (ImageRequestBuilder) as(Bitmap.class).a(com.bumptech.glide.RequestManager.k);
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder load(Bitmap bitmap) {
        return (ImageRequestBuilder) l().load(bitmap);
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder load(Uri uri) {
        return (ImageRequestBuilder) l().load(uri);
    }

    @Override // com.bumptech.glide.RequestManager
    public com.bumptech.glide.RequestBuilder load(byte[] bytes) {
        return (ImageRequestBuilder) l().load(bytes);
    }

    @Override // com.bumptech.glide.RequestManager
    public void r(o5.g_2 options) {
        // Options that are already ImageRequestOptions are passed through unchanged; any other
        // options are given to z on a fresh ImageRequestOptions first.
        if (options instanceof ImageRequestOptions) {
            super.r(options);
        } else {
            super.r(new ImageRequestOptions().z(options));
        }
    }
}

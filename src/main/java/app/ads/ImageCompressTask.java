/*
 * Runnable that encodes a bitmap as PNG and stores the bytes, with a PNG mime type, as new image
 * data on the runner's ad response while holding the runner's lock.
 */
package app.ads;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageCompressTask implements Runnable {

    public final AdsTaskRunner holder;
    public final Bitmap bitmap;

    public ImageCompressTask(AdsTaskRunner holder, Bitmap b) {
      this.holder = holder;
      this.bitmap = b;
    }

    @Override
    public final void run() {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // PNG is lossless, so the quality argument 0 has no effect. The compression runs outside the
      // lock.
      bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
      synchronized (holder.lock) {
        holder.adResponse.imageData = new ImageData(0);
        holder.adResponse.imageData.bytes = bytes.toByteArray();
        holder.adResponse.imageData.mimeType = "image/png";
        holder.adResponse.imageData.imageType = 1;
      }
    }
  }

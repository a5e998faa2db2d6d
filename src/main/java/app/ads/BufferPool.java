/*
 * Recycles byte arrays under a 4096-byte pool total, keeping each pooled buffer in two lists: one
 * in release order, used for eviction, and one sorted by length, used for lookup. allocate takes
 * the smallest pooled buffer that is long enough, and release returns one and then evicts the
 * oldest until the total fits.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class BufferPool {
	public static final Comparator<byte[]>	BUFFER_COMPARATOR = new BufferLengthComparator();
	public final List<byte[]>				buffersByLastUse;
	public final List<byte[]>				buffersBySize;
	public final int						sizeLimit;
	public int								currentSize		= 0;

	public BufferPool() {
		buffersByLastUse = new LinkedList<byte[]>();
		buffersBySize = new ArrayList<byte[]>(64);
		sizeLimit = 4096;
	}

	public final synchronized byte[] allocate(int size) {
		// Because buffersBySize is sorted by ascending length, the first match is the smallest
		// fitting buffer, and it leaves both lists and the total.
		for (int i = 0; i < buffersBySize.size(); i++) {
			byte[] buffer = buffersBySize.get(i);
			if (buffer.length >= size) {
				currentSize -= buffer.length;
				buffersBySize.remove(i);
				buffersByLastUse.remove(buffer);
				return buffer;
			}
		}

		// On a miss the new array is not tracked; it joins the pool only if passed to release.
		return new byte[size];
	}

	public final void release(byte[] buffer) {
		synchronized (this) {
			// Null buffers, and buffers longer than the whole 4096 limit, are dropped rather than
			// pooled.
			if (buffer == null || buffer.length > sizeLimit) {
				return;
			}

			buffersByLastUse.add(buffer);
			int pos = Collections.binarySearch(buffersBySize, buffer, BUFFER_COMPARATOR);
			if (pos < 0) {
				// A negative result encodes the insertion point, so -3 becomes index 2, which
				// keeps buffersBySize sorted.
				pos = -pos - 1;
			}

			buffersBySize.add(pos, buffer);
			currentSize += buffer.length;
			synchronized (this) {
				// Evict the oldest buffers until the pool fits its limit again
				while (currentSize > sizeLimit) {
					// Index 0 of buffersByLastUse is the buffer released longest ago.
					byte[] removed = buffersByLastUse.remove(0);
					buffersBySize.remove(removed);
					currentSize -= removed.length;
				}

			}
		}
	}
}

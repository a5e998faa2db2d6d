/*
 * A ThreadPoolExecutor whose tasks wait in a queue of at most 100 and whose idle extra threads end
 * immediately. POOL_SIZE is fixed at class load as twice the core count plus one. Every task takes
 * and releases the pool's lock before it runs.
 */
package app.concurrent;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class CpuThreadPool extends ThreadPoolExecutor {

    public final static int POOL_SIZE;
    public ReentrantLock lock;

    static {
        int cores = getCoreCount();
        // For 4 cores this gives 9.
        POOL_SIZE = (cores > 0) ? (1 + cores * 2) : 1;
    }

    public CpuThreadPool(int maxCore, int perpetual) {
        // Once the queue is full and the maximum number of threads is busy, further submissions
        // are rejected.
        super(maxCore, perpetual, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100));

        this.lock = new ReentrantLock();
        this.lock.newCondition();
    }

    // Counts the cpuN entries in sysfs, falling back to the runtime's processor count
    private static int getCoreCount() {
        int cores = -1;
        try {
            Pattern PATTERN = Pattern.compile("cpu[0-9]+");
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter(PATTERN));
            cores = (files != null) ? files.length : -1;
        } catch (SecurityException e) {
            cores = -1;
        }
        if (cores <= 0) {
            cores = Runtime.getRuntime().availableProcessors();
        }
        return cores;
    }

    @Override public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Acquiring and then releasing at once lets any holder of this lock pause task starts
        // until it unlocks.
        lock.lock();
        lock.unlock();
    }
}

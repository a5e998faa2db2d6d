/*
 * Holds four loosely typed components as plain Objects. They are filled either from the
 * four-argument constructor or, via create, with fresh default instances built around a Context.
 * The String constructor instead puts the string in storage and a new empty TreeMap in executor,
 * and leaves serializer and source null.
 */
package app.task;

import android.content.Context;

import app.ads.BaseAdSettings;
import app.ads.BitslicePermutation;
import ads.ContextHolder;
import app.ads.DefaultAdSettings;
import app.ads.Keep2;
import app.ads.StateHolder;

import com.google.android.gms.internal.ads.f1_2;

import java.util.TreeMap;

@Keep2
public final class ComponentHolder {
    public final Object executor;
    public Object serializer;
    public Object source;
    public final Object storage;

    public ComponentHolder(f1_2 storage, BaseAdSettings executor, BitslicePermutation serializer, ContextHolder source) {
        this.storage = storage;
        this.executor = executor;
        this.serializer = serializer;
        this.source = source;
    }

    public ComponentHolder(String storage) {
        this.storage = storage;
        this.executor = new TreeMap<>();
    }

    /**
     * Each call builds new instances; nothing is cached between calls.
     */
    public static ComponentHolder create(Context context) {
        return new ComponentHolder(new f1_2(0), new DefaultAdSettings(), new BitslicePermutation(new StateHolder()), new ContextHolder(context));
    }
}

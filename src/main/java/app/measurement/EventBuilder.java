/*
 * Fluent builder for e1_2 messages. Each setter, adder and clearer forwards to a static e1_2
 * method that changes the message in the inherited field b, then returns this so calls chain.
 * Before any change, every mutating method checks the inherited flag c; when it is set, it calls
 * i() and clears c, so i() runs at most once until c is set again. Getters read b directly and
 * skip that step. Builders passed in are built at the moment of the call, and only their result is
 * stored.
 */
package app.measurement;

import androidx.savedstate.a_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x0_2;
import com.google.android.gms.internal.measurement.z0_2;
import java.util.Collections;
import java.util.List;

/**
 * b holds the e1_2 being built and c marks that i() is still due. Both are inherited from w1_2.
 */
public final class EventBuilder extends w1_2<e1_2, EventBuilder> {
    /**
     * Starts from the e1_2 returned by A1(), the same starting point as the a_2 constructor at the
     * end of the class.
     */
    public EventBuilder() {
        super(e1_2.A1());
    }

    /**
     * Replaces the element at index with the message built from builder. build() runs now, not
     * when this builder is later built.
     */
    public final EventBuilder setBytesAt(int index, CityMatchPredicate builder) {
        // This guard is shared by every mutator: while c is set, i() runs before b is touched.
        // Clearing c right after stops later calls from repeating it.
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.L(this.b, index, builder.build());
        return this;
    }

    /**
     * No range check happens here, so any long, including a negative one, reaches e1_2.I
     * unchanged.
     */
    public final EventBuilder setTimestampMicros(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.I(this.b, value);
        return this;
    }

    public final EventBuilder setOrigin(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.g0(this.b, value);
        return this;
    }

    public final EventBuilder setAppId(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.s0(this.b, value);
        return this;
    }

    public final EventBuilder setAppVersion(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.c0(this.b, value);
        return this;
    }

    public final EventBuilder setDurationMillis(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.P0(this.b, value);
        return this;
    }

    /**
     * The string is passed as is. Any null or empty handling is left to e1_2.a0.
     */
    public final EventBuilder setEventName(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.a0(this.b, value);
        return this;
    }

    public final EventBuilder setDebugMode(boolean value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.U(this.b, value);
        return this;
    }

    public final EventBuilder setLocale(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.I0(this.b, value);
        return this;
    }

    /**
     * Clear methods also pass through the guard, so even clearing an untouched builder may call
     * i() first.
     */
    public final EventBuilder clearExtras() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.H0(this.b);
        return this;
    }

    public final EventBuilder setGroupId(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.F0(this.b, value);
        return this;
    }

    public final EventBuilder setBatchSize(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.D0(this.b, value);
        return this;
    }

    /**
     * Reads b without the guard, so it never triggers i().
     */
    public final int getParamCount() {
        return this.b.i1();
    }

    public final EventBuilder clearSessions() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.i0(this.b);
        return this;
    }

    public final EventBuilder setPackageName(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.S(this.b, value);
        return this;
    }

    public final EventBuilder setSequence(int value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.K(this.b, value);
        return this;
    }

    public final EventBuilder setNewSession(boolean value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.d0(this.b, value);
        return this;
    }

    public final EventBuilder setTimeOffset(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.B0(this.b, value);
        return this;
    }

    public final EventBuilder setLevel(int value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.L0(this.b, value);
        return this;
    }

    public final EventBuilder setUploadTime(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.A0(this.b, value);
        return this;
    }

    /**
     * Stores the i1_2 directly, unlike setBytesAt, which builds from a builder. getItemAt,
     * getItemList and addItem use the same i1_2 type.
     */
    public final EventBuilder setItemAt(int index, i1_2 item) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.x0(this.b, index, item);
        return this;
    }

    public final EventBuilder setDeviceId(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.K0(this.b, value);
        return this;
    }

    /**
     * Adds no index check of its own. Valid indexes are whatever B1 accepts.
     */
    public final i1_2 getItemAt(int index) {
        return this.b.B1(index);
    }

    public final String getEventName() {
        return this.b.D1();
    }

    public final String getAppIdValue() {
        return this.b.y();
    }

    public final String getAppVersionValue() {
        return this.b.z();
    }

    /**
     * Wraps the list from G() read-only, so any add or remove on the result throws
     * UnsupportedOperationException. Elements are z0_2, the type addAllItems takes.
     */
    public final List<z0_2> getEventList() {
        return Collections.unmodifiableList(this.b.G());
    }

    /**
     * Same read-only wrapping as getEventList, over the i1_2 list from H().
     */
    public final List<i1_2> getItemList() {
        return Collections.unmodifiableList(this.b.H());
    }

    public final int getSequenceCount() {
        return this.b.m1();
    }

    public final long getSessionId() {
        return this.b.r1();
    }

    public final long getTimeOffsetValue() {
        return this.b.v1();
    }

    public final z0_2 getEventAt(int index) {
        return this.b.y1(index);
    }

    /**
     * Takes x0_2 elements, a different type from the z0_2 list that getEventList returns. The
     * whole iterable goes to e1_2.e0 in one call.
     */
    public final EventBuilder addAllEvents(Iterable<? extends x0_2> events) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.e0(this.b, events);
        return this;
    }

    public final EventBuilder addAllItems(Iterable<? extends z0_2> items) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.u0(this.b, items);
        return this;
    }

    /**
     * Elements are not checked here, so null entries are left to e1_2.N.
     */
    public final EventBuilder addAllSequences(Iterable<? extends Integer> sequences) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.N(this.b, sequences);
        return this;
    }

    public final EventBuilder addBytes(CityMatchPredicate builder) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.O(this.b, builder.build());
        return this;
    }

    /**
     * Builds the AdCache builder and passes the result to e1_2.y0. addItem calls the same
     * operation with a ready i1_2.
     */
    public final EventBuilder addBundle(AdCache builder) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.y0(this.b, builder.build());
        return this;
    }

    public final EventBuilder addItem(i1_2 item) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.y0(this.b, item);
        return this;
    }

    public final EventBuilder setCampaign(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.N0(this.b, value);
        return this;
    }

    public final EventBuilder clearFlags() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.X(this.b);
        return this;
    }

    public final EventBuilder setSource(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.W(this.b, value);
        return this;
    }

    public final EventBuilder clearBundles() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.f0(this.b);
        return this;
    }

    public final EventBuilder setMedium(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.M0(this.b, value);
        return this;
    }

    public final EventBuilder clearTimeOffset() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.J(this.b);
        return this;
    }

    public final EventBuilder setTerm(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.O0(this.b, value);
        return this;
    }

    public final EventBuilder clearParams() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.v0(this.b);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.h0(this.b, value);
        return this;
    }

    public final EventBuilder clearPriority() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.b0(this.b);
        return this;
    }

    public final EventBuilder setRetention(int value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.Z(this.b, value);
        return this;
    }

    public final EventBuilder clearRetries() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.V(this.b);
        return this;
    }

    public final EventBuilder setCount(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.Q(this.b, value);
        return this;
    }

    public final EventBuilder clearOrigin() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.G0(this.b);
        return this;
    }

    public final EventBuilder setBatchId(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.k0(this.b, value);
        return this;
    }

    public final EventBuilder setAdContent(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.t0(this.b, value);
        return this;
    }

    public final EventBuilder clearBatches() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.E0(this.b);
        return this;
    }

    public final EventBuilder setStartTime(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.Y(this.b, value);
        return this;
    }

    public final EventBuilder clearSource() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.T(this.b);
        return this;
    }

    public final EventBuilder setLanguage(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.J0(this.b, value);
        return this;
    }

    public final EventBuilder clearLanguage() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.j0(this.b);
        return this;
    }

    public final EventBuilder throwUnsupported() {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2 message = this.b;
        int fieldValue = e1_2.zza;
        throw null;
    }

    /**
     * The index is passed straight through. Its valid range depends on e1_2.w0.
     */
    public final EventBuilder removeParamAt(int index) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.w0(this.b, index);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.P(this.b, value);
        return this;
    }

    public final EventBuilder setItemCount(int value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.z0(this.b, value);
        return this;
    }

    public final EventBuilder setPreviousTime(long value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.C0(this.b, value);
        return this;
    }

    public final EventBuilder setReferrer(String value) {
        if(this.c) {
            this.i();
            this.c = false;
        }

        e1_2.M(this.b, value);
        return this;
    }

    /**
     * Same start as the no-argument constructor. The marker is not read.
     */
    public EventBuilder(a_2 marker) {
        super(e1_2.A1());
    }
}

package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzae;

import java.util.concurrent.Executor;

import delivery.ResponseRunnable;

/**
 * A single untyped slot, executor, holds whichever collaborator the constructor received, and each
 * method casts it to the one type it needs. postError and postResponse need an Executor, run needs
 * a ResponseSink, and permuteState needs a CipherState. Calling a method that does not match the
 * constructor used throws ClassCastException at the cast, unless the stored object is also of the
 * needed type.
 */
@Keep2
public final class ResponseDelivery<T> implements BlockTransform2, ResultCallback {
	
    /**
     * The Handler is wrapped so that postError and postResponse can hand their runnables to it
     * through the Executor interface.
     */
    public ResponseDelivery(Handler paramHandler) {
        // The cast to T is unchecked and erased, so nothing is checked here. A mismatch only
        // surfaces where a method casts executor to a concrete type.
        this.executor = (T) new HandlerExecutor(paramHandler);
    }

	/**
	 * This field is public and mutable. Replacing it changes which methods will work, because each
	 * method casts it again on every call.
	 */
	public T executor;

	/**
	 * This constructor leaves executor null. Every method then throws NullPointerException when it
	 * reaches executor. By that point, postError and postResponse have already called into the
	 * request.
	 */
	public ResponseDelivery() {
	}

	/**
	 * This sets up the object for run, which casts executor to ResponseSink.
	 */
	public ResponseDelivery(ResponseSink sink) {
		this.executor = (T) sink;
	}
	
	/**
	 * This sets up the object for permuteState, which changes this same CipherState object in
	 * place.
	 */
	public ResponseDelivery(CipherState cipherInstance) {
		this.executor = (T) cipherInstance;
	}
	
    /**
     * This posts an error response with no follow-up runnable. Unlike postResponse, it does not
     * set j on the request.
     */
    public void postError(com.google.android.gms.internal.ads.ld_2<?> request, zzae error) {
        // This call runs on the caller's thread before the hand-off, so it always precedes
        // anything the posted runnable does.
        request.t("post-error");
        ((Executor)executor).execute(new ResponseRunnable(request, new Response<>(error), null));
    }

    /**
     * This posts a response, together with paramRunnable, through executor. j is set before
     * anything is queued.
     */
    public void postResponse(com.google.android.gms.internal.ads.ld_2<?> request, Response<?> paramResponse, Runnable paramRunnable) {
        // j is written while holding the monitor of e, so a thread that reads j under the same
        // lock sees true once this block exits. The flag is set before the runnable is submitted,
        // so the runnable cannot start before it.
        synchronized (request.e) {
            request.j = true;
        }
        // As in postError, the marker is passed before the hand-off, so it precedes the posted
        // runnable.
        request.t("post-response");
        ((Executor)executor).execute(new ResponseRunnable(request, paramResponse, paramRunnable));
    }
    
	/**
	 * run needs the ResponseSink constructor. With any other type the cast fails, and with the
	 * no-arg constructor the field read throws NullPointerException.
	 */
	@Override
	public void run() {
		((ResponseSink) executor).delegate.trigger();
	}

	// Mixes the cipher state lanes in place; the byte arrays are not read.
	@Override
	public void permuteState(byte[] s, byte[] n) {
		// This works only when the object was built with the CipherState constructor. Any other
		// constructor leaves a different type or null in executor. The cast then throws
		// ClassCastException, or the first lane read throws NullPointerException, before any lane
		// is written.
		CipherState state = (CipherState) this.executor;
		// Every step reads lanes that earlier steps have just overwritten, and lanes are reused as
		// scratch space. The statements therefore cannot be reordered, merged or split across
		// calls without changing the result. The method writes the shared state without taking a
		// lock, so two calls on the same CipherState must not overlap.
		state.k2 = state.D1 ^ state.k2;
		// Only &, |, ^ and ~ are used, with no shifts or arithmetic, so bit k of every lane after
		// the call depends only on bit k of the lanes before it. Each bit position runs as an
		// independent copy of the same circuit. For x & ~y with x = 0b1100 and y = 0b1010, the
		// result is 0b0100.
		state.k2 = state.k0 & ~state.k2;
		state.S0 = state.U0 ^ state.S0;
		state.i2 = state.S0 ^ state.i2;
		state.q0 = state.i2 ^ state.q0;
		state.k2 = state.q0 ^ state.k2;
		state.G0 = state.k2 ^ state.G0;
		state.U1 = state.G0 ^ state.U1;
		// The lanek2 value from three lines up is consumed by the laneG0 update and then
		// discarded. lanek2 is reused here as scratch.
		state.k2 = state.D | state.U1;
		state.q0 = state.L ^ state.G0;
		state.V1 = state.q0 ^ state.V1;
		state.V1 = state.V1 & ~state.D;
		state.i2 = state.v | state.q0;
		// Together with the line above, this is laneq0 ^ (lanev | laneq0), which equals lanev &
		// ~laneq0. With lanev = 0b1010 and laneq0 = 0b0110, both forms give 0b1000.
		state.i2 = state.q0 ^ state.i2;
		state.i2 = state.D | state.i2;
		state.S0 = state.L & ~state.G0;
		state.D1 = state.S0 | state.G0;
		state.D1 = state.D1 & ~state.v;
		state.D1 = state.G0 ^ state.D1;
		state.v1 = state.S0 ^ state.v1;
		state.i2 = state.v1 ^ state.i2;
		state.v1 = state.v | state.S0;
		state.v1 = state.G0 ^ state.v1;
		state.v1 = state.D & state.v1;
		state.R = state.S0 & ~state.v;
		state.R = state.q0 ^ state.R;
		state.q0 = state.D | state.R;
		state.v1 = state.R ^ state.v1;
		state.V1 = state.R ^ state.V1;
		state.V1 = state.f & ~state.V1;
		state.V1 = state.i2 ^ state.V1;
		state.i2 = state.r1 & state.V1;
		state.V1 = state.r1 | state.V1;
		state.R = state.L | state.G0;
		state.d = state.D | state.R;
		state.d = state.U1 ^ state.d;
		state.d = state.f & ~state.d;
		state.d = state.v1 ^ state.d;
		state.v1 = state.R ^ state.v;
		state.q0 = state.v1 ^ state.q0;
		state.M0 = state.R ^ state.M0;
		state.M0 = state.M0 & ~state.D;
		state.R = state.G0 & ~state.L;
		state.v1 = state.R & ~state.v;
		state.v1 = state.S0 ^ state.v1;
		state.k2 = state.v1 ^ state.k2;
		state.k2 = state.f & state.k2;
		state.R = state.G0 & ~state.R;
		state.R = state.v | state.R;
		state.M0 = state.R ^ state.M0;
		state.M0 = state.f & state.M0;
		state.M0 = state.q0 ^ state.M0;
		state.i2 = state.M0 ^ state.i2;
		state.i2 = state.i2 ^ state.k0;
		state.V1 = state.M0 ^ state.V1;
		state.e1 = state.V1 ^ state.e1;
		state.V1 = state.v | state.G0;
		// This follows the same pattern: laneG0 ^ (lanev | laneG0) leaves lanev & ~laneG0.
		state.V1 = state.G0 ^ state.V1;
		state.V1 = state.D | state.V1;
		state.V1 = state.D1 ^ state.V1;
		state.k2 = state.V1 ^ state.k2;
		state.V1 = state.r1 & state.k2;
		state.V1 = state.d ^ state.V1;
		state.T1 = state.V1 ^ state.T1;
		state.k2 = state.r1 | state.k2;
		state.k2 = state.d ^ state.k2;
		state.I = state.k2 ^ state.I;
		state.U0 = state.U0 & ~state.i;
		state.U0 = state.y1 ^ state.U0;
		state.y1 = state.a & state.G;
		state.j2 = state.y1 ^ state.j2;
		state.O1 = state.j2 ^ state.O1;
		state.O1 = state.y & state.O1;
		state.O1 = state.U0 ^ state.O1;
		state.O1 = state.O1 & state.k0;
		state.U0 = state.i & ~state.y1;
		state.U0 = state.f0 ^ state.U0;
		state.f0 = state.i & state.y1;
		state.f0 = state.I0 ^ state.f0;
		state.f0 = state.y & ~state.f0;
		state.f0 = state.U0 ^ state.f0;
		state.O0 = state.f0 ^ state.O0;
		state.P = state.O0 ^ state.P;
		state.X = state.P & ~state.X;
		state.X = state.N0 ^ state.X;
		state.K = state.X ^ state.K;
		state.B0 = state.P & state.B0;
		state.B0 = state.h2 ^ state.B0;
		state.b1 = state.B0 ^ state.b1;
		state.d2 = state.P & ~state.d2;
		state.d2 = state.h0 ^ state.d2;
		state.o = state.d2 ^ state.o;
		state.y0 = state.P & ~state.y0;
		state.y0 = state.M1 ^ state.y0;
		state.y0 = state.y0 ^ state.a;
		state.y1 = state.i & ~state.y1;
		state.y1 = state.R1 ^ state.y1;
		state.y1 = state.y & ~state.y1;
		state.y1 = state.W1 ^ state.y1;
		state.O1 = state.y1 ^ state.O1;
		state.F = state.O1 ^ state.F;
		state.O1 = state.N ^ state.F;
		state.W1 = state.V & ~state.O1;
		state.R1 = state.V & state.O1;
		// laneO1 ^ (laneV & laneO1) reduces to laneO1 & ~laneV. With laneO1 = 0b1100 and laneV =
		// 0b1010, the result is 0b0100.
		state.R1 = state.O1 ^ state.R1;
		state.M1 = state.V & ~state.O1;
		// laneO1 ^ (laneV & ~laneO1) reduces to laneO1 | laneV. With the same inputs as above, it
		// gives 0b1110.
		state.M1 = state.O1 ^ state.M1;
		state.O1 = state.d0 & ~state.M1;
		state.M1 = state.M1 ^ state.d0;
		state.d2 = state.F & ~state.N;
		state.m1 = state.d2 ^ state.m1;
		state.h0 = state.d0 & ~state.m1;
		state.B0 = state.F & ~state.d2;
		state.h2 = state.V & ~state.B0;
		state.h2 = state.F ^ state.h2;
		state.B0 = state.V & ~state.B0;
		// laneX, laneN0 and laneO0 all start from laneV & ~laneF, here and in the lines just
		// below. Each is then changed differently, so they cannot share one lane.
		state.X = state.V & ~state.F;
		state.N0 = state.V & ~state.F;
		state.N0 = state.N ^ state.N0;
		state.N0 = state.d0 | state.N0;
		state.O0 = state.V & ~state.F;
		state.f0 = state.N & state.F;
		state.U0 = state.f0 & ~state.d0;
		state.U0 = state.W1 ^ state.U0;
		state.U0 = state.l0 | state.U0;
		state.X = state.f0 ^ state.X;
		state.I0 = state.X & ~state.d0;
		state.I0 = state.m1 ^ state.I0;
		state.I0 = state.I0 & ~state.l0;
		state.X = state.X & state.d0;
		state.X = state.r0 ^ state.X;
		state.X = state.X & ~state.l0;
		state.X = state.h0 ^ state.X;
		state.X = state.L0 & state.X;
		state.h0 = state.V & state.f0;
		state.h0 = state.N ^ state.h0;
		// laner0 and laneh0 get the same value here. laner0 is later XORed with laneB0 and laneh0
		// with lanea1, so both copies are needed.
		state.r0 = state.h0 & state.d0;
		state.h0 = state.h0 & state.d0;
		state.f0 = state.V & state.f0;
		state.m1 = state.N & ~state.F;
		state.j2 = state.d0 & ~state.m1;
		state.j2 = state.R1 ^ state.j2;
		state.U0 = state.j2 ^ state.U0;
		state.j2 = state.V & ~state.m1;
		state.j2 = state.d2 ^ state.j2;
		state.O1 = state.j2 ^ state.O1;
		state.g1 = state.O1 ^ state.g1;
		state.X = state.g1 ^ state.X;
		state.e0 = state.X ^ state.e0;
		state.m1 = state.V & state.m1;
		state.X = state.F | state.N;
		state.B0 = state.X ^ state.B0;
		state.N0 = state.B0 ^ state.N0;
		state.N0 = state.l0 | state.N0;
		state.N0 = state.M1 ^ state.N0;
		state.r0 = state.B0 ^ state.r0;
		state.B0 = state.V & ~state.X;
		state.B0 = state.B0 & state.d0;
		state.B0 = state.m1 ^ state.B0;
		state.I0 = state.B0 ^ state.I0;
		state.I0 = state.L0 & ~state.I0;
		state.I0 = state.U0 ^ state.I0;
		state.I0 = state.I0 ^ state.i;
		state.U0 = state.I0 & ~state.y0;
		state.a1 = state.X ^ state.a1;
		state.h0 = state.a1 ^ state.h0;
		state.a1 = state.V & ~state.X;
		state.a1 = state.d2 ^ state.a1;
		state.f0 = state.X ^ state.f0;
		state.f0 = state.d0 & ~state.f0;
		state.f0 = state.W1 ^ state.f0;
		state.O0 = state.X ^ state.O0;
		state.X = state.d0 & ~state.O0;
		state.X = state.h2 ^ state.X;
		state.X = state.l0 | state.X;
		state.X = state.f0 ^ state.X;
		state.X = state.L0 & state.X;
		state.O0 = state.d0 & ~state.O0;
		state.O0 = state.a1 ^ state.O0;
		state.O0 = state.O0 & ~state.l0;
		state.O0 = state.h0 ^ state.O0;
		state.O0 = state.L0 & ~state.O0;
		state.O0 = state.N0 ^ state.O0;
		state.k = state.O0 ^ state.k;
		state.O0 = state.d0 & state.F;
		state.O0 = state.R1 ^ state.O0;
		state.O0 = state.l0 | state.O0;
		state.O0 = state.r0 ^ state.O0;
		state.X = state.O0 ^ state.X;
		state.u1 = state.X ^ state.u1;
		state.J = state.a | state.J;
		state.J = state.a0 ^ state.J;
		state.o1 = state.J ^ state.o1;
		state.j0 = state.o1 ^ state.j0;
		state.o1 = state.j0 | state.h;
		state.o1 = state.h ^ state.o1;
		state.o1 = state.p & state.o1;
		state.o1 = state.j0 ^ state.o1;
		state.J = state.m0 & ~state.j0;
		state.J = state.n ^ state.J;
		state.a0 = state.D & ~state.j0;
		state.a0 = state.m0 ^ state.a0;
		state.X = state.b0 & state.a0;
		state.O0 = state.b0 & ~state.a0;
		state.r0 = state.m0 & ~state.j0;
		state.r0 = state.r0 & ~state.b0;
		state.r0 = state.h & ~state.r0;
		state.R1 = state.N & ~state.j0;
		state.R1 = state.R1 & ~state.F;
		state.N0 = state.j0 | state.I1;
		state.N0 = state.w1 ^ state.N0;
		state.h0 = state.n0 & ~state.j0;
		state.h0 = state.H1 ^ state.h0;
		state.h0 = state.p & ~state.h0;
		state.a1 = state.n & ~state.j0;
		state.a1 = state.L ^ state.a1;
		state.a1 = state.b0 & ~state.a1;
		state.a1 = state.J ^ state.a1;
		state.a1 = state.h & state.a1;
		state.J = state.j0 | state.L;
		state.J = state.b ^ state.J;
		state.X = state.J ^ state.X;
		state.J = state.m0 & ~state.j0;
		state.J = state.L ^ state.J;
		state.J = state.b0 & ~state.J;
		state.f0 = state.N & ~state.j0;
		state.f0 = state.n0 ^ state.f0;
		state.f0 = state.f0 & state.p;
		state.f0 = state.L1 ^ state.f0;
		state.n0 = state.j0 | state.w1;
		state.n0 = state.h ^ state.n0;
		state.h2 = state.p | state.n0;
		state.h2 = state.L1 ^ state.h2;
		state.h2 = state.h2 & ~state.F;
		state.n0 = state.n0 & ~state.p;
		state.I1 = state.I1 & ~state.j0;
		state.I1 = state.N ^ state.I1;
		state.I1 = state.p & ~state.I1;
		state.I1 = state.N0 ^ state.I1;
		state.I1 = state.F | state.I1;
		state.N0 = state.j0 | state.N1;
		state.N0 = state.m0 ^ state.N0;
		state.W1 = state.L ^ state.j0;
		state.W = state.j0 | state.W;
		state.W = state.h ^ state.W;
		state.N1 = state.j0 | state.N1;
		// lanen still holds its incoming value here; it is overwritten only further down.
		state.N1 = state.n ^ state.N1;
		state.O0 = state.N1 ^ state.O0;
		state.N1 = state.L1 & ~state.j0;
		state.N1 = state.L1 ^ state.N1;
		state.N1 = state.N1 & ~state.p;
		state.N1 = state.F | state.N1;
		state.d2 = state.D & ~state.j0;
		state.d2 = state.B ^ state.d2;
		state.d2 = state.b0 & ~state.d2;
		// laneB was read in the line above and is replaced only after that read, so the two lines
		// cannot swap.
		state.B = state.D ^ state.j0;
		state.C0 = state.B ^ state.C0;
		state.a1 = state.C0 ^ state.a1;
		state.L1 = state.j0 | state.L1;
		state.L1 = state.v0 ^ state.L1;
		state.L1 = state.F | state.L1;
		state.L1 = state.W ^ state.L1;
		state.L1 = state.x | state.L1;
		state.c1 = state.c1 & ~state.j0;
		state.c1 = state.L ^ state.c1;
		state.c1 = state.b0 & ~state.c1;
		state.c1 = state.W1 ^ state.c1;
		state.H1 = state.H1 ^ state.j0;
		state.h0 = state.H1 ^ state.h0;
		state.I1 = state.h0 ^ state.I1;
		state.L1 = state.I1 ^ state.L1;
		state.Y = state.L1 ^ state.Y;
		// laneL1, laneI1 and laneh0 all take laneY | laneI. Each is later combined with a
		// different lane, so the copies must stay separate.
		state.L1 = state.Y | state.I;
		state.I1 = state.Y | state.I;
		state.h0 = state.Y | state.I;
		state.H1 = state.I & ~state.Y;
		state.A0 = state.A0 ^ state.j0;
		state.W1 = state.b0 & state.A0;
		state.W1 = state.N0 ^ state.W1;
		state.N0 = state.h & ~state.W1;
		state.N0 = state.W1 ^ state.N0;
		state.N0 = state.N0 & ~state.T;
		state.W1 = state.b0 & state.A0;
		state.W1 = state.B ^ state.W1;
		state.W1 = state.h & state.W1;
		state.W1 = state.c1 ^ state.W1;
		state.N0 = state.W1 ^ state.N0;
		state.c = state.N0 ^ state.c;
		state.A0 = state.A0 | state.b0;
		state.A0 = state.h & ~state.A0;
		state.N0 = state.j0 | state.w1;
		state.N0 = state.N0 & ~state.F;
		state.N0 = state.o1 ^ state.N0;
		state.N0 = state.N0 & ~state.x;
		state.o1 = state.j0 | state.m0;
		state.o1 = state.D ^ state.o1;
		state.J = state.o1 ^ state.J;
		state.r0 = state.J ^ state.r0;
		state.P0 = state.o1 ^ state.P0;
		state.P0 = state.h & ~state.P0;
		state.P0 = state.O0 ^ state.P0;
		state.O0 = state.j0 | state.w1;
		state.O0 = state.w1 ^ state.O0;
		state.R1 = state.O0 ^ state.R1;
		state.R1 = state.R1 | state.x;
		state.O0 = state.j0 | state.D;
		state.O0 = state.b0 & ~state.O0;
		state.O0 = state.n ^ state.O0;
		state.O0 = state.h & ~state.O0;
		state.O0 = state.L ^ state.O0;
		state.O0 = state.O0 | state.T;
		state.O0 = state.a1 ^ state.O0;
		state.w = state.O0 ^ state.w;
		state.O0 = state.o & ~state.w;
		state.a1 = state.w ^ state.o;
		state.n = state.b0 & ~state.j0;
		state.n = state.a0 ^ state.n;
		state.A0 = state.n ^ state.A0;
		state.A0 = state.T | state.A0;
		state.A0 = state.r0 ^ state.A0;
		state.e = state.A0 ^ state.e;
		state.A0 = state.e & ~state.Y;
		state.r0 = state.e & ~state.I;
		// lanen, lanea0 and laneo1 all take laner0 & ~laneY. lanea0 and laneo1 are changed
		// differently further on, while lanen keeps this value as its result.
		state.n = state.r0 & ~state.Y;
		state.a0 = state.r0 & ~state.Y;
		state.o1 = state.r0 & ~state.Y;
		state.J = state.Y | state.e;
		// With the line above, this leaves laneY & ~lanee.
		state.J = state.e ^ state.J;
		state.W1 = state.I ^ state.e;
		state.c1 = state.W1 & ~state.Y;
		state.A0 = state.W1 ^ state.A0;
		state.B = state.W1 & ~state.Y;
		state.W1 = state.Y | state.W1;
		state.W1 = state.I ^ state.W1;
		state.h0 = state.e ^ state.h0;
		state.v0 = state.Y | state.e;
		state.v0 = state.r0 ^ state.v0;
		state.C0 = state.e ^ state.Y;
		// laneB0 and lanem1 both take lanee & ~laneY. laneB0 is then XORed with lanej2 and lanem1
		// with laneM1.
		state.B0 = state.e & ~state.Y;
		state.m1 = state.e & ~state.Y;
		state.M1 = state.I | state.e;
		state.H1 = state.M1 ^ state.H1;
		state.g1 = state.Y | state.M1;
		state.g1 = state.r0 ^ state.g1;
		state.o1 = state.M1 ^ state.o1;
		state.m1 = state.M1 ^ state.m1;
		state.r0 = state.M1 & ~state.e;
		state.L1 = state.r0 ^ state.L1;
		state.r0 = state.Y | state.M1;
		state.O1 = state.Y | state.e;
		state.j2 = state.I & ~state.e;
		state.k2 = state.j2 & ~state.Y;
		state.k2 = state.I ^ state.k2;
		state.B0 = state.j2 ^ state.B0;
		state.d = state.j2 & ~state.Y;
		state.d = state.M1 ^ state.d;
		state.B = state.j2 ^ state.B;
		state.j2 = state.I & state.e;
		state.c1 = state.j2 ^ state.c1;
		state.I1 = state.j2 ^ state.I1;
		state.a0 = state.j2 ^ state.a0;
		state.V1 = state.Y | state.j2;
		state.V1 = state.I ^ state.V1;
		state.j2 = state.e & ~state.j2;
		state.D1 = state.w1 & ~state.j0;
		state.D1 = state.N ^ state.D1;
		state.h1 = state.D1 ^ state.h1;
		state.h1 = state.h1 & ~state.F;
		state.h1 = state.f0 ^ state.h1;
		state.h1 = state.x | state.h1;
		state.n0 = state.D1 ^ state.n0;
		state.h2 = state.n0 ^ state.h2;
		state.R1 = state.h2 ^ state.R1;
		state.s1 = state.R1 ^ state.s1;
		state.R1 = state.e & ~state.s1;
		state.h2 = state.e0 & ~state.s1;
		state.b = state.b & ~state.j0;
		state.b = state.m0 ^ state.b;
		state.d2 = state.b ^ state.d2;
		state.d2 = state.h & state.d2;
		state.d2 = state.X ^ state.d2;
		state.d2 = state.T | state.d2;
		state.d2 = state.P0 ^ state.d2;
		// laneq is read here before its first write, so this uses the incoming value. Later steps
		// rebuild laneq from that same incoming value.
		state.d2 = state.d2 ^ state.q;
		state.P0 = state.y0 | state.d2;
		state.X = state.d2 & ~state.y0;
		state.b = state.I0 | state.d2;
		state.w1 = state.w1 & ~state.j0;
		state.w1 = state.w1 & ~state.p;
		state.w1 = state.j0 ^ state.w1;
		state.w1 = state.F | state.w1;
		state.w1 = state.Z0 ^ state.w1;
		state.N0 = state.w1 ^ state.N0;
		state.G = state.N0 ^ state.G;
		state.N0 = state.N & ~state.j0;
		state.N0 = state.h ^ state.N0;
		state.N0 = state.N0 & ~state.p;
		state.N0 = state.W ^ state.N0;
		state.N1 = state.N0 ^ state.N1;
		state.h1 = state.N1 ^ state.h1;
		state.c0 = state.h1 ^ state.c0;
		state.h1 = state.c0 | state.i2;
		state.Z1 = state.Z1 & ~state.a;
		state.Z1 = state.r ^ state.Z1;
		state.Z1 = state.k0 & state.Z1;
		state.Z1 = state.o0 ^ state.Z1;
		state.j = state.Z1 ^ state.j;
		state.Z1 = state.S1 ^ state.j;
		state.o0 = state.j & ~state.E1;
		state.r = state.L0 & state.o0;
		state.o0 = state.L0 & ~state.o0;
		state.o0 = state.b2 ^ state.o0;
		state.o0 = state.i1 & state.o0;
		state.N1 = state.j & ~state.l1;
		state.N1 = state.E1 ^ state.N1;
		state.N1 = state.L0 & state.N1;
		state.N0 = state.j & ~state.E1;
		state.N0 = state.l1 ^ state.N0;
		state.W = state.L0 & state.N0;
		state.W = state.Z1 ^ state.W;
		state.o0 = state.W ^ state.o0;
		state.W = state.L0 | state.N0;
		state.W = state.i1 & state.W;
		state.Z1 = state.j & state.E1;
		state.Z1 = state.D0 ^ state.Z1;
		// lanew1 and laneZ1 get the same value here. laneZ1 is then XORed with lanem0 and lanew1
		// with laneS1.
		state.w1 = state.L0 & state.Z1;
		state.Z1 = state.L0 & state.Z1;
		state.Z0 = state.j & state.E1;
		state.Z0 = state.l1 ^ state.Z0;
		state.Z0 = state.L0 & ~state.Z0;
		state.m0 = state.j & ~state.E1;
		state.m0 = state.D0 ^ state.m0;
		state.Z1 = state.m0 ^ state.Z1;
		state.Z1 = state.i1 & ~state.Z1;
		state.m0 = state.j & ~state.E1;
		state.m0 = state.b2 ^ state.m0;
		state.m0 = state.L0 & state.m0;
		state.m0 = state.i1 & ~state.m0;
		state.D0 = state.b2 ^ state.j;
		state.N1 = state.D0 ^ state.N1;
		state.D0 = state.D0 & ~state.L0;
		state.K0 = state.j & ~state.K0;
		state.K0 = state.b2 ^ state.K0;
		state.D0 = state.K0 ^ state.D0;
		state.D0 = state.i1 & state.D0;
		state.D0 = state.N1 ^ state.D0;
		state.D0 = state.l0 | state.D0;
		state.N1 = state.E1 ^ state.j;
		state.N1 = state.L0 & state.N1;
		state.N1 = state.K0 ^ state.N1;
		state.K0 = state.j & ~state.s0;
		state.r = state.K0 ^ state.r;
		state.Z1 = state.r ^ state.Z1;
		state.Z1 = state.Z1 & state.l0;
		state.S1 = state.j & ~state.S1;
		state.S1 = state.s0 ^ state.S1;
		state.J1 = state.S1 ^ state.J1;
		state.J1 = state.i1 & ~state.J1;
		state.J1 = state.l0 & ~state.J1;
		state.J1 = state.o0 ^ state.J1;
		state.O = state.J1 ^ state.O;
		state.w1 = state.S1 ^ state.w1;
		state.w1 = state.i1 & state.w1;
		state.w1 = state.N1 ^ state.w1;
		state.w1 = state.w1 & state.l0;
		state.N1 = state.j & state.E1;
		state.N1 = state.E1 ^ state.N1;
		state.N1 = state.L0 & ~state.N1;
		state.N1 = state.N0 ^ state.N1;
		state.m0 = state.N1 ^ state.m0;
		state.w1 = state.m0 ^ state.w1;
		state.E = state.w1 ^ state.E;
		state.w1 = state.E & ~state.w;
		state.N1 = state.E & ~state.w1;
		state.N1 = state.N1 ^ state.o;
		state.N0 = state.i2 | state.E;
		state.S1 = state.c0 | state.N0;
		state.J1 = state.E & ~state.i2;
		state.o0 = state.E & ~state.J1;
		state.s0 = state.o & ~state.E;
		state.r = state.E & state.w;
		state.s0 = state.r ^ state.s0;
		state.K0 = state.o & state.r;
		state.b2 = state.i2 ^ state.E;
		state.n0 = state.o & state.E;
		state.n0 = state.w1 ^ state.n0;
		state.D1 = state.o & state.E;
		state.D1 = state.r ^ state.D1;
		state.r = state.w & ~state.E;
		// Since laner was just set to lanew & ~laneE, laner | laneE equals lanew | laneE. With
		// lanew = 0b1010 and laneE = 0b0110, laner is 0b1000 and the OR is 0b1110.
		state.f0 = state.r | state.E;
		state.f0 = state.f0 ^ state.o;
		state.K0 = state.r ^ state.K0;
		state.M0 = state.o & state.E;
		state.M0 = state.r ^ state.M0;
		state.r = state.o & ~state.E;
		state.r = state.w1 ^ state.r;
		state.q0 = state.o & ~state.E;
		state.R = state.i2 & ~state.E;
		state.v1 = state.E | state.R;
		state.S0 = state.w ^ state.E;
		state.U1 = state.o & ~state.S0;
		// laneS0 ^ (laneo & ~laneS0) reduces to laneS0 | laneo.
		state.U1 = state.S0 ^ state.U1;
		state.J0 = state.o & state.S0;
		// laneS0 ^ (laneo & laneS0) reduces to laneS0 & ~laneo.
		state.J0 = state.S0 ^ state.J0;
		state.q0 = state.S0 ^ state.q0;
		state.Q1 = state.o & state.S0;
		state.Q1 = state.E ^ state.Q1;
		state.j1 = state.o & state.E;
		state.j1 = state.w ^ state.j1;
		state.x1 = state.i2 & state.E;
		state.D0 = state.m0 ^ state.D0;
		state.A = state.D0 ^ state.A;
		state.H0 = state.j & state.H0;
		state.H0 = state.E1 ^ state.H0;
		state.Z0 = state.H0 ^ state.Z0;
		state.W = state.Z0 ^ state.W;
		state.Z1 = state.W ^ state.Z1;
		state.m = state.Z1 ^ state.m;
		state.R1 = state.m & ~state.R1;
		state.q = state.q & state.a;
		state.q = state.p0 ^ state.q;
		state.q = state.i | state.q;
		state.Y0 = state.q ^ state.Y0;
		state.Y0 = state.Y0 & ~state.k0;
		state.Y0 = state.y1 ^ state.Y0;
		// This is the first write to laneY1. From here until its second update, every read of
		// laneY1 sees this mixed value, not the one the method was entered with.
		state.Y1 = state.Y0 ^ state.Y1;
		state.Y0 = state.Y1 & ~state.f2;
		state.y1 = state.t | state.Y0;
		state.Y0 = state.t | state.Y0;
		state.Q0 = state.Y1 & state.Q0;
		state.Q0 = state.l2 ^ state.Q0;
		state.Q0 = state.x0 & ~state.Q0;
		state.e2 = state.Y1 & ~state.e2;
		state.e2 = state.n2 ^ state.e2;
		state.n2 = state.Y1 & ~state.f2;
		state.n2 = state.f2 ^ state.n2;
		state.n2 = state.t & state.n2;
		state.W0 = state.Y1 & ~state.W0;
		state.W0 = state.k1 ^ state.W0;
		state.W0 = state.x0 & ~state.W0;
		state.X1 = state.X1 & ~state.Y1;
		state.k1 = state.Y1 & ~state.t;
		state.l2 = state.Y1 & state.f2;
		state.q = state.Y1 & ~state.z0;
		state.q = state.X0 ^ state.q;
		state.i = state.Y1 & state.a2;
		state.i = state.P1 ^ state.i;
		state.i = state.x0 & ~state.i;
		state.C = state.Y1 & ~state.C;
		state.C = state.u0 ^ state.C;
		state.C = state.x0 & ~state.C;
		state.C = state.e2 ^ state.C;
		state.e2 = state.Y1 & state.f2;
		state.e2 = state.f2 ^ state.e2;
		state.e2 = state.e2 & ~state.t;
		state.u0 = state.g0 | state.Y1;
		state.u0 = state.X0 ^ state.u0;
		state.i = state.u0 ^ state.i;
		state.u0 = state.Y1 & state.X0;
		state.u0 = state.g2 ^ state.u0;
		state.u0 = state.x0 & state.u0;
		state.u0 = state.t1 ^ state.u0;
		state.u0 = state.r1 & ~state.u0;
		state.u0 = state.C ^ state.u0;
		state.U = state.u0 ^ state.U;
		state.V0 = state.Y1 & ~state.V0;
		state.V0 = state.g0 ^ state.V0;
		state.V0 = state.x0 & state.V0;
		state.V0 = state.q ^ state.V0;
		state.A1 = state.Y1 & ~state.A1;
		state.A1 = state.g2 ^ state.A1;
		state.Q0 = state.A1 ^ state.Q0;
		state.a2 = state.Y1 & state.a2;
		state.a2 = state.c2 ^ state.a2;
		state.a2 = state.r1 & ~state.a2;
		state.a2 = state.Q0 ^ state.a2;
		state.u = state.a2 ^ state.u;
		state.a2 = state.u | state.e;
		state.Q0 = state.u & ~state.s1;
		state.c2 = state.u ^ state.e;
		state.A1 = state.c2 & ~state.s1;
		state.A1 = state.u ^ state.A1;
		state.A1 = state.m & ~state.A1;
		state.g2 = state.c2 & ~state.s1;
		state.g2 = state.a2 ^ state.g2;
		state.g2 = state.m & ~state.g2;
		state.a2 = state.c2 & ~state.s1;
		state.a2 = state.e ^ state.a2;
		state.R1 = state.a2 ^ state.R1;
		state.Q0 = state.c2 ^ state.Q0;
		state.Q0 = state.m & state.Q0;
		state.a2 = state.s1 | state.c2;
		state.a2 = state.u ^ state.a2;
		state.g2 = state.a2 ^ state.g2;
		state.a2 = state.s1 | state.c2;
		state.a2 = state.c2 ^ state.a2;
		state.c2 = state.a2 & state.m;
		state.a2 = state.a2 & ~state.m;
		state.q = state.e & ~state.u;
		state.g0 = state.s1 | state.q;
		state.u0 = state.m & ~state.q;
		state.c2 = state.q ^ state.c2;
		state.c2 = state.K | state.c2;
		state.C = state.q & ~state.s1;
		state.t1 = state.s1 | state.u;
		state.P1 = state.e & state.u;
		state.t1 = state.P1 ^ state.t1;
		state.Q0 = state.t1 ^ state.Q0;
		state.c2 = state.Q0 ^ state.c2;
		state.Q0 = state.u & ~state.e;
		state.t1 = state.Q0 & ~state.s1;
		state.t1 = state.q ^ state.t1;
		state.u0 = state.t1 ^ state.u0;
		state.u0 = state.K | state.u0;
		state.u0 = state.g2 ^ state.u0;
		state.g2 = state.u1 & ~state.u0;
		state.u0 = state.u0 & ~state.u1;
		state.t1 = state.m & ~state.Q0;
		state.t1 = state.C ^ state.t1;
		state.t1 = state.t1 & ~state.K;
		state.g0 = state.Q0 ^ state.g0;
		state.A1 = state.g0 ^ state.A1;
		state.t1 = state.A1 ^ state.t1;
		state.A1 = state.u1 | state.t1;
		state.A1 = state.c2 ^ state.A1;
		state.l = state.A1 ^ state.l;
		state.t1 = state.t1 & state.u1;
		state.t1 = state.c2 ^ state.t1;
		state.t1 = state.t1 ^ state.x0;
		state.a2 = state.Q0 ^ state.a2;
		state.a2 = state.K | state.a2;
		state.a2 = state.R1 ^ state.a2;
		state.u0 = state.a2 ^ state.u0;
		state.b0 = state.u0 ^ state.b0;
		state.g2 = state.a2 ^ state.g2;
		state.l0 = state.g2 ^ state.l0;
		state.X0 = state.Y1 & ~state.X0;
		state.X0 = state.E0 ^ state.X0;
		state.W0 = state.X0 ^ state.W0;
		state.W0 = state.r1 & ~state.W0;
		state.W0 = state.V0 ^ state.W0;
		state.C1 = state.W0 ^ state.C1;
		state.W0 = state.C1 | state.O0;
		state.V0 = state.C1 & ~state.s1;
		state.X0 = state.C1 & ~state.s1;
		state.E0 = state.X0 & state.e0;
		state.X0 = state.X0 & state.e0;
		state.g2 = state.e0 | state.C1;
		state.g2 = state.g2 & ~state.K;
		state.a2 = state.s1 | state.C1;
		state.u0 = state.e0 & ~state.a2;
		state.a2 = state.e0 & state.a2;
		state.z0 = state.Y1 & state.z0;
		state.z0 = state.d1 ^ state.z0;
		state.z0 = state.x0 & ~state.z0;
		state.z0 = state.X1 ^ state.z0;
		state.z0 = state.r1 & ~state.z0;
		state.z0 = state.i ^ state.z0;
		state.F1 = state.z0 ^ state.F1;
		state.z0 = state.F1 & ~state.c;
		state.z0 = state.z0 & ~state.T1;
		state.i = state.F1 | state.A;
		state.X1 = state.c | state.i;
		state.X1 = state.i ^ state.X1;
		state.X1 = state.I & state.X1;
		state.d1 = state.i & ~state.c;
		state.d1 = state.F1 ^ state.d1;
		state.R1 = state.I & state.d1;
		state.d1 = state.d1 & ~state.I;
		state.Q0 = state.i & ~state.c;
		state.c2 = state.i & ~state.c;
		state.A1 = state.i & ~state.A;
		state.g0 = state.c | state.A1;
		state.g0 = state.F1 ^ state.g0;
		state.A1 = state.c | state.A1;
		state.A1 = state.A1 | state.I;
		state.C = state.F1 & ~state.A;
		state.q = state.C & ~state.c;
		state.q = state.A ^ state.q;
		state.C = state.C & ~state.c;
		state.P1 = state.F1 & ~state.c;
		state.p0 = state.F1 ^ state.A;
		state.Z1 = state.p0 & ~state.c;
		state.W = state.I | state.Z1;
		state.W = state.g0 ^ state.W;
		state.Z1 = state.Z1 & ~state.I;
		state.Z1 = state.q ^ state.Z1;
		state.c2 = state.p0 ^ state.c2;
		state.c2 = state.c2 & ~state.I;
		state.c2 = state.g0 ^ state.c2;
		state.c2 = state.c2 | state.b1;
		state.d1 = state.p0 ^ state.d1;
		state.C = state.p0 ^ state.C;
		state.q = state.I & state.C;
		state.q = state.b1 | state.q;
		state.q = state.W ^ state.q;
		state.C = state.I & ~state.C;
		state.C = state.g0 ^ state.C;
		state.c2 = state.C ^ state.c2;
		state.C = state.F1 & ~state.c;
		state.C = state.F1 ^ state.C;
		state.g0 = state.C & ~state.I;
		state.X1 = state.C ^ state.X1;
		state.W = state.c | state.F1;
		state.W = state.i ^ state.W;
		state.W = state.W | state.I;
		state.W = state.c ^ state.W;
		state.W = state.b1 | state.W;
		state.W = state.d1 ^ state.W;
		state.d1 = state.F1 & state.A;
		state.i = state.A & ~state.d1;
		state.i = state.c | state.i;
		state.Z0 = state.d1 ^ state.c;
		state.R1 = state.Z0 ^ state.R1;
		state.R1 = state.R1 & ~state.b1;
		state.g0 = state.d1 ^ state.g0;
		state.g0 = state.g0 & ~state.b1;
		state.d1 = state.A & ~state.F1;
		state.H0 = state.d1 & ~state.I;
		state.H0 = state.C ^ state.H0;
		state.H0 = state.H0 & ~state.b1;
		state.H0 = state.X1 ^ state.H0;
		state.H0 = state.k & ~state.H0;
		state.X1 = state.d1 & ~state.c;
		state.A1 = state.X1 ^ state.A1;
		state.A1 = state.k & state.A1;
		state.A1 = state.c2 ^ state.A1;
		state.T = state.A1 ^ state.T;
		state.i = state.d1 ^ state.i;
		state.i = state.I & ~state.i;
		state.i = state.p0 ^ state.i;
		state.R1 = state.i ^ state.R1;
		state.H0 = state.R1 ^ state.H0;
		state.N = state.H0 ^ state.N;
		state.H0 = state.N & state.l0;
		state.R1 = state.N & ~state.l0;
		state.i = state.N & ~state.l0;
		state.i = state.l0 ^ state.i;
		state.Q0 = state.d1 ^ state.Q0;
		state.Q0 = state.Q0 & ~state.I;
		state.Q0 = state.Z0 ^ state.Q0;
		state.g0 = state.Q0 ^ state.g0;
		state.g0 = state.k & ~state.g0;
		state.g0 = state.W ^ state.g0;
		state.H = state.g0 ^ state.H;
		state.d1 = state.d1 ^ state.c;
		state.d1 = state.I & ~state.d1;
		state.d1 = state.c ^ state.d1;
		state.d1 = state.d1 | state.b1;
		state.d1 = state.Z1 ^ state.d1;
		state.d1 = state.k & state.d1;
		state.d1 = state.q ^ state.d1;
		state.E1 = state.d1 ^ state.E1;
		// This is the first write to lanea. Every earlier read of lanea used the value it held
		// when the method was entered.
		state.a = state.f1 & ~state.a;
		state.a = state.B1 ^ state.a;
		state.a = state.k0 & ~state.a;
		state.a = state.t0 ^ state.a;
		state.z1 = state.a ^ state.z1;
		state.l2 = state.z1 ^ state.l2;
		state.l2 = state.l2 | state.t;
		state.a = state.Y1 & state.z1;
		state.t0 = state.f2 & state.z1;
		// This is the first write to lanek0. Every earlier read of it, including the one a few
		// lines above, saw the incoming value.
		state.k0 = state.z1 & ~state.t0;
		state.B1 = state.Y1 & ~state.k0;
		state.B1 = state.k0 ^ state.B1;
		state.B1 = state.B1 | state.t;
		state.k0 = state.Y1 & ~state.t0;
		state.k0 = state.t0 ^ state.k0;
		state.k0 = state.k0 & ~state.t;
		state.f1 = state.t & ~state.t0;
		state.d1 = state.Y1 & ~state.t0;
		state.q = state.t & state.t0;
		state.Z1 = state.Y1 & ~state.t0;
		state.g0 = state.Y1 & state.t0;
		state.g0 = state.z1 ^ state.g0;
		state.Y0 = state.g0 ^ state.Y0;
		state.Y0 = state.n1 & state.Y0;
		state.k0 = state.g0 ^ state.k0;
		state.W = state.z1 & ~state.f2;
		state.Q0 = state.Y1 & state.W;
		state.Q0 = state.W ^ state.Q0;
		state.f1 = state.Q0 ^ state.f1;
		state.f1 = state.n1 & ~state.f1;
		state.Q0 = state.Q0 & ~state.t;
		state.Z0 = state.Y1 & state.W;
		state.Z0 = state.f2 ^ state.Z0;
		state.y1 = state.Z0 ^ state.y1;
		state.y1 = state.n1 & ~state.y1;
		state.y1 = state.Q0 ^ state.y1;
		state.y1 = state.x0 & ~state.y1;
		state.a = state.W ^ state.a;
		state.l2 = state.a ^ state.l2;
		state.l2 = state.n1 & ~state.l2;
		state.a = state.Y1 & state.W;
		state.a = state.t0 ^ state.a;
		state.q = state.a ^ state.q;
		state.q = state.n1 & ~state.q;
		state.q = state.k0 ^ state.q;
		state.k0 = state.t & ~state.a;
		state.k0 = state.g0 ^ state.k0;
		state.l2 = state.k0 ^ state.l2;
		state.l2 = state.x0 & state.l2;
		state.k0 = state.z1 & ~state.t;
		state.g0 = state.f2 ^ state.z1;
		state.t0 = state.Y1 & ~state.g0;
		state.Q0 = state.g0 ^ state.Y1;
		state.B1 = state.Q0 ^ state.B1;
		state.Q0 = state.Y1 & ~state.g0;
		state.Q0 = state.W ^ state.Q0;
		state.Q0 = state.Q0 ^ state.t;
		state.d1 = state.g0 ^ state.d1;
		state.e2 = state.d1 ^ state.e2;
		state.Y0 = state.e2 ^ state.Y0;
		state.Y0 = state.x0 & ~state.Y0;
		state.e2 = state.t & ~state.z1;
		state.e2 = state.a ^ state.e2;
		state.e2 = state.n1 & state.e2;
		state.a = state.z1 | state.f2;
		state.Z1 = state.a ^ state.Z1;
		state.k0 = state.Z1 ^ state.k0;
		state.e2 = state.k0 ^ state.e2;
		state.l2 = state.e2 ^ state.l2;
		state.y = state.l2 ^ state.y;
		state.l2 = state.y & ~state.I0;
		state.l2 = state.y ^ state.l2;
		state.l2 = state.y0 | state.l2;
		state.e2 = state.y ^ state.c;
		state.k0 = state.F1 & state.e2;
		state.k0 = state.c ^ state.k0;
		state.Z1 = state.e2 ^ state.F1;
		state.d1 = state.T1 | state.e2;
		state.g0 = state.F1 & state.e2;
		state.W = state.F1 & state.y;
		state.Z0 = state.c | state.y;
		state.Z0 = state.F1 & ~state.Z0;
		state.Z0 = state.Z0 & ~state.T1;
		state.p0 = state.y & state.c;
		state.A1 = state.F1 & state.p0;
		state.A1 = state.p0 ^ state.A1;
		state.d1 = state.A1 ^ state.d1;
		state.d1 = state.O & ~state.d1;
		state.d1 = state.G | state.d1;
		state.A1 = state.A1 & ~state.T1;
		state.c2 = state.T1 | state.p0;
		state.c2 = state.Z1 ^ state.c2;
		state.p0 = state.p0 & ~state.T1;
		state.p0 = state.k0 ^ state.p0;
		state.p0 = state.O & ~state.p0;
		state.Z1 = state.y & ~state.d2;
		state.X1 = state.Z1 ^ state.I0;
		state.X1 = state.X1 & ~state.y0;
		state.C = state.I0 | state.Z1;
		state.C = state.Z1 ^ state.C;
		state.X1 = state.C ^ state.X1;
		state.C = state.Z1 & ~state.I0;
		state.D0 = state.d2 | state.Z1;
		state.m0 = state.D0 & ~state.I0;
		state.s = state.D0 ^ state.I0;
		state.p1 = state.y0 | state.s;
		state.p1 = state.m0 ^ state.p1;
		state.p1 = state.p1 & ~state.G;
		state.D0 = state.D0 & ~state.I0;
		state.K1 = state.y & ~state.I0;
		state.R0 = state.I0 | state.y;
		state.T0 = state.y & ~state.I0;
		state.w0 = state.c & ~state.y;
		state.Z0 = state.w0 ^ state.Z0;
		state.p0 = state.Z0 ^ state.p0;
		state.p0 = state.p0 & ~state.G;
		state.Z0 = state.F1 & state.w0;
		state.Z0 = state.Z0 & ~state.T1;
		state.q1 = state.T1 & state.w0;
		state.w0 = state.c & ~state.w0;
		state.g0 = state.w0 ^ state.g0;
		state.z = state.F1 & ~state.w0;
		state.z = state.e2 ^ state.z;
		state.z = state.T1 | state.z;
		state.W = state.w0 ^ state.W;
		state.w0 = state.F1 & ~state.y;
		state.A1 = state.w0 ^ state.A1;
		state.A1 = state.O & ~state.A1;
		state.A1 = state.c2 ^ state.A1;
		state.p0 = state.A1 ^ state.p0;
		state.p0 = state.p0 ^ state.t;
		state.A1 = state.p0 & ~state.t1;
		state.c2 = state.p0 & state.t1;
		state.c2 = state.t1 ^ state.c2;
		state.w0 = state.p0 & state.t1;
		state.G1 = state.p0 & ~state.t1;
		state.G1 = state.t1 ^ state.G1;
		state.p2 = state.p0 & state.t1;
		state.F0 = state.y ^ state.d2;
		state.T0 = state.F0 ^ state.T0;
		state.o2 = state.T0 & ~state.y0;
		state.o2 = state.G | state.o2;
		state.F0 = state.F0 ^ state.I0;
		state.X = state.F0 ^ state.X;
		state.F0 = state.d2 & ~state.y;
		state.m2 = state.I0 | state.F0;
		state.P0 = state.m2 ^ state.P0;
		state.m2 = state.P0 & ~state.G;
		state.m2 = state.P0 ^ state.m2;
		state.m2 = state.i2 & ~state.m2;
		state.K1 = state.F0 ^ state.K1;
		state.l2 = state.K1 ^ state.l2;
		state.l2 = state.G | state.l2;
		state.l2 = state.X ^ state.l2;
		state.m2 = state.l2 ^ state.m2;
		state.P = state.m2 ^ state.P;
		state.K1 = state.y0 & ~state.K1;
		state.K1 = state.G | state.K1;
		state.D0 = state.F0 ^ state.D0;
		state.m2 = state.F0 ^ state.I0;
		state.m2 = state.y0 & ~state.m2;
		state.m2 = state.T0 ^ state.m2;
		state.K1 = state.m2 ^ state.K1;
		state.C = state.F0 ^ state.C;
		state.U0 = state.C ^ state.U0;
		state.o2 = state.U0 ^ state.o2;
		state.F0 = state.d2 & ~state.F0;
		state.b = state.F0 ^ state.b;
		state.b = state.y0 & state.b;
		state.b = state.m0 ^ state.b;
		state.p1 = state.b ^ state.p1;
		state.p1 = state.p1 & ~state.i2;
		state.p1 = state.K1 ^ state.p1;
		// This is the second update of laneY1. The steps after it read the new value, while every
		// step between the first update and here read the earlier one.
		state.Y1 = state.p1 ^ state.Y1;
		state.p1 = state.t1 & ~state.Y1;
		state.w0 = state.p1 ^ state.w0;
		state.p1 = state.Y1 ^ state.t1;
		state.b = state.p0 & state.p1;
		state.b = state.Y1 ^ state.b;
		state.m0 = state.p0 & state.p1;
		state.m0 = state.t1 ^ state.m0;
		state.U0 = state.p0 & state.p1;
		state.C = state.H & ~state.Y1;
		state.m2 = state.Y1 & state.t1;
		state.T0 = state.p0 & ~state.m2;
		state.l2 = state.t1 & ~state.m2;
		state.l2 = state.p0 & ~state.l2;
		state.X = state.H & state.Y1;
		state.P0 = state.Y1 | state.t1;
		state.i0 = state.p0 & state.P0;
		state.i0 = state.p1 ^ state.i0;
		state.p2 = state.P0 ^ state.p2;
		state.g = state.p0 & ~state.P0;
		state.q2 = state.p0 & state.P0;
		state.q2 = state.t1 ^ state.q2;
		state.r2 = state.P0 ^ state.p0;
		state.T0 = state.P0 ^ state.T0;
		state.s2 = state.P0 & ~state.t1;
		state.s2 = state.p0 & ~state.s2;
		state.t2 = state.p0 & ~state.P0;
		state.t2 = state.Y1 ^ state.t2;
		state.u2 = state.Y1 & ~state.t1;
		state.U0 = state.u2 ^ state.U0;
		state.v2 = state.p0 & state.u2;
		state.l2 = state.u2 ^ state.l2;
		state.u2 = state.p0 & state.u2;
		state.u2 = state.P0 ^ state.u2;
		state.R0 = state.F0 ^ state.R0;
		state.F0 = state.R0 & ~state.y0;
		state.F0 = state.D0 ^ state.F0;
		state.F0 = state.G | state.F0;
		state.R0 = state.R0 & ~state.y0;
		state.R0 = state.I0 ^ state.R0;
		state.R0 = state.G | state.R0;
		state.R0 = state.X1 ^ state.R0;
		state.R0 = state.i2 & state.R0;
		state.R0 = state.o2 ^ state.R0;
		state.G0 = state.R0 ^ state.G0;
		state.R0 = state.y & ~state.c;
		state.o2 = state.F1 & state.R0;
		state.o2 = state.R0 ^ state.o2;
		state.X1 = state.O & ~state.o2;
		state.D0 = state.T1 | state.R0;
		state.D0 = state.W ^ state.D0;
		state.D0 = state.O & state.D0;
		state.D0 = state.o2 ^ state.D0;
		state.D0 = state.G | state.D0;
		state.o2 = state.F1 & ~state.R0;
		state.W = state.c | state.R0;
		state.w2 = state.W ^ state.F1;
		state.Z0 = state.w2 ^ state.Z0;
		state.Z0 = state.O & state.Z0;
		state.o2 = state.W ^ state.o2;
		state.o2 = state.o2 & ~state.T1;
		state.o2 = state.g0 ^ state.o2;
		state.z0 = state.W ^ state.z0;
		state.W = state.F1 & ~state.R0;
		state.W = state.R0 ^ state.W;
		state.W = state.W & state.T1;
		state.W = state.e2 ^ state.W;
		state.X1 = state.W ^ state.X1;
		state.D0 = state.X1 ^ state.D0;
		state.p = state.D0 ^ state.p;
		state.D0 = state.y & ~state.I0;
		state.D0 = state.Z1 ^ state.D0;
		state.D0 = state.y0 | state.D0;
		// This is the last write. No later step reads laneD0, so its value reaches callers only
		// through the state object.
		state.D0 = state.D0 ^ state.s;
	}

}

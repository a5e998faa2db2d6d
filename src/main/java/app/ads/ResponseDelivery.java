/*
 * Delivers request outcomes through one stored object, executor, whose role depends on which
 * constructor ran: a HandlerExecutor made from an Android Handler, a ResponseSink, or a
 * CipherState. postError and postResponse wrap the outcome in a ResponseRunnable and pass it to
 * executor used as an Executor. run forwards to the ResponseSink's delegate, and permuteState
 * rewrites the CipherState's lane fields through a fixed sequence of bitwise steps. Each method
 * casts executor to the type it needs, so a call works only when that cast matches the held
 * object; otherwise it throws ClassCastException.
 */
package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzae;

import java.util.concurrent.Executor;

import delivery.ResponseRunnable;

/**
 * T only sets the declared type of executor; generic casts are erased, so no constructor checks
 * what it stores, and a mismatch shows up only when a method later casts executor to a concrete
 * type.
 */
@Keep2
public final class ResponseDelivery<T> implements BlockTransform2, ResultCallback {
	
    /**
     * Wraps the handler in a new HandlerExecutor and stores it as executor; postError and
     * postResponse cast executor to Executor, so they work with an instance built here only if
     * HandlerExecutor is an Executor.
     */
    public ResponseDelivery(Handler paramHandler) {
        this.executor = (T) new HandlerExecutor(paramHandler);
    }

	/**
	 * Public and mutable, so callers may replace it after construction; every method reads it at
	 * call time, so a swap affects the next call only.
	 */
	public T executor;

	/**
	 * Leaves executor null, so every method throws NullPointerException at its first use of
	 * executor until the public field is assigned; postError still runs request.t before failing.
	 */
	public ResponseDelivery() {
	}

	/**
	 * Pairs with run, which casts executor back to ResponseSink; postError and postResponse would
	 * need this same sink to also be an Executor.
	 */
	public ResponseDelivery(ResponseSink sink) {
		this.executor = (T) sink;
	}
	
	/**
	 * Stores the caller's CipherState object itself, so permuteState mutates a state the caller
	 * still holds and sees the changes in.
	 */
	public ResponseDelivery(CipherState cipherInstance) {
		this.executor = (T) cipherInstance;
	}
	
    /**
     * Builds a fresh Response from the error and passes null as the follow-up runnable; unlike
     * postResponse it neither takes the lock on request.e nor sets request.j.
     */
    public void postError(com.google.android.gms.internal.ads.ld_2<?> request, zzae error) {
        // Runs on the caller's thread before execute, so it always happens before the queued
        // runnable can start.
        request.t("post-error");
        ((Executor)executor).execute(new ResponseRunnable(request, new Response<>(error), null));
    }

    /**
     * paramRunnable goes unchanged into the ResponseRunnable beside the response, so whatever it
     * does is tied to that runnable's execution rather than run here.
     */
    public void postResponse(com.google.android.gms.internal.ads.ld_2<?> request, Response<?> paramResponse, Runnable paramRunnable) {
        // The flag is written under the monitor of request.e, so any thread that later
        // synchronizes on the same object sees true; it is set before dispatch, so it is already
        // true when the runnable is queued.
        synchronized (request.e) {
            request.j = true;
        }
        // Comes after the flag write and before execute, giving the order flag, request.t, then
        // hand-off to executor.
        request.t("post-response");
        ((Executor)executor).execute(new ResponseRunnable(request, paramResponse, paramRunnable));
    }
    
	/**
	 * Valid only for instances built with a ResponseSink; reads that sink's delegate field at call
	 * time and calls trigger on it, throwing NullPointerException if delegate is null.
	 */
	@Override
	public void run() {
		((ResponseSink) executor).delegate.trigger();
	}

	// Mixes the cipher state lanes in place; the byte arrays are not read.
	@Override
	public void permuteState(byte[] s, byte[] n) {
		// Every step reads and overwrites fields of this one CipherState with no lock, so the
		// output depends on the exact order and two concurrent calls on one state would interleave
		// writes. Some lanes are read before this method writes them, such as lanek0, laneq and
		// laneD0, so each call also depends on what the previous call or initialisation left
		// there.
		CipherState state = (CipherState) this.executor;
		// Worked example of these two steps with laneD1=1100, lanek2=1010 and lanek0=0111 in
		// binary: the XOR gives 0110, then 0111 & ~0110 keeps only 0001.
		state.lanek2 = state.laneD1 ^ state.lanek2;
		state.lanek2 = state.lanek0 & ~state.lanek2;
		// A linear chain: each XOR feeds the next, so flipping one bit of laneU0 flips the same
		// bit in laneS0, lanei2, laneq0, lanek2, laneG0 and laneU1.
		state.laneS0 = state.laneU0 ^ state.laneS0;
		state.lanei2 = state.laneS0 ^ state.lanei2;
		state.laneq0 = state.lanei2 ^ state.laneq0;
		state.lanek2 = state.laneq0 ^ state.lanek2;
		state.laneG0 = state.lanek2 ^ state.laneG0;
		state.laneU1 = state.laneG0 ^ state.laneU1;
		// lanek2 was consumed by the laneG0 step just above, so overwriting it here with laneD |
		// laneU1 loses nothing the chain still needs.
		state.lanek2 = state.laneD | state.laneU1;
		state.laneq0 = state.laneL ^ state.laneG0;
		state.laneV1 = state.laneq0 ^ state.laneV1;
		state.laneV1 = state.laneV1 & ~state.laneD;
		// The OR followed by XOR with laneq0 equals lanev & ~laneq0; with lanev=1010 and
		// laneq0=0110 the OR is 1110 and the XOR leaves 1000.
		state.lanei2 = state.lanev | state.laneq0;
		state.lanei2 = state.laneq0 ^ state.lanei2;
		state.lanei2 = state.laneD | state.lanei2;
		// laneS0 becomes laneL & ~laneG0, and OR-ing laneG0 back in on the next step yields laneL
		// | laneG0, which is then masked by ~lanev and XORed with laneG0.
		state.laneS0 = state.laneL & ~state.laneG0;
		state.laneD1 = state.laneS0 | state.laneG0;
		state.laneD1 = state.laneD1 & ~state.lanev;
		state.laneD1 = state.laneG0 ^ state.laneD1;
		state.lanev1 = state.laneS0 ^ state.lanev1;
		state.lanei2 = state.lanev1 ^ state.lanei2;
		state.lanev1 = state.lanev | state.laneS0;
		state.lanev1 = state.laneG0 ^ state.lanev1;
		state.lanev1 = state.laneD & state.lanev1;
		state.laneR = state.laneS0 & ~state.lanev;
		state.laneR = state.laneq0 ^ state.laneR;
		state.laneq0 = state.laneD | state.laneR;
		state.lanev1 = state.laneR ^ state.lanev1;
		state.laneV1 = state.laneR ^ state.laneV1;
		state.laneV1 = state.lanef & ~state.laneV1;
		state.laneV1 = state.lanei2 ^ state.laneV1;
		// The AND must come before the OR because the OR overwrites laneV1; swapping the two would
		// feed laner1 | laneV1 into the AND.
		state.lanei2 = state.laner1 & state.laneV1;
		state.laneV1 = state.laner1 | state.laneV1;
		state.laneR = state.laneL | state.laneG0;
		state.laned = state.laneD | state.laneR;
		state.laned = state.laneU1 ^ state.laned;
		state.laned = state.lanef & ~state.laned;
		state.laned = state.lanev1 ^ state.laned;
		state.lanev1 = state.laneR ^ state.lanev;
		state.laneq0 = state.lanev1 ^ state.laneq0;
		state.laneM0 = state.laneR ^ state.laneM0;
		state.laneM0 = state.laneM0 & ~state.laneD;
		// Held in laneR until it is masked again further down, where laneG0 & ~laneR comes out as
		// laneG0 & laneL: with laneG0=1100 and laneL=1010 this gives 0100 here and 1000 there.
		state.laneR = state.laneG0 & ~state.laneL;
		state.lanev1 = state.laneR & ~state.lanev;
		state.lanev1 = state.laneS0 ^ state.lanev1;
		state.lanek2 = state.lanev1 ^ state.lanek2;
		state.lanek2 = state.lanef & state.lanek2;
		state.laneR = state.laneG0 & ~state.laneR;
		state.laneR = state.lanev | state.laneR;
		state.laneM0 = state.laneR ^ state.laneM0;
		state.laneM0 = state.lanef & state.laneM0;
		state.laneM0 = state.laneq0 ^ state.laneM0;
		state.lanei2 = state.laneM0 ^ state.lanei2;
		// lanek0 is only rewritten much later in this method, so this XOR and the masks around it
		// use the value left by the previous call.
		state.lanei2 = state.lanei2 ^ state.lanek0;
		state.laneV1 = state.laneM0 ^ state.laneV1;
		// The only statement touching lane_e1, so it changes only by XOR and keeps every earlier
		// contribution across calls.
		state.lane_e1 = state.laneV1 ^ state.lane_e1;
		state.laneV1 = state.lanev | state.laneG0;
		state.laneV1 = state.laneG0 ^ state.laneV1;
		state.laneV1 = state.laneD | state.laneV1;
		state.laneV1 = state.laneD1 ^ state.laneV1;
		state.lanek2 = state.laneV1 ^ state.lanek2;
		// The same lanek2 is combined with laner1 first by AND, then by OR, each XORed with laned;
		// the AND result goes into laneT1 and the OR result into laneI, and lanek2 is read before
		// it is overwritten.
		state.laneV1 = state.laner1 & state.lanek2;
		state.laneV1 = state.laned ^ state.laneV1;
		state.laneT1 = state.laneV1 ^ state.laneT1;
		state.lanek2 = state.laner1 | state.lanek2;
		state.lanek2 = state.laned ^ state.lanek2;
		state.laneI = state.lanek2 ^ state.laneI;
		// Starts a new group driven by lanei, laney1 and laney; laney1 is read here before being
		// replaced by lanea & laneG on the following line.
		state.laneU0 = state.laneU0 & ~state.lanei;
		state.laneU0 = state.laney1 ^ state.laneU0;
		state.laney1 = state.lanea & state.laneG;
		state.lanej2 = state.laney1 ^ state.lanej2;
		state.laneO1 = state.lanej2 ^ state.laneO1;
		state.laneO1 = state.laney & state.laneO1;
		state.laneO1 = state.laneU0 ^ state.laneO1;
		state.laneO1 = state.laneO1 & state.lanek0;
		state.laneU0 = state.lanei & ~state.laney1;
		state.laneU0 = state.lanef0 ^ state.laneU0;
		state.lanef0 = state.lanei & state.laney1;
		state.lanef0 = state.laneI0 ^ state.lanef0;
		state.lanef0 = state.laney & ~state.lanef0;
		state.lanef0 = state.laneU0 ^ state.lanef0;
		state.laneO0 = state.lanef0 ^ state.laneO0;
		// Folds the group's result into laneP; the next several lanes are each rebuilt from laneP
		// combined with their own old value, then XORed into a further lane.
		state.laneP = state.laneO0 ^ state.laneP;
		state.laneX = state.laneP & ~state.laneX;
		state.laneX = state.laneN0 ^ state.laneX;
		state.laneK = state.laneX ^ state.laneK;
		state.laneB0 = state.laneP & state.laneB0;
		state.laneB0 = state.laneh2 ^ state.laneB0;
		state.laneb1 = state.laneB0 ^ state.laneb1;
		state.laned2 = state.laneP & ~state.laned2;
		state.laned2 = state.laneh0 ^ state.laned2;
		state.laneo = state.laned2 ^ state.laneo;
		state.laney0 = state.laneP & ~state.laney0;
		state.laney0 = state.laneM1 ^ state.laney0;
		state.laney0 = state.laney0 ^ state.lanea;
		state.laney1 = state.lanei & ~state.laney1;
		state.laney1 = state.laneR1 ^ state.laney1;
		state.laney1 = state.laney & ~state.laney1;
		state.laney1 = state.laneW1 ^ state.laney1;
		state.laneO1 = state.laney1 ^ state.laneO1;
		state.laneF = state.laneO1 ^ state.laneF;
		// laneO1 is reused as laneN ^ laneF; its value from the group above was already folded
		// into laneF.
		state.laneO1 = state.laneN ^ state.laneF;
		state.laneW1 = state.laneV & ~state.laneO1;
		// These two steps equal laneO1 & ~laneV: with laneV=1100 and laneO1=1010 the AND is 1000
		// and the XOR leaves 0010.
		state.laneR1 = state.laneV & state.laneO1;
		state.laneR1 = state.laneO1 ^ state.laneR1;
		// laneV & ~laneO1 shares no bits with laneO1, so XOR acts as OR and laneM1 becomes laneV |
		// laneO1; with 1100 and 1010 that is 0100 ^ 1010 = 1110.
		state.laneM1 = state.laneV & ~state.laneO1;
		state.laneM1 = state.laneO1 ^ state.laneM1;
		state.laneO1 = state.laned0 & ~state.laneM1;
		state.laneM1 = state.laneM1 ^ state.laned0;
		state.laned2 = state.laneF & ~state.laneN;
		state.lanem1 = state.laned2 ^ state.lanem1;
		state.laneh0 = state.laned0 & ~state.lanem1;
		state.laneB0 = state.laneF & ~state.laned2;
		state.laneh2 = state.laneV & ~state.laneB0;
		state.laneh2 = state.laneF ^ state.laneh2;
		state.laneB0 = state.laneV & ~state.laneB0;
		// laneX, laneN0 and laneO0 all start from laneV & ~laneF and then diverge as different
		// terms are XORed into each further on.
		state.laneX = state.laneV & ~state.laneF;
		state.laneN0 = state.laneV & ~state.laneF;
		state.laneN0 = state.laneN ^ state.laneN0;
		state.laneN0 = state.laned0 | state.laneN0;
		state.laneO0 = state.laneV & ~state.laneF;
		state.lanef0 = state.laneN & state.laneF;
		state.laneU0 = state.lanef0 & ~state.laned0;
		state.laneU0 = state.laneW1 ^ state.laneU0;
		state.laneU0 = state.lanel0 | state.laneU0;
		state.laneX = state.lanef0 ^ state.laneX;
		state.laneI0 = state.laneX & ~state.laned0;
		state.laneI0 = state.lanem1 ^ state.laneI0;
		state.laneI0 = state.laneI0 & ~state.lanel0;
		state.laneX = state.laneX & state.laned0;
		state.laneX = state.laner0 ^ state.laneX;
		state.laneX = state.laneX & ~state.lanel0;
		state.laneX = state.laneh0 ^ state.laneX;
		state.laneX = state.laneL0 & state.laneX;
		// laner0 and laneh0 both end up as the masked value laneh0 & laned0; laner0 is taken first
		// and later gets laneB0 folded in, while laneh0 is reused separately.
		state.laneh0 = state.laneV & state.lanef0;
		state.laneh0 = state.laneN ^ state.laneh0;
		state.laner0 = state.laneh0 & state.laned0;
		state.laneh0 = state.laneh0 & state.laned0;
		state.lanef0 = state.laneV & state.lanef0;
		state.lanem1 = state.laneN & ~state.laneF;
		state.lanej2 = state.laned0 & ~state.lanem1;
		state.lanej2 = state.laneR1 ^ state.lanej2;
		state.laneU0 = state.lanej2 ^ state.laneU0;
		state.lanej2 = state.laneV & ~state.lanem1;
		state.lanej2 = state.laned2 ^ state.lanej2;
		state.laneO1 = state.lanej2 ^ state.laneO1;
		state.laneg1 = state.laneO1 ^ state.laneg1;
		state.laneX = state.laneg1 ^ state.laneX;
		// Folds the finished laneX into lanee0, which later masks lanes derived from lanes1 and
		// laneC1.
		state.lanee0 = state.laneX ^ state.lanee0;
		state.lanem1 = state.laneV & state.lanem1;
		state.laneX = state.laneF | state.laneN;
		state.laneB0 = state.laneX ^ state.laneB0;
		state.laneN0 = state.laneB0 ^ state.laneN0;
		state.laneN0 = state.lanel0 | state.laneN0;
		state.laneN0 = state.laneM1 ^ state.laneN0;
		state.laner0 = state.laneB0 ^ state.laner0;
		state.laneB0 = state.laneV & ~state.laneX;
		state.laneB0 = state.laneB0 & state.laned0;
		state.laneB0 = state.lanem1 ^ state.laneB0;
		state.laneI0 = state.laneB0 ^ state.laneI0;
		state.laneI0 = state.laneL0 & ~state.laneI0;
		state.laneI0 = state.laneU0 ^ state.laneI0;
		state.laneI0 = state.laneI0 ^ state.lanei;
		// laney0 was fixed earlier from laneP, so this mask ties the laneI0 result to that earlier
		// group.
		state.laneU0 = state.laneI0 & ~state.laney0;
		state.lanea1 = state.laneX ^ state.lanea1;
		state.laneh0 = state.lanea1 ^ state.laneh0;
		state.lanea1 = state.laneV & ~state.laneX;
		state.lanea1 = state.laned2 ^ state.lanea1;
		state.lanef0 = state.laneX ^ state.lanef0;
		state.lanef0 = state.laned0 & ~state.lanef0;
		state.lanef0 = state.laneW1 ^ state.lanef0;
		state.laneO0 = state.laneX ^ state.laneO0;
		state.laneX = state.laned0 & ~state.laneO0;
		state.laneX = state.laneh2 ^ state.laneX;
		state.laneX = state.lanel0 | state.laneX;
		state.laneX = state.lanef0 ^ state.laneX;
		state.laneX = state.laneL0 & state.laneX;
		state.laneO0 = state.laned0 & ~state.laneO0;
		state.laneO0 = state.lanea1 ^ state.laneO0;
		state.laneO0 = state.laneO0 & ~state.lanel0;
		state.laneO0 = state.laneh0 ^ state.laneO0;
		state.laneO0 = state.laneL0 & ~state.laneO0;
		state.laneO0 = state.laneN0 ^ state.laneO0;
		state.lanek = state.laneO0 ^ state.lanek;
		state.laneO0 = state.laned0 & state.laneF;
		state.laneO0 = state.laneR1 ^ state.laneO0;
		state.laneO0 = state.lanel0 | state.laneO0;
		state.laneO0 = state.laner0 ^ state.laneO0;
		state.laneX = state.laneO0 ^ state.laneX;
		state.laneu1 = state.laneX ^ state.laneu1;
		// Starts the group keyed on lanej0; once lanej0 is updated below, most lines combine it
		// with another lane by OR or by AND NOT.
		state.laneJ = state.lanea | state.laneJ;
		state.laneJ = state.lanea0 ^ state.laneJ;
		state.laneo1 = state.laneJ ^ state.laneo1;
		state.lanej0 = state.laneo1 ^ state.lanej0;
		// The OR followed by XOR with laneh equals lanej0 & ~laneh, which is then masked by lanep
		// and XORed back with lanej0.
		state.laneo1 = state.lanej0 | state.laneh;
		state.laneo1 = state.laneh ^ state.laneo1;
		state.laneo1 = state.lanep & state.laneo1;
		state.laneo1 = state.lanej0 ^ state.laneo1;
		state.laneJ = state.lanem0 & ~state.lanej0;
		state.laneJ = state.lanen ^ state.laneJ;
		state.lanea0 = state.laneD & ~state.lanej0;
		state.lanea0 = state.lanem0 ^ state.lanea0;
		state.laneX = state.laneb0 & state.lanea0;
		state.laneO0 = state.laneb0 & ~state.lanea0;
		state.laner0 = state.lanem0 & ~state.lanej0;
		state.laner0 = state.laner0 & ~state.laneb0;
		state.laner0 = state.laneh & ~state.laner0;
		state.laneR1 = state.laneN & ~state.lanej0;
		state.laneR1 = state.laneR1 & ~state.laneF;
		// laneN0 takes a new meaning here; its previous value was already folded into lanee0
		// through laneX.
		state.laneN0 = state.lanej0 | state.laneI1;
		state.laneN0 = state.lanew1 ^ state.laneN0;
		state.laneh0 = state.lanen0 & ~state.lanej0;
		state.laneh0 = state.laneH1 ^ state.laneh0;
		state.laneh0 = state.lanep & ~state.laneh0;
		state.lanea1 = state.lanen & ~state.lanej0;
		state.lanea1 = state.laneL ^ state.lanea1;
		state.lanea1 = state.laneb0 & ~state.lanea1;
		state.lanea1 = state.laneJ ^ state.lanea1;
		state.lanea1 = state.laneh & state.lanea1;
		state.laneJ = state.lanej0 | state.laneL;
		state.laneJ = state.laneb ^ state.laneJ;
		state.laneX = state.laneJ ^ state.laneX;
		state.laneJ = state.lanem0 & ~state.lanej0;
		state.laneJ = state.laneL ^ state.laneJ;
		state.laneJ = state.laneb0 & ~state.laneJ;
		state.lanef0 = state.laneN & ~state.lanej0;
		state.lanef0 = state.lanen0 ^ state.lanef0;
		state.lanef0 = state.lanef0 & state.lanep;
		state.lanef0 = state.laneL1 ^ state.lanef0;
		state.lanen0 = state.lanej0 | state.lanew1;
		state.lanen0 = state.laneh ^ state.lanen0;
		state.laneh2 = state.lanep | state.lanen0;
		state.laneh2 = state.laneL1 ^ state.laneh2;
		state.laneh2 = state.laneh2 & ~state.laneF;
		state.lanen0 = state.lanen0 & ~state.lanep;
		state.laneI1 = state.laneI1 & ~state.lanej0;
		state.laneI1 = state.laneN ^ state.laneI1;
		state.laneI1 = state.lanep & ~state.laneI1;
		state.laneI1 = state.laneN0 ^ state.laneI1;
		state.laneI1 = state.laneF | state.laneI1;
		state.laneN0 = state.lanej0 | state.laneN1;
		state.laneN0 = state.lanem0 ^ state.laneN0;
		state.laneW1 = state.laneL ^ state.lanej0;
		state.laneW = state.lanej0 | state.laneW;
		state.laneW = state.laneh ^ state.laneW;
		state.laneN1 = state.lanej0 | state.laneN1;
		state.laneN1 = state.lanen ^ state.laneN1;
		state.laneO0 = state.laneN1 ^ state.laneO0;
		state.laneN1 = state.laneL1 & ~state.lanej0;
		state.laneN1 = state.laneL1 ^ state.laneN1;
		state.laneN1 = state.laneN1 & ~state.lanep;
		state.laneN1 = state.laneF | state.laneN1;
		state.laned2 = state.laneD & ~state.lanej0;
		state.laned2 = state.laneB ^ state.laned2;
		state.laned2 = state.laneb0 & ~state.laned2;
		state.laneB = state.laneD ^ state.lanej0;
		state.laneC0 = state.laneB ^ state.laneC0;
		state.lanea1 = state.laneC0 ^ state.lanea1;
		state.laneL1 = state.lanej0 | state.laneL1;
		state.laneL1 = state.lanev0 ^ state.laneL1;
		state.laneL1 = state.laneF | state.laneL1;
		state.laneL1 = state.laneW ^ state.laneL1;
		state.laneL1 = state.lanex | state.laneL1;
		state.lanec1 = state.lanec1 & ~state.lanej0;
		state.lanec1 = state.laneL ^ state.lanec1;
		state.lanec1 = state.laneb0 & ~state.lanec1;
		state.lanec1 = state.laneW1 ^ state.lanec1;
		state.laneH1 = state.laneH1 ^ state.lanej0;
		state.laneh0 = state.laneH1 ^ state.laneh0;
		state.laneI1 = state.laneh0 ^ state.laneI1;
		state.laneL1 = state.laneI1 ^ state.laneL1;
		// Folds the accumulated laneL1 into laneY; the lanes right after are rebuilt from laneY
		// and laneI alone.
		state.laneY = state.laneL1 ^ state.laneY;
		// laneL1, laneI1 and laneh0 all start from laneY | laneI and diverge later when different
		// terms are XORed into each.
		state.laneL1 = state.laneY | state.laneI;
		state.laneI1 = state.laneY | state.laneI;
		state.laneh0 = state.laneY | state.laneI;
		state.laneH1 = state.laneI & ~state.laneY;
		// laneA0 is updated in place, so both following computations of laneb0 & laneA0 use this
		// new value; the second is needed because laneW1 is overwritten between them.
		state.laneA0 = state.laneA0 ^ state.lanej0;
		state.laneW1 = state.laneb0 & state.laneA0;
		state.laneW1 = state.laneN0 ^ state.laneW1;
		state.laneN0 = state.laneh & ~state.laneW1;
		state.laneN0 = state.laneW1 ^ state.laneN0;
		state.laneN0 = state.laneN0 & ~state.laneT;
		state.laneW1 = state.laneb0 & state.laneA0;
		state.laneW1 = state.laneB ^ state.laneW1;
		state.laneW1 = state.laneh & state.laneW1;
		state.laneW1 = state.lanec1 ^ state.laneW1;
		state.laneN0 = state.laneW1 ^ state.laneN0;
		// Folds the finished laneN0 into lanec, which later feeds the group built on laneF1.
		state.lanec = state.laneN0 ^ state.lanec;
		state.laneA0 = state.laneA0 | state.laneb0;
		state.laneA0 = state.laneh & ~state.laneA0;
		state.laneN0 = state.lanej0 | state.lanew1;
		state.laneN0 = state.laneN0 & ~state.laneF;
		state.laneN0 = state.laneo1 ^ state.laneN0;
		state.laneN0 = state.laneN0 & ~state.lanex;
		state.laneo1 = state.lanej0 | state.lanem0;
		state.laneo1 = state.laneD ^ state.laneo1;
		state.laneJ = state.laneo1 ^ state.laneJ;
		state.laner0 = state.laneJ ^ state.laner0;
		state.laneP0 = state.laneo1 ^ state.laneP0;
		state.laneP0 = state.laneh & ~state.laneP0;
		state.laneP0 = state.laneO0 ^ state.laneP0;
		state.laneO0 = state.lanej0 | state.lanew1;
		state.laneO0 = state.lanew1 ^ state.laneO0;
		state.laneR1 = state.laneO0 ^ state.laneR1;
		state.laneR1 = state.laneR1 | state.lanex;
		state.laneO0 = state.lanej0 | state.laneD;
		state.laneO0 = state.laneb0 & ~state.laneO0;
		state.laneO0 = state.lanen ^ state.laneO0;
		state.laneO0 = state.laneh & ~state.laneO0;
		state.laneO0 = state.laneL ^ state.laneO0;
		state.laneO0 = state.laneO0 | state.laneT;
		state.laneO0 = state.lanea1 ^ state.laneO0;
		// lanew now holds its new value; laneO0 and lanea1 are immediately rebuilt from it and
		// laneo.
		state.lanew = state.laneO0 ^ state.lanew;
		state.laneO0 = state.laneo & ~state.lanew;
		state.lanea1 = state.lanew ^ state.laneo;
		state.lanen = state.laneb0 & ~state.lanej0;
		state.lanen = state.lanea0 ^ state.lanen;
		state.laneA0 = state.lanen ^ state.laneA0;
		state.laneA0 = state.laneT | state.laneA0;
		state.laneA0 = state.laner0 ^ state.laneA0;
		// Everything from here down to the lanej2 steps is derived only from laneY, laneI and the
		// new lanee, each a different mix of AND, AND NOT, OR and XOR.
		state.lanee = state.laneA0 ^ state.lanee;
		state.laneA0 = state.lanee & ~state.laneY;
		state.laner0 = state.lanee & ~state.laneI;
		// laner0 & ~laneY seeds both lanea0 and laneo1, which diverge when lanej2 and laneM1 are
		// XORed in below.
		state.lanen = state.laner0 & ~state.laneY;
		state.lanea0 = state.laner0 & ~state.laneY;
		state.laneo1 = state.laner0 & ~state.laneY;
		// The OR and XOR with lanee together equal laneY & ~lanee; with laneY=1100 and lanee=1010
		// that is 1110 ^ 1010 = 0100.
		state.laneJ = state.laneY | state.lanee;
		state.laneJ = state.lanee ^ state.laneJ;
		state.laneW1 = state.laneI ^ state.lanee;
		state.lanec1 = state.laneW1 & ~state.laneY;
		state.laneA0 = state.laneW1 ^ state.laneA0;
		state.laneB = state.laneW1 & ~state.laneY;
		state.laneW1 = state.laneY | state.laneW1;
		state.laneW1 = state.laneI ^ state.laneW1;
		state.laneh0 = state.lanee ^ state.laneh0;
		state.lanev0 = state.laneY | state.lanee;
		state.lanev0 = state.laner0 ^ state.lanev0;
		state.laneC0 = state.lanee ^ state.laneY;
		state.laneB0 = state.lanee & ~state.laneY;
		state.lanem1 = state.lanee & ~state.laneY;
		state.laneM1 = state.laneI | state.lanee;
		state.laneH1 = state.laneM1 ^ state.laneH1;
		state.laneg1 = state.laneY | state.laneM1;
		state.laneg1 = state.laner0 ^ state.laneg1;
		state.laneo1 = state.laneM1 ^ state.laneo1;
		state.lanem1 = state.laneM1 ^ state.lanem1;
		state.laner0 = state.laneM1 & ~state.lanee;
		state.laneL1 = state.laner0 ^ state.laneL1;
		state.laner0 = state.laneY | state.laneM1;
		state.laneO1 = state.laneY | state.lanee;
		state.lanej2 = state.laneI & ~state.lanee;
		state.lanek2 = state.lanej2 & ~state.laneY;
		state.lanek2 = state.laneI ^ state.lanek2;
		state.laneB0 = state.lanej2 ^ state.laneB0;
		state.laned = state.lanej2 & ~state.laneY;
		state.laned = state.laneM1 ^ state.laned;
		state.laneB = state.lanej2 ^ state.laneB;
		state.lanej2 = state.laneI & state.lanee;
		state.lanec1 = state.lanej2 ^ state.lanec1;
		state.laneI1 = state.lanej2 ^ state.laneI1;
		state.lanea0 = state.lanej2 ^ state.lanea0;
		state.laneV1 = state.laneY | state.lanej2;
		state.laneV1 = state.laneI ^ state.laneV1;
		state.lanej2 = state.lanee & ~state.lanej2;
		state.laneD1 = state.lanew1 & ~state.lanej0;
		state.laneD1 = state.laneN ^ state.laneD1;
		state.laneh1 = state.laneD1 ^ state.laneh1;
		state.laneh1 = state.laneh1 & ~state.laneF;
		state.laneh1 = state.lanef0 ^ state.laneh1;
		state.laneh1 = state.lanex | state.laneh1;
		state.lanen0 = state.laneD1 ^ state.lanen0;
		state.laneh2 = state.lanen0 ^ state.laneh2;
		state.laneR1 = state.laneh2 ^ state.laneR1;
		// lanes1 is read right after this fold, so the masks with lanee and lanee0 see its new
		// value.
		state.lanes1 = state.laneR1 ^ state.lanes1;
		state.laneR1 = state.lanee & ~state.lanes1;
		state.laneh2 = state.lanee0 & ~state.lanes1;
		state.laneb = state.laneb & ~state.lanej0;
		state.laneb = state.lanem0 ^ state.laneb;
		state.laned2 = state.laneb ^ state.laned2;
		state.laned2 = state.laneh & state.laned2;
		state.laned2 = state.laneX ^ state.laned2;
		state.laned2 = state.laneT | state.laned2;
		state.laned2 = state.laneP0 ^ state.laned2;
		// laneq has not yet been written in this call, so this XOR mixes in the value left by the
		// previous call.
		state.laned2 = state.laned2 ^ state.laneq;
		// The new laned2 feeds three lanes at once: laneP0 by OR with laney0, laneX by AND NOT
		// laney0, and laneb by OR with laneI0.
		state.laneP0 = state.laney0 | state.laned2;
		state.laneX = state.laned2 & ~state.laney0;
		state.laneb = state.laneI0 | state.laned2;
		state.lanew1 = state.lanew1 & ~state.lanej0;
		state.lanew1 = state.lanew1 & ~state.lanep;
		state.lanew1 = state.lanej0 ^ state.lanew1;
		state.lanew1 = state.laneF | state.lanew1;
		state.lanew1 = state.laneZ0 ^ state.lanew1;
		state.laneN0 = state.lanew1 ^ state.laneN0;
		// Folds laneN0 into laneG, which later acts as an OR mask in the group built on laney.
		state.laneG = state.laneN0 ^ state.laneG;
		state.laneN0 = state.laneN & ~state.lanej0;
		state.laneN0 = state.laneh ^ state.laneN0;
		state.laneN0 = state.laneN0 & ~state.lanep;
		state.laneN0 = state.laneW ^ state.laneN0;
		state.laneN1 = state.laneN0 ^ state.laneN1;
		state.laneh1 = state.laneN1 ^ state.laneh1;
		state.lanec0 = state.laneh1 ^ state.lanec0;
		state.laneh1 = state.lanec0 | state.lanei2;
		// laneZ1 is masked with its own old value before being rebuilt, so its previous-call value
		// enters here.
		state.laneZ1 = state.laneZ1 & ~state.lanea;
		state.laneZ1 = state.laner ^ state.laneZ1;
		state.laneZ1 = state.lanek0 & state.laneZ1;
		state.laneZ1 = state.laneo0 ^ state.laneZ1;
		// lanej drives the next group; laneZ1 is reassigned to laneS1 ^ lanej right after,
		// replacing the value just consumed.
		state.lanej = state.laneZ1 ^ state.lanej;
		state.laneZ1 = state.laneS1 ^ state.lanej;
		state.laneo0 = state.lanej & ~state.laneE1;
		state.laner = state.laneL0 & state.laneo0;
		state.laneo0 = state.laneL0 & ~state.laneo0;
		state.laneo0 = state.laneb2 ^ state.laneo0;
		state.laneo0 = state.lanei1 & state.laneo0;
		state.laneN1 = state.lanej & ~state.lanel1;
		state.laneN1 = state.laneE1 ^ state.laneN1;
		state.laneN1 = state.laneL0 & state.laneN1;
		state.laneN0 = state.lanej & ~state.laneE1;
		state.laneN0 = state.lanel1 ^ state.laneN0;
		state.laneW = state.laneL0 & state.laneN0;
		state.laneW = state.laneZ1 ^ state.laneW;
		state.laneo0 = state.laneW ^ state.laneo0;
		state.laneW = state.laneL0 | state.laneN0;
		state.laneW = state.lanei1 & state.laneW;
		state.laneZ1 = state.lanej & state.laneE1;
		// laneD0 is read here before this method writes it, so the value left at the end of the
		// previous call enters at this point.
		state.laneZ1 = state.laneD0 ^ state.laneZ1;
		state.lanew1 = state.laneL0 & state.laneZ1;
		state.laneZ1 = state.laneL0 & state.laneZ1;
		state.laneZ0 = state.lanej & state.laneE1;
		state.laneZ0 = state.lanel1 ^ state.laneZ0;
		state.laneZ0 = state.laneL0 & ~state.laneZ0;
		state.lanem0 = state.lanej & ~state.laneE1;
		state.lanem0 = state.laneD0 ^ state.lanem0;
		state.laneZ1 = state.lanem0 ^ state.laneZ1;
		state.laneZ1 = state.lanei1 & ~state.laneZ1;
		state.lanem0 = state.lanej & ~state.laneE1;
		state.lanem0 = state.laneb2 ^ state.lanem0;
		state.lanem0 = state.laneL0 & state.lanem0;
		state.lanem0 = state.lanei1 & ~state.lanem0;
		state.laneD0 = state.laneb2 ^ state.lanej;
		state.laneN1 = state.laneD0 ^ state.laneN1;
		state.laneD0 = state.laneD0 & ~state.laneL0;
		state.laneK0 = state.lanej & ~state.laneK0;
		state.laneK0 = state.laneb2 ^ state.laneK0;
		state.laneD0 = state.laneK0 ^ state.laneD0;
		state.laneD0 = state.lanei1 & state.laneD0;
		state.laneD0 = state.laneN1 ^ state.laneD0;
		state.laneD0 = state.lanel0 | state.laneD0;
		state.laneN1 = state.laneE1 ^ state.lanej;
		state.laneN1 = state.laneL0 & state.laneN1;
		state.laneN1 = state.laneK0 ^ state.laneN1;
		// laneK0 and, just below, laneS1 are rebuilt from lanej; laneS1's old value is read in the
		// same step that replaces it.
		state.laneK0 = state.lanej & ~state.lanes0;
		state.laner = state.laneK0 ^ state.laner;
		state.laneZ1 = state.laner ^ state.laneZ1;
		state.laneZ1 = state.laneZ1 & state.lanel0;
		state.laneS1 = state.lanej & ~state.laneS1;
		state.laneS1 = state.lanes0 ^ state.laneS1;
		state.laneJ1 = state.laneS1 ^ state.laneJ1;
		state.laneJ1 = state.lanei1 & ~state.laneJ1;
		state.laneJ1 = state.lanel0 & ~state.laneJ1;
		state.laneJ1 = state.laneo0 ^ state.laneJ1;
		state.laneO = state.laneJ1 ^ state.laneO;
		state.lanew1 = state.laneS1 ^ state.lanew1;
		state.lanew1 = state.lanei1 & state.lanew1;
		state.lanew1 = state.laneN1 ^ state.lanew1;
		state.lanew1 = state.lanew1 & state.lanel0;
		state.laneN1 = state.lanej & state.laneE1;
		state.laneN1 = state.laneE1 ^ state.laneN1;
		state.laneN1 = state.laneL0 & ~state.laneN1;
		state.laneN1 = state.laneN0 ^ state.laneN1;
		state.lanem0 = state.laneN1 ^ state.lanem0;
		state.lanew1 = state.lanem0 ^ state.lanew1;
		// From here most lanes are fresh mixes of the new laneE with lanew, laneo and lanei2,
		// replacing values consumed earlier in this call.
		state.laneE = state.lanew1 ^ state.laneE;
		// lanew1 = laneE & ~lanew, and masking laneE with its inverse gives laneE & lanew: with
		// laneE=1100 and lanew=1010, lanew1 is 0100 and laneN1 1000.
		state.lanew1 = state.laneE & ~state.lanew;
		state.laneN1 = state.laneE & ~state.lanew1;
		state.laneN1 = state.laneN1 ^ state.laneo;
		state.laneN0 = state.lanei2 | state.laneE;
		state.laneS1 = state.lanec0 | state.laneN0;
		state.laneJ1 = state.laneE & ~state.lanei2;
		state.laneo0 = state.laneE & ~state.laneJ1;
		state.lanes0 = state.laneo & ~state.laneE;
		state.laner = state.laneE & state.lanew;
		state.lanes0 = state.laner ^ state.lanes0;
		state.laneK0 = state.laneo & state.laner;
		state.laneb2 = state.lanei2 ^ state.laneE;
		state.lanen0 = state.laneo & state.laneE;
		state.lanen0 = state.lanew1 ^ state.lanen0;
		state.laneD1 = state.laneo & state.laneE;
		state.laneD1 = state.laner ^ state.laneD1;
		state.laner = state.lanew & ~state.laneE;
		state.lanef0 = state.laner | state.laneE;
		state.lanef0 = state.lanef0 ^ state.laneo;
		state.laneK0 = state.laner ^ state.laneK0;
		state.laneM0 = state.laneo & state.laneE;
		state.laneM0 = state.laner ^ state.laneM0;
		state.laner = state.laneo & ~state.laneE;
		state.laner = state.lanew1 ^ state.laner;
		state.laneq0 = state.laneo & ~state.laneE;
		state.laneR = state.lanei2 & ~state.laneE;
		state.lanev1 = state.laneE | state.laneR;
		state.laneS0 = state.lanew ^ state.laneE;
		state.laneU1 = state.laneo & ~state.laneS0;
		state.laneU1 = state.laneS0 ^ state.laneU1;
		state.laneJ0 = state.laneo & state.laneS0;
		state.laneJ0 = state.laneS0 ^ state.laneJ0;
		state.laneq0 = state.laneS0 ^ state.laneq0;
		state.laneQ1 = state.laneo & state.laneS0;
		state.laneQ1 = state.laneE ^ state.laneQ1;
		state.lanej1 = state.laneo & state.laneE;
		state.lanej1 = state.lanew ^ state.lanej1;
		state.lanex1 = state.lanei2 & state.laneE;
		state.laneD0 = state.lanem0 ^ state.laneD0;
		state.laneA = state.laneD0 ^ state.laneA;
		state.laneH0 = state.lanej & state.laneH0;
		state.laneH0 = state.laneE1 ^ state.laneH0;
		state.laneZ0 = state.laneH0 ^ state.laneZ0;
		state.laneW = state.laneZ0 ^ state.laneW;
		state.laneZ1 = state.laneW ^ state.laneZ1;
		state.lanem = state.laneZ1 ^ state.lanem;
		state.laneR1 = state.lanem & ~state.laneR1;
		// laneq's previous-call value is masked by lanea here, then rebuilt with lanep0 and lanei
		// before being XORed into laneY0.
		state.laneq = state.laneq & state.lanea;
		state.laneq = state.lanep0 ^ state.laneq;
		state.laneq = state.lanei | state.laneq;
		state.laneY0 = state.laneq ^ state.laneY0;
		state.laneY0 = state.laneY0 & ~state.lanek0;
		state.laneY0 = state.laney1 ^ state.laneY0;
		// laneY1 changes here and again near the end of the method, so each call folds two
		// separate results into it.
		state.laneY1 = state.laneY0 ^ state.laneY1;
		state.laneY0 = state.laneY1 & ~state.lanef2;
		state.laney1 = state.lanet | state.laneY0;
		state.laneY0 = state.lanet | state.laneY0;
		state.laneQ0 = state.laneY1 & state.laneQ0;
		state.laneQ0 = state.lanel2 ^ state.laneQ0;
		state.laneQ0 = state.lanex0 & ~state.laneQ0;
		// lanen2 is read here before being overwritten by the laneY1 and lanef2 mix on the next
		// line.
		state.lanee2 = state.laneY1 & ~state.lanee2;
		state.lanee2 = state.lanen2 ^ state.lanee2;
		state.lanen2 = state.laneY1 & ~state.lanef2;
		state.lanen2 = state.lanef2 ^ state.lanen2;
		state.lanen2 = state.lanet & state.lanen2;
		state.laneW0 = state.laneY1 & ~state.laneW0;
		state.laneW0 = state.lanek1 ^ state.laneW0;
		state.laneW0 = state.lanex0 & ~state.laneW0;
		state.laneX1 = state.laneX1 & ~state.laneY1;
		state.lanek1 = state.laneY1 & ~state.lanet;
		state.lanel2 = state.laneY1 & state.lanef2;
		state.laneq = state.laneY1 & ~state.lanez0;
		state.laneq = state.laneX0 ^ state.laneq;
		state.lanei = state.laneY1 & state.lanea2;
		state.lanei = state.laneP1 ^ state.lanei;
		state.lanei = state.lanex0 & ~state.lanei;
		state.laneC = state.laneY1 & ~state.laneC;
		state.laneC = state.laneu0 ^ state.laneC;
		state.laneC = state.lanex0 & ~state.laneC;
		state.laneC = state.lanee2 ^ state.laneC;
		state.lanee2 = state.laneY1 & state.lanef2;
		state.lanee2 = state.lanef2 ^ state.lanee2;
		state.lanee2 = state.lanee2 & ~state.lanet;
		state.laneu0 = state.laneg0 | state.laneY1;
		state.laneu0 = state.laneX0 ^ state.laneu0;
		state.lanei = state.laneu0 ^ state.lanei;
		state.laneu0 = state.laneY1 & state.laneX0;
		state.laneu0 = state.laneg2 ^ state.laneu0;
		state.laneu0 = state.lanex0 & state.laneu0;
		state.laneu0 = state.lanet1 ^ state.laneu0;
		state.laneu0 = state.laner1 & ~state.laneu0;
		state.laneu0 = state.laneC ^ state.laneu0;
		state.laneU = state.laneu0 ^ state.laneU;
		state.laneV0 = state.laneY1 & ~state.laneV0;
		state.laneV0 = state.laneg0 ^ state.laneV0;
		state.laneV0 = state.lanex0 & state.laneV0;
		state.laneV0 = state.laneq ^ state.laneV0;
		state.laneA1 = state.laneY1 & ~state.laneA1;
		state.laneA1 = state.laneg2 ^ state.laneA1;
		state.laneQ0 = state.laneA1 ^ state.laneQ0;
		state.lanea2 = state.laneY1 & state.lanea2;
		state.lanea2 = state.lanec2 ^ state.lanea2;
		state.lanea2 = state.laner1 & ~state.lanea2;
		state.lanea2 = state.laneQ0 ^ state.lanea2;
		// laneu is updated here; the lanes right after are rebuilt from laneu, lanee, lanes1 and
		// lanem, replacing earlier contents.
		state.laneu = state.lanea2 ^ state.laneu;
		state.lanea2 = state.laneu | state.lanee;
		state.laneQ0 = state.laneu & ~state.lanes1;
		state.lanec2 = state.laneu ^ state.lanee;
		state.laneA1 = state.lanec2 & ~state.lanes1;
		state.laneA1 = state.laneu ^ state.laneA1;
		state.laneA1 = state.lanem & ~state.laneA1;
		state.laneg2 = state.lanec2 & ~state.lanes1;
		state.laneg2 = state.lanea2 ^ state.laneg2;
		state.laneg2 = state.lanem & ~state.laneg2;
		state.lanea2 = state.lanec2 & ~state.lanes1;
		state.lanea2 = state.lanee ^ state.lanea2;
		state.laneR1 = state.lanea2 ^ state.laneR1;
		state.laneQ0 = state.lanec2 ^ state.laneQ0;
		state.laneQ0 = state.lanem & state.laneQ0;
		state.lanea2 = state.lanes1 | state.lanec2;
		state.lanea2 = state.laneu ^ state.lanea2;
		state.laneg2 = state.lanea2 ^ state.laneg2;
		state.lanea2 = state.lanes1 | state.lanec2;
		state.lanea2 = state.lanec2 ^ state.lanea2;
		state.lanec2 = state.lanea2 & state.lanem;
		state.lanea2 = state.lanea2 & ~state.lanem;
		state.laneq = state.lanee & ~state.laneu;
		state.laneg0 = state.lanes1 | state.laneq;
		state.laneu0 = state.lanem & ~state.laneq;
		state.lanec2 = state.laneq ^ state.lanec2;
		state.lanec2 = state.laneK | state.lanec2;
		state.laneC = state.laneq & ~state.lanes1;
		state.lanet1 = state.lanes1 | state.laneu;
		state.laneP1 = state.lanee & state.laneu;
		state.lanet1 = state.laneP1 ^ state.lanet1;
		state.laneQ0 = state.lanet1 ^ state.laneQ0;
		state.lanec2 = state.laneQ0 ^ state.lanec2;
		state.laneQ0 = state.laneu & ~state.lanee;
		state.lanet1 = state.laneQ0 & ~state.lanes1;
		state.lanet1 = state.laneq ^ state.lanet1;
		state.laneu0 = state.lanet1 ^ state.laneu0;
		state.laneu0 = state.laneK | state.laneu0;
		state.laneu0 = state.laneg2 ^ state.laneu0;
		// laneg2 takes laneu1 & ~laneu0 before laneu0 is cut to laneu0 & ~laneu1; with laneu1=1100
		// and laneu0=1010 these give 0100 and 0010, and swapping the two steps would change the
		// first.
		state.laneg2 = state.laneu1 & ~state.laneu0;
		state.laneu0 = state.laneu0 & ~state.laneu1;
		state.lanet1 = state.lanem & ~state.laneQ0;
		state.lanet1 = state.laneC ^ state.lanet1;
		state.lanet1 = state.lanet1 & ~state.laneK;
		state.laneg0 = state.laneQ0 ^ state.laneg0;
		state.laneA1 = state.laneg0 ^ state.laneA1;
		state.lanet1 = state.laneA1 ^ state.lanet1;
		state.laneA1 = state.laneu1 | state.lanet1;
		state.laneA1 = state.lanec2 ^ state.laneA1;
		state.lanel = state.laneA1 ^ state.lanel;
		state.lanet1 = state.lanet1 & state.laneu1;
		state.lanet1 = state.lanec2 ^ state.lanet1;
		state.lanet1 = state.lanet1 ^ state.lanex0;
		state.lanea2 = state.laneQ0 ^ state.lanea2;
		state.lanea2 = state.laneK | state.lanea2;
		state.lanea2 = state.laneR1 ^ state.lanea2;
		state.laneu0 = state.lanea2 ^ state.laneu0;
		// laneb0 and lanel0 take their new values here; laneb0 is read early in the lanej0 group,
		// so next call's steps see these.
		state.laneb0 = state.laneu0 ^ state.laneb0;
		state.laneg2 = state.lanea2 ^ state.laneg2;
		state.lanel0 = state.laneg2 ^ state.lanel0;
		state.laneX0 = state.laneY1 & ~state.laneX0;
		state.laneX0 = state.laneE0 ^ state.laneX0;
		state.laneW0 = state.laneX0 ^ state.laneW0;
		state.laneW0 = state.laner1 & ~state.laneW0;
		state.laneW0 = state.laneV0 ^ state.laneW0;
		state.laneC1 = state.laneW0 ^ state.laneC1;
		state.laneW0 = state.laneC1 | state.laneO0;
		state.laneV0 = state.laneC1 & ~state.lanes1;
		state.laneX0 = state.laneC1 & ~state.lanes1;
		state.laneE0 = state.laneX0 & state.lanee0;
		state.laneX0 = state.laneX0 & state.lanee0;
		state.laneg2 = state.lanee0 | state.laneC1;
		state.laneg2 = state.laneg2 & ~state.laneK;
		state.lanea2 = state.lanes1 | state.laneC1;
		state.laneu0 = state.lanee0 & ~state.lanea2;
		state.lanea2 = state.lanee0 & state.lanea2;
		state.lanez0 = state.laneY1 & state.lanez0;
		state.lanez0 = state.laned1 ^ state.lanez0;
		state.lanez0 = state.lanex0 & ~state.lanez0;
		state.lanez0 = state.laneX1 ^ state.lanez0;
		state.lanez0 = state.laner1 & ~state.lanez0;
		state.lanez0 = state.lanei ^ state.lanez0;
		// Folds the result into laneF1; the steps down to the laneE1 fold are built from laneF1,
		// lanec, laneA, laneI, laneb1 and lanek.
		state.laneF1 = state.lanez0 ^ state.laneF1;
		state.lanez0 = state.laneF1 & ~state.lanec;
		state.lanez0 = state.lanez0 & ~state.laneT1;
		state.lanei = state.laneF1 | state.laneA;
		state.laneX1 = state.lanec | state.lanei;
		state.laneX1 = state.lanei ^ state.laneX1;
		state.laneX1 = state.laneI & state.laneX1;
		state.laned1 = state.lanei & ~state.lanec;
		state.laned1 = state.laneF1 ^ state.laned1;
		state.laneR1 = state.laneI & state.laned1;
		state.laned1 = state.laned1 & ~state.laneI;
		state.laneQ0 = state.lanei & ~state.lanec;
		state.lanec2 = state.lanei & ~state.lanec;
		state.laneA1 = state.lanei & ~state.laneA;
		state.laneg0 = state.lanec | state.laneA1;
		state.laneg0 = state.laneF1 ^ state.laneg0;
		state.laneA1 = state.lanec | state.laneA1;
		state.laneA1 = state.laneA1 | state.laneI;
		state.laneC = state.laneF1 & ~state.laneA;
		state.laneq = state.laneC & ~state.lanec;
		state.laneq = state.laneA ^ state.laneq;
		state.laneC = state.laneC & ~state.lanec;
		state.laneP1 = state.laneF1 & ~state.lanec;
		state.lanep0 = state.laneF1 ^ state.laneA;
		state.laneZ1 = state.lanep0 & ~state.lanec;
		state.laneW = state.laneI | state.laneZ1;
		state.laneW = state.laneg0 ^ state.laneW;
		state.laneZ1 = state.laneZ1 & ~state.laneI;
		state.laneZ1 = state.laneq ^ state.laneZ1;
		state.lanec2 = state.lanep0 ^ state.lanec2;
		state.lanec2 = state.lanec2 & ~state.laneI;
		state.lanec2 = state.laneg0 ^ state.lanec2;
		state.lanec2 = state.lanec2 | state.laneb1;
		state.laned1 = state.lanep0 ^ state.laned1;
		state.laneC = state.lanep0 ^ state.laneC;
		state.laneq = state.laneI & state.laneC;
		state.laneq = state.laneb1 | state.laneq;
		state.laneq = state.laneW ^ state.laneq;
		state.laneC = state.laneI & ~state.laneC;
		state.laneC = state.laneg0 ^ state.laneC;
		state.lanec2 = state.laneC ^ state.lanec2;
		// Masking then XORing with laneF1 leaves laneF1 & lanec: with laneF1=1100 and lanec=1010
		// the mask gives 0100 and the XOR 1000.
		state.laneC = state.laneF1 & ~state.lanec;
		state.laneC = state.laneF1 ^ state.laneC;
		state.laneg0 = state.laneC & ~state.laneI;
		state.laneX1 = state.laneC ^ state.laneX1;
		state.laneW = state.lanec | state.laneF1;
		state.laneW = state.lanei ^ state.laneW;
		state.laneW = state.laneW | state.laneI;
		state.laneW = state.lanec ^ state.laneW;
		state.laneW = state.laneb1 | state.laneW;
		state.laneW = state.laned1 ^ state.laneW;
		state.laned1 = state.laneF1 & state.laneA;
		state.lanei = state.laneA & ~state.laned1;
		state.lanei = state.lanec | state.lanei;
		state.laneZ0 = state.laned1 ^ state.lanec;
		state.laneR1 = state.laneZ0 ^ state.laneR1;
		state.laneR1 = state.laneR1 & ~state.laneb1;
		state.laneg0 = state.laned1 ^ state.laneg0;
		state.laneg0 = state.laneg0 & ~state.laneb1;
		state.laned1 = state.laneA & ~state.laneF1;
		state.laneH0 = state.laned1 & ~state.laneI;
		state.laneH0 = state.laneC ^ state.laneH0;
		state.laneH0 = state.laneH0 & ~state.laneb1;
		state.laneH0 = state.laneX1 ^ state.laneH0;
		state.laneH0 = state.lanek & ~state.laneH0;
		state.laneX1 = state.laned1 & ~state.lanec;
		state.laneA1 = state.laneX1 ^ state.laneA1;
		state.laneA1 = state.lanek & state.laneA1;
		state.laneA1 = state.lanec2 ^ state.laneA1;
		state.laneT = state.laneA1 ^ state.laneT;
		state.lanei = state.laned1 ^ state.lanei;
		state.lanei = state.laneI & ~state.lanei;
		state.lanei = state.lanep0 ^ state.lanei;
		state.laneR1 = state.lanei ^ state.laneR1;
		state.laneH0 = state.laneR1 ^ state.laneH0;
		state.laneN = state.laneH0 ^ state.laneN;
		state.laneH0 = state.laneN & state.lanel0;
		// laneN & ~laneel0 shares no bits with lanel0, so the XOR two steps on makes lanei equal
		// laneN | lanel0.
		state.laneR1 = state.laneN & ~state.lanel0;
		state.lanei = state.laneN & ~state.lanel0;
		state.lanei = state.lanel0 ^ state.lanei;
		state.laneQ0 = state.laned1 ^ state.laneQ0;
		state.laneQ0 = state.laneQ0 & ~state.laneI;
		state.laneQ0 = state.laneZ0 ^ state.laneQ0;
		state.laneg0 = state.laneQ0 ^ state.laneg0;
		state.laneg0 = state.lanek & ~state.laneg0;
		state.laneg0 = state.laneW ^ state.laneg0;
		state.laneH = state.laneg0 ^ state.laneH;
		state.laned1 = state.laned1 ^ state.lanec;
		state.laned1 = state.laneI & ~state.laned1;
		state.laned1 = state.lanec ^ state.laned1;
		state.laned1 = state.laned1 | state.laneb1;
		state.laned1 = state.laneZ1 ^ state.laned1;
		state.laned1 = state.lanek & state.laned1;
		state.laned1 = state.laneq ^ state.laned1;
		state.laneE1 = state.laned1 ^ state.laneE1;
		// lanea's old value is masked here before it is rebuilt, so the previous-call value enters
		// this group.
		state.lanea = state.lanef1 & ~state.lanea;
		state.lanea = state.laneB1 ^ state.lanea;
		state.lanea = state.lanek0 & ~state.lanea;
		state.lanea = state.lanet0 ^ state.lanea;
		state.lanez1 = state.lanea ^ state.lanez1;
		state.lanel2 = state.lanez1 ^ state.lanel2;
		state.lanel2 = state.lanel2 | state.lanet;
		state.lanea = state.laneY1 & state.lanez1;
		// lanet0 = lanef2 & lanez1, so lanez1 & ~lanet0 equals lanez1 & ~lanef2: with lanez1=1100
		// and lanef2=1010, lanet0 is 1000 and lanek0 0100.
		state.lanet0 = state.lanef2 & state.lanez1;
		state.lanek0 = state.lanez1 & ~state.lanet0;
		state.laneB1 = state.laneY1 & ~state.lanek0;
		state.laneB1 = state.lanek0 ^ state.laneB1;
		state.laneB1 = state.laneB1 | state.lanet;
		state.lanek0 = state.laneY1 & ~state.lanet0;
		state.lanek0 = state.lanet0 ^ state.lanek0;
		state.lanek0 = state.lanek0 & ~state.lanet;
		state.lanef1 = state.lanet & ~state.lanet0;
		state.laned1 = state.laneY1 & ~state.lanet0;
		state.laneq = state.lanet & state.lanet0;
		state.laneZ1 = state.laneY1 & ~state.lanet0;
		state.laneg0 = state.laneY1 & state.lanet0;
		state.laneg0 = state.lanez1 ^ state.laneg0;
		state.laneY0 = state.laneg0 ^ state.laneY0;
		state.laneY0 = state.lanen1 & state.laneY0;
		state.lanek0 = state.laneg0 ^ state.lanek0;
		state.laneW = state.lanez1 & ~state.lanef2;
		state.laneQ0 = state.laneY1 & state.laneW;
		state.laneQ0 = state.laneW ^ state.laneQ0;
		state.lanef1 = state.laneQ0 ^ state.lanef1;
		state.lanef1 = state.lanen1 & ~state.lanef1;
		state.laneQ0 = state.laneQ0 & ~state.lanet;
		state.laneZ0 = state.laneY1 & state.laneW;
		state.laneZ0 = state.lanef2 ^ state.laneZ0;
		state.laney1 = state.laneZ0 ^ state.laney1;
		state.laney1 = state.lanen1 & ~state.laney1;
		state.laney1 = state.laneQ0 ^ state.laney1;
		state.laney1 = state.lanex0 & ~state.laney1;
		state.lanea = state.laneW ^ state.lanea;
		state.lanel2 = state.lanea ^ state.lanel2;
		state.lanel2 = state.lanen1 & ~state.lanel2;
		state.lanea = state.laneY1 & state.laneW;
		state.lanea = state.lanet0 ^ state.lanea;
		state.laneq = state.lanea ^ state.laneq;
		state.laneq = state.lanen1 & ~state.laneq;
		state.laneq = state.lanek0 ^ state.laneq;
		state.lanek0 = state.lanet & ~state.lanea;
		state.lanek0 = state.laneg0 ^ state.lanek0;
		state.lanel2 = state.lanek0 ^ state.lanel2;
		state.lanel2 = state.lanex0 & state.lanel2;
		state.lanek0 = state.lanez1 & ~state.lanet;
		state.laneg0 = state.lanef2 ^ state.lanez1;
		state.lanet0 = state.laneY1 & ~state.laneg0;
		state.laneQ0 = state.laneg0 ^ state.laneY1;
		state.laneB1 = state.laneQ0 ^ state.laneB1;
		state.laneQ0 = state.laneY1 & ~state.laneg0;
		state.laneQ0 = state.laneW ^ state.laneQ0;
		state.laneQ0 = state.laneQ0 ^ state.lanet;
		state.laned1 = state.laneg0 ^ state.laned1;
		state.lanee2 = state.laned1 ^ state.lanee2;
		state.laneY0 = state.lanee2 ^ state.laneY0;
		state.laneY0 = state.lanex0 & ~state.laneY0;
		state.lanee2 = state.lanet & ~state.lanez1;
		state.lanee2 = state.lanea ^ state.lanee2;
		state.lanee2 = state.lanen1 & state.lanee2;
		state.lanea = state.lanez1 | state.lanef2;
		state.laneZ1 = state.lanea ^ state.laneZ1;
		state.lanek0 = state.laneZ1 ^ state.lanek0;
		state.lanee2 = state.lanek0 ^ state.lanee2;
		state.lanel2 = state.lanee2 ^ state.lanel2;
		// Folds lanel2 into laney; the masking step with laneI0 and the XOR that follows leave
		// lanel2 equal to laney & laneI0.
		state.laney = state.lanel2 ^ state.laney;
		state.lanel2 = state.laney & ~state.laneI0;
		state.lanel2 = state.laney ^ state.lanel2;
		state.lanel2 = state.laney0 | state.lanel2;
		state.lanee2 = state.laney ^ state.lanec;
		state.lanek0 = state.laneF1 & state.lanee2;
		state.lanek0 = state.lanec ^ state.lanek0;
		state.laneZ1 = state.lanee2 ^ state.laneF1;
		state.laned1 = state.laneT1 | state.lanee2;
		state.laneg0 = state.laneF1 & state.lanee2;
		state.laneW = state.laneF1 & state.laney;
		state.laneZ0 = state.lanec | state.laney;
		state.laneZ0 = state.laneF1 & ~state.laneZ0;
		state.laneZ0 = state.laneZ0 & ~state.laneT1;
		state.lanep0 = state.laney & state.lanec;
		state.laneA1 = state.laneF1 & state.lanep0;
		state.laneA1 = state.lanep0 ^ state.laneA1;
		state.laned1 = state.laneA1 ^ state.laned1;
		state.laned1 = state.laneO & ~state.laned1;
		state.laned1 = state.laneG | state.laned1;
		state.laneA1 = state.laneA1 & ~state.laneT1;
		state.lanec2 = state.laneT1 | state.lanep0;
		state.lanec2 = state.laneZ1 ^ state.lanec2;
		state.lanep0 = state.lanep0 & ~state.laneT1;
		state.lanep0 = state.lanek0 ^ state.lanep0;
		state.lanep0 = state.laneO & ~state.lanep0;
		state.laneZ1 = state.laney & ~state.laned2;
		state.laneX1 = state.laneZ1 ^ state.laneI0;
		state.laneX1 = state.laneX1 & ~state.laney0;
		state.laneC = state.laneI0 | state.laneZ1;
		state.laneC = state.laneZ1 ^ state.laneC;
		state.laneX1 = state.laneC ^ state.laneX1;
		state.laneC = state.laneZ1 & ~state.laneI0;
		state.laneD0 = state.laned2 | state.laneZ1;
		state.lanem0 = state.laneD0 & ~state.laneI0;
		state.lanes = state.laneD0 ^ state.laneI0;
		state.lanep1 = state.laney0 | state.lanes;
		state.lanep1 = state.lanem0 ^ state.lanep1;
		state.lanep1 = state.lanep1 & ~state.laneG;
		state.laneD0 = state.laneD0 & ~state.laneI0;
		state.laneK1 = state.laney & ~state.laneI0;
		state.laneR0 = state.laneI0 | state.laney;
		state.laneT0 = state.laney & ~state.laneI0;
		state.lanew0 = state.lanec & ~state.laney;
		state.laneZ0 = state.lanew0 ^ state.laneZ0;
		state.lanep0 = state.laneZ0 ^ state.lanep0;
		state.lanep0 = state.lanep0 & ~state.laneG;
		state.laneZ0 = state.laneF1 & state.lanew0;
		state.laneZ0 = state.laneZ0 & ~state.laneT1;
		state.laneq1 = state.laneT1 & state.lanew0;
		state.lanew0 = state.lanec & ~state.lanew0;
		state.laneg0 = state.lanew0 ^ state.laneg0;
		state.lanez = state.laneF1 & ~state.lanew0;
		state.lanez = state.lanee2 ^ state.lanez;
		state.lanez = state.laneT1 | state.lanez;
		state.laneW = state.lanew0 ^ state.laneW;
		state.lanew0 = state.laneF1 & ~state.laney;
		state.laneA1 = state.lanew0 ^ state.laneA1;
		state.laneA1 = state.laneO & ~state.laneA1;
		state.laneA1 = state.lanec2 ^ state.laneA1;
		state.lanep0 = state.laneA1 ^ state.lanep0;
		// After lanet is XORed in, lanep0 is paired with lanet1 in several ways; the AND followed
		// by XOR with lanet1 gives lanet1 & ~lanep0.
		state.lanep0 = state.lanep0 ^ state.lanet;
		state.laneA1 = state.lanep0 & ~state.lanet1;
		state.lanec2 = state.lanep0 & state.lanet1;
		state.lanec2 = state.lanet1 ^ state.lanec2;
		state.lanew0 = state.lanep0 & state.lanet1;
		state.laneG1 = state.lanep0 & ~state.lanet1;
		state.laneG1 = state.lanet1 ^ state.laneG1;
		state.lanep2 = state.lanep0 & state.lanet1;
		state.laneF0 = state.laney ^ state.laned2;
		state.laneT0 = state.laneF0 ^ state.laneT0;
		state.laneo2 = state.laneT0 & ~state.laney0;
		state.laneo2 = state.laneG | state.laneo2;
		state.laneF0 = state.laneF0 ^ state.laneI0;
		state.laneX = state.laneF0 ^ state.laneX;
		state.laneF0 = state.laned2 & ~state.laney;
		state.lanem2 = state.laneI0 | state.laneF0;
		state.laneP0 = state.lanem2 ^ state.laneP0;
		state.lanem2 = state.laneP0 & ~state.laneG;
		state.lanem2 = state.laneP0 ^ state.lanem2;
		state.lanem2 = state.lanei2 & ~state.lanem2;
		state.laneK1 = state.laneF0 ^ state.laneK1;
		state.lanel2 = state.laneK1 ^ state.lanel2;
		state.lanel2 = state.laneG | state.lanel2;
		state.lanel2 = state.laneX ^ state.lanel2;
		state.lanem2 = state.lanel2 ^ state.lanem2;
		// laneP was also updated near the top, so each call folds two contributions into it.
		state.laneP = state.lanem2 ^ state.laneP;
		state.laneK1 = state.laney0 & ~state.laneK1;
		state.laneK1 = state.laneG | state.laneK1;
		state.laneD0 = state.laneF0 ^ state.laneD0;
		state.lanem2 = state.laneF0 ^ state.laneI0;
		state.lanem2 = state.laney0 & ~state.lanem2;
		state.lanem2 = state.laneT0 ^ state.lanem2;
		state.laneK1 = state.lanem2 ^ state.laneK1;
		state.laneC = state.laneF0 ^ state.laneC;
		state.laneU0 = state.laneC ^ state.laneU0;
		state.laneo2 = state.laneU0 ^ state.laneo2;
		state.laneF0 = state.laned2 & ~state.laneF0;
		state.laneb = state.laneF0 ^ state.laneb;
		state.laneb = state.laney0 & state.laneb;
		state.laneb = state.lanem0 ^ state.laneb;
		state.lanep1 = state.laneb ^ state.lanep1;
		state.lanep1 = state.lanep1 & ~state.lanei2;
		state.lanep1 = state.laneK1 ^ state.lanep1;
		// Second update of laneY1 in this call; the following lines split it against lanet1 and
		// lanep0 into many new lanes.
		state.laneY1 = state.lanep1 ^ state.laneY1;
		state.lanep1 = state.lanet1 & ~state.laneY1;
		state.lanew0 = state.lanep1 ^ state.lanew0;
		state.lanep1 = state.laneY1 ^ state.lanet1;
		state.laneb = state.lanep0 & state.lanep1;
		state.laneb = state.laneY1 ^ state.laneb;
		state.lanem0 = state.lanep0 & state.lanep1;
		state.lanem0 = state.lanet1 ^ state.lanem0;
		state.laneU0 = state.lanep0 & state.lanep1;
		state.laneC = state.laneH & ~state.laneY1;
		state.lanem2 = state.laneY1 & state.lanet1;
		state.laneT0 = state.lanep0 & ~state.lanem2;
		state.lanel2 = state.lanet1 & ~state.lanem2;
		state.lanel2 = state.lanep0 & ~state.lanel2;
		state.laneX = state.laneH & state.laneY1;
		state.laneP0 = state.laneY1 | state.lanet1;
		state.lanei0 = state.lanep0 & state.laneP0;
		state.lanei0 = state.lanep1 ^ state.lanei0;
		state.lanep2 = state.laneP0 ^ state.lanep2;
		state.laneg = state.lanep0 & ~state.laneP0;
		state.laneq2 = state.lanep0 & state.laneP0;
		state.laneq2 = state.lanet1 ^ state.laneq2;
		state.laner2 = state.laneP0 ^ state.lanep0;
		state.laneT0 = state.laneP0 ^ state.laneT0;
		state.lanes2 = state.laneP0 & ~state.lanet1;
		state.lanes2 = state.lanep0 & ~state.lanes2;
		state.lanet2 = state.lanep0 & ~state.laneP0;
		state.lanet2 = state.laneY1 ^ state.lanet2;
		state.laneu2 = state.laneY1 & ~state.lanet1;
		state.laneU0 = state.laneu2 ^ state.laneU0;
		state.lanev2 = state.lanep0 & state.laneu2;
		state.lanel2 = state.laneu2 ^ state.lanel2;
		state.laneu2 = state.lanep0 & state.laneu2;
		state.laneu2 = state.laneP0 ^ state.laneu2;
		// laneR0 is read here before its rewrite, and its earlier result from laneF0 XOR laneI0
		// gets folded toward laneG0.
		state.laneR0 = state.laneF0 ^ state.laneR0;
		state.laneF0 = state.laneR0 & ~state.laney0;
		state.laneF0 = state.laneD0 ^ state.laneF0;
		state.laneF0 = state.laneG | state.laneF0;
		state.laneR0 = state.laneR0 & ~state.laney0;
		state.laneR0 = state.laneI0 ^ state.laneR0;
		state.laneR0 = state.laneG | state.laneR0;
		state.laneR0 = state.laneX1 ^ state.laneR0;
		state.laneR0 = state.lanei2 & state.laneR0;
		state.laneR0 = state.laneo2 ^ state.laneR0;
		// laneG0 keeps this value until the next call, whose first linear chain reads it.
		state.laneG0 = state.laneR0 ^ state.laneG0;
		state.laneR0 = state.laney & ~state.lanec;
		state.laneo2 = state.laneF1 & state.laneR0;
		state.laneo2 = state.laneR0 ^ state.laneo2;
		state.laneX1 = state.laneO & ~state.laneo2;
		state.laneD0 = state.laneT1 | state.laneR0;
		state.laneD0 = state.laneW ^ state.laneD0;
		state.laneD0 = state.laneO & state.laneD0;
		state.laneD0 = state.laneo2 ^ state.laneD0;
		state.laneD0 = state.laneG | state.laneD0;
		state.laneo2 = state.laneF1 & ~state.laneR0;
		state.laneW = state.lanec | state.laneR0;
		state.lanew2 = state.laneW ^ state.laneF1;
		state.laneZ0 = state.lanew2 ^ state.laneZ0;
		state.laneZ0 = state.laneO & state.laneZ0;
		state.laneo2 = state.laneW ^ state.laneo2;
		state.laneo2 = state.laneo2 & ~state.laneT1;
		state.laneo2 = state.laneg0 ^ state.laneo2;
		state.lanez0 = state.laneW ^ state.lanez0;
		state.laneW = state.laneF1 & ~state.laneR0;
		state.laneW = state.laneR0 ^ state.laneW;
		state.laneW = state.laneW & state.laneT1;
		state.laneW = state.lanee2 ^ state.laneW;
		state.laneX1 = state.laneW ^ state.laneX1;
		state.laneD0 = state.laneX1 ^ state.laneD0;
		// lanep keeps this value into the next call, where it masks lanes in the lanej0 group.
		state.lanep = state.laneD0 ^ state.lanep;
		// The closing steps leave laneD0 as a mix of laney, laneI0, laneZ1, laney0 and lanes; the
		// next call reads this value before rewriting laneD0.
		state.laneD0 = state.laney & ~state.laneI0;
		state.laneD0 = state.laneZ1 ^ state.laneD0;
		state.laneD0 = state.laney0 | state.laneD0;
		state.laneD0 = state.laneD0 ^ state.lanes;
	}

}

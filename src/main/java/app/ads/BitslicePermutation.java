/*
 * Applies a fixed boolean circuit, in place, to the integer word fields of a CipherState, so each
 * bit position of those words is transformed on its own by the same function. A
 * BitslicePermutation is built from either a StateHolder or a CipherState and keeps it in the
 * shared public field state; its BlockTransform2 method permute casts that field back to
 * CipherState before working. The method is straight-line code with no loops or branches, so the
 * order of its assignments is the algorithm. Many fields serve as scratch values reused for
 * unrelated intermediates, while others are updated by XORing a fresh result into their prior
 * contents. Because permute reads fields it also rewrites, such as I, E and k0, each call starts
 * from whatever the previous call left.
 */
package app.ads;

@Keep2
public final class BitslicePermutation implements BlockTransform2 {

    /**
     * Holds the object a constructor received; permute casts it to CipherState, so a null here
     * passes the cast and then throws NullPointerException on the first field read, and an object
     * that is not a CipherState throws ClassCastException. Being public and non-final, it can be
     * replaced between calls, which changes which object the next permute mutates.
     */
    public Object state;

    /**
     * Stores the holder by reference as the state; permute later casts this field to CipherState,
     * so the object must be usable as one when permute runs.
     */
    public BitslicePermutation(StateHolder holder) {
        this.state = holder;
    }

    /**
     * Stores the given CipherState by reference, so each permute call on this instance changes
     * that object's fields and callers see the results there.
     */
    public BitslicePermutation(CipherState cipherState) {
        this.state = cipherState;
    }

    // Evaluates a fixed boolean circuit over the bitsliced words of the cipher state;
    // the byte arrays are not read or written.
    @Override
    public void permute(byte[] block, byte[] state2) {
        // Reads the state once into a local; the following steps mutate this one object with no
        // snapshot of the inputs, so a field overwritten early is seen in its new form by every
        // later step.
        CipherState cipherState = (CipherState) this.state;
        cipherState.p0 = ~cipherState.I & cipherState.p0;
        cipherState.p0 = cipherState.J1 ^ cipherState.p0;
        cipherState.p0 = cipherState.b1 | cipherState.p0;
        cipherState.p0 = cipherState.r0 ^ cipherState.p0;
        // p0 is folded into m0 and then m0 into T, so T changes by old m0 ^ p0; T gets a second
        // XOR update near the end of the method, from X0.
        cipherState.m0 = cipherState.p0 ^ cipherState.m0;
        cipherState.T = cipherState.m0 ^ cipherState.T;
        // k1 becomes W1 ^ (I | (Q0 ^ (c | k1))), then S0 = L1 ^ (k & (S0 ^ k1)) and R absorbs S0.
        // These read k1, Q0, W1, S0 and L1 before the next block reuses them as scratch, so moving
        // that block up would change R.
        cipherState.k1 = cipherState.c | cipherState.k1;
        cipherState.k1 = cipherState.Q0 ^ cipherState.k1;
        cipherState.k1 = cipherState.k1 | cipherState.I;
        cipherState.k1 = cipherState.W1 ^ cipherState.k1;
        cipherState.S0 = cipherState.k1 ^ cipherState.S0;
        cipherState.S0 = cipherState.k & cipherState.S0;
        cipherState.S0 = cipherState.L1 ^ cipherState.S0;
        cipherState.R = cipherState.S0 ^ cipherState.R;
        // E is updated from m1 and A0; most steps down to the second update of E read this new
        // value, so E is the pivot of the first stage.
        cipherState.A0 = cipherState.m1 ^ cipherState.A0;
        cipherState.E = cipherState.A0 ^ cipherState.E;
        // A0 = E & a, so W1 = a & ~A0 equals a & ~E: removing the lanes where both are set leaves
        // the lanes where E is clear (a=1, E=1 gives 0; a=1, E=0 gives 1). m1, S0, L1 and k1 all
        // read A0 before it is overwritten.
        cipherState.A0 = cipherState.E & cipherState.a;
        cipherState.m1 = cipherState.k0 & ~cipherState.A0;
        cipherState.S0 = cipherState.k0 & cipherState.A0;
        cipherState.L1 = cipherState.k0 & cipherState.A0;
        cipherState.L1 = cipherState.c0 & ~cipherState.L1;
        cipherState.k1 = cipherState.c0 & cipherState.A0;
        cipherState.W1 = cipherState.a & ~cipherState.A0;
        // Q0, m0 and p0 all start from k0 & ~W1, each in its own field; W1 itself takes that value
        // last, so the first three still read a & ~E.
        cipherState.Q0 = cipherState.k0 & ~cipherState.W1;
        cipherState.m0 = cipherState.k0 & ~cipherState.W1;
        cipherState.m0 = cipherState.E ^ cipherState.m0;
        cipherState.p0 = cipherState.k0 & ~cipherState.W1;
        cipherState.p0 = cipherState.A0 ^ cipherState.p0;
        cipherState.p0 = cipherState.p0 | cipherState.c0;
        cipherState.W1 = cipherState.k0 & ~cipherState.W1;
        // r0 = M ^ h2 ^ (E | e2) is consumed as the base of J1 before r0 is reused: J1 = r0 ^ ((h2
        // ^ (e1 & ~E & M)) & ~g). In lanes where g is 1 the masked term vanishes and J1 is just
        // r0.
        cipherState.r0 = cipherState.E | cipherState.e2;
        cipherState.r0 = cipherState.h2 ^ cipherState.r0;
        cipherState.r0 = cipherState.r0 ^ cipherState.M;
        cipherState.J1 = cipherState.e1 & ~cipherState.E;
        cipherState.J1 = cipherState.J1 & cipherState.M;
        cipherState.J1 = cipherState.h2 ^ cipherState.J1;
        cipherState.J1 = cipherState.J1 & ~cipherState.g;
        cipherState.J1 = cipherState.r0 ^ cipherState.J1;
        // r0 now starts a new intermediate, (h0 ^ (e2 & ~E)) & M, which is 0 in every lane where M
        // is 0; it is read again only after k1 is XORed into it, feeding x0.
        cipherState.r0 = cipherState.e2 & ~cipherState.E;
        cipherState.r0 = cipherState.h0 ^ cipherState.r0;
        cipherState.r0 = cipherState.r0 & cipherState.M;
        // T0 = E | a. J0 = c0 & ~(T0 ^ (k0 & ~T0)); since x ^ (y & ~x) equals x | y, this is c0 &
        // ~(E | a | k0), so a lane of J0 is 1 only when c0 is 1 and E, a and k0 are all 0.
        cipherState.T0 = cipherState.E | cipherState.a;
        cipherState.J0 = cipherState.k0 & ~cipherState.T0;
        cipherState.J0 = cipherState.T0 ^ cipherState.J0;
        cipherState.J0 = cipherState.c0 & ~cipherState.J0;
        // h1 = E ^ (k0 & T0) feeds k1, which here builds on c0 & A0 from above, before h1 is
        // narrowed to c0 & h1; swapping these would XOR the narrowed value into k1.
        cipherState.h1 = cipherState.k0 & cipherState.T0;
        cipherState.h1 = cipherState.E ^ cipherState.h1;
        cipherState.k1 = cipherState.h1 ^ cipherState.k1;
        cipherState.k1 = cipherState.M | cipherState.k1;
        cipherState.h1 = cipherState.c0 & cipherState.h1;
        cipherState.g2 = cipherState.T0 | cipherState.c0;
        // m1 still holds k0 & ~A0; it absorbs T0, and T0 is reassigned as m1 ^ c0, the value the
        // m1 chain below reads before T0 changes again.
        cipherState.m1 = cipherState.T0 ^ cipherState.m1;
        cipherState.T0 = cipherState.m1 ^ cipherState.c0;
        // s = E & ~a is the lane set where E is 1 and a is 0; W1, A1, S0 and m1 read it before s
        // is narrowed to k0 & s.
        cipherState.s = cipherState.E & ~cipherState.a;
        cipherState.W1 = cipherState.s ^ cipherState.W1;
        cipherState.W1 = cipherState.W1 & ~cipherState.c0;
        cipherState.W1 = cipherState.X1 ^ cipherState.W1;
        cipherState.A1 = cipherState.s ^ cipherState.k0;
        cipherState.h1 = cipherState.A1 ^ cipherState.h1;
        cipherState.A1 = cipherState.s & ~cipherState.c0;
        cipherState.A1 = cipherState.m1 ^ cipherState.A1;
        cipherState.A1 = cipherState.M | cipherState.A1;
        cipherState.S0 = cipherState.s ^ cipherState.S0;
        // m1 = T0 ^ (~M & (S0 ^ (c0 & ~(A0 ^ (k0 & s))))), built inside out, with S0 already
        // carrying s.
        cipherState.m1 = cipherState.k0 & cipherState.s;
        cipherState.m1 = cipherState.A0 ^ cipherState.m1;
        cipherState.m1 = cipherState.c0 & ~cipherState.m1;
        cipherState.m1 = cipherState.S0 ^ cipherState.m1;
        cipherState.m1 = cipherState.m1 & ~cipherState.M;
        cipherState.m1 = cipherState.T0 ^ cipherState.m1;
        cipherState.s = cipherState.k0 & cipherState.s;
        // T0 switches to E ^ a, and s becomes (E ^ a) ^ (k0 & E & ~a). With E=1, a=0, k0=1 the
        // lane gives 1 ^ 1 = 0; with k0=0 it gives 1.
        cipherState.T0 = cipherState.E ^ cipherState.a;
        cipherState.s = cipherState.T0 ^ cipherState.s;
        // p0 collects s on top of its c0-ORed value and is then cleared wherever M is 1.
        cipherState.p0 = cipherState.s ^ cipherState.p0;
        cipherState.p0 = cipherState.p0 & ~cipherState.M;
        // S0 and V0 split k0 by T0 = E ^ a: S0 = A0 ^ (k0 & T0) and V0 = A0 ^ (k0 & ~T0), so S0 ^
        // V0 equals k0 in every lane.
        cipherState.S0 = cipherState.k0 & cipherState.T0;
        cipherState.S0 = cipherState.A0 ^ cipherState.S0;
        cipherState.V0 = cipherState.k0 & ~cipherState.T0;
        cipherState.V0 = cipherState.A0 ^ cipherState.V0;
        // A0 = i0 ^ (i0 & ~E), which is i0 & E. After & M, the XOR with E, the mask ~g and a
        // second XOR with E select, per lane, that value where g is 0 and E where g is 1. Example:
        // E=1, i0=1, M=1, g=0 gives 1, and o & ~1 then makes A0 zero.
        cipherState.A0 = cipherState.i0 & ~cipherState.E;
        cipherState.A0 = cipherState.i0 ^ cipherState.A0;
        cipherState.A0 = cipherState.A0 & cipherState.M;
        cipherState.A0 = cipherState.E ^ cipherState.A0;
        cipherState.A0 = cipherState.A0 & ~cipherState.g;
        cipherState.A0 = cipherState.E ^ cipherState.A0;
        cipherState.A0 = cipherState.o & ~cipherState.A0;
        // R1 = a & ~E mirrors s. O1 = k0 & R1 feeds o0 = h1 ^ (M | (m0 ^ (c0 & ~O1))) and then
        // becomes V0 ^ (c0 & O1); o0 is used in A1 before being rebuilt.
        cipherState.R1 = cipherState.a & ~cipherState.E;
        cipherState.O1 = cipherState.k0 & cipherState.R1;
        cipherState.o0 = cipherState.c0 & ~cipherState.O1;
        cipherState.o0 = cipherState.m0 ^ cipherState.o0;
        cipherState.o0 = cipherState.M | cipherState.o0;
        cipherState.o0 = cipherState.h1 ^ cipherState.o0;
        cipherState.O1 = cipherState.c0 & cipherState.O1;
        cipherState.O1 = cipherState.V0 ^ cipherState.O1;
        // V0 is rebuilt twice from k0 & R1: first as T0 ^ (k0 & R1) to extend L1, then as R1 ^ (k0
        // & R1), which is R1 & ~k0, before the c0 mask and the XOR with s.
        cipherState.V0 = cipherState.k0 & cipherState.R1;
        cipherState.V0 = cipherState.T0 ^ cipherState.V0;
        cipherState.L1 = cipherState.V0 ^ cipherState.L1;
        cipherState.L1 = cipherState.M | cipherState.L1;
        cipherState.V0 = cipherState.k0 & cipherState.R1;
        cipherState.V0 = cipherState.R1 ^ cipherState.V0;
        cipherState.V0 = cipherState.c0 & cipherState.V0;
        cipherState.V0 = cipherState.s ^ cipherState.V0;
        // A1 = o0 ^ (U & (V0 ^ A1)), with A1 the M-ORed value from above, so in lanes where U is 0
        // it reduces to o0. The result updates r1.
        cipherState.A1 = cipherState.V0 ^ cipherState.A1;
        cipherState.A1 = cipherState.U & cipherState.A1;
        cipherState.A1 = cipherState.o0 ^ cipherState.A1;
        cipherState.r1 = cipherState.A1 ^ cipherState.r1;
        // r1 is not written again in this method, so every later read sees this value; here f2
        // gains its set bits, y0 loses them and A1 restarts as r1 | b2.
        cipherState.f2 = cipherState.r1 | cipherState.f2;
        cipherState.y0 = cipherState.y0 & ~cipherState.r1;
        cipherState.A1 = cipherState.r1 | cipherState.b2;
        // o0 = m1 ^ (U & ~(O1 ^ (~M & (X1 ^ (c0 & R1))))) is XORed into j, the word that drives
        // the next block with E1, l1 and L0.
        cipherState.o0 = cipherState.c0 & cipherState.R1;
        cipherState.o0 = cipherState.X1 ^ cipherState.o0;
        cipherState.o0 = cipherState.o0 & ~cipherState.M;
        cipherState.o0 = cipherState.O1 ^ cipherState.o0;
        cipherState.o0 = cipherState.U & ~cipherState.o0;
        cipherState.o0 = cipherState.m1 ^ cipherState.o0;
        cipherState.j = cipherState.o0 ^ cipherState.j;
        // o0 = j & E1 goes to m1 and O1 with l1 cleared and is XORed into H1, which still holds
        // its value on entry because it has not been written yet in this call.
        cipherState.o0 = cipherState.j & cipherState.E1;
        cipherState.m1 = cipherState.o0 & ~cipherState.l1;
        cipherState.O1 = cipherState.o0 & ~cipherState.l1;
        cipherState.H1 = cipherState.o0 ^ cipherState.H1;
        // o0 is now j & ~E1. X1 = o0 ^ (o0 & ~l1) keeps only lanes where l1 is 1, i.e. o0 & l1,
        // and V0 = o0 ^ l1. s takes L0 where V0 is 0; T0 takes L0 where V0 is 1, XORed with H1.
        cipherState.o0 = cipherState.j & ~cipherState.E1;
        cipherState.X1 = cipherState.o0 & ~cipherState.l1;
        cipherState.X1 = cipherState.o0 ^ cipherState.X1;
        cipherState.V0 = cipherState.o0 ^ cipherState.l1;
        cipherState.s = cipherState.L0 & ~cipherState.V0;
        cipherState.T0 = cipherState.L0 & cipherState.V0;
        cipherState.T0 = cipherState.H1 ^ cipherState.T0;
        // o0 = X1 ^ (o0 & L0) must read X1 before X1 is replaced by E1 ^ j.
        cipherState.o0 = cipherState.o0 & cipherState.L0;
        cipherState.o0 = cipherState.X1 ^ cipherState.o0;
        // X1 = E1 ^ j; H1 keeps its lanes where L0 is 0 and V1 absorbs it. h1 and m0 split L0 by
        // the new V1: h1 = L0 & V1, m0 = j ^ (L0 & ~V1).
        cipherState.X1 = cipherState.E1 ^ cipherState.j;
        cipherState.H1 = cipherState.X1 & ~cipherState.L0;
        cipherState.V1 = cipherState.X1 ^ cipherState.V1;
        cipherState.h1 = cipherState.L0 & cipherState.V1;
        cipherState.m0 = cipherState.L0 & ~cipherState.V1;
        cipherState.m0 = cipherState.j ^ cipherState.m0;
        // w0 = E1 | j, and u1 = w0 & ~j reduces to E1 & ~j (E1=1, j=0 gives 1; E1=1, j=1 gives 0).
        // N1 and i2 build on u1 before u1 is reused as j ^ (i2 & L0).
        cipherState.w0 = cipherState.E1 | cipherState.j;
        cipherState.u1 = cipherState.w0 & ~cipherState.j;
        cipherState.N1 = cipherState.L0 | cipherState.u1;
        cipherState.N1 = cipherState.V0 ^ cipherState.N1;
        cipherState.i2 = cipherState.u1 ^ cipherState.i2;
        cipherState.u1 = cipherState.i2 & cipherState.L0;
        cipherState.u1 = cipherState.j ^ cipherState.u1;
        // i2 is narrowed to i2 & L0 after u1 read the same product, then XORed with w0 ^ m1, where
        // m1 still holds the o0 & ~l1 copy.
        cipherState.i2 = cipherState.i2 & cipherState.L0;
        cipherState.m1 = cipherState.w0 ^ cipherState.m1;
        cipherState.i2 = cipherState.m1 ^ cipherState.i2;
        // I0 absorbs w0 and loses its L0 lanes. m1 is rebuilt as V1 ^ (~L0 & (E1 ^ (j & ~l1))),
        // discarding the value the i2 step needed.
        cipherState.I0 = cipherState.w0 ^ cipherState.I0;
        cipherState.I0 = cipherState.I0 & ~cipherState.L0;
        cipherState.m1 = cipherState.j & ~cipherState.l1;
        cipherState.m1 = cipherState.E1 ^ cipherState.m1;
        cipherState.m1 = cipherState.m1 & ~cipherState.L0;
        cipherState.m1 = cipherState.V1 ^ cipherState.m1;
        // V1 = E1 & ~j, the same lanes as u1 above. It updates O1 and then s, gives O1 = w0 ^ (V1
        // & ~l1) for h1 and H1, and ends as j ^ (V1 & ~l1) XORed into c2.
        cipherState.V1 = cipherState.E1 & ~cipherState.j;
        cipherState.O1 = cipherState.V1 ^ cipherState.O1;
        cipherState.s = cipherState.O1 ^ cipherState.s;
        cipherState.O1 = cipherState.V1 & ~cipherState.l1;
        cipherState.O1 = cipherState.w0 ^ cipherState.O1;
        cipherState.h1 = cipherState.O1 ^ cipherState.h1;
        cipherState.H1 = cipherState.O1 ^ cipherState.H1;
        cipherState.V1 = cipherState.V1 & ~cipherState.l1;
        cipherState.V1 = cipherState.j ^ cipherState.V1;
        cipherState.c2 = cipherState.V1 ^ cipherState.c2;
        // V1 is finally X1 ^ (L0 | (j ^ l1)); where L0 is 1 this is ~X1, otherwise X1 ^ j ^ l1,
        // which equals E1 ^ l1.
        cipherState.V1 = cipherState.j ^ cipherState.l1;
        cipherState.V1 = cipherState.L0 | cipherState.V1;
        cipherState.V1 = cipherState.X1 ^ cipherState.V1;
        // Q0 still holds k0 & ~(a & ~E) from the first stage; this forms S0 ^ (c0 & (R1 ^ Q0)) and
        // folds it into p0.
        cipherState.Q0 = cipherState.R1 ^ cipherState.Q0;
        cipherState.Q0 = cipherState.c0 & cipherState.Q0;
        cipherState.Q0 = cipherState.S0 ^ cipherState.Q0;
        cipherState.p0 = cipherState.Q0 ^ cipherState.p0;
        // Q0 = g | (w1 ^ ((w1 ^ E) & ~M)). The XOR-mask-XOR pattern is a per-lane select: where M
        // is 1 the middle term is 0 and the result is w1; where M is 0 it is E. Example: w1=0,
        // E=1, M=0 gives 1.
        cipherState.Q0 = cipherState.w1 ^ cipherState.E;
        cipherState.Q0 = cipherState.Q0 & ~cipherState.M;
        cipherState.Q0 = cipherState.w1 ^ cipherState.Q0;
        cipherState.Q0 = cipherState.g | cipherState.Q0;
        // w1 is reused as i0 & ~E, feeding n0 = g | (w1 ^ n0) and the S0 chain.
        cipherState.w1 = cipherState.i0 & ~cipherState.E;
        cipherState.n0 = cipherState.w1 ^ cipherState.n0;
        cipherState.n0 = cipherState.g | cipherState.n0;
        // S0 = H ^ J1 ^ (o & (w1 ^ (g | (h2 ^ (w1 & M))))). The new S0 masks or is XORed into most
        // words up to the e2 step, so all of them depend on this one value.
        cipherState.S0 = cipherState.w1 & cipherState.M;
        cipherState.S0 = cipherState.h2 ^ cipherState.S0;
        cipherState.S0 = cipherState.g | cipherState.S0;
        cipherState.S0 = cipherState.w1 ^ cipherState.S0;
        cipherState.S0 = cipherState.o & cipherState.S0;
        cipherState.S0 = cipherState.J1 ^ cipherState.S0;
        cipherState.S0 = cipherState.S0 ^ cipherState.H;
        // i2 = H1 ^ (i2 & ~S0) reads H1 as the L0-cleared X1 plus O1, before H1 becomes S0 & ~P.
        cipherState.i2 = cipherState.i2 & ~cipherState.S0;
        cipherState.i2 = cipherState.H1 ^ cipherState.i2;
        // With H1 = S0 & ~P, J1 = f0 & H1 and H1 ^ f0 goes into n; H1 then becomes P | S0 and
        // drives w1, h2, R1, y1, O1 and B1, so the three H1 values must stay in this order.
        cipherState.H1 = cipherState.S0 & ~cipherState.P;
        cipherState.J1 = cipherState.f0 & cipherState.H1;
        cipherState.H1 = cipherState.H1 ^ cipherState.f0;
        cipherState.n = cipherState.H1 ^ cipherState.n;
        cipherState.c2 = cipherState.c2 | cipherState.S0;
        cipherState.H1 = cipherState.P | cipherState.S0;
        cipherState.w1 = cipherState.f0 & ~cipherState.H1;
        cipherState.w1 = cipherState.S0 ^ cipherState.w1;
        cipherState.w1 = cipherState.w1 & cipherState.d;
        cipherState.h2 = cipherState.f0 & cipherState.H1;
        cipherState.R1 = cipherState.f0 & ~cipherState.H1;
        // X1 = y1 ^ (d & ~R1) reads y1 on entry just before y1 becomes H1 & ~S0, which with H1 = P
        // | S0 reduces to P & ~S0.
        cipherState.X1 = cipherState.d & ~cipherState.R1;
        cipherState.X1 = cipherState.y1 ^ cipherState.X1;
        cipherState.y1 = cipherState.H1 & ~cipherState.S0;
        cipherState.O1 = cipherState.H1 ^ cipherState.f0;
        cipherState.w0 = cipherState.d | cipherState.O1;
        // B1 absorbs H1 and finishes w1; B1 is then reset to S0 & P and feeds V0, W0 and I1 = S0 &
        // ~B1, which is S0 & ~P.
        cipherState.B1 = cipherState.H1 ^ cipherState.B1;
        cipherState.w1 = cipherState.B1 ^ cipherState.w1;
        cipherState.B1 = cipherState.S0 & cipherState.P;
        cipherState.V0 = cipherState.d | cipherState.B1;
        cipherState.W0 = cipherState.B1 ^ cipherState.f0;
        cipherState.W0 = cipherState.W0 ^ cipherState.d;
        cipherState.I1 = cipherState.S0 & ~cipherState.B1;
        // I1 is spent three ways before being reused as d & ~U1: J1 gains it, u0 becomes f0 ^ (d |
        // (I1 ^ u0)), and U1 absorbs it.
        cipherState.J1 = cipherState.I1 ^ cipherState.J1;
        cipherState.u0 = cipherState.I1 ^ cipherState.u0;
        cipherState.u0 = cipherState.d | cipherState.u0;
        cipherState.u0 = cipherState.f0 ^ cipherState.u0;
        cipherState.U1 = cipherState.I1 ^ cipherState.U1;
        cipherState.I1 = cipherState.d & ~cipherState.U1;
        // c1 = P ^ S0 is the base of h2, Z1, U1 and c1 itself; f0 & c1 is computed for both Z1 and
        // U1, and c1 is overwritten last so both see the XOR.
        cipherState.c1 = cipherState.P ^ cipherState.S0;
        cipherState.h2 = cipherState.c1 ^ cipherState.h2;
        cipherState.h2 = cipherState.d | cipherState.h2;
        cipherState.Z1 = cipherState.f0 & cipherState.c1;
        cipherState.Z1 = cipherState.B1 ^ cipherState.Z1;
        cipherState.Z1 = cipherState.Z1 & ~cipherState.d;
        cipherState.Z1 = cipherState.U1 ^ cipherState.Z1;
        cipherState.U1 = cipherState.f0 & cipherState.c1;
        cipherState.U1 = cipherState.y1 ^ cipherState.U1;
        cipherState.U1 = cipherState.d & ~cipherState.U1;
        // c1 = R1 ^ (d | (H1 ^ (f0 & ~c1))): where d is 1 the inner part is all ones and c1 is
        // ~R1.
        cipherState.c1 = cipherState.f0 & ~cipherState.c1;
        cipherState.c1 = cipherState.H1 ^ cipherState.c1;
        cipherState.c1 = cipherState.d | cipherState.c1;
        cipherState.c1 = cipherState.R1 ^ cipherState.c1;
        cipherState.B0 = cipherState.S0 ^ cipherState.B0;
        cipherState.h2 = cipherState.B0 ^ cipherState.h2;
        cipherState.x1 = cipherState.B0 ^ cipherState.x1;
        // u1, s, m0, h1 and I0 each combine an earlier value from the j block with S0: u1 and I0
        // keep S0 lanes by OR, while s, m0 and h1 drop them by AND-NOT before their XOR.
        cipherState.u1 = cipherState.S0 | cipherState.u1;
        cipherState.u1 = cipherState.o0 ^ cipherState.u1;
        cipherState.o0 = cipherState.d & ~cipherState.S0;
        cipherState.o0 = cipherState.J1 ^ cipherState.o0;
        cipherState.s = cipherState.s & ~cipherState.S0;
        cipherState.s = cipherState.T0 ^ cipherState.s;
        cipherState.m0 = cipherState.m0 & ~cipherState.S0;
        cipherState.m0 = cipherState.V1 ^ cipherState.m0;
        // V1 = S0 ^ (f0 & ~S0), i.e. S0 | f0; U1 absorbs it before V1 is widened with d.
        cipherState.V1 = cipherState.f0 & ~cipherState.S0;
        cipherState.V1 = cipherState.S0 ^ cipherState.V1;
        cipherState.U1 = cipherState.V1 ^ cipherState.U1;
        cipherState.V1 = cipherState.d | cipherState.V1;
        cipherState.h1 = cipherState.h1 & ~cipherState.S0;
        cipherState.h1 = cipherState.m1 ^ cipherState.h1;
        cipherState.I0 = cipherState.S0 | cipherState.I0;
        cipherState.I0 = cipherState.N1 ^ cipherState.I0;
        // N1 = h0 ^ (x0 & ~E); h0 is then replaced by N1 & M and t0 absorbs N1. N1 is reused as e2
        // ^ (e1 & ~E) and, with g, rebuilds h0.
        cipherState.N1 = cipherState.x0 & ~cipherState.E;
        cipherState.N1 = cipherState.h0 ^ cipherState.N1;
        cipherState.h0 = cipherState.N1 & cipherState.M;
        cipherState.t0 = cipherState.N1 ^ cipherState.t0;
        cipherState.N1 = cipherState.e1 & ~cipherState.E;
        cipherState.N1 = cipherState.e2 ^ cipherState.N1;
        cipherState.h0 = cipherState.N1 ^ cipherState.h0;
        cipherState.h0 = cipherState.g | cipherState.h0;
        // x0 = M & (e1 ^ (x0 & ~E)) reads e1 and E before the later steps that change them.
        cipherState.x0 = cipherState.x0 & ~cipherState.E;
        cipherState.x0 = cipherState.e1 ^ cipherState.x0;
        cipherState.x0 = cipherState.x0 & cipherState.M;
        // e2 = E ^ k0, with k0 still at its value on entry; it passes into g2, then L1, and into
        // J0, then k1 = p0 ^ (U & ~(J0 ^ k1)), which updates l.
        cipherState.e2 = cipherState.E ^ cipherState.k0;
        cipherState.g2 = cipherState.e2 ^ cipherState.g2;
        cipherState.L1 = cipherState.g2 ^ cipherState.L1;
        cipherState.J0 = cipherState.e2 ^ cipherState.J0;
        cipherState.k1 = cipherState.J0 ^ cipherState.k1;
        cipherState.k1 = cipherState.U & ~cipherState.k1;
        cipherState.k1 = cipherState.p0 ^ cipherState.k1;
        cipherState.l = cipherState.k1 ^ cipherState.l;
        // k1 restarts as O0 ^ (E | i0) and is XORed into both r0 and x0; h0 takes x0 before x0 is
        // rebuilt.
        cipherState.k1 = cipherState.E | cipherState.i0;
        cipherState.k1 = cipherState.O0 ^ cipherState.k1;
        cipherState.r0 = cipherState.k1 ^ cipherState.r0;
        cipherState.x0 = cipherState.k1 ^ cipherState.x0;
        cipherState.h0 = cipherState.x0 ^ cipherState.h0;
        // x0 = o & ~(r0 ^ (g | (~M & (w ^ (E | i0))))), so any lane where o is 0 ends as 0.
        cipherState.x0 = cipherState.E | cipherState.i0;
        cipherState.x0 = cipherState.w ^ cipherState.x0;
        cipherState.x0 = cipherState.x0 & ~cipherState.M;
        cipherState.x0 = cipherState.g | cipherState.x0;
        cipherState.x0 = cipherState.r0 ^ cipherState.x0;
        cipherState.x0 = cipherState.o & ~cipherState.x0;
        // r0 = N1 ^ (M & (E | e1)); Q0 (the g-ORed select) absorbs it, A0 (the o-masked select)
        // absorbs Q0, and the result updates D.
        cipherState.r0 = cipherState.E | cipherState.e1;
        cipherState.r0 = cipherState.M & cipherState.r0;
        cipherState.r0 = cipherState.N1 ^ cipherState.r0;
        cipherState.Q0 = cipherState.r0 ^ cipherState.Q0;
        cipherState.A0 = cipherState.Q0 ^ cipherState.A0;
        cipherState.D = cipherState.A0 ^ cipherState.D;
        // D is now read in its new form. A0 = T ^ D, and R0 = v0 ^ (D | R0) is split by r1: v0
        // keeps the R0 lanes where r1 is 0, and R0 becomes r1 & ~R0.
        cipherState.A0 = cipherState.T ^ cipherState.D;
        cipherState.R0 = cipherState.D | cipherState.R0;
        cipherState.R0 = cipherState.v0 ^ cipherState.R0;
        cipherState.v0 = cipherState.R0 & ~cipherState.r1;
        cipherState.R0 = cipherState.r1 & ~cipherState.R0;
        // j1 = g1 ^ (j1 & ~D) is XORed into v0, which updates I, and into R0, which updates T1; g1
        // and j1 are read here before both are reused as masks of T and D.
        cipherState.j1 = cipherState.j1 & ~cipherState.D;
        cipherState.j1 = cipherState.g1 ^ cipherState.j1;
        cipherState.v0 = cipherState.j1 ^ cipherState.v0;
        cipherState.I = cipherState.v0 ^ cipherState.I;
        cipherState.R0 = cipherState.j1 ^ cipherState.R0;
        cipherState.T1 = cipherState.R0 ^ cipherState.T1;
        // P1 = H0 ^ (P1 & ~D) is split by r1 like R0: H0 must take P1 & ~r1 before P1 becomes r1 &
        // ~P1, or H0 would read the second value.
        cipherState.P1 = cipherState.P1 & ~cipherState.D;
        cipherState.P1 = cipherState.H0 ^ cipherState.P1;
        cipherState.H0 = cipherState.P1 & ~cipherState.r1;
        cipherState.P1 = cipherState.r1 & ~cipherState.P1;
        // R0 = T & ~D, and j1 and v0 both take R0 & ~L. g1 = T & D, so Q0 = D & ~g1 equals D & ~T,
        // and N1 = (D | T) & ~D equals T & ~D. Example: D=1, T=0 gives Q0=1, N1=0.
        cipherState.R0 = cipherState.T & ~cipherState.D;
        cipherState.j1 = cipherState.R0 & ~cipherState.L;
        cipherState.v0 = cipherState.R0 & ~cipherState.L;
        cipherState.g1 = cipherState.T & cipherState.D;
        cipherState.Q0 = cipherState.D & ~cipherState.g1;
        cipherState.r0 = cipherState.L | cipherState.Q0;
        cipherState.N1 = cipherState.D | cipherState.T;
        cipherState.N1 = cipherState.N1 & ~cipherState.D;
        // d1 = q1 ^ (D | d1) flows into H0, whose result updates k0, and into P1, whose result
        // updates a0. k0 changes only here, after every earlier read of it.
        cipherState.d1 = cipherState.D | cipherState.d1;
        cipherState.d1 = cipherState.q1 ^ cipherState.d1;
        cipherState.H0 = cipherState.d1 ^ cipherState.H0;
        cipherState.k0 = cipherState.H0 ^ cipherState.k0;
        cipherState.P1 = cipherState.d1 ^ cipherState.P1;
        cipherState.a0 = cipherState.P1 ^ cipherState.a0;
        cipherState.P1 = cipherState.D & ~cipherState.T;
        // s1 absorbs E, then q0 = L1 ^ (U & (W1 ^ (~M & (s1 ^ q0)))) updates j0, which drives the
        // next block with p, F, x, h and N.
        cipherState.s1 = cipherState.E ^ cipherState.s1;
        cipherState.q0 = cipherState.s1 ^ cipherState.q0;
        cipherState.q0 = cipherState.q0 & ~cipherState.M;
        cipherState.q0 = cipherState.W1 ^ cipherState.q0;
        cipherState.q0 = cipherState.U & cipherState.q0;
        cipherState.q0 = cipherState.L1 ^ cipherState.q0;
        cipherState.j0 = cipherState.q0 ^ cipherState.j0;
        // Masks of j0 against p and x: L1 and W1 both start as p & ~j0, s1 = F & ~(p & j0), and D1
        // absorbs j0. d1 = j0 & ~x gives H0 = p & d1 and O0 = d1 ^ (p & ~d1), which is d1 | p.
        cipherState.q0 = cipherState.F | cipherState.j0;
        cipherState.L1 = cipherState.p & ~cipherState.j0;
        cipherState.W1 = cipherState.p & ~cipherState.j0;
        cipherState.s1 = cipherState.p & cipherState.j0;
        cipherState.s1 = cipherState.F & ~cipherState.s1;
        cipherState.D1 = cipherState.j0 ^ cipherState.D1;
        cipherState.d1 = cipherState.j0 & ~cipherState.x;
        cipherState.H0 = cipherState.p & cipherState.d1;
        // q1 = j0 & ~d1 is j0 & x, the same lanes p0 takes below; k1 = F & ~q1.
        cipherState.q1 = cipherState.j0 & ~cipherState.d1;
        cipherState.k1 = cipherState.F & ~cipherState.q1;
        cipherState.O0 = cipherState.p & ~cipherState.d1;
        cipherState.O0 = cipherState.d1 ^ cipherState.O0;
        // J0 = (j0 & x) ^ p is XORed into q0 = F | j0 and then narrowed by F; g2 = h & ~(K1 ^ (F &
        // p & ~j0)) reads K1 on entry.
        cipherState.p0 = cipherState.j0 & cipherState.x;
        cipherState.J0 = cipherState.p0 ^ cipherState.p;
        cipherState.q0 = cipherState.J0 ^ cipherState.q0;
        cipherState.J0 = cipherState.J0 & cipherState.F;
        cipherState.e2 = cipherState.p & cipherState.j0;
        cipherState.g2 = cipherState.p & ~cipherState.j0;
        cipherState.g2 = cipherState.g2 & cipherState.F;
        cipherState.g2 = cipherState.K1 ^ cipherState.g2;
        cipherState.g2 = cipherState.h & ~cipherState.g2;
        // K1 is reused as d1 ^ (p & ~j0); d1 then becomes p0 ^ (p & j0), which is j0 & (x ^ p).
        cipherState.K1 = cipherState.p & ~cipherState.j0;
        cipherState.K1 = cipherState.d1 ^ cipherState.K1;
        cipherState.d1 = cipherState.p & cipherState.j0;
        cipherState.d1 = cipherState.p0 ^ cipherState.d1;
        // m1 and T0 split d1 by F; T0 = d1 ^ (d1 & ~F) is d1 & F, then ANDed with h and ORed with
        // N. Example: d1=1, F=1, h=1, N=0 gives 1.
        cipherState.m1 = cipherState.d1 & cipherState.F;
        cipherState.T0 = cipherState.d1 & ~cipherState.F;
        cipherState.T0 = cipherState.d1 ^ cipherState.T0;
        cipherState.T0 = cipherState.h & cipherState.T0;
        cipherState.T0 = cipherState.N | cipherState.T0;
        // J1 = h & (D1 ^ (F & (p0 ^ (p & ~j0)))), where D1 is still j0 XORed with its entry value;
        // D1 is replaced by x ^ j0 only after this read.
        cipherState.d1 = cipherState.p & cipherState.j0;
        cipherState.J1 = cipherState.p & ~cipherState.j0;
        cipherState.J1 = cipherState.p0 ^ cipherState.J1;
        cipherState.J1 = cipherState.J1 & cipherState.F;
        cipherState.J1 = cipherState.D1 ^ cipherState.J1;
        cipherState.J1 = cipherState.h & cipherState.J1;
        // d1 = K1 ^ (~F & (x ^ j0 ^ (p & j0))); p0 and L1 also start from the new D1 before m1
        // gathers L1 and q0.
        cipherState.D1 = cipherState.x ^ cipherState.j0;
        cipherState.d1 = cipherState.D1 ^ cipherState.d1;
        cipherState.d1 = cipherState.d1 & ~cipherState.F;
        cipherState.d1 = cipherState.K1 ^ cipherState.d1;
        cipherState.p0 = cipherState.p & ~cipherState.D1;
        cipherState.p0 = cipherState.p0 & cipherState.F;
        cipherState.L1 = cipherState.D1 ^ cipherState.L1;
        cipherState.m1 = cipherState.L1 ^ cipherState.m1;
        cipherState.m1 = cipherState.h & cipherState.m1;
        cipherState.m1 = cipherState.q0 ^ cipherState.m1;
        // J0 absorbs D1 and updates G1; J0 is then reused as j0 & ~g1, with g1 still T & D.
        cipherState.J0 = cipherState.D1 ^ cipherState.J0;
        cipherState.G1 = cipherState.J0 ^ cipherState.G1;
        cipherState.J0 = cipherState.j0 & ~cipherState.g1;
        // D1 = x & ~j0. q0 = h & (K1 ^ (F & ~D1)) uses the current K1; K1 is then rebuilt as q1 ^
        // (F & ~W1) and XORed in, and the sum is cleared on N lanes, XORed with m1 and folded into
        // Y.
        cipherState.D1 = cipherState.x & ~cipherState.j0;
        cipherState.q0 = cipherState.F & ~cipherState.D1;
        cipherState.q0 = cipherState.K1 ^ cipherState.q0;
        cipherState.q0 = cipherState.h & cipherState.q0;
        cipherState.W1 = cipherState.D1 ^ cipherState.W1;
        cipherState.K1 = cipherState.F & ~cipherState.W1;
        cipherState.K1 = cipherState.q1 ^ cipherState.K1;
        cipherState.q0 = cipherState.K1 ^ cipherState.q0;
        cipherState.q0 = cipherState.q0 & ~cipherState.N;
        cipherState.q0 = cipherState.m1 ^ cipherState.q0;
        cipherState.Y = cipherState.q0 ^ cipherState.Y;
        // W1 = O0 ^ (F & ~W1) completes g2; W1 is then reset to D1 | j0, which equals j0 | x.
        cipherState.W1 = cipherState.F & ~cipherState.W1;
        cipherState.W1 = cipherState.O0 ^ cipherState.W1;
        cipherState.g2 = cipherState.W1 ^ cipherState.g2;
        cipherState.W1 = cipherState.D1 | cipherState.j0;
        // s1 = C ^ G1 ^ (N | (k1 ^ (h & (e2 ^ s1)))), with e2 first widened by W1; later masks of
        // i0 and g read this s1.
        cipherState.e2 = cipherState.W1 ^ cipherState.e2;
        cipherState.s1 = cipherState.e2 ^ cipherState.s1;
        cipherState.s1 = cipherState.h & cipherState.s1;
        cipherState.s1 = cipherState.k1 ^ cipherState.s1;
        cipherState.s1 = cipherState.s1 | cipherState.N;
        cipherState.s1 = cipherState.G1 ^ cipherState.s1;
        cipherState.s1 = cipherState.s1 ^ cipherState.C;
        // H0 absorbs W1, p0 absorbs H0, and J1 = g2 ^ (~N & (p0 ^ J1)) updates c0.
        cipherState.H0 = cipherState.W1 ^ cipherState.H0;
        cipherState.p0 = cipherState.H0 ^ cipherState.p0;
        cipherState.J1 = cipherState.p0 ^ cipherState.J1;
        cipherState.J1 = cipherState.J1 & ~cipherState.N;
        cipherState.J1 = cipherState.g2 ^ cipherState.J1;
        cipherState.c0 = cipherState.J1 ^ cipherState.c0;
        // J1 = d1 ^ (h & ~(D1 ^ (p & D1))), where D1 ^ (p & D1) is D1 & ~p; T0 absorbs it and
        // updates G.
        cipherState.J1 = cipherState.p & cipherState.D1;
        cipherState.J1 = cipherState.D1 ^ cipherState.J1;
        cipherState.J1 = cipherState.h & ~cipherState.J1;
        cipherState.J1 = cipherState.d1 ^ cipherState.J1;
        cipherState.T0 = cipherState.J1 ^ cipherState.T0;
        cipherState.G = cipherState.T0 ^ cipherState.G;
        // e1 = t0 ^ (g | (M & (i0 ^ (e1 & ~E)))) is XORed into x0, whose sum updates d0; W then
        // loses its d0 lanes and N0 becomes d0 & ~N0.
        cipherState.e1 = cipherState.e1 & ~cipherState.E;
        cipherState.e1 = cipherState.i0 ^ cipherState.e1;
        cipherState.e1 = cipherState.e1 & cipherState.M;
        cipherState.e1 = cipherState.g | cipherState.e1;
        cipherState.e1 = cipherState.t0 ^ cipherState.e1;
        cipherState.x0 = cipherState.e1 ^ cipherState.x0;
        cipherState.d0 = cipherState.x0 ^ cipherState.d0;
        cipherState.W = cipherState.W & ~cipherState.d0;
        cipherState.N0 = cipherState.d0 & ~cipherState.N0;
        // x0 = M & ~(E | i0); n0 = h0 ^ (o & (x0 ^ n0)) updates Z, and M1 absorbs the new Z.
        cipherState.x0 = cipherState.E | cipherState.i0;
        cipherState.x0 = cipherState.M & ~cipherState.x0;
        cipherState.n0 = cipherState.x0 ^ cipherState.n0;
        cipherState.n0 = cipherState.o & cipherState.n0;
        cipherState.n0 = cipherState.h0 ^ cipherState.n0;
        cipherState.Z = cipherState.n0 ^ cipherState.Z;
        cipherState.M1 = cipherState.Z ^ cipherState.M1;
        // Masks of Z against f, B and r1 begin: n0 = f | Z feeds h0 = r1 | B | n0 before n0 is
        // widened to B | n0; x0 = Z & ~f is the base of e1, t0 and T0.
        cipherState.n0 = cipherState.f | cipherState.Z;
        cipherState.h0 = cipherState.B | cipherState.n0;
        cipherState.h0 = cipherState.r1 | cipherState.h0;
        cipherState.n0 = cipherState.B | cipherState.n0;
        cipherState.x0 = cipherState.Z & ~cipherState.f;
        cipherState.e1 = cipherState.x0 & ~cipherState.B;
        cipherState.t0 = cipherState.x0 & ~cipherState.r1;
        cipherState.T0 = cipherState.x0 ^ cipherState.B;
        cipherState.T0 = cipherState.T0 ^ cipherState.r1;
        // J1 = Z & ~x0 reduces to Z & f. It feeds d1 = Z ^ (r1 | J1), D1 with b2, and n0 = Z ^
        // (~r1 & (J1 ^ n0)).
        cipherState.J1 = cipherState.Z & ~cipherState.x0;
        cipherState.d1 = cipherState.r1 | cipherState.J1;
        cipherState.d1 = cipherState.Z ^ cipherState.d1;
        cipherState.D1 = cipherState.J1 ^ cipherState.B;
        cipherState.D1 = cipherState.D1 & ~cipherState.r1;
        cipherState.D1 = cipherState.b2 ^ cipherState.D1;
        cipherState.n0 = cipherState.J1 ^ cipherState.n0;
        cipherState.n0 = cipherState.n0 & ~cipherState.r1;
        cipherState.n0 = cipherState.Z ^ cipherState.n0;
        // b2 = B | x0 updates y0 before b2 is reused as Z & ~B, so that update uses the OR.
        cipherState.J1 = cipherState.x0 & ~cipherState.B;
        cipherState.b2 = cipherState.B | cipherState.x0;
        cipherState.y0 = cipherState.b2 ^ cipherState.y0;
        cipherState.b2 = cipherState.Z & ~cipherState.B;
        // p0 = f ^ Z. H0 = (Z & f) ^ (p0 & ~B) updates f2; H0 is then remade as x0 ^ (p0 & ~B),
        // and b2 as r1 | (p0 ^ (Z & ~B)).
        cipherState.g2 = cipherState.Z & cipherState.f;
        cipherState.p0 = cipherState.f ^ cipherState.Z;
        cipherState.H0 = cipherState.p0 & ~cipherState.B;
        cipherState.H0 = cipherState.g2 ^ cipherState.H0;
        cipherState.f2 = cipherState.H0 ^ cipherState.f2;
        cipherState.H0 = cipherState.p0 & ~cipherState.B;
        cipherState.H0 = cipherState.x0 ^ cipherState.H0;
        cipherState.b2 = cipherState.p0 ^ cipherState.b2;
        cipherState.b2 = cipherState.r1 | cipherState.b2;
        // x0 switches to f & ~Z, the mirror of Z & ~f. B | x0 is computed twice, once XORed with
        // p0 into b2 and once with f for W1 and t0.
        cipherState.x0 = cipherState.f & ~cipherState.Z;
        cipherState.g2 = cipherState.B | cipherState.x0;
        cipherState.g2 = cipherState.p0 ^ cipherState.g2;
        cipherState.b2 = cipherState.g2 ^ cipherState.b2;
        cipherState.g2 = cipherState.B | cipherState.x0;
        cipherState.g2 = cipherState.f ^ cipherState.g2;
        cipherState.W1 = cipherState.r1 | cipherState.g2;
        cipherState.t0 = cipherState.g2 ^ cipherState.t0;
        // g2 = x0 | Z, which is f | Z. G1 is built three times from g2 & ~B: into A1 and h0, with
        // Z into W1, and with p0 and r1 into the G1 that absorbs J1 = g2 ^ J1.
        cipherState.g2 = cipherState.x0 | cipherState.Z;
        cipherState.G1 = cipherState.g2 & ~cipherState.B;
        cipherState.A1 = cipherState.G1 ^ cipherState.A1;
        cipherState.h0 = cipherState.G1 ^ cipherState.h0;
        cipherState.G1 = cipherState.g2 & ~cipherState.B;
        cipherState.G1 = cipherState.Z ^ cipherState.G1;
        cipherState.W1 = cipherState.G1 ^ cipherState.W1;
        cipherState.G1 = cipherState.g2 & ~cipherState.B;
        cipherState.G1 = cipherState.p0 ^ cipherState.G1;
        cipherState.G1 = cipherState.r1 | cipherState.G1;
        cipherState.J1 = cipherState.g2 ^ cipherState.J1;
        cipherState.G1 = cipherState.J1 ^ cipherState.G1;
        // J1 is left as M1 ^ (r1 | (p0 ^ (x0 & ~B))); e1 becomes x0 ^ e1 ^ r1.
        cipherState.J1 = cipherState.x0 & ~cipherState.B;
        cipherState.J1 = cipherState.p0 ^ cipherState.J1;
        cipherState.J1 = cipherState.r1 | cipherState.J1;
        cipherState.J1 = cipherState.M1 ^ cipherState.J1;
        cipherState.e1 = cipherState.x0 ^ cipherState.e1;
        cipherState.e1 = cipherState.e1 ^ cipherState.r1;
        // b = r & ~b and z = H & ~(b & ~z) use r, b, z and H as they were on entry; C0 = Z0 ^ (l0
        // | (z ^ C0)) updates m.
        cipherState.b = cipherState.r & ~cipherState.b;
        cipherState.z = cipherState.b & ~cipherState.z;
        cipherState.z = cipherState.H & ~cipherState.z;
        cipherState.C0 = cipherState.z ^ cipherState.C0;
        cipherState.C0 = cipherState.C0 | cipherState.l0;
        cipherState.C0 = cipherState.Z0 ^ cipherState.C0;
        cipherState.m = cipherState.C0 ^ cipherState.m;
        // From the new m and e: C0 = m & ~X0 & ~K, Z0 = u ^ (m & e), z = e ^ m, and H = K | (i1 ^
        // (m & ~i1)), which is K | m | i1.
        cipherState.C0 = cipherState.m & ~cipherState.X0;
        cipherState.C0 = cipherState.C0 & ~cipherState.K;
        cipherState.Z0 = cipherState.m & cipherState.e;
        cipherState.Z0 = cipherState.u ^ cipherState.Z0;
        cipherState.z = cipherState.e ^ cipherState.m;
        cipherState.H = cipherState.m & ~cipherState.i1;
        cipherState.H = cipherState.i1 ^ cipherState.H;
        cipherState.H = cipherState.H | cipherState.K;
        // s0 starts from m & ~Q1 and is ORed with K twice, once into r = z ^ (s0 | K) and once for
        // its own value, then XORed with b, widened by C and combined with a1.
        cipherState.b = cipherState.m & cipherState.e;
        cipherState.b = cipherState.s0 ^ cipherState.b;
        cipherState.s0 = cipherState.m & ~cipherState.Q1;
        cipherState.s0 = cipherState.i1 ^ cipherState.s0;
        cipherState.r = cipherState.s0 | cipherState.K;
        cipherState.r = cipherState.z ^ cipherState.r;
        cipherState.s0 = cipherState.s0 | cipherState.K;
        cipherState.s0 = cipherState.b ^ cipherState.s0;
        cipherState.s0 = cipherState.C | cipherState.s0;
        // b is reused for m & ~u (finishing H) and m & ~e (finishing a1); a1 = b ^ (K | (m & a1))
        // is XORed into s0.
        cipherState.b = cipherState.m & ~cipherState.u;
        cipherState.b = cipherState.U0 ^ cipherState.b;
        cipherState.H = cipherState.b ^ cipherState.H;
        cipherState.a1 = cipherState.m & cipherState.a1;
        cipherState.a1 = cipherState.K | cipherState.a1;
        cipherState.b = cipherState.m & ~cipherState.e;
        cipherState.b = cipherState.Q1 ^ cipherState.b;
        cipherState.a1 = cipherState.b ^ cipherState.a1;
        cipherState.s0 = cipherState.a1 ^ cipherState.s0;
        // z1 = X0 ^ (m & ~z1) completes C0; z1 is then rebuilt as r ^ (~C & (Z0 ^ (~K & m &
        // ~Q1))).
        cipherState.z1 = cipherState.m & ~cipherState.z1;
        cipherState.z1 = cipherState.X0 ^ cipherState.z1;
        cipherState.C0 = cipherState.z1 ^ cipherState.C0;
        cipherState.z1 = cipherState.m & ~cipherState.Q1;
        cipherState.z1 = cipherState.z1 & ~cipherState.K;
        cipherState.z1 = cipherState.Z0 ^ cipherState.z1;
        cipherState.z1 = cipherState.z1 & ~cipherState.C;
        cipherState.z1 = cipherState.r ^ cipherState.z1;
        // Q1 is read three times as a mask of m before becoming i1 ^ (m & Q1); the new Q1 gives z0
        // = H ^ (C | (Q1 ^ z0)).
        cipherState.Q1 = cipherState.m & cipherState.Q1;
        cipherState.Q1 = cipherState.i1 ^ cipherState.Q1;
        cipherState.z0 = cipherState.Q1 ^ cipherState.z0;
        cipherState.z0 = cipherState.C | cipherState.z0;
        cipherState.z0 = cipherState.H ^ cipherState.z0;
        // H = s0 ^ (g0 & ~z0) updates l0, which drives the masks with F, N, d0 and V that follow.
        cipherState.H = cipherState.g0 & ~cipherState.z0;
        cipherState.H = cipherState.s0 ^ cipherState.H;
        cipherState.l0 = cipherState.H ^ cipherState.l0;
        // H = F & ~l0 is the base of i1, r and Z0: r = (H ^ N) & ~d0 and Z0 = H ^ (N & H & ~d0).
        cipherState.H = cipherState.F & ~cipherState.l0;
        cipherState.i1 = cipherState.N & ~cipherState.H;
        cipherState.r = cipherState.H ^ cipherState.N;
        cipherState.r = cipherState.r & ~cipherState.d0;
        cipherState.Z0 = cipherState.N & cipherState.H;
        cipherState.Z0 = cipherState.Z0 & ~cipherState.d0;
        cipherState.Z0 = cipherState.H ^ cipherState.Z0;
        // X0 = F & ~H, which is F & l0; a1 = X0 ^ (N & ~X0) is X0 | N, and X0 ends as d0 | (N &
        // ~X0).
        cipherState.X0 = cipherState.F & ~cipherState.H;
        cipherState.a1 = cipherState.N & ~cipherState.X0;
        cipherState.a1 = cipherState.X0 ^ cipherState.a1;
        cipherState.X0 = cipherState.N & ~cipherState.X0;
        cipherState.X0 = cipherState.d0 | cipherState.X0;
        cipherState.b = cipherState.N & ~cipherState.H;
        // U0 = l0 ^ F. z and M1 both take N & U0; p0 = (U0 ^ N) & ~d0; i1 gains U0 and flows into
        // X0.
        cipherState.U0 = cipherState.l0 ^ cipherState.F;
        cipherState.z = cipherState.N & cipherState.U0;
        cipherState.z = cipherState.H ^ cipherState.z;
        cipherState.M1 = cipherState.N & cipherState.U0;
        cipherState.p0 = cipherState.U0 ^ cipherState.N;
        cipherState.p0 = cipherState.p0 & ~cipherState.d0;
        cipherState.i1 = cipherState.U0 ^ cipherState.i1;
        cipherState.X0 = cipherState.i1 ^ cipherState.X0;
        // U0 = H ^ (N & ~U0) updates W, which is then masked to V & ~W; U0 is rebuilt as (N & ~l0)
        // ^ (d0 | (F ^ (N & l0 & F))).
        cipherState.U0 = cipherState.N & ~cipherState.U0;
        cipherState.U0 = cipherState.H ^ cipherState.U0;
        cipherState.W = cipherState.U0 ^ cipherState.W;
        cipherState.W = cipherState.V & ~cipherState.W;
        cipherState.U0 = cipherState.l0 & cipherState.F;
        cipherState.U0 = cipherState.N & cipherState.U0;
        cipherState.U0 = cipherState.F ^ cipherState.U0;
        cipherState.U0 = cipherState.d0 | cipherState.U0;
        cipherState.H = cipherState.N & ~cipherState.l0;
        cipherState.U0 = cipherState.H ^ cipherState.U0;
        // u1 = m0 ^ (l0 & ~u1) gives the second update of m, and i2 = I0 ^ (i2 & ~l0) the second
        // update of E; later steps read E in this new form.
        cipherState.u1 = cipherState.l0 & ~cipherState.u1;
        cipherState.u1 = cipherState.m0 ^ cipherState.u1;
        cipherState.m = cipherState.u1 ^ cipherState.m;
        cipherState.i2 = cipherState.i2 & ~cipherState.l0;
        cipherState.i2 = cipherState.I0 ^ cipherState.i2;
        cipherState.E = cipherState.i2 ^ cipherState.E;
        // i2 = l0 | F updates o1; u1 and m0 are rebuilt from d0 and V masks of o1 and i2, and i1
        // becomes N & l0.
        cipherState.i2 = cipherState.l0 | cipherState.F;
        cipherState.o1 = cipherState.i2 ^ cipherState.o1;
        cipherState.u1 = cipherState.d0 & ~cipherState.o1;
        cipherState.u1 = cipherState.a1 ^ cipherState.u1;
        cipherState.u1 = cipherState.V & ~cipherState.u1;
        cipherState.o1 = cipherState.d0 | cipherState.o1;
        cipherState.m0 = cipherState.d0 & ~cipherState.i2;
        cipherState.m0 = cipherState.i1 ^ cipherState.m0;
        cipherState.m0 = cipherState.V & cipherState.m0;
        cipherState.i1 = cipherState.N & cipherState.l0;
        // h1 = I0 ^ (l0 & ~h1) updates A, and the following masks split the lanes of A against Y
        // and I.
        cipherState.h1 = cipherState.l0 & ~cipherState.h1;
        cipherState.h1 = cipherState.I0 ^ cipherState.h1;
        cipherState.A = cipherState.h1 ^ cipherState.A;
        // k1 = A | (I & ~A) equals A | I, the same set as O0; I0 = I ^ A, H = I & A, e2 = A & ~I.
        // Example: A=0, I=1 gives g2=1, k1=1, e2=0.
        cipherState.h1 = cipherState.Y & cipherState.A;
        cipherState.I0 = cipherState.I ^ cipherState.A;
        cipherState.H = cipherState.I & cipherState.A;
        cipherState.g2 = cipherState.I & ~cipherState.A;
        cipherState.k1 = cipherState.A | cipherState.g2;
        cipherState.e2 = cipherState.A & ~cipherState.I;
        cipherState.O0 = cipherState.A | cipherState.I;
        // q0 = l0 ^ (N & ~l0), which is l0 | N, gives m1 = q0 & ~d0. c2 = s ^ (l0 & c2) updates O.
        cipherState.q0 = cipherState.N & ~cipherState.l0;
        cipherState.q0 = cipherState.l0 ^ cipherState.q0;
        cipherState.m1 = cipherState.q0 & ~cipherState.d0;
        cipherState.c2 = cipherState.l0 & cipherState.c2;
        cipherState.c2 = cipherState.s ^ cipherState.c2;
        cipherState.O = cipherState.c2 ^ cipherState.O;
        // t1 absorbs l0 and is XORed into both N0 and p0, giving p0 = N0 ^ (V & (t1 ^ p0)).
        cipherState.t1 = cipherState.l0 ^ cipherState.t1;
        cipherState.N0 = cipherState.t1 ^ cipherState.N0;
        cipherState.p0 = cipherState.t1 ^ cipherState.p0;
        cipherState.p0 = cipherState.V & cipherState.p0;
        cipherState.p0 = cipherState.N0 ^ cipherState.p0;
        // N0 = l0 & ~F; M1 absorbs it, r absorbs M1, and W absorbs r, with W still the V-masked
        // value.
        cipherState.N0 = cipherState.l0 & ~cipherState.F;
        cipherState.M1 = cipherState.N0 ^ cipherState.M1;
        cipherState.r = cipherState.M1 ^ cipherState.r;
        cipherState.W = cipherState.r ^ cipherState.W;
        // v1 = L0 | (Z0 ^ (V & (z ^ (~d0 & (N0 ^ v1))))) is XORed with i1 = X0 ^ (V & ~(N0 ^ i1))
        // and updates i.
        cipherState.v1 = cipherState.N0 ^ cipherState.v1;
        cipherState.v1 = cipherState.v1 & ~cipherState.d0;
        cipherState.v1 = cipherState.z ^ cipherState.v1;
        cipherState.v1 = cipherState.V & cipherState.v1;
        cipherState.v1 = cipherState.Z0 ^ cipherState.v1;
        cipherState.v1 = cipherState.L0 | cipherState.v1;
        cipherState.i1 = cipherState.N0 ^ cipherState.i1;
        cipherState.i1 = cipherState.V & ~cipherState.i1;
        cipherState.i1 = cipherState.X0 ^ cipherState.i1;
        cipherState.v1 = cipherState.i1 ^ cipherState.v1;
        cipherState.i = cipherState.v1 ^ cipherState.i;
        // v1 = N0 ^ (N & N0), i.e. N0 & ~N, is cleared on d0 lanes, XORed with i2 and then into
        // u1, giving u1 = g0 ^ W ^ (u1 & ~L0).
        cipherState.v1 = cipherState.N & cipherState.N0;
        cipherState.v1 = cipherState.N0 ^ cipherState.v1;
        cipherState.v1 = cipherState.v1 & ~cipherState.d0;
        cipherState.v1 = cipherState.i2 ^ cipherState.v1;
        cipherState.u1 = cipherState.v1 ^ cipherState.u1;
        cipherState.u1 = cipherState.u1 & ~cipherState.L0;
        cipherState.u1 = cipherState.W ^ cipherState.u1;
        cipherState.u1 = cipherState.u1 ^ cipherState.g0;
        // b gains N0 and passes into m1, which is XORed into m0; N0 is then widened to F | N0.
        cipherState.b = cipherState.N0 ^ cipherState.b;
        cipherState.m1 = cipherState.b ^ cipherState.m1;
        cipherState.m0 = cipherState.m1 ^ cipherState.m0;
        cipherState.N0 = cipherState.F | cipherState.N0;
        // m1 = p0 ^ (L0 | (U0 ^ (V & ~(q0 ^ (~d0 & (N0 ^ N)))))) updates i0.
        cipherState.m1 = cipherState.N0 ^ cipherState.N;
        cipherState.m1 = cipherState.m1 & ~cipherState.d0;
        cipherState.m1 = cipherState.q0 ^ cipherState.m1;
        cipherState.m1 = cipherState.V & ~cipherState.m1;
        cipherState.m1 = cipherState.U0 ^ cipherState.m1;
        cipherState.m1 = cipherState.L0 | cipherState.m1;
        cipherState.m1 = cipherState.p0 ^ cipherState.m1;
        cipherState.i0 = cipherState.m1 ^ cipherState.i0;
        // Masks of the new i0 against E: m1 = i0 ^ (E | i0) is E & ~i0, p0, q0 and W each take i0
        // & ~E, and b = E | i0. Example: i0=1, E=0 gives m1=0 and the others 1.
        cipherState.m1 = cipherState.E | cipherState.i0;
        cipherState.m1 = cipherState.i0 ^ cipherState.m1;
        cipherState.p0 = cipherState.i0 & ~cipherState.E;
        cipherState.U0 = cipherState.i0 & ~cipherState.s1;
        cipherState.q0 = cipherState.i0 & ~cipherState.E;
        cipherState.b = cipherState.E | cipherState.i0;
        cipherState.W = cipherState.i0 & ~cipherState.E;
        // N0 = i2 ^ (N & N0) feeds o1 = V & (N0 ^ o1), then N0 = a1 ^ (d0 | N0); o1 = m0 ^ (~L0 &
        // (N0 ^ o1)) updates k.
        cipherState.N0 = cipherState.N & cipherState.N0;
        cipherState.N0 = cipherState.i2 ^ cipherState.N0;
        cipherState.o1 = cipherState.N0 ^ cipherState.o1;
        cipherState.o1 = cipherState.V & cipherState.o1;
        cipherState.N0 = cipherState.d0 | cipherState.N0;
        cipherState.N0 = cipherState.a1 ^ cipherState.N0;
        cipherState.o1 = cipherState.N0 ^ cipherState.o1;
        cipherState.o1 = cipherState.o1 & ~cipherState.L0;
        cipherState.o1 = cipherState.m0 ^ cipherState.o1;
        cipherState.k = cipherState.o1 ^ cipherState.k;
        // z0 = s0 ^ (z0 & ~g0) updates b0, which drives the next block with D, T, L, j0 and h.
        cipherState.z0 = cipherState.z0 & ~cipherState.g0;
        cipherState.z0 = cipherState.s0 ^ cipherState.z0;
        cipherState.b0 = cipherState.z0 ^ cipherState.b0;
        // These masks read g1 as T & D, P1 as D & ~T and A0 as T ^ D, all set earlier from the new
        // D.
        cipherState.z0 = cipherState.D ^ cipherState.b0;
        cipherState.z0 = cipherState.z0 & ~cipherState.L;
        cipherState.s0 = cipherState.b0 & cipherState.g1;
        cipherState.s0 = cipherState.s0 & ~cipherState.L;
        cipherState.o1 = cipherState.b0 & cipherState.P1;
        cipherState.o1 = cipherState.A0 ^ cipherState.o1;
        cipherState.o1 = cipherState.o1 & ~cipherState.L;
        cipherState.m0 = cipherState.b0 & cipherState.A0;
        cipherState.m0 = cipherState.A0 ^ cipherState.m0;
        cipherState.N0 = cipherState.b0 & ~cipherState.D;
        cipherState.N0 = cipherState.N0 & cipherState.L;
        // b0 & ~T is computed twice, once for j1 = j0 & (a1 ^ j1) and once with Q0 for a1; j1 then
        // collects o1 and is ORed with h.
        cipherState.a1 = cipherState.b0 & ~cipherState.T;
        cipherState.j1 = cipherState.a1 ^ cipherState.j1;
        cipherState.j1 = cipherState.j0 & cipherState.j1;
        cipherState.a1 = cipherState.b0 & ~cipherState.T;
        cipherState.a1 = cipherState.Q0 ^ cipherState.a1;
        cipherState.o1 = cipherState.a1 ^ cipherState.o1;
        cipherState.j1 = cipherState.o1 ^ cipherState.j1;
        cipherState.j1 = cipherState.j1 | cipherState.h;
        // o1 is reset to R0 ^ b0 ^ L, with R0 = T & ~D; Q0 reads this value below before o1 is
        // rebuilt from T ^ b0.
        cipherState.o1 = cipherState.R0 ^ cipherState.b0;
        cipherState.o1 = cipherState.o1 ^ cipherState.L;
        // a1 = D ^ (b0 & ~D), which is b0 | D; i2 takes its non-L lanes, and a1 ends as i2 ^ (j0 &
        // (b0 ^ (L | a1))). j1 absorbs a1 and updates c.
        cipherState.a1 = cipherState.b0 & ~cipherState.D;
        cipherState.a1 = cipherState.D ^ cipherState.a1;
        cipherState.i2 = cipherState.a1 & ~cipherState.L;
        cipherState.i2 = cipherState.A0 ^ cipherState.i2;
        cipherState.a1 = cipherState.L | cipherState.a1;
        cipherState.a1 = cipherState.b0 ^ cipherState.a1;
        cipherState.a1 = cipherState.j0 & cipherState.a1;
        cipherState.a1 = cipherState.i2 ^ cipherState.a1;
        cipherState.j1 = cipherState.a1 ^ cipherState.j1;
        cipherState.c = cipherState.j1 ^ cipherState.c;
        // j1, a1 and v1 each start from c & ~T1; v1 = c ^ (c & ~T1) is c & T1. i2 = k | (g2 & c)
        // uses g2 = I & ~A, and X0 = c & ~e2 & ~k.
        cipherState.j1 = cipherState.c & ~cipherState.T1;
        cipherState.a1 = cipherState.c & ~cipherState.T1;
        cipherState.i2 = cipherState.g2 & cipherState.c;
        cipherState.i2 = cipherState.k | cipherState.i2;
        cipherState.v1 = cipherState.c & ~cipherState.T1;
        cipherState.v1 = cipherState.c ^ cipherState.v1;
        cipherState.i1 = cipherState.I0 & ~cipherState.c;
        cipherState.X0 = cipherState.c & ~cipherState.e2;
        cipherState.X0 = cipherState.X0 & ~cipherState.k;
        // Z0 = g1 ^ (b0 & ~D) feeds v0 = j0 & (Z0 ^ v0); Z0 is remade as A0 ^ (b0 & g1), and z =
        // b0 & T feeds N0 before becoming m0 ^ (L | z).
        cipherState.Z0 = cipherState.b0 & ~cipherState.D;
        cipherState.Z0 = cipherState.g1 ^ cipherState.Z0;
        cipherState.v0 = cipherState.Z0 ^ cipherState.v0;
        cipherState.v0 = cipherState.j0 & cipherState.v0;
        cipherState.Z0 = cipherState.b0 & cipherState.g1;
        cipherState.Z0 = cipherState.A0 ^ cipherState.Z0;
        cipherState.z = cipherState.b0 & cipherState.T;
        cipherState.N0 = cipherState.z ^ cipherState.N0;
        cipherState.N0 = cipherState.j0 & cipherState.N0;
        cipherState.N0 = cipherState.s0 ^ cipherState.N0;
        cipherState.N0 = cipherState.h | cipherState.N0;
        cipherState.z = cipherState.L | cipherState.z;
        cipherState.z = cipherState.m0 ^ cipherState.z;
        cipherState.v0 = cipherState.z ^ cipherState.v0;
        // R0 = D ^ (b0 & R0) gives r0 = j0 & ~(R0 ^ r0); P1 gains b0; R0 becomes Z0 ^ (L & ~(N1 ^
        // (b0 & ~g1))) and, through J0 and N0, updates e.
        cipherState.R0 = cipherState.b0 & cipherState.R0;
        cipherState.R0 = cipherState.D ^ cipherState.R0;
        cipherState.r0 = cipherState.R0 ^ cipherState.r0;
        cipherState.r0 = cipherState.j0 & ~cipherState.r0;
        cipherState.P1 = cipherState.P1 ^ cipherState.b0;
        cipherState.R0 = cipherState.b0 & ~cipherState.g1;
        cipherState.R0 = cipherState.N1 ^ cipherState.R0;
        cipherState.R0 = cipherState.L & ~cipherState.R0;
        cipherState.R0 = cipherState.Z0 ^ cipherState.R0;
        cipherState.J0 = cipherState.R0 ^ cipherState.J0;
        cipherState.N0 = cipherState.J0 ^ cipherState.N0;
        cipherState.e = cipherState.N0 ^ cipherState.e;
        // Masks of e against A and Y: N0 = m & e, J0 = e & A, N1 = e & ~A, and z = e & ~N1, which
        // equals e & A. Y & N1 is taken four times, into r, M1, t1 and c2.
        cipherState.N0 = cipherState.m & cipherState.e;
        cipherState.J0 = cipherState.e & cipherState.A;
        cipherState.R0 = cipherState.Y & cipherState.J0;
        cipherState.h1 = cipherState.J0 ^ cipherState.h1;
        cipherState.N1 = cipherState.e & ~cipherState.A;
        cipherState.z = cipherState.e & ~cipherState.N1;
        cipherState.m0 = cipherState.Y & ~cipherState.z;
        cipherState.s0 = cipherState.Y & ~cipherState.N1;
        cipherState.r = cipherState.Y & cipherState.N1;
        cipherState.M1 = cipherState.Y & cipherState.N1;
        cipherState.t1 = cipherState.Y & cipherState.N1;
        cipherState.t1 = cipherState.A ^ cipherState.t1;
        cipherState.R0 = cipherState.N1 ^ cipherState.R0;
        cipherState.c2 = cipherState.Y & cipherState.N1;
        cipherState.N1 = cipherState.Y & ~cipherState.N1;
        cipherState.N1 = cipherState.A ^ cipherState.N1;
        // s = e ^ (Y & ~e), which is e | Y. K1 = A ^ e; q1 and J0 split Y by K1, and z is reset to
        // A | e for c2, m0 and B0.
        cipherState.s = cipherState.Y & ~cipherState.e;
        cipherState.s = cipherState.e ^ cipherState.s;
        cipherState.K1 = cipherState.A ^ cipherState.e;
        cipherState.s0 = cipherState.K1 ^ cipherState.s0;
        cipherState.q1 = cipherState.Y & ~cipherState.K1;
        cipherState.q1 = cipherState.J0 ^ cipherState.q1;
        cipherState.J0 = cipherState.Y & cipherState.K1;
        cipherState.J0 = cipherState.z ^ cipherState.J0;
        cipherState.z = cipherState.A | cipherState.e;
        cipherState.c2 = cipherState.z ^ cipherState.c2;
        cipherState.m0 = cipherState.z ^ cipherState.m0;
        cipherState.L1 = cipherState.Y & ~cipherState.e;
        cipherState.L1 = cipherState.K1 ^ cipherState.L1;
        cipherState.B0 = cipherState.Y & ~cipherState.e;
        cipherState.B0 = cipherState.z ^ cipherState.B0;
        // z = A & ~e; H1 = z | e is A | e, so y1 and B1 take Y & (A | e) XORed with K1 and with A.
        cipherState.z = cipherState.A & ~cipherState.e;
        cipherState.R1 = cipherState.Y & cipherState.z;
        cipherState.M1 = cipherState.z ^ cipherState.M1;
        cipherState.H1 = cipherState.z | cipherState.e;
        cipherState.y1 = cipherState.Y & cipherState.H1;
        cipherState.y1 = cipherState.K1 ^ cipherState.y1;
        cipherState.B1 = cipherState.Y & cipherState.H1;
        cipherState.B1 = cipherState.A ^ cipherState.B1;
        // Y1 = Z0 ^ (L | (A0 ^ (b0 & ~Q0))), and r0 = v0 ^ (~h & (Y1 ^ r0)) updates q.
        cipherState.Y1 = cipherState.b0 & ~cipherState.Q0;
        cipherState.Y1 = cipherState.A0 ^ cipherState.Y1;
        cipherState.Y1 = cipherState.L | cipherState.Y1;
        cipherState.Y1 = cipherState.Z0 ^ cipherState.Y1;
        cipherState.r0 = cipherState.Y1 ^ cipherState.r0;
        cipherState.r0 = cipherState.r0 & ~cipherState.h;
        cipherState.r0 = cipherState.v0 ^ cipherState.r0;
        cipherState.q = cipherState.r0 ^ cipherState.q;
        // Masks of q against G: r0 = G ^ (q & ~G) is q | G, v0 = q & ~G, Y1 = G ^ q, Z0 = q & G.
        // Example: q=1, G=0 gives r0=1, v0=1, Y1=1, Z0=0.
        cipherState.r0 = cipherState.q & ~cipherState.G;
        cipherState.r0 = cipherState.G ^ cipherState.r0;
        cipherState.v0 = cipherState.q & ~cipherState.G;
        cipherState.Y1 = cipherState.G ^ cipherState.q;
        cipherState.Z0 = cipherState.q & cipherState.G;
        // Q0 = g1 ^ (b0 & ~Q0) is XORed into z0, which is split by j0: Q0 takes j0 & ~z0 XORed
        // with o1, and z0 takes j0 & z0.
        cipherState.Q0 = cipherState.b0 & ~cipherState.Q0;
        cipherState.Q0 = cipherState.g1 ^ cipherState.Q0;
        cipherState.z0 = cipherState.Q0 ^ cipherState.z0;
        cipherState.Q0 = cipherState.j0 & ~cipherState.z0;
        cipherState.Q0 = cipherState.o1 ^ cipherState.Q0;
        cipherState.z0 = cipherState.j0 & cipherState.z0;
        // o1 = P1 ^ (~L & (T ^ b0)), where P1 already includes b0; z0 = Q0 ^ (~h & (o1 ^ z0))
        // updates w.
        cipherState.o1 = cipherState.T ^ cipherState.b0;
        cipherState.o1 = cipherState.o1 & ~cipherState.L;
        cipherState.o1 = cipherState.P1 ^ cipherState.o1;
        cipherState.z0 = cipherState.o1 ^ cipherState.z0;
        cipherState.z0 = cipherState.z0 & ~cipherState.h;
        cipherState.z0 = cipherState.Q0 ^ cipherState.z0;
        cipherState.w = cipherState.z0 ^ cipherState.w;
        // Masks of w and i0 against E: z0 = i0 | w feeds W and Q0 = E | (z0 & ~i0); o1 = w & i0
        // feeds P1, g1 and A0; E0 = w ^ i0 feeds D0 and Y0. z0 is then reused as w & ~i0 for g1,
        // e0, p1 and a final E0 ^ (z0 & ~E).
        cipherState.z0 = cipherState.i0 | cipherState.w;
        cipherState.W = cipherState.z0 ^ cipherState.W;
        cipherState.Q0 = cipherState.z0 & ~cipherState.i0;
        cipherState.Q0 = cipherState.E | cipherState.Q0;
        cipherState.o1 = cipherState.w & cipherState.i0;
        cipherState.P1 = cipherState.E | cipherState.o1;
        cipherState.P1 = cipherState.z0 ^ cipherState.P1;
        cipherState.g1 = cipherState.E | cipherState.o1;
        cipherState.A0 = cipherState.i0 & ~cipherState.o1;
        cipherState.C1 = cipherState.A0 ^ cipherState.E;
        cipherState.q0 = cipherState.w ^ cipherState.q0;
        cipherState.E0 = cipherState.w ^ cipherState.i0;
        cipherState.D0 = cipherState.E | cipherState.E0;
        cipherState.D0 = cipherState.o1 ^ cipherState.D0;
        cipherState.Y0 = cipherState.E0 & ~cipherState.E;
        cipherState.Y0 = cipherState.z0 ^ cipherState.Y0;
        cipherState.z0 = cipherState.w & ~cipherState.i0;
        cipherState.g1 = cipherState.z0 ^ cipherState.g1;
        cipherState.e0 = cipherState.z0 & ~cipherState.E;
        cipherState.e0 = cipherState.i0 ^ cipherState.e0;
        cipherState.p1 = cipherState.z0 & ~cipherState.E;
        cipherState.z0 = cipherState.z0 & ~cipherState.E;
        cipherState.z0 = cipherState.E0 ^ cipherState.z0;
        // K0 = C0 ^ (C | (Q1 ^ K0)); C0 = z1 ^ (g0 & ~K0) updates X. g0 still holds its value on
        // entry here; it is rewritten only after this read.
        cipherState.K0 = cipherState.Q1 ^ cipherState.K0;
        cipherState.K0 = cipherState.C | cipherState.K0;
        cipherState.K0 = cipherState.C0 ^ cipherState.K0;
        cipherState.C0 = cipherState.g0 & ~cipherState.K0;
        cipherState.C0 = cipherState.z1 ^ cipherState.C0;
        cipherState.X = cipherState.C0 ^ cipherState.X;
        // I1, u0, U1, O1 and w0 each combine X with a value computed earlier, and I1, U1 and w0
        // are also combined with E1; w0 = O1 ^ (E1 | (c1 ^ (X | w0))) updates o.
        cipherState.I1 = cipherState.X | cipherState.I1;
        cipherState.I1 = cipherState.V0 ^ cipherState.I1;
        cipherState.I1 = cipherState.E1 | cipherState.I1;
        cipherState.u0 = cipherState.X | cipherState.u0;
        cipherState.u0 = cipherState.x1 ^ cipherState.u0;
        cipherState.U1 = cipherState.X | cipherState.U1;
        cipherState.U1 = cipherState.o0 ^ cipherState.U1;
        cipherState.U1 = cipherState.U1 & ~cipherState.E1;
        cipherState.O1 = cipherState.O1 & ~cipherState.X;
        cipherState.O1 = cipherState.W0 ^ cipherState.O1;
        cipherState.w0 = cipherState.X | cipherState.w0;
        cipherState.w0 = cipherState.c1 ^ cipherState.w0;
        cipherState.w0 = cipherState.E1 | cipherState.w0;
        cipherState.w0 = cipherState.O1 ^ cipherState.w0;
        cipherState.o = cipherState.w0 ^ cipherState.o;
        // w0 = o | E and O1 = b & ~o, with b = E | i0; no later step in this method reads w0 or
        // O1.
        cipherState.w0 = cipherState.o | cipherState.E;
        cipherState.O1 = cipherState.b & ~cipherState.o;
        // Z1 = h2 ^ (X | Z1) joins I1 and updates a.
        cipherState.Z1 = cipherState.X | cipherState.Z1;
        cipherState.Z1 = cipherState.h2 ^ cipherState.Z1;
        cipherState.I1 = cipherState.Z1 ^ cipherState.I1;
        cipherState.a = cipherState.I1 ^ cipherState.a;
        // I1 = i & ~(G & ~a). c0 & ~a is taken into Z1, h2, o0, x1 and V0, and c0 & a into c1 and
        // W0; x1 and W0 are then combined with E.
        cipherState.I1 = cipherState.G & ~cipherState.a;
        cipherState.I1 = cipherState.i & ~cipherState.I1;
        cipherState.Z1 = cipherState.c0 & ~cipherState.a;
        cipherState.h2 = cipherState.c0 & ~cipherState.a;
        cipherState.c1 = cipherState.c0 & cipherState.a;
        cipherState.W0 = cipherState.c0 & cipherState.a;
        cipherState.W0 = cipherState.E & ~cipherState.W0;
        cipherState.o0 = cipherState.c0 & ~cipherState.a;
        cipherState.v0 = cipherState.a & cipherState.v0;
        cipherState.Y1 = cipherState.Y1 & ~cipherState.a;
        cipherState.x1 = cipherState.c0 & ~cipherState.a;
        cipherState.x1 = cipherState.x1 & cipherState.E;
        cipherState.V0 = cipherState.c0 & ~cipherState.a;
        // n = u0 ^ (E1 | (X1 ^ (n & ~X))) updates K; V1 = w1 ^ (V1 & ~X) joins U1 and updates b1.
        cipherState.n = cipherState.n & ~cipherState.X;
        cipherState.n = cipherState.X1 ^ cipherState.n;
        cipherState.n = cipherState.E1 | cipherState.n;
        cipherState.n = cipherState.u0 ^ cipherState.n;
        cipherState.K = cipherState.n ^ cipherState.K;
        cipherState.V1 = cipherState.V1 & ~cipherState.X;
        cipherState.V1 = cipherState.w1 ^ cipherState.V1;
        cipherState.U1 = cipherState.V1 ^ cipherState.U1;
        cipherState.b1 = cipherState.U1 ^ cipherState.b1;
        // Masks of the new b1 against e2, I, k1, O0 and A, combined with c and k: U1 = b1 & e2 &
        // ~c, V1 = c | (e2 ^ b1), w1 = H ^ (b1 & I) with H still I & A.
        cipherState.U1 = cipherState.b1 & cipherState.e2;
        cipherState.U1 = cipherState.U1 & ~cipherState.c;
        cipherState.V1 = cipherState.e2 ^ cipherState.b1;
        cipherState.V1 = cipherState.c | cipherState.V1;
        cipherState.w1 = cipherState.b1 & cipherState.I;
        cipherState.w1 = cipherState.H ^ cipherState.w1;
        cipherState.H = cipherState.w1 & ~cipherState.c;
        cipherState.n = cipherState.b1 & cipherState.k1;
        cipherState.n = cipherState.c | cipherState.n;
        // u0 = I0 ^ (b1 & ~O0) is read twice, in i1 = U1 ^ (~k & (u0 ^ i1)) and later in w1, so it
        // must precede both.
        cipherState.u0 = cipherState.b1 & ~cipherState.O0;
        cipherState.u0 = cipherState.I0 ^ cipherState.u0;
        cipherState.i1 = cipherState.u0 ^ cipherState.i1;
        cipherState.i1 = cipherState.i1 & ~cipherState.k;
        cipherState.i1 = cipherState.U1 ^ cipherState.i1;
        // n = U1 ^ (c | (b1 & k1)) with U1 = I0 ^ (b1 & ~I); U1 is then remade as c | (I ^ (b1 &
        // I)), which is c | (I & ~b1).
        cipherState.U1 = cipherState.b1 & ~cipherState.I;
        cipherState.U1 = cipherState.I0 ^ cipherState.U1;
        cipherState.n = cipherState.U1 ^ cipherState.n;
        cipherState.U1 = cipherState.b1 & cipherState.I;
        cipherState.U1 = cipherState.I ^ cipherState.U1;
        cipherState.U1 = cipherState.c | cipherState.U1;
        // g2 = b1 & g2 widens V1, which is ORed with k; g2 is then rebuilt as n ^ (~k & (w1 ^ (~c
        // & (e2 ^ (b1 & I))))).
        cipherState.g2 = cipherState.b1 & cipherState.g2;
        cipherState.V1 = cipherState.g2 ^ cipherState.V1;
        cipherState.V1 = cipherState.V1 | cipherState.k;
        cipherState.g2 = cipherState.b1 & cipherState.I;
        cipherState.g2 = cipherState.e2 ^ cipherState.g2;
        cipherState.g2 = cipherState.g2 & ~cipherState.c;
        cipherState.g2 = cipherState.w1 ^ cipherState.g2;
        cipherState.g2 = cipherState.g2 & ~cipherState.k;
        cipherState.g2 = cipherState.n ^ cipherState.g2;
        // n = k & (c | b1), X1 = c | w1 with w1 = I ^ (b1 & ~I0), and C0 = w1 ^ (c | (b1 & ~I)).
        cipherState.n = cipherState.c | cipherState.b1;
        cipherState.n = cipherState.k & cipherState.n;
        cipherState.w1 = cipherState.b1 & ~cipherState.I0;
        cipherState.w1 = cipherState.I ^ cipherState.w1;
        cipherState.X1 = cipherState.c | cipherState.w1;
        cipherState.C0 = cipherState.b1 & ~cipherState.I;
        cipherState.C0 = cipherState.c | cipherState.C0;
        cipherState.C0 = cipherState.w1 ^ cipherState.C0;
        // O0 = e2 ^ (b1 & ~O0) is kept for H; w1 = u0 ^ (c | (A ^ (b1 & e2))) updates X0.
        cipherState.O0 = cipherState.b1 & ~cipherState.O0;
        cipherState.O0 = cipherState.e2 ^ cipherState.O0;
        cipherState.w1 = cipherState.b1 & cipherState.e2;
        cipherState.w1 = cipherState.A ^ cipherState.w1;
        cipherState.w1 = cipherState.c | cipherState.w1;
        cipherState.w1 = cipherState.u0 ^ cipherState.w1;
        cipherState.X0 = cipherState.w1 ^ cipherState.X0;
        // w1 = I0 ^ (b1 & ~A) finishes U1, n and H: U1 = C0 ^ (k | U1) and H = O0 ^ (k | (w1 ^
        // H)).
        cipherState.w1 = cipherState.b1 & ~cipherState.A;
        cipherState.w1 = cipherState.I0 ^ cipherState.w1;
        cipherState.U1 = cipherState.w1 ^ cipherState.U1;
        cipherState.n = cipherState.U1 ^ cipherState.n;
        cipherState.U1 = cipherState.k | cipherState.U1;
        cipherState.U1 = cipherState.C0 ^ cipherState.U1;
        cipherState.H = cipherState.w1 ^ cipherState.H;
        cipherState.H = cipherState.H | cipherState.k;
        cipherState.H = cipherState.O0 ^ cipherState.H;
        // O0 = ~c & (I ^ (b1 & ~e2)) joins V1; k1 = e2 ^ (b1 & k1) joins X1, which updates i2.
        cipherState.O0 = cipherState.b1 & ~cipherState.e2;
        cipherState.O0 = cipherState.I ^ cipherState.O0;
        cipherState.O0 = cipherState.O0 & ~cipherState.c;
        cipherState.V1 = cipherState.O0 ^ cipherState.V1;
        cipherState.k1 = cipherState.b1 & cipherState.k1;
        cipherState.k1 = cipherState.e2 ^ cipherState.k1;
        cipherState.X1 = cipherState.k1 ^ cipherState.X1;
        cipherState.i2 = cipherState.X1 ^ cipherState.i2;
        // g0 = z1 ^ (K0 & ~g0) updates J; g0 changes only after C0 read its previous value.
        cipherState.g0 = cipherState.K0 & ~cipherState.g0;
        cipherState.g0 = cipherState.z1 ^ cipherState.g0;
        cipherState.J = cipherState.g0 ^ cipherState.J;
        // f2 = R & (D1 ^ (J | f2)), n0 = e1 ^ (n0 & ~J) and x0 = T0 ^ (J | x0) reuse values from
        // the Z block.
        cipherState.f2 = cipherState.J | cipherState.f2;
        cipherState.f2 = cipherState.D1 ^ cipherState.f2;
        cipherState.f2 = cipherState.f2 & cipherState.R;
        cipherState.n0 = cipherState.n0 & ~cipherState.J;
        cipherState.n0 = cipherState.e1 ^ cipherState.n0;
        cipherState.x0 = cipherState.J | cipherState.x0;
        cipherState.x0 = cipherState.T0 ^ cipherState.x0;
        // T0 = t & ~J, so e1 = t & ~T0 is t & J (t=1, J=1 gives T0=0, e1=1). D1 = d | e1 and g0 =
        // B | e1 follow, then e1 = f0 & (B | e1).
        cipherState.T0 = cipherState.t & ~cipherState.J;
        cipherState.e1 = cipherState.t & ~cipherState.T0;
        cipherState.D1 = cipherState.d | cipherState.e1;
        cipherState.g0 = cipherState.B | cipherState.e1;
        cipherState.e1 = cipherState.B | cipherState.e1;
        cipherState.e1 = cipherState.f0 & cipherState.e1;
        // z1 = T0 ^ (T0 & ~B), which is T0 & B, ANDed with f0. b2 = W1 ^ (b2 & ~J) joins f2, which
        // updates g.
        cipherState.z1 = cipherState.T0 & ~cipherState.B;
        cipherState.z1 = cipherState.T0 ^ cipherState.z1;
        cipherState.z1 = cipherState.f0 & cipherState.z1;
        cipherState.b2 = cipherState.b2 & ~cipherState.J;
        cipherState.b2 = cipherState.W1 ^ cipherState.b2;
        cipherState.f2 = cipherState.b2 ^ cipherState.f2;
        cipherState.g = cipherState.f2 ^ cipherState.g;
        // f2 = s1 ^ (g | s1) is g & ~s1, and b2 and f2 both take its i0 lanes. W1 = a0 & ~(i0 &
        // ~g); K0 = g | s1 feeds X1 = K0 & ~i0 before becoming i0 | K0.
        cipherState.f2 = cipherState.g | cipherState.s1;
        cipherState.f2 = cipherState.s1 ^ cipherState.f2;
        cipherState.b2 = cipherState.f2 & cipherState.i0;
        cipherState.f2 = cipherState.f2 & cipherState.i0;
        cipherState.W1 = cipherState.i0 & ~cipherState.g;
        cipherState.W1 = cipherState.a0 & ~cipherState.W1;
        cipherState.K0 = cipherState.g | cipherState.s1;
        cipherState.X1 = cipherState.K0 & ~cipherState.i0;
        cipherState.K0 = cipherState.i0 | cipherState.K0;
        // k1 = f0 & (J ^ B); e2 = ~l & (z1 ^ (d | (t ^ (f0 & ~(t ^ (J & ~B)))))).
        cipherState.k1 = cipherState.J ^ cipherState.B;
        cipherState.k1 = cipherState.f0 & cipherState.k1;
        cipherState.e2 = cipherState.J & ~cipherState.B;
        cipherState.e2 = cipherState.t ^ cipherState.e2;
        cipherState.e2 = cipherState.f0 & ~cipherState.e2;
        cipherState.e2 = cipherState.t ^ cipherState.e2;
        cipherState.e2 = cipherState.d | cipherState.e2;
        cipherState.e2 = cipherState.z1 ^ cipherState.e2;
        cipherState.e2 = cipherState.e2 & ~cipherState.l;
        // A1 = n0 ^ (R & ~(h0 ^ (J | A1))) updates F1, which then masks four chains: V1 updates N,
        // X0 updates T a second time, i1 updates E1, and H is XORed with R.
        cipherState.A1 = cipherState.J | cipherState.A1;
        cipherState.A1 = cipherState.h0 ^ cipherState.A1;
        cipherState.A1 = cipherState.R & ~cipherState.A1;
        cipherState.A1 = cipherState.n0 ^ cipherState.A1;
        cipherState.F1 = cipherState.A1 ^ cipherState.F1;
        cipherState.V1 = cipherState.V1 & ~cipherState.F1;
        cipherState.V1 = cipherState.n ^ cipherState.V1;
        cipherState.N = cipherState.V1 ^ cipherState.N;
        cipherState.X0 = cipherState.X0 & ~cipherState.F1;
        cipherState.X0 = cipherState.i2 ^ cipherState.X0;
        cipherState.T = cipherState.X0 ^ cipherState.T;
        // X0 = c & ~F1 and v1 loses its F1 lanes; neither is read again in this method.
        cipherState.X0 = cipherState.c & ~cipherState.F1;
        cipherState.i1 = cipherState.F1 | cipherState.i1;
        cipherState.i1 = cipherState.g2 ^ cipherState.i1;
        cipherState.E1 = cipherState.i1 ^ cipherState.E1;
        cipherState.H = cipherState.F1 | cipherState.H;
        cipherState.H = cipherState.U1 ^ cipherState.H;
        cipherState.H = cipherState.H ^ cipherState.R;
        cipherState.v1 = cipherState.v1 & ~cipherState.F1;
        // y0 = R & (d1 ^ (J | y0)) reads d1 as Z ^ (r1 | (Z & f)) from the Z block, just before d1
        // becomes J ^ t.
        cipherState.y0 = cipherState.J | cipherState.y0;
        cipherState.y0 = cipherState.d1 ^ cipherState.y0;
        cipherState.y0 = cipherState.y0 & cipherState.R;
        // d1 = J ^ t updates d2; U1 = d2 ^ f0 is taken before d2 is widened to f0 | d2.
        cipherState.d1 = cipherState.J ^ cipherState.t;
        cipherState.d2 = cipherState.d1 ^ cipherState.d2;
        cipherState.U1 = cipherState.d2 ^ cipherState.f0;
        cipherState.d2 = cipherState.f0 | cipherState.d2;
        // i1 = J & ~t feeds g2 = i1 ^ B ^ f0, P0, and e1 = (P0 ^ e1) & ~d, where e1 is f0 & (B |
        // (t & J)).
        cipherState.i1 = cipherState.J & ~cipherState.t;
        cipherState.g2 = cipherState.i1 ^ cipherState.B;
        cipherState.g2 = cipherState.g2 ^ cipherState.f0;
        cipherState.P0 = cipherState.i1 ^ cipherState.P0;
        cipherState.e1 = cipherState.P0 ^ cipherState.e1;
        cipherState.e1 = cipherState.e1 & ~cipherState.d;
        // i2 and V1 both take i1 & ~B, V1 XORed with T0. g0 = B | (t & J) gains i1, giving n = V1
        // ^ (f0 & ~g0), which e1 absorbs before g0 is narrowed to f0 & g0.
        cipherState.i2 = cipherState.i1 & ~cipherState.B;
        cipherState.V1 = cipherState.i1 & ~cipherState.B;
        cipherState.V1 = cipherState.T0 ^ cipherState.V1;
        cipherState.g0 = cipherState.i1 ^ cipherState.g0;
        cipherState.n = cipherState.f0 & ~cipherState.g0;
        cipherState.n = cipherState.V1 ^ cipherState.n;
        cipherState.e1 = cipherState.n ^ cipherState.e1;
        cipherState.g0 = cipherState.f0 & cipherState.g0;
        // J & ~B goes twice into n: once with T0 for k1 = ~d & (k1 ^ n), where k1 is f0 & (J ^ B),
        // and once as f0 & ~(J & ~B), which stays in n.
        cipherState.n = cipherState.J & ~cipherState.B;
        cipherState.n = cipherState.T0 ^ cipherState.n;
        cipherState.k1 = cipherState.n ^ cipherState.k1;
        cipherState.k1 = cipherState.k1 & ~cipherState.d;
        cipherState.n = cipherState.J & ~cipherState.B;
        cipherState.n = cipherState.f0 & ~cipherState.n;
        // V1 = T0 ^ (B | J) and A1 = f0 | V1 are the last steps; these and the final A1, V1, n,
        // k1, g0, e1, g2, i2 and U1 stay in their fields on return, since nothing after them reads
        // them in this call.
        cipherState.V1 = cipherState.B | cipherState.J;
        cipherState.V1 = cipherState.T0 ^ cipherState.V1;
        cipherState.A1 = cipherState.f0 | cipherState.V1;
    }
}

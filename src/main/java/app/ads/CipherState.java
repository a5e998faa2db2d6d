package app.ads;

import app.background.RegistrationTask;
import core.permute.FlexibleHolder;
import transform.ShiftTransform;

/**
 * Mutable state shared by the handlers in deliveryCallbacks. Each handler receives this before the
 * constructor returns. No int field has an initializer, so every int starts at 0 and all of them
 * are still 0 when the handlers are built.
 */
public final class CipherState {
    // Handlers that each operate on this state
    public DeliveryCallback[] deliveryCallbacks = {
            new RoundTransform(this),
            new FlexibleHolder(this, null),
            new RegistrationTask(this),
            new SubstitutionTransform(this),
            new BitslicePermutation(this),
            new BitslicedBlockCipher(this),
            new ShiftTransform(this),
            new ResponseDelivery<>(this),
            new RotateTransform(this),
            new FeedbackTransform(this),
            new BlockTransform(this),
            new OutputTransform(this),
    };

    /**
     * Upper-case letters A through M each have a base field plus suffixes 0 to 2.
     */
    public int A;
    public int A0;
    public int A1;
    public int A2;
    public int B;
    public int B0;
    public int B1;
    public int B2;
    public int C;
    public int C0;
    public int C1;
    public int C2;
    public int D;
    public int D0;
    public int D1;
    public int D2;
    public int E;
    public int E0;
    public int E1;
    public int E2;
    public int F;
    public int F0;
    public int F1;
    public int F2;
    public int G;
    public int G0;
    public int G1;
    public int G2;
    public int H;
    public int H0;
    public int H1;
    public int H2;
    public int I;
    public int I0;
    public int I1;
    public int I2;
    public int J;
    public int J0;
    public int J1;
    public int J2;
    public int K;
    public int K0;
    public int K1;
    public int K2;
    public int L;
    public int L0;
    public int L1;
    public int L2;
    public int M;
    public int M0;
    public int M1;
    public int M2;
    /**
     * From N to Z the upper-case fields stop at suffix 1; none ends in 2.
     */
    public int N;
    public int N0;
    public int N1;
    public int O;
    public int O0;
    public int O1;
    public int P;
    public int P0;
    public int P1;
    public int Q;
    public int Q0;
    public int Q1;
    public int R;
    public int R0;
    public int R1;
    public int S;
    public int S0;
    public int S1;
    public int T;
    public int T0;
    public int T1;
    public int U;
    public int U0;
    public int U1;
    public int V;
    public int V0;
    public int V1;
    public int W;
    public int W0;
    public int W1;
    public int X;
    public int X0;
    public int X1;
    public int Y;
    public int Y0;
    public int Y1;
    public int Z;
    public int Z0;
    public int Z1;

    /**
     * Lower-case letters A through Z all have suffixes 0 to 2, unlike the upper-case set.
     */
    public int a;
    public int a0;
    public int a1;
    public int a2;
    public int b;
    public int b0;
    public int b1;
    public int b2;
    public int c;
    public int c0;
    public int c1;
    public int c2;
    public int d;
    public int d0;
    public int d1;
    public int d2;
    public int e;
    public int e0;
    public int e1;
    public int e2;
    public int f;
    public int f0;
    public int f1;
    public int f2;
    public int g;
    public int g0;
    public int g1;
    public int g2;
    public int h;
    public int h0;
    public int h1;
    public int h2;
    public int i;
    public int i0;
    public int i1;
    public int i2;
    public int j;
    public int j0;
    public int j1;
    public int j2;
    public int k;
    public int k0;
    public int k1;
    public int k2;
    public int l;
    public int l0;
    public int l1;
    public int l2;
    public int m;
    public int m0;
    public int m1;
    public int m2;
    public int n;
    public int n0;
    public int n1;
    public int n2;
    public int o;
    public int o0;
    public int o1;
    public int o2;
    public int p;
    public int p0;
    public int p1;
    public int p2;
    public int q;
    public int q0;
    public int q1;
    public int q2;
    public int r;
    public int r0;
    public int r1;
    public int r2;
    public int s;
    public int s0;
    public int s1;
    public int s2;
    public int t;
    public int t0;
    public int t1;
    public int t2;
    public int u;
    public int u0;
    public int u1;
    public int u2;
    public int v;
    public int v0;
    public int v1;
    public int v2;
    public int w;
    public int w0;
    public int w1;
    public int w2;
    public int x;
    public int x0;
    public int x1;
    public int x2;
    public int y;
    public int y0;
    public int y1;
    public int y2;
    public int z;
    public int z0;
    public int z1;
    public int z2;
}

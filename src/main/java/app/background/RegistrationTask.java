/*
 * A holder class whose public target field takes one of several unrelated objects, chosen by the
 * constructor that built it. Each method casts target to the single type it needs, so a method
 * reached with a target of an unrelated type fails with ClassCastException, and one reached with a
 * null target fails on its first dereference. matchesTarget compares a candidate wrapper's
 * listener with a stored MessageCallback. permute runs a fixed chain of bitwise steps over a
 * CipherState's fields, and g turns a registration reply Bundle into an ID string or an
 * IOException. c stores a fresh ResultHolder on a RequestState before issuing that state's
 * request, and run passes a ResponseHolder's value to Diagnostics; only target links the methods,
 * and they need no call order.
 */
package app.background;

import android.os.Bundle;
import android.os.RemoteException;

import app.ads.BlockTransform2;
import app.ads.CipherState;
import app.ads.Diagnostics;
import app.ads.ForwardingMapListener;
import app.ads.ResultCallback;

import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.internal.firebase_auth_api.x5_2;
import com.google.android.gms.tasks.a_2;
import com.google.android.gms.tasks.c_2;

import auth.RequestState;
import auth.ResultHolder;

import java.io.IOException;
import java.util.Objects;

import ads.handlers.MessageCallback;
import responses.ResponseHolder;
import requests.RequestParams;

/**
 * Implements four interfaces so that one instance can be handed out as whichever callback its
 * target calls for. permute reads and writes only target's CipherState fields. It uses nothing but
 * &, |, ^ and & ~, never shifts or arithmetic, so each bit position of those fields is transformed
 * independently, no carry or overflow can occur, and the two byte arrays have no effect. Its steps
 * must keep their order: s120, s73 and s160 act as scratch and are overwritten and read back many
 * times, so moving one assignment changes every later result.
 */
public final class RegistrationTask implements ResultCallback, BlockTransform2,
	g_2, a_2 {

	/**
	 * The one piece of state every method works on. It is null after the no-argument constructor
	 * and otherwise holds whatever the chosen constructor stored. It is public and can be
	 * reassigned at any time, and each method re-reads and re-casts it on every use. permute in
	 * particular casts it afresh in every step, so it must point at the same CipherState for the
	 * whole call, or the later steps mix fields from two objects.
	 */
	public Object target;

	/**
	 * Returns true only when that is a ForwardingMapListener that is also a MessageCallback and
	 * whose listener field equals the stored callback. A null argument yields false. A non-null
	 * argument that is not a MessageCallback throws ClassCastException instead of returning false.
	 * For example, a wrapper built around the same callback object matches, but the stored
	 * callback itself passed directly does not, because it fails the instanceof check.
	 */
	public boolean matchesTarget(Object that) {
		// Requires target to be a MessageCallback. A CipherState or any other unrelated target
		// makes this line throw ClassCastException. A null target passes the cast and is then
		// compared as null.
		MessageCallback me = (MessageCallback) target;
		// The cast works only as a type check, and its result goes back into the Object parameter,
		// so the static type used below does not change. A null argument passes the cast and then
		// fails the instanceof test.
		that = (MessageCallback) that;
		// instanceof is false for null, so the && skips the dereference in that case. The
		// comparison calls equals on the wrapper's listener, so that object's equals decides a
		// match, and a wrapper whose listener field is null throws NullPointerException here
		// instead of returning false.
		return that instanceof ForwardingMapListener
			&& ((ForwardingMapListener) that).listener.equals(me);
	}

	// Mixes the state registers in place; the arrays are not read.
	@Override
	public void permute(byte[] input, byte[] output) {
		((CipherState) target).s160 = ((CipherState) target).s120 ^ ((CipherState) target).s160;
		((CipherState) target).s160 = ((CipherState) target).s160 ^ ((CipherState) target).s25;
		((CipherState) target).s148 = ((CipherState) target).s160 ^ ((CipherState) target).s148;
		((CipherState) target).s121 = ((CipherState) target).s25 & ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s150 ^ ((CipherState) target).s121;
		((CipherState) target).s150 = ((CipherState) target).s1 ^ ((CipherState) target).s55;
		((CipherState) target).s160 = ((CipherState) target).s150 ^ ((CipherState) target).s39;
		((CipherState) target).s120 = ((CipherState) target).s39 | ((CipherState) target).s150;
		((CipherState) target).s120 = ((CipherState) target).s150 ^ ((CipherState) target).s120;
		((CipherState) target).s73 = ((CipherState) target).s120 ^ ((CipherState) target).s73;
		((CipherState) target).s120 = ((CipherState) target).s39 | ((CipherState) target).s150;
		((CipherState) target).s120 = ((CipherState) target).s120 & ~((CipherState) target).s63;
		((CipherState) target).s120 = ((CipherState) target).s155 ^ ((CipherState) target).s120;
		((CipherState) target).s145 = ((CipherState) target).s120 ^ ((CipherState) target).s145;
		((CipherState) target).s120 = ((CipherState) target).s1 & ~((CipherState) target).s39;
		((CipherState) target).s120 = ((CipherState) target).s55 ^ ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s63 | ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s138 ^ ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s47 | ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s73 ^ ((CipherState) target).s120;
		((CipherState) target).s73 = ((CipherState) target).s1 ^ ((CipherState) target).s17;
		((CipherState) target).s73 = ((CipherState) target).s73 & ((CipherState) target).s25;
		((CipherState) target).s73 = ((CipherState) target).s147 ^ ((CipherState) target).s73;
		((CipherState) target).s73 = ((CipherState) target).s63 & ~((CipherState) target).s73;
		((CipherState) target).s73 = ((CipherState) target).s121 ^ ((CipherState) target).s73;
		((CipherState) target).s99 = ((CipherState) target).s73 ^ ((CipherState) target).s99;
		((CipherState) target).s26 = ((CipherState) target).s99 ^ ((CipherState) target).s26;
		((CipherState) target).s99 = ((CipherState) target).s26 & ~((CipherState) target).s42;
		((CipherState) target).s73 = ((CipherState) target).s42 | ((CipherState) target).s26;
		((CipherState) target).s147 = ((CipherState) target).s55 & ((CipherState) target).s1;
		((CipherState) target).s138 = ((CipherState) target).s147 & ((CipherState) target).s63;
		((CipherState) target).s138 = ((CipherState) target).s141 ^ ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s138 & ~((CipherState) target).s47;
		((CipherState) target).s135 = ((CipherState) target).s147 ^ ((CipherState) target).s135;
		((CipherState) target).s70 = ((CipherState) target).s135 ^ ((CipherState) target).s70;
		((CipherState) target).s70 = ((CipherState) target).s47 | ((CipherState) target).s70;
		((CipherState) target).s135 = ((CipherState) target).s147 & ~((CipherState) target).s39;
		((CipherState) target).s135 = ((CipherState) target).s150 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s63 | ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s160 ^ ((CipherState) target).s135;
		((CipherState) target).s85 = ((CipherState) target).s135 ^ ((CipherState) target).s85;
		((CipherState) target).s85 = ((CipherState) target).s85 | ((CipherState) target).s31;
		((CipherState) target).s85 = ((CipherState) target).s72 ^ ((CipherState) target).s85;
		((CipherState) target).s58 = ((CipherState) target).s85 ^ ((CipherState) target).s58;
		((CipherState) target).s85 = ((CipherState) target).s42 & ~((CipherState) target).s58;
		((CipherState) target).s72 = ((CipherState) target).s26 & ~((CipherState) target).s58;
		((CipherState) target).s135 = ((CipherState) target).s39 | ((CipherState) target).s147;
		((CipherState) target).s135 = ((CipherState) target).s91 ^ ((CipherState) target).s135;
		((CipherState) target).s91 = ((CipherState) target).s147 & ~((CipherState) target).s39;
		((CipherState) target).s91 = ((CipherState) target).s147 ^ ((CipherState) target).s91;
		((CipherState) target).s150 = ((CipherState) target).s91 & ~((CipherState) target).s63;
		((CipherState) target).s150 = ((CipherState) target).s89 ^ ((CipherState) target).s150;
		((CipherState) target).s138 = ((CipherState) target).s150 ^ ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s138 | ((CipherState) target).s31;
		((CipherState) target).s138 = ((CipherState) target).s120 ^ ((CipherState) target).s138;
		((CipherState) target).s60 = ((CipherState) target).s138 ^ ((CipherState) target).s60;
		((CipherState) target).s138 = ((CipherState) target).s6 & ((CipherState) target).s60;
		((CipherState) target).s120 = ((CipherState) target).s6 & ~((CipherState) target).s60;
		((CipherState) target).s120 = ((CipherState) target).s120 & ((CipherState) target).s14;
		((CipherState) target).s120 = ((CipherState) target).s60 ^ ((CipherState) target).s120;
		((CipherState) target).s111 = ((CipherState) target).s60 ^ ((CipherState) target).s111;
		((CipherState) target).s150 = ((CipherState) target).s60 & ~((CipherState) target).s38;
		((CipherState) target).s89 = ((CipherState) target).s6 & ((CipherState) target).s150;
		((CipherState) target).s150 = ((CipherState) target).s6 & ((CipherState) target).s150;
		((CipherState) target).s150 = ((CipherState) target).s60 ^ ((CipherState) target).s150;
		((CipherState) target).s161 = ((CipherState) target).s150 ^ ((CipherState) target).s161;
		((CipherState) target).s150 = ((CipherState) target).s150 & ~((CipherState) target).s14;
		((CipherState) target).s150 = ((CipherState) target).s60 ^ ((CipherState) target).s150;
		((CipherState) target).s141 = ((CipherState) target).s38 & ~((CipherState) target).s60;
		((CipherState) target).s155 = ((CipherState) target).s6 & ((CipherState) target).s141;
		((CipherState) target).s155 = ((CipherState) target).s141 ^ ((CipherState) target).s155;
		((CipherState) target).s155 = ((CipherState) target).s155 & ~((CipherState) target).s14;
		((CipherState) target).s141 = ((CipherState) target).s6 & ((CipherState) target).s141;
		((CipherState) target).s141 = ((CipherState) target).s14 & ~((CipherState) target).s141;
		((CipherState) target).s141 = ((CipherState) target).s111 ^ ((CipherState) target).s141;
		((CipherState) target).s111 = ((CipherState) target).s38 | ((CipherState) target).s60;
		((CipherState) target).s106 = ((CipherState) target).s6 & ~((CipherState) target).s111;
		((CipherState) target).s138 = ((CipherState) target).s111 ^ ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s14 & ~((CipherState) target).s138;
		((CipherState) target).s132 = ((CipherState) target).s111 & ~((CipherState) target).s60;
		((CipherState) target).s132 = ((CipherState) target).s6 & ~((CipherState) target).s132;
		((CipherState) target).s132 = ((CipherState) target).s111 ^ ((CipherState) target).s132;
		((CipherState) target).s111 = ((CipherState) target).s38 & ((CipherState) target).s60;
		((CipherState) target).s97 = ((CipherState) target).s111 ^ ((CipherState) target).s6;
		((CipherState) target).s97 = ((CipherState) target).s14 | ((CipherState) target).s97;
		((CipherState) target).s108 = ((CipherState) target).s60 & ~((CipherState) target).s111;
		((CipherState) target).s110 = ((CipherState) target).s6 & ~((CipherState) target).s108;
		((CipherState) target).s66 = ((CipherState) target).s110 & ((CipherState) target).s14;
		((CipherState) target).s110 = ((CipherState) target).s14 | ((CipherState) target).s110;
		((CipherState) target).s110 = ((CipherState) target).s159 ^ ((CipherState) target).s110;
		((CipherState) target).s108 = ((CipherState) target).s6 & ~((CipherState) target).s108;
		((CipherState) target).s108 = ((CipherState) target).s111 ^ ((CipherState) target).s108;
		((CipherState) target).s97 = ((CipherState) target).s108 ^ ((CipherState) target).s97;
		((CipherState) target).s92 = ((CipherState) target).s111 ^ ((CipherState) target).s92;
		((CipherState) target).s92 = ((CipherState) target).s14 & ((CipherState) target).s92;
		((CipherState) target).s92 = ((CipherState) target).s159 ^ ((CipherState) target).s92;
		((CipherState) target).s159 = ((CipherState) target).s38 ^ ((CipherState) target).s60;
		((CipherState) target).s136 = ((CipherState) target).s6 & ~((CipherState) target).s159;
		((CipherState) target).s136 = ((CipherState) target).s111 ^ ((CipherState) target).s136;
		((CipherState) target).s138 = ((CipherState) target).s136 ^ ((CipherState) target).s138;
		((CipherState) target).s159 = ((CipherState) target).s159 ^ ((CipherState) target).s6;
		((CipherState) target).s66 = ((CipherState) target).s159 ^ ((CipherState) target).s66;
		((CipherState) target).s157 = ((CipherState) target).s91 ^ ((CipherState) target).s157;
		((CipherState) target).s157 = ((CipherState) target).s47 | ((CipherState) target).s157;
		((CipherState) target).s157 = ((CipherState) target).s109 ^ ((CipherState) target).s157;
		((CipherState) target).s157 = ((CipherState) target).s157 & ~((CipherState) target).s31;
		((CipherState) target).s157 = ((CipherState) target).s145 ^ ((CipherState) target).s157;
		((CipherState) target).s10 = ((CipherState) target).s157 ^ ((CipherState) target).s10;
		((CipherState) target).s147 = ((CipherState) target).s55 & ~((CipherState) target).s147;
		((CipherState) target).s147 = ((CipherState) target).s39 | ((CipherState) target).s147;
		((CipherState) target).s147 = ((CipherState) target).s154 ^ ((CipherState) target).s147;
		((CipherState) target).s154 = ((CipherState) target).s63 & ~((CipherState) target).s147;
		((CipherState) target).s154 = ((CipherState) target).s160 ^ ((CipherState) target).s154;
		((CipherState) target).s64 = ((CipherState) target).s154 ^ ((CipherState) target).s64;
		((CipherState) target).s147 = ((CipherState) target).s147 & ~((CipherState) target).s63;
		((CipherState) target).s147 = ((CipherState) target).s135 ^ ((CipherState) target).s147;
		((CipherState) target).s70 = ((CipherState) target).s147 ^ ((CipherState) target).s70;
		((CipherState) target).s70 = ((CipherState) target).s70 & ~((CipherState) target).s31;
		((CipherState) target).s70 = ((CipherState) target).s64 ^ ((CipherState) target).s70;
		((CipherState) target).s8 = ((CipherState) target).s70 ^ ((CipherState) target).s8;
		((CipherState) target).s70 = ((CipherState) target).s8 & ~((CipherState) target).s32;
		((CipherState) target).s64 = ((CipherState) target).s8 & ((CipherState) target).s32;
		((CipherState) target).s147 = ((CipherState) target).s64 & ~((CipherState) target).s24;
		((CipherState) target).s135 = ((CipherState) target).s64 & ~((CipherState) target).s24;
		((CipherState) target).s154 = ((CipherState) target).s8 & ((CipherState) target).s32;
		((CipherState) target).s160 = ((CipherState) target).s8 & ~((CipherState) target).s32;
		((CipherState) target).s160 = ((CipherState) target).s32 ^ ((CipherState) target).s160;
		((CipherState) target).s157 = ((CipherState) target).s8 & ((CipherState) target).s32;
		((CipherState) target).s145 = ((CipherState) target).s8 & ~((CipherState) target).s32;
		((CipherState) target).s109 = ((CipherState) target).s9 & ~((CipherState) target).s1;
		((CipherState) target).s126 = ((CipherState) target).s109 ^ ((CipherState) target).s126;
		((CipherState) target).s126 = ((CipherState) target).s126 & ~((CipherState) target).s63;
		((CipherState) target).s126 = ((CipherState) target).s121 ^ ((CipherState) target).s126;
		((CipherState) target).s151 = ((CipherState) target).s126 ^ ((CipherState) target).s151;
		((CipherState) target).s30 = ((CipherState) target).s151 ^ ((CipherState) target).s30;
		((CipherState) target).s89 = ((CipherState) target).s30 | ((CipherState) target).s89;
		((CipherState) target).s89 = ((CipherState) target).s120 ^ ((CipherState) target).s89;
		((CipherState) target).s132 = ((CipherState) target).s30 | ((CipherState) target).s132;
		((CipherState) target).s132 = ((CipherState) target).s108 ^ ((CipherState) target).s132;
		((CipherState) target).s155 = ((CipherState) target).s30 | ((CipherState) target).s155;
		((CipherState) target).s155 = ((CipherState) target).s97 ^ ((CipherState) target).s155;
		((CipherState) target).s143 = ((CipherState) target).s30 ^ ((CipherState) target).s143;
		((CipherState) target).s97 = ((CipherState) target).s0 | ((CipherState) target).s30;
		((CipherState) target).s108 = ((CipherState) target).s97 & ~((CipherState) target).s30;
		((CipherState) target).s120 = ((CipherState) target).s54 & ~((CipherState) target).s108;
		((CipherState) target).s120 = ((CipherState) target).s0 ^ ((CipherState) target).s120;
		((CipherState) target).s151 = ((CipherState) target).s54 & ~((CipherState) target).s97;
		((CipherState) target).s151 = ((CipherState) target).s97 ^ ((CipherState) target).s151;
		((CipherState) target).s126 = ((CipherState) target).s54 & ~((CipherState) target).s97;
		((CipherState) target).s121 = ((CipherState) target).s0 & ((CipherState) target).s30;
		((CipherState) target).s91 = ((CipherState) target).s54 & ((CipherState) target).s121;
		((CipherState) target).s91 = ((CipherState) target).s0 ^ ((CipherState) target).s91;
		((CipherState) target).s159 = ((CipherState) target).s54 & ((CipherState) target).s121;
		((CipherState) target).s136 = ((CipherState) target).s54 & ((CipherState) target).s121;
		((CipherState) target).s136 = ((CipherState) target).s30 ^ ((CipherState) target).s136;
		((CipherState) target).s81 = ((CipherState) target).s0 & ~((CipherState) target).s30;
		((CipherState) target).s126 = ((CipherState) target).s81 ^ ((CipherState) target).s126;
		((CipherState) target).s119 = ((CipherState) target).s54 & ((CipherState) target).s81;
		((CipherState) target).s77 = ((CipherState) target).s81 ^ ((CipherState) target).s54;
		((CipherState) target).s87 = ((CipherState) target).s54 & ((CipherState) target).s81;
		((CipherState) target).s87 = ((CipherState) target).s30 ^ ((CipherState) target).s87;
		((CipherState) target).s96 = ((CipherState) target).s54 & ((CipherState) target).s81;
		((CipherState) target).s163 = ((CipherState) target).s54 & ((CipherState) target).s81;
		((CipherState) target).s163 = ((CipherState) target).s121 ^ ((CipherState) target).s163;
		((CipherState) target).s81 = ((CipherState) target).s54 & ((CipherState) target).s81;
		((CipherState) target).s111 = ((CipherState) target).s111 & ~((CipherState) target).s30;
		((CipherState) target).s111 = ((CipherState) target).s106 ^ ((CipherState) target).s111;
		((CipherState) target).s106 = ((CipherState) target).s54 & ((CipherState) target).s30;
		((CipherState) target).s106 = ((CipherState) target).s121 ^ ((CipherState) target).s106;
		((CipherState) target).s164 = ((CipherState) target).s30 & ~((CipherState) target).s0;
		((CipherState) target).s119 = ((CipherState) target).s164 ^ ((CipherState) target).s119;
		((CipherState) target).s164 = ((CipherState) target).s54 & ((CipherState) target).s164;
		((CipherState) target).s138 = ((CipherState) target).s30 | ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s141 ^ ((CipherState) target).s138;
		((CipherState) target).s141 = ((CipherState) target).s54 & ((CipherState) target).s30;
		((CipherState) target).s141 = ((CipherState) target).s0 ^ ((CipherState) target).s141;
		((CipherState) target).s161 = ((CipherState) target).s161 & ~((CipherState) target).s30;
		((CipherState) target).s161 = ((CipherState) target).s92 ^ ((CipherState) target).s161;
		((CipherState) target).s110 = ((CipherState) target).s110 & ~((CipherState) target).s30;
		((CipherState) target).s110 = ((CipherState) target).s66 ^ ((CipherState) target).s110;
		((CipherState) target).s66 = ((CipherState) target).s0 ^ ((CipherState) target).s30;
		((CipherState) target).s92 = ((CipherState) target).s54 & ~((CipherState) target).s66;
		((CipherState) target).s164 = ((CipherState) target).s66 ^ ((CipherState) target).s164;
		((CipherState) target).s96 = ((CipherState) target).s66 ^ ((CipherState) target).s96;
		((CipherState) target).s66 = ((CipherState) target).s54 & ~((CipherState) target).s66;
		((CipherState) target).s66 = ((CipherState) target).s0 ^ ((CipherState) target).s66;
		((CipherState) target).s150 = ((CipherState) target).s150 & ~((CipherState) target).s30;
		((CipherState) target).s150 = ((CipherState) target).s83 ^ ((CipherState) target).s150;
		((CipherState) target).s67 = ((CipherState) target).s109 ^ ((CipherState) target).s67;
		((CipherState) target).s122 = ((CipherState) target).s67 ^ ((CipherState) target).s122;
		((CipherState) target).s95 = ((CipherState) target).s122 ^ ((CipherState) target).s95;
		((CipherState) target).s95 = ((CipherState) target).s33 & ~((CipherState) target).s95;
		((CipherState) target).s95 = ((CipherState) target).s13 ^ ((CipherState) target).s95;
		((CipherState) target).s40 = ((CipherState) target).s95 ^ ((CipherState) target).s40;
		((CipherState) target).s95 = ((CipherState) target).s24 & ~((CipherState) target).s40;
		((CipherState) target).s13 = ((CipherState) target).s24 & ~((CipherState) target).s40;
		((CipherState) target).s122 = ((CipherState) target).s40 | ((CipherState) target).s24;
		((CipherState) target).s67 = ((CipherState) target).s40 | ((CipherState) target).s24;
		((CipherState) target).s109 = ((CipherState) target).s17 | ((CipherState) target).s1;
		((CipherState) target).s109 = ((CipherState) target).s1 ^ ((CipherState) target).s109;
		((CipherState) target).s109 = ((CipherState) target).s109 & ((CipherState) target).s25;
		((CipherState) target).s109 = ((CipherState) target).s156 ^ ((CipherState) target).s109;
		((CipherState) target).s90 = ((CipherState) target).s109 ^ ((CipherState) target).s90;
		((CipherState) target).s90 = ((CipherState) target).s33 & ~((CipherState) target).s90;
		((CipherState) target).s90 = ((CipherState) target).s148 ^ ((CipherState) target).s90;
		((CipherState) target).s12 = ((CipherState) target).s90 ^ ((CipherState) target).s12;
		((CipherState) target).s104 = ((CipherState) target).s104 & ~((CipherState) target).s2;
		((CipherState) target).s104 = ((CipherState) target).s139 ^ ((CipherState) target).s104;
		((CipherState) target).s80 = ((CipherState) target).s104 ^ ((CipherState) target).s80;
		((CipherState) target).s80 = ((CipherState) target).s56 | ((CipherState) target).s80;
		((CipherState) target).s80 = ((CipherState) target).s124 ^ ((CipherState) target).s80;
		((CipherState) target).s37 = ((CipherState) target).s80 ^ ((CipherState) target).s37;
		((CipherState) target).s68 = ((CipherState) target).s37 & ((CipherState) target).s68;
		((CipherState) target).s68 = ((CipherState) target).s18 ^ ((CipherState) target).s68;
		((CipherState) target).s68 = ((CipherState) target).s68 | ((CipherState) target).s61;
		((CipherState) target).s18 = ((CipherState) target).s37 & ((CipherState) target).s75;
		((CipherState) target).s18 = ((CipherState) target).s65 ^ ((CipherState) target).s18;
		((CipherState) target).s18 = ((CipherState) target).s130 | ((CipherState) target).s18;
		((CipherState) target).s140 = ((CipherState) target).s37 & ((CipherState) target).s140;
		((CipherState) target).s140 = ((CipherState) target).s94 ^ ((CipherState) target).s140;
		((CipherState) target).s78 = ((CipherState) target).s37 & ~((CipherState) target).s78;
		((CipherState) target).s78 = ((CipherState) target).s128 ^ ((CipherState) target).s78;
		((CipherState) target).s74 = ((CipherState) target).s37 & ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s76 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s74 | ((CipherState) target).s61;
		((CipherState) target).s76 = ((CipherState) target).s37 & ~((CipherState) target).s118;
		((CipherState) target).s76 = ((CipherState) target).s79 ^ ((CipherState) target).s76;
		((CipherState) target).s18 = ((CipherState) target).s76 ^ ((CipherState) target).s18;
		((CipherState) target).s75 = ((CipherState) target).s37 & ((CipherState) target).s75;
		((CipherState) target).s75 = ((CipherState) target).s144 ^ ((CipherState) target).s75;
		((CipherState) target).s75 = ((CipherState) target).s130 | ((CipherState) target).s75;
		((CipherState) target).s125 = ((CipherState) target).s37 & ((CipherState) target).s125;
		((CipherState) target).s125 = ((CipherState) target).s71 ^ ((CipherState) target).s125;
		((CipherState) target).s125 = ((CipherState) target).s125 & ~((CipherState) target).s61;
		((CipherState) target).s84 = ((CipherState) target).s37 & ~((CipherState) target).s84;
		((CipherState) target).s84 = ((CipherState) target).s69 ^ ((CipherState) target).s84;
		((CipherState) target).s68 = ((CipherState) target).s84 ^ ((CipherState) target).s68;
		((CipherState) target).s16 = ((CipherState) target).s68 ^ ((CipherState) target).s16;
		((CipherState) target).s68 = ((CipherState) target).s32 & ((CipherState) target).s16;
		((CipherState) target).s157 = ((CipherState) target).s68 ^ ((CipherState) target).s157;
		((CipherState) target).s157 = ((CipherState) target).s24 | ((CipherState) target).s157;
		((CipherState) target).s84 = ((CipherState) target).s32 & ~((CipherState) target).s68;
		((CipherState) target).s84 = ((CipherState) target).s8 & ~((CipherState) target).s84;
		((CipherState) target).s84 = ((CipherState) target).s68 ^ ((CipherState) target).s84;
		((CipherState) target).s69 = ((CipherState) target).s8 & ((CipherState) target).s68;
		((CipherState) target).s71 = ((CipherState) target).s8 & ((CipherState) target).s16;
		((CipherState) target).s144 = ((CipherState) target).s71 & ~((CipherState) target).s24;
		((CipherState) target).s144 = ((CipherState) target).s160 ^ ((CipherState) target).s144;
		((CipherState) target).s71 = ((CipherState) target).s24 | ((CipherState) target).s71;
		((CipherState) target).s76 = ((CipherState) target).s32 & ~((CipherState) target).s16;
		((CipherState) target).s76 = ((CipherState) target).s76 ^ ((CipherState) target).s8;
		((CipherState) target).s135 = ((CipherState) target).s76 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s135 & ~((CipherState) target).s0;
		((CipherState) target).s79 = ((CipherState) target).s16 & ~((CipherState) target).s32;
		((CipherState) target).s128 = ((CipherState) target).s8 & ((CipherState) target).s79;
		((CipherState) target).s128 = ((CipherState) target).s68 ^ ((CipherState) target).s128;
		((CipherState) target).s128 = ((CipherState) target).s24 | ((CipherState) target).s128;
		((CipherState) target).s128 = ((CipherState) target).s84 ^ ((CipherState) target).s128;
		((CipherState) target).s154 = ((CipherState) target).s79 ^ ((CipherState) target).s154;
		((CipherState) target).s84 = ((CipherState) target).s154 & ~((CipherState) target).s24;
		((CipherState) target).s84 = ((CipherState) target).s70 ^ ((CipherState) target).s84;
		((CipherState) target).s84 = ((CipherState) target).s84 & ~((CipherState) target).s0;
		((CipherState) target).s84 = ((CipherState) target).s144 ^ ((CipherState) target).s84;
		((CipherState) target).s154 = ((CipherState) target).s24 & ~((CipherState) target).s154;
		((CipherState) target).s154 = ((CipherState) target).s70 ^ ((CipherState) target).s154;
		((CipherState) target).s154 = ((CipherState) target).s0 | ((CipherState) target).s154;
		((CipherState) target).s144 = ((CipherState) target).s79 & ~((CipherState) target).s0;
		((CipherState) target).s79 = ((CipherState) target).s79 | ((CipherState) target).s24;
		((CipherState) target).s68 = ((CipherState) target).s16 | ((CipherState) target).s32;
		((CipherState) target).s94 = ((CipherState) target).s68 ^ ((CipherState) target).s8;
		((CipherState) target).s157 = ((CipherState) target).s94 ^ ((CipherState) target).s157;
		((CipherState) target).s94 = ((CipherState) target).s68 & ~((CipherState) target).s32;
		((CipherState) target).s145 = ((CipherState) target).s94 ^ ((CipherState) target).s145;
		((CipherState) target).s65 = ((CipherState) target).s145 | ((CipherState) target).s24;
		((CipherState) target).s65 = ((CipherState) target).s64 ^ ((CipherState) target).s65;
		((CipherState) target).s65 = ((CipherState) target).s65 & ~((CipherState) target).s0;
		((CipherState) target).s145 = ((CipherState) target).s145 | ((CipherState) target).s24;
		((CipherState) target).s145 = ((CipherState) target).s76 ^ ((CipherState) target).s145;
		((CipherState) target).s154 = ((CipherState) target).s145 ^ ((CipherState) target).s154;
		((CipherState) target).s145 = ((CipherState) target).s8 & ~((CipherState) target).s68;
		((CipherState) target).s145 = ((CipherState) target).s68 ^ ((CipherState) target).s145;
		((CipherState) target).s145 = ((CipherState) target).s24 & ~((CipherState) target).s145;
		((CipherState) target).s145 = ((CipherState) target).s160 ^ ((CipherState) target).s145;
		((CipherState) target).s144 = ((CipherState) target).s145 ^ ((CipherState) target).s144;
		((CipherState) target).s145 = ((CipherState) target).s16 ^ ((CipherState) target).s32;
		((CipherState) target).s160 = ((CipherState) target).s8 & ((CipherState) target).s145;
		((CipherState) target).s160 = ((CipherState) target).s94 ^ ((CipherState) target).s160;
		((CipherState) target).s79 = ((CipherState) target).s160 ^ ((CipherState) target).s79;
		((CipherState) target).s79 = ((CipherState) target).s79 & ~((CipherState) target).s0;
		((CipherState) target).s79 = ((CipherState) target).s128 ^ ((CipherState) target).s79;
		((CipherState) target).s71 = ((CipherState) target).s145 ^ ((CipherState) target).s71;
		((CipherState) target).s135 = ((CipherState) target).s71 ^ ((CipherState) target).s135;
		((CipherState) target).s147 = ((CipherState) target).s145 ^ ((CipherState) target).s147;
		((CipherState) target).s147 = ((CipherState) target).s0 | ((CipherState) target).s147;
		((CipherState) target).s147 = ((CipherState) target).s157 ^ ((CipherState) target).s147;
		((CipherState) target).s69 = ((CipherState) target).s145 ^ ((CipherState) target).s69;
		((CipherState) target).s69 = ((CipherState) target).s24 & ((CipherState) target).s69;
		((CipherState) target).s69 = ((CipherState) target).s70 ^ ((CipherState) target).s69;
		((CipherState) target).s65 = ((CipherState) target).s69 ^ ((CipherState) target).s65;
		((CipherState) target).s115 = ((CipherState) target).s37 & ((CipherState) target).s115;
		((CipherState) target).s115 = ((CipherState) target).s131 ^ ((CipherState) target).s115;
		((CipherState) target).s75 = ((CipherState) target).s115 ^ ((CipherState) target).s75;
		((CipherState) target).s118 = ((CipherState) target).s37 & ~((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s133 ^ ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s118 | ((CipherState) target).s130;
		((CipherState) target).s107 = ((CipherState) target).s37 & ~((CipherState) target).s107;
		((CipherState) target).s107 = ((CipherState) target).s114 ^ ((CipherState) target).s107;
		((CipherState) target).s107 = ((CipherState) target).s107 & ~((CipherState) target).s61;
		((CipherState) target).s107 = ((CipherState) target).s78 ^ ((CipherState) target).s107;
		((CipherState) target).s22 = ((CipherState) target).s107 ^ ((CipherState) target).s22;
		((CipherState) target).s111 = ((CipherState) target).s22 & ~((CipherState) target).s111;
		((CipherState) target).s111 = ((CipherState) target).s110 ^ ((CipherState) target).s111;
		((CipherState) target).s29 = ((CipherState) target).s111 ^ ((CipherState) target).s29;
		((CipherState) target).s89 = ((CipherState) target).s89 & ((CipherState) target).s22;
		((CipherState) target).s89 = ((CipherState) target).s150 ^ ((CipherState) target).s89;
		((CipherState) target).s33 = ((CipherState) target).s89 ^ ((CipherState) target).s33;
		((CipherState) target).s132 = ((CipherState) target).s22 & ~((CipherState) target).s132;
		((CipherState) target).s132 = ((CipherState) target).s138 ^ ((CipherState) target).s132;
		((CipherState) target).s51 = ((CipherState) target).s132 ^ ((CipherState) target).s51;
		((CipherState) target).s161 = ((CipherState) target).s22 & ~((CipherState) target).s161;
		((CipherState) target).s161 = ((CipherState) target).s155 ^ ((CipherState) target).s161;
		((CipherState) target).s55 = ((CipherState) target).s161 ^ ((CipherState) target).s55;
		((CipherState) target).s117 = ((CipherState) target).s37 & ~((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s142 ^ ((CipherState) target).s117;
		((CipherState) target).s118 = ((CipherState) target).s117 ^ ((CipherState) target).s118;
		((CipherState) target).s117 = ((CipherState) target).s59 & ((CipherState) target).s118;
		((CipherState) target).s117 = ((CipherState) target).s75 ^ ((CipherState) target).s117;
		((CipherState) target).s62 = ((CipherState) target).s117 ^ ((CipherState) target).s62;
		((CipherState) target).s117 = ((CipherState) target).s163 & ~((CipherState) target).s62;
		((CipherState) target).s117 = ((CipherState) target).s66 ^ ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s38 & ~((CipherState) target).s117;
		((CipherState) target).s66 = ((CipherState) target).s120 & ~((CipherState) target).s62;
		((CipherState) target).s66 = ((CipherState) target).s136 ^ ((CipherState) target).s66;
		((CipherState) target).s97 = ((CipherState) target).s97 & ~((CipherState) target).s62;
		((CipherState) target).s97 = ((CipherState) target).s91 ^ ((CipherState) target).s97;
		((CipherState) target).s97 = ((CipherState) target).s38 & ~((CipherState) target).s97;
		((CipherState) target).s87 = ((CipherState) target).s87 & ~((CipherState) target).s62;
		((CipherState) target).s87 = ((CipherState) target).s120 ^ ((CipherState) target).s87;
		((CipherState) target).s91 = ((CipherState) target).s62 & ~((CipherState) target).s119;
		((CipherState) target).s91 = ((CipherState) target).s121 ^ ((CipherState) target).s91;
		((CipherState) target).s151 = ((CipherState) target).s151 & ~((CipherState) target).s62;
		((CipherState) target).s151 = ((CipherState) target).s30 ^ ((CipherState) target).s151;
		((CipherState) target).s97 = ((CipherState) target).s151 ^ ((CipherState) target).s97;
		((CipherState) target).s97 = ((CipherState) target).s46 | ((CipherState) target).s97;
		((CipherState) target).s151 = ((CipherState) target).s120 & ~((CipherState) target).s62;
		((CipherState) target).s151 = ((CipherState) target).s163 ^ ((CipherState) target).s151;
		((CipherState) target).s151 = ((CipherState) target).s38 & ((CipherState) target).s151;
		((CipherState) target).s141 = ((CipherState) target).s62 | ((CipherState) target).s141;
		((CipherState) target).s141 = ((CipherState) target).s77 ^ ((CipherState) target).s141;
		((CipherState) target).s151 = ((CipherState) target).s141 ^ ((CipherState) target).s151;
		((CipherState) target).s97 = ((CipherState) target).s151 ^ ((CipherState) target).s97;
		((CipherState) target).s11 = ((CipherState) target).s97 ^ ((CipherState) target).s11;
		((CipherState) target).s65 = ((CipherState) target).s65 & ~((CipherState) target).s62;
		((CipherState) target).s65 = ((CipherState) target).s154 ^ ((CipherState) target).s65;
		((CipherState) target).s31 = ((CipherState) target).s65 ^ ((CipherState) target).s31;
		((CipherState) target).s65 = ((CipherState) target).s31 | ((CipherState) target).s55;
		((CipherState) target).s97 = ((CipherState) target).s65 & ~((CipherState) target).s55;
		((CipherState) target).s151 = ((CipherState) target).s55 & ((CipherState) target).s31;
		((CipherState) target).s141 = ((CipherState) target).s55 & ~((CipherState) target).s151;
		((CipherState) target).s77 = ((CipherState) target).s31 & ~((CipherState) target).s55;
		((CipherState) target).s136 = ((CipherState) target).s31 ^ ((CipherState) target).s55;
		((CipherState) target).s142 = ((CipherState) target).s55 & ~((CipherState) target).s31;
		((CipherState) target).s96 = ((CipherState) target).s96 & ~((CipherState) target).s62;
		((CipherState) target).s96 = ((CipherState) target).s108 ^ ((CipherState) target).s96;
		((CipherState) target).s108 = ((CipherState) target).s62 | ((CipherState) target).s164;
		((CipherState) target).s108 = ((CipherState) target).s126 ^ ((CipherState) target).s108;
		((CipherState) target).s108 = ((CipherState) target).s38 & ~((CipherState) target).s108;
		((CipherState) target).s108 = ((CipherState) target).s87 ^ ((CipherState) target).s108;
		((CipherState) target).s84 = ((CipherState) target).s62 | ((CipherState) target).s84;
		((CipherState) target).s84 = ((CipherState) target).s135 ^ ((CipherState) target).s84;
		((CipherState) target).s84 = ((CipherState) target).s84 ^ ((CipherState) target).s130;
		((CipherState) target).s135 = ((CipherState) target).s62 & ~((CipherState) target).s0;
		((CipherState) target).s135 = ((CipherState) target).s163 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s38 & ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s91 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s46 | ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s108 ^ ((CipherState) target).s135;
		((CipherState) target).s9 = ((CipherState) target).s135 ^ ((CipherState) target).s9;
		((CipherState) target).s159 = ((CipherState) target).s159 & ~((CipherState) target).s62;
		((CipherState) target).s159 = ((CipherState) target).s81 ^ ((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s38 & ~((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s66 ^ ((CipherState) target).s159;
		((CipherState) target).s106 = ((CipherState) target).s62 | ((CipherState) target).s106;
		((CipherState) target).s106 = ((CipherState) target).s119 ^ ((CipherState) target).s106;
		((CipherState) target).s117 = ((CipherState) target).s106 ^ ((CipherState) target).s117;
		((CipherState) target).s79 = ((CipherState) target).s62 & ~((CipherState) target).s79;
		((CipherState) target).s79 = ((CipherState) target).s154 ^ ((CipherState) target).s79;
		((CipherState) target).s27 = ((CipherState) target).s79 ^ ((CipherState) target).s27;
		((CipherState) target).s79 = ((CipherState) target).s0 & ~((CipherState) target).s62;
		((CipherState) target).s79 = ((CipherState) target).s143 ^ ((CipherState) target).s79;
		((CipherState) target).s79 = ((CipherState) target).s38 & ~((CipherState) target).s79;
		((CipherState) target).s144 = ((CipherState) target).s144 & ~((CipherState) target).s62;
		((CipherState) target).s144 = ((CipherState) target).s147 ^ ((CipherState) target).s144;
		((CipherState) target).s41 = ((CipherState) target).s144 ^ ((CipherState) target).s41;
		((CipherState) target).s144 = ((CipherState) target).s33 & ((CipherState) target).s41;
		((CipherState) target).s147 = ((CipherState) target).s33 & ((CipherState) target).s41;
		((CipherState) target).s143 = ((CipherState) target).s33 & ~((CipherState) target).s41;
		((CipherState) target).s154 = ((CipherState) target).s33 & ((CipherState) target).s41;
		((CipherState) target).s106 = ((CipherState) target).s33 & ~((CipherState) target).s41;
		((CipherState) target).s106 = ((CipherState) target).s41 ^ ((CipherState) target).s106;
		((CipherState) target).s119 = ((CipherState) target).s33 & ((CipherState) target).s41;
		((CipherState) target).s66 = ((CipherState) target).s33 & ((CipherState) target).s41;
		((CipherState) target).s120 = ((CipherState) target).s62 | ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s92 ^ ((CipherState) target).s120;
		((CipherState) target).s79 = ((CipherState) target).s120 ^ ((CipherState) target).s79;
		((CipherState) target).s79 = ((CipherState) target).s79 & ~((CipherState) target).s46;
		((CipherState) target).s79 = ((CipherState) target).s159 ^ ((CipherState) target).s79;
		((CipherState) target).s61 = ((CipherState) target).s79 ^ ((CipherState) target).s61;
		((CipherState) target).s79 = ((CipherState) target).s61 ^ ((CipherState) target).s31;
		((CipherState) target).s121 = ((CipherState) target).s62 | ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s164 ^ ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s38 & ~((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s96 ^ ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s46 | ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s117 ^ ((CipherState) target).s121;
		((CipherState) target).s121 = ((CipherState) target).s121 ^ ((CipherState) target).s59;
		((CipherState) target).s118 = ((CipherState) target).s118 | ((CipherState) target).s59;
		((CipherState) target).s118 = ((CipherState) target).s75 ^ ((CipherState) target).s118;
		((CipherState) target).s52 = ((CipherState) target).s118 ^ ((CipherState) target).s52;
		((CipherState) target).s118 = ((CipherState) target).s28 | ((CipherState) target).s52;
		((CipherState) target).s118 = ((CipherState) target).s36 & ~((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s52 ^ ((CipherState) target).s118;
		((CipherState) target).s75 = ((CipherState) target).s52 & ~((CipherState) target).s28;
		((CipherState) target).s117 = ((CipherState) target).s52 & ~((CipherState) target).s75;
		((CipherState) target).s96 = ((CipherState) target).s44 | ((CipherState) target).s117;
		((CipherState) target).s164 = ((CipherState) target).s36 & ((CipherState) target).s75;
		((CipherState) target).s164 = ((CipherState) target).s75 ^ ((CipherState) target).s164;
		((CipherState) target).s152 = ((CipherState) target).s75 ^ ((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s152 & ~((CipherState) target).s44;
		((CipherState) target).s152 = ((CipherState) target).s123 ^ ((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s6 & ((CipherState) target).s152;
		((CipherState) target).s159 = ((CipherState) target).s36 & ((CipherState) target).s75;
		((CipherState) target).s129 = ((CipherState) target).s75 ^ ((CipherState) target).s129;
		((CipherState) target).s152 = ((CipherState) target).s129 ^ ((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s152 & ~((CipherState) target).s60;
		((CipherState) target).s129 = ((CipherState) target).s36 & ~((CipherState) target).s52;
		((CipherState) target).s102 = ((CipherState) target).s52 ^ ((CipherState) target).s102;
		((CipherState) target).s102 = ((CipherState) target).s102 & ~((CipherState) target).s44;
		((CipherState) target).s102 = ((CipherState) target).s52 ^ ((CipherState) target).s102;
		((CipherState) target).s102 = ((CipherState) target).s6 & ((CipherState) target).s102;
		((CipherState) target).s102 = ((CipherState) target).s118 ^ ((CipherState) target).s102;
		((CipherState) target).s102 = ((CipherState) target).s60 | ((CipherState) target).s102;
		((CipherState) target).s118 = ((CipherState) target).s52 & ~((CipherState) target).s44;
		((CipherState) target).s118 = ((CipherState) target).s164 ^ ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s6 & ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s112 ^ ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s60 | ((CipherState) target).s118;
		((CipherState) target).s112 = ((CipherState) target).s28 & ~((CipherState) target).s52;
		((CipherState) target).s120 = ((CipherState) target).s36 & ~((CipherState) target).s112;
		((CipherState) target).s120 = ((CipherState) target).s52 ^ ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s44 | ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s159 ^ ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s6 & ((CipherState) target).s120;
		((CipherState) target).s159 = ((CipherState) target).s36 & ~((CipherState) target).s112;
		((CipherState) target).s159 = ((CipherState) target).s159 & ~((CipherState) target).s44;
		((CipherState) target).s92 = ((CipherState) target).s112 & ~((CipherState) target).s44;
		((CipherState) target).s112 = ((CipherState) target).s36 & ((CipherState) target).s112;
		((CipherState) target).s112 = ((CipherState) target).s28 ^ ((CipherState) target).s112;
		((CipherState) target).s112 = ((CipherState) target).s112 & ((CipherState) target).s44;
		((CipherState) target).s112 = ((CipherState) target).s6 & ~((CipherState) target).s112;
		((CipherState) target).s81 = ((CipherState) target).s28 & ((CipherState) target).s52;
		((CipherState) target).s135 = ((CipherState) target).s36 & ((CipherState) target).s81;
		((CipherState) target).s135 = ((CipherState) target).s52 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s135 & ~((CipherState) target).s44;
		((CipherState) target).s135 = ((CipherState) target).s164 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s6 & ~((CipherState) target).s135;
		((CipherState) target).s81 = ((CipherState) target).s81 ^ ((CipherState) target).s36;
		((CipherState) target).s81 = ((CipherState) target).s81 & ((CipherState) target).s44;
		((CipherState) target).s81 = ((CipherState) target).s123 ^ ((CipherState) target).s81;
		((CipherState) target).s81 = ((CipherState) target).s6 & ((CipherState) target).s81;
		((CipherState) target).s123 = ((CipherState) target).s28 ^ ((CipherState) target).s52;
		((CipherState) target).s164 = ((CipherState) target).s36 & ~((CipherState) target).s123;
		((CipherState) target).s164 = ((CipherState) target).s117 ^ ((CipherState) target).s164;
		((CipherState) target).s96 = ((CipherState) target).s164 ^ ((CipherState) target).s96;
		((CipherState) target).s81 = ((CipherState) target).s96 ^ ((CipherState) target).s81;
		((CipherState) target).s96 = ((CipherState) target).s123 ^ ((CipherState) target).s36;
		((CipherState) target).s164 = ((CipherState) target).s96 ^ ((CipherState) target).s44;
		((CipherState) target).s112 = ((CipherState) target).s164 ^ ((CipherState) target).s112;
		((CipherState) target).s102 = ((CipherState) target).s112 ^ ((CipherState) target).s102;
		((CipherState) target).s3 = ((CipherState) target).s102 ^ ((CipherState) target).s3;
		((CipherState) target).s106 = ((CipherState) target).s106 & ~((CipherState) target).s3;
		((CipherState) target).s102 = ((CipherState) target).s3 & ((CipherState) target).s33;
		((CipherState) target).s129 = ((CipherState) target).s123 ^ ((CipherState) target).s129;
		((CipherState) target).s159 = ((CipherState) target).s129 ^ ((CipherState) target).s159;
		((CipherState) target).s135 = ((CipherState) target).s159 ^ ((CipherState) target).s135;
		((CipherState) target).s118 = ((CipherState) target).s135 ^ ((CipherState) target).s118;
		((CipherState) target).s5 = ((CipherState) target).s118 ^ ((CipherState) target).s5;
		((CipherState) target).s118 = ((CipherState) target).s5 ^ ((CipherState) target).s51;
		((CipherState) target).s135 = ((CipherState) target).s5 | ((CipherState) target).s51;
		((CipherState) target).s159 = ((CipherState) target).s135 & ~((CipherState) target).s51;
		((CipherState) target).s129 = ((CipherState) target).s5 & ~((CipherState) target).s51;
		((CipherState) target).s112 = ((CipherState) target).s51 & ((CipherState) target).s5;
		((CipherState) target).s164 = ((CipherState) target).s51 & ~((CipherState) target).s112;
		((CipherState) target).s117 = ((CipherState) target).s36 & ((CipherState) target).s123;
		((CipherState) target).s117 = ((CipherState) target).s75 ^ ((CipherState) target).s117;
		((CipherState) target).s92 = ((CipherState) target).s117 ^ ((CipherState) target).s92;
		((CipherState) target).s117 = ((CipherState) target).s6 & ((CipherState) target).s92;
		((CipherState) target).s117 = ((CipherState) target).s92 ^ ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s60 | ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s81 ^ ((CipherState) target).s117;
		((CipherState) target).s23 = ((CipherState) target).s117 ^ ((CipherState) target).s23;
		((CipherState) target).s79 = ((CipherState) target).s79 & ~((CipherState) target).s23;
		((CipherState) target).s117 = ((CipherState) target).s36 & ~((CipherState) target).s123;
		((CipherState) target).s117 = ((CipherState) target).s123 ^ ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s44 | ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s96 ^ ((CipherState) target).s117;
		((CipherState) target).s120 = ((CipherState) target).s117 ^ ((CipherState) target).s120;
		((CipherState) target).s152 = ((CipherState) target).s120 ^ ((CipherState) target).s152;
		((CipherState) target).s17 = ((CipherState) target).s152 ^ ((CipherState) target).s17;
		((CipherState) target).s127 = ((CipherState) target).s37 & ~((CipherState) target).s127;
		((CipherState) target).s127 = ((CipherState) target).s82 ^ ((CipherState) target).s127;
		((CipherState) target).s125 = ((CipherState) target).s127 ^ ((CipherState) target).s125;
		((CipherState) target).s4 = ((CipherState) target).s125 ^ ((CipherState) target).s4;
		((CipherState) target).s149 = ((CipherState) target).s4 | ((CipherState) target).s149;
		((CipherState) target).s149 = ((CipherState) target).s153 ^ ((CipherState) target).s149;
		((CipherState) target).s149 = ((CipherState) target).s12 & ~((CipherState) target).s149;
		((CipherState) target).s153 = ((CipherState) target).s26 & ((CipherState) target).s4;
		((CipherState) target).s125 = ((CipherState) target).s4 & ~((CipherState) target).s153;
		((CipherState) target).s127 = ((CipherState) target).s42 | ((CipherState) target).s125;
		((CipherState) target).s127 = ((CipherState) target).s153 ^ ((CipherState) target).s127;
		((CipherState) target).s82 = ((CipherState) target).s58 | ((CipherState) target).s127;
		((CipherState) target).s152 = ((CipherState) target).s58 | ((CipherState) target).s125;
		((CipherState) target).s73 = ((CipherState) target).s125 ^ ((CipherState) target).s73;
		((CipherState) target).s125 = ((CipherState) target).s125 ^ ((CipherState) target).s42;
		((CipherState) target).s120 = ((CipherState) target).s42 | ((CipherState) target).s153;
		((CipherState) target).s120 = ((CipherState) target).s4 ^ ((CipherState) target).s120;
		((CipherState) target).s99 = ((CipherState) target).s153 ^ ((CipherState) target).s99;
		((CipherState) target).s99 = ((CipherState) target).s58 | ((CipherState) target).s99;
		((CipherState) target).s99 = ((CipherState) target).s120 ^ ((CipherState) target).s99;
		((CipherState) target).s120 = ((CipherState) target).s42 | ((CipherState) target).s153;
		((CipherState) target).s120 = ((CipherState) target).s153 ^ ((CipherState) target).s120;
		((CipherState) target).s120 = ((CipherState) target).s58 | ((CipherState) target).s120;
		((CipherState) target).s117 = ((CipherState) target).s42 | ((CipherState) target).s153;
		((CipherState) target).s96 = ((CipherState) target).s101 & ((CipherState) target).s4;
		((CipherState) target).s96 = ((CipherState) target).s158 ^ ((CipherState) target).s96;
		((CipherState) target).s96 = ((CipherState) target).s12 & ~((CipherState) target).s96;
		((CipherState) target).s123 = ((CipherState) target).s4 & ~((CipherState) target).s42;
		((CipherState) target).s81 = ((CipherState) target).s58 | ((CipherState) target).s123;
		((CipherState) target).s81 = ((CipherState) target).s125 ^ ((CipherState) target).s81;
		((CipherState) target).s101 = ((CipherState) target).s101 & ~((CipherState) target).s4;
		((CipherState) target).s101 = ((CipherState) target).s137 ^ ((CipherState) target).s101;
		((CipherState) target).s149 = ((CipherState) target).s101 ^ ((CipherState) target).s149;
		((CipherState) target).s158 = ((CipherState) target).s4 | ((CipherState) target).s158;
		((CipherState) target).s158 = ((CipherState) target).s116 ^ ((CipherState) target).s158;
		((CipherState) target).s116 = ((CipherState) target).s26 & ~((CipherState) target).s4;
		((CipherState) target).s103 = ((CipherState) target).s4 | ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s146 ^ ((CipherState) target).s103;
		((CipherState) target).s96 = ((CipherState) target).s103 ^ ((CipherState) target).s96;
		((CipherState) target).s134 = ((CipherState) target).s134 & ((CipherState) target).s4;
		((CipherState) target).s134 = ((CipherState) target).s137 ^ ((CipherState) target).s134;
		((CipherState) target).s137 = ((CipherState) target).s26 ^ ((CipherState) target).s4;
		((CipherState) target).s117 = ((CipherState) target).s137 ^ ((CipherState) target).s117;
		((CipherState) target).s117 = ((CipherState) target).s117 & ~((CipherState) target).s58;
		((CipherState) target).s103 = ((CipherState) target).s137 & ~((CipherState) target).s42;
		((CipherState) target).s101 = ((CipherState) target).s42 | ((CipherState) target).s137;
		((CipherState) target).s101 = ((CipherState) target).s116 ^ ((CipherState) target).s101;
		((CipherState) target).s72 = ((CipherState) target).s101 ^ ((CipherState) target).s72;
		((CipherState) target).s101 = ((CipherState) target).s137 & ~((CipherState) target).s42;
		((CipherState) target).s101 = ((CipherState) target).s26 ^ ((CipherState) target).s101;
		((CipherState) target).s98 = ((CipherState) target).s98 & ~((CipherState) target).s4;
		((CipherState) target).s98 = ((CipherState) target).s146 ^ ((CipherState) target).s98;
		((CipherState) target).s98 = ((CipherState) target).s12 & ((CipherState) target).s98;
		((CipherState) target).s98 = ((CipherState) target).s158 ^ ((CipherState) target).s98;
		((CipherState) target).s158 = ((CipherState) target).s58 & ~((CipherState) target).s98;
		((CipherState) target).s158 = ((CipherState) target).s149 ^ ((CipherState) target).s158;
		((CipherState) target).s63 = ((CipherState) target).s158 ^ ((CipherState) target).s63;
		((CipherState) target).s98 = ((CipherState) target).s98 & ~((CipherState) target).s58;
		((CipherState) target).s98 = ((CipherState) target).s149 ^ ((CipherState) target).s98;
		((CipherState) target).s53 = ((CipherState) target).s98 ^ ((CipherState) target).s53;
		((CipherState) target).s98 = ((CipherState) target).s53 | ((CipherState) target).s29;
		((CipherState) target).s149 = ((CipherState) target).s53 | ((CipherState) target).s29;
		((CipherState) target).s158 = ((CipherState) target).s53 | ((CipherState) target).s29;
		((CipherState) target).s158 = ((CipherState) target).s29 ^ ((CipherState) target).s158;
		((CipherState) target).s146 = ((CipherState) target).s29 ^ ((CipherState) target).s53;
		((CipherState) target).s100 = ((CipherState) target).s100 & ~((CipherState) target).s4;
		((CipherState) target).s100 = ((CipherState) target).s162 ^ ((CipherState) target).s100;
		((CipherState) target).s100 = ((CipherState) target).s12 & ((CipherState) target).s100;
		((CipherState) target).s100 = ((CipherState) target).s134 ^ ((CipherState) target).s100;
		((CipherState) target).s134 = ((CipherState) target).s58 | ((CipherState) target).s100;
		((CipherState) target).s134 = ((CipherState) target).s96 ^ ((CipherState) target).s134;
		((CipherState) target).s35 = ((CipherState) target).s134 ^ ((CipherState) target).s35;
		((CipherState) target).s134 = ((CipherState) target).s3 & ~((CipherState) target).s35;
		((CipherState) target).s162 = ((CipherState) target).s3 & ~((CipherState) target).s134;
		((CipherState) target).s116 = ((CipherState) target).s35 & ((CipherState) target).s3;
		((CipherState) target).s125 = ((CipherState) target).s35 & ~((CipherState) target).s3;
		((CipherState) target).s92 = ((CipherState) target).s3 | ((CipherState) target).s125;
		((CipherState) target).s75 = ((CipherState) target).s125 & ((CipherState) target).s11;
		((CipherState) target).s108 = ((CipherState) target).s125 & ((CipherState) target).s11;
		((CipherState) target).s91 = ((CipherState) target).s35 ^ ((CipherState) target).s3;
		((CipherState) target).s163 = ((CipherState) target).s35 | ((CipherState) target).s3;
		((CipherState) target).s87 = ((CipherState) target).s11 & ~((CipherState) target).s163;
		((CipherState) target).s126 = ((CipherState) target).s11 & ~((CipherState) target).s163;
		((CipherState) target).s161 = ((CipherState) target).s163 & ((CipherState) target).s11;
		((CipherState) target).s100 = ((CipherState) target).s100 & ((CipherState) target).s58;
		((CipherState) target).s100 = ((CipherState) target).s96 ^ ((CipherState) target).s100;
		((CipherState) target).s49 = ((CipherState) target).s100 ^ ((CipherState) target).s49;
		((CipherState) target).s100 = ((CipherState) target).s4 & ~((CipherState) target).s42;
		((CipherState) target).s100 = ((CipherState) target).s137 ^ ((CipherState) target).s100;
		((CipherState) target).s120 = ((CipherState) target).s100 ^ ((CipherState) target).s120;
		((CipherState) target).s100 = ((CipherState) target).s4 & ~((CipherState) target).s26;
		((CipherState) target).s96 = ((CipherState) target).s100 & ~((CipherState) target).s42;
		((CipherState) target).s96 = ((CipherState) target).s153 ^ ((CipherState) target).s96;
		((CipherState) target).s155 = ((CipherState) target).s100 & ~((CipherState) target).s42;
		((CipherState) target).s155 = ((CipherState) target).s100 ^ ((CipherState) target).s155;
		((CipherState) target).s117 = ((CipherState) target).s155 ^ ((CipherState) target).s117;
		((CipherState) target).s100 = ((CipherState) target).s100 & ~((CipherState) target).s42;
		((CipherState) target).s100 = ((CipherState) target).s137 ^ ((CipherState) target).s100;
		((CipherState) target).s82 = ((CipherState) target).s100 ^ ((CipherState) target).s82;
		((CipherState) target).s100 = ((CipherState) target).s4 & ~((CipherState) target).s42;
		((CipherState) target).s100 = ((CipherState) target).s153 ^ ((CipherState) target).s100;
		((CipherState) target).s100 = ((CipherState) target).s100 & ~((CipherState) target).s58;
		((CipherState) target).s153 = ((CipherState) target).s4 | ((CipherState) target).s26;
		((CipherState) target).s100 = ((CipherState) target).s153 ^ ((CipherState) target).s100;
		((CipherState) target).s137 = ((CipherState) target).s153 & ~((CipherState) target).s42;
		((CipherState) target).s137 = ((CipherState) target).s153 ^ ((CipherState) target).s137;
		((CipherState) target).s137 = ((CipherState) target).s58 & ((CipherState) target).s137;
		((CipherState) target).s137 = ((CipherState) target).s123 ^ ((CipherState) target).s137;
		((CipherState) target).s123 = ((CipherState) target).s42 | ((CipherState) target).s153;
		((CipherState) target).s123 = ((CipherState) target).s153 ^ ((CipherState) target).s123;
		((CipherState) target).s155 = ((CipherState) target).s58 | ((CipherState) target).s123;
		((CipherState) target).s155 = ((CipherState) target).s127 ^ ((CipherState) target).s155;
		((CipherState) target).s152 = ((CipherState) target).s123 ^ ((CipherState) target).s152;
		((CipherState) target).s127 = ((CipherState) target).s123 & ((CipherState) target).s58;
		((CipherState) target).s132 = ((CipherState) target).s153 & ~((CipherState) target).s4;
		((CipherState) target).s85 = ((CipherState) target).s132 ^ ((CipherState) target).s85;
		((CipherState) target).s127 = ((CipherState) target).s132 ^ ((CipherState) target).s127;
		((CipherState) target).s132 = ((CipherState) target).s58 | ((CipherState) target).s132;
		((CipherState) target).s132 = ((CipherState) target).s123 ^ ((CipherState) target).s132;
		((CipherState) target).s103 = ((CipherState) target).s153 ^ ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s58 | ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s73 ^ ((CipherState) target).s103;
		((CipherState) target).s93 = ((CipherState) target).s37 & ~((CipherState) target).s93;
		((CipherState) target).s93 = ((CipherState) target).s88 ^ ((CipherState) target).s93;
		((CipherState) target).s74 = ((CipherState) target).s93 ^ ((CipherState) target).s74;
		((CipherState) target).s2 = ((CipherState) target).s74 ^ ((CipherState) target).s2;
		((CipherState) target).s74 = ((CipherState) target).s26 & ~((CipherState) target).s2;
		((CipherState) target).s74 = ((CipherState) target).s2 ^ ((CipherState) target).s74;
		((CipherState) target).s93 = ((CipherState) target).s2 & ~((CipherState) target).s40;
		((CipherState) target).s88 = ((CipherState) target).s2 ^ ((CipherState) target).s40;
		((CipherState) target).s73 = ((CipherState) target).s2 & ~((CipherState) target).s24;
		((CipherState) target).s153 = ((CipherState) target).s73 & ~((CipherState) target).s40;
		((CipherState) target).s122 = ((CipherState) target).s73 ^ ((CipherState) target).s122;
		((CipherState) target).s122 = ((CipherState) target).s32 & ~((CipherState) target).s122;
		((CipherState) target).s73 = ((CipherState) target).s2 & ~((CipherState) target).s10;
		((CipherState) target).s123 = ((CipherState) target).s40 | ((CipherState) target).s2;
		((CipherState) target).s138 = ((CipherState) target).s24 & ((CipherState) target).s2;
		((CipherState) target).s89 = ((CipherState) target).s138 & ~((CipherState) target).s40;
		((CipherState) target).s153 = ((CipherState) target).s138 ^ ((CipherState) target).s153;
		((CipherState) target).s153 = ((CipherState) target).s32 | ((CipherState) target).s153;
		((CipherState) target).s123 = ((CipherState) target).s138 ^ ((CipherState) target).s123;
		((CipherState) target).s123 = ((CipherState) target).s123 ^ ((CipherState) target).s32;
		((CipherState) target).s150 = ((CipherState) target).s2 & ~((CipherState) target).s138;
		((CipherState) target).s111 = ((CipherState) target).s40 | ((CipherState) target).s150;
		((CipherState) target).s110 = ((CipherState) target).s111 & ~((CipherState) target).s32;
		((CipherState) target).s111 = ((CipherState) target).s111 | ((CipherState) target).s32;
		((CipherState) target).s93 = ((CipherState) target).s150 ^ ((CipherState) target).s93;
		((CipherState) target).s107 = ((CipherState) target).s138 & ~((CipherState) target).s32;
		((CipherState) target).s78 = ((CipherState) target).s2 & ~((CipherState) target).s32;
		((CipherState) target).s114 = ((CipherState) target).s24 & ~((CipherState) target).s2;
		((CipherState) target).s115 = ((CipherState) target).s114 & ~((CipherState) target).s40;
		((CipherState) target).s131 = ((CipherState) target).s114 & ~((CipherState) target).s40;
		((CipherState) target).s131 = ((CipherState) target).s2 ^ ((CipherState) target).s131;
		((CipherState) target).s131 = ((CipherState) target).s32 & ((CipherState) target).s131;
		((CipherState) target).s131 = ((CipherState) target).s150 ^ ((CipherState) target).s131;
		((CipherState) target).s95 = ((CipherState) target).s114 ^ ((CipherState) target).s95;
		((CipherState) target).s95 = ((CipherState) target).s95 & ~((CipherState) target).s32;
		((CipherState) target).s114 = ((CipherState) target).s24 | ((CipherState) target).s2;
		((CipherState) target).s115 = ((CipherState) target).s114 ^ ((CipherState) target).s115;
		((CipherState) target).s78 = ((CipherState) target).s115 ^ ((CipherState) target).s78;
		((CipherState) target).s115 = ((CipherState) target).s40 | ((CipherState) target).s114;
		((CipherState) target).s115 = ((CipherState) target).s138 ^ ((CipherState) target).s115;
		((CipherState) target).s115 = ((CipherState) target).s115 | ((CipherState) target).s32;
		((CipherState) target).s115 = ((CipherState) target).s114 ^ ((CipherState) target).s115;
		((CipherState) target).s114 = ((CipherState) target).s40 | ((CipherState) target).s114;
		((CipherState) target).s122 = ((CipherState) target).s114 ^ ((CipherState) target).s122;
		((CipherState) target).s107 = ((CipherState) target).s114 ^ ((CipherState) target).s107;
		((CipherState) target).s114 = ((CipherState) target).s114 | ((CipherState) target).s32;
		((CipherState) target).s138 = ((CipherState) target).s2 & ~((CipherState) target).s40;
		((CipherState) target).s69 = ((CipherState) target).s138 & ~((CipherState) target).s32;
		((CipherState) target).s69 = ((CipherState) target).s88 ^ ((CipherState) target).s69;
		((CipherState) target).s88 = ((CipherState) target).s24 ^ ((CipherState) target).s2;
		((CipherState) target).s70 = ((CipherState) target).s40 | ((CipherState) target).s88;
		((CipherState) target).s70 = ((CipherState) target).s70 | ((CipherState) target).s32;
		((CipherState) target).s145 = ((CipherState) target).s40 | ((CipherState) target).s88;
		((CipherState) target).s145 = ((CipherState) target).s2 ^ ((CipherState) target).s145;
		((CipherState) target).s70 = ((CipherState) target).s145 ^ ((CipherState) target).s70;
		((CipherState) target).s13 = ((CipherState) target).s88 ^ ((CipherState) target).s13;
		((CipherState) target).s114 = ((CipherState) target).s13 ^ ((CipherState) target).s114;
		((CipherState) target).s13 = ((CipherState) target).s88 & ~((CipherState) target).s40;
		((CipherState) target).s13 = ((CipherState) target).s32 & ((CipherState) target).s13;
		((CipherState) target).s13 = ((CipherState) target).s138 ^ ((CipherState) target).s13;
		((CipherState) target).s67 = ((CipherState) target).s88 ^ ((CipherState) target).s67;
		((CipherState) target).s95 = ((CipherState) target).s67 ^ ((CipherState) target).s95;
		((CipherState) target).s89 = ((CipherState) target).s88 ^ ((CipherState) target).s89;
		((CipherState) target).s153 = ((CipherState) target).s89 ^ ((CipherState) target).s153;
		((CipherState) target).s88 = ((CipherState) target).s88 ^ ((CipherState) target).s40;
		((CipherState) target).s110 = ((CipherState) target).s88 ^ ((CipherState) target).s110;
		((CipherState) target).s113 = ((CipherState) target).s113 & ~((CipherState) target).s37;
		((CipherState) target).s113 = ((CipherState) target).s133 ^ ((CipherState) target).s113;
		((CipherState) target).s130 = ((CipherState) target).s113 & ~((CipherState) target).s130;
		((CipherState) target).s130 = ((CipherState) target).s140 ^ ((CipherState) target).s130;
		((CipherState) target).s140 = ((CipherState) target).s59 & ((CipherState) target).s130;
		((CipherState) target).s140 = ((CipherState) target).s18 ^ ((CipherState) target).s140;
		((CipherState) target).s34 = ((CipherState) target).s140 ^ ((CipherState) target).s34;
		((CipherState) target).s103 = ((CipherState) target).s34 | ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s85 ^ ((CipherState) target).s103;
		((CipherState) target).s132 = ((CipherState) target).s132 & ~((CipherState) target).s34;
		((CipherState) target).s132 = ((CipherState) target).s127 ^ ((CipherState) target).s132;
		((CipherState) target).s132 = ((CipherState) target).s50 & ~((CipherState) target).s132;
		((CipherState) target).s127 = ((CipherState) target).s26 & ((CipherState) target).s34;
		((CipherState) target).s85 = ((CipherState) target).s127 & ~((CipherState) target).s10;
		((CipherState) target).s140 = ((CipherState) target).s34 | ((CipherState) target).s2;
		((CipherState) target).s113 = ((CipherState) target).s140 | ((CipherState) target).s10;
		((CipherState) target).s133 = ((CipherState) target).s140 & ~((CipherState) target).s2;
		((CipherState) target).s88 = ((CipherState) target).s26 & ~((CipherState) target).s133;
		((CipherState) target).s89 = ((CipherState) target).s26 & ~((CipherState) target).s133;
		((CipherState) target).s133 = ((CipherState) target).s26 & ~((CipherState) target).s133;
		((CipherState) target).s133 = ((CipherState) target).s2 ^ ((CipherState) target).s133;
		((CipherState) target).s133 = ((CipherState) target).s133 & ~((CipherState) target).s10;
		((CipherState) target).s67 = ((CipherState) target).s26 & ~((CipherState) target).s140;
		((CipherState) target).s67 = ((CipherState) target).s10 | ((CipherState) target).s67;
		((CipherState) target).s138 = ((CipherState) target).s2 & ((CipherState) target).s34;
		((CipherState) target).s89 = ((CipherState) target).s138 ^ ((CipherState) target).s89;
		((CipherState) target).s145 = ((CipherState) target).s89 & ~((CipherState) target).s10;
		((CipherState) target).s157 = ((CipherState) target).s2 & ~((CipherState) target).s138;
		((CipherState) target).s71 = ((CipherState) target).s26 & ((CipherState) target).s138;
		((CipherState) target).s71 = ((CipherState) target).s138 ^ ((CipherState) target).s71;
		((CipherState) target).s113 = ((CipherState) target).s71 ^ ((CipherState) target).s113;
		((CipherState) target).s152 = ((CipherState) target).s152 & ~((CipherState) target).s34;
		((CipherState) target).s152 = ((CipherState) target).s81 ^ ((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s50 & ~((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s103 ^ ((CipherState) target).s152;
		((CipherState) target).s47 = ((CipherState) target).s152 ^ ((CipherState) target).s47;
		((CipherState) target).s152 = ((CipherState) target).s47 & ((CipherState) target).s65;
		((CipherState) target).s101 = ((CipherState) target).s101 & ~((CipherState) target).s34;
		((CipherState) target).s101 = ((CipherState) target).s137 ^ ((CipherState) target).s101;
		((CipherState) target).s101 = ((CipherState) target).s50 & ~((CipherState) target).s101;
		((CipherState) target).s137 = ((CipherState) target).s34 & ~((CipherState) target).s2;
		((CipherState) target).s103 = ((CipherState) target).s26 & ((CipherState) target).s137;
		((CipherState) target).s103 = ((CipherState) target).s138 ^ ((CipherState) target).s103;
		((CipherState) target).s85 = ((CipherState) target).s103 ^ ((CipherState) target).s85;
		((CipherState) target).s85 = ((CipherState) target).s86 & ((CipherState) target).s85;
		((CipherState) target).s85 = ((CipherState) target).s113 ^ ((CipherState) target).s85;
		((CipherState) target).s85 = ((CipherState) target).s85 & ~((CipherState) target).s105;
		((CipherState) target).s103 = ((CipherState) target).s86 & ((CipherState) target).s103;
		((CipherState) target).s113 = ((CipherState) target).s26 & ((CipherState) target).s137;
		((CipherState) target).s113 = ((CipherState) target).s140 ^ ((CipherState) target).s113;
		((CipherState) target).s113 = ((CipherState) target).s113 | ((CipherState) target).s10;
		((CipherState) target).s113 = ((CipherState) target).s74 ^ ((CipherState) target).s113;
		((CipherState) target).s113 = ((CipherState) target).s86 & ~((CipherState) target).s113;
		((CipherState) target).s96 = ((CipherState) target).s34 | ((CipherState) target).s96;
		((CipherState) target).s96 = ((CipherState) target).s120 ^ ((CipherState) target).s96;
		((CipherState) target).s101 = ((CipherState) target).s96 ^ ((CipherState) target).s101;
		((CipherState) target).s21 = ((CipherState) target).s101 ^ ((CipherState) target).s21;
		((CipherState) target).s101 = ((CipherState) target).s5 ^ ((CipherState) target).s21;
		((CipherState) target).s96 = ((CipherState) target).s29 & ~((CipherState) target).s101;
		((CipherState) target).s101 = ((CipherState) target).s29 & ~((CipherState) target).s101;
		((CipherState) target).s120 = ((CipherState) target).s21 & ~((CipherState) target).s5;
		((CipherState) target).s120 = ((CipherState) target).s5 ^ ((CipherState) target).s120;
		((CipherState) target).s74 = ((CipherState) target).s26 & ~((CipherState) target).s34;
		((CipherState) target).s74 = ((CipherState) target).s138 ^ ((CipherState) target).s74;
		((CipherState) target).s145 = ((CipherState) target).s74 ^ ((CipherState) target).s145;
		((CipherState) target).s145 = ((CipherState) target).s86 & ~((CipherState) target).s145;
		((CipherState) target).s74 = ((CipherState) target).s26 & ~((CipherState) target).s34;
		((CipherState) target).s74 = ((CipherState) target).s2 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s74 & ~((CipherState) target).s10;
		((CipherState) target).s74 = ((CipherState) target).s89 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s86 & ((CipherState) target).s74;
		((CipherState) target).s89 = ((CipherState) target).s2 & ~((CipherState) target).s34;
		((CipherState) target).s138 = ((CipherState) target).s26 & ((CipherState) target).s89;
		((CipherState) target).s138 = ((CipherState) target).s34 ^ ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s138 | ((CipherState) target).s10;
		((CipherState) target).s140 = ((CipherState) target).s89 ^ ((CipherState) target).s26;
		((CipherState) target).s81 = ((CipherState) target).s10 & ((CipherState) target).s140;
		((CipherState) target).s81 = ((CipherState) target).s127 ^ ((CipherState) target).s81;
		((CipherState) target).s81 = ((CipherState) target).s86 & ((CipherState) target).s81;
		((CipherState) target).s127 = ((CipherState) target).s140 & ~((CipherState) target).s10;
		((CipherState) target).s73 = ((CipherState) target).s140 ^ ((CipherState) target).s73;
		((CipherState) target).s74 = ((CipherState) target).s73 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s74 & ~((CipherState) target).s105;
		((CipherState) target).s89 = ((CipherState) target).s26 & ((CipherState) target).s89;
		((CipherState) target).s138 = ((CipherState) target).s89 ^ ((CipherState) target).s138;
		((CipherState) target).s138 = ((CipherState) target).s86 & ((CipherState) target).s138;
		((CipherState) target).s89 = ((CipherState) target).s34 ^ ((CipherState) target).s2;
		((CipherState) target).s73 = ((CipherState) target).s26 & ~((CipherState) target).s89;
		((CipherState) target).s73 = ((CipherState) target).s137 ^ ((CipherState) target).s73;
		((CipherState) target).s73 = ((CipherState) target).s10 & ((CipherState) target).s73;
		((CipherState) target).s73 = ((CipherState) target).s71 ^ ((CipherState) target).s73;
		((CipherState) target).s73 = ((CipherState) target).s86 & ~((CipherState) target).s73;
		((CipherState) target).s127 = ((CipherState) target).s89 ^ ((CipherState) target).s127;
		((CipherState) target).s81 = ((CipherState) target).s127 ^ ((CipherState) target).s81;
		((CipherState) target).s81 = ((CipherState) target).s81 | ((CipherState) target).s105;
		((CipherState) target).s127 = ((CipherState) target).s89 ^ ((CipherState) target).s10;
		((CipherState) target).s145 = ((CipherState) target).s127 ^ ((CipherState) target).s145;
		((CipherState) target).s74 = ((CipherState) target).s145 ^ ((CipherState) target).s74;
		((CipherState) target).s39 = ((CipherState) target).s74 ^ ((CipherState) target).s39;
		((CipherState) target).s74 = ((CipherState) target).s39 | ((CipherState) target).s31;
		((CipherState) target).s74 = ((CipherState) target).s74 & ~((CipherState) target).s47;
		((CipherState) target).s145 = ((CipherState) target).s31 & ~((CipherState) target).s39;
		((CipherState) target).s152 = ((CipherState) target).s145 ^ ((CipherState) target).s152;
		((CipherState) target).s152 = ((CipherState) target).s63 & ~((CipherState) target).s152;
		((CipherState) target).s145 = ((CipherState) target).s39 | ((CipherState) target).s31;
		((CipherState) target).s145 = ((CipherState) target).s65 ^ ((CipherState) target).s145;
		((CipherState) target).s127 = ((CipherState) target).s145 & ((CipherState) target).s47;
		((CipherState) target).s145 = ((CipherState) target).s145 & ((CipherState) target).s47;
		((CipherState) target).s71 = ((CipherState) target).s39 | ((CipherState) target).s31;
		((CipherState) target).s71 = ((CipherState) target).s151 ^ ((CipherState) target).s71;
		((CipherState) target).s137 = ((CipherState) target).s47 & ~((CipherState) target).s71;
		((CipherState) target).s136 = ((CipherState) target).s39 | ((CipherState) target).s136;
		((CipherState) target).s136 = ((CipherState) target).s31 ^ ((CipherState) target).s136;
		((CipherState) target).s128 = ((CipherState) target).s61 & ~((CipherState) target).s39;
		((CipherState) target).s128 = ((CipherState) target).s61 ^ ((CipherState) target).s128;
		((CipherState) target).s160 = ((CipherState) target).s128 & ~((CipherState) target).s31;
		((CipherState) target).s94 = ((CipherState) target).s128 & ~((CipherState) target).s23;
		((CipherState) target).s68 = ((CipherState) target).s65 & ~((CipherState) target).s39;
		((CipherState) target).s68 = ((CipherState) target).s97 ^ ((CipherState) target).s68;
		((CipherState) target).s145 = ((CipherState) target).s68 ^ ((CipherState) target).s145;
		((CipherState) target).s145 = ((CipherState) target).s63 & ~((CipherState) target).s145;
		((CipherState) target).s68 = ((CipherState) target).s39 | ((CipherState) target).s61;
		((CipherState) target).s68 = ((CipherState) target).s61 ^ ((CipherState) target).s68;
		((CipherState) target).s76 = ((CipherState) target).s68 & ((CipherState) target).s31;
		((CipherState) target).s68 = ((CipherState) target).s68 & ((CipherState) target).s31;
		((CipherState) target).s64 = ((CipherState) target).s39 | ((CipherState) target).s141;
		((CipherState) target).s80 = ((CipherState) target).s47 | ((CipherState) target).s64;
		((CipherState) target).s80 = ((CipherState) target).s71 ^ ((CipherState) target).s80;
		((CipherState) target).s152 = ((CipherState) target).s80 ^ ((CipherState) target).s152;
		((CipherState) target).s127 = ((CipherState) target).s64 ^ ((CipherState) target).s127;
		((CipherState) target).s127 = ((CipherState) target).s63 & ~((CipherState) target).s127;
		((CipherState) target).s141 = ((CipherState) target).s39 | ((CipherState) target).s141;
		((CipherState) target).s141 = ((CipherState) target).s65 ^ ((CipherState) target).s141;
		((CipherState) target).s137 = ((CipherState) target).s141 ^ ((CipherState) target).s137;
		((CipherState) target).s64 = ((CipherState) target).s31 & ~((CipherState) target).s39;
		((CipherState) target).s64 = ((CipherState) target).s142 ^ ((CipherState) target).s64;
		((CipherState) target).s64 = ((CipherState) target).s64 & ~((CipherState) target).s47;
		((CipherState) target).s64 = ((CipherState) target).s141 ^ ((CipherState) target).s64;
		((CipherState) target).s64 = ((CipherState) target).s63 & ((CipherState) target).s64;
		((CipherState) target).s80 = ((CipherState) target).s77 & ~((CipherState) target).s39;
		((CipherState) target).s80 = ((CipherState) target).s55 ^ ((CipherState) target).s80;
		((CipherState) target).s74 = ((CipherState) target).s80 ^ ((CipherState) target).s74;
		((CipherState) target).s145 = ((CipherState) target).s74 ^ ((CipherState) target).s145;
		((CipherState) target).s74 = ((CipherState) target).s77 & ~((CipherState) target).s39;
		((CipherState) target).s71 = ((CipherState) target).s39 | ((CipherState) target).s61;
		((CipherState) target).s71 = ((CipherState) target).s31 & ~((CipherState) target).s71;
		((CipherState) target).s71 = ((CipherState) target).s23 | ((CipherState) target).s71;
		((CipherState) target).s124 = ((CipherState) target).s39 | ((CipherState) target).s65;
		((CipherState) target).s56 = ((CipherState) target).s39 | ((CipherState) target).s97;
		((CipherState) target).s56 = ((CipherState) target).s151 ^ ((CipherState) target).s56;
		((CipherState) target).s56 = ((CipherState) target).s47 & ~((CipherState) target).s56;
		((CipherState) target).s56 = ((CipherState) target).s124 ^ ((CipherState) target).s56;
		((CipherState) target).s64 = ((CipherState) target).s56 ^ ((CipherState) target).s64;
		((CipherState) target).s65 = ((CipherState) target).s65 ^ ((CipherState) target).s39;
		((CipherState) target).s65 = ((CipherState) target).s65 & ((CipherState) target).s47;
		((CipherState) target).s56 = ((CipherState) target).s39 | ((CipherState) target).s97;
		((CipherState) target).s56 = ((CipherState) target).s97 ^ ((CipherState) target).s56;
		((CipherState) target).s65 = ((CipherState) target).s56 ^ ((CipherState) target).s65;
		((CipherState) target).s65 = ((CipherState) target).s63 & ((CipherState) target).s65;
		((CipherState) target).s124 = ((CipherState) target).s56 & ~((CipherState) target).s47;
		((CipherState) target).s124 = ((CipherState) target).s141 ^ ((CipherState) target).s124;
		((CipherState) target).s127 = ((CipherState) target).s124 ^ ((CipherState) target).s127;
		((CipherState) target).s77 = ((CipherState) target).s77 & ~((CipherState) target).s39;
		((CipherState) target).s77 = ((CipherState) target).s151 ^ ((CipherState) target).s77;
		((CipherState) target).s151 = ((CipherState) target).s47 & ~((CipherState) target).s77;
		((CipherState) target).s151 = ((CipherState) target).s136 ^ ((CipherState) target).s151;
		((CipherState) target).s136 = ((CipherState) target).s39 | ((CipherState) target).s55;
		((CipherState) target).s136 = ((CipherState) target).s47 & ~((CipherState) target).s136;
		((CipherState) target).s136 = ((CipherState) target).s80 ^ ((CipherState) target).s136;
		((CipherState) target).s65 = ((CipherState) target).s136 ^ ((CipherState) target).s65;
		((CipherState) target).s136 = ((CipherState) target).s39 | ((CipherState) target).s61;
		((CipherState) target).s80 = ((CipherState) target).s47 & ~((CipherState) target).s39;
		((CipherState) target).s80 = ((CipherState) target).s74 ^ ((CipherState) target).s80;
		((CipherState) target).s80 = ((CipherState) target).s63 & ~((CipherState) target).s80;
		((CipherState) target).s80 = ((CipherState) target).s151 ^ ((CipherState) target).s80;
		((CipherState) target).s151 = ((CipherState) target).s61 ^ ((CipherState) target).s39;
		((CipherState) target).s160 = ((CipherState) target).s151 ^ ((CipherState) target).s160;
		((CipherState) target).s160 = ((CipherState) target).s23 | ((CipherState) target).s160;
		((CipherState) target).s97 = ((CipherState) target).s97 ^ ((CipherState) target).s39;
		((CipherState) target).s97 = ((CipherState) target).s97 & ((CipherState) target).s47;
		((CipherState) target).s97 = ((CipherState) target).s56 ^ ((CipherState) target).s97;
		((CipherState) target).s97 = ((CipherState) target).s63 & ~((CipherState) target).s97;
		((CipherState) target).s97 = ((CipherState) target).s137 ^ ((CipherState) target).s97;
		((CipherState) target).s137 = ((CipherState) target).s142 ^ ((CipherState) target).s39;
		((CipherState) target).s137 = ((CipherState) target).s47 & ~((CipherState) target).s137;
		((CipherState) target).s137 = ((CipherState) target).s77 ^ ((CipherState) target).s137;
		((CipherState) target).s137 = ((CipherState) target).s63 & ((CipherState) target).s137;
		((CipherState) target).s142 = ((CipherState) target).s142 & ~((CipherState) target).s39;
		((CipherState) target).s142 = ((CipherState) target).s31 ^ ((CipherState) target).s142;
		((CipherState) target).s142 = ((CipherState) target).s47 & ~((CipherState) target).s142;
		((CipherState) target).s137 = ((CipherState) target).s142 ^ ((CipherState) target).s137;
		((CipherState) target).s142 = ((CipherState) target).s61 & ~((CipherState) target).s39;
		((CipherState) target).s142 = ((CipherState) target).s31 | ((CipherState) target).s142;
		((CipherState) target).s142 = ((CipherState) target).s151 ^ ((CipherState) target).s142;
		((CipherState) target).s142 = ((CipherState) target).s23 | ((CipherState) target).s142;
		((CipherState) target).s88 = ((CipherState) target).s89 ^ ((CipherState) target).s88;
		((CipherState) target).s67 = ((CipherState) target).s88 ^ ((CipherState) target).s67;
		((CipherState) target).s113 = ((CipherState) target).s67 ^ ((CipherState) target).s113;
		((CipherState) target).s67 = ((CipherState) target).s10 & ((CipherState) target).s89;
		((CipherState) target).s67 = ((CipherState) target).s140 ^ ((CipherState) target).s67;
		((CipherState) target).s138 = ((CipherState) target).s67 ^ ((CipherState) target).s138;
		((CipherState) target).s81 = ((CipherState) target).s138 ^ ((CipherState) target).s81;
		((CipherState) target).s43 = ((CipherState) target).s81 ^ ((CipherState) target).s43;
		((CipherState) target).s81 = ((CipherState) target).s135 & ~((CipherState) target).s43;
		((CipherState) target).s138 = ((CipherState) target).s135 & ~((CipherState) target).s43;
		((CipherState) target).s138 = ((CipherState) target).s159 ^ ((CipherState) target).s138;
		((CipherState) target).s67 = ((CipherState) target).s121 & ((CipherState) target).s138;
		((CipherState) target).s140 = ((CipherState) target).s112 & ~((CipherState) target).s43;
		((CipherState) target).s140 = ((CipherState) target).s121 & ((CipherState) target).s140;
		((CipherState) target).s88 = ((CipherState) target).s129 & ~((CipherState) target).s43;
		((CipherState) target).s88 = ((CipherState) target).s164 ^ ((CipherState) target).s88;
		((CipherState) target).s88 = ((CipherState) target).s35 & ~((CipherState) target).s88;
		((CipherState) target).s77 = ((CipherState) target).s43 | ((CipherState) target).s5;
		((CipherState) target).s77 = ((CipherState) target).s51 ^ ((CipherState) target).s77;
		((CipherState) target).s77 = ((CipherState) target).s121 & ((CipherState) target).s77;
		((CipherState) target).s56 = ((CipherState) target).s5 & ~((CipherState) target).s43;
		((CipherState) target).s56 = ((CipherState) target).s51 ^ ((CipherState) target).s56;
		((CipherState) target).s74 = ((CipherState) target).s5 & ~((CipherState) target).s43;
		((CipherState) target).s74 = ((CipherState) target).s135 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s121 & ((CipherState) target).s74;
		((CipherState) target).s124 = ((CipherState) target).s5 & ~((CipherState) target).s43;
		((CipherState) target).s124 = ((CipherState) target).s159 ^ ((CipherState) target).s124;
		((CipherState) target).s74 = ((CipherState) target).s124 ^ ((CipherState) target).s74;
		((CipherState) target).s74 = ((CipherState) target).s35 & ~((CipherState) target).s74;
		((CipherState) target).s124 = ((CipherState) target).s43 | ((CipherState) target).s112;
		((CipherState) target).s141 = ((CipherState) target).s121 & ~((CipherState) target).s124;
		((CipherState) target).s104 = ((CipherState) target).s129 ^ ((CipherState) target).s43;
		((CipherState) target).s140 = ((CipherState) target).s104 ^ ((CipherState) target).s140;
		((CipherState) target).s104 = ((CipherState) target).s135 & ~((CipherState) target).s43;
		((CipherState) target).s104 = ((CipherState) target).s5 ^ ((CipherState) target).s104;
		((CipherState) target).s104 = ((CipherState) target).s104 | ((CipherState) target).s121;
		((CipherState) target).s104 = ((CipherState) target).s56 ^ ((CipherState) target).s104;
		((CipherState) target).s139 = ((CipherState) target).s118 ^ ((CipherState) target).s43;
		((CipherState) target).s139 = ((CipherState) target).s121 & ((CipherState) target).s139;
		((CipherState) target).s139 = ((CipherState) target).s81 ^ ((CipherState) target).s139;
		((CipherState) target).s139 = ((CipherState) target).s35 & ~((CipherState) target).s139;
		((CipherState) target).s139 = ((CipherState) target).s104 ^ ((CipherState) target).s139;
		((CipherState) target).s104 = ((CipherState) target).s43 | ((CipherState) target).s118;
		((CipherState) target).s104 = ((CipherState) target).s121 & ((CipherState) target).s104;
		((CipherState) target).s104 = ((CipherState) target).s138 ^ ((CipherState) target).s104;
		((CipherState) target).s88 = ((CipherState) target).s104 ^ ((CipherState) target).s88;
		((CipherState) target).s104 = ((CipherState) target).s5 & ~((CipherState) target).s43;
		((CipherState) target).s104 = ((CipherState) target).s118 ^ ((CipherState) target).s104;
		((CipherState) target).s104 = ((CipherState) target).s121 & ~((CipherState) target).s104;
		((CipherState) target).s129 = ((CipherState) target).s129 & ~((CipherState) target).s43;
		((CipherState) target).s129 = ((CipherState) target).s135 ^ ((CipherState) target).s129;
		((CipherState) target).s135 = ((CipherState) target).s43 | ((CipherState) target).s5;
		((CipherState) target).s135 = ((CipherState) target).s112 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s135 | ((CipherState) target).s121;
		((CipherState) target).s135 = ((CipherState) target).s124 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s35 & ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s140 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s27 & ~((CipherState) target).s135;
		((CipherState) target).s159 = ((CipherState) target).s43 | ((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s112 ^ ((CipherState) target).s159;
		((CipherState) target).s67 = ((CipherState) target).s159 ^ ((CipherState) target).s67;
		((CipherState) target).s159 = ((CipherState) target).s164 ^ ((CipherState) target).s43;
		((CipherState) target).s140 = ((CipherState) target).s121 & ((CipherState) target).s159;
		((CipherState) target).s140 = ((CipherState) target).s56 ^ ((CipherState) target).s140;
		((CipherState) target).s56 = ((CipherState) target).s159 ^ ((CipherState) target).s121;
		((CipherState) target).s74 = ((CipherState) target).s56 ^ ((CipherState) target).s74;
		((CipherState) target).s135 = ((CipherState) target).s74 ^ ((CipherState) target).s135;
		((CipherState) target).s135 = ((CipherState) target).s135 ^ ((CipherState) target).s86;
		((CipherState) target).s159 = ((CipherState) target).s121 & ~((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s129 ^ ((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s35 & ((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s164 ^ ((CipherState) target).s159;
		((CipherState) target).s159 = ((CipherState) target).s27 & ~((CipherState) target).s159;
		((CipherState) target).s164 = ((CipherState) target).s5 & ~((CipherState) target).s43;
		((CipherState) target).s164 = ((CipherState) target).s5 ^ ((CipherState) target).s164;
		((CipherState) target).s104 = ((CipherState) target).s164 ^ ((CipherState) target).s104;
		((CipherState) target).s104 = ((CipherState) target).s35 & ~((CipherState) target).s104;
		((CipherState) target).s104 = ((CipherState) target).s67 ^ ((CipherState) target).s104;
		((CipherState) target).s159 = ((CipherState) target).s104 ^ ((CipherState) target).s159;
		((CipherState) target).s46 = ((CipherState) target).s159 ^ ((CipherState) target).s46;
		((CipherState) target).s159 = ((CipherState) target).s43 | ((CipherState) target).s51;
		((CipherState) target).s159 = ((CipherState) target).s112 ^ ((CipherState) target).s159;
		((CipherState) target).s77 = ((CipherState) target).s159 ^ ((CipherState) target).s77;
		((CipherState) target).s77 = ((CipherState) target).s35 & ~((CipherState) target).s77;
		((CipherState) target).s77 = ((CipherState) target).s140 ^ ((CipherState) target).s77;
		((CipherState) target).s77 = ((CipherState) target).s77 & ((CipherState) target).s27;
		((CipherState) target).s77 = ((CipherState) target).s139 ^ ((CipherState) target).s77;
		((CipherState) target).s6 = ((CipherState) target).s77 ^ ((CipherState) target).s6;
		((CipherState) target).s77 = ((CipherState) target).s43 | ((CipherState) target).s5;
		((CipherState) target).s141 = ((CipherState) target).s77 ^ ((CipherState) target).s141;
		((CipherState) target).s118 = ((CipherState) target).s118 & ~((CipherState) target).s43;
		((CipherState) target).s118 = ((CipherState) target).s35 & ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s141 ^ ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s27 & ((CipherState) target).s118;
		((CipherState) target).s118 = ((CipherState) target).s88 ^ ((CipherState) target).s118;
		((CipherState) target).s20 = ((CipherState) target).s118 ^ ((CipherState) target).s20;
		((CipherState) target).s89 = ((CipherState) target).s26 & ((CipherState) target).s89;
		((CipherState) target).s89 = ((CipherState) target).s157 ^ ((CipherState) target).s89;
		((CipherState) target).s103 = ((CipherState) target).s89 ^ ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s105 | ((CipherState) target).s103;
		((CipherState) target).s103 = ((CipherState) target).s113 ^ ((CipherState) target).s103;
		((CipherState) target).s45 = ((CipherState) target).s103 ^ ((CipherState) target).s45;
		((CipherState) target).s103 = ((CipherState) target).s45 | ((CipherState) target).s29;
		((CipherState) target).s113 = ((CipherState) target).s53 | ((CipherState) target).s103;
		((CipherState) target).s113 = ((CipherState) target).s29 ^ ((CipherState) target).s113;
		((CipherState) target).s89 = ((CipherState) target).s53 | ((CipherState) target).s45;
		((CipherState) target).s89 = ((CipherState) target).s45 ^ ((CipherState) target).s89;
		((CipherState) target).s157 = ((CipherState) target).s45 & ~((CipherState) target).s53;
	}

	/**
	 * Turns the result of an earlier step into a registration ID string. Checks run in a fixed
	 * order: a null Bundle, then registration_id, then unregistered, then error, so the first key
	 * present wins. Any failure leaves as an IOException thrown through rethrow, because this
	 * method declares no checked exceptions. For example, a Bundle holding both registration_id
	 * and error returns the ID, and the error is never read.
	 */
	@Override
	public Object g(c_2 result) {
		// The try covers the whole body so that the checked IOExceptions thrown below, and any
		// runtime exception from the casts or from result, all leave through the single catch at
		// the end.
		try {
			// Its only role here is the check: a null target throws NullPointerException, and a
			// target of another type throws ClassCastException. Both pass through the catch
			// unchanged.
			Objects.requireNonNull((com.google.firebase.messaging.a_2) target);
			// Asks result for its value, passing IOException.class. Whatever that call throws
			// reaches the catch and is rethrown unchanged. A non-null value that is not a Bundle
			// throws ClassCastException here.
			Bundle resp = (Bundle) result.o(IOException.class);
			// A missing Bundle is reported with the same message as a Bundle that has none of the
			// expected keys, so a caller cannot tell these two cases apart by the message.
			if (resp == null) throw new IOException("SERVICE_NOT_AVAILABLE");
			// One local serves both lookups below. Each lookup overwrites it, and the method
			// returns as soon as a lookup finds a non-null value.
			String id;
			// registration_id has the highest precedence and is returned as stored, with no
			// further check on its content.
			if ((id = resp.getString("registration_id")) != null) return id;
			// Checked only when registration_id is absent. Its value returns through the same path
			// as an ID, so the caller receives a String either way and cannot tell from the return
			// value which key supplied it.
			if ((id = resp.getString("unregistered")) != null) return id;
			// Read only when neither ID key is present. getString returns null when the key is
			// missing.
			final String err = resp.getString("error");
			// The constant goes on the left of equals, so a null err gives false instead of
			// throwing. This one code is reported under its own message, not under its raw value.
			if ("RST".equals(err))
				throw new IOException("INSTANCE_ID_RESET");
			// Any other non-null error value becomes the exception message unchanged. For example,
			// an error value of X produces IOException("X"), and the RST case has already been
			// handled above.
			if (err != null) throw new IOException(err);
			String unexpected = resp.toString();
			new Throwable();
			"Unexpected response: ".concat(unexpected);
			// Reached when the Bundle is non-null but holds none of registration_id, unregistered
			// or error. The message is the same as for a null Bundle.
			throw new IOException("SERVICE_NOT_AVAILABLE");
		} catch (Throwable thrown) {
			// rethrow always throws, so its return value is never used. The throw in front of it
			// only tells the compiler that this path ends here, which lets the method compile
			// without a return after the catch. Runtime exceptions caught here, such as the cast
			// failures above, come out as the same objects.
			throw rethrow(thrown);
		}
	}

	/**
	 * Casts all three objects first, so a wrong type for target, client or completion throws
	 * ClassCastException before anything changes. The new ResultHolder is stored on the
	 * RequestState before the remote call starts, so it is already in place while that call runs.
	 * A RemoteException from the call leaves the new holder assigned. Each invocation replaces any
	 * holder stored by an earlier one.
	 */
	@Override
	public void c(Object client, Object completion) throws RemoteException {
		// Requires target to be a RequestState. Its request and callback fields supply the
		// arguments of the call below, and its pendingResult field receives the new holder.
		final RequestState me = (RequestState) target;
		// client must be an x5_2, and the remote call below goes through it.
		x5_2 session = (x5_2) client;
		// completion must be a RequestParams. It is passed into the holder together with the
		// RequestState itself.
		RequestParams cb = (RequestParams) completion;
		// Assigned before the call below, so code that reads pendingResult during or after that
		// call finds this holder, not a stale one. If me is null, the ResultHolder is still built
		// first, and the assignment then throws NullPointerException.
		me.pendingResult = new ResultHolder<>(me, cb);
		// Sends the RequestState's own request and callback through the session. Its
		// RemoteException propagates to the caller, because this method declares it.
		session.g().y3(me.request, me.callback);
	}

	/**
	 * Passes the ResponseHolder's stored value to the current Diagnostics reporter and returns
	 * nothing, so the outcome depends entirely on report.
	 */
	@Override
	public void run() {
		// Two casts happen here. target must be a ResponseHolder, and its value must be a String
		// or null; any other value type throws ClassCastException. Diagnostics.current is read at
		// call time, so whichever reporter is current when run executes receives the value, and a
		// null current throws NullPointerException.
		Diagnostics.current.report((String) ((ResponseHolder) target).value);
	}

	/**
	 * Leaves target null. Until it is assigned, permute, g, c and run each fail with
	 * NullPointerException once they dereference it.
	 */
	public RegistrationTask() {
	}

	/**
	 * For use with permute. The CipherState is stored by reference, so permute changes the
	 * caller's own object in place and no copy is made.
	 */
	public RegistrationTask(CipherState state) {
		// permute re-casts this reference in every step, so it must remain a CipherState for the
		// whole run.
		target = state;
	}

	/**
	 * For use with g, whose only requirement on target is that it is a non-null
	 * com.google.firebase.messaging.a_2.
	 */
	public RegistrationTask(com.google.firebase.messaging.a_2 messaging) {
		// g checks only this reference's presence and type before it reads the Bundle.
		this.target = messaging;
	}

	/**
	 * For use with c. The RequestState provides the request and callback for the remote call and
	 * receives the new pendingResult.
	 */
	public RegistrationTask(RequestState requestState) {
		// c writes pendingResult into this same object, so the caller sees the change through its
		// own reference.
		this.target = requestState;
	}

	/**
	 * For use with run, which reads this holder's value as a String when it runs, not when the
	 * task is built. A value changed between construction and run is therefore reported in its new
	 * form.
	 */
	public RegistrationTask(ResponseHolder response) {
		// run casts this reference back to ResponseHolder on every call.
		target = response;
	}

	/**
	 * For use with matchesTarget, which compares a wrapper's listener against this callback.
	 */
	public RegistrationTask(MessageCallback callback) {
		// matchesTarget casts this reference to MessageCallback and passes it to the wrapper
		// listener's equals.
		this.target = callback;
	}

	// Throws any throwable unchanged, checked or not.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site because nothing else bounds it, so
		// callers need no throws clause. After erasure the cast is to Throwable, so it cannot fail
		// at run time, and the same object is thrown with its original stack trace and type. For
		// example, an IOException from g reaches g's caller as that IOException, not wrapped.
		throw (T) thrown;
	}
}

package com.google.android.gms.internal.ads;

import app.ads.ProtoSchema;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The shaded protobuf-lite runtime's schema for messages of the lite runtime. */
public class h7_2 implements ProtoSchema {
}

package com.lorrovia.sdk.android;

/** Told when a tunnel drops while connected over another connection (COC). */
public interface DisconnectedOnCOCListener {
    void disconnectedOnCOC();
}

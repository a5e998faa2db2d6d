package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;

/** Told when a dial attempt fails, so the next server can be tried. */
public interface UnableToConnectListener {
    void onUnableToConnect(AtomException exception, ConnectionDetails connectionDetails);
}

package com.lorrovia.sdk.android;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.models.Location;

/** Receives the location seen through the tunnel once connected; code 0 on success. */
public interface ConnectedLocationListener {
    void onConnectedLocation(Location location, AtomException exception);
}

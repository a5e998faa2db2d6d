/*
 * Keeps a mutable, per-instance map from string keys to nullable ServerFilter lists.
 */
package com.gartedex.core.data.switchserver

import com.gartedex.core.atom.bpc.AtomBPC

class SwitchServerRepository {

    val serverFilters = hashMapOf<String, ArrayList<AtomBPC.ServerFilter>?>()
}

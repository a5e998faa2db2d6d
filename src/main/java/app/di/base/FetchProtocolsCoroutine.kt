/*
 * Suspending extension that stores atomBpc.getProtocols() in the view model's protocols.
 */
package app.di.base

import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel

suspend fun ProtocolViewModel.fetchProtocols() {
    protocols = atomBpc.getProtocols()
}

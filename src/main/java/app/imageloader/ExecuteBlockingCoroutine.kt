/*
 * Suspends until the given Coil loader finishes executing the request and returns its result,
 * ignoring the receiver scope.
 */
package app.imageloader

import coil.request.ImageRequest as i_2
import kotlinx.coroutines.CoroutineScope
import coil.ImageLoader as e_2

suspend fun CoroutineScope.executeBlocking(loader: e_2, request: i_2) =
    loader.execute(request)

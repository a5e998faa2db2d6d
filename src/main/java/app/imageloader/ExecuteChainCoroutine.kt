/*
 * Passes the request to the next stage of a Coil interceptor chain and returns that stage's
 * result, ignoring the receiver scope.
 */
package app.imageloader

import coil.intercept.Interceptor.Chain as c_2
import coil.request.ImageRequest as i_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.executeChain(chain: c_2, request: i_2) =
    chain.proceed(request)

package com.gartedex.core.data.authenticate.fusionauth

import com.gartedex.core.api.Result
import com.gartedex.core.api.response.LayoutCheckoutUpgradeBinding
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class FusionAuthProfileRepository @Inject   constructor(
    private val remoteDataSource: FusionAuthProfileDataSource,
) {

    fun getUserInfo(
    ): Flow<Result<LayoutCheckoutUpgradeBinding>> = flow {
        emit(Result.Loading)
        emit(
            remoteDataSource.getUserInfo()
        )

    }.catch {
        // Any exception from the upstream flow, including from getUserInfo, becomes this generic
        // error, after Loading was already emitted.
        emit(Result.Error(IOException("Unable to parse")))
    }


}

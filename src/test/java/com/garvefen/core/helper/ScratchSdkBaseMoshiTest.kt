package com.garvefen.core.helper

import com.garvefen.core.models.ApiEnvelope
import com.garvefen.core.models.LocalDataModel
import com.squareup.moshi.Types
import org.junit.Test

class ScratchSdkBaseMoshiTest {
    @Test
    fun moshi() {
        val t = Types.newParameterizedType(ApiEnvelope::class.java, LocalDataModel::class.java)
        try {
            val r = Utilities.mapModel(ApiEnvelope<LocalDataModel>(), """{"header":{"response_code":1,"message":"ok"},"body":{"code":3}}""", t)
            println("RESULT " + r.header?.code + " " + r.body?.code)
        } catch (e: Exception) { println("FAIL " + e + " / " + (e as? com.garvefen.core.exceptions.NetworkException)?.exception) }
    }
}

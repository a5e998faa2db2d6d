package com.lorrovia.bpc

import com.garvefen.core.helper.WebRequestHelper

internal object WebRequestHelperFactory :
    Function2<jo.a_2, ho.a_2, WebRequestHelper> {
    /**
     * Both arguments are unused; a new WebRequestHelper is built per call.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): WebRequestHelper {
        return WebRequestHelper()
    }
}

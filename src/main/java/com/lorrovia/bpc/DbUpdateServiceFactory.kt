package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateServiceImpl

internal object DbUpdateServiceFactory :
    Function2<jo.a_2, ho.a_2, DbUpdateServiceImpl> {
    /**
     * Arguments are unused; every invocation returns a distinct DbUpdateServiceImpl instance.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): DbUpdateServiceImpl {
        return DbUpdateServiceImpl()
    }


}

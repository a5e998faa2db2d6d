package com.lorrovia.bpc

import com.lorrovia.bpc.dbUpdate.DbUpdateRepoImpl

internal object DbUpdateRepoFactory :
    Function2<jo.a_2, ho.a_2, DbUpdateRepoImpl> {

    /**
     * Scope and parameters play no part; each call builds a new repo.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): DbUpdateRepoImpl {
        return DbUpdateRepoImpl()
    }

}

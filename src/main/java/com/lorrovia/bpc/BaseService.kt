package com.lorrovia.bpc

import androidx.lifecycle.y_2
import ao.d_2
import cm.e_2
import app.network3.b_2

open class BaseService : d_2 {
    override fun getKoin(): ao.a_2 {
        return d_2.a_2.a()
    }

    /**
     * getKoin().b is read when BaseService is constructed. Only the lookup and the unchecked cast
     * wait until first access.
     */
    val cachedItems: List<e_2> by getKoin().b.let { scope ->
        lazy { scope.b(List::class, null, null) as List<e_2> }
    }

    val resultsLiveData: y_2<b_2<List<e_2>>> by getKoin().b.let { scope ->
        lazy { scope.b(y_2::class, null, null) as y_2<b_2<List<e_2>>> }
    }
}

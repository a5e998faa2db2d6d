package com.lorrovia.bpc

internal object PlainObjectFactory :
    Function2<jo.a_2, ho.a_2, q4.d_2> {
    /**
     * Ignores both arguments and builds a new q4.d_2 on every invocation.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): q4.d_2 {
        return q4.d_2()
    }
}

package com.lorrovia.core.iNetwork

import hm.i0_2
import retrofit2.Response
import yo.d_2
import yo.e_2
import yo.f_2
import yo.j_2
import yo.o_2
import yo.u_2
import yo.y_2

interface INetworkApi {

    /**
     * POST sends url and params only; unlike the GET call, it takes no headers.
     */
    @e_2
    @o_2
    fun callPostRequest(@y_2 url: String, @d_2 params: Map<String, String>): i0_2<Response<um.i0_2>>?

    @f_2
    fun callGetRequest(@y_2 url: String, @u_2 params: Map<String, String>, @j_2 headers: HashMap<String, String>): i0_2<Response<um.i0_2>>?

}

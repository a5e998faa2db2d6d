/*
 * Gson type token for an ArrayList of nullable StorePlan entries, used for generic
 * deserialization.
 */
package com.gartedex.core.data.inapppurchase

import app.store.StorePlan
import com.google.gson.reflect.TypeToken

class GetLocalStorePlansListType : TypeToken<ArrayList<StorePlan?>?>(){}

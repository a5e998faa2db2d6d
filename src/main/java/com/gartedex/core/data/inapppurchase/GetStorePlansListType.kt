/*
 * Gson type token describing a nullable ArrayList of nullable StorePlan values.
 */
package com.gartedex.core.data.inapppurchase

import app.store.StorePlan
import com.google.gson.reflect.TypeToken

class GetStorePlansListType : TypeToken<ArrayList<StorePlan?>?>(){}

package com.lorrovia.bpc

import androidx.lifecycle.MutableLiveData
import firestore.FirestoreManager
import app.network3.LocaleHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateLiveDataFactory : (Scope, DefinitionParameters) -> MutableLiveData<LocaleHelper<List<FirestoreManager>>> {
    /**
     * Each invocation returns a separate LiveData with no value, so values posted to one are not
     * seen through another.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): MutableLiveData<LocaleHelper<List<FirestoreManager>>> {
        return BPCInitProvider.getUpdateLiveData()
    }

}

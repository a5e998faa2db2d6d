package com.lorrovia.bpc

import firestore.FirestoreManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmptyListFactory : (Scope, DefinitionParameters) -> List<FirestoreManager> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): List<FirestoreManager> {
        // Always starts empty; a new list is created on every invocation.
        return arrayListOf()
    }

}

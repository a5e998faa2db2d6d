package com.lorrovia.bpc

import firestore.FirestoreManager
import java.util.ArrayList
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each invocation returns a new, empty, mutable FirestoreManager list.
 */
val emptyListProvider = { _ : Scope, _ : DefinitionParameters ->
    ArrayList<FirestoreManager>()
}

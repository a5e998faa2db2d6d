package tc

import com.gartedex.core.data.error.ErrorRepository
import com.gartedex.core.model.Error
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot

/** Keeps the troubleshooting errors that the Firestore collection holds, when it holds any. */
class LoginState(private val errorRepository: ErrorRepository) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot) {
        val errors = ArrayList(result.mapNotNull { it.toObject(Error::class.java) })
        if (errors.isNotEmpty()) errorRepository.saveErrors(errors)
    }
}

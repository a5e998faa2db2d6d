/*
 * Handles a tap on one entry of the dislike-reasons list. It builds a non-cancelable comment
 * dialog for that reason and shows it, then dismisses the reasons dialog held in the shared
 * ObjectRef. Submit goes to DislikeConfirmListener and Skip to PostRatingClickListener, and both
 * receive the rating, the tapped position and the comment binding. DislikeDialogShowListener
 * configures the comment dialog when it appears.
 */
package app.dashboard.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.EmailInputBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import user.SessionRating
import com.gartedex.core.model.DislikeReason
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DislikeReasonClickListener(
    private val fragment: HomeFragment,
    private val sessionRating: SessionRating,
    private val dislikeReasons: ArrayList<DislikeReason>,
    private val dialog: Ref.ObjectRef<AlertDialog?>
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The position indexes dislikeReasons directly, so the list must be in the same order as
        // the shown items; an out-of-range position throws.
        val selectedReason = dislikeReasons[position]

        val binding: EmailInputBinding = DataBindingUtil.inflate(LayoutInflater.from(fragment.activity), R.layout.comment_dialog_issue, null, false)

        binding.emailInput.hint = selectedReason.placeholder

        // fragment.activity!! throws if the fragment is detached. setCancelable(false) stops back
        // presses and outside taps from closing the dialog, so Submit and Skip are the only ways
        // out.
        val commentDialog = MaterialAlertDialogBuilder(fragment.activity!!)
            .setTitle(selectedReason.title)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(
                fragment.getString(R.string.submit),
                DislikeConfirmListener(
                    fragment,
                    sessionRating,
                    position,
                    binding,
                    selectedReason
                )
            )
            .setNegativeButton(
                fragment.getString(R.string.skip),
                PostRatingClickListener(fragment, sessionRating, position, binding)
            )
            .create()

        commentDialog.setOnShowListener(
            DislikeDialogShowListener(binding, selectedReason)
        )

        commentDialog.show()

        // The reasons dialog is assigned after this listener is created
        val reasonsDialog = dialog.element
            ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")
        // The comment dialog is already showing when the reasons list closes; if the ref was never
        // filled, the line above throws UninitializedPropertyAccessException instead.
        reasonsDialog.dismiss()
    }
}

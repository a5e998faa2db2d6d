package bottomsheet

/**
 * Starts loading the store plans, whose store prices show the previous plan's price on the sheet.
 */
class PreviousPlanRunnable(private val fragment: BottomSheetFragment) : Runnable {
    override fun run() {
        // A sheet closed in the meantime has nothing to show the plan on.
        if (fragment.isAdded) fragment.bottomSheetViewModel.getStorePlans()
    }
}

/*
 * Supplies the upgrade sheet's inflate call as a function object, so the base fragment can create
 * its binding from it.
 */
package app.upgrade

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.UpgradeSheetBinding

object UpgradeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> UpgradeSheetBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): UpgradeSheetBinding {
        return UpgradeSheetBinding.inflate(inflater, container, attachToRoot)
    }
}

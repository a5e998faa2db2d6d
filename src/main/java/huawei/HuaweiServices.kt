package huawei

import android.content.Context
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Whether Huawei's mobile services, which the store's in-app purchase runs on, are on the device.
 */
object HuaweiServices {
    @JvmStatic
    fun isHmsAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
}

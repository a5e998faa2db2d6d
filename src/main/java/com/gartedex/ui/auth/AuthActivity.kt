/*
 * Hosts the authentication navigation graph and handles purchase results that Huawei IAP returns
 * to this activity. onCreate picks the start destination from the "uuid" extra and passes the
 * extras to the graph. It then registers billingClientLifecycle as a lifecycle observer, so that
 * property must be assigned before onCreate runs. onActivityResult parses the result for request
 * code 999 and verifies the SHA256withRSA signature of the purchase data. Only when verification
 * passes does it post PurchaseSucceeded into billingClientLifecycle's plan list. onResume installs
 * the AuthViewModel as sessionManager before calling super.onResume().
 */
package com.gartedex.ui.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.analytics.PurchaseState
import app.auth2.AuthBaseActivity
import app.billing.PurchaseDetails
import app.config3.KeyDecryptor
import app.payment.PaymentViewModel
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OrderStatusCode
import com.gartedex.huawei.free.vpn.proxy.R
import extensions.getColorFromAttr
import logging.Analytics
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class AuthActivity : AuthBaseActivity() {
    /**
     * Created lazily through the activity-scoped viewModels delegate on first access.
     */
    private val viewModel by viewModels<AuthViewModel>()
    /**
     * Read in onCreate and onActivityResult; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClientLifecycle: PaymentViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Analytics.log("onActivityResult: received data: ${data?.data}")
        // Results for any other request code are ignored after the super call.
        if (requestCode == 999) {
            //Obtain the execution result by parsing the data returned in the intent.
            val purchaseResult = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data)
            // Cancel and already-owned results are only logged; every code other than the three
            // listed logs "Pay failed".
            when (purchaseResult.returnCode) {
                OrderStatusCode.ORDER_STATE_CANCEL -> Analytics.log("user cancel")
                OrderStatusCode.ORDER_PRODUCT_OWNED -> Analytics.log("you have owned the product")
                OrderStatusCode.ORDER_STATE_SUCCESS -> {
                    Analytics.log("purchase success")
                    val inAppPurchaseData =
                        purchaseResult.inAppPurchaseData
                    val inAppPurchaseDataSignature =
                        purchaseResult.inAppDataSignature

                    // Verify the signature on the local device.
                    // With an empty key, verification is skipped and checkedSuccess stays false,
                    // so the purchase is not posted.
                    val publicKey: String = KeyDecryptor.huaweiPublicKey.value

                    // Verify the signature data.
                    var checkedSuccess = false
                    // TextUtils.isEmpty treats both null and "" as empty.
                    if (TextUtils.isEmpty(publicKey)) {
                        Analytics.log("publicKey is null")
                    } else {
                        try {
                            // The key string is Base64-decoded into X.509 SubjectPublicKeyInfo
                            // bytes and turned into an RSA public key.
                            val keyFactory = KeyFactory.getInstance("RSA")
                            val encodedKey = Base64.decode(publicKey, Base64.DEFAULT)
                            val pubKey = keyFactory.generatePublic(
                                X509EncodedKeySpec(
                                    encodedKey
                                )
                            )
                            val signature = Signature.getInstance("SHA256WithRSA")
                            signature.initVerify(pubKey)
                            // The purchase data is verified over its UTF-8 bytes. A signature that
                            // does not match makes verify return false rather than throw.
                            signature.update(inAppPurchaseData.toByteArray(Charset.forName("utf-8")))
                            checkedSuccess = signature.verify(
                                Base64.decode(
                                    inAppPurchaseDataSignature,
                                    Base64.DEFAULT
                                )
                            )
                        } catch (e: NoSuchAlgorithmException) {
                            Analytics.log("verifySignature NoSuchAlgorithmException$e")
                        } catch (e: InvalidKeySpecException) {
                            Analytics.log("verifySignature InvalidKeySpecException$e")
                        } catch (e: InvalidKeyException) {
                            Analytics.log("verifySignature InvalidKeyException$e")
                        } catch (e: SignatureException) {
                            Analytics.log("verifySignature SignatureException$e")
                        } catch (e: UnsupportedEncodingException) {
                            Analytics.log("verifySignature UnsupportedEncodingException$e")
                        }
                    }
                    if (checkedSuccess) {
                        // Parses the verified purchase-data string to read productId, orderID and
                        // purchaseToken.
                        val inAppPurchaseData1 = InAppPurchaseData(inAppPurchaseData)
                        Analytics.log("Purchase Token received")
                        // The product ID is passed both as the state's product and inside
                        // PurchaseDetails.
                        billingClientLifecycle.getPlanList().setValue(
                            PurchaseState.PurchaseSucceeded(
                                inAppPurchaseData1.productId, PurchaseDetails(
                                    inAppPurchaseData1.orderID,
                                    inAppPurchaseData1.purchaseToken,
                                    inAppPurchaseData1.productId
                                )
                            )
                        )
                    }
                }

                else -> Analytics.log("Pay failed")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment).navController
        val navGraph = navHostFragment.navInflater.inflate(R.navigation.auth_nav_graph)
        val uuid = intent?.extras?.getString("uuid")
        // A non-null, non-empty uuid starts at the purchase fragment; otherwise the graph starts
        // at onboarding.
        if (uuid != null && uuid.isNotEmpty()) {
            navGraph.setStartDestination(R.id.inAppPurchaseFragment)
        } else {
            navGraph.setStartDestination(R.id.userOnBoardingFragment)
        }
        // The start destination is set before setGraph so that it takes effect; the intent extras
        // become the start destination's arguments.
        navHostFragment.setGraph(navGraph, intent.extras)
        window.statusBarColor =
            getColorFromAttr(com.lorrovia.bpc.R.attr.colorPrimaryDark)
        // billingClientLifecycle must already be assigned here, or this line throws.
        lifecycle.addObserver(billingClientLifecycle)

    }

    override fun onResume() {
        // Assigned before super.onResume() so that it is in place when AuthBaseActivity's resume
        // logic runs.
        sessionManager = viewModel
        super.onResume()
    }
}

/*
 * Decrypts Base64 RSA ciphertext into a UTF-8 string with a private key chosen by the device's UI
 * mode. The key text is decrypted, stripped of its markers, Base64-decoded and parsed as PKCS#8
 * before the cipher runs. Any failure along this path is thrown to the caller.
 */
package com.gartedex.core.util

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Base64

import app.config3.KeyDecryptor

import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec

import javax.crypto.Cipher

class RsaDecryptor(val context: Context) {

    fun decryptRsa(input: String): String {

        // Television devices use their own private key, so a ciphertext made for the other key
        // will not decrypt there.
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // The stored key uses "||" as line separators and keeps its PEM markers
        val formattedRsaKeyAlpha = KeyDecryptor.instance.decrypt(
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) KeyDecryptor.keys.getRSAPrivateKeyForTV() else KeyDecryptor.keys.getRSAPrivateKey()
        )
            .replace("||", "\r\n")
            .replace("----BEGIN RSA PRIVATE KEY----", "")
            .replace("----END RSA PRIVATE KEY----", "")
        // The CRLF line breaks are not Base64 characters, and the decoder skips them.
        val encoded = Base64.decode(formattedRsaKeyAlpha, Base64.DEFAULT)
        // The decoded bytes must be PKCS#8 DER, or generatePrivate throws InvalidKeySpecException.
        val keySpec = PKCS8EncodedKeySpec(encoded)
        val kf: KeyFactory
        // Below API 24 the "BC" provider is requested by name, and newer versions use the default
        // provider.
        kf = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            KeyFactory.getInstance("RSA", "BC")
        } else {
            KeyFactory.getInstance("RSA")
        }
        val privateKey: PrivateKey = kf.generatePrivate(keySpec)
        // PKCS#1 v1.5 padding must match the padding used to encrypt, or doFinal throws
        // BadPaddingException.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(
            cipher.doFinal(
                Base64.decode(input, Base64.DEFAULT)
            ), Charset.forName("UTF-8")
        )
    }
}

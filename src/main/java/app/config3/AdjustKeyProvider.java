package app.config3;

import com.gartedex.core.util.EncryptedKeys;

import text.ranges.m_2;

import kotlin.support.k_2;

public final class AdjustKeyProvider extends k_2 implements vl.a_2 {

    public static final AdjustKeyProvider INSTANCE = new AdjustKeyProvider();

    @Override
    public final Object invoke() {
        KeyProvider keys = (EncryptedKeys) KeyDecryptor.keys;
        // Reads the Amazon Adjust key when the fixed-string check passes, and the Google one
        // otherwise.
        return KeyDecryptor.instance.decrypt((m_2.C("huawei", "amazon", false, 2) ? keys.getAdjustKeyAmazon() : keys.getAdjustKeyGoogle()));
    }

    public AdjustKeyProvider() {
        super(0);
    }

}

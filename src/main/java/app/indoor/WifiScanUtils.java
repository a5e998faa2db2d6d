/*
 * Small helpers that read Wi-Fi ScanResult fields and clean SSID text.
 */
package app.indoor;

import android.net.wifi.ScanResult;
import android.os.Build;

public class WifiScanUtils {

    /**
     * Indexed by ScanResult.channelWidth codes 0 to 4. Code 4, 80+80 MHz, is reported as 160.
     */
    public static final int[] channelWidths = new int[] { 20, 40, 80, 160, 160 };

    public static int getChannelWidth(ScanResult scanResult) {

        int index = 0;

        // Below API 23 the field is not read, so the result is 20. Out-of-range codes also fall
        // back to 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            index = scanResult.channelWidth;
            if ( !(index >= 0 && index <= (channelWidths.length - 1)) ) {
                index = 0;
            }
        }

        return channelWidths[index];
    }

    public static String stripQuotes(String s) {
        // Removes one leading and one trailing double quote, e.g. "\"Home\"" becomes Home.
        return s.replaceAll("^\"|\"$", "");
    }

    public static int getFrequency(ScanResult scanResult) {
        return scanResult.frequency;
    }
}

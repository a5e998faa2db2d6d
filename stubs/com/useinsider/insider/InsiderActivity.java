/* Stand-in for the Insider SDK's InsiderActivity (not served): opens a campaign's link; none come, so it closes. */
package com.useinsider.insider;

import android.app.Activity;
import android.os.Bundle;

public class InsiderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

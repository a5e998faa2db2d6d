/* Stand-in for Mixpanel's image store (not served): the app's bitmap cache only takes it as its owner. */
package com.mixpanel.android.util;

public class ImageStore {
}

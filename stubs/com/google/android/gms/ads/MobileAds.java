// Stand-in for the Google Mobile Ads SDK, which the registry does not serve: it initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}

// Stand-in for the Google Mobile Ads banner size; AdView ignores it.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}

/*
 * Holds the ad unit ID that both activities give to their banner ads.
 */
package jp.rentarex.abstinencerec;

public final class Define {
    public static final String AD_UNIT_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}

/*
 * A stand-in for the ad service's banner view (play-services-ads, which no registry here serves).
 * The project only declares a field of this type.
 */
package com.google.android.gms.ads;

/**
 * Not a view in this stub, unlike the real AdView, which is an Android ViewGroup.
 */
public class AdView {
}

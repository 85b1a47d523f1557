/*
 * Stand-in for the ad network SDK's banner sizes, which is not rebuilt here.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}

/*
 * Stand-in for the ad network SDK's ad request, which is not rebuilt here. It sends nothing.
 */
package com.google.ads;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String testDevice) {
	}
}

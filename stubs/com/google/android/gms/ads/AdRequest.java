package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not to be had here): it only carries
 * the test device that the request names.
 */
public final class AdRequest {
	final String testDevice;

	private AdRequest(String testDevice) {
		this.testDevice = testDevice;
	}

	public static final class Builder {
		private String testDevice;

		public Builder addTestDevice(String deviceId) {
			this.testDevice = deviceId;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(testDevice);
		}
	}
}

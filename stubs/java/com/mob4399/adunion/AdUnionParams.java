// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): its init parameters.
package com.mob4399.adunion;

public class AdUnionParams {
	final String appKey;

	AdUnionParams(String appKey) {
		this.appKey = appKey;
	}

	public static class Builder {
		private final String appKey;

		public Builder(String appKey) {
			this.appKey = appKey;
		}

		public Builder setDebug(boolean debug) {
			return this;
		}

		public AdUnionParams build() {
			return new AdUnionParams(appKey);
		}
	}
}

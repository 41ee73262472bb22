// Stand-in for the 4399 AdUnion SDK (an ad service, not rebuilt): the init callback.
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
	void onSucceed();

	void onFailed(String msg);
}

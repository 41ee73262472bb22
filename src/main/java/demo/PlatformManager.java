package demo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the config fetched by LoadingActivity: the whitelist state and, for each platform, its
 * entry of platformParams (found by its "platformType" field).
 */
public class PlatformManager {
	private static PlatformManager instance = new PlatformManager();

	public boolean onWhilelist = false;
	private JSONArray platformParams = new JSONArray();
	private PlatformType currentPlatformType;

	public static PlatformManager getInstance() {
		return instance;
	}

	public boolean getWhitelistType() {
		return onWhilelist;
	}

	public void setPlatformParams(JSONArray params) {
		platformParams = params;
	}

	/**
	 * The value of key in the entry of that platform, or "" when either is missing.
	 */
	public String getParam(PlatformType type, String key) {
		for (int i = 0; i < platformParams.length(); i++) {
			JSONObject entry = platformParams.optJSONObject(i);
			if (entry != null && type.name().equals(entry.optString("platformType"))) {
				return entry.optString(key);
			}
		}
		return "";
	}

	public String getAppKey(PlatformType type) {
		return getParam(type, "appKey");
	}

	public String getUMAppKey(PlatformType type) {
		return getParam(type, "umAppKey");
	}

	public PlatformType getCurrentPlatformType() {
		return currentPlatformType;
	}

	public void setCurrentPlatformType(PlatformType type) {
		currentPlatformType = type;
	}
}

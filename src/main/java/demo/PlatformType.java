package demo;

/**
 * The two ad platforms: Platform4399_233 is the whitelisted one.
 */
public enum PlatformType {
	Platform4399, Platform4399_233
}

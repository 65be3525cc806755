/*
 * Stand-in for the ad SDK's banner view, only a type: the app declares a field of it.
 */
package com.qq.e.ads.banner;

public class BannerView {
}

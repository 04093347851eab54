/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a share target and, nested, the
 * parameters of one share; the app only receives them in its share-customising callback.
 */
package cn.sharesdk.framework;

public class Platform {

    public static class ShareParams {
    }
}

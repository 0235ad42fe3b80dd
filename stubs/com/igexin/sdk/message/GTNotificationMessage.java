// Stand-in for the Getui push SDK (not served by Maven Central): notification message (type only).
package com.igexin.sdk.message;

/**
 * A notification shown by the SDK; the app's handlers ignore it, so the stand-in carries no data.
 */
public class GTNotificationMessage {
}

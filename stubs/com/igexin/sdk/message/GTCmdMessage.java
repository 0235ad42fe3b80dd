// Stand-in for the Getui push SDK (not served by Maven Central): command-result message (type only).
package com.igexin.sdk.message;

/**
 * Result of an SDK command; the app only logs it, so the stand-in carries no data.
 */
public class GTCmdMessage {
}

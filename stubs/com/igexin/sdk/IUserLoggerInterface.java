// Stand-in for the Getui push SDK (not served by Maven Central): receiver of the SDK's debug log lines.
package com.igexin.sdk;

/**
 * Receives the push SDK's debug log lines; set with PushManager.setDebugLogger.
 */
public interface IUserLoggerInterface {
    void log(String message);
}

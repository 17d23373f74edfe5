// Stand-in for the Getui push SDK (com.igexin.sdk): no push host stands behind it, so nothing is sent or received.
package com.igexin.sdk.message;

/** The result of a command sent to the push host. */
public class GTCmdMessage {
}

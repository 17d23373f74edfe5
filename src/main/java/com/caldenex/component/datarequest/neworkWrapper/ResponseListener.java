package com.caldenex.component.datarequest.neworkWrapper;

/**
 * Another name the callers use for {@link ResponseCallback}.
 */
public interface ResponseListener extends ResponseCallback {
}

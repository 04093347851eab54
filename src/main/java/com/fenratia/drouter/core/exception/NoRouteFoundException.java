/*
 * Unchecked exception that only passes a detail message to its superclass.
 */
package com.fenratia.drouter.core.exception;

public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String detailMessage) {
        super(detailMessage);
    }
}

/*
 * Stand-in for the session-recording SDK's checked error (see Glassbox).
 */
package com.soltefen.mobile.exceptions;

public class GlassboxRecordingException extends Exception {
    public GlassboxRecordingException(String message) {
        super(message);
    }
}

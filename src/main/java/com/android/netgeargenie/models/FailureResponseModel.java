package com.android.netgeargenie.models;

/**
 * A failed or false reply handed to a screen: the listener's arguments and which request it was.
 */
public class FailureResponseModel {
    private final Object[] arguments;
    private final int intRequestType;

    public FailureResponseModel(Object[] arguments, int intRequestType) {
        this.arguments = arguments;
        this.intRequestType = intRequestType;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public int getIntRequestType() {
        return intRequestType;
    }
}

package com.optimizely.ab.config.audience.match;

import com.optimizely.ab.internal.InternalUtils;

import javax.annotation.Nullable;

/**
 * Evaluates if a value is an exact match with a Number.
 */
@SuppressWarnings("unchecked")
public class ExactNumberMatch extends AttributeMatch<Number> {
    Number value;

    protected ExactNumberMatch(Number value) {
        this.value = value;
    }

    /**
     * Returns null when the attribute is not a number or the cast throws, leaving the result
     * undecided.
     */
    @Nullable
    public Boolean eval(Object attributeValue) {
        try {
            if (InternalUtils.isNumber(attributeValue)) {
                // Both sides are compared as doubles, so an Integer 5 matches a Double 5.0.
                return value.doubleValue() == castToValueType(attributeValue, value).doubleValue();
            }
        } catch (Exception ignored) {
            // evaluation failures fall through to a null result
        }

        return null;
    }
}

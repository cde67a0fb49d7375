/*
 * Turns a condition's match type name and expected value into a matcher. The static getMatchType
 * picks a Match implementation from the name and the Java type of the value, then wraps it
 * together with the name. A null name falls back to the legacy custom attribute rule. A name that
 * is known but paired with the wrong value type raises UnexpectedValueTypeException, and an
 * unrecognised name raises UnknownMatchTypeException. Callers then evaluate with getMatcher, while
 * toString returns the resolved name.
 */
package com.optimizely.ab.config.audience.match;

import com.optimizely.ab.internal.InternalUtils;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

 public class MatchType {
     private Match matcher;
     private String matchType;
     public static final Logger logger = LoggerFactory.getLogger(MatchType.class);

     public static MatchType getMatchType(String matchType, Object value) throws UnexpectedValueTypeException, UnknownMatchTypeException {

        // A condition with no type is handled as a legacy custom attribute, so it accepts only a
        // String value.
        if (matchType == null) {
            matchType = "legacy_custom_attribute";
        }

        switch (matchType) {
            case "exact":
                // The checks run String, then number, then Boolean; numbers go to
                // ExactNumberMatch, which compares by doubleValue.
                if (value instanceof String)
                    return new MatchType(matchType, new ExactMatch<String>((String) value));

                else if (InternalUtils.isNumber(value))
                    return new MatchType(matchType, new ExactNumberMatch((Number) value));

                else if (value instanceof Boolean)
                    return new MatchType(matchType, new ExactMatch<Boolean>((Boolean)value));

                // Reached for any other value type, null included.
                throw new UnexpectedValueTypeException();

            case "exists":
                // No type check is made here, so any value, null included, is accepted.
                return new MatchType(matchType, new ExistsMatch(value));

            case "gt":
                if (InternalUtils.isNumber(value))
                    return new MatchType(matchType, new GTMatch((Number) value));

                throw new UnexpectedValueTypeException();

            case "lt":
                if (InternalUtils.isNumber(value))
                    return new MatchType(matchType, new LTMatch((Number) value));

                throw new UnexpectedValueTypeException();

            case "substring":
                if (value instanceof String)
                    return new MatchType(matchType, new SubstringMatch((String) value));

                throw new UnexpectedValueTypeException();

            case "legacy_custom_attribute":
                if (value instanceof String)
                    return new MatchType(matchType, new DefaultMatchForLegacyAttributes<String>((String) value));

                throw new UnexpectedValueTypeException();

            // String switch cases are case-sensitive, so for example "Exact" ends up here.
            default:
                throw new UnknownMatchTypeException();
        }
    }

    /**
     * Private, so instances come only from getMatchType.
     */
    private MatchType(String matchType, Match matcher) {
        this.matchType = matchType;
        this.matcher = matcher;
    }

    @Nonnull
     public Match getMatcher() {
         return matcher;
     }

     @Override
    public String toString() {
        return matchType;
    }
}

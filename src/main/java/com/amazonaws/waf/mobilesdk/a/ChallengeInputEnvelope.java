/*
 * Holds a token, a kind value, an expiry time and a second timestamp, copied from the nested
 * builder and read back through getters. The boolean check combines token presence with the expiry
 * against the current clock. The second timestamp is the only field with a setter after
 * construction.
 */
package com.amazonaws.waf.mobilesdk.a;

import com.amazonaws.waf.mobilesdk.d.getHmac;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.sql.Timestamp;

public final class ChallengeInputEnvelope {
    private getHmac.valueOf b;
    private WAFToken a;
    private Timestamp c;
    private Timestamp d;

    public ChallengeInputEnvelope(values builder) {
        this.a = builder.b;
        this.b = builder.c;
        String text = builder.d;
        this.c = builder.a;
        this.d = builder.e;
    }

    public final WAFToken getInput() {
        return this.a;
    }

    /**
     * True only when an expiry is set, the token is present and non-empty, and the clock is
     * strictly before the expiry. For an expiry 5000 ms ahead it is true, but at the exact expiry
     * millisecond it is false because before is strict.
     */
    public final boolean values() {
        if (this.c != null) {
            WAFToken token = this.a;
            if (token == null || token.isTokenNullOrEmpty()) {
                return false;
            }
            Timestamp currentTime = new Timestamp(System.currentTimeMillis());
            Timestamp expiry = this.c;
            return currentTime.before(expiry);
        }
        return false;
    }

    public final Timestamp ChallengeInputEnvelope() {
        return this.c;
    }

    public final Timestamp getHmac() {
        return this.d;
    }

    public final getHmac.valueOf valueOf() {
        return this.b;
    }

    public final void getInput(Timestamp time) {
        this.d = time;
    }

    public static final class values {
        private getHmac.valueOf c;
        /**
         * Starts as a fresh token, so the built object holds a non-null token unless null is
         * passed to the token setter.
         */
        private WAFToken b = new WAFToken();
        private Timestamp a;
        private Timestamp e;
        private String d;

        public final values getInput(String text) {
            this.d = text;
            return this;
        }

        public final values getHmac(WAFToken token) {
            this.b = token;
            return this;
        }

        public final values getInput(Timestamp expiry) {
            this.a = expiry;
            return this;
        }

        public final values values(getHmac.valueOf type) {
            this.c = type;
            return this;
        }
    }
}

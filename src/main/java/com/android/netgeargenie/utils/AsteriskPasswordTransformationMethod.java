/*
 * The password field keeps its real text and only displays a masked version. For display,
 * getTransformation returns a wrapper of the same length whose every character is '*'.
 */
package com.android.netgeargenie.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Hides a password field's text behind one '*' per character.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskCharSequence(source);
    }

    /**
     * It reads only the length of source, so the mask follows the text as it changes.
     */
    private static class AsteriskCharSequence implements CharSequence {
        private final CharSequence source;

        AsteriskCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Subsequences stay masked. toString builds length() asterisks, so "abc" becomes
            // "***".
            return new AsteriskCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                builder.append('*');
            }
            return builder.toString();
        }
    }
}

package com.jess.arms.utils;

import androidx.annotation.Nullable;

/**
 * Stand-in for MVPArms (com.jess.arms), written for this project.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * @param errorMessageTemplate a {@link String#format} template, filled with {@code errorMessageArgs}
     */
    public static <T> T checkNotNull(@Nullable T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}

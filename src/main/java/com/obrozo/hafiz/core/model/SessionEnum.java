package com.obrozo.hafiz.core.model;

/**
 * Steps of a study session.
 */
public enum SessionEnum {
    /**
     * Ordinals follow this listing; reordering changes any stored or compared ordinal.
     */
    INIT, CONNECTING, READYING, SPRINT, RELAX
}

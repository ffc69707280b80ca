/*
 * Immutable holder of one StatesEnum; the constructor does not reject null.
 */
package com.obrozo.hafiz.core.event;

import com.obrozo.hafiz.core.model.StatesEnum;

/**
 * The headset connection changed state.
 */
public class DevStatesEvent {
    public final StatesEnum state;

    public DevStatesEvent(StatesEnum state) {
        this.state = state;
    }
}

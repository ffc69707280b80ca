package com.obrozo.hafiz.core.event;

import com.obrozo.hafiz.core.model.CommandEnum;

/**
 * Result of a command sent to the algorithm SDK.
 */
public class AlgoCommandEvent {
    public final CommandEnum command;
    /**
     * False when the SDK did not carry out the command named above.
     */
    public final boolean success;

    public AlgoCommandEvent(CommandEnum command, boolean success) {
        this.command = command;
        this.success = success;
    }
}

package com.obrozo.hafiz.core.event;

/**
 * Time to rest in the study trainer.
 */
public class RestEvent {
}

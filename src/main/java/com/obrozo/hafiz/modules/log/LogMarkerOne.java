package com.obrozo.hafiz.modules.log;

/**
 * Empty class with no members.
 */
class LogMarkerOne {
}

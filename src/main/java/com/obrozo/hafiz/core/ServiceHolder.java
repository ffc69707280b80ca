package com.obrozo.hafiz.core;

/**
 * @brief Service Holder
 * holds the shared device manager
 */
public class ServiceHolder {
    /**
     * Static and shared; it may be null until HafizApplication.initDataManager runs.
     */
    public static DeviceCommunicationImpl deviceManager;
}

package com.m3839.sdk.archives;

/**
 * The v1 archive addresses.
 */
public interface ArchiveUrlContract {
}

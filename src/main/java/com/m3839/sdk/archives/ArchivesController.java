/*
 * Declares no members; ArchivesControllerImpl implements it for the v1 archive calls.
 */
package com.m3839.sdk.archives;

public interface ArchivesController {
}

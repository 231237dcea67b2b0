/*
 * The view the v1 controller holds; the callbacks cast it to ArchivesManager.
 */
package com.m3839.sdk.archives;

public interface ArchivesView {

    boolean isFinishing();

    void showNetworkBadDialog();
}

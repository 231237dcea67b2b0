/*
 * Declares no members; ConfigPresenter implements it for the config request.
 */
package com.m3839.sdk.auxs;

public interface IConfigPresenter {
}

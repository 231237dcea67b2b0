package com.m3839.sdk.auxs;

/**
 * The page turn's address.
 */
public interface IPageTurnModel {
}

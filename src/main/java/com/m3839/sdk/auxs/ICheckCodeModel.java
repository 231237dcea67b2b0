package com.m3839.sdk.auxs;

/**
 * The code check's address.
 */
public interface ICheckCodeModel {
}

package com.m3839.sdk.auxs;

/**
 * The start check's address.
 */
public interface ICheckModel {
}

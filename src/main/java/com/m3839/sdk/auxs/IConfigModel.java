package com.m3839.sdk.auxs;

/**
 * The config request's address.
 */
public interface IConfigModel {
}

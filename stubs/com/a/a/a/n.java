/*
 * Stand-in for the licensing library's error codes, which can't be had here: the codes that the
 * game's callback tells apart, and no others.
 */
package com.a.a.a;

public enum n {
    INVALID_PACKAGE_NAME,
    NON_MATCHING_UID,
    NOT_MARKET_MANAGED,
    ERROR_CONTACTING_SERVER,
    ERROR_SERVER_FAILURE,
    ERROR_OVER_QUOTA
}

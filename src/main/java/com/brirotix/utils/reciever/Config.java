/*
 * Declares one shared constant, the colon used as the OTP delimiter.
 */
package com.brirotix.utils.reciever;

public interface Config {
    String OTP_DELIMITER = ":";
}

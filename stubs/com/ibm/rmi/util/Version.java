/*
 * Supplies a fixed build level and a fixed major version through two static getters.
 */
package com.ibm.rmi.util;

/**
 * Stand-in for the RMI/IIOP runtime's version class, which is outside code not to be had here.
 * It is compiled against and put on the class path by tests and runs that want a runtime present,
 * but never packed into the tools.
 */

public class Version {

    public static String getBuildLevel() {
        return "stand-in";
    }

    public static short getVersionMajor() {
        return 0x1310;
    }
}

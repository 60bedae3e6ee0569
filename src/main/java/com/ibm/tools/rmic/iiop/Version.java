package com.ibm.tools.rmic.iiop;

/**
 * Version information about the IBM Compiler for RMI over IIOP.
  */

public class Version {

    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";
    public static final String BUILD	    = "cxia32131-20030618";
    public static final String FULL         = PROJECT_NAME + " build " + BUILD;

    private static String runtimeBuildLevel;
    private static short  runtimeVersionMajor = 0x0000;
    private static short  inlineVersionMajor  = 0x1310;

    static {
        // Try to load the runtime Version class, and
        // set the runtime build level if this succeeds.
        try {
            // Loading by name first means a missing runtime ends up in the ClassNotFoundException
            // handler below, before any direct call to the runtime class is made.
            Class.forName("com.ibm.rmi.util.Version");

            // try to get the runtime ORB build level - allow for
            // version mismatch across runtimes
            try {
                // An old runtime gets "unknown" rather than null, so runtimeIsLoadable still
                // reports it as present.
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch(java.lang.NoSuchMethodError e) {
                // old runtime - has no build level method
                runtimeBuildLevel = "unknown";
            }

            // try to get the runtime ORB major version - allow for
            // version mismatch across runtimes
            try {
                // If this call fails, runtimeVersionMajor stays 0x0000, which never equals
                // inlineVersionMajor.
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch(java.lang.NoSuchMethodError e) {
                // old runtime - has no major version method
            }            
        } 
        catch (ClassNotFoundException e) {
            // The runtime RMI/IIOP implementation is not present.
            runtimeBuildLevel = null;
        } 
    }

    /** 
     * @return The name of the product.
     */
        
    public static String asString() {
        return FULL;
    }

    /**
     * @return The version/release/mod level
     */

    public static String getBuildLevel() {
        return BUILD;
    }

    /**
     * @return The build level of the RMI/IIOP runtime, or null if it is not present
     */
     
    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    /**
     * @return true if the RMI/IIOP runtime is loadable, false otherwise
     */
     
    public static boolean runtimeIsLoadable() {
        // A build level of "unknown" still counts as loadable here.
        return(runtimeBuildLevel != null);
    }
     
    /**
     * @return true if the RMI/IIOP runtime's version and the tools' version
     * are compatible, false otherwise.
     */
     
    public static boolean runtimeAndToolsAreCompatible() {
        // Only an exact match of major versions counts as compatible. When the runtime is absent
        // or too old to report its major version, runtimeVersionMajor keeps 0x0000 and this
        // returns false.
        return(runtimeVersionMajor == inlineVersionMajor);
    }

    /**
     * @return The major (V.) version level of the tools code 
     */
     
    public static short getVersionMajor() {
        return inlineVersionMajor;
    }

    /**
     * @return The major (V.) version level of the RMI/IIOP runtime
     */

    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    /**
     *  Used when executing the version file directly.
     */

    public static void main (String [] args) {
        System.out.println(Version.FULL);
    }
}

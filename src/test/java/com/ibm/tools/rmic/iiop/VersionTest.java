/*
 * Checks the Version class's printed name and how it reports on com.ibm.rmi.util.Version when that
 * class is on the class path, absent, or an empty old class. The absent and old cases load a fresh
 * copy of Version through its own class loader and call its static no-argument methods by
 * reflection.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {

    @Test
    public void mainPrintsFullName() {
        // Kept so that the finally block can restore it even if main throws; otherwise later tests
        // would print into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops any trailing line separator from the captured text.
        assertEquals("IBM Compiler for RMI over IIOP build cxia32131-20030618",
                     printed.toString().trim());
    }

    @Test
    public void runtimeOnClassPathIsLoadableAndCompatible() {
        assertEquals(true, Version.runtimeIsLoadable());
        // With the runtime on the class path, Version reports the same build level as the
        // runtime's getBuildLevel.
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(true, Version.runtimeAndToolsAreCompatible());
        assertEquals(0x1310, Version.getRuntimeVersionMajor());
    }

    @Test
    public void absentOrOldRuntimeIsNotCompatible() throws Exception {
        Class<?> absent = load();
        assertEquals(false, call(absent, "runtimeIsLoadable"));
        assertNull(call(absent, "getRuntimeBuildLevel"));
        assertEquals(false, call(absent, "runtimeAndToolsAreCompatible"));
        // The reflected result is a boxed Short, so the expected value must be cast; an int
        // literal would box to Integer and never be equal.
        assertEquals((short) 0, call(absent, "getRuntimeVersionMajor"));

        // An old runtime: its Version class has neither getBuildLevel nor getVersionMajor.
        Path old = Files.createTempDirectory("old-runtime");
        Path source = old.resolve("Version.java");
        Files.write(source, "package com.ibm.rmi.util; public class Version {}".getBytes());
        // Null streams mean diagnostics go to the standard streams. The compiled class has no
        // methods, so Version finds the class but neither getter.
        ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", old.toString(), source.toString());
        Class<?> oldRuntime = load(old.toUri().toURL());
        assertEquals(true, call(oldRuntime, "runtimeIsLoadable"));
        assertEquals("unknown", call(oldRuntime, "getRuntimeBuildLevel"));
        assertEquals(false, call(oldRuntime, "runtimeAndToolsAreCompatible"));
        assertEquals((short) 0, call(oldRuntime, "getRuntimeVersionMajor"));
    }

    /** Loads Version afresh from target/classes and the given places only. */
    private static Class<?> load(URL... runtime) throws Exception {
        URL[] urls = new URL[runtime.length + 1];
        // Directory or jar that Version was loaded from; any runtime locations are copied in after
        // it.
        urls[0] = Version.class.getProtectionDomain().getCodeSource().getLocation();
        System.arraycopy(runtime, 0, urls, 1, runtime.length);
        // A null parent leaves only the bootstrap loader above, so the stub on the test class path
        // cannot be seen.
        return Class.forName(Version.class.getName(), true, new URLClassLoader(urls, null));
    }

    private static Object call(Class<?> version, String method) throws Exception {
        return version.getMethod(method).invoke(null);
    }
}

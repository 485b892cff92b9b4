// Stand-in for the script variable store that Util reads, which no registry serves: named string
// variables, usable once started.
package com.caponate.functionscript.variables;

import java.util.HashMap;
import java.util.Map;

public final class VariableManager {
    private static final Map<String, String> strings = new HashMap<>();
    private static boolean started;

    private VariableManager() {
    }

    public static class VariableManagerNotStartedException extends Exception {
        public VariableManagerNotStartedException() {
            super("VariableManager is not started");
        }
    }

    public static void start() {
        started = true;
    }

    public static void setString(String name, String value) throws VariableManagerNotStartedException {
        checkStarted();
        strings.put(name, value);
    }

    /** The variable's value, or "" when it has none. */
    public static String getString(String name) throws VariableManagerNotStartedException {
        checkStarted();
        return strings.getOrDefault(name, "");
    }

    private static void checkStarted() throws VariableManagerNotStartedException {
        if (!started) {
            throw new VariableManagerNotStartedException();
        }
    }
}

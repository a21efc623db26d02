// Stand-in for the Tingyun (networkbench) agent's URLConnection wrapper: passes the connection through.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

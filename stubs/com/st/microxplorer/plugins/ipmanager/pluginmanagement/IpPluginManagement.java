/* Stand-in for the host application (see README): the plug-ins known to the host. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

public final class IpPluginManagement {

    private static Class<?> debugView;
    private static String debugIpNameRegex;

    private IpPluginManagement() {
    }

    /** Registers the plug-in class for the IPs whose instance name matches the regex. */
    public static void registerViewForDebug(Class<?> ipPluginClass, String ipNameRegex) {
        debugView = ipPluginClass;
        debugIpNameRegex = ipNameRegex;
    }

    /** A new plug-in for the IP, or null when none is registered for it. */
    public static IPUIPlugin createPlugin(IP ip) throws ReflectiveOperationException {
        if (debugView == null || !ip.getInstanceName().matches(debugIpNameRegex)) {
            return null;
        }
        IPUIPlugin plugin = (IPUIPlugin) debugView.getDeclaredConstructor().newInstance();
        plugin.setIP(ip);
        return plugin;
    }
}

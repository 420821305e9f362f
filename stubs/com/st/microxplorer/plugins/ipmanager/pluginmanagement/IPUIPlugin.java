/* Stand-in for the host application (see README): the base of an IP configuration plug-in. */
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;

import java.awt.Component;
import java.awt.Window;

public abstract class IPUIPlugin {

    protected IP ip;
    private Window parent;

    /** The component that the host shows in the IP's configuration window. */
    public abstract Component getUI();

    public abstract void onEnable();

    public abstract void onDisable();

    /** The window that shows the component of getUI(). */
    public Window getParent() {
        return parent;
    }

    public void setIP(IP ip) {
        this.ip = ip;
    }

    public void setParent(Window parent) {
        this.parent = parent;
    }
}

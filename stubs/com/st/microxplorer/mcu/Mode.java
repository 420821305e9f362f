/* Stand-in for the host application (see README): a mode of an IP; a parent mode ("DDR Type") holds
 * the modes that can be chosen under it and the ones chosen. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class Mode {

    private final String name;
    private final Mode parentMode;
    private final List<Mode> childModes = new ArrayList<>();
    private final List<Mode> modesSet = new ArrayList<>();

    public Mode(String name, Mode parentMode) {
        this.name = name;
        this.parentMode = parentMode;
    }

    public String getName() {
        return name;
    }

    public String getInternalName() {
        return name;
    }

    public Mode getParentMode() {
        return parentMode;
    }

    /** The chosen modes of a parent mode. */
    public List<Mode> getModesSet() {
        return modesSet;
    }

    /** The modes that can be chosen under a parent mode. */
    public List<Mode> getChildModes() {
        return childModes;
    }
}

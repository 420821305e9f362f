/* Stand-in for the host application (see README): the names of the events the host fires. */
package com.st.microxplorer.util;

public interface GuiChangeEvents {

    String EVENT_MCU_CHANGE_MODE = "EventMcuChangeMode";
    String EVENT_GUI_UPDATE_RCC_FREQUENCIES = "EventGuiUpdateRccFrequencies";
    String EVENT_GUI_END_LOAD_CONFIG = "EventGuiEndLoadConfig";
}

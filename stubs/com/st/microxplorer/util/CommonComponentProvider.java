/* Stand-in for the host application (see README): a plug-in that offers common components. */
package com.st.microxplorer.util;

import com.st.components.swing.ActionDoneListener;
import com.st.microxplorer.mcu.IP;

import java.awt.Component;

public interface CommonComponentProvider {

    boolean isCommonComponentSupported(IP ip);

    Component getCommonComponent(IP ip);

    Component getCommonComponentPropertyChangeFirer(IP ip);

    ActionDoneListener getActionDoneListener();

    String getCommonComponentState(IP ip);

    void setSaveData(boolean save, IP ip);
}

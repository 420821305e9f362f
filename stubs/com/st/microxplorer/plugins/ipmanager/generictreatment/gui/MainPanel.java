/* Stand-in for the host application (see README): the configuration panel of an IP, its view above
 * a button pane. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MainPanel extends JPanel {

    private final IpParametersView parametersView;
    private final JPanel buttonPane = new JPanel();

    public MainPanel(IPUIPlugin plugin, ParamManager paramManager, IpParametersView parametersView) {
        super(new BorderLayout());
        this.parametersView = parametersView;
        add(new JScrollPane(parametersView), BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }

    public Component getButtonPane() {
        return buttonPane;
    }

    public IpParametersView getParametersView() {
        return parametersView;
    }
}

/* Stand-in for the host application (see README): the main window's content: the Pinout choice of the
 * DDR modes, the DDR clock, the IP's configuration window, code generation and the DDR log. */
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.MxMcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model.Settings;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class MainPanel extends JPanel {

    private static final Logger DDR_LOGGER = Logger.getLogger("com.st.microxplorer.plugins.ip.ddr_ctrl_phy");

    private final MxMcu mcu;
    private final IP ip;
    private final IPUIPlugin plugin;
    private final Map<String, JComboBox<String>> pinout = new LinkedHashMap<>();
    private final JTextField ddrClock = new JTextField(8);
    private final JTextArea ddrLog = new JTextArea(12, 60);
    private final JScrollPane ddrLogPanel = new JScrollPane(ddrLog);
    private final AppenderSkeleton ddrLogAppender = new AppenderSkeleton() {
        @Override
        protected void append(LoggingEvent event) {
            ddrLog.append(event.getRenderedMessage() + "\n");
        }

        @Override
        public boolean requiresLayout() {
            return false;
        }

        @Override
        public void close() {
        }
    };
    private boolean enabled;
    private boolean loading;

    MainPanel(MxMcu mcu, IPUIPlugin plugin) {
        super(new BorderLayout());
        this.mcu = mcu;
        this.ip = mcu.getIP("DDR_CTRL_PHY");
        this.plugin = plugin;

        JPanel pinoutPanel = new JPanel(new GridLayout(0, 2, 4, 4));
        pinoutPanel.setBorder(BorderFactory.createTitledBorder("Pinout"));
        for (Mode parent : ip.getParentModes()) {
            JComboBox<String> choice = new JComboBox<>();
            choice.addItem("");
            for (Mode mode : parent.getChildModes()) {
                choice.addItem(mode.getName());
            }
            choice.addActionListener(e -> modeChosen(parent.getName(), (String) choice.getSelectedItem()));
            pinout.put(parent.getName(), choice);
            pinoutPanel.add(new JLabel(parent.getName()));
            pinoutPanel.add(choice);
        }
        pinoutPanel.add(new JLabel("DDR clock (MHz)"));
        pinoutPanel.add(ddrClock);
        ddrClock.addActionListener(e -> clockChanged());

        JButton configure = new JButton(ip.getInstanceName());
        configure.addActionListener(e -> openConfiguration());
        JButton generate = new JButton("Generate Code");
        generate.addActionListener(e -> generateCode());
        JPanel buttons = new JPanel();
        buttons.add(configure);
        buttons.add(generate);

        JPanel top = new JPanel(new BorderLayout());
        top.add(pinoutPanel, BorderLayout.CENTER);
        top.add(buttons, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);

        ddrLog.setEditable(false);
        ddrLogPanel.setBorder(BorderFactory.createTitledBorder("DDR log"));
        ddrLogPanel.setVisible(false);
        add(ddrLogPanel, BorderLayout.CENTER);
        ddrLogAppender.setThreshold(Level.INFO);
        DDR_LOGGER.addAppender(ddrLogAppender);
    }

    /** Takes the modes, clock and values of a project, then tells the plug-in the load ended. */
    void load(Map<String, String> project) {
        for (Map.Entry<String, String> entry : project.entrySet()) {
            if (entry.getKey().equals("clock")) {
                mcu.getRCCService().setClockFrequency(Double.parseDouble(entry.getValue()));
            } else if (ip.getMode(entry.getKey()) != null) {
                ip.selectMode(entry.getKey(), entry.getValue());
            } else {
                ip.setParameterValueNoFire(entry.getKey(), entry.getValue());
            }
        }
        loading = true;
        for (Map.Entry<String, JComboBox<String>> choice : pinout.entrySet()) {
            List<Mode> chosen = ip.getMode(choice.getKey()).getModesSet();
            choice.getValue().setSelectedItem(chosen.isEmpty() ? "" : chosen.get(0).getName());
        }
        double mhz = mcu.getRCCService().getClockFrequency(ip.getInstanceName()) / 1e6;
        ddrClock.setText(mhz == Math.rint(mhz) ? String.valueOf((long) mhz) : String.valueOf(mhz));
        loading = false;
        enableOnFirstDdrType();
        MxSystem.MxFirePropertyChange(GuiChangeEvents.EVENT_GUI_END_LOAD_CONFIG, null, null);
    }

    /** Chooses a mode in the Pinout, as the user does; "" chooses none. */
    public void choose(String parentModeName, String modeName) {
        pinout.get(parentModeName).setSelectedItem(modeName);
    }

    private void modeChosen(String parentModeName, String modeName) {
        if (loading) {
            return;
        }
        ip.selectMode(parentModeName, modeName);
        enableOnFirstDdrType();
        MxSystem.MxFirePropertyChange(GuiChangeEvents.EVENT_MCU_CHANGE_MODE, ip.getInstanceName(), modeName);
    }

    private void enableOnFirstDdrType() {
        if (plugin != null && !enabled && !ip.getMode("DDR Type").getModesSet().isEmpty()) {
            enabled = true;
            plugin.onEnable();
        }
    }

    /** Sets the DDR clock, in MHz, as the user does. */
    public void setDdrClock(String mhz) {
        ddrClock.setText(mhz);
        ddrClock.postActionEvent();
    }

    private void clockChanged() {
        double oldFrequency = mcu.getRCCService().getClockFrequency(ip.getInstanceName());
        mcu.getRCCService().setClockFrequency(Double.parseDouble(ddrClock.getText().trim()) * 1e6);
        MxSystem.MxFirePropertyChange(GuiChangeEvents.EVENT_GUI_UPDATE_RCC_FREQUENCIES, oldFrequency,
                mcu.getRCCService().getClockFrequency(ip.getInstanceName()));
    }

    /** Opens the plug-in's component in its window; OK saves the view, closing a warning tells its pane. */
    public JDialog openConfiguration() {
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), ip.getInstanceName());
        plugin.setParent(dialog);
        Component ui = plugin.getUI();
        dialog.add(ui, BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        if (ui instanceof JOptionPane) {
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    ((JOptionPane) ui).setValue(JOptionPane.CLOSED_OPTION);
                }
            });
        } else if (ui instanceof com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel) {
            JButton ok = new JButton("OK");
            ok.addActionListener(e -> {
                if (((com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel) ui).getParametersView().save()) {
                    dialog.dispose();
                }
            });
            JPanel okPane = new JPanel();
            okPane.add(ok);
            dialog.add(okPane, BorderLayout.SOUTH);
        }
        dialog.pack();
        dialog.setSize(dialog.getWidth() + 24, Math.min(dialog.getHeight(), 640));
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        return dialog;
    }

    /** Prints the lines that code generation collects from the enabled plug-in, one a line. */
    public List<String> generateCode() {
        List<String> lines = new ArrayList<>();
        if (enabled) {
            lines.addAll(new Settings().getSettingsList().values());
            Collections.sort(lines);
        }
        lines.forEach(System.out::println);
        return lines;
    }

    public void displayDdrLogOutputPanel(boolean visible) {
        ddrLogPanel.setVisible(visible);
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.pack();
        }
    }

    /** Tells the plug-in the window closes. */
    void close() {
        if (enabled) {
            plugin.onDisable();
        }
        DDR_LOGGER.removeAppender(ddrLogAppender);
    }
}

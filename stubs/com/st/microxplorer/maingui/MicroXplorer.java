/* Stand-in for the host application (see README): its start and main window. The project file is
 * plain "key=value" lines: mcu, package, die, clock (the DDR clock in Hz), the modes by their parent
 * mode ("DDR Type=DDR3") and parameter values by name. */
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.MxMcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class MicroXplorer extends JFrame {

    private static MicroXplorer mainFrame;

    private final MainPanel mainPanel;

    private MicroXplorer(MxMcu mcu, IPUIPlugin plugin) {
        super("MCU configuration (host stand-in) - " + mcu.getName());
        mainFrame = this;
        mainPanel = new MainPanel(mcu, plugin);
        setContentPane(mainPanel);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                start(args.length > 0 ? args[0] : null).setVisible(true);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Makes the main window, loading the project file when one is given. */
    private static MicroXplorer start(String projectFile) throws IOException, ReflectiveOperationException {
        Map<String, String> project = new LinkedHashMap<>();
        if (projectFile != null) {
            for (String line : Files.readAllLines(Paths.get(projectFile))) {
                int separator = line.indexOf('=');
                if (separator > 0 && !line.startsWith("#")) {
                    project.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
                }
            }
        }
        IP ip = new IP("DDR_CTRL_PHY");
        MxMcu mcu = new MxMcu(project.getOrDefault("mcu", ""), project.getOrDefault("package", ""),
                project.getOrDefault("die", ""), ip);
        project.keySet().removeAll(List.of("mcu", "package", "die"));
        MxSystem.setMxMcu(mcu);
        MicroXplorer frame = new MicroXplorer(mcu, IpPluginManagement.createPlugin(ip));
        if (projectFile != null) {
            frame.mainPanel.load(project);
        }
        frame.pack();
        return frame;
    }

    public static MicroXplorer getIMainFrame() {
        return mainFrame;
    }

    public MainPanel getMainPanel() {
        return mainPanel;
    }

    /** Closes the main window as the user does. */
    public void close() {
        mainPanel.close();
        dispose();
    }
}

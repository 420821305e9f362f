/*
 * Base of the plug-in tests. start runs DdrCtrlPhy.main, with an optional temporary project file,
 * then fetches the main frame, its panel and the DDR_CTRL_PHY IP. The helpers act in the window on
 * the Swing event thread, and they read parameter values or generated #define lines back. A test
 * must call start before any other helper, because host and ip are set only there. A test that
 * starts twice must close its first window itself.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy;

import com.st.microxplorer.maingui.MainPanel;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;

import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the program from DdrCtrlPhy.main, on the host stand-in, and acts in it as a user does. */
public abstract class HostFixture {

    /** A DDR3 device, 32 bits, 4 Gb, at 533 MHz, on a package and die with no rule of their own. */
    protected static final String[] DDR3_PROJECT = {
        "mcu=STM32MP25", "clock=533000000", "DDR Type=DDR3", "DDR Width=32bits", "DDR Density=4Gb"};

    /**
     * Set by start; null until then.
     */
    protected MicroXplorer frame;
    protected MainPanel host;
    protected IP ip;

    /** Starts on a project file of these lines; no line: no project. */
    protected void start(String... projectLines) throws Exception {
        // No argument means no project file, so the host loads nothing and no mode is chosen.
        String[] args = {};
        if (projectLines.length > 0) {
            Path project = Files.createTempFile("ddr", ".project");
            Files.write(project, Arrays.asList(projectLines));
            args = new String[]{project.toString()};
        }
        // main only queues the window's construction with invokeLater, so it returns before the
        // frame exists.
        DdrCtrlPhy.main(args);
        // The event thread runs tasks in order, so waiting on this one also waits for the queued
        // construction, and the frame is built when read.
        frame = onEdt(MicroXplorer::getIMainFrame);
        host = frame.getMainPanel();
        ip = MxSystem.getMxMcu().getIP("DDR_CTRL_PHY");
    }

    @After
    public void closeMainWindow() throws Exception {
        // Null when the test never called start.
        if (frame != null) {
            onEdt(() -> frame.close());
        }
    }

    /**
     * Runs the action with invokeAndWait and brings its result, or any Exception it throws, back
     * to the caller's thread. An Error such as AssertionError is not caught here: invokeAndWait
     * wraps it in InvocationTargetException. Must not be called from the event thread itself,
     * where invokeAndWait throws.
     */
    protected static <T> T onEdt(Callable<T> action) throws Exception {
        // Lambdas can capture only effectively final locals, so the result and failure travel in
        // holders; invokeAndWait returns only after the task ends, so the reads below see them.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Adapts an action without a result to the Callable form, which returns null.
     */
    protected static void onEdt(Runnable action) throws Exception {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Takes parent and mode names in pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * the last name. Each pair is its own event-thread task, so one mode change is fully handled
     * before the next.
     */
    protected void choose(String... parentAndModes) throws Exception {
        for (int i = 0; i < parentAndModes.length; i += 2) {
            String parent = parentAndModes[i];
            String mode = parentAndModes[i + 1];
            onEdt(() -> host.choose(parent, mode));
        }
    }

    /**
     * JDialog(Window, String) is modeless, so setVisible returns and this wait does not block on
     * the open dialog.
     */
    protected JDialog open() throws Exception {
        return onEdt(host::openConfiguration);
    }

    /**
     * dispatchEvent hands WINDOW_CLOSING to the dialog's listeners at once, as the close button
     * would.
     */
    protected void closeWindow(JDialog dialog) throws Exception {
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
    }

    /** The view of the configuration window. */
    protected static IpParametersView view(JDialog dialog) {
        return ((com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel) dialog.getContentPane().getComponent(0))
                .getParametersView();
    }

    /** Types a value in a row of the view and presses Enter. */
    protected void edit(JDialog dialog, String name, String value) throws Exception {
        onEdt(() -> {
            // Looks only at the view's direct children, matching each one's component name.
            for (java.awt.Component row : view(dialog).getComponents()) {
                if (name.equals(row.getName())) {
                    ((JTextField) row).setText(value);
                    ((JTextField) row).postActionEvent();
                    return;
                }
            }
            throw new AssertionError("no row " + name);
        });
    }

    protected List<String> generateCode() throws Exception {
        // The host also prints each line; the list is empty while its plug-in is not enabled.
        return onEdt(host::generateCode);
    }

    protected String value(String name) {
        // Read from the IP's values outside the event thread; null for a name it does not hold.
        return ip.getParameterValue(name, null);
    }

    /** The #define line of a register, as Generate Code prints it. */
    protected String define(String register) throws Exception {
        // Runs Generate Code on every call.
        for (String line : generateCode()) {
            // The trailing space keeps a register from matching a longer name that begins with it.
            if (line.startsWith("#define " + register + " ")) {
                // The text after the last space, the hex value; null when no line names the
                // register.
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }
}

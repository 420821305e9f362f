/*
 * Drives the DDR controller and PHY plug-in through the host's main window as a user would. Each
 * test chooses Pinout modes, opens the configuration window or changes the DDR clock, then reads
 * parameter values and generated #define lines back. Together they cover the warning that lists
 * missing DDR inputs, recomputation on project load and on a clock change, and a plug-in that is
 * enabled a second time. Each test starts its own window, and HostFixture's @After closes the last
 * one.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.mxsystem.MxSystem;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.Test;

public class DdrCtrlPhyTest extends HostFixture {

    /**
     * Expects the dialog's first content component to be a JOptionPane with a JLabel message; on
     * the parameters panel the casts throw ClassCastException, so call this only on a warning.
     */
    private String warning(JDialog dialog) {
        return ((JLabel) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage()).getText();
    }

    @Test
    public void warningOnMissingInputsClosesWithItsWindow() throws Exception {
        // With no project lines no mode is chosen, so after DDR Type only width and density are
        // missing.
        start();
        choose("DDR Type", "DDR3");
        JDialog dialog = open();
        assertEquals("DDR inputs missing from Pinout: DDR width, DDR density", warning(dialog));

        // The host gives a warning pane DO_NOTHING_ON_CLOSE and only sets its value to
        // CLOSED_OPTION, so the test expects the plug-in itself to dispose the dialog in answer.
        closeWindow(dialog);
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void warningNamesEachSetOfMissingInputs() throws Exception {
        start();
        // Each row is type, width, density, then the expected list; "" chooses no mode, and the
        // names keep the order type, width, density whichever are missing.
        String[][] cases = {
            {"", "", "", "DDR type, DDR width, DDR density"},
            {"", "16bits", "", "DDR type, DDR density"},
            {"", "", "2Gb", "DDR type, DDR width"},
            {"", "16bits", "2Gb", "DDR type"},
            {"DDR4", "", "2Gb", "DDR width"},
            {"DDR4", "16bits", "", "DDR density"},
        };
        for (String[] c : cases) {
            // All three modes are set on each pass, so a case does not inherit a choice from the
            // one before.
            choose("DDR Type", c[0], "DDR Width", c[1], "DDR Density", c[2]);
            JDialog dialog = open();
            assertEquals("DDR inputs missing from Pinout: " + c[3], warning(dialog));
            closeWindow(dialog);
        }
        // The last case left only density missing; choosing it completes the inputs, so the
        // plug-in must give its parameters panel instead of a warning.
        choose("DDR Density", "2Gb");
        JDialog dialog = open();
        assertTrue(dialog.getContentPane().getComponent(0) instanceof com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel);
    }

    @Test
    public void loadingAProjectRecomputesFromItsClockAndModes() throws Exception {
        start(DDR3_PROJECT);
        assertEquals("0x01040001", define("DDR_MSTR"));
        // tRFC 260 ns and tREFI 7.8 us at 1066 MT/s: 70 and 64 x 32 clocks of 533 MHz
        assertEquals("0x00400046", define("DDR_RFSHTMG"));
        // memclk is the data rate: twice the 533 MHz clock.
        assertEquals("1066", value("memclk"));
        // Closed here because start replaces the frame field, and @After would close only the
        // second window.
        closeMainWindow();

        start("mcu=STM32MP25", "clock=400000000", "DDR Type=DDR3", "DDR Width=16bits", "DDR Density=1Gb");
        assertEquals("0x01041001", define("DDR_MSTR"));
        // tRFC 110 ns at 800 MT/s: 22 clocks; tREFI: 48 x 32 clocks
        assertEquals("0x00300016", define("DDR_RFSHTMG"));
        // 2 x 400 MHz = 800.
        assertEquals("800", value("memclk"));
    }

    @Test
    public void clockChangeMakesMemclkFollowAndRecomputes() throws Exception {
        start(DDR3_PROJECT);
        // Opened first, so the clock changes while the configuration view exists.
        open();
        onEdt(() -> host.setDdrClock("800"));
        // 2 x 800 MHz = 1600.
        assertEquals("1600", value("memclk"));
        assertEquals("0x00610068", define("DDR_RFSHTMG"));
        // CL 11 and WR 12 at 1600 MT/s in MR0
        assertEquals("0x0c700046", define("DDR_INIT3"));
        // tCK matches 1e6 / MHz rounded: 1e6 / 800 = 1250, 1e6 / 533 = 1876.2, 1e6 / 400.02 =
        // 2499.9.
        assertEquals("1250", value("tCK"));
        assertEquals("11", value("CAS lat"));

        // computed parameters follow the clock back, as the registers do
        onEdt(() -> host.setDdrClock("533"));
        assertEquals("0x08400046", define("DDR_INIT3"));
        assertEquals("1876", value("tCK"));
        assertEquals("8", value("CAS lat"));
        assertEquals("0x0840", value("MR0"));

        // a fraction beginning with 0 reaches the workbook whole: 800.04 MT/s, not 80004
        onEdt(() -> host.setDdrClock("400.02"));
        // Twice 400.02 MHz.
        assertEquals("800.04", value("memclk"));
        assertEquals("2500", value("tCK"));
        assertEquals("6", value("CAS lat"));
    }

    @Test
    public void aPluginEnabledAgainHandlesModeChangesAgain() throws Exception {
        start();
        // Modes are set straight on the IP, past the Pinout, so the host's own plug-in is never
        // enabled and its Generate Code stays empty.
        ip.selectMode("DDR Type", "DDR3");
        ip.selectMode("DDR Width", "32bits");
        ip.selectMode("DDR Density", "4Gb");
        // A second plug-in on the same IP, so the enable, disable, enable sequence below is the
        // only one affecting it.
        DdrCtrlPhy plugin = new DdrCtrlPhy();
        plugin.setIP(ip);
        onEdt(() -> {
            plugin.onEnable();
            plugin.onDisable();
            plugin.onEnable();
            // A mode change fired after the second enable, as the Pinout would fire it, with the
            // instance name and the mode.
            MxSystem.MxFirePropertyChange("EventMcuChangeMode", "DDR_CTRL_PHY", "4Gb");
            plugin.onDisable();
        });
        // Read from the parameter rather than from Generate Code, since the host's plug-in was
        // never enabled; a value here shows the re-enabled plug-in handled the event.
        assertEquals("#define DDR_MSTR 0x01040001", value("DDR_MSTR_REG"));
    }
}

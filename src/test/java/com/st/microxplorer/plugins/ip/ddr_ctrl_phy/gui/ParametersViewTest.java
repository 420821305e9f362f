package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.HostFixture;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;

import javax.swing.JDialog;

import org.junit.Test;

public class ParametersViewTest extends HostFixture {

    @Test
    public void editingAParameterRecomputesWhatDependsOnIt() throws Exception {
        start(DDR3_PROJECT);
        JDialog dialog = open();
        // Pressing Enter runs the recalculation as after a user's edit.
        edit(dialog, "RTT_nom", "120");
        // RZQ/2 on A6 of MR1, beside Ron 34 ohm on A1
        assertEquals("0x0042", value("MR1"));
        // MR1 went from 0x0046 to 0x0042; DDR_INIT3 is 0x0840 << 16 | 0x0042.
        assertEquals("0x08400042", define("DDR_INIT3"));
        IpParametersView view = view(dialog);
        // MR1 was set by the recalculation, not typed, so the view marks it as changed by a
        // dependency.
        assertTrue(view.getProperty(view.getParameter("MR1")).isChangedDueToDependency());
        // a value typed by the user is kept through a clock change
        onEdt(() -> host.setDdrClock("800"));
        assertEquals("120", value("RTT_nom"));
        // This is the 1600 MT/s MR0 of 0x0c70 with the typed MR1 of 0x0042 kept.
        assertEquals("0x0c700042", define("DDR_INIT3"));
        closeMainWindow();

        start("mcu=STM32MP25", "clock=533000000", "DDR Type=LPDDR4", "DDR Width=32bits", "DDR Density=8Gb");
        dialog = open();
        edit(dialog, "DBI-RD", "1");
        // RL is 10 on this project without read DBI, as ConfigManagerTest shows.
        assertEquals("12", value("RL"));
        // Read DBI adds 0x40 to the MR3 of 0x31.
        assertEquals("0x71", value("MR3"));
        // text in a number's field is written as text, and the recalculation still ends
        edit(dialog, "PDDS", "abc");
        assertEquals("abc", value("PDDS"));
    }

    @Test
    public void editingThePackageResetsTheSwizzle() throws Exception {
        start(DDR3_PROJECT);
        JDialog dialog = open();
        edit(dialog, "package", "2");
        assertEquals("2", value("package"));
        assertEquals("A0", value("A8"));
        // Each byte of DDR_ADDRMAP1 is a HIF bit less 2: 0x15, 0x1c and 0x17 give 23, 30 and 25.
        assertEquals("0x00171c15", define("DDR_ADDRMAP1"));

        edit(dialog, "package", "1");
        assertEquals("A1", value("A8"));
        // By the same rule, 0x0a, 0x19 and 0x0e give HIF bits 12, 27 and 16.
        assertEquals("0x000e190a", define("DDR_ADDRMAP1"));
    }

    @Test
    public void swizzleCheckTellsASignalMappedTwice() throws Exception {
        start("mcu=STM32MP25", "clock=533000000", "DDR Type=DDR4", "DDR Width=32bits", "DDR Density=4Gb");
        JDialog dialog = open();
        assertEquals("OK", value("Check"));
        // A3 is already used by another row.
        edit(dialog, "A9", "A3");
        assertEquals("Error: A3 used twice", value("Check"));
        // the dash of an unused address is stripped before it reaches the workbook
        edit(dialog, "A9", "-");
        assertEquals("OK", value("Check"));
    }
}

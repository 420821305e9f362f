/*
 * Checks through the Pinout and Generate Code how the plug-in's results depend on the DDR type,
 * width and density and on the project's MCU, package and die. The tests cover which package
 * number and version are picked, which registers and mode-register words are derived, and that an
 * open view marks what a mode change altered. Projects here carry no modes, so each test chooses
 * them after start.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.HostFixture;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;

import javax.swing.JDialog;

import org.junit.Test;

public class ConfigManagerTest extends HostFixture {

    /**
     * A 533 MHz project with no modes, so the host enables the plug-in only once a DDR Type is
     * chosen.
     */
    private void startOn(String mcu, String packageName, String die) throws Exception {
        start("mcu=" + mcu, "package=" + packageName, "die=" + die, "clock=533000000");
    }

    /**
     * True when the view marks the parameter as changed by a dependency rather than by the user;
     * the dialog must still be open.
     */
    private boolean changedByDependency(IpParametersView view, String name) {
        return view.getProperty(view.getParameter(name)).isChangedDueToDependency();
    }

    @Test
    public void choosingTheModesComputesAndTheOpenViewMarksWhatChanged() throws Exception {
        startOn("STM32MP25", "VFBGA361", "DIE000");
        // DDR Type comes first, so the plug-in is enabled before width and density arrive as their
        // own changes.
        choose("DDR Type", "DDR3", "DDR Width", "32bits", "DDR Density", "4Gb");
        assertEquals("2", value("package"));
        assertEquals("8", value("CAS lat"));
        // banks BA0, BA1, BA2 on HIF bits 23, 30, 25 of the package 2 swizzle
        assertEquals("0x00171c15", define("DDR_ADDRMAP1"));
        // rows A12-A14 on HIF bits 15, 20, 17; a 4 Gb x16 device has no A15
        assertEquals("0x3f0f120d", define("DDR_ADDRMAP6"));

        // Opened before the switch to DDR4, so the view exists to mark what it changes.
        JDialog dialog = open();
        choose("DDR Type", "DDR4");
        IpParametersView view = view(dialog);
        assertEquals("9", value("CAS lat"));
        assertEquals("0x0101", value("MR1"));
        assertTrue(changedByDependency(view, "CAS lat"));
        assertTrue(changedByDependency(view, "MR1"));
        // tCK follows the clock, which does not change here, so it must stay unmarked.
        assertFalse(changedByDependency(view, "tCK"));
        // the package 2 swizzle of DDR4, in the view and in the address map
        assertEquals("A6", value("A8"));
        assertEquals("0x00091b08", define("DDR_ADDRMAP1"));
        assertEquals("0x01040010", define("DDR_MSTR"));

        // LPDDR4 keeps package 1 and its own mode register words
        choose("DDR Type", "LPDDR4");
        assertEquals("1", value("package"));
        assertEquals("0x31", value("MR3"));
        assertEquals("0x01080020", define("DDR_MSTR"));
    }

    @Test
    public void packageIsTwoForDdr3AndDdr4OnVfbga361OrDie503() throws Exception {
        // Rows are package, die, DDR type, expected package number; 2 is expected only for DDR3 or
        // DDR4 on VFBGA361 or DIE503.
        String[][] cases = {
            {"VFBGA361", "DIE000", "DDR4", "2"},
            {"VFBGA361", "DIE000", "LPDDR4", "1"},
            {"LFBGA100", "DIE503", "DDR3", "2"},
            {"LFBGA100", "DIE503", "DDR4", "2"},
            {"LFBGA100", "DIE503", "LPDDR4", "1"},
            {"LFBGA100", "DIE000", "DDR3", "1"},
        };
        for (String[] c : cases) {
            startOn("STM32MP25", c[0], c[1]);
            // Width and density are the same in every case, so only package, die and type vary.
            choose("DDR Type", c[2], "DDR Width", "16bits", "DDR Density", "8Gb");
            // The joined case names the failing row in the assertion message.
            assertEquals(String.join(" ", c), c[3], value("package"));
            // Each case needs a fresh window, since start replaces the frame.
            closeMainWindow();
        }
    }

    @Test
    public void versionIsThreeOnStm32mp21() throws Exception {
        // Compared with STM32MP25 below, on the same package, die and modes, so only the MCU
        // decides the version.
        startOn("STM32MP215", "LFBGA100", "DIE000");
        choose("DDR Type", "LPDDR4", "DDR Width", "16bits", "DDR Density", "8Gb");
        assertEquals("3", value("version"));
        closeMainWindow();

        startOn("STM32MP25", "LFBGA100", "DIE000");
        choose("DDR Type", "LPDDR4", "DDR Width", "16bits", "DDR Density", "8Gb");
        assertEquals("1", value("version"));
    }

    @Test
    public void eachDdrTypeComputesOnItsOwnSheets() throws Exception {
        start(DDR3_PROJECT);
        assertEquals("0x01040001", define("DDR_MSTR"));
        assertEquals("8", value("CAS lat"));
        closeMainWindow();

        // An 800 MHz clock, 1600 MT/s.
        start("mcu=STM32MP25", "clock=800000000", "DDR Type=DDR4", "DDR Width=16bits", "DDR Density=8Gb");
        assertEquals("0x01041010", define("DDR_MSTR"));
        // tAA 14.16 ns of DDR4-2400 at 1600 MT/s
        assertEquals("12", value("CAS lat"));
        closeMainWindow();

        start("mcu=STM32MP25", "clock=533000000", "DDR Type=LPDDR4", "DDR Width=32bits", "DDR Density=8Gb");
        assertEquals("0x01080020", define("DDR_MSTR"));
        // Read latency of LPDDR4 at 533 MHz with DBI-RD left at its default.
        assertEquals("10", value("RL"));
        assertEquals("0x0020004b", define("DDR_RFSHTMG"));
    }
}

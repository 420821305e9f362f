/*
 * Checks Generate Code's output for the DDR3 project: seven #define lines, each a DDR_ register
 * and eight lowercase hex digits.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.HostFixture;

import java.util.List;

import org.junit.Test;

public class SettingsTest extends HostFixture {

    @Test
    public void generateCodePrintsEachRegisterOnEightHexDigits() throws Exception {
        start(DDR3_PROJECT);
        List<String> lines = generateCode();
        // The host sorts the lines as strings, so index 3 is the fourth register name in that
        // order.
        assertEquals(7, lines.size());
        for (String line : lines) {
            assertTrue(line, line.matches("#define DDR_[A-Z0-9]+ 0x[0-9a-f]{8}"));
        }
        // MR2 (CWL 6, RTT_WR 60 ohm) over MR3, as the workbook gives it without leading zeros
        assertEquals("#define DDR_INIT4 0x02080000", lines.get(3));
    }
}

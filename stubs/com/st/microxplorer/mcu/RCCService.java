/* Stand-in for the host application (see README): the clock tree, reduced to the DDR clock. */
package com.st.microxplorer.mcu;

public class RCCService {

    private double ddrClockFrequency;

    /** The clock of the IP, in Hz. */
    public double getClockFrequency(String instanceName) {
        return ddrClockFrequency;
    }

    public void setClockFrequency(double frequency) {
        this.ddrClockFrequency = frequency;
    }
}

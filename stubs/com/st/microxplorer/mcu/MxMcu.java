/* Stand-in for the host application (see README): the MCU of the project. */
package com.st.microxplorer.mcu;

public class MxMcu {

    private final String name;
    private final String packageName;
    private final String die;
    private final IP ip;
    private final RCCService rccService = new RCCService();

    public MxMcu(String name, String packageName, String die, IP ip) {
        this.name = name;
        this.packageName = packageName;
        this.die = die;
        this.ip = ip;
    }

    /**
     * Holds one IP, giving null for any other name; the host's MCU holds many.
     */
    public IP getIP(String instanceName) {
        return ip.getInstanceName().equals(instanceName) ? ip : null;
    }

    public RCCService getRCCService() {
        return rccService;
    }

    public String getPackage() {
        return packageName;
    }

    public String getDie() {
        return die;
    }

    public String getName() {
        return name;
    }
}

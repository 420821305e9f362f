package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui;

/**
 * Constants interface.
 */
public interface Constants {

    /**
     * Parameter reference to DDR clock frequency memory.
     */
    public static final String REF_PARAM_DDR_MEM_CLOCK = "DDR_Frequency";

    /**
     * DDR type mode.
     */
    public static final String MODE_TYPE = "DDR Type";

    /**
     * DDR type DDR3 mode.
     */
    public static final String MODE_TYPE_DDR3 = "DDR3";
    /**
     * DDR type DDR4 mode.
     */
    public static final String MODE_TYPE_DDR4 = "DDR4";
    /**
     * DDR type LPDDR4 mode.
     */
    public static final String MODE_TYPE_LPDDR4 = "LPDDR4";

    /**
     * DDR density mode.
     */
    public static final String MODE_DENSITY = "DDR Density";

    /**
     * DDR 16-bit density mixed mode.
     */
    public static final String MODE_DENSITY_DDR3_16BITS = "Density_DDR3_16bits";
    /**
     * DDR 32-bit density mixed mode.
     */
    public static final String MODE_DENSITY_DDR3_32BITS = "Density_DDR3_32bits";
    /**
     * DDR individual density mode.
     */
    public static final String MODE_DENSITY_LPDDR = "Density_LPDDR";

    /**
     * DDR width mode.
     */
    public static final String MODE_WIDTH = "DDR Width";

    /**
     * DDR_CTRL_PHY IP name.
     */
    public static final String DDR_CTRL_PHY_IP = "DDR_CTRL_PHY";

    /* registers table fill operation return codes */
    /**
     * Register values collection OK reference.
     */
    public static final int COLLECT_REGISTER_OK = 0;
    /**
     * Register values collection nocofig reference.
     */
    public static final int COLLECT_REGISTER_KO_NOCONFIG = -1;
    /**
     * Register values collection no details reference.
     */
    public static final int COLLECT_REGISTER_KO_NODETAILS = -2;

    /**
     * DDR register 32-bit input parameter value reference.
     */
    public static final String REF_MODE_32BITS = "32bits";

    /**
     * MCU DDR width 16 bits value.
     */
    public static final String MODE_WIDTH_VALUE_16_BITS = "16bits";
    /**
     * MCU DDR width 32 bits value.
     */
    public static final String MODE_WIDTH_VALUE_32_BITS = "32bits";

    /**
     * Parameter register.
     */
    public static final String REF_PARAM_REGISTER = "REGISTER";

    /* DDR Type */
    public static final String DDR3 = "DDR3";
    /**
     * Same texts as the MODE_TYPE_* values, so either set can be compared against the selected
     * type name.
     */
    public static final String DDR4 = "DDR4";
    public static final String LPDDR4 = "LPDDR4";

    /**
     * Names of DDR mode-register parameters as they appear in the parameter list; they are looked
     * up by these exact strings.
     */
    public static final String WR_PST = "WR-PST";
    public static final String PDDS = "PDDS";
    public static final String CA_ODT = "CA ODT";
    public static final String DQ_ODT = "DQ ODT";
    public static final String SOC_ODT = "SoC ODT";
    public static final String DBI_RD = "DBI-RD";
    public static final String DBI_WR = "DBI-WR";
    public static final String RPST = "RPST";
    public static final String PER_BANK_REF = "Per_bank_ref";
    public static final String ASR = "ASR";

    /**
     * Ron, RTT_nom and RTT-wr use different separators; the strings must match the parameter names
     * exactly, not a common pattern.
     */
    public static final String RON = "Ron";
    public static final String RTT_NOM = "RTT_nom";
    public static final String RTT_WR = "RTT-wr";

    public static final String CAS_LAT = "CAS lat";

    /**
     * Parameter name watched in ParametersView: a change of this value resets the swizzle to the
     * package default.
     */
    public static final String PACKAGE = "package";

}

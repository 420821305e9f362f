/*
 * Holds the fixed coordinates for reading one Excel workbook that is bundled as a resource: its
 * path, its sheet names, the first and last data row of each block, and the column indices for
 * names and values. These are grouped by memory type (DDR3, DDR4, LPDDR4). It also holds the exact
 * text labels for parameters, address bits and data lines. Every field of an interface is
 * implicitly public, static and final, and each one here is a compile-time constant, so its value
 * is copied into any class that uses it; after an edit, those classes need recompiling.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.workbook;

/**
 * A class that implements this interface can use the names unqualified; other code can write
 * Constants.NAME without implementing it.
 */
public interface Constants
{
	/**
	 * A slash-separated path that follows the package directories, with no leading slash, ending
	 * in an .xlsx file name.
	 */
	public static final String WORKBOOK = "com/st/microxplorer/plugins/ip/ddr_ctrl_phy/workbook/DDRCTRL_calc.xlsx";

	public static final String DT_EXPORT_REGISTERS_SHEET      = "DT_export";
	/**
	 * Holds the same text as DDR4_REGS_SHEET below, and DDR4_REGISTERS_SHEET_START and STOP repeat
	 * DDR4_REGS_SHEET_START and STOP; editing one of a pair leaves the other unchanged.
	 */
	public static final String DDR4_REG_SHEET = "DDR4_regs";
	/**
	 * Row START and STOP values here and below are inclusive bounds of the data rows.
	 */
	public static final int    DDR4_REGISTERS_SHEET_START     = 1;
	public static final int    DDR4_REGISTERS_SHEET_STOP      = 364;
	/**
	 * With inclusive bounds, rows 5 through 227 give 227 - 5 + 1 = 223 data rows, with the label
	 * in column 2 and the value in column 3.
	 */
	public static final int    DT_EXPORT_REGISTERS_SHEET_START     = 5;
	public static final int    DT_EXPORT_REGISTERS_SHEET_STOP      = 227;
	public static final int    DT_EXPORT_REGISTERS_COL_NAME  = 2;
	public static final int    DT_EXPORT_REGISTERS_COL_VALUE = 3;

	public static final String DDR4_MRS_SHEET            = "DDR4_MRs";
	/**
	 * Each MR sheet has two row blocks, START to STOP (3 to 22 here, 20 rows) and START2 to STOP2
	 * (49 to 110, 62 rows), and two value columns, COL_VALUE (1) and COL_VALUE2 (3), beside the
	 * name in column 0.
	 */
	public static final int    DDR4_MRS_SHEET_START      = 3;
	public static final int    DDR4_MRS_SHEET_STOP       = 22;
	public static final int    DDR4_MRS_SHEET_START2      = 49;
	public static final int    DDR4_MRS_SHEET_STOP2       = 110;
	public static final int    DDR4_MRS_COL_NAME  = 0;
	public static final int    DDR4_MRS_COL_VALUE = 1;
	public static final int    DDR4_MRS_COL_VALUE2 = 3;

	public static final String DDR4_PARAMETERS_SHEET       = "DDR4_param";
	/**
	 * Each parameter sheet keeps the name in column 0 and the value in column 1; only the row
	 * count differs by type: 44 rows here, 53 for LPDDR4 and 35 for DDR3.
	 */
	public static final int    DDR4_PARAMETERS_SHEET_START = 1;
	public static final int    DDR4_PARAMETERS_SHEET_STOP  = 44;
	public static final int    DDR4_PARAMETERS_COL_NAME    = 0;
	public static final int    DDR4_PARAMETERS_COL_VALUE   = 1;

	public static final String LPDDR4_MRS_SHEET            = "LPDDR4_MRs";
	/**
	 * The first block ends earlier than the DDR4 one: 3 to 17 is 15 rows, while the second block,
	 * 49 to 110, matches DDR4.
	 */
	public static final int    LPDDR4_MRS_SHEET_START      = 3;
	public static final int    LPDDR4_MRS_SHEET_STOP       = 17;
	public static final int    LPDDR4_MRS_SHEET_START2      = 49;
	public static final int    LPDDR4_MRS_SHEET_STOP2       = 110;
	public static final int    LPDDR4_MRS_COL_NAME  = 0;
	public static final int    LPDDR4_MRS_COL_VALUE = 1;
	public static final int    LPDDR4_MRS_COL_VALUE2 = 3;

	public static final String LPDDR4_PARAMETERS_SHEET       = "LPDDR4_param";
	public static final int    LPDDR4_PARAMETERS_SHEET_START = 1;
	public static final int    LPDDR4_PARAMETERS_SHEET_STOP  = 53;
	public static final int    LPDDR4_PARAMETERS_COL_NAME    = 0;
	public static final int    LPDDR4_PARAMETERS_COL_VALUE   = 1;

	public static final String DDR3_MRS_SHEET            = "DDR3_MRs";
	/**
	 * Same row blocks and columns as the LPDDR4 MR sheet, so the two layouts can only diverge
	 * through edits to these values.
	 */
	public static final int    DDR3_MRS_SHEET_START      = 3;
	public static final int    DDR3_MRS_SHEET_STOP       = 17;
	public static final int    DDR3_MRS_SHEET_START2      = 49;
	public static final int    DDR3_MRS_SHEET_STOP2       = 110;
	public static final int    DDR3_MRS_COL_NAME  = 0;
	public static final int    DDR3_MRS_COL_VALUE = 1;
	public static final int    DDR3_MRS_COL_VALUE2 = 3;

	public static final String DDR3_PARAMETERS_SHEET       = "DDR3_param";
	public static final int    DDR3_PARAMETERS_SHEET_START = 1;
	public static final int    DDR3_PARAMETERS_SHEET_STOP  = 35;
	public static final int    DDR3_PARAMETERS_COL_NAME    = 0;
	public static final int    DDR3_PARAMETERS_COL_VALUE   = 1;
	
	/**
	 * Equal to every per-type parameters COL_VALUE (1); if one type's value column moves, this
	 * shared index no longer matches it.
	 */
	public static final int    PARAMETERS_VALUES_COL   = 1;
	
	/**
	 * Each label is the exact text to match, and Java strings compare case-sensitively, so RTT_NOM
	 * and RTT_nom, and RTT_WR and RTT_wr, are pairs of different values; the write variants use a
	 * hyphen where RTT_NOM and RTT_PARK use an underscore.
	 */
	public static final String TRPRE                   = "tRPRE";
	public static final String TWPRE                   = "tWPRE";
	public static final String WR_PST                  = "WR-PST";
	public static final String LPASR                   = "LPASR";
	public static final String ODI                     = "ODI";
	public static final String RTT_NOM                 = "RTT_NOM";
	public static final String RTT_nom                 = "RTT_nom";
	public static final String RTT_WR                  = "RTT-WR";
	public static final String RTT_wr                  = "RTT-wr";
	public static final String RTT_PARK                = "RTT_PARK";
	/**
	 * These labels are lower case, unlike most of those above, and must keep that spelling to stay
	 * equal to the text they match.
	 */
	public static final String MEMCLK                  = "memclk";
	public static final String VERSION                 = "version";
	public static final String PACKAGE                 = "package";
	/**
	 * Speed_Bin and the DDR3 form Speed-Bin differ only in their separator, so the two values are
	 * not equal strings.
	 */
	public static final String SPEED_BIN               = "Speed_Bin";
	public static final String SPEED_BIN_DDR3          = "Speed-Bin";
	public static final String DEVICE_WIDTH            = "device_width";
	/**
	 * width and device_width are separate labels; neither contains the other's full text, so they
	 * are never equal.
	 */
	public static final String WIDTH                   = "width";
	public static final String RANKS                   = "ranks";
	public static final String DENSITY                 = "density";
	public static final String ADDRESSING              = "Addressing";
	public static final String RDBI                    = "RDBI";
	public static final String ASR                     = "ASR";
	public static final String RON                     = "Ron";
	
	/**
	 * Address bit labels A8 to A31, the names used in the swizzle mapping.
	 */
	public static final String A8                      = "A8";
	public static final String A9                      = "A9";
	public static final String A10                     = "A10";
	public static final String A11                     = "A11";
	public static final String A12                     = "A12";
	public static final String A13                     = "A13";
	public static final String A14                     = "A14";
	public static final String A15                     = "A15";
	public static final String A16                     = "A16";
	public static final String A17                     = "A17";
	public static final String A18                     = "A18";
	public static final String A19                     = "A19";
	public static final String A20                     = "A20";
	public static final String A21                     = "A21";
	public static final String A22                     = "A22";
	public static final String A23                     = "A23";
	public static final String A24                     = "A24";
	public static final String A25                     = "A25";
	public static final String A26                     = "A26";
	public static final String A27                     = "A27";
	public static final String A28                     = "A28";
	public static final String A29                     = "A29";
	public static final String A30                     = "A30";
	public static final String A31                     = "A31";                                                                            

	/**
	 * Thirty-two data-line labels, DQ0 through DQ31, numbered consecutively with no gaps.
	 */
	public static final String DQ0                     = "DQ0";
	public static final String DQ1                     = "DQ1";
	public static final String DQ2                     = "DQ2";
	public static final String DQ3                     = "DQ3";
	public static final String DQ4                     = "DQ4";
	public static final String DQ5                     = "DQ5";
	public static final String DQ6                     = "DQ6";
	public static final String DQ7                     = "DQ7";
	public static final String DQ8                     = "DQ8";
	public static final String DQ9                     = "DQ9";
	public static final String DQ10                    = "DQ10";
	public static final String DQ11                    = "DQ11";
	public static final String DQ12                    = "DQ12";
	public static final String DQ13                    = "DQ13";
	public static final String DQ14                    = "DQ14";
	public static final String DQ15                    = "DQ15";
	public static final String DQ16                    = "DQ16";
	public static final String DQ17                    = "DQ17";
	public static final String DQ18                    = "DQ18";
	public static final String DQ19                    = "DQ19";
	public static final String DQ20                    = "DQ20";
	public static final String DQ21                    = "DQ21";
	public static final String DQ22                    = "DQ22";
	public static final String DQ23                    = "DQ23";
	public static final String DQ24                    = "DQ24";
	public static final String DQ25                    = "DQ25";
	public static final String DQ26                    = "DQ26";
	public static final String DQ27                    = "DQ27";
	public static final String DQ28                    = "DQ28";
	public static final String DQ29                    = "DQ29";
	public static final String DQ30                    = "DQ30";
	public static final String DQ31                    = "DQ31";
	
	/**
	 * Twelve labels with a DDR_ prefix that do not form a consecutive run: A2, A3, A8 to A11, A14,
	 * A15 and A20 to A23.
	 */
	public static final String DDR_A2                  = "DDR_A2";                                                    
	public static final String DDR_A3                  = "DDR_A3";                                                    
	public static final String DDR_A8                  = "DDR_A8";                                                    
	public static final String DDR_A9                  = "DDR_A9"; 		                                      
	public static final String DDR_A10                 = "DDR_A10";		                                             
	public static final String DDR_A11                 = "DDR_A11";		                                             
	public static final String DDR_A14                 = "DDR_A14";		                                             
	public static final String DDR_A15                 = "DDR_A15"; 		                                             
	public static final String DDR_A20                 = "DDR_A20"; 		                                             
	public static final String DDR_A21                 = "DDR_A21"; 		                                             
	public static final String DDR_A22                 = "DDR_A22"; 		                                             
	public static final String DDR_A23                 = "DDR_A23";
	
	/**
	 * Capitalised as "Check", which differs from "CHECK" or "check" under case-sensitive
	 * comparison.
	 */
	public static final String CHECK                   = "Check"; 
	
	/**
	 * START and STOP are both 34, so under inclusive bounds the block is a single row, 34 - 34 + 1
	 * = 1, and DDR4_SWIZZLE_SHEET_CHECK points to that same row.
	 */
	public static final String DDR4_SWIZZLE_SHEET = "DDR4_swzl";
	public static final int    DDR4_SWIZZLE_SHEET_START     = 34;
	public static final int    DDR4_SWIZZLE_SHEET_STOP      = 34;	
	public static final int    DDR4_SWIZZLE_SHEET_COL_NAME  = 4;
	/**
	 * Two value columns follow, one for each package; the PACKAGE parameter chooses which one
	 * applies.
	 */
	public static final int    DDR4_SWIZZLE_SHEET_COL_VALUE_PACKAGE_1 = 6;
        public static final int    DDR4_SWIZZLE_SHEET_COL_VALUE_PACKAGE_2 = 7;
	public static final int    DDR4_SWIZZLE_SHEET_CHECK = 34;
	/**
	 * Same layout as the DDR4 swizzle sheet: one row at 34, name in column 4, package value
	 * columns 6 and 7, and the check on row 34.
	 */
	public static final String DDR3_SWIZZLE_SHEET = "DDR3_swzl";
	public static final int    DDR3_SWIZZLE_SHEET_START     = 34;
	public static final int    DDR3_SWIZZLE_SHEET_STOP      = 34;	
	public static final int    DDR3_SWIZZLE_SHEET_COL_NAME  = 4;
	public static final int    DDR3_SWIZZLE_SHEET_COL_VALUE_PACKAGE_1 = 6;
        public static final int    DDR3_SWIZZLE_SHEET_COL_VALUE_PACKAGE_2 = 7;
	public static final int    DDR3_SWIZZLE_SHEET_CHECK = 34;
	public static final String LPDDR4_SWIZZLE_SHEET = "LPDDR4_swzl";
	/**
	 * The single row is 55, with the name in column 3 and one value column, 5, instead of the pair
	 * of package columns used for DDR3 and DDR4.
	 */
	public static final int    LPDDR4_SWIZZLE_SHEET_START     = 55;
	public static final int    LPDDR4_SWIZZLE_SHEET_STOP      = 55;	
	public static final int    LPDDR4_SWIZZLE_SHEET_COL_NAME  = 3;
	public static final int    LPDDR4_SWIZZLE_SHEET_COL_VALUE = 5;
	public static final int    LPDDR4_SWIZZLE_SHEET_CHECK = 55;

	/**
	 * Memory-type identifiers in upper case, matching the prefixes of the sheet names above, such
	 * as DDR4_MRs and LPDDR4_param.
	 */
	public static final String DDR3  = "DDR3";
	public static final String DDR4  = "DDR4";
	public static final String LPDDR4  = "LPDDR4";
	public static final String DDR4_REGS_SHEET = "DDR4_regs";

	/**
	 * All three register sheets share rows 1 to 364 (364 rows), name column 10 and value column
	 * 13, and differ only in sheet name.
	 */
	public static final int    DDR4_REGS_SHEET_START     = 1;
	public static final int    DDR4_REGS_SHEET_STOP      = 364;
	public static final int    DDR4_REGS_SHEET_COL_NAME  = 10;
	public static final int    DDR4_REGS_SHEET_COL_VALUE = 13;

	public static final String DDR3_REGS_SHEET = "DDR3_regs";
	public static final int    DDR3_REGS_SHEET_START     = 1;
	public static final int    DDR3_REGS_SHEET_STOP      = 364;
	public static final int    DDR3_REGS_SHEET_COL_NAME  = 10;
	public static final int    DDR3_REGS_SHEET_COL_VALUE = 13;

	public static final String LPDDR4_REGS_SHEET = "LPDDR4_regs";
	public static final int    LPDDR4_REGS_SHEET_START     = 1;
	public static final int    LPDDR4_REGS_SHEET_STOP      = 364;
	public static final int    LPDDR4_REGS_SHEET_COL_NAME  = 10;
	public static final int    LPDDR4_REGS_SHEET_COL_VALUE = 13;

	/**
	 * The value is "STM32MP25"; the text differs from the constant's name, so matching is done on
	 * the value.
	 */
	public static final String STM32MP2_PANTHER = "STM32MP25";
	
}

package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.workbook;

import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * @brief Class describing the Workbook, handling access to the different sheets in the DDR calculation workbook.
 *        Each DDR type has its own param, MRs, swizzle and regs sheets; register export is done through the DT_export sheet.
 */
public class Workbook implements Constants {

  /** Logger used to trace events */
  final static Logger LOGGER = Logger.getLogger(Workbook.class.getName());

  /** XSSF workbook, stored so that we can easily interact with worksheet and cell. */
  private XSSFWorkbook ddrWorkBook;
  /** mrs = sheet which includes a list of MR. */
  private String mrs_sheet = "";
  /** params = sheet which includes a list of parameters. */
  private String params_sheet = "";
  /** swizzle = sheet which includes a list of swizzle parameters. */
  private String swizzle_sheet = "";
  /** regs = sheet which includes a list of registers. */
  private String regs_sheet = "";

  /** mrs start = position where to start to find MR values. */
  private int mrs_sheet_start;
  /** mrs start2 = position where to start to find COL MR values. */
  private int mrs_sheet_start2;
  /** mrs stop = position where to stop to find MR values. */
  private int mrs_sheet_stop;
  /** mrs stop2 = position where to stop to find COL MR values. */
  private int mrs_sheet_stop2;
  /** mrs colName = position of the mrs name. */
  private int mrs_sheet_colName;
  /** mrs colValue = position of the mrs value. */
  private int mrs_sheet_colValue;
  /** mrs colValue2 = position of the COL mrs value. */
  private int mrs_sheet_colValue2;
  /** param start = position where to start to find Param values. */
  private int params_sheet_start;
  /** param stop = position where to stop to find Param values. */
  private int params_sheet_stop;
  /** param colName = position of the param name. */
  private int params_sheet_colName;
  /** param colValue = position of the param value. */
  private int params_sheet_colValue;
  /** swizzle start = position where to start to find swizzle values. */
  private int swizzle_sheet_start;
  /** swizzle stop = position where to stop to find swizzle values. */
  private int swizzle_sheet_stop;
  /** swizzle colName = position of the swizzle name. */
  private int swizzle_sheet_colName;
  /** swizzle colValue = position of the swizzle value. */
  private int swizzle_sheet_colValue;
  /** reg start = position where to start to find initial values for registers. */
  private int regs_sheet_start;
  /** reg stop = position where to stop to find initial values for registers. */
  private int regs_sheet_stop;
  /** reg colName = position of the register name. */
  private int regs_sheet_colName;
  /** reg colValue = position of the register value. */
  private int regs_sheet_colValue;

  /** Hash map of parameter names and their values. */
  private HashMap<String, String> paramValueList;
  /** Hash map of register names and their values. */
  private HashMap<String, String> registersList;
  /** Hash map to store parameters that are editable and corresponding position */
  private HashMap<String, Integer> paramEditablePositionList = new HashMap<>();
  /** Hash map to store parameters that are not used and to be removed from the table model */
  private HashMap<String, String> paramRemoveList = new HashMap<>();

  /** Current sheet, used to get names and corresponding values */
  private XSSFSheet worksheet;

  /** Stream of the XLSX workbook loaded from the .jar */
  private InputStream stream;
  /** Contains DDR type: DDR3/DDR4/LPDDR4 */
  @SuppressWarnings("unused")
  private String ddrType;
  /** Contains configManager. */
  @SuppressWarnings("unused")
  ConfigManager configManager;

  /**
   * @brief Constructor of root class Workbook.
   *
   * @param ddrType DDR3, DDR4 or LPDDR4
   * @param configManager The Config manager.
   */
  public Workbook(String ddrType, ConfigManager configManager) {
    LOGGER.trace("[DDR CTRL PHY] - Workbook");
    // ddrType is not stored here. The sheet names and ranges are set later by ddrTypeSelection.
    this.configManager = configManager;
    loadXml();
  }

  /**
   * @brief method called to load the workbook.
   *
   */
  @SuppressWarnings("resource")
  public void loadXml() {
    LOGGER.trace("[DDR CTRL PHY] - loadXml");

    stream =
        getClass().getClassLoader().getResourceAsStream("com/st/microxplorer/plugins/ip/ddr_ctrl_phy/workbook/DDRCTRL_calc.xlsx");

    try {
      // If the resource is not found, the stream is null and construction fails. The failure is
      // only logged, and ddrWorkBook stays null, so any later sheet access throws.
      ddrWorkBook = new XSSFWorkbook(stream);
    } catch (Exception e) {
      LOGGER.fatal("[DDR CTRL PHY] - Workbook can not be loaded: " + e.getMessage());
    }
  }

  /**
   * @brief Method to set sheet name as a function of DDR type
   */
  public void ddrTypeSelection(String type, String packageValue) {

    LOGGER.trace("[DDR CTRL PHY] - Ddr type selection = " + type);
    // The sheet fields and position entries are only overwritten, never cleared. An unknown type
    // leaves the previous selection in place, and positions from a previously selected type stay
    // in the map.
    switch (type) {
      case "DDR3":
        mrs_sheet = "DDR3_MRs";
        params_sheet = "DDR3_param";

        mrs_sheet_start = DDR3_MRS_SHEET_START;
        mrs_sheet_start2 = DDR3_MRS_SHEET_START2;
        mrs_sheet_stop = DDR3_MRS_SHEET_STOP;
        mrs_sheet_stop2 = DDR3_MRS_SHEET_STOP2;
        mrs_sheet_colName = DDR3_MRS_COL_NAME;
        mrs_sheet_colValue = DDR3_MRS_COL_VALUE;
        mrs_sheet_colValue2 = DDR3_MRS_COL_VALUE2;

        params_sheet_start = DDR3_PARAMETERS_SHEET_START;
        params_sheet_stop = DDR3_PARAMETERS_SHEET_STOP;
        params_sheet_colName = DDR3_PARAMETERS_COL_NAME;
        params_sheet_colValue = DDR3_PARAMETERS_COL_VALUE;

        // The package must be non-null. "1" selects swizzle column 6, and any other value selects
        // column 7.
        if (packageValue.equals("1")) {
          swizzle_sheet_colValue = DDR3_SWIZZLE_SHEET_COL_VALUE_PACKAGE_1;
        } else {
          swizzle_sheet_colValue = DDR3_SWIZZLE_SHEET_COL_VALUE_PACKAGE_2;
        }
        swizzle_sheet = "DDR3_swzl";
        // Start and stop are equal, so only a single swizzle row is read.
        swizzle_sheet_start = DDR3_SWIZZLE_SHEET_START;
        swizzle_sheet_stop = DDR3_SWIZZLE_SHEET_STOP;
        swizzle_sheet_colName = DDR3_SWIZZLE_SHEET_COL_NAME;

        regs_sheet = "DDR3_regs";
        regs_sheet_start = DDR3_REGS_SHEET_START;
        regs_sheet_stop = DDR3_REGS_SHEET_STOP;
        regs_sheet_colName = DDR3_REGS_SHEET_COL_NAME;
        regs_sheet_colValue = DDR3_REGS_SHEET_COL_VALUE;
        // For DDR3 the MR rows 3, 5, 6 and 7 are rows of DDR3_MRs. The separate keys for the param
        // sheet and the swizzle sheet reuse overlapping row numbers, because each key is resolved
        // against its own sheet by whichSheet.
        paramEditablePositionList.put("ASR", 3);
        paramEditablePositionList.put("Ron", 5);
        paramEditablePositionList.put("RTT_nom", 6);
        paramEditablePositionList.put("RTT-wr", 7);

        paramEditablePositionList.put("version", 1);
        paramEditablePositionList.put("package", 2);
        paramEditablePositionList.put("memclk", 3);
        paramEditablePositionList.put("Speed-Bin", 4);
        paramEditablePositionList.put("device_width", 6);
        paramEditablePositionList.put("width", 7);
        paramEditablePositionList.put("density", 9);
        paramEditablePositionList.put("Addressing", 10);

        paramEditablePositionList.put("A8", 9);
        paramEditablePositionList.put("A9", 10);
        paramEditablePositionList.put("A10", 11);
        paramEditablePositionList.put("A11", 12);
        paramEditablePositionList.put("A12", 13);
        paramEditablePositionList.put("A13", 14);
        paramEditablePositionList.put("A14", 15);
        paramEditablePositionList.put("A15", 16);
        paramEditablePositionList.put("A16", 17);
        paramEditablePositionList.put("A17", 18);
        paramEditablePositionList.put("A18", 19);
        paramEditablePositionList.put("A19", 20);
        paramEditablePositionList.put("A20", 21);
        paramEditablePositionList.put("A21", 22);
        paramEditablePositionList.put("A22", 23);
        paramEditablePositionList.put("A23", 24);
        paramEditablePositionList.put("A25", 26);
        paramEditablePositionList.put("A26", 27);
        paramEditablePositionList.put("A27", 28);
        paramEditablePositionList.put("A28", 29);
        paramEditablePositionList.put("A29", 30);
        paramEditablePositionList.put("A30", 31);
        paramEditablePositionList.put("A31", 32);

        paramEditablePositionList.put("Check", DDR3_SWIZZLE_SHEET_CHECK);

        break;
      case "DDR4":
        mrs_sheet = "DDR4_MRs";
        params_sheet = "DDR4_param";

        mrs_sheet_start = DDR4_MRS_SHEET_START;
        mrs_sheet_start2 = DDR4_MRS_SHEET_START2;
        mrs_sheet_stop = DDR4_MRS_SHEET_STOP;
        mrs_sheet_stop2 = DDR4_MRS_SHEET_STOP2;
        mrs_sheet_colName = DDR4_MRS_COL_NAME;
        mrs_sheet_colValue = DDR4_MRS_COL_VALUE;
        mrs_sheet_colValue2 = DDR4_MRS_COL_VALUE2;

        params_sheet_start = DDR4_PARAMETERS_SHEET_START;
        params_sheet_stop = DDR4_PARAMETERS_SHEET_STOP;
        params_sheet_colName = DDR4_PARAMETERS_COL_NAME;
        params_sheet_colValue = DDR4_PARAMETERS_COL_VALUE;
        if (packageValue.equals("1")) {
          swizzle_sheet_colValue = DDR4_SWIZZLE_SHEET_COL_VALUE_PACKAGE_1;
        } else {
          swizzle_sheet_colValue = DDR4_SWIZZLE_SHEET_COL_VALUE_PACKAGE_2;
        }
        swizzle_sheet = "DDR4_swzl";
        swizzle_sheet_start = DDR4_SWIZZLE_SHEET_START;
        swizzle_sheet_stop = DDR4_SWIZZLE_SHEET_STOP;
        swizzle_sheet_colName = DDR4_SWIZZLE_SHEET_COL_NAME;

        regs_sheet = "DDR4_regs";
        regs_sheet_start = DDR4_REGS_SHEET_START;
        regs_sheet_stop = DDR4_REGS_SHEET_STOP;
        regs_sheet_colName = DDR4_REGS_SHEET_COL_NAME;
        regs_sheet_colValue = DDR4_REGS_SHEET_COL_VALUE;
        paramEditablePositionList.put("tRPRE", 3);
        paramEditablePositionList.put("tWPRE", 4);

        paramEditablePositionList.put("LPASR", 8);
        paramEditablePositionList.put("ODI", 9);
        paramEditablePositionList.put("RTT_NOM", 10);
        paramEditablePositionList.put("RTT-WR", 11);
        paramEditablePositionList.put("RTT_PARK", 12);

        paramEditablePositionList.put("version", 1);
        paramEditablePositionList.put("package", 2);
        paramEditablePositionList.put("memclk", 3);

        paramEditablePositionList.put("Speed_Bin", 4);
        paramEditablePositionList.put("device_width", 6);
        paramEditablePositionList.put("width", 7);
        paramEditablePositionList.put("ranks", 8);
        paramEditablePositionList.put("density", 9);
        paramEditablePositionList.put("Addressing", 10);
        paramEditablePositionList.put("RDBI", 11);

        paramEditablePositionList.put("A8", 9);
        paramEditablePositionList.put("A9", 10);
        paramEditablePositionList.put("A10", 11);
        paramEditablePositionList.put("A11", 12);
        paramEditablePositionList.put("A12", 13);
        paramEditablePositionList.put("A13", 14);
        paramEditablePositionList.put("A14", 15);
        paramEditablePositionList.put("A15", 16);
        paramEditablePositionList.put("A16", 17);
        paramEditablePositionList.put("A17", 18);
        paramEditablePositionList.put("A18", 19);
        paramEditablePositionList.put("A19", 20);
        paramEditablePositionList.put("A20", 21);
        paramEditablePositionList.put("A21", 22);
        paramEditablePositionList.put("A22", 23);
        paramEditablePositionList.put("A23", 24);
        paramEditablePositionList.put("A25", 26);
        paramEditablePositionList.put("A26", 27);
        paramEditablePositionList.put("A27", 28);
        paramEditablePositionList.put("A28", 29);
        paramEditablePositionList.put("A29", 30);
        paramEditablePositionList.put("A30", 31);
        paramEditablePositionList.put("A31", 32);

        paramEditablePositionList.put("Check", DDR4_SWIZZLE_SHEET_CHECK);

        break;
      case "LPDDR4":
        mrs_sheet = "LPDDR4_MRs";
        params_sheet = "LPDDR4_param";
        mrs_sheet_start = LPDDR4_MRS_SHEET_START;
        mrs_sheet_start2 = LPDDR4_MRS_SHEET_START2;

        mrs_sheet_stop = LPDDR4_MRS_SHEET_STOP;
        mrs_sheet_stop2 = LPDDR4_MRS_SHEET_STOP2;
        mrs_sheet_colName = LPDDR4_MRS_COL_NAME;
        mrs_sheet_colValue = LPDDR4_MRS_COL_VALUE;
        mrs_sheet_colValue2 = LPDDR4_MRS_COL_VALUE2;

        params_sheet_start = LPDDR4_PARAMETERS_SHEET_START;
        params_sheet_stop = LPDDR4_PARAMETERS_SHEET_STOP;
        params_sheet_colName = LPDDR4_PARAMETERS_COL_NAME;
        params_sheet_colValue = LPDDR4_PARAMETERS_COL_VALUE;
        swizzle_sheet = "LPDDR4_swzl";
        // Unlike DDR3 and DDR4, the LPDDR4 swizzle column is fixed and does not depend on the
        // package value.
        swizzle_sheet_start = LPDDR4_SWIZZLE_SHEET_START;
        swizzle_sheet_stop = LPDDR4_SWIZZLE_SHEET_STOP;
        swizzle_sheet_colName = LPDDR4_SWIZZLE_SHEET_COL_NAME;
        swizzle_sheet_colValue = LPDDR4_SWIZZLE_SHEET_COL_VALUE;
        regs_sheet = "LPDDR4_regs";
        regs_sheet_start = LPDDR4_REGS_SHEET_START;
        regs_sheet_stop = LPDDR4_REGS_SHEET_STOP;
        regs_sheet_colName = LPDDR4_REGS_SHEET_COL_NAME;
        regs_sheet_colValue = LPDDR4_REGS_SHEET_COL_VALUE;
        paramEditablePositionList.put("WR-PST", 5);

        paramEditablePositionList.put("PDDS", 9);
        paramEditablePositionList.put("CA ODT", 10);
        paramEditablePositionList.put("DQ ODT", 11);
        paramEditablePositionList.put("SoC ODT", 12);

        paramEditablePositionList.put("version", 1);
        paramEditablePositionList.put("package", 2);
        paramEditablePositionList.put("memclk", 3);
        paramEditablePositionList.put("width", 7);
        paramEditablePositionList.put("ranks", 8);
        paramEditablePositionList.put("density", 9);
        paramEditablePositionList.put("Addressing", 10);
        paramEditablePositionList.put("DBI-RD", 11);
        paramEditablePositionList.put("DBI-WR", 12);
        paramEditablePositionList.put("Per_bank_ref", 17);

        paramEditablePositionList.put("DQ0", 9);
        paramEditablePositionList.put("DQ1", 10);
        paramEditablePositionList.put("DQ2", 11);
        paramEditablePositionList.put("DQ3", 12);
        paramEditablePositionList.put("DQ4", 13);
        paramEditablePositionList.put("DQ5", 14);
        paramEditablePositionList.put("DQ6", 15);
        paramEditablePositionList.put("DQ7", 16);
        paramEditablePositionList.put("DQ8", 17);
        paramEditablePositionList.put("DQ9", 18);
        paramEditablePositionList.put("DQ10", 19);
        paramEditablePositionList.put("DQ11", 20);
        paramEditablePositionList.put("DQ12", 21);
        paramEditablePositionList.put("DQ13", 22);
        paramEditablePositionList.put("DQ14", 23);
        paramEditablePositionList.put("DQ15", 24);
        paramEditablePositionList.put("DQ16", 25);
        paramEditablePositionList.put("DQ17", 26);
        paramEditablePositionList.put("DQ18", 27);
        paramEditablePositionList.put("DQ19", 28);
        paramEditablePositionList.put("DQ20", 29);
        paramEditablePositionList.put("DQ21", 30);
        paramEditablePositionList.put("DQ22", 31);
        paramEditablePositionList.put("DQ23", 32);
        paramEditablePositionList.put("DQ24", 33);
        paramEditablePositionList.put("DQ25", 34);
        paramEditablePositionList.put("DQ26", 35);
        paramEditablePositionList.put("DQ27", 36);
        paramEditablePositionList.put("DQ28", 37);
        paramEditablePositionList.put("DQ29", 38);
        paramEditablePositionList.put("DQ30", 39);
        paramEditablePositionList.put("DQ31", 40);

        paramEditablePositionList.put("DDR_A2", 42);
        paramEditablePositionList.put("DDR_A3", 43);
        paramEditablePositionList.put("DDR_A8", 44);
        paramEditablePositionList.put("DDR_A9", 45);
        paramEditablePositionList.put("DDR_A10", 46);
        paramEditablePositionList.put("DDR_A11", 47);
        paramEditablePositionList.put("DDR_A14", 48);
        paramEditablePositionList.put("DDR_A15", 49);
        paramEditablePositionList.put("DDR_A20", 50);
        paramEditablePositionList.put("DDR_A21", 51);
        paramEditablePositionList.put("DDR_A22", 52);
        paramEditablePositionList.put("DDR_A23", 53);

        paramEditablePositionList.put("Check", LPDDR4_SWIZZLE_SHEET_CHECK);
        break;

      default:
        break;
    }
  }



  /**
   * @brief Method to select the sheet to edit/parse depending on the name
   * 
   * @param name Sheet name
   */
  public void selectSheet(String name) {
    LOGGER.debug("[DDR CTRL PHY] - selectSheet, name: " + name);
    // getSheet returns null for an unknown name, and the methods that use worksheet then throw.
    worksheet = ddrWorkBook.getSheet(name);
  }

  /**
   * @brief Method to start the refresh
   * 
   * @param name Sheet name
   */
  public void refreshValue(String name) {
    LOGGER.debug("[DDR CTRL PHY] - Start to refresh value for: " + name);
    specificRefresh();
  }

  /**
   * @brief Method to evaluate all formulas for a range of rows (start..stop) in one column (cellNum)
   * 
   * @param start Start line
   * @param stop Stop line
   * @param cellNum Cell number to evaluate.
   */
  public void evaluateFormula(int start, int stop, int cellNum) {
    // Both bounds are inclusive. Every row in the range must exist in the sheet, because getRow
    // returns null for a missing row and the chained call would then throw.
    for (int i = start; i <= stop; i++) {
      Cell cell = worksheet.getRow(i).getCell(cellNum);
      if (cell != null) {
        LOGGER.trace("[DDR CTRL PHY] - newCell() type: " + cell.getCellType() + " index: " + i + " sheet: "
            + worksheet.getSheetName());
        try {
          // A new evaluator is created for each cell. Evaluation failures are swallowed, so the
          // cell keeps its previous cached result.
          ddrWorkBook.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(cell);
        } catch (Exception e) {
          // Cells whose formula cannot be evaluated are kept as is.
        }
      }
    }
  }

  /**
   * @brief Method to refresh the current sheet depending on its name ==> call evaluateFormula
   */
  public void specificRefresh() {
    LOGGER.debug("[DDR CTRL PHY] - getSheetName(): " + worksheet.getSheetName() + ", active cell: "
        + worksheet.getActiveCell());
    String sheetName = worksheet.getSheetName();
    // These ranges use the same start, stop and value column constants as ddrTypeSelection. The
    // swizzle cases read swizzle_sheet_colValue, so ddrTypeSelection must already have run for the
    // current package.
    switch (sheetName) {
      case "DDR4_param":
        evaluateFormula(DDR4_PARAMETERS_SHEET_START, DDR4_PARAMETERS_SHEET_STOP, DDR4_PARAMETERS_COL_VALUE);
        break;
      case "LPDDR4_param":
        evaluateFormula(LPDDR4_PARAMETERS_SHEET_START, LPDDR4_PARAMETERS_SHEET_STOP, LPDDR4_PARAMETERS_COL_VALUE);
        break;
      case "DDR3_param":
        evaluateFormula(DDR3_PARAMETERS_SHEET_START, DDR3_PARAMETERS_SHEET_STOP, DDR3_PARAMETERS_COL_VALUE);
        break;
      case "DDR4_MRs":
        evaluateFormula(DDR4_MRS_SHEET_START, DDR4_MRS_SHEET_STOP, DDR4_MRS_COL_VALUE);
        evaluateFormula(DDR4_MRS_SHEET_START2, DDR4_MRS_SHEET_STOP2, DDR4_MRS_COL_VALUE2);
        break;
      case "LPDDR4_MRs":
        evaluateFormula(LPDDR4_MRS_SHEET_START, LPDDR4_MRS_SHEET_STOP, LPDDR4_MRS_COL_VALUE);
        evaluateFormula(LPDDR4_MRS_SHEET_START2, LPDDR4_MRS_SHEET_STOP2, LPDDR4_MRS_COL_VALUE2);
        break;
      case "DDR3_MRs":
        evaluateFormula(DDR3_MRS_SHEET_START, DDR3_MRS_SHEET_STOP, DDR3_MRS_COL_VALUE);
        evaluateFormula(DDR3_MRS_SHEET_START2, DDR3_MRS_SHEET_STOP2, DDR3_MRS_COL_VALUE2);
        break;
      case "DDR4_regs":
        evaluateFormula(DDR4_REGS_SHEET_START, DDR4_REGS_SHEET_STOP, DDR4_REGS_SHEET_COL_VALUE);
        break;
      case "DDR3_regs":
        evaluateFormula(DDR3_REGS_SHEET_START, DDR3_REGS_SHEET_STOP, DDR3_REGS_SHEET_COL_VALUE);
        break;
      case "DT_export":
        evaluateFormula(DT_EXPORT_REGISTERS_SHEET_START, DT_EXPORT_REGISTERS_SHEET_STOP, DT_EXPORT_REGISTERS_COL_VALUE);
        break;
      case "DDR4_swzl":
        evaluateFormula(DDR4_SWIZZLE_SHEET_START, DDR4_SWIZZLE_SHEET_STOP, swizzle_sheet_colValue);
        break;
      case "LPDDR4_swzl":
        evaluateFormula(LPDDR4_SWIZZLE_SHEET_START, LPDDR4_SWIZZLE_SHEET_STOP, LPDDR4_SWIZZLE_SHEET_COL_VALUE);
        break;
      case "DDR3_swzl":
        evaluateFormula(DDR3_SWIZZLE_SHEET_START, DDR3_SWIZZLE_SHEET_STOP, swizzle_sheet_colValue);
        break;
      default:
        // Any other sheet name is only logged, and nothing is evaluated for it.
        LOGGER.warn("[DDR CTRL PHY] - " + sheetName + " is not supported.");
    }

  }

  /**
   * @brief Method to post process results, filter out some parameters
   * 
   * @param info Parameter or Register
   * @param type DDR type DDR3, DDR4 or LPDDR4
   * @param list Hashmap to filter
   */
  public void postProcessing(String info, String type, HashMap list) {
    LOGGER.trace("[DDR CTRL PHY] - postProcessing, type: " + type + ", list size: " + list.size());

    if (info.equals("param")) {
      // Only the "param" call removes entries. For registers the list is returned unchanged.
      list.remove("width");
      list.remove("density");
      LOGGER.trace("[DDR CTRL PHY] - paramRemoveList size = " + paramRemoveList.size());
    }
  }

  /**
   * @brief Method to find out to which sheet belongs the parameter
   * 
   * @param type DDR type
   * @param paramName Parameter which shall be found.
   */
  public String whichSheet(String type, String paramName) {
    LOGGER.trace("[DDR CTRL PHY] - whichSheet, type: " + type);
    // An empty name is returned when the type or parameter is not handled. A parameter that is not
    // handled is only logged.
    String sheetName = "";

    if (type.equals("DDR4")) {
      switch (paramName) {
        case "tRPRE":
        case "tWPRE":
        case "WR-PST":
        case "LPASR":
        case "ODI":
        case "RTT_NOM":
        case "RTT-WR":
        case "RTT_PARK":
          sheetName = "DDR4_MRs";
          break;
        case "version":
        case "package":
        case "memclk":
        case "Speed_Bin":
        case "width":
        case "device_width":
        case "ranks":
        case "density":
        case "Addressing":
        case "RDBI":
          sheetName = "DDR4_param";
          break;
        case "A8":
        case "A9":
        case "A10":
        case "A11":
        case "A12":
        case "A13":
        case "A14":
        case "A15":
        case "A16":
        case "A17":
        case "A18":
        case "A19":
        case "A20":
        case "A21":
        case "A22":
        case "A23":
        case "A25":
        case "A26":
        case "A27":
        case "A28":
        case "A29":
        case "A30":
        case "A31":
          sheetName = "DDR4_swzl";
          break;
        default:
          LOGGER.warn("DDR CTRL] - This parameter: " + paramName + " is not handled");
      }
    }
    if (type.equals("LPDDR4")) {
      switch (paramName) {

        case "WR-PST":
        case "PDDS":
        case "CA ODT":
        case "DQ ODT":
        case "SoC ODT":
          sheetName = "LPDDR4_MRs";
          break;

        case "version":
        case "package":
        case "memclk":
        case "device_width":
        case "width":
        case "ranks":
        case "density":
        case "Addressing":
        case "DBI-RD":
        case "DBI-WR":
        case "Per_bank_ref":
          sheetName = "LPDDR4_param";
          break;
        case "DQ0":
        case "DQ1":
        case "DQ2":
        case "DQ3":
        case "DQ4":
        case "DQ5":
        case "DQ6":
        case "DQ7":
        case "DQ8":
        case "DQ9":
        case "DQ10":
        case "DQ11":
        case "DQ12":
        case "DQ13":
        case "DQ14":
        case "DQ15":
        case "DQ16":
        case "DQ17":
        case "DQ18":
        case "DQ19":
        case "DQ20":
        case "DQ21":
        case "DQ22":
        case "DQ23":
        case "DQ24":
        case "DQ25":
        case "DQ26":
        case "DQ27":
        case "DQ28":
        case "DQ29":
        case "DQ30":
        case "DQ31":
        case "DDR_A2":
        case "DDR_A3":
        case "DDR_A8":
        case "DDR_A9":
        case "DDR_A10":
        case "DDR_A11":
        case "DDR_A14":
        case "DDR_A15":
        case "DDR_A20":
        case "DDR_A21":
        case "DDR_A22":
        case "DDR_A23":
          sheetName = "LPDDR4_swzl";
          break;
        default:
          LOGGER.warn("DDR CTRL] - This parameter: " + paramName + " is not handled");
      }
    }
    if (type.equals("DDR3")) {
      switch (paramName) {
        case "ASR":
        case "Ron":
        case "RTT_nom":
        case "RTT-wr":
          sheetName = "DDR3_MRs";
          break;
        case "version":
        case "package":
        case "memclk":
        case "Speed-Bin":
        case "device_width":
        case "width":
        case "density":
        case "Addressing":
          sheetName = "DDR3_param";
          break;
        case "A8":
        case "A9":
        case "A10":
        case "A11":
        case "A12":
        case "A13":
        case "A14":
        case "A15":
        case "A16":
        case "A17":
        case "A18":
        case "A19":
        case "A20":
        case "A21":
        case "A22":
        case "A23":
        case "A24":
        case "A25":
        case "A26":
        case "A27":
        case "A28":
        case "A29":
        case "A30":
        case "A31":
          sheetName = "DDR3_swzl";
          break;
        default:
          LOGGER.warn("DDR CTRL] - This parameter: " + paramName + " is not handled");
      }
    }
    return sheetName;
  }

  /**
   * @brief Method to update a cell value
   * 
   * @param type DDR type (DDR4, LPDDR4 or DDR3)
   * @param name Name of the parameter/register to update
   * @param value Value of the parameter/register to update
   */
  public void updateValue(String type, String name, String value) {

    // A trailing ".0" and a lone "-" are stripped before the value is written. For example,
    // "800.0" from a parsed numeric cell becomes "800", so it can be parsed back as a number, and
    // the "-" of an unused swizzle signal becomes an empty text.
    value = (value.replaceAll("\\.0$", "")).replaceAll("^-$", "");
    LOGGER.debug("[DDR CTRL PHY] - Update name: " + name + ", value: " + value + ", for " + type);
    // Get the row in the excel table which matches the parameter name e.g. "CA ODT"
    int position = paramEditablePositionList.get(name);
    // The stored position is used directly as the zero-based row index in whichever sheet
    // whichSheet picks. The same number can therefore point to different rows in the MRs, param
    // and swizzle sheets.
    int row = position;

    // Before updating the cell, identify the sheet in which the parameter is present.
    String sheet = whichSheet(type, name);
    // Select the sheet and update the Worksheet accordingly
    selectSheet(sheet);
    // Get the name of the worksheet and compute column and row
    LOGGER.debug("[DDR CTRL PHY] - worksheet name: " + worksheet.getSheetName());
    // Swizzle sheets keep their values in a package- and type-dependent column. Every other sheet
    // keeps values in column 1, next to the name in column 0.
    int col;
    if (sheet.equals("DDR4_swzl")) {
      col = swizzle_sheet_colValue;
    } else if (sheet.equals("LPDDR4_swzl")) {
      col = LPDDR4_SWIZZLE_SHEET_COL_VALUE;
    } else if (sheet.equals("DDR3_swzl")) {
      col = swizzle_sheet_colValue;
    } else
      col = PARAMETERS_VALUES_COL;

    LOGGER.debug("[DDR CTRL PHY] - updateValue: , name: " + name + ", value: " + value + ", position: " + position
        + ", row: " + row + " col: " + col);
    // Modify the Value
    Cell cell = worksheet.getRow(row).getCell(col);
    LOGGER.debug("[DDR CTRL PHY] - cellType: " + cell.getCellType());

    if (cell.getCellType().equals(CellType.NUMERIC)) {
      LOGGER.debug("[DDR CTRL PHY] - NUMERIC case: ");
      // A text that does not parse as a double is written as a string instead, which changes the
      // cell's type.
      try {
        cell.setCellValue(Double.valueOf(value));
      } catch (Exception e) {
        cell.setCellValue(value);
      }
      LOGGER.debug("[DDR CTRL PHY] - Cell: " + worksheet.getRow(row).getCell(0) + " has been updated to: "
          + cell);
    } else {
      LOGGER.trace("[DDR CTRL PHY] - OTHER case: ");
      cell.setCellValue(value);
      LOGGER.debug("[DDR CTRL PHY] - Cell: " + worksheet.getRow(row).getCell(0) + " has been updated to: "
          + cell.getStringCellValue());
    }

  }

  /**
   * @brief Method to close the workbook stream
   */
  public void closeXml() {
    try {
      // The workbook has already read the whole stream at load time. Closing the stream does not
      // affect later access to its sheets.
      stream.close();
    } catch (IOException ex) {
      LOGGER.fatal("[DDR CTRL PHY] - Workbook can not be closed: " + ex.getMessage());
    }
  }

  /**
   * @brief Method to parse and extract cell names values and offsets
   * 
   * @param list Type Parameter or Register list (hash map)
   * @param colName Index of the column holding the names
   * @param colValue Index of the column holding the values
   * @param start Start offset to insert into hash map
   * @param stop Stop offset to insert into hash map
   */
  public void parseXlsFile(HashMap list, int colName, int colValue, int start, int stop) {
    LOGGER.debug("[DDR CTRL PHY] - Start to parseXlsFile: , sheet: " + worksheet.getSheetName() + " , colName: "
        + colName + " , colValue: " + colValue + ", start: " + start + ", stop: " + stop);

    // Both variables live across rows. A row whose value cell is blank, an error or a boolean
    // stores the value left over from the previous row under the new name.
    String name = "";
    String value = "";

    Iterator<Row> itr = worksheet.iterator(); // iterating over excel file
    // Parse the table line by line
    while (itr.hasNext()) {
      Row row = itr.next();
      int rowIndex = row.getRowNum();
      Iterator<Cell> cellIterator = row.cellIterator(); // iterating over each column
      // Within the same line, each column: if the read cell is not within the offset region (start/stop)--> skip
      while (cellIterator.hasNext()) {
        Cell cell = cellIterator.next();
        // Only rows from start to stop inclusive are read. For the DDR3 param sheet that is rows
        // 1..35.
        if (start <= rowIndex && rowIndex <= stop) {
          // If we are within the start-stop region --> get name/value
          LOGGER.debug("[DDR CTRL PHY] - rowIndex: " + rowIndex + "\n"); // = the current line number

          // Check if we are on the column name
          if (cell.getColumnIndex() == colName) {
            LOGGER.debug("cell.getColumnIndex(): " + cell.getColumnIndex());
            name = cell.getStringCellValue();
            LOGGER.debug("[DDR CTRL PHY] - sheet: " + worksheet + " sheet name: " + worksheet.getSheetName()
                + " name: " + name + "\n");

            if (worksheet.getSheetName().equals("DT_export")) {
              // Names coming from the DT_export sheet get a _REG suffix
              name = name + "_REG";
              LOGGER.debug("[DDR CTRL PHY] - name REG: " + name + "\n");
            }
          }

          // Get the Line Value corresponding to the ParamValue
          if (cell.getColumnIndex() == colValue) {
            CellType cellType = cell.getCellType();
            LOGGER.debug("[DDR CTRL PHY] - cell type: " + cellType + "\t");
            switch (cellType) {
              case NUMERIC: // field that represents numeric cell type
                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_NUMERIC\t");
                LOGGER.debug(cell.getNumericCellValue() + "\t\t\t");
                // phyvref is scaled to hundredths and rounded. For example, 0.5 is stored as "50",
                // and 0.456 as "46".
                if (name.equals("phyvref")) {
                  value = String.valueOf(Math.round(cell.getNumericCellValue() * 100));
                } else {
                  // Other numbers keep Java's double formatting, so 800 becomes "800.0".
                  // updateValue removes that ".0" again when the value is written back.
                  value = String.valueOf(cell.getNumericCellValue());
                }
                break;

              case STRING: // field that represents string cell type
                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_STRING\t");
                // PARAM LINE Value
                value = cell.getStringCellValue();
                LOGGER.debug("[DDR CTRL PHY] - value: " + value + "\t\t\t");
                LOGGER.debug("[DDR CTRL PHY] - valuetoString: " + cell.toString());

                break;

              case ERROR:
                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_ERROR\t");
                break;
              case BOOLEAN:
                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_BOOLEAN\t");
                break;
              case FORMULA: // field that represents formula cell type

                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_FORMULA\t");
                switch (cell.getCachedFormulaResultType()) {
                  case NUMERIC:

                    LOGGER.debug("[DDR CTRL PHY] - Numeric Last evaluated as: " + cell.getNumericCellValue() + "\t");
                    value = String.valueOf(cell.getNumericCellValue());
                    break;

                  case STRING:
                    LOGGER.debug("[DDR CTRL PHY] - getCellFormula as \"" + cell.getCellFormula() + "\"");
                    LOGGER.debug("[DDR CTRL PHY] - String Last evaluated as \"" + cell.getRichStringCellValue() + "\"");

                    // On register sheets, drop the ",8" argument from the formula
                    if ((worksheet.getSheetName()).endsWith("_regs") && ((cell.getCellFormula()).endsWith(",8)")
                        || (cell.getCellFormula()).endsWith(",8))"))) {

                      LOGGER.debug(
                          "[DDR CTRL PHY] - new cell formula sheet: " + worksheet + " sheet name: " + worksheet.getSheetName()
                              + " name: " + name + "\n");
                      // Every ",8" in the formula is removed, not only the trailing argument. The
                      // cached text read just below comes from the cell as it is after this
                      // change.
                      String newFormula = cell.getCellFormula().replaceAll(",8", "");
                      cell.setCellFormula(newFormula);
                    }

                    value = String.valueOf(cell.getRichStringCellValue());
                    LOGGER.debug("[DDR CTRL PHY] - name: " + name + " value: value: " + value);

                    // Reformat the hexadecimal value of a define on 8 digits
                    if (value.startsWith("#define DDR_")) {
                      // The text must split into at least three whitespace-separated tokens, with
                      // the third starting with a two-character prefix such as "0x".
                      String[] splitted = value.split("\\s+");
                      splitted[2] = splitted[2].substring(2);
                      try {
                        String hexValue =
                            String.format("%08x", Long.parseLong(splitted[2], 16));
                        value = splitted[0] + " " + splitted[1] + " 0x" + hexValue;
                      } catch (NumberFormatException e) {
                        LOGGER.warn("[DDR CTRL PHY] - NumberFormatException: " + e.getMessage());
                      }
                    }
                    break;

                  case ERROR:
                    // case where cell type is CELL_TYPE_ERROR
                    LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_ERROR\t");
                    // Clearing the name keeps a formula that evaluated to an error out of the map.
                    name = "";
                    cell.getCachedFormulaResultType();
                    break;
                  default:
                    LOGGER.debug("[DDR CTRL PHY] - Default case");
                }
                break;

              case BLANK:
                LOGGER.debug("[DDR CTRL PHY] - cell type: CELL_TYPE_BLANK\t");
                break;

              default:
                LOGGER.debug("[DDR CTRL PHY] - Default case");
                break;
            }
            // Add the parameter and its values into the hashmap
            LOGGER.debug("[DDR CTRL PHY] - Parameter/register : " + name + ", value : " + value);
            // A later put with the same name replaces an earlier one. This applies across calls
            // too, since refreshParams parses several sheets into one map.
            if (!name.isEmpty()) {
              LOGGER.debug("[DDR CTRL PHY] - add to list, size: " + list.size());
              list.put(name, value);
            }

          }
        }

      }
    }
    LOGGER.debug("[DDR CTRL PHY] - Stop to parseXlsFile");
  }

  /**
   *
   * @brief Method to parse all the parameters (mrs, param and swizzle). Return an hashmap which contains all parameter names and
   *        their values.
   */
  public HashMap<String, String> refreshParams(String type, String packageValue, String name, String value, HashMap<String, String> list) {
    LOGGER.debug("[DDR CTRL PHY] - Start to refresh parameters for: " + type);
    // This must run first. It sets every sheet name, range and column used below, and registers
    // the row positions that updateValue needs.
    ddrTypeSelection(type, packageValue);
    // Check if we are modifying a single parameter
    if (!name.isEmpty()) {
      LOGGER.debug("[DDR CTRL PHY] - refresh parameter, only one parameter, name = " + name + ", value = " + value + " type: "
          + type);

      // Cells are written before any sheet is re-evaluated, so the new inputs are seen by the
      // formulas evaluated next.
      updateValue(type, name, value);
    } else {
      // In case of many parameters update all of them.
      for (Map.Entry<String, String> entry : list.entrySet()) {
        LOGGER.debug("[DDR CTRL PHY] - Multi parameters, key = " + entry.getKey() + ", value = " + entry.getValue());

        updateValue(type, entry.getKey(), entry.getValue());
      }
    }

    // A fresh map is built on every call. Param, MR and swizzle results are merged into it, and
    // later sheets override earlier ones for identical names.
    paramValueList = new HashMap<String, String>();
    // Select the param sheet, i.e. parameters
    selectSheet(params_sheet);
    // Refresh the sheet
    refreshValue(params_sheet);
    // Parse the sheet

    parseXlsFile(paramValueList, params_sheet_colName, params_sheet_colValue, params_sheet_start,
        params_sheet_stop);
    LOGGER.trace("[DDR CTRL PHY] - paramValueList size: " + paramValueList.size());

    // Select the MRs sheet and refresh it
    selectSheet(mrs_sheet);
    // Refresh the sheet
    refreshValue(mrs_sheet);

    // Parse the sheet: first value column, then the COL value column
    parseXlsFile(paramValueList, mrs_sheet_colName, mrs_sheet_colValue, mrs_sheet_start, mrs_sheet_stop);
    // The second pass reads the COL values from another row range and column, but still takes
    // names from the same name column.
    parseXlsFile(paramValueList, mrs_sheet_colName, mrs_sheet_colValue2, mrs_sheet_start2, mrs_sheet_stop2);
    // Do postprocessing

    postProcessing("param", type, paramValueList);

    // swizzle
    selectSheet(swizzle_sheet);
    // Refresh the sheet
    refreshValue(swizzle_sheet);
    // Parse the sheet
    parseXlsFile(paramValueList, swizzle_sheet_colName, swizzle_sheet_colValue, swizzle_sheet_start, swizzle_sheet_stop);

    return paramValueList;
  }

  /**
   * @brief Method to parse all the registers. Return an hashmap which contains all register names and their values
   */
  public HashMap<String, String> refreshRegisters(String type) {
    LOGGER.debug("[DDR CTRL PHY] - Start to refresh registers for: " + type);

    // regs_sheet is set only by ddrTypeSelection, so refreshParams, or ddrTypeSelection itself,
    // must have run for this type first.
    selectSheet(regs_sheet);
    refreshValue(regs_sheet);
    registersList = new HashMap<String, String>();

    parseXlsFile(registersList, regs_sheet_colName, regs_sheet_colValue, regs_sheet_start, regs_sheet_stop);

    selectSheet("DT_export");
    // Row 2, column 3 of DT_export holds the DDR type that drives its formulas. It is set before
    // the sheet is evaluated.
    Cell cell = worksheet.getRow(2).getCell(3);

    cell.setCellValue(type);
    LOGGER.trace("[DDR CTRL PHY] - cellType: " + cell.getStringCellValue());

    refreshValue("DT_export");
    // The register-sheet result is discarded here. Only the DT_export entries, with their names
    // suffixed "_REG", are returned.
    registersList = new HashMap<String, String>();

    // These are the same DT_export bounds that specificRefresh evaluates: names in column 2,
    // values in column 3, rows 5..227.
    parseXlsFile(registersList, DT_EXPORT_REGISTERS_COL_NAME, DT_EXPORT_REGISTERS_COL_VALUE, DT_EXPORT_REGISTERS_SHEET_START,
        DT_EXPORT_REGISTERS_SHEET_STOP);
    postProcessing("register", type, registersList);

    LOGGER.trace("[DDR CTRL PHY] - Stop to refresh registers");

    return registersList;
  }

}

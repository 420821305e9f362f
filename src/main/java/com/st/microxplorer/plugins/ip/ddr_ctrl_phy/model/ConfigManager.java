/*
 * Keeps the DDR controller and PHY IP parameters in step with a Workbook that computes dependent
 * settings and register values. The constructor reads the selected DDR Type mode and builds the
 * Workbook bound to this manager. GUI-driven entry points (modeChange, ddrFrequencyChange,
 * getAllParameter) collect input values into a name-to-value map and hand it to
 * paramsCalculationList. That method pushes the package and type into the workbook, reads back
 * computed parameters and registers, and writes them onto the Parameter objects and the IP without
 * firing events, then fires one EventMcuSetIPParameter event. The updateParam list gathers the
 * parameters that changed and is cleared at the start of each calculation; paramsCalculationList
 * reads the RCC service field, which only modeChange and ddrFrequencyChange fetch.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RCCService;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui.Constants;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.workbook.Workbook;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class connects the GUI with the XML
 *
 */
public class ConfigManager implements Constants {
	/**
	 * logger utility
	 */
	final static Logger LOGGER = Logger.getLogger(ConfigManager.class.getName());
	private IP mclIp;
	private ParamManager mclParameterManager;
	private List<Parameter> clParamList;
	private List<String> paramInvalidNameList;
	/**
	 * Parameters touched by the latest calculation, returned by paramsCalculationList and
	 * getUpdateParam; duplicates are not filtered.
	 */
	private List<Parameter> updateParam = new ArrayList<>();
	private Workbook workBook;
	/**
	 * Cached DDR Type mode name, refreshed from the IP by the constructor, modeChange and
	 * paramsCalculationList.
	 */
	private String ddrType;
	/**
	 * Fetched lazily from the MCU on the first modeChange or ddrFrequencyChange, then reused.
	 */
	private RCCService m_clRccService;
	private StringBuilder messageBuilder=new StringBuilder();    

	/**
	 * Constructor
	 * @param ip
	 *            : ip used
	 * @param parameterManager
	 *            : parameter Manager
	 *
	 */
	public ConfigManager(IP ip, ParamManager parameterManager) {
		LOGGER.debug("[DDR CTRL PHY] - ConfigManager()");
		this.mclIp = ip;
		// Takes the first mode of the "DDR Type" set, so a type must already be selected or get(0)
		// throws.
		ddrType = ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName();
		this.mclParameterManager = parameterManager;
		this.paramInvalidNameList = new ArrayList<>();
		// The Workbook receives this manager, so it is created after the IP and type are known.
		workBook = new Workbook(ddrType, this);
		mclParameterManager.updateIpParameters();
	}

	/**
	 * Return the associated Parameter according to the given parameter name.
	 *
	 * @param sParameterName
	 *            : Parameter
	 * @return parameter
	 *
	 */
	private Parameter getParameter(String sParameterName) {
		LOGGER.debug("[DDR CTRL PHY] - getParameter, parameter name: " + sParameterName);
		Parameter clParam = null;

		List<Parameter> clParamList = mclParameterManager.getAllIpParameters();
		// Linear search that stops at the first name match; returns null when no parameter has
		// that name, and callers such as getParameter("memclk") dereference the result directly,
		// so those names must exist.
		for (int iIndex = 0; iIndex < clParamList.size() && clParam == null; iIndex += 1) {
			if (clParamList.get(iIndex).getName().equals(sParameterName)) {
				clParam = clParamList.get(iIndex);
			}
		}
		return clParam;
	}

	/**
	 * Add modified parameter to the list of updated parameters
	 *
	 * @param p
	 *            : parameter
	 * 
	 */
	public void updateModifiedParamList(Parameter p, boolean force) {
		LOGGER.debug("[DDR CTRL PHY] - updateModifiedParamList(), paramName: " + p.getName());
		// Both branches append; only the non-forced branch skips a null parameter.
		if (!force) {
			if (p != null) {
				LOGGER.debug("[DDR CTRL PHY] - Parameter = " + p + ", value = " + p.getCurrentValue()
				+ ", previous value = " + p.getPreviousValue());
				LOGGER.debug("[DDR CTRL PHY] - ==============updateModifiedParamList(), Add the modified parameter to the list of modified parameters: "
						+ p + ", value = " + p.getCurrentValue() + ", previous value = " + p.getPreviousValue()
						+ " ===========");
				updateParam.add(p);
			}
		} else {
			LOGGER.debug("[DDR CTRL PHY] - Parameter = " + p + ", value = " + p.getCurrentValue()
			+ ", previous value = " + p.getPreviousValue());
			updateParam.add(p);
		}
	}        

	/**
	 * @return updateParam: list of modified parameters
	 */
	public List getUpdateParam() {
		// Returns the live list, which the next paramsCalculationList clears and refills.
		return updateParam;
	}

	/**
	 * Update component according to the mode choice
	 * 
	 * @param mode
	 *            : mode selector
	 * @param type
	 */
	public void modeChange(String mode, String type) {
		// The memclk and package parameters must exist, since their lookups are dereferenced
		// without checks.
		LOGGER.debug("[DDR CTRL PHY] - Mode info: " + mode + " type: " + type  + " memclck value : "+ getParameter("memclk").getCurrentValue());
		if( m_clRccService == null )
		{
			m_clRccService = MxSystem.getMxMcu().getRCCService();
		}
		// Requires the RCC service to be available, since it is dereferenced immediately after the
		// lazy fetch.
		LOGGER.debug("[DDR CTRL PHY] - ddrClockFrequency = " + m_clRccService.getClockFrequency(mclIp.getInstanceName()));

		LOGGER.debug("[DDR CTRL PHY] - Mode info: " + mode + " type: " + type  + " memclck value : "+ getParameter("memclk").getCurrentValue());                
		ddrType = ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName();               
		// Drops a ":true" suffix, so "DDR4:true" becomes "DDR4"; mode is only logged afterwards.
		mode = mode.replace(":true", "");                
		LOGGER.debug("[DDR CTRL PHY] - Mode info: " + mode);                
		// The calculation runs only when type, width and density are all supported values.
		boolean status = typeWidthDensityMode();
		if( status )
		{
				HashMap<String, String> pList = new HashMap<>();
				// Puts the width and density taken from the selected modes into the input map.
				widthDensityMode( pList );
				pList.put("memclk", getParameter("memclk").getCurrentValue());
				//set package mode 2 for DDR3/DDR4 on the VFBGA361 package or on DIE503, otherwise package mode 1
				if( (MxSystem.getMxMcu().getPackage().equals("VFBGA361") && !((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName().equals("LPDDR4")) || (MxSystem.getMxMcu().getDie().equals("DIE503") && ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName().equals("DDR4")) || (MxSystem.getMxMcu().getDie().equals("DIE503") && ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName().equals("DDR3")) )
				{
						getParameter("package").setCurrentValue("2");
				}else
				{
					getParameter("package").setCurrentValue("1");
				}
				// An empty name means no parameter is forced into updateParam by name, so package
				// is added afterwards, since the calculation clears the list first.
				paramsCalculationList(ddrType, "", "", pList);
				updateModifiedParamList(getParameter("package"), true);
		}
	}               


	public List<Parameter> paramsCalculationList(String type, String name, String value,
			HashMap<String, String> ipList) {
		// The type argument is ignored and replaced by the currently selected DDR Type mode.
		type = ddrType = ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName();
		LOGGER.debug("[DDR CTRL PHY] - paramsCalculation, type: " + type + ",param: " + name + ", value: " + value);
		String packageValue = getParameter("package").getCurrentValue();

		// Update the package parameter according to the selected package mode, before the workbook
		// is read back
		workBook.ddrTypeSelection(type, packageValue);
		workBook.updateValue(type, "package", packageValue);

		// Returns computed parameter names mapped to value strings; names with no matching
		// Parameter are skipped below.
		HashMap<String, String> paramValueList = workBook.refreshParams(type, packageValue, name, value,ipList);
		// Clear the modification list.
		updateParam.clear();
		// Update from the list
		for (Map.Entry<String, String> entry : paramValueList.entrySet()) {

			Parameter param = getParameter(entry.getKey());

			LOGGER.debug("entry.getKey(): "+entry.getKey() +" entry.getValue(): "+entry.getValue() );

			if (param != null) {

				// Strips a trailing ".0" only, so "2.0" becomes "2" and "10.05" stays "10.05".
				String newVal = entry.getValue().replaceAll("\\.0$", "");

				// Update only Check, package, version and parameters still at
				// their default value (manually set values are kept)
				if (((param.getName().equals("Check") || (param.getName().equals("package")))
						||  (param.getName().equals("version"))) 
						|| (param.getCurrentValue().equals(param.getDefaultValue()))) {


					param.setCurrentValue(newVal);
					// Writes without firing events, so listeners see one notification at the end
					// instead of one per parameter.
					mclIp.setParameterValueNoFire(entry.getKey(), newVal);
				} 
				// STM32MP21 devices use version 3
				if(MxSystem.getMxMcu().getName().startsWith("STM32MP21") && (param.getName().equals("version")) )
				{
					param.setCurrentValue("3");
					mclIp.setParameterValueNoFire(entry.getKey(), "3");

					paramValueList = workBook.refreshParams(type,packageValue, name, value,ipList);

					// Update the version parameter
					workBook.updateValue(type, "version", "3");
				}
				// Reads the RCC service field, so a caller must have fetched it first, as
				// modeChange and ddrFrequencyChange do.
				double ddrClockFrequency = m_clRccService.getClockFrequency(mclIp.getInstanceName());

				// Converts Hz to MHz, e.g. 533000000 gives 533.0.
				ddrClockFrequency/=1000000.0;

				// memclk holds twice the clock in MHz: an RCC clock of 533000000 Hz gives 533.0, and
				// memclk "1066.0", which is rewritten only when it no longer matches the clock.
				if( !getParameter("memclk").getCurrentValue().replace(".0", "").equals(String.valueOf(ddrClockFrequency*2).replace(".0", "") ) )
				{
					getParameter("memclk").setCurrentValue(String.valueOf(ddrClockFrequency*2));
				}

				LOGGER.debug(
						"[DDR CTRL PHY] - paramValueList Key = " + entry.getKey() + ", Value = " + entry.getValue() );            

				LOGGER.debug(
						"[DDR CTRL PHY] - paramValueList getParameter = " +param.getName()
						+ ", key: "  + entry.getKey()
						+ ", Value = " + param.getCurrentValue() 
						+ ", previous value = " + param.getPreviousValue());

				// The parameter named by the caller is always listed, even if its value did not
				// change.
				if(entry.getKey().equals(name) )
				{
					updateModifiedParamList(param, true);
				}
				// Any other parameter whose value differs from its previous value is also listed,
				// so the named one can appear twice.
				if( !param.getCurrentValue().equals(param.getPreviousValue()) )            	    
				{
					updateModifiedParamList(param, false);
				}
			}
		}

		// Registers are read after all parameters are written, so they reflect the updated values.
		HashMap<String, String> registersList = workBook.refreshRegisters(type);
		Parameter param = null;
		for (Map.Entry<String, String> entry : registersList.entrySet()) {
			param = getParameter(entry.getKey());
			if(param != null)
			{
				// Unlike parameters, register values overwrite the current value unconditionally,
				// whether or not it was set by hand.
				param.setCurrentValue(entry.getValue());          	                		  
				mclIp.setParameterValueNoFire(entry.getKey(), entry.getValue());
				LOGGER.info( param.getName() + " " + param.getCurrentValue());
			}
			else
			{
				LOGGER.debug( "[DDR CTRL PHY] - name: " + entry.getKey() + " is null");            	                                	  
			}
		}


		// Single notification covering every no-fire update made above.
		MxSystem.MxFirePropertyChange("EventMcuSetIPParameter", mclIp.getInstanceName(), "Never Mind");

		LOGGER.debug("[DDR CTRL PHY] - registersList size: " + registersList.size());            	                                	  


		return updateParam;
	}

	/**
	 * Write data into the workBook file and close it
	 */
	public void close() {
		LOGGER.debug("[DDR CTRL PHY] - Close workbook");
		// Delegates to the workbook to write its data and close it.
		workBook.closeXml();
	}

	/**
	 * Return if an error has been detected or not
	 *
	 * @return bReturn: true if an error is detected
	 *
	 */
	public boolean isErrorDetected() {
		boolean bReturn = false;

		// Reports an error only when at least one invalid parameter name has been recorded.
		if (paramInvalidNameList != null) {
			bReturn = !paramInvalidNameList.isEmpty();
		}
		LOGGER.debug("[DDR CTRL PHY] - isErrorDetected: " + bReturn);
		return bReturn;
	}

	/**
	 * @return ParamInvalidNameList
	 */
	public List<String> getParamInvalidList() {
		LOGGER.debug("[DDR CTRL PHY] - getParamInvalidList");
		return paramInvalidNameList;
	}

	/**
	 * Gathers the current values of the input parameters relevant to the given type; for any other
	 * type the map stays empty apart from width and density.
	 */
	public void getAllParameter(String ddrType) {
		List<Parameter> clParamList = mclParameterManager.getAllIpParameters();
		HashMap<String, String> pList = new HashMap<>();
		for (Parameter parameter : clParamList) {
			LOGGER.debug(
					"[DDR CTRL PHY] - getAllParameter(), name: " + parameter.getName() + " , currentValue: " + parameter.getCurrentValue() + " ddrType: " + ddrType);
			String name = parameter.getName();
			switch (ddrType) {
			case "DDR4":
				switch (name) {
				case "tRPRE" :
				case "tWPRE" :
				case "WR-PST" :
				case "LPASR" :
				case "ODI" :
				case "RTT_nom" :
				case "RTT-wr" :
				case "CAS lat" :
				case "RTT_PARK" :
				case "memclk" :
				case "width" :
				case "density" :
				case "Addressing" :
				case "RDBI" :
					pList.put(parameter.getName(), parameter.getCurrentValue());
					break;
				default:
					break;
				}
				break;
			case "LPDDR4":
				switch (name) {
				case "WR-PST" :
				case "PDDS" :
				case "CA ODT" :
				case "DQ ODT" :
				case "SoC ODT" :
				case "memclk" :
				case "width" :
				case "density" :
				case "Addressing" :
				case "DBI-RD" :
				case "DBI-WR" :
				case "Per_bank_ref" :
					pList.put(parameter.getName(), parameter.getCurrentValue());
					break;
				default:
					break;
				}
				break;
			case "DDR3":
				switch (name) {
				case "ASR":
				case "Ron":
				case "RTT_nom":
				case "RTT-wr":
				case "CAS lat":
				case "memclk":
				case "width":
				case "density":
				case "Addressing":
					pList.put(parameter.getName(), parameter.getCurrentValue());
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
	    }
		// Width and density from the selected modes overwrite the values read from the parameters.
		widthDensityMode(pList);
   	// Recalculates with an empty name, so only changed parameters end up in updateParam.
   	paramsCalculationList(((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName(), "", "",
			pList);
	}               
	public void widthDensityMode( HashMap<String, String> pList )
	{
		// Each entry is added only when its mode set is non-empty, so missing selections leave the
		// map untouched.
		if( mclIp.getMode("DDR Width").getModesSet().size() > 0 )
		{
			String widthValue = ((Mode) mclIp.getMode("DDR Width").getModesSet().get(0)).getName();
			// Keeps the first two characters, so a name starting with "32" gives "32"; the name
			// must have at least two characters.
			widthValue =  widthValue.substring(0, 2);
			pList.put("width", widthValue);
			LOGGER.debug(
					"[DDR CTRL PHY] - Width value: " + widthValue);
		}
		//Density Value
		if( mclIp.getMode("DDR Density").getModesSet().size() > 0 )
		{
			String densityValue = ((Mode) mclIp.getMode("DDR Density").getModesSet().get(0)).getName();
			// Removes the unit, so "4Gb" becomes "4".
			densityValue = densityValue.replace("Gb","");
			LOGGER.debug(
					"[DDR CTRL PHY] - Density value: " + densityValue);
			pList.put("density", densityValue);               
		}

	}
	/**
	 * True only when type, width and density are all supported. All three modes must be selected,
	 * otherwise get(0) throws.
	 */
	public Boolean typeWidthDensityMode()
	{
		boolean status = false;
		//Type Value
		String typeValue = ((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName();
		LOGGER.debug(
				"[DDR CTRL PHY] - TypeValue value: " + typeValue);
		// Only DDR4, DDR3 and LPDDR4 start the check as true.
		if( typeValue.equals("DDR4")  )
		{
			status = true;
		}else if(typeValue.equals("DDR3")  )
		{
			status = true;
		}else if(typeValue.equals("LPDDR4")  )
		{
			status = true;
		}else {
			status = false;
		}

		//Width Value
		String widthValue = ((Mode) mclIp.getMode("DDR Width").getModesSet().get(0)).getName();
		widthValue =  widthValue.substring(0, 2);

		LOGGER.debug(
				"[DDR CTRL PHY] - Width value: " + widthValue);
		// Width must be 16 or 32 and can only keep an earlier true result.
		if( status && widthValue.equals("16")  )
		{
			status = true;
		}else if( status && widthValue.equals("32")  )
		{
			status = true;
		}else {
			status = false;
		}         
		//Density Value
		String densityValue = ((Mode) mclIp.getMode("DDR Density").getModesSet().get(0)).getName();
		densityValue = densityValue.replace("Gb","");
		LOGGER.debug(
				"[DDR CTRL PHY] - Density value: " + densityValue);
		// For example DDR4 with width "32" and "8Gb" passes; "24Gb" fails because 24 is not
		// listed.
		if( status && (densityValue.equals("1") || densityValue.equals("2") || 
				densityValue.equals("3") || densityValue.equals("4") ||
				densityValue.equals("6") || densityValue.equals("8") ||
				densityValue.equals("12")|| densityValue.equals("16")))
		{                        
			status = true;
		}else {
			status = false;
		}			
		return status;
	}

	/**
	 * @return ddr type (DDR3, DDR4 or LPDDR4)
	 */
	public String getDdrType() {
		// May lag behind the IP until modeChange or paramsCalculationList refreshes it.
		return ddrType;
	}
	
	public boolean ddrFrequencyChange()
	{
		boolean status = false;
		       
		double ddrClockFrequency = 0.0;
		

		LOGGER.debug("[DDR CTRL PHY] - ddrFrequencyChange() - currentValue: " + getParameter("memclk").getCurrentValue());               

        if( m_clRccService == null )
		{
			m_clRccService = MxSystem.getMxMcu().getRCCService();

		}
		// Does nothing unless the RCC service is available and a DDR Type is selected.
		if( m_clRccService != null && !mclIp.getMode("DDR Type").getModesSet().isEmpty())
		{
			ddrClockFrequency = m_clRccService.getClockFrequency(mclIp.getInstanceName());                    
			LOGGER.debug("[DDR CTRL PHY] - ddrClockFrequency: " + ddrClockFrequency);
			// Hz to MHz before comparing with memclk.
			ddrClockFrequency/=1000000.0;
			
			LOGGER.debug("[DDR CTRL PHY] - ddrClockFrequency = " + ddrClockFrequency);

			// Both strings have every ".0" removed before comparison; on a mismatch memclk is set
			// to twice the MHz value and a recalculation runs.
			if( !getParameter("memclk").getCurrentValue().replace(".0", "").equals(String.valueOf(ddrClockFrequency).replace(".0", "") ) )
			{
				mclIp.setParameterValueNoFire("memclk", String.valueOf(ddrClockFrequency*2));
				LOGGER.debug("[DDR CTRL PHY] - ddrClockFrequency current value= " + getParameter("memclk").getCurrentValue());
				
				HashMap<String, String> pList = new HashMap<>();
				pList.put("memclk", String.valueOf(ddrClockFrequency*2));
				// Passing "memclk" as the changed name forces memclk into updateParam.
				paramsCalculationList(((Mode) mclIp.getMode("DDR Type").getModesSet().get(0)).getName(), "memclk", String.valueOf(ddrClockFrequency*2),pList);
				status = true;
			}  
		}


		// True only when a recalculation was triggered.
		return status;
	}


	/**
	 * Package "1" selects one table per type and any other package value the other; only DDR3 and
	 * DDR4 have tables, so for LPDDR4 nothing is written.
	 */
	public void swizzleToDefault( String package_value ) {

		List<String>  swizzleList = null;

		String default_swizzle_ddr3_die503_2GB[]    = {"A8"  ,"A0" ,"A9" ,"A7"  ,"A10" ,"A2"  ,"A11" ,"A9"   ,"A12" ,"A8"  ,"A13" ,"WEN" ,"A14" ,"RASN" ,"A15"  ,"A12" ,"A16" ,"A10" ,"A17" ,"A14" ,"A18" ,"A4"  ,"A19" ,"-"  ,"A20" ,"A13" ,"A21" ,"A5" ,"A22" ,"A3"  ,"A23" ,"BA0" ,"A24" ,"-" ,"A25" ,"BA2" ,"A26" ,"CASN"  ,"A27" ,"A15"  ,"A28" ,"A1" ,"A29" ,"A11" ,"A30" ,"BA1" ,"A31" ,"A6"  };
		String default_swizzle_ddr4_die503_8GB[]    = {"A8"  ,"A6" ,"A9" ,"WEN" ,"A10" ,"BA0" ,"A11" ,"BG0"  ,"A12" ,"A13" ,"A13" ,"RASN" ,"A14" ,"A2"  ,"A15"  ,"A12" ,"A16" ,"A3"  ,"A17" ,"A1"   ,"A18" ,"A9"  ,"A19" ,"-"  ,"A20" ,"ACTN" ,"A21" ,"A10" ,"A22" ,"A4"  ,"A23" ,"A0"  ,"A24" ,"-" ,"A25" ,"A8"  ,"A26" ,"A11" ,"A27" ,"BG1"  ,"A28" ,"CASN" ,"A29" ,"BA1" ,"A30" ,"A5"  ,"A31" ,"A7"  };
		String default_swizzle_ddr3_dieXXX_1GB[]    = {"A8"  ,"A1" ,"A9" ,"A10" ,"A10" ,"A15" ,"A11" ,"RASN" ,"A12" ,"BA0" ,"A13" ,"A3" ,"A14" ,"WEN" ,"A15" ,"A0" ,"A16" ,"BA2" ,"A17" ,"A14" ,"A18" ,"A9" ,"A19" ,"-"   ,"A20" ,"A7" ,"A21" ,"A2" ,"A22" ,"A13" ,"A23" ,"A5" ,"A24" ,"-" ,"A25" ,"A8" ,"A26" ,"A11" ,"A27" ,"BA1" ,"A28" ,"CASN" ,"A29" ,"A4" ,"A30" ,"A12" ,"A31" ,"A6"  };
		String default_swizzle_ddr4_dieXXX_4GB[]    = {"A8"  ,"A3" ,"A9" ,"BA1" ,"A10" ,"A12" ,"A11" ,"RASN" ,"A12" ,"A6"  ,"A13" ,"A0" ,"A14" ,"A2"  ,"A15" ,"A8" ,"A16" ,"-"   ,"A17" ,"ACTN" ,"A18" ,"BG0" ,"A19" ,"-"  ,"A20" ,"WEN" ,"A21" ,"BA0" ,"A22" ,"A4"  ,"A23" ,"A10" ,"A24" ,"-" ,"A25" ,"A13" ,"A26" ,"A5"  ,"A27" ,"A9"  ,"A28" ,"A11"  ,"A29" ,"A7" ,"A30" ,"CASN" ,"A31" ,"A1"  };
		// swizzle ddr3 and ddr4
		if( package_value.equals("1") )
		{
			if( ddrType.equals("DDR3")  )
			{
				swizzleList = Arrays.asList(default_swizzle_ddr3_dieXXX_1GB);
			}if( ddrType.equals("DDR4")  )
			{
				swizzleList = Arrays.asList(default_swizzle_ddr4_dieXXX_4GB);
				
			}
		}else
		{
			if( ddrType.equals("DDR3")  )
			{
				swizzleList = Arrays.asList(default_swizzle_ddr3_die503_2GB);
			}if( ddrType.equals("DDR4")  )
			{
				swizzleList = Arrays.asList(default_swizzle_ddr4_die503_8GB);
			}
		}

		if( swizzleList != null )
		{
			// entries are name/value pairs
			for (int j = 0; j <= swizzleList.size() - 1; j++) {
				// The extra j++ here plus the loop's own increment reads two entries per
				// iteration, so each 48-entry table gives 24 name/value pairs.
				String name = swizzleList.get(j++);
				String value = swizzleList.get(j);
				// Every name in the table must match an existing parameter, since the lookup is
				// dereferenced without a null check.
				getParameter(name).setCurrentValue(value);
				mclIp.setParameterValueNoFire(name, value);
			}
		}
	}
}

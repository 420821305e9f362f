package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Class will get the selected DDR type mode and get all the related register parameters
 *
 */
public final class Settings implements Constants {

     /**
     * logger utility
     */
    final static Logger LOG = Logger.getLogger(Settings.class.getName());
    
    /**
     * Get the current settings parameters.
     *
     */
    public Map<String, String> getSettingsList() {
       
        IP mclIp=MxSystem.getMxMcu().getIP("DDR_CTRL_PHY");
        
        Map<String, String> registerMap = new HashMap<>();
        
        // Assumes a DDR type is selected, otherwise get(0) throws.
        Mode ddrType = (Mode) mclIp.getMode("DDR Type").getModesSet().get(0);
        
        //get all parameters that are defined in the data file
        List<RefParameter> refparams = mclIp.getOnlyRefParameters(ddrType);            
            //iterate over them and collect the necessary ones
            for(RefParameter refparam : refparams)
            {
            	List<RefParameter.ItemValue> listItems = refparam.getAdditionalItem();
                for (RefParameter.ItemValue  listItem :  listItems){
                          // Only parameters tagged REGISTER whose value contains "#define " are
                          // collected, keyed by parameter name.
                          if ("REGISTER".equals(listItem.getName())) {
                          // The value is assumed non-null, otherwise contains throws.
                          String parameterValue=mclIp.getParameterValue(refparam.getName(), null);
                          if(parameterValue.contains("#define ")){
                          registerMap.put(refparam.getName(), parameterValue);
                          }
                }
                }
            }
        
        return registerMap;
    }
}

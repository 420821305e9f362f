/*
 * Shows the DDR IP parameter panel on top of the generic IpParametersView and passes user edits
 * through ConfigManager's dependency calculation. verifyFieldAction hands the edited value to
 * ConfigManager and passes the resulting list to updateParameters, which writes each parameter
 * into the ParamManager, records the properties changed as side effects and calls rebuild. During
 * repopulation, doSpecificStaffOnPropertiesBeforePopulating flags those recorded properties as
 * changed by dependency and marks ConfigManager's invalid parameters. A lock flag set during
 * recalculation makes apply and save do nothing until it is cleared.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui;

import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model.ConfigManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * GUI class.
 */

public class ParametersView extends IpParametersView implements Constants {

    private transient ParamManager parametersManager = null;
    private ConfigManager configManager = null;
    /**
     * True only while verifyFieldAction is recalculating dependent parameters; apply and save
     * check it.
     */
    private boolean mBLock = false;

    static final Logger LOGGER = Logger.getLogger(ParametersView.class.getName());
   
    /**
     * Property names filled by updateParameters and read during rebuild; it is cleared at the
     * start of each update, so only the latest change is highlighted.
     */
    private List<String> paramPropertyNameList;
        
    public ParametersView(final ParamManager paramManager, final ConfigManager configManager) {
        super(paramManager);
        this.parametersManager = paramManager;
        this.configManager = configManager;
        
        this.paramPropertyNameList = new ArrayList<String>();       
    }

    /**
     * The superclass first stores the edited value, then the lock is set so that intermediate
     * apply or save calls do nothing.
     */
    @Override
    public void verifyFieldAction(ParameterProperty parameterProperty) {
        LOGGER.debug("[DDR CTRL PHY] - verifyFieldAction()");

        /* Internal value update */
        super.verifyFieldAction(parameterProperty);
        mBLock = true;

        if (this.parametersManager != null) {
            Parameter sourceParameter = parameterProperty.getCorrespondingParameter();

            if (sourceParameter != null) {
                // A trailing ".0" is stripped before the comparison, so an edit from "800" to
                // "800.0" counts as no change and starts no recalculation.
                if (sourceParameter.getCurrentValue().replaceAll("\\.0$", "").equals(sourceParameter.getPreviousValue()) == true) {
                    LOGGER.debug("[DDR CTRL PHY] - No update for: " + sourceParameter.getName());
                } else {
                    LOGGER.debug("[DDR CTRL PHY] - Parameter: " + sourceParameter.getName() + " value changed from " + sourceParameter.getPreviousValue() + " to " + sourceParameter.getCurrentValue());
                    String ddrType = this.configManager.getDdrType();
                    LOGGER.debug("[DDR CTRL PHY] - ddrType: " + this.configManager.getDdrType());
                    // ConfigManager works out from the DDR type, the edited name and the new value
                    // which parameters change, and returns them as a list.
                    List<Parameter> updateParamList = this.configManager.paramsCalculationList(ddrType, sourceParameter.getName(), sourceParameter.getCurrentValue(), null);
                    // The source parameter is passed so updateParameters does not flag the edited
                    // field itself as changed by dependency.
                    updateParameters(false, sourceParameter, updateParamList);
                }
            }
        }
        mBLock = false;
    }
    
    /**
     * Update parameters.
     * @param bFirst True if is first time, false otherwise.
     * @param clSourceParameter Source parameter.
     * @param updateParamList List of parameters which need an update.
     */
    public void updateParameters(boolean bFirst, Parameter clSourceParameter, List<Parameter> updateParamList) {        
        
        LOGGER.debug("[DDR CTRL PHY] - updateParameters(), bFirst: " + bFirst);        
        this.paramPropertyNameList.clear();

        if (updateParamList != null) {
            LOGGER.debug("[DDR CTRL PHY] - updateParamList not null");
            for (Parameter clParam : updateParamList) {

                LOGGER.debug("[DDR CTRL PHY] - clParam name: " + clParam.getName() + " , currentValue: " + clParam.getCurrentValue()) ;
                // Each parameter is stored in the manager before the package check, so the
                // getParameter read below sees the new package value.
                this.parametersManager.setParameter(clParam);
                
                /* A package change resets the swizzle to its default */
                if (clParam.getName().equals(PACKAGE) == true) {
                    // A package change makes ConfigManager reset the swizzle to the default for
                    // that package.
                    String packageValue = getParameter(PACKAGE).getCurrentValue();
                    this.configManager.swizzleToDefault (packageValue);
                } 

                // On a first fill no names are collected, so nothing is highlighted as changed by
                // dependency.
                if (bFirst == false) {
                    // Reference comparison: only the exact source object is skipped, not another
                    // parameter with the same name.
                    if (clParam != clSourceParameter ) {
                        ParameterProperty parameterProperty = getProperty(clParam);
                        if (parameterProperty != null) {
                            LOGGER.debug("[DDR CTRL PHY] - Add parameter property for: " + parameterProperty.getName());
                            this.paramPropertyNameList.add(parameterProperty.getName());
                        } else {
                            LOGGER.debug("[DDR CTRL PHY] - Parameter property is null, this param: " + clParam + " can not be added for *" );
                        }
                    } 
                }
            } 
        } else {
            LOGGER.debug("[DDR CTRL PHY] - updateParamList is null");
        }
        
        LOGGER.debug("[DDR CTRL PHY] - rebuild");
        // rebuild runs even with a null list, so the panel always repopulates and triggers the
        // pre-population hook.
        rebuild();
    }

    @Override
    public ParametersView clone() {
        // Builds a fresh view over the inherited paramManager and the same ConfigManager;
        // collected names and the lock state are not copied.
        return new ParametersView(paramManager, configManager);
    }   

    @Override
    protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> clParamPropertyList) {
        LOGGER.debug("[DDR CTRL PHY] - doSpecificStaffOnPropertiesBeforePopulating()");
        
        /* VERY IMPORTANT Update all properties which have changed independantly of the user */
        if (this.paramPropertyNameList != null) {
            for (String clParamPropertyName : this.paramPropertyNameList) {
                ParameterProperty clParamProperty = getParamProperty(clParamPropertyList,  clParamPropertyName);
                if (clParamProperty != null) {
                    clParamProperty.setChangedDueToDependency(true);
                    clParamProperty.updateShortDescription();
                }
            }
        }

        /* Mark the parameters listed as invalid */
        if ((this.configManager != null) && (this.configManager.isErrorDetected() == true)) {
                   
            // Invalid parameters are marked only while ConfigManager reports an error; names with
            // no matching parameter are skipped.
            for (String clParamName : this.configManager.getParamInvalidList()) {
                Parameter clParam = getParameter(clParamName);
                if (clParam != null) {
                    clParam.setValid(false);
                }         
            }   
        }
    }  
    
    /**
     * Linear search by name that returns the first match, or null when no property has that name.
     */
    private ParameterProperty getParamProperty(List<ParameterProperty> clParamPropertyList, String sName) {
        LOGGER.debug("[DDR CTRL PHY] - getParamProperty(), sName: " + sName);
        ParameterProperty clParamProperty = null;
        boolean bFound = false;
        for (int iIndex = 0; iIndex < clParamPropertyList.size() && !bFound; iIndex++) {
            if (sName.equals(clParamPropertyList.get(iIndex).getName())) {
                clParamProperty = clParamPropertyList.get(iIndex);
                bFound = true;
            }
        }
        return clParamProperty;
    }

    @Override
    public void apply() {
        LOGGER.debug("[DDR CTRL PHY] - apply()");
        // While a recalculation holds the lock, apply does nothing.
        if (!mBLock) {
            super.apply();
        }
    }

    @Override
    public boolean save() {
        LOGGER.debug("[DDR CTRL PHY] - save()");
        // While locked, save reports false without saving.
        if (!mBLock) {
            return super.save();
        } else {
            return false;
        }
    }   
    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        LOGGER.debug("[DDR CTRL PHY] - propertyChange()");      
        super.propertyChange(evt);        
    }
}

/*
 * Builds and drives the configuration panel for the DDR controller/PHY IP and keeps it in step
 * with system-wide events. onEnable creates the ParamManager and ConfigManager once and registers
 * this object as a property-change listener on MxSystem; onDisable unregisters it and closes the
 * ConfigManager. getUI checks the IP's selected modes for a DDR type, width and density: if any is
 * missing it returns a buttonless warning pane, otherwise it wraps a reused ParametersView in a
 * MainPanel. propertyChange sends mode changes, RCC frequency updates and end-of-load events to
 * the ConfigManager and pushes the parameters it reports as updated into the view. getUI relies on
 * onEnable having created the managers first.
 */
package com.st.microxplorer.plugins.ip.ddr_ctrl_phy;

import com.st.components.swing.ActionDoneListener;
import com.st.microxplorer.customgui.IconsList;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui.Constants;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.gui.ParametersView;
import com.st.microxplorer.plugins.ip.ddr_ctrl_phy.model.ConfigManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.CommonComponentProvider;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Main DDR_CTRL_PHY class running the DDR_CTRL_PHY UI and treatment.
 */
public class DdrCtrlPhy extends IPUIPlugin implements CommonComponentProvider,
        ActionDoneListener,
        PropertyChangeListener,
        GuiChangeEvents,
        Constants {

    static final Logger LOGGER = Logger.getLogger(DdrCtrlPhy.class.getName());
    private static final String NOT_SUPPORTED = "Not supported yet.";

    /**
     * Created only in onEnable; being null is how onEnable knows the managers have not been built
     * yet.
     */
    private ParamManager paramManager;
    private ParametersView parametersView = null;
    /**
     * Created in onEnable, or lazily in propertyChange on a mode change if still null.
     */
    private ConfigManager configManager = null;

    /**
     * Warning pane returned by getUI when modes are missing; propertyChange compares each event's
     * source to it to know when to close the window.
     */
    private JOptionPane pane;
    /**
     * Result of the last checkModes call; an empty string means the DDR type, width and density
     * modes are all present.
     */
    private String errorMessage;
    /**
     * Name of the DDR type mode, written by checkModes as a side effect and passed to
     * ConfigManager.modeChange; null until a type mode has been seen.
     */
    private String type;
    
    /**
     * IP plugin class constructor.
     */
    public DdrCtrlPhy() {
    	
    }

    @Override
    public Component getUI() {
        LOGGER.debug("[DDR CTRL PHY] - getUI()");

        MainPanel mainPanel = null;
        // Besides building the message, this call refreshes the type field.
        this.errorMessage = this.checkModes(ip.getModesSet());

        if (this.errorMessage.isEmpty() == false) {

            Icon warningIcon = IconsList.PeriphWarning.getIcon(24, 24);
            JLabel warningLabel = new JLabel(errorMessage, warningIcon, JLabel.LEFT);
            warningLabel.setHorizontalAlignment(JLabel.CENTER);
            // An empty options array gives a pane with no buttons, so it only shows the warning.
            Object[] options = new Object[]{};
            pane = new JOptionPane(warningLabel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, JOptionPane.CLOSED_OPTION);
            // Listening on the pane lets propertyChange dispose the parent window when the pane's
            // "value" property changes.
            pane.addPropertyChangeListener(this);

            LOGGER.debug("[DDR CTRL PHY] - Can not open the configuration pane, error message: " + errorMessage);
            return pane;

        } else {
            // The first successful call builds the view; later calls reuse it and first ask the
            // ParamManager to save the parameters it will later restore.
            if (this.parametersView == null) {
                this.parametersView = new ParametersView(this.paramManager, this.configManager);
            } else {
                this.paramManager.saveParameterToBeThenRestored();
            }

            mainPanel = new MainPanel(this, this.paramManager, this.parametersView);
            // The generic button pane is removed, so the panel has no buttons of its own.
            mainPanel.remove(mainPanel.getButtonPane());
        }

        return mainPanel;
    }

    /**
     * The managers are closed or left in place but not cleared, so a later onEnable reuses the
     * same instances.
     */
    @Override
    public void onDisable() {
        LOGGER.debug("[DDR CTRL PHY] -  onDisable()");
        MxSystem.getMxSystem().removePropertyChangeListener(this);

        if (this.configManager != null) {
            this.configManager.close();
        }
    }

    @Override
    public void onEnable() {
        LOGGER.debug("[DDR CTRL PHY] -  onEnable()");
        // Guarded by paramManager so repeated enables don't rebuild the managers.
        if (this.paramManager == null) {

            this.paramManager = new ParamManager(ip);
            this.configManager = new ConfigManager(ip, paramManager );

            MicroXplorer.getIMainFrame().getMainPanel().displayDdrLogOutputPanel(true);
        }
        // Registered again after onDisable removed it, and removed first so it is never there twice.
        MxSystem.getMxSystem().removePropertyChangeListener(this);
        MxSystem.getMxSystem().addPropertyChangeListener(this);
    }

    /**
     * Debug entry point: registers this class as the view for IP names matching the regular
     * expression, then starts the main application.
     */
    public static void main(String[] args) {
        LOGGER.debug("[DDR CTRL PHY] - main() method called");

        String ipMatch = ".*DDR_CTRL_PHY*";
        IpPluginManagement.registerViewForDebug(DdrCtrlPhy.class, ipMatch);
        MicroXplorer.main(args);
    }

    /**
     * Every CommonComponentProvider and ActionDoneListener method here throws
     * UnsupportedOperationException, so callers must not use this plugin through those interfaces.
     */
    @Override
    public boolean isCommonComponentSupported(IP ip) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public Component getCommonComponent(IP ip) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public Component getCommonComponentPropertyChangeFirer(IP ip) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public ActionDoneListener getActionDoneListener() {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public String getCommonComponentState(IP ip) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public void setSaveData(boolean save, IP ip) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public void done(Object source, Object data) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public void done(Object source, Object dataToParse, Object dataToModify) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    /**
     * Each event goes through the switch by property name, then through the pane check at the end,
     * so one event can hit both.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        String eventPropertyName = evt.getPropertyName();
        LOGGER.debug("[DDR CTRL PHY] - eventPropertyName: " + eventPropertyName + " newValue: " + evt.getNewValue() + " oldValue: " + evt.getOldValue());
        
        switch(eventPropertyName) {

            case "EventMcuChangeMode":
                LOGGER.debug("[DDR CTRL PHY] - EVENT_MCU_CHANGE_MODE case");
                String sOldValue = (String) evt.getOldValue();
                LOGGER.debug("[DDR CTRL PHY] - sOldValue: " + sOldValue);
                // The old value is cast to String and must name this IP instance; mode changes for
                // other IPs are ignored.
                if (sOldValue.contains(ip.getInstanceName()) == true)  {
                    LOGGER.debug("[DDR CTRL PHY] - Detected a property change in Pinout panel to be treated (DDR density, DDR width, DDR type change or DDR clk): " +
                            evt.getPropertyName() + " new value: " + evt.getNewValue() + " old value: " + sOldValue);                   
                    if (this.configManager == null) {
                        this.configManager = new ConfigManager(ip, this.paramManager);
                    }
                    // Modes are checked again so that the type field matches the new selection;
                    // modeChange runs only when type, width and density are all set.
                    this.errorMessage = this.checkModes(ip.getModesSet());
                    LOGGER.debug("[DDR CTRL PHY] - Error message: " + errorMessage);
                    if (this.errorMessage.isEmpty() == true) {
                        this.configManager.modeChange(evt.getNewValue().toString(), type);
                        // The view is refreshed only if getUI has built it; otherwise
                        // ConfigManager alone holds the new values.
                        if (this.parametersView != null) {
                            List<Parameter> updateParamList = this.configManager.getUpdateParam();    
                            this.parametersView.updateParameters(false, null, updateParamList);
                        }
                    }
                }
                break;

            case "EventGuiUpdateRccFrequencies" : 
                LOGGER.debug("[DDR CTRL PHY] - EVENT_GUI_RCC_UPDATE_FREQUENCIES case ");
                if (this.parametersView != null) {
                    // ddrFrequencyChange returns true when the view needs the parameters from
                    // getUpdateParam.
                    boolean status = this.configManager.ddrFrequencyChange();
                    if (status == true) {
                        List<Parameter> updateParamList = this.configManager.getUpdateParam();    
                        this.parametersView.updateParameters(false, null, updateParamList);
                    }
                }
                break;

            case "EventGuiEndLoadConfig" :
                LOGGER.debug("[DDR CTRL PHY] - EventGuiEndLoadConfig: ");
                // After a configuration file has loaded, a true status makes ConfigManager
                // recompute every parameter through getAllParameter with an empty argument.
                boolean status = this.configManager.ddrFrequencyChange();
                if (status == true) {
                    this.configManager.getAllParameter("");
                }
                break;
               
            default :
                break;                
        }

        // When the warning pane's value changes, it has been closed, so the window holding it is
        // disposed.
        if ((evt.getSource().equals(pane)) && ((eventPropertyName.equals("value")))) {
            getParent().dispose();
        } 
    }

    /**
     * Sorts each mode by its parent mode's internal name; any of the four density names counts as
     * a density, and when several type modes are present the last one seen sets type.
     */
    private String checkModes (Collection<Mode> modes) {

        LOGGER.debug("[DDR CTRL PHY] - CheckMode: " + modes);

        boolean typeModeSet = false;
        boolean widthSet = false;
        boolean densitySet = false;

        for (Mode mode : modes)  {
            LOGGER.debug("[DDR CTRL PHY] - CheckMode: " + modes);
            LOGGER.debug("[DDR CTRL PHY] - CheckMode: "  + mode.getParentMode().getInternalName());
            LOGGER.debug("[DDR CTRL PHY] - CheckMode: "  + mode.getInternalName() );

            switch (mode.getParentMode().getInternalName()) {
                case MODE_TYPE:
                    typeModeSet = true;
                    this.type = mode.getName();
                    LOGGER.debug("[DDR CTRL PHY] - type: " + this.type);
                    break;
                case MODE_WIDTH:
                    widthSet = true;
                    break;
                case MODE_DENSITY_DDR3_16BITS:                
                case MODE_DENSITY_DDR3_32BITS:
                case MODE_DENSITY_LPDDR:   
                case MODE_DENSITY:
                    densitySet = true;
                    break;
                default:
                    break;
            }              
        }

        return getMessage(typeModeSet, widthSet, densitySet);
    }

    /**
     * Lists the missing inputs, separated by commas. With the type set and the width and density
     * missing, no comma goes before "DDR width", and widthSet false adds one before density,
     * giving "DDR inputs missing from Pinout: DDR width, DDR density". With all three missing it
     * gives "DDR type, DDR width, DDR density", and with all three set it gives an empty string.
     */
    private String getMessage(boolean typeModeSet, boolean widthSet, boolean densitySet){

        LOGGER.debug("[DDR CTRL PHY] - getMessage()");

        String message = "";
        if ((typeModeSet == false) || (widthSet == false) || (densitySet == false)) {
            message += "DDR inputs missing from Pinout: ";
            if (typeModeSet == false) {
                message += "DDR type"; 
            }                         
            if (widthSet == false) { 
                if (typeModeSet == false) { 
                    message += ", "; 
                }
                message += "DDR width";                           
            }
            if (densitySet == false) { 
                if (typeModeSet == false || widthSet == false) { 
                    message += ", "; 
                }
                message += "DDR density";                           
            }
        }
        LOGGER.debug("[DDR CTRL PHY] - message: " + message);

        return message;
    }
}

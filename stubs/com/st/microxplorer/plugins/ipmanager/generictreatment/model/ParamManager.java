/* Stand-in for the host application (see README): the parameters of an IP, between the IP and its view. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.RefParameter;

import java.util.ArrayList;
import java.util.List;

public class ParamManager {

    private final IP ip;
    private final List<Parameter> parameters = new ArrayList<>();

    public ParamManager(IP ip) {
        this.ip = ip;
        for (RefParameter refParameter : ip.getRefParameters()) {
            parameters.add(new Parameter(refParameter.getName(), refParameter.getDefaultValue(), refParameter.isEditable()));
        }
        updateIpParameters();
    }

    public IP getIP() {
        return ip;
    }

    public List<Parameter> getAllIpParameters() {
        return parameters;
    }

    /** Reads the IP's values again. */
    public void updateIpParameters() {
        for (Parameter parameter : parameters) {
            parameter.setCurrentValue(ip.getParameterValue(parameter.getName(), null));
        }
    }

    /** Takes the parameter and writes its value into the IP. */
    public void setParameter(Parameter parameter) {
        for (int i = 0; i < parameters.size(); i++) {
            if (parameters.get(i).getName().equals(parameter.getName())) {
                parameters.set(i, parameter);
            }
        }
        ip.setParameterValueNoFire(parameter.getName(), parameter.getCurrentValue());
    }

    /** The stand-in's configuration window has no Cancel, so there is nothing to restore later. */
    public void saveParameterToBeThenRestored() {
    }
}

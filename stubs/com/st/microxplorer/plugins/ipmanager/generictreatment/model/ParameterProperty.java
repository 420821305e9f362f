/* Stand-in for the host application (see README): a row of the configuration view, bound to a parameter. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class ParameterProperty {

    private final Parameter parameter;
    private String value;
    private boolean changedDueToDependency;
    private String shortDescription;

    public ParameterProperty(Parameter parameter) {
        this.parameter = parameter;
        this.value = parameter.getCurrentValue();
        updateShortDescription();
    }

    public Parameter getCorrespondingParameter() {
        return parameter;
    }

    public String getName() {
        return parameter.getName();
    }

    /** The value the user typed in the row. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChangedDueToDependency() {
        return changedDueToDependency;
    }

    public void setChangedDueToDependency(boolean changedDueToDependency) {
        this.changedDueToDependency = changedDueToDependency;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void updateShortDescription() {
        shortDescription = parameter.getName() + (changedDueToDependency ? ": changed due to a dependency" : "");
    }
}

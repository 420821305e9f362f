/* Stand-in for the host application (see README): a parameter of the IP as the configuration view edits it. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

public class Parameter {

    private final String name;
    private final String defaultValue;
    private final boolean editable;
    private String currentValue;
    private String previousValue;
    private boolean valid = true;

    public Parameter(String name, String defaultValue, boolean editable) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.editable = editable;
        this.currentValue = defaultValue;
        this.previousValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    /** The value held until now becomes the previous one. */
    public void setCurrentValue(String value) {
        this.previousValue = this.currentValue;
        this.currentValue = value;
    }

    public String getPreviousValue() {
        return previousValue;
    }

    /** A parameter the user can't edit holds no value of the user's: it counts as at its default. */
    public String getDefaultValue() {
        return editable ? defaultValue : currentValue;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}

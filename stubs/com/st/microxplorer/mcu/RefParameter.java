/* Stand-in for the host application (see README): a parameter as the IP description defines it. */
package com.st.microxplorer.mcu;

import java.util.ArrayList;
import java.util.List;

public class RefParameter {

    /** An extra item of a parameter; "REGISTER" marks the parameters that code generation collects. */
    public static class ItemValue {

        private final String name;

        public ItemValue(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String name;
    private final String defaultValue;
    private final boolean editable;
    private final List<String> ddrTypes;
    private final List<ItemValue> additionalItem = new ArrayList<>();

    public RefParameter(String name, String defaultValue, boolean editable, boolean register, List<String> ddrTypes) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.editable = editable;
        this.ddrTypes = ddrTypes;
        if (register) {
            additionalItem.add(new ItemValue("REGISTER"));
        }
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isEditable() {
        return editable;
    }

    /** The DDR types for which the parameter is shown. */
    public List<String> getDdrTypes() {
        return ddrTypes;
    }

    public List<ItemValue> getAdditionalItem() {
        return additionalItem;
    }
}

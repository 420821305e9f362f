/* Stand-in for the host application (see README): an IP of the MCU, with the modes and parameters of
 * its description (<instance name>.txt in stubs/) and the values of the project. */
package com.st.microxplorer.mcu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IP {

    private final String instanceName;
    private final Map<String, Mode> parentModes = new LinkedHashMap<>();
    private final List<RefParameter> refParameters = new ArrayList<>();
    private final Map<String, String> values = new HashMap<>();

    /**
     * Reads the description: "mode <parent>=<mode>,<mode>..." lines, then "[<DDR types>]" sections
     * of "<e|r|-> <name>=<default>" parameter lines (e: editable, r: register, -: computed).
     */
    public IP(String instanceName) throws IOException {
        this.instanceName = instanceName;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                IP.class.getClassLoader().getResourceAsStream(instanceName + ".txt"), StandardCharsets.UTF_8))) {
            List<String> ddrTypes = List.of();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[")) {
                    ddrTypes = List.of(line.substring(1, line.length() - 1).split(" "));
                    continue;
                }
                String kind = line.substring(0, line.indexOf(' '));
                String[] nameValue = line.substring(kind.length() + 1).split("=", 2);
                if (kind.equals("mode")) {
                    Mode parent = new Mode(nameValue[0], null);
                    for (String mode : nameValue[1].split(",")) {
                        parent.getChildModes().add(new Mode(mode, parent));
                    }
                    parentModes.put(parent.getName(), parent);
                } else {
                    refParameters.add(new RefParameter(nameValue[0], nameValue[1], kind.equals("e"), kind.equals("r"), ddrTypes));
                    values.put(nameValue[0], nameValue[1]);
                }
            }
        }
    }

    public String getInstanceName() {
        return instanceName;
    }

    /** All the chosen modes. */
    public Collection<Mode> getModesSet() {
        List<Mode> modes = new ArrayList<>();
        for (Mode parent : parentModes.values()) {
            modes.addAll(parent.getModesSet());
        }
        return modes;
    }

    public Mode getMode(String parentModeName) {
        return parentModes.get(parentModeName);
    }

    public Collection<Mode> getParentModes() {
        return parentModes.values();
    }

    /** Chooses a mode under a parent mode, or none when the name is empty. */
    public void selectMode(String parentModeName, String modeName) {
        Mode parent = parentModes.get(parentModeName);
        parent.getModesSet().clear();
        for (Mode mode : parent.getChildModes()) {
            if (mode.getName().equals(modeName)) {
                parent.getModesSet().add(mode);
            }
        }
    }

    public void setParameterValueNoFire(String name, String value) {
        values.put(name, value);
    }

    public String getParameterValue(String name, Object context) {
        return values.get(name);
    }

    public List<RefParameter> getRefParameters() {
        return refParameters;
    }

    /** The parameters shown for a DDR type. */
    public List<RefParameter> getOnlyRefParameters(Mode ddrType) {
        List<RefParameter> shown = new ArrayList<>();
        for (RefParameter refParameter : refParameters) {
            if (refParameter.getDdrTypes().contains(ddrType.getName())) {
                shown.add(refParameter);
            }
        }
        return shown;
    }
}

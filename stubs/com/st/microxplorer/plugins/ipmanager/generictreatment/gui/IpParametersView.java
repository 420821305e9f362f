/* Stand-in for the host application (see README): the generic configuration view of an IP, a
 * name/value row for each parameter of the chosen DDR type. */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mode;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.Parameter;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IpParametersView extends JPanel implements PropertyChangeListener {

    protected ParamManager paramManager;
    private final List<ParameterProperty> properties = new ArrayList<>();

    public IpParametersView(ParamManager paramManager) {
        super(new GridLayout(0, 2, 4, 2));
        this.paramManager = paramManager;
        rebuild();
    }

    /** Copies the value typed in the row into its parameter. */
    public void verifyFieldAction(ParameterProperty parameterProperty) {
        parameterProperty.getCorrespondingParameter().setCurrentValue(parameterProperty.getValue());
    }

    public Parameter getParameter(String name) {
        for (Parameter parameter : paramManager.getAllIpParameters()) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    public ParameterProperty getProperty(Parameter parameter) {
        for (ParameterProperty property : properties) {
            if (property.getCorrespondingParameter() == parameter) {
                return property;
            }
        }
        return null;
    }

    /** Makes the rows again; a row changed by a dependency is blue, an invalid one red. */
    public void rebuild() {
        List<ParameterProperty> shown = new ArrayList<>();
        IP ip = paramManager.getIP();
        List<Mode> ddrTypes = ip.getMode("DDR Type").getModesSet();
        if (!ddrTypes.isEmpty()) {
            for (RefParameter refParameter : ip.getOnlyRefParameters(ddrTypes.get(0))) {
                shown.add(new ParameterProperty(getParameter(refParameter.getName())));
            }
        }
        doSpecificStaffOnPropertiesBeforePopulating(shown);
        properties.clear();
        properties.addAll(shown);
        removeAll();
        for (ParameterProperty property : shown) {
            Parameter parameter = property.getCorrespondingParameter();
            JLabel label = new JLabel(property.getName());
            label.setToolTipText(property.getShortDescription());
            JTextField field = new JTextField(property.getValue(), 24);
            field.setName(property.getName());
            field.setEditable(parameter.isEditable());
            if (property.isChangedDueToDependency()) {
                label.setFont(label.getFont().deriveFont(Font.BOLD));
                label.setForeground(Color.BLUE);
                field.setForeground(Color.BLUE);
            }
            if (!parameter.isValid()) {
                field.setForeground(Color.RED);
            }
            if (parameter.isEditable()) {
                field.addActionListener(e -> edited(property, field.getText()));
                field.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusLost(FocusEvent e) {
                        edited(property, field.getText());
                    }
                });
            }
            add(label);
            add(field);
        }
        revalidate();
        repaint();
    }

    private void edited(ParameterProperty property, String text) {
        if (!text.equals(property.getCorrespondingParameter().getCurrentValue())) {
            property.setValue(text);
            verifyFieldAction(property);
        }
    }

    /** Called by rebuild() with the new rows before they are shown. */
    protected void doSpecificStaffOnPropertiesBeforePopulating(List<ParameterProperty> parameterProperties) {
    }

    /** Writes the values of the rows into the IP. */
    public void apply() {
        for (ParameterProperty property : properties) {
            Parameter parameter = property.getCorrespondingParameter();
            paramManager.getIP().setParameterValueNoFire(parameter.getName(), parameter.getCurrentValue());
        }
    }

    public boolean save() {
        apply();
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        rebuild();
    }
}

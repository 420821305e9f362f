/* Stand-in for the host application (see README): the current MCU and the host's event bus. */
package com.st.microxplorer.mxsystem;

import com.st.microxplorer.mcu.MxMcu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MxSystem {

    private static final MxSystem SYSTEM = new MxSystem();
    private static MxMcu mcu;

    private final List<PropertyChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static MxSystem getMxSystem() {
        return SYSTEM;
    }

    public static MxMcu getMxMcu() {
        return mcu;
    }

    public static void setMxMcu(MxMcu mxMcu) {
        mcu = mxMcu;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
    }

    /** Hands the event to every listener, whatever its values. */
    public static void MxFirePropertyChange(String name, Object oldValue, Object newValue) {
        PropertyChangeEvent event = new PropertyChangeEvent(SYSTEM, name, oldValue, newValue);
        for (PropertyChangeListener listener : SYSTEM.listeners) {
            listener.propertyChange(event);
        }
    }
}

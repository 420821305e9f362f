/* Stand-in for the host application (see README): the call-back of the host's common components. */
package com.st.components.swing;

public interface ActionDoneListener {

    void done(Object source, Object data);

    void done(Object source, Object dataToParse, Object dataToModify);
}

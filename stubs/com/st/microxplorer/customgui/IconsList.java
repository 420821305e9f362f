/* Stand-in for the host application (see README): the host's icons, drawn rather than loaded. */
package com.st.microxplorer.customgui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public enum IconsList {
    PeriphWarning;

    /** A warning triangle of the given size. */
    public Icon getIcon(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillPolygon(new int[]{width / 2, 0, width - 1}, new int[]{0, height - 1, height - 1}, 3);
        g.setColor(Color.BLACK);
        g.fillRect(width / 2 - 1, height / 3, 2, height / 3);
        g.fillRect(width / 2 - 1, height * 3 / 4, 2, 2);
        g.dispose();
        return new ImageIcon(image);
    }
}

package lanranix;

import lanranix.dynamicinterface.DynamicInterface;
import lanranix.dynamicinterface.Menu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * The board the program starts with: eight LEDs and eight switches, each on the port pin its
 * hardware setting names (set through the Dynamic Interface), else on its default pin.
 */
public class DITargetBoard extends TargetBoard {
    /**
     * Items 0-7 are LED0-LED7, items 8-15 are SW0-SW7.
     */
    private static final int ITEMS = 16;
    private String[] names = new String[ITEMS];
    private int[] ports = new int[ITEMS];
    private int[] pins = new int[ITEMS];
    private boolean[] lit = new boolean[8];
    private JLabel[] leds = new JLabel[8];
    private JToggleButton[] switches = new JToggleButton[8];
    private JButton dynamicInterfaceButton = new JButton("Dynamic Interface");
    private JPanel gui = new JPanel(new BorderLayout());
    private DynamicInterface dynamicInterface;
    private Sizes sizes = new Sizes();

    public DITargetBoard() {
        JPanel items = new JPanel(new GridLayout(2, 8, 10, 10));
        for (int i = 0; i < ITEMS; i++) {
            names[i] = (i < 8 ? "LED" : "SW") + (i % 8);
            double[] mapping = hardwareSettings.parsePortMapping(names[i]);
            ports[i] = mapping == null ? (i < 8 ? 1 : 2) : (int) mapping[0];
            pins[i] = mapping == null ? i % 8 : (int) mapping[1];
            String text = names[i] + " P" + ports[i] + "." + pins[i];
            setPortPinDescription(ports[i], pins[i], names[i], i < 8 ? "LED, lit while the pin is 0" : "switch, holds the pin low while closed");
            if (i < 8) {
                leds[i] = new JLabel(text, SwingConstants.CENTER);
                leds[i].setOpaque(true);
                items.add(leds[i]);
            } else {
                final int s = i - 8;
                switches[s] = new JToggleButton(text);
                switches[s].addActionListener(e -> switchClicked(s));
                items.add(switches[s]);
            }
        }
        dynamicInterfaceButton.addActionListener(e -> dynamicInterfaceButtonClicked());
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(dynamicInterfaceButton);
        gui.add(items, BorderLayout.CENTER);
        gui.add(buttonPanel, BorderLayout.SOUTH);
        setTargetBoardGraphicsSize(false);
        updateTargetBoardGraphics();
        init(gui, "", "1.0");
    }

    /**
     * A selected (pressed in) toggle button is a closed switch; each switch has its own hardware
     * id (1-8, leaving 0 to setPortPin's default) so that two switches on one pin don't release
     * each other.
     */
    private void switchClicked(int s) {
        if (switches[s].isSelected()) clearPortPin(ports[s + 8], pins[s + 8], s + 1);
        else setPortPin(ports[s + 8], pins[s + 8], s + 1);
    }

    private void dynamicInterfaceButtonClicked() {
        if (dynamicInterface == null || !dynamicInterface.isOpen())
            dynamicInterface = new DynamicInterface(this, portPinDescriptions, title);
    }

    /**
     * Called by the Dynamic Interface's Save: the new pins are used from the next start.
     */
    public void remapHardware(DynamicInterface dynamicInterface) {
        for (int i = 0; i < ITEMS; i++) {
            Menu menu = dynamicInterface.getMenu(names[i]);
            setHardwareSetting(names[i], menu.getPort() + "," + menu.getPin());
        }
        saveHardwareSettings();
    }

    public void updatePortPins() {
        for (int i = 0; i < 8; i++) lit[i] = readPortPin(ports[i], pins[i]) == 0;
    }

    public void updateTargetBoardGraphics() {
        for (int i = 0; i < 8; i++) {
            leds[i].setBackground(lit[i] ? Color.RED : Color.DARK_GRAY);
            leds[i].setForeground(lit[i] ? Color.BLACK : Color.WHITE);
        }
    }

    public void setTargetBoardGraphicsSize(boolean large) {
        gui.setPreferredSize(large ? sizes.targetBoardLarge : sizes.targetBoardSmall);
        for (int i = 0; i < 8; i++) {
            setFont(leds[i], large);
            setFont(switches[i], large);
        }
        setFont(dynamicInterfaceButton, large);
        gui.revalidate();
    }

    private void setFont(JComponent component, boolean large) {
        component.setFont(large ? sizes.fontBoldLarge : sizes.fontBoldSmall);
    }

    /**
     * The ports have just been reset; the switches stay as they are, so the closed ones hold
     * their pins low again.
     */
    public void reset() {
        for (int s = 0; s < 8; s++) switchClicked(s);
    }
}

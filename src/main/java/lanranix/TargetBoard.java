package lanranix;

import lanranix.exceptions.BitAddressAccessException;
import lanranix.ports.Port;
import lanranix.ports.PortPinDescriptions;
import lanranix.settings.HardwareSettings;
import lanranix.settings.HardwareSettingsReaderWriter;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Base class for target boards connected to the simulated 8051's port pins.
 */

public abstract class TargetBoard{
    HardwareSettings hardwareSettings;
    PortPinDescriptions portPinDescriptions;
    /**
     * Title of the target board
     */
    String title;
    /**
     * The target board gui
     */
    private JPanel gui;
    /**
     * Version of the target board
     */
    private String version;
    /**
     * The 8051
     */
    private Cpu cpu;
    /**
     * Reads and writes the hardware settings file
     */
    private HardwareSettingsReaderWriter hsrw;
    /**
     * The main panel, which is passed in
     */
    private MainPanel mainPanel;

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Constructor.  Reads hardware settings from "lanranixSettings.ser"
     */
    public TargetBoard(){
        this("lanranixSettings.ser");
    }
    /**
     * Constructor, but with a custom settings file name
     */
    public TargetBoard(String hardwareSettingsFileName){
        // The settings are read while this constructor runs, before the body of any subclass
        // constructor, and this object is handed to the reader at that point.
        hsrw = new HardwareSettingsReaderWriter(hardwareSettingsFileName,this);
        hardwareSettings = hsrw.readSettings();
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Sets the gui, title and version of the target board.
     */
    public void init(JPanel gui, String title, String version){
        this.gui = gui;
        this.title = title;
        this.version = version;
    }
    /**
     * Adds an alwaysOnTopFrame to the main panel.
     */
    public void registerAlwaysOnTopFrame(JFrame alwaysOnTopFrame){
        // setMainPanel must have been called first, since mainPanel has no other assignment; the
        // same holds for the checkbox method below.
        mainPanel.addAlwaysOnTopFrame(alwaysOnTopFrame);
    }
    /**
     * Adds the alwaysOnTop checkbox to the mainPanel.
     */
    public void registerAlwaysOnTopCheckBox(JCheckBox alwaysOnTopCheckBox){
        mainPanel.addAlwaysOnTopCheckBox(alwaysOnTopCheckBox);
    }
    /**
     * Gets the cpu machine cycle length, or 1.0 if there is no cpu.
     */
    public double getCpuMachineCycleLength(){
        // Before setCpu, 1.0 is returned rather than failing.
        if (cpu == null) return 1.0;
        return cpu.getMachineCycleLength();
    }
    /**
     * Simple way to call setPortPinDescription(x, y, description, null);
     */    
    public void setPortPinDescription(int portNumber,int pinNumber, String description){
        setPortPinDescription(portNumber,pinNumber,description,null);
    }
    /**
     * Sets the description and tool tip of a port pin.
     */
    public void setPortPinDescription(int portNumber,int pinNumber, String description, String toolTip){
        // Created on first use, so getPortPinDescriptions returns null until some description has
        // been set.
        if (portPinDescriptions == null) portPinDescriptions = new PortPinDescriptions();
        portPinDescriptions.setPortPinDescription(portNumber,pinNumber,description,toolTip);
    }
    /**
     * Sets a port pin from the hardware side.  Returns the port's status, or false if there is no cpu.
     */
    public boolean setPortPin(int portNumber, int pinNumber,int hardwareId){
        if (cpu != null && cpu.memory != null){
            //Determine which port is being written
            portNumber = portNumber & 0x03;

            //Determine which pin is being written
            pinNumber = pinNumber & 0x7;

            //Get the port
            Port port = cpu.memory.getPort(portNumber);

            boolean status = port.hardwareSetPortPin(pinNumber,hardwareId);
            // Whether the gui is refreshed is decided by port0's throttle, whatever port was
            // written. mainPanel must be set once a cpu with memory is attached.
            if (cpu.memory.port0.isItTimeToUpdateGui()) mainPanel.updateGui();
            return status;
        }
        return false;
    }

        /**
     * Sets a port pin with hardwareId 0.
     */
    public boolean setPortPin(int portNumber, int pinNumber){
        return setPortPin(portNumber,pinNumber,0);
    }
    
    /**
     * Clears a port pin from the hardware side.
     */
    public void clearPortPin(int portNumber,int pinNumber,int hardwareId){
        // Same masking and refresh rule as setPortPin. With no cpu or memory the call does
        // nothing.
        if (cpu != null && cpu.memory != null){
            //Determine which port is being written
            portNumber = portNumber & 0x03;

            //Determine which pin is being written
            pinNumber = pinNumber & 0x7;

            //Get the port
            Port port = cpu.memory.getPort(portNumber);

            port.hardwareClearPortPin(pinNumber,hardwareId);
            if (cpu.memory.port0.isItTimeToUpdateGui()) mainPanel.updateGui();
            return;
        }
    }
    /**
     * Clears a port pin with hardwareId 0.
     */
    public void clearPortPin(int portNumber, int pinNumber){
        clearPortPin(portNumber,pinNumber,0);
    }
    /**
     * Reads a port pin.  Returns 1 if there is no cpu.
     */
    public int readPortPin(int portNumber, int pinNumber){
        //Determine which port is being read
        portNumber = portNumber & 0x03;

        //Determine which pin is being read
        pinNumber = pinNumber & 0x7;

        if (cpu != null && cpu.memory != null){
            //Get the port
            Port port = cpu.memory.getPort(portNumber);

            return port.getPortPin(pinNumber);
        }
        // Without a cpu or memory every pin reads as 1.
        return 1;
    }
    /**
     * Convenience method.  See memory.readPortLatch
     */
    public int readPortLatch(int portNumber, int pinNumber){        
        //Determine which port is being read
        portNumber = portNumber & 0x03;

        //Determine which pin is being read
        pinNumber = pinNumber & 0x7;
        
        if (cpu != null && cpu.memory != null){
            try{
                return cpu.memory.readPortLatch(portNumber,pinNumber);
            }catch(BitAddressAccessException ex){
                // -1 marks a failed latch read and 1 means there is no cpu, so neither can be
                // confused with the other.
                return -1;
            }
        }
        return 1;
    }
    /**
     * Returns current instruction's cycles.
     */
    public int getInstructionCycles(){
        // These timing getters need setCpu to have been called. Unlike getCpuMachineCycleLength,
        // they have no fallback.
        return cpu.getInstructionCycles();
    }
    public int getInstructionElapsedTime(){
        return cpu.getInstructionElapsedTime();
    }
    public long getInstructionElapsedTimeInNanos(){
        return cpu.getInstructionElapsedTimeInNanos();
    }
    /**
     * Returns elapsed time of instruction(s) when stepping through many instructions at a time
     */
    public int getBatchElapsedTime(){
        return cpu.getBatchElapsedTime();
    }
    public long getProgramElapsedTime(){
        return cpu.getProgramElapsedTime();
    }
    /**
     * Stores a hardware setting under the given id
     */
    public void setHardwareSetting(String id, String setting){
        // hardwareSettings comes from readSettings in the constructor.
        hardwareSettings.setHardWareSetting(id,setting);
    }
    /**
     * Convenience method, returns hardware setting
     */
    public String getHardwareSetting(String id){
        return hardwareSettings.getHardwareSetting(id);
    }
    /**
     * Does nothing by default; subclasses may override.
     */
    public void reset(){
    }
    /**
     * Updates target board port pins based on microcontroller port pin readout
     */
    abstract public void updatePortPins();
    /**
     * Updates target board graphics
     */
    abstract public void updateTargetBoardGraphics();
    /**
     * Called when zoomed in or out
     */
    abstract public void setTargetBoardGraphicsSize(boolean large);

    //------------------------------------------------------------------------------------------------------------------------------

    /**
     * Gets current hardware settings.
     */
    public HardwareSettings getCurrentHardwareSettings(){
        return hardwareSettings;
    }
    String getTitle(){
        return title;
    }
    JPanel getGui(){
        return gui;
    }
    String getVersion(){
        return version;
    }
    PortPinDescriptions getPortPinDescriptions(){
        return portPinDescriptions;
    }
    void setCpu(Cpu cpu){
        this.cpu = cpu;
    }
    void setMainPanel(MainPanel mainPanel){
        this.mainPanel = mainPanel;
    }
    void saveHardwareSettings(){
        // Writes through the reader built in the constructor, using the same file name.
        hsrw.writeSettings();
    }
}

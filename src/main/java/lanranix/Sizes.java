/*
 * Holds the fonts, pixel dimensions, insets and button metrics the GUI uses at two zoom levels,
 * each as a Small and a Large variant. Fonts and the scalar button metrics are written out for
 * both levels. Every Large dimension is computed in the constructor from its Small counterpart
 * through getLargeDimension, so the Small value is the one to edit. The fields are public and
 * mutable, and changing a Small dimension after construction does not change its Large pair.
 */
package lanranix;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

public class Sizes{
    /**
     * Each Large font is 1.5 times its Small size, the same factor getLargeDimension applies to
     * dimensions: 12 to 18 here, and 20 to 30, 10 to 15 and 36 to 54 below.
     */
    public Font fontSmall = new Font("Monospaced",Font.PLAIN,12);
    public Font fontLarge = new Font("Monospaced",Font.PLAIN,18);
    public Font fontBoldSmall = new Font("Monospaced",Font.BOLD,12);
    public Font fontBoldLarge = new Font("Monospaced",Font.BOLD,18);    
    
    public Font microLabelSmall = new Font("Dialog",Font.BOLD,20);
    public Font microLabelLarge = new Font("Dialog",Font.BOLD,30);
    
    public Font copyrightFontSmall = new Font("Dialog",Font.PLAIN,10);
    public Font copyrightFontLarge = new Font("Dialog",Font.PLAIN,15);
    
    public Font comboBoxFontSmall = new Font("Monospaced",Font.BOLD,12);
    public Font comboBoxFontLarge = new Font("Monospaced",Font.BOLD,18);
    
    //NOT TARGET BOARD LABEL
    public Font notTargetBoardLabelFontSmall = new Font("Monospaced",Font.BOLD,36);
    public Font notTargetBoardLabelFontLarge = new Font("Monospaced",Font.BOLD,54);
    
    public Font portPinFontSmall = new Font("Monospaced",Font.BOLD,10);
    public Font portPinFontLarge = new Font("Monospaced",Font.BOLD,15);
    
    
    public Dimension microSmall = new Dimension(420,480);
    public Dimension microLarge;
    
    public Dimension portBitFieldSmall = new Dimension(20,15);
    public Dimension portBitFieldLarge;
    public Dimension microBitFieldSmall = new Dimension(15,19);
    public Dimension microBitFieldLarge;
    public Dimension microEightBitFieldSmall = new Dimension(40,19);
    public Dimension microEightBitFieldLarge;
    public Dimension microSixteenBitFieldSmall = new Dimension(60,19);
    public Dimension microSixteenBitFieldLarge;

    public Dimension updateFreqComboBoxSmall = new Dimension(65,19);
    public Dimension updateFreqComboBoxLarge;

    /**
     * No Large variant is declared for these insets.
     */
    public Insets registerInsets = new Insets(0,30,0,2); 
     
    public Dimension memoryTypeButtonSmall = new Dimension(90,19);
    public Dimension memoryTypeButtonLarge;

    public Dimension removeAllBreakpointsButtonSmall = new Dimension(162,20);
    public Dimension removeAllBreakpointsButtonLarge;

    public Dimension targetBoardSmall = new Dimension(1024,210);
    public Dimension targetBoardLarge;

    public Dimension controlButtonSmall = new Dimension(40,19);
    public Dimension controlButtonLarge;

    public Dimension assemblySmall = new Dimension(610,480);
    public Dimension assemblyLarge;
    public Dimension assemblyCodeBoxPanelSmall = new Dimension(320,420);
    public Dimension assemblyCodeBoxPanelLarge;  
    public Dimension messageBoxPanelSmall = new Dimension(305,40);
    public Dimension messageBoxPanelLarge;
    public Dimension controlPanelSmall = new Dimension(320,20);
    public Dimension controlPanelLarge;

    public Dimension zoomAndUnlockButtonsSmall = new Dimension(15,15);
    public Dimension zoomAndUnlockButtonsLarge;

    public Dimension portPinConnectionsPanelSmall = new Dimension(290,480);
    public Dimension portPinConnectionsPanelLarge;
    public Dimension portPanelSmall = new Dimension(280,120);
    public Dimension portPanelLarge;
    
    /**
     * Large per-letter width is 1.5 times the Small one (9.7 × 1.5 = 14.55). Height (20 to 30) and
     * quit button width (12 to 18) scale the same way.
     */
    public double controlButtonPerLetterWidthSmall = 9.7;
    public int controlButtonHeightSmall = 20;
    public double controlButtonPerLetterWidthLarge = 14.55;
    public int controlButtonHeightLarge = 30;
    
    public int quitButtonWidthSmall = 12;
    public int quitButtonWidthLarge = 18;
    
    /**
     * Every Large dimension stays null until this runs, and each of them is assigned here from its
     * Small pair.
     */
    public Sizes(){
        microLarge = getLargeDimension(microSmall);
        microBitFieldLarge = getLargeDimension(microBitFieldSmall);
        portBitFieldLarge = getLargeDimension(portBitFieldSmall);
        microEightBitFieldLarge = getLargeDimension(microEightBitFieldSmall);
        microSixteenBitFieldLarge = getLargeDimension(microSixteenBitFieldSmall);
        memoryTypeButtonLarge = getLargeDimension(memoryTypeButtonSmall);
        removeAllBreakpointsButtonLarge = getLargeDimension(removeAllBreakpointsButtonSmall);
        // The breakpoint-removal button gets 20 extra pixels of width beyond plain scaling: 162 ×
        // 1.5 = 243, plus 20 gives 263, with height 20 × 1.5 = 30.
        removeAllBreakpointsButtonLarge.setSize(removeAllBreakpointsButtonLarge.getWidth() + 20,removeAllBreakpointsButtonLarge.getHeight());
        updateFreqComboBoxLarge = getLargeDimension(updateFreqComboBoxSmall);
        targetBoardLarge = getLargeDimension(targetBoardSmall);
        assemblyLarge = getLargeDimension(assemblySmall);
        assemblyCodeBoxPanelLarge = getLargeDimension(assemblyCodeBoxPanelSmall);
        messageBoxPanelLarge = getLargeDimension(messageBoxPanelSmall);
        zoomAndUnlockButtonsLarge = getLargeDimension(zoomAndUnlockButtonsSmall);
        controlPanelLarge = getLargeDimension(controlPanelSmall);
        controlButtonLarge = getLargeDimension(controlButtonSmall);
        portPinConnectionsPanelLarge = getLargeDimension(portPinConnectionsPanelSmall);
        portPanelLarge = getLargeDimension(portPanelSmall);
    }
 
    /**
     * Scales a dimension by 1.5 for the zoomed-in layout.
     */
    private Dimension getLargeDimension(Dimension d){
        double w = d.getWidth();
        double h = d.getHeight();
        // The int cast truncates rather than rounds, so a half pixel is lost on odd sizes: 15 × 19
        // becomes 22 × 28, while 420 × 480 becomes 630 × 720. A new Dimension is returned, so the
        // Small one is left untouched.
        return new Dimension((int)(w*1.5),(int)(h*1.5));
    }   
}

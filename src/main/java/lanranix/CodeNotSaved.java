/*
 * Asks whether to save the MainPanel's code before it is replaced, saving through FileHandler on
 * Yes. If built for loading another file, No and a successful save both load the next file into
 * the assembly code box; Cancel and a failed save do not.
 */
package lanranix;

import javax.swing.JOptionPane;

public class CodeNotSaved {

    /**
     * Results of showConfirmDialog; YES_BUT_FAILED means Yes was chosen but the save failed.
     */
    public static final int YES = 0;
    public static final int NO = 1;
    public static final int CANCEL = 2;
    public static final int YES_BUT_FAILED = 3;

    private MainPanel sim;
    private String message;
    private boolean loadingAnotherFile;


    public CodeNotSaved( MainPanel sim, String message,
        boolean loadingAnotherFile) {

        this.sim = sim;
        this.message = message;
        this.loadingAnotherFile = loadingAnotherFile;
    }

    /** Displays the confirm dialog and returns YES, NO, CANCEL or
     * YES_BUT_FAILED. */
    public int showConfirmDialog() {

        int response = JOptionPane.showConfirmDialog( sim, message,
            "Save File?", JOptionPane.YES_NO_CANCEL_OPTION );

        // Closing the prompt with its close button counts as Cancel.
        if ( response == JOptionPane.CANCEL_OPTION || response == JOptionPane.CLOSED_OPTION )
            return CANCEL;

        if ( response == JOptionPane.NO_OPTION ) {

            if ( loadingAnotherFile )
                sim.loadFileToAssemblyCodeBox();

            return NO;
        }

        if ( saveFile() )
            return YES;
        else
            return YES_BUT_FAILED;
    }

    private boolean saveFile() {

        sim.resetMouseClicked();
        sim.setMessageBox( "Saving ... please wait" );

        FileHandler handler = new FileHandler( sim );
        FileHandler.ReturnedData rd = handler.saveFile( sim.getCode() );

        if ( rd.success ) {

            if ( loadingAnotherFile )
                sim.loadFileToAssemblyCodeBox();
        }
        else
            sim.setMessageBox( Text.lessJavaErrorMessage( rd.message ) );

        return rd.success;
    }


}

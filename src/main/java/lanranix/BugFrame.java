/*
 * Shows a read-only report of a software fault, with instructions for reporting it and a button
 * that copies the full report through the supplied ClipboardManager. The constructor builds the
 * widgets first, then sizes and titles the frame, and only then fills the text area, since
 * setBugDetails needs the text area that initComponents creates. setBugDetails can be called again
 * to reuse the same frame for a new report. Closing the window only hides it, so the frame and its
 * text stay alive for later display.
 */
package lanranix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class BugFrame extends JFrame {
    
    private javax.swing.JButton copy;
    private javax.swing.JTextArea details;
    private javax.swing.JScrollPane detailsScrollPane1;
    private javax.swing.JLabel heading;
    private javax.swing.JLabel heading1;
    private javax.swing.JLabel heading2;
    private javax.swing.JLabel heading3;
    private javax.swing.JLabel heading4;
    private javax.swing.JPanel panel;
    
    /**
     * Supplied by the caller and used only when the copy button is clicked.
     */
    private ClipboardManager clipboard;
    /**
     * One bold 12-point font shared by every heading and the copy button.
     */
    private Font font = new Font( "Arial", Font.BOLD, 12 );
    
    public BugFrame( String bugDetails, ClipboardManager clipboard ) {
        
        this.clipboard = clipboard;
        
        initComponents();
        
        // Runs after pack() in initComponents, so it replaces the packed size with a fixed 500 by
        // 600 window at (300, 50).
        setBounds( 300, 50, 500, 600 );
        setTitle( "Software Bug Discovered" );
        
        setBugDetails( bugDetails );
    }
    
    public void setBugDetails( String bugDetails ) {
        
        details.setText( bugDetails );
        // Selecting all the text highlights the whole report; the copy button takes the full text
        // whatever the selection is.
        details.selectAll();
    }
    
    private void initComponents() {
      
        panel = new JPanel();
        heading = new JLabel();
        heading1 = new JLabel();
        heading2 = new JLabel();
        heading3 = new JLabel();
        heading4 = new JLabel();
        detailsScrollPane1 = new javax.swing.JScrollPane();
        details = new JTextArea();
        copy = new javax.swing.JButton();

        // Closing the window through its close control goes to exitForm, which hides the frame.
        addWindowListener( new java.awt.event.WindowAdapter() {

            public void windowClosing( java.awt.event.WindowEvent evt ) {

                exitForm( evt );
            }
        });

        // Every row uses column 0, so the GridBagLayout stacks the components vertically in order
        // of gridy.
        panel.setLayout( new GridBagLayout() );
        panel.setBackground( java.awt.Color.BLACK );

        heading.setBackground( java.awt.Color.BLACK );
        heading.setFont( font );
        heading.setForeground( java.awt.Color.WHITE );
        heading.setText( "Sorry. You've discovered a software bug." );
        // Default constraints put the first heading at the top; each later row sets gridx 0 and an
        // explicit gridy.
        panel.add( heading, new GridBagConstraints() );

        heading1.setBackground( java.awt.Color.BLACK );
        heading1.setFont( font );
        heading1.setForeground( java.awt.Color.WHITE );
        heading1.setText( "If this bug should persist, please report the" );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        panel.add( heading1, gridBagConstraints );

        heading2.setBackground( java.awt.Color.BLACK );
        heading2.setFont( font );
        heading2.setForeground( java.awt.Color.WHITE );
        heading2.setText( "details (below) to http://simulator.example/bugs" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        panel.add( heading2, gridBagConstraints );

        heading3.setBackground( java.awt.Color.BLACK );
        heading3.setFont( font );
        heading3.setForeground( java.awt.Color.WHITE );
        heading3.setText( "Click the button below then paste" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        panel.add( heading3, gridBagConstraints );

        heading4.setBackground( java.awt.Color.BLACK );
        heading4.setFont( font );
        heading4.setForeground( java.awt.Color.WHITE );
        heading4.setText( "into the comment field at simulator.example/bugs" );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        panel.add( heading4, gridBagConstraints );

        // Giving minimum, preferred and maximum the same 450 by 400 size stops GridBagLayout from
        // shrinking or stretching the scroll pane.
        Dimension d = new Dimension( 450, 400 );
        detailsScrollPane1.setMaximumSize( d );
        detailsScrollPane1.setMinimumSize( d );
        detailsScrollPane1.setPreferredSize( d );
        details.setEditable( false );

        details.setBorder( new javax.swing.border.BevelBorder(
            javax.swing.border.BevelBorder.LOWERED ) );
        detailsScrollPane1.setViewportView( details );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 7 is below the copy button's row 5, so the details box sits under the button; row 6
        // is empty and takes no space.
        gridBagConstraints.gridy = 7;
        panel.add( detailsScrollPane1, gridBagConstraints );

        copy.setFont( font );
        copy.setText( "Copy Bug Details" );
        copy.setToolTipText( "Copy the bug details and paste them in the " +
            "form at simulator.example/bugs" );
        // Copying is tied to mouseClicked, so it runs when the button is clicked with the mouse.
        copy.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent evt ) {
                copyMouseClicked( evt );
            }
        } );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // 10 pixels above and below separate the button from the headings and from the details
        // box.
        gridBagConstraints.insets = new Insets( 10, 0, 10, 0 );
        panel.add( copy, gridBagConstraints );
        
        getContentPane().add( panel, BorderLayout.CENTER );

        pack();
    }

    final void copyMouseClicked( MouseEvent evt ) {

        // Copies the text area's full contents, not only the selected part.
        clipboard.copy( details.getText() );
    }

    final void exitForm( java.awt.event.WindowEvent evt ) {

        // Hides rather than disposes, so the same frame can be shown again with new details set
        // through setBugDetails.
        setVisible( false );
    }

}

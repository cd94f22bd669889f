/*
 * Shows an AssemblyCodeBox in its own scrolling window that stays above other windows.
 * addSourceWindow puts the box into the scroll pane's viewport and then asks MainPanel to focus
 * it. When the window is hidden, the listener calls MainPanel.unlockedAssemblyCodeBoxClosed. The
 * title text depends on isDI.
 */
package lanranix;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class UnlockedAssemblyCodeFrame extends JFrame {
   MainPanel sim;
   
   private JScrollPane sourceScrollPane = new JScrollPane();
   
  
   /** Creates new source code frame */
   public UnlockedAssemblyCodeFrame(boolean isDI, MainPanel sim) {
      this.sim = sim;
      initComponents(isDI);
      // Runs after pack() in initComponents, so this fixed 800x600 size at (50,80) replaces the
      // packed size.
      setBounds(50,80,800,600);
      setAlwaysOnTop(true);
   }
   
   public void refocus() {
      setAlwaysOnTop(true);
   }
   
   public void addSourceWindow(AssemblyCodeBox source) {
      sourceScrollPane.setViewportView(source);
      sim.setAssemblyCodeBoxFocus();
      
   }
   
   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents(boolean isDI) {
      if (isDI)
         setTitle("EdSim51DI - Source Code Pane - close this window to lock source code in main window");
      else
         setTitle("LanraNix - Source Code Pane - close this window to lock source code in main window");
      // A JFrame hides itself on close by default, so componentHidden catches the user closing the
      // window as well as any setVisible(false).
      addComponentListener(new ComponentAdapter() {
         public void componentHidden(ComponentEvent evt) {
            sim.unlockedAssemblyCodeBoxClosed();
         }
         });
      getContentPane().add(sourceScrollPane, BorderLayout.CENTER);
      
      pack();
   }
   
}

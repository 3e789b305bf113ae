/*
 * Tests GUIUtils' file chooser and file drop on real Swing components. choose calls chooseFile on
 * the event dispatch thread and answers the modal dialog from a Swing Timer. The timer's ticks
 * still run while the dialog's own event loop holds invokeAndWait, and each answer records the
 * chooser's starting folder in opened. The drop test feeds a hand-made Transferable through the
 * field's DropTarget.
 */
package common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GUIUtilsTest {
  @TempDir
  Path dir;

  private File opened;

  /**
   * Calls chooseFile on the event dispatch thread, as a button does, and answers its dialog with
   * the given action.
   */
  private String choose(String prev, String ext, Consumer<JFileChooser> answer) throws Exception{
    // Ticks every 50 ms until a dialog is showing; the listener is added after construction
    // because it must stop this timer.
    Timer timer=new Timer(50, null);
    timer.addActionListener(e -> {
      for(Window w:Window.getWindows()){
        if(w instanceof JDialog&&w.isShowing()){
          timer.stop();
          // JFileChooser.showDialog puts the chooser as the first component of its dialog's
          // content pane.
          JFileChooser jfc=(JFileChooser)((JDialog)w).getContentPane().getComponent(0);
          opened=jfc.getCurrentDirectory();
          answer.accept(jfc);
        }
      }
    });
    timer.start();
    // A one-element array, because the lambda cannot assign a local variable.
    String[] res=new String[1];
    SwingUtilities.invokeAndWait(() -> res[0]=ext==null?GUIUtils.chooseFile(prev):GUIUtils.chooseFile(prev, ext));
    return res[0];
  }

  private static Consumer<JFileChooser> pick(File f){
    return jfc -> {
      jfc.setSelectedFile(f);
      jfc.approveSelection();
    };
  }

  @Test
  public void chooseFileAddsMissingExtensionAndCancelGivesNull() throws Exception{
    String prev=dir.resolve("old.fasta").toString();
    File plain=dir.resolve("data").toFile(), done=dir.resolve("done.fasta").toFile();
    // Picking dir/data with ".fasta" returns dir/data.fasta, and the chooser opened in the folder
    // of the previous name.
    assertEquals(plain.getPath()+".fasta", choose(prev, ".fasta", pick(plain)));
    assertEquals(dir.toFile(), opened);
    assertEquals(plain.getPath(), choose(prev, null, pick(plain)));
    // A name that already ends with the extension comes back unchanged, not as done.fasta.fasta.
    assertEquals(done.getPath(), choose(prev, ".fasta", pick(done)));
    assertNull(choose(prev, ".fasta", JFileChooser::cancelSelection));
  }

  @Test
  public void dropPutsFirstFilePathInField(){
    JTextField field=new JTextField(20);
    JFrame frame=new JFrame();
    frame.add(field);
    frame.pack();
    frame.setVisible(true);
    GUIUtils.setFileNameDragAndDrop(field);
    List<File> files=List.of(new File("first.fasta"), new File("second.fasta"));
    Transferable t=new Transferable(){
      public DataFlavor[] getTransferDataFlavors(){
        return new DataFlavor[]{DataFlavor.javaFileListFlavor};
      }
      public boolean isDataFlavorSupported(DataFlavor f){
        return DataFlavor.javaFileListFlavor.equals(f);
      }
      public Object getTransferData(DataFlavor f){
        return files;
      }
    };
    DropTarget target=field.getDropTarget();
    // Overriding getTransferable supplies the data that a real drag session would carry.
    target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY){
      public Transferable getTransferable(){
        return t;
      }
    });
    // Only the first of the two files is used, as an absolute path resolved against the working
    // directory.
    assertEquals(new File("first.fasta").getAbsolutePath(), field.getText());
    frame.dispose();
  }
}

/*
 * Swing helpers that get a file path from the user, either through a file-open dialog or by a file
 * dropped onto a text field.
 */
package common;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class GUIUtils {
  
  public static String chooseFile(String prevFile, String suggestedExstension){
    String res=null;
    String cd=".";
    // The dialog opens in the folder of the previous file, or in the working directory when there
    // is none.
    if(prevFile!=null&&prevFile.length()>0)cd=new File(prevFile).getParent();
    JFileChooser jfc=new JFileChooser(cd);
    jfc.setMultiSelectionEnabled(false);
    jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int result = jfc.showOpenDialog(null);
    File f=null;
    if(result == JFileChooser.APPROVE_OPTION){
      f=jfc.getSelectedFile();
      res = f.getPath();
    }
    // The suffix is appended as given and checked case-sensitively. With ".txt", "data" becomes
    // "data.txt" and "a.TXT" becomes "a.TXT.txt". A cancelled dialog returns null.
    if(res!=null&&suggestedExstension!=null&&!res.endsWith(suggestedExstension)){
      res=res+suggestedExstension;
    }
    return res;
  }
  
  public static String chooseFile(String prevFile){
    return chooseFile(prevFile, null);
  }
  
  public static void setFileNameDragAndDrop(final JTextField jtfFile){
    jtfFile.setDropTarget(new DropTarget(){
      public synchronized void drop(DropTargetDropEvent evt){
        try
        {
          evt.acceptDrop(DnDConstants.ACTION_COPY);
          // Only the first dropped file is used, and the drop must be accepted before its data is
          // read.
          List<File> droppedFiles=(List<File>)evt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
          if(droppedFiles!=null&&droppedFiles.size()>0){
            jtfFile.setText(droppedFiles.get(0).getAbsolutePath());  
          }
        }
        catch(Exception ex){ex.printStackTrace();}
      }   
    });
  }
  
}

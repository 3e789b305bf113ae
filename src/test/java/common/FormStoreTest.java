/*
 * Checks that a FormStore writes its registered components to a properties file in user.home when
 * the window is closing, and that a fresh window reads them back. During the test user.home points
 * at a temporary folder, and the finally block restores it. The store titled "Test Form" writes
 * TestFormProperties.txt, where the text is kept as typed, the combo box as its index and the
 * radio button as true or false.
 */
package common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.io.FileReader;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FormStoreTest {
  public static class Form extends JFrame {
    public JTextField text=new JTextField(10);
    public JTextArea area=new JTextArea();
    public JComboBox<String> combo=new JComboBox<String>(new String[]{"a", "b", "c"});
    public JRadioButton radio=new JRadioButton("r");
    FormStore store;

    Form() throws Exception{
      setLayout(new java.awt.FlowLayout());
      add(text);
      add(area);
      add(combo);
      add(radio);
      store=new FormStore(this, "Test Form");
      store.add(text);
      store.add(area);
      store.add(combo);
      store.add(radio);
      pack();
      setVisible(true);
    }
  }

  @TempDir
  Path home;

  /**
   * True only when all four components hold the values set on the first window.
   */
  private static boolean restored(Form f){
    return f.text.getText().equals("hello")&&f.area.getText().equals("two\nlines")&&f.combo.getSelectedIndex()==2&&f.radio.isSelected();
  }

  @Test
  public void storesOnClosingAndLoadsInNewWindow() throws Exception{
    String oldHome=System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try{
      Form first=new Form();
      first.text.setText("hello");
      first.area.setText("two\nlines");
      first.combo.setSelectedIndex(2);
      first.radio.setSelected(true);
      // The closing event, not dispose, is what makes the store save; dispose then releases the
      // frame.
      first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING));
      first.dispose();

      Properties p=new Properties();
      try(FileReader r=new FileReader(home.resolve("TestFormProperties.txt").toFile())){
        p.load(r);
      }
      assertEquals("hello", p.getProperty("text"));
      assertEquals("two\nlines", p.getProperty("area"));
      assertEquals("2", p.getProperty("combo"));
      assertEquals("true", p.getProperty("radio"));

      Form second=new Form();
      second.store.loadAll();
      // The test allows restoring to finish after loadAll returns, polling every 20 ms for up to
      // 5000 ms before asserting.
      long end=System.currentTimeMillis()+5000;
      while(!restored(second)&&System.currentTimeMillis()<end)Thread.sleep(20);
      assertTrue(restored(second));
      second.dispose();
    }finally{
      System.setProperty("user.home", oldHome);
    }
  }
}

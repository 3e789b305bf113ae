/*
 * A Swing window that counts the records of a FASTA file. The name is typed, dropped onto the text
 * field or picked with Browse, and Count reads the file with FastaSequences, then shows the record
 * count or the error's message. The field, the extension box and the radio button are registered
 * with a FormStore and restored by loadAll, so their values carry over between runs.
 */
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import common.FormStore;
import common.GUIUtils;
import common.fasta.FastaSequences;

/**
 * The library's example: a FASTA file name, taken from a drop or a file chooser, whose records are
 * counted; the form's values are kept between runs by a FormStore.
 */
public class FormExample extends JFrame {
  public JTextField file=new JTextField(30);
  public JComboBox<String> extension=new JComboBox<String>(new String[]{".fasta", ".fa", ".txt"});
  public JRadioButton addExtension=new JRadioButton("Add extension");
  private JLabel result=new JLabel(" ");

  public FormExample() throws Exception{
    super("Form Example");
    setLayout(new FlowLayout());
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    GUIUtils.setFileNameDragAndDrop(file);
    JButton browse=new JButton("Browse…"), count=new JButton("Count");
    browse.addActionListener(e -> {
      // With Add extension selected, a chosen name that lacks the listed extension gets it, so
      // dir/data becomes dir/data.fasta; a cancelled dialog gives null, which leaves the field as
      // it was.
      String f=addExtension.isSelected()?GUIUtils.chooseFile(file.getText(), (String)extension.getSelectedItem()):GUIUtils.chooseFile(file.getText());
      if(f!=null)file.setText(f);
    });
    count.addActionListener(e -> {
      try{
        result.setText(new FastaSequences(file.getText()).size()+" records");
      }catch(Exception ex){
        result.setText(ex.getMessage());
      }
    });
    add(file);
    add(browse);
    add(extension);
    add(addExtension);
    add(count);
    add(result);
    FormStore store=new FormStore(this, "Form Example");
    store.add(file);
    store.add(extension);
    store.add(addExtension);
    // loadAll comes after every add, because only registered components are restored.
    store.loadAll();
    setSize(520, 140);
  }

  public static void main(String[] args) throws Exception{
    new FormExample().setVisible(true);
  }
}

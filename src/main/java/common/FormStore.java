/*
 * Saves and restores Swing form controls in a properties file in the user's home directory. The
 * constructor names public control fields of the window and loads the file. It also makes focus
 * loss and window closing call storeAll. Callers register controls with add and call loadAll to
 * restore them. Each control's name is its key, and its value is the text, the selected index or a
 * true/false string.
 */
package common;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class FormStore {
  /**
   * Matching is by exact class name, so a field declared as a subclass of these types is not named
   * automatically.
   */
  private Class[] STORABLE_CLASSES={JTextField.class,JTextArea.class,JRadioButton.class,JComboBox.class,JToggleButton.class};
  private Properties prop=new Properties();
  private File propFile;
  private Set<JTextComponent> fields=new LinkedHashSet<JTextComponent>();
  private Window frame;
  private String formName;
  private Set<JComboBox> combos=new LinkedHashSet<JComboBox>();
  private Set<JToggleButton> toggleButtons=new LinkedHashSet<JToggleButton>();
  private String GUIClassName;

  public FormStore(Window frame,String formName) throws Exception{
    this.formName=formName;
    this.GUIClassName=GUIClassName;
    propFile=propertiesFile();
    this.frame=frame;
    setNames();
    // An empty file is created on first use, so the first load reads an empty file instead of
    // failing.
    if(!propFile.exists())propFile.createNewFile();
    try(FileReader reader=new FileReader(propFile)){
      prop.load(reader);
    }
    addListeners();
  }
  
  private File propertiesFile(){
    String dir=System.getProperty("user.home");
    // Spaces are dropped, so form "My Form" is stored in "MyFormProperties.txt".
    String name=formName.replaceAll(" ", "")+"Properties.txt";
    return new File(dir+File.separator+name);
  }
  
  private void addListeners(){
    frame.addFocusListener(new FocusAdapter(){
      public void focusLost(FocusEvent evt){
        // Errors while saving are printed, not thrown, because listener methods cannot throw
        // checked exceptions.
        action();
      }
    });
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt){
        action();  
      }
    });
  }
  
  private void action(){
    try {
      storeAll();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * A registered control needs a name before storeAll. A null name becomes a null key, and
   * Properties rejects it with a NullPointerException.
   */
  public void add(JTextComponent jtf){
    fields.add(jtf);
  }
  
  public void add(JComboBox jcb){
    combos.add(jcb);
  }
  
  public void add(JToggleButton jtb){
    toggleButtons.add(jtb);
  }
  
  /**
   * The name is the property key, so an unnamed component is reported and skipped. Each value is
   * applied later on the event dispatch thread.
   */
  private void get(final JTextComponent jtf){
    if(jtf.getName()==null)System.out.println("FormStore error: getName()==null for at least one JTextComponent");
    else{
      SwingUtilities.invokeLater(new Runnable(){
        public void run() {
          jtf.setText(prop.getProperty(jtf.getName()));  
          jtf.repaint();
        }
      });
    }
  }
  
  private void get(final JComboBox jcb){
    if(jcb.getName()==null)System.out.println("FormStore error: getName()==null for at least one JComboBox");
    else{
      SwingUtilities.invokeLater(new Runnable(){
        public void run(){
          // With no stored value for this name, parseInt gets null and throws on the event dispatch
          // thread.
          jcb.setSelectedIndex(Integer.parseInt(prop.getProperty(jcb.getName())));
          jcb.repaint();
        }
      });
    }
  }
  
  private void get(final JToggleButton jtb){
    if(jtb.getName()==null)System.out.println("FormStore error: getName()==null for at least one JToggleButton");
    else{
      SwingUtilities.invokeLater(new Runnable(){
        public void run() {
          // A missing value leaves the button unchanged; a stored one that differs is applied with
          // doClick, which also fires the button's action listeners.
          String selected=prop.getProperty(jtb.getName());
          if(selected!=null&&Boolean.parseBoolean(selected)!=jtb.isSelected()){
            jtb.doClick();
            jtb.repaint();
          }
        }
      });
    }
  }
  
  /**
   * Each value is queued with invokeLater, so the controls change only after this call returns.
   */
  public void loadAll(){
    loadTextComponent();
    loadComboBox();
    loadToggleButton();
  }
  
  private void loadToggleButton(){
    for(JToggleButton jtb:toggleButtons){
      get(jtb);
    }
  }
  
  private void loadTextComponent(){
    for(JTextComponent jtf:fields){
      get(jtf);
    }
  }
  
  private void loadComboBox(){
    for(JComboBox jcb:combos){
      get(jcb);
    }
  }
  
  private void setAll(){
    setComboBox();
    setTextComponent();
    setToggleButton();
  }
  
  private void setToggleButton(){
    for(JToggleButton jtb:toggleButtons){
      prop.setProperty(jtb.getName(), ""+jtb.isSelected());
    }
  }
  
  private void setComboBox(){
    for(JComboBox jcb:combos){
      // An empty selection stores -1, and restoring it calls setSelectedIndex(-1), which clears
      // the selection.
      prop.setProperty(jcb.getName(), ""+jcb.getSelectedIndex());
    }
  }
  
  private void setTextComponent(){
    for(JTextComponent jtf:fields){
      prop.setProperty(jtf.getName(), jtf.getText());
    }
  }
  
  public void storeAll() throws Exception{
    setAll();
    // FileWriter truncates the file. Keys read at load time for controls that are not registered
    // now stay in prop and are written again.
    try(FileWriter writer=new FileWriter(propFile)){
      prop.store(writer, formName+" fields values");
    }
  }
  
  private void setName(Field f) throws Exception{
    // Each supported public field must already hold a component, because a null value leaves obj
    // null and getName then throws. A name set elsewhere is kept.
    Component obj=Component.class.cast(f.get(frame));
    if(obj.getName()==null)obj.setName(f.getName());
  }
  
  private boolean isClassSupported(final Class c){
    Comparator<Class> comp=new Comparator<Class>(){
      public int compare(Class o1, Class o2) {
        return o1.getName().compareTo(o2.getName());
      }
    };
    // binarySearch needs the array sorted with the same comparator it searches with, so sorting by
    // class name comes first.
    Arrays.sort(STORABLE_CLASSES, comp);
    int res=Arrays.binarySearch(STORABLE_CLASSES, c, comp);
    return res>=0;
  }
  
  private void setNames() throws Exception{
    // getFields returns only public fields, inherited ones included, so the caller must add and
    // name private or protected controls.
    Field[] fields=frame.getClass().getFields();
    for(Field f:fields){
      if(isClassSupported(f.getType())) setName(f);
    }
  }
}

/*
 * Builds the window: a 4 by 2 grid showing the model's size, the name and age fields and the Find
 * and Add buttons, plus a File menu for open, save and exit. A single controller receives every
 * button and menu event and tells them apart by the action-command constants. It reads and writes
 * the fields through the accessors below.
 */
package pex07;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

public class View extends JFrame {
	private JLabel count;
	private JTextField name;
	private JTextField age;
	
	private static final long serialVersionUID = 2L;
	public static final String OPEN = "OPEN";
	public static final String SAVE = "SAVE";
	public static final String EXIT = "EXIT";
	public static final String ADD = "ADD";
	public static final String FIND = "FIND";
	
	public View(int width, int height, Model m) {
		setSize(width, height);
		// Cells fill row by row, pairing each label with its field and placing Find to the left of
		// Add.
		setLayout(new GridLayout(4, 2));
		count = new JLabel(m.size() + "");
		name = new JTextField();
		age = new JTextField();
		JButton b1 = new JButton("Add");
		b1.setActionCommand(ADD);
		JButton b2 = new JButton("Find");
		b2.setActionCommand(FIND);
		
		add(new JLabel("Size : "));
		add(count);
		add(new JLabel("Name: "));
		add(name);
		add(new JLabel("Age: "));
		add(age);
		add(b2);
		add(b1);
		
		// Only the controller keeps the model; after this the count label changes only through
		// setCount.
		Controller c = new Controller(this, m);
		b1.addActionListener(c);
		b2.addActionListener(c);
		
		JMenuBar mb = new JMenuBar();
		setJMenuBar(mb);
		
		JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		mb.add(menu);

		JMenuItem i1=new JMenuItem("Open File...", KeyEvent.VK_O);
		menu.add(i1);
		i1.addActionListener(c);		
		i1.setActionCommand(OPEN);
		
		JMenuItem i2 = new JMenuItem("Save File...", KeyEvent.VK_S);
		menu.add(i2);
		i2.addActionListener(c);
		i2.setActionCommand(SAVE);
				
		menu.addSeparator();
		JMenuItem i3 = new JMenuItem("Exit", KeyEvent.VK_X);
		menu.add(i3);
		i3.addActionListener(c);
		i3.setActionCommand(EXIT);
	}
	
	@Override
	public String getName() {
		// Overrides the component name accessor to return the trimmed text of the name field.
		return name.getText().trim();
	}
	
	public int getAge() throws NumberFormatException{
		// Blank or non-numeric text throws NumberFormatException, while " 42 " gives 42.
		return Integer.parseInt(age.getText().trim());
	}
	
	public void setAge(int set) {
		age.setText(set + "");
	}
	
	public void clearAge() {
		age.setText("");
	}
	
	public void clearName() {
		name.setText("");
	}
	
	public int getCount() {
		return Integer.parseInt(count.getText());
	}
	
	public void setCount(int set) {
		count.setText(set + "");
	}
	
	
}

/*
 * Turns the window's button and menu commands into actions on the shared model. Add and find use
 * the name and age fields, while save and open move the whole model to or from a file the user
 * picks. Errors appear as dialogs instead of propagating, and every command ends by refreshing the
 * size label.
 */
package pex07;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Controller implements ActionListener{
	private View view;
	/**
	 * Replaced outright when a file is opened, so later commands act on the loaded model.
	 */
	private Model model;
	
	public Controller(View v, Model m) {
		view = v;
		model = m;
	}
	
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals(View.EXIT)) System.exit(0);
		else if(cmd.equals(View.SAVE)) save();
		else if(cmd.equals(View.OPEN)) open();
		else if(cmd.equals(View.ADD))  {
			//ADD NAME and AGE to HashMap
			try {
				// Age is parsed first, so a non-numeric age shows the parser's message even when
				// the name is also empty.
				int age = view.getAge();
				String name = view.getName();
				if(name.length() == 0) throw new RuntimeException("Name cannot be empty!");
				if(age < 0) throw new RuntimeException("Age cannot be negative!");
				Person p = new Person(name, age);
				// An existing name is overwritten, so adding "Ann" twice leaves the size at 1.
				model.put(name, p);
				view.clearName();
				view.clearAge();
			}catch (Exception ex) {
				JOptionPane.showMessageDialog(
						view, ex.getMessage(), "Invalid Entry!", JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(cmd.equals(View.FIND)) {
			// FIND NAME in HashMap
			String name = view.getName();
			Person res = model.get(name);
			if(res == null) {
				JOptionPane.showMessageDialog(
						view, "No such name!", "Not Found", JOptionPane.ERROR_MESSAGE);
			}
			else {
				view.setAge(res.getAge());
			}
		}
		
		// Runs after every command except exit, so after an open it shows the loaded map's size.
		view.setCount(model.size());
	}

	private void save() {
		///Save the model to a file
		try {
			JFileChooser chooser = new JFileChooser((File)null);
			chooser.showSaveDialog(view);
			// A cancelled dialog can leave this null, so the stream constructor throws and the
			// save error dialog appears.
			File f = chooser.getSelectedFile();
			ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(f));
			oos.writeObject(model);
			oos.close();

		}catch(Exception e) {
			JOptionPane.showMessageDialog(
					view, "Could not save the file!", "Save Error", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	private void open() {
		//Read the model from a file
		try {
			JFileChooser chooser = new JFileChooser((File)null);
			chooser.showOpenDialog(view);
			File f = chooser.getSelectedFile();
			try (FileInputStream in = new FileInputStream(f)) {
				ObjectInputStream ois=new ObjectInputStream(in);
				model = new Model(ois);
				ois.close();
			}
		}catch(Exception e) {
			JOptionPane.showMessageDialog(
					view, e.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}

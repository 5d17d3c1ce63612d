/*
 * Tests a Swing View by walking its container tree to find fields, buttons and File menu items,
 * and by clicking them on the event thread. A click that opens a modal dialog goes through later,
 * then answer or closeDialog, which poll the open windows from the test thread and act on the
 * dialog on the event thread. Each test gets fresh model and view fields, and the open test swaps
 * in a second View over an empty Model.
 */
package pex07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives a View over a Model, joined as GUI.main joins them, through its fields, buttons and menu. */
public class ViewTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new instance per test method, so every test starts with an empty model and
	 * zero count.
	 */
	private Model model = new Model();
	private View view = new View(200, 200, model);

	@Test
	public void startOpensTheWindow() throws Exception {
		// GUI.main returns nothing, so its View is then looked up among all windows that show.
		SwingUtilities.invokeAndWait(() -> GUI.main(new String[0]));
		for(Window w : Window.getWindows()) {
			if(w instanceof View && w.isShowing()) view = (View) w;
		}
		assertTrue(view.isShowing());
		assertEquals(WindowConstants.DO_NOTHING_ON_CLOSE, view.getDefaultCloseOperation());
		assertEquals(0, view.getCount());
		// button throws an AssertionError when no button or menu item has the text, so this loop
		// checks that all five exist.
		for(String text : new String[] {"Find", "Add", "Open File...", "Save File...", "Exit"}) {
			button(text);
		}
		assertEquals(2, all(view.getContentPane(), JTextField.class).size());
		view.dispose();
	}

	@Test
	public void addCountsAndClearsThenFindShowsTheAge() throws Exception {
		add("Ann", "30");
		add("Bob", "41");
		assertEquals(2, view.getCount());
		// The joined text is empty only if Add cleared both fields.
		assertEquals("", field(0).getText() + field(1).getText());
		// A repeated name leaves the count at 2, and Find then shows 31, so the new age replaces
		// the stored one.
		add("Ann", "31");
		assertEquals(2, view.getCount());
		field(0).setText("Ann");
		click("Find");
		assertEquals(31, view.getAge());
	}

	@Test
	public void addRefusesBadEntriesAndFindUnknownNames() throws Exception {
		// Each row holds name, age text and the message expected after the dialog title; the last
		// row expects the message of a failed number parse.
		String[][] bad = {{"", "30", "Name cannot be empty!"}, {"Ann", "-1", "Age cannot be negative!"},
				{"Ann", "old", "For input string: \"old\""}};
		for(String[] entry : bad) {
			field(0).setText(entry[0]);
			field(1).setText(entry[1]);
			later("Add");
			assertEquals("Invalid Entry!: " + entry[2], closeDialog());
			// A refused entry must change neither the model nor the view's count.
			assertEquals(0, model.size());
			assertEquals(0, view.getCount());
		}
		field(0).setText("Nobody");
		later("Find");
		assertEquals("Not Found: No such name!", closeDialog());
	}

	@Test
	public void openLoadsASavedFileAndRefusesOtherClasses() throws Exception {
		add("Ann", "30");
		add("Bob", "41");
		File saved = new File(folder.getRoot(), "people.ser");
		later("Save File...");
		answer(d -> choose(d, saved));

		// A View over an empty Model proves the two entries come from the file, not from the first
		// model.
		view = new View(200, 200, new Model());
		later("Open File...");
		answer(d -> choose(d, saved));
		assertEquals(2, view.getCount());
		field(0).setText("Bob");
		click("Find");
		assertEquals(41, view.getAge());

		// A list of strings is a readable object stream of another class, so opening it must show
		// an error and keep the count at 2.
		File other = folder.newFile("list.ser");
		try(ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(other))) {
			oos.writeObject(new ArrayList<String>());
		}
		later("Open File...");
		answer(d -> choose(d, other));
		assertTrue(closeDialog().startsWith("Open Error: "));
		assertEquals(2, view.getCount());
	}

	private void add(String name, String age) throws Exception {
		field(0).setText(name);
		field(1).setText(age);
		click("Add");
	}

	private JTextField field(int index) {
		return all(view.getContentPane(), JTextField.class).get(index);
	}

	/** The View's button or File menu item with this text. */
	private AbstractButton button(String text) {
		List<Component> found = new ArrayList<>(all(view.getContentPane(), AbstractButton.class));
		// Menu items are not in the content pane, so the first menu's items are added on their
		// own.
		found.addAll(List.of(view.getJMenuBar().getMenu(0).getMenuComponents()));
		for(Component c : found) {
			if(c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) return (AbstractButton) c;
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks the button on the event thread and waits for its action to end. */
	private void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(button(text)::doClick);
	}

	/** Clicks the button on the event thread without waiting, as the modal dialog it opens blocks. */
	private void later(String text) {
		SwingUtilities.invokeLater(button(text)::doClick);
	}

	private static void choose(JDialog d, File f) {
		JFileChooser chooser = all(d, JFileChooser.class).get(0);
		chooser.setSelectedFile(f);
		chooser.approveSelection();
	}

	/** Waits for a modal dialog to show and lets answerer close it on the event thread. */
	private static void answer(Consumer<JDialog> answerer) throws Exception {
		JDialog d = null;
		// Polls up to 200 times at 50 ms, about ten seconds, because the dialog opens later on the
		// event thread; the last showing dialog found wins.
		for(int tries = 0; d == null && tries < 200; tries++) {
			Thread.sleep(50);
			for(Window w : Window.getWindows()) {
				if(w instanceof JDialog && w.isShowing()) d = (JDialog) w;
			}
		}
		assertTrue("no dialog", d != null);
		// Copied into an effectively final local so the lambda can capture it.
		JDialog found = d;
		SwingUtilities.invokeAndWait(() -> answerer.accept(found));
		// Waits for the rest of the action that opened the dialog, such as the Size update.
		SwingUtilities.invokeAndWait(() -> {});
	}

	/** Closes the message dialog that shows and returns its title and message. */
	private static String closeDialog() throws Exception {
		// A one-element array lets the lambda run on the event thread pass the text back.
		String[] shown = new String[1];
		answer(d -> {
			shown[0] = d.getTitle() + ": " + all(d, JOptionPane.class).get(0).getMessage();
			d.dispose();
		});
		return shown[0];
	}

	/**
	 * Searches depth-first, so matches come back in component order from any nesting depth, field
	 * 0 being the name and field 1 the age.
	 */
	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for(Component child : c.getComponents()) {
			if(type.isInstance(child)) found.add(type.cast(child));
			if(child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}
}

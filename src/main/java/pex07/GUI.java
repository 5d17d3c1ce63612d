/*
 * Launches an empty model in its window, whose close button does nothing, so File > Exit quits.
 */
package pex07;

import javax.swing.WindowConstants;

public class GUI {
	public static void main(String[] args) {
		Model m = new Model();
		View v = new View(200, 200, m);
		v.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		v.setVisible(true);
	}

}

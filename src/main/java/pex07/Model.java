/*
 * Holds people keyed by name in a map, and can be rebuilt from a serialized copy whose map it
 * adopts.
 */
package pex07;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Model implements Serializable{
	private Map<String, Person> map;
	private static final long serialVersionUID = 2L;
	
	public Model() {
		map = new HashMap<>();
	}
	
	/// Reads a serialized Model from the stream and takes over its map
	public Model(ObjectInputStream ois) throws Exception{
		// The filter is set before the first read, so only the listed classes may appear in the
		// stream and the trailing !* rejects any other.
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"pex07.Model;pex07.Person;java.util.HashMap;java.util.Map$Entry;java.lang.String;!*"));
		map = ((Model)ois.readObject()).map;
	}
	
	public int size() {
		return map.size();
	}
	
	public Person get(String name) {
		return map.get(name);
	}
	
	public void put(String name, Person person) {
		map.put(name, person);
	}
}

/*
 * Unit tests for Person, checked only through its public methods: setAge rejects a negative age by
 * returning false and keeping the old one, equals compares name, which may be null, and age, and
 * toString formats a sentence while a static count tracks persons.
 */
package pex07;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PersonTest {
	@Test
	public void setAgeRefusesNegativesAndKeepsTheOldAge() {
		Person p = new Person("Ann", 30);
		assertFalse(p.setAge(-1));
		assertEquals(30, p.getAge());
		assertTrue(p.setAge(31));
		assertEquals(31, p.getAge());
	}

	@Test
	public void equalsComparesNameAndAge() {
		assertEquals(new Person("Ann", 30), new Person("Ann", 30));
		assertNotEquals(new Person("Ann", 30), new Person("Ann", 31));
		assertNotEquals(new Person("Ann", 30), new Person(null, 30));
		assertEquals(new Person(null, 30), new Person(null, 30));
		assertNotEquals(new Person("Ann", 30), null);
	}

	@Test
	public void toStringAndCount() {
		// The count is static and shared with other tests, so it is read first and only its change
		// is asserted.
		int before = Person.getNumberOfPersons();
		assertEquals("Ann is 30 year(s) old", new Person("Ann", 30).toString());
		new Person();
		assertEquals(before + 1, Person.getNumberOfPersons());
	}
}

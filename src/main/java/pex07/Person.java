/*
 * Serializable name and age record with a validating age setter and a shared count of people built
 * through the two-argument constructor.
 */
package pex07;

import java.io.Serializable;
import java.util.Random;

public class Person implements Serializable{

	private String name;
	private int age;
	/**
	 * Static, so it is not saved with a Person and counts only two-argument constructions in this
	 * run.
	 */
	private static int numberOfPersons;
	
	private static final long serialVersionUID = 1L;
	
	static {
		numberOfPersons = 0;
	}
	
	public Person() {
		if(new Random().nextBoolean()) name = "John Doe";
		else name = "Jane Doe";
	}
	
	public Person(String name, int age) {
		this.name = name;
		this.age = age;
		numberOfPersons++;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Negative ages are refused: setAge(-1) returns false and keeps the old age.
	 */
	public boolean setAge(int age) {
		boolean res = age >= 0;
		if(res) {
			this.age = age;
		}
		return res;
	}
	
	public String getName() {
		return name;
	}
	
	public int getAge() {
		return age;
	}
	
	public static int getNumberOfPersons() {
		return numberOfPersons;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two people match when their ages are equal and their names are both null or equal.
		return obj != null && 
				obj instanceof Person &&
				age == ((Person) obj).age && 
				(name == null && ((Person) obj).name == null ||
				name != null && 
				name.equals(((Person) obj).name));
	}
	
	@Override
	public String toString() {
		return getName() + " is " + getAge() + " year(s) old";
	}
}

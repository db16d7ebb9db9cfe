/*
 * Serializable account record whose class decides which table the DAO uses: a Manager goes to
 * managers, and any other Person goes to users. The two-argument constructor carries only
 * credentials, for login and password changes, and the seven-argument one carries a full
 * registration.
 */
package eltavik.entity;

import java.io.Serializable;

/**
 * 用户与管理员共有的信息。
 */
public class Person implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String sex;
	private String tel;
	private String age;
	private String address;
	private String userName;
	private String password;

	public Person() {}
	public Person(String id) {
		this.id = id;
	}
	public Person(String name, String sex, String tel, String age, String address, String userName, String password) {
		this.name = name;
		this.sex = sex;
		this.tel = tel;
		this.age = age;
		this.address = address;
		this.userName = userName;
		this.password = password;
	}
	public Person(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getName() { return name; }
	public String getSex() { return sex; }
	public String getTel() { return tel; }
	public String getAge() { return age; }
	public String getAddress() { return address; }
	public String getUserName() { return userName; }
	public String getPassword() { return password; }

	public String toString() {
		// The user name is what the server's log shows for a logged-in answer.
		return userName;
	}
}

/*
 * User is a serializable Person: each constructor passes its arguments to the matching Person
 * constructor, and toString returns Person's text unchanged.
 */
package eltavik.entity;

import java.io.Serializable;

/**
 * 
 *  此对象是普通用户的实体表示。
 * 
 */
public class User extends Person implements Serializable{
	private static final long serialVersionUID = 8509092333555799268L;
	
	
	
	public User() {}
	public User(String id) {
		super(id);
	}
	public User(String name, String sex, String tel, String age, String address, String userName, String password) {
		super(name, sex, tel, age, address, userName, password);
	}
	
	public User(String userName,String password){super(userName,password);}

	public String toString(){
		return super.toString();
	}
}

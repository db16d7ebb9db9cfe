/*
 * Serializable book record passed between the JDBC DAO, the server and the client. The DAO fills
 * it from a row and sets id, borrower and borrowTime after the constructor. Borrower stays null
 * while the book is on the shelf, and that is the condition the borrow and return updates test.
 */
package eltavik.entity;

import java.io.Serializable;

/**
 * 图书；借出时记下借阅人的用户名和借阅时间。
 */
public class Book implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String image;
	private String name;
	private String author;
	private String type;
	private String press;
	private String inTime;
	private String introduce;
	private String borrower;
	private String borrowTime;

	public Book() {}
	public Book(String image, String name, String author, String type, String press, String inTime, String introduce) {
		this.image = image;
		this.name = name;
		this.author = author;
		this.type = type;
		this.press = press;
		this.inTime = inTime;
		this.introduce = introduce;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getImage() { return image; }
	public String getName() { return name; }
	public String getAuthor() { return author; }
	public String getType() { return type; }
	public String getPress() { return press; }
	public String getInTime() { return inTime; }
	public String getIntroduce() { return introduce; }
	public String getBorrower() { return borrower; }
	public void setBorrower(String borrower) { this.borrower = borrower; }
	public void setBorrowTime(String borrowTime) { this.borrowTime = borrowTime; }

	/**
	 * 借阅信息表的一行，列序与表头相同。
	 */
	public String toString() {
		// Columns are id, name, author, press, borrower, inTime, borrowTime and type, with a
		// double tab after each date; LibServerTest builds its expected row in exactly this form.
		return id + "\t" + name + "\t" + author + "\t" + press + "\t" + borrower + "\t" + inTime + "\t\t" + borrowTime + "\t\t" + type;
	}
}

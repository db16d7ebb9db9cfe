/*
 * Connects to the server using the bms.host and bms.port properties, then repeats a login dialog
 * until the server accepts the manager's credentials, and exits on cancel. It stores the accepted
 * user name in managerName and opens a small window. Each of its buttons opens a new frame, for
 * adding a book, changing a password or showing loans.
 */
package eltavik.view;

import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import eltavik.DAO.Imple.ManagerDAOImple;
import eltavik.entity.Manager;

/**
 * The client: connects to the server, logs the manager in and opens the manager's window.
 */
public class Client extends JFrame {
	static M_AddBook mAddBookFrame;
	static M_ModifyUserPwd mModifyUserPwdFrame;
	/** The user name of the manager logged in. */
	static String managerName;

	public static void main(String[] args) throws IOException {
		ManagerDAOImple.connect(System.getProperty("bms.host", "localhost"), Integer.getInteger("bms.port", 8888));
		while (true) {
			JTextField userName = new JTextField();
			JPasswordField password = new JPasswordField();
			Object[] fields = { "用户名：", userName, "密码：", password };
			// Cancelling and closing the dialog both return something other than OK, so both end
			// the program.
			if (JOptionPane.showConfirmDialog(null, fields, "BMS 管理员登录", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				System.exit(0);
			}
			// A Manager entity makes the server check the managers table.
			if (new ManagerDAOImple().login("login", new Manager(userName.getText(), new String(password.getPassword())))) {
				managerName = userName.getText();
				break;
			}
			JOptionPane.showMessageDialog(null, "用户名或密码错误，请重试！");
		}
		new Client().setVisible(true);
	}

	public Client() {
		setTitle("BMS 管理员");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLayout(new FlowLayout());
		JButton addBookButton = new JButton("添加图书");
		addBookButton.addActionListener(e -> {
			// Each click creates a new frame and stores it in the static field, replacing the
			// earlier one.
			mAddBookFrame = new M_AddBook();
			mAddBookFrame.setVisible(true);
		});
		add(addBookButton);
		JButton modifyPwdButton = new JButton("修改密码");
		modifyPwdButton.addActionListener(e -> {
			mModifyUserPwdFrame = new M_ModifyUserPwd();
			mModifyUserPwdFrame.setVisible(true);
		});
		add(modifyPwdButton);
		JButton borrowButton = new JButton("借阅信息");
		borrowButton.addActionListener(e -> new M_ShowBorrowMessage().setVisible(true));
		add(borrowButton);
		setSize(400, 100);
		setLocationRelativeTo(null);
	}
}

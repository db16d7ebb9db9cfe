/*
 * Lets the logged-in manager change a password: three text fields collect the current password and
 * the new one twice, and the confirm button runs a chain of checks before calling the DAO. The
 * steps run in order: the two new entries must match, a login check must pass for
 * Client.managerName with the old password, and the user must answer yes to a confirmation. Any
 * failed step shows a dialog and returns. Only then is ManagerDAO.addUser called with the
 * "alterPassword" operation.
 */
package eltavik.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import eltavik.DAO.Imple.ManagerDAOImple;
import eltavik.DAO.ManagerDAO;
import eltavik.entity.Manager;
import eltavik.entity.User;

public class M_ModifyUserPwd extends JFrame {

	private JPanel contentPane;
	private JTextField oldpass;
	private JTextField newpass;
	private JTextField newpass2;

	
	public M_ModifyUserPwd() {
		setTitle("\u4FEE\u6539\u5BC6\u7801");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 400, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JButton confirmButton = new JButton("");
		confirmButton.setIcon(new ImageIcon(M_ModifyUserPwd.class.getResource("/picture/text/\u786E\u8BA4.jpg")));
		confirmButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//1.获取用户输入的密码（三条密码信息）
				String oldPass = oldpass.getText();
				String newPass = newpass.getText();
				String newPass2 = newpass2.getText();
				
				//两次输入的新密码必须一致
				if (!newPass.equals(newPass2)) {
					// This check runs before any DAO call; for example, entries abc and abd stop
					// here and leave all three fields filled.
					JOptionPane.showMessageDialog(null, "密码修改失败，请重试！");
					return;
				}
				
				// Carries only the new password, with a null name; it is built here but used only
				// in the final addUser call.
				User user = new User(null,newPass);
				ManagerDAO manager = new ManagerDAOImple();
				//原始密码必须是登录管理员的当前密码
				if (!manager.login("login", new Manager(Client.managerName, oldPass))) {
					// A failed login, such as a wrong old password, ends the attempt before the
					// confirmation dialog appears.
					JOptionPane.showMessageDialog(null, "原始密码错误，请重试！");
					return;
				}
				int choice = JOptionPane.showConfirmDialog(null,"确认修改密码吗？");
				// Only YES goes on; NO, CANCEL or closing the dialog all return without clearing
				// the fields.
				if (choice != JOptionPane.YES_OPTION) {
					return;
				}
				// The Object result is cast to boolean, so addUser must return a Boolean here.
				Object result = manager.addUser("alterPassword", user);
				if((boolean)result) {
					JOptionPane.showMessageDialog(null, "密码修改成功！");
				} else {
					JOptionPane.showMessageDialog(null, "密码修改失败，请重试！");
				}
				
				//清空三条信息
				oldpass.setText("");
				// Clearing happens only on this path, after the DAO call; every earlier return
				// keeps the typed text so it can be corrected.
				newpass.setText("");
				newpass2.setText("");
			}
		});
		confirmButton.setBackground(new Color(211, 211, 211));
		confirmButton.setBounds(77, 194, 93, 23);
		contentPane.add(confirmButton);
		
		JLabel oldPassLabel = new JLabel("\u8BF7\u8F93\u5165\u539F\u59CB\u5BC6\u7801 \uFF1A");
		oldPassLabel.setFont(new Font("楷体", Font.BOLD, 13));
		oldPassLabel.setBounds(58, 53, 133, 24);
		contentPane.add(oldPassLabel);
		
		oldpass = new JTextField();
		oldpass.setFont(new Font("楷体", Font.BOLD, 13));
		oldpass.setColumns(10);
		oldpass.setBounds(201, 54, 133, 21);
		contentPane.add(oldpass);
		
		JLabel newPassLabel = new JLabel("\u8BF7\u8F93\u5165\u65B0\u7684\u5BC6\u7801 \uFF1A");
		newPassLabel.setFont(new Font("楷体", Font.BOLD, 13));
		newPassLabel.setBounds(58, 97, 133, 24);
		contentPane.add(newPassLabel);
		
		newpass = new JTextField();
		newpass.setFont(new Font("楷体", Font.BOLD, 13));
		newpass.setColumns(10);
		newpass.setBounds(201, 98, 133, 21);
		contentPane.add(newpass);
		
		JLabel confirmPassLabel = new JLabel("\u8BF7\u786E\u8BA4\u65B0\u7684\u5BC6\u7801 \uFF1A");
		confirmPassLabel.setFont(new Font("楷体", Font.BOLD, 13));
		confirmPassLabel.setBounds(58, 139, 133, 24);
		contentPane.add(confirmPassLabel);
		
		newpass2 = new JTextField();
		newpass2.setFont(new Font("楷体", Font.BOLD, 13));
		newpass2.setColumns(10);
		newpass2.setBounds(201, 140, 133, 21);
		contentPane.add(newpass2);
		
		JButton backButton = new JButton("");
		backButton.setIcon(new ImageIcon(M_ModifyUserPwd.class.getResource("/picture/text/\u8FD4\u56DE.jpg")));
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes the frame held in Client.mModifyUserPwdFrame, which must be this window
				// for the button to close it.
				Client.mModifyUserPwdFrame.dispose();
			}
		});
		backButton.setBackground(new Color(211, 211, 211));
		backButton.setBounds(194, 195, 93, 23);
		contentPane.add(backButton);
		
		JLabel backgroundLabel = new JLabel("");
		// Added last, so it is painted beneath the buttons and fields.
		backgroundLabel.setIcon(new ImageIcon(M_ModifyUserPwd.class.getResource("/picture/text/\u6DFB\u52A0\u56FE\u4E66\u80CC\u666F.jpg")));
		backgroundLabel.setBounds(0, 0, 384, 262);
		contentPane.add(backgroundLabel);
	}
}

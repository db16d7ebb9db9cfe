/*
 * Shows a fixed-position form for one book's cover path, name, author, type, press, stock-in time
 * and introduction, and submits it through ManagerDAOImple.addBook. The constructor builds every
 * component with absolute bounds. The add button's listener reads the fields at click time,
 * reports the boolean outcome in a dialog, then refills the fields with preset values. The back
 * button closes the window through the frame reference held in Client.mAddBookFrame.
 */
package eltavik.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import eltavik.DAO.Imple.ManagerDAOImple;
import eltavik.entity.Book;

public class M_AddBook extends JFrame {

	private JPanel contentPane;
	private JTextField addName;
	private JTextField addAuthor;
	private JTextField addPress;
	private JTextField addIntime;
	private JComboBox comtype;
	private JTextField addImage;
	JTextArea addIntroduce;

	public M_AddBook() {
		setTitle("\u6DFB\u52A0\u56FE\u4E66");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 450);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, each component below is placed only by its setBounds call, so
		// moving or resizing one means editing its numbers by hand.
		contentPane.setLayout(null);
				
		JButton backButton = new JButton("");
		backButton.setIcon(new ImageIcon(M_AddBook.class.getResource("/picture/text/\u8FD4\u56DE.jpg")));
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Disposes the instance stored in Client.mAddBookFrame rather than this, so the
				// button closes this window only when Client has stored it there.
				Client.mAddBookFrame.dispose();
			}
		});
		backButton.setBackground(new Color(211, 211, 211));
		backButton.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		backButton.setBounds(240, 362, 77, 23);
		contentPane.add(backButton);
		
		JButton addButton = new JButton("");
		addButton.setIcon(new ImageIcon(M_AddBook.class.getResource("/picture/text/\u6DFB\u52A0.jpg")));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Values are read when the button is clicked, so edits made up to the click are
				// submitted; no field is checked for emptiness before the book is built.
				String image = addImage.getText();
				String bName = addName.getText();
				String author = addAuthor.getText();
				String type = (String) comtype.getSelectedItem();
				String press = addPress.getText();
				String inTime = addIntime.getText();
				String introduce = addIntroduce.getText();
				// Arguments must follow the Book constructor's order of image, name, author, type,
				// press, in-time and introduction; the compiler would not catch two swapped String
				// arguments.
				Book newBook = new Book(image, bName,author,type,press,inTime,introduce);
				ManagerDAOImple manager = new ManagerDAOImple();
				// A new DAO is created on every click. The result comes back as Object and is cast
				// to boolean, so addBook must return a Boolean here.
				Object object = manager.addBook("addBook", newBook);
				
				if ((boolean)object) {
					JOptionPane.showMessageDialog(null, "图书添加成功！");
				} else {
					JOptionPane.showMessageDialog(null, "图书添加失败，请重试！");
				}
				
				//重置输入框为默认值
				addImage.setText(".png");
				// The reset runs after both outcomes, so a failed submission also clears the typed
				// name and author. The fields start empty when the frame opens, so these presets
				// appear only after the first submission.
				addName.setText("");
				addAuthor.setText("");
				addPress.setText("明远出版社");
				addIntime.setText("2017-08-31");
				addIntroduce.setText("内容简介\n");
			}
		});
		addButton.setBackground(new Color(211, 211, 211));
		addButton.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addButton.setBounds(127, 363, 77, 23);
		contentPane.add(addButton);

		JLabel authorLabel = new JLabel("\u56FE\u4E66\u4F5C\u8005 \uFF1A");
		authorLabel.setFont(new Font("楷体", Font.BOLD, 13));
		authorLabel.setBounds(116, 57, 82, 24);
		contentPane.add(authorLabel);

		JLabel intimeLabel = new JLabel("\u5165\u5E93\u65F6\u95F4 \uFF1A");
		intimeLabel.setFont(new Font("楷体", Font.BOLD, 13));
		intimeLabel.setBounds(116, 159, 82, 24);
		contentPane.add(intimeLabel);

		JLabel nameLabel = new JLabel("\u56FE\u4E66\u540D\u79F0\uFF1A");
		nameLabel.setFont(new Font("楷体", Font.BOLD, 13));
		nameLabel.setBounds(116, 23, 77, 24);
		contentPane.add(nameLabel);

		addName = new JTextField();
		addName.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addName.setColumns(10);
		addName.setBounds(214, 24, 114, 21);
		contentPane.add(addName);

		JLabel pressLabel = new JLabel("\u51FA\u7248\u793E\uFF1A");
		pressLabel.setFont(new Font("楷体", Font.BOLD, 13));
		pressLabel.setBounds(116, 125, 71, 24);
		contentPane.add(pressLabel);

		addAuthor = new JTextField();
		addAuthor.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addAuthor.setColumns(10);
		addAuthor.setBounds(214, 59, 114, 21);
		contentPane.add(addAuthor);

		addPress = new JTextField();
		addPress.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addPress.setColumns(10);
		addPress.setBounds(214, 127, 114, 21);
		contentPane.add(addPress);

		addIntime = new JTextField();
		addIntime.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addIntime.setColumns(10);
		addIntime.setBounds(214, 160, 114, 21);
		contentPane.add(addIntime);
		
		JLabel typeLabel = new JLabel("\u7C7B\u578B\uFF1A");
		typeLabel.setFont(new Font("楷体", Font.BOLD, 13));
		typeLabel.setBounds(116, 91, 77, 24);
		contentPane.add(typeLabel);
		
		comtype = new JComboBox();
		// The model holds only Strings, which keeps the cast in the add listener valid.
		// DefaultComboBoxModel selects the first entry when built from a non-empty array, so a
		// type is always selected.
		comtype.setModel(new DefaultComboBoxModel(new String[] {"青春文学", "热门小说", "名人自传", "成功励志", "投资理财", "科普读物", "自然科学", "悬疑推理", "社科历史", "儿童文学", "镇馆之宝", "网络文学", "人文社科", "恐怖悬疑", "古典文学", "其他"}));
		comtype.setBounds(214, 94, 114, 21);
		contentPane.add(comtype);
		
		JLabel imageLabel = new JLabel("\u5C01\u9762\u76F8\u5BF9\u8DEF\u5F84\uFF1A");
		imageLabel.setFont(new Font("楷体", Font.BOLD, 13));
		imageLabel.setBounds(116, 194, 114, 24);
		contentPane.add(imageLabel);
		
		addImage = new JTextField();
		addImage.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		addImage.setColumns(10);
		addImage.setBounds(214, 195, 114, 21);
		contentPane.add(addImage);
		
		JLabel introduceLabel = new JLabel("内容简介:");
		introduceLabel.setFont(new Font("楷体", Font.BOLD, 13));
		introduceLabel.setBounds(116, 228, 77, 15);
		contentPane.add(introduceLabel);
		
		addIntroduce = new JTextArea();
		addIntroduce.setFont(new Font("楷体", Font.BOLD, 13));
		addIntroduce.setBounds(116, 247, 221, 93);
		// The scroll pane, not the text area, is added to the panel and given bounds, and its
		// viewport sizes the text area. Both scroll bars show even when the text fits.
		JScrollPane scr = new JScrollPane(addIntroduce, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scr.setBounds(116, 247, 221, 93);
		contentPane.add(scr);
		
		JLabel backgroundLabel = new JLabel("");
		backgroundLabel.setIcon(new ImageIcon(M_AddBook.class.getResource("/picture/text/\u6DFB\u52A0\u56FE\u4E66\u9875\u9762--\u65B0\u80CC\u666F.jpg")));
		backgroundLabel.setBounds(0, 0, 434, 412);
		// Added last, so it has the highest index in the panel. Swing paints later children first,
		// which keeps this full-size image behind the controls; a component added after it would
		// sit underneath the image.
		contentPane.add(backgroundLabel);

	}
}

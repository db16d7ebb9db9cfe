CREATE TABLE IF NOT EXISTS users(id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR, sex VARCHAR, tel VARCHAR, age VARCHAR,
	address VARCHAR, userName VARCHAR NOT NULL UNIQUE, password VARCHAR NOT NULL);
CREATE TABLE IF NOT EXISTS managers(id INT AUTO_INCREMENT PRIMARY KEY, userName VARCHAR NOT NULL UNIQUE, password VARCHAR NOT NULL);
CREATE TABLE IF NOT EXISTS books(id INT AUTO_INCREMENT PRIMARY KEY, image VARCHAR, name VARCHAR, author VARCHAR, type VARCHAR,
	press VARCHAR, inTime VARCHAR, introduce VARCHAR, borrower VARCHAR, borrowTime VARCHAR);
-- The first manager account, only while there is none.
INSERT INTO managers(userName, password) SELECT 'admin', 'admin' WHERE NOT EXISTS(SELECT * FROM managers);

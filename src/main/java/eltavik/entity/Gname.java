package eltavik.entity;

/**
 * Package-private, so only classes in eltavik.entity can refer to these levels.
 */
enum Gname{
	/***
	 * 这是顾客的等级
	 */
	vip1,vip2, vip3
}

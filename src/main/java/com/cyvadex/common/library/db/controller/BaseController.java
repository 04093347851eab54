package com.cyvadex.common.library.db.controller;

/**
 * 数据库业务控制基类
 */
public class BaseController {
}

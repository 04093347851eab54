package com.cyvadex.common.library.vo.vo.base;

import java.io.Serializable;

/**
 * 数据库实体基类
 */
public abstract class AbstractVO implements Serializable {
}

/*
 * Gives callers lookup, insert-or-update and delete operations on user records, matched by the
 * ucml_useroid column. Each call builds a new UserDAOImpl from the weakly held Context.
 */
package com.cyvadex.common.library.db.controller;

import android.content.Context;

import com.cyvadex.common.library.db.dao.impl.UserDAOImpl;
import com.cyvadex.common.library.vo.vo.UserVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员信息
 */
public class UserController extends BaseController {
    private String select;
    /**
     * Held weakly so the controller does not keep the Context alive; once it is collected, get()
     * yields null and that null is passed to the DAO.
     */
    private WeakReference<Context> mContext;

    public UserController(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * 根据用户id、登录名获取用户信息
     */
    public UserVo selectUser(String ucml_useroid, String usr_login) {
        UserDAOImpl dao = new UserDAOImpl(mContext.get());
        return dao.getByColumn(new String[]{"ucml_useroid", "usr_login"}, new String[]{ucml_useroid, usr_login}, UserVo.class);
    }

    /**
     * 获取全部用户信息
     */
    public List<UserVo> getUserList() {
        List<UserVo> vos = new ArrayList<>();
        UserDAOImpl dao = new UserDAOImpl(mContext.get());
        vos = dao.find();
        return vos;
    }

    //插入或更新用户信息
    public boolean insertOrUpdateInfo(UserVo vo) {
        UserDAOImpl userDAO = new UserDAOImpl(mContext.get());
        // Existence is checked by id alone, then insert or update runs as a separate step; the
        // method returns true whichever branch ran.
        if (userDAO.getByColumn(new String[]{"ucml_useroid"}, new String[]{vo.getUcml_useroid()}, UserVo.class) == null) {
            userDAO.insert(vo, true);
        } else {
            userDAO.update(vo, String.class, "ucml_useroid=?", new String[]{vo.getUcml_useroid()});
        }
        return true;
    }

    /**
     * 根据用户id删除用户信息
     */
    public boolean delete(UserVo vo) {
        new UserDAOImpl(mContext.get()).delete(vo, "ucml_useroid=?", new String[]{vo.getUcml_useroid()});
        return true;
    }
}

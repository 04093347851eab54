/*
 * Keeps at most one filter menu open through a lazily created holder.
 * showParticipantFiltrateDialog checks its inputs, closes any earlier menu and builds a new one at
 * the anchor with the pad size. It then attaches a listener that closes the menu and clears the
 * holder before passing the chosen state on to the caller.
 */
package com.fenratia.galmevel.video.widget.dialog.participant;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenratia.galmevel.video.R;

import org.fenratia.pub.PubLogUtil;

/**
 * 界面功能:参会人筛选dialog
 */
public class ParticipantFiltrateDialogUtil {
    /**
     * Cleared by closeFiltrateDialog, so the next getInstance call makes a new holder.
     */
    private static ParticipantFiltrateDialogUtil instance=null;
    private ParticipantFiltrateDialog filtrateDialog;
    private ParticipantFiltrateDialogUtil(){

    }

    public static ParticipantFiltrateDialogUtil getInstance() {
        if (instance == null) {
            synchronized (ParticipantFiltrateDialogUtil.class) {
                if (instance == null) {
                    instance = new ParticipantFiltrateDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 设置与会人员筛选条件
     * @param mActivity 设置dialog上下文
     * @param selectState 设置选中的筛选条件，默认为0
     * @param rightLayout 设置dialog位置
     * @param listener 设置点击回调
     */
    public void showParticipantFiltrateDialog(final Activity mActivity, int padWidth, int padHeight, LinearLayout rightLayout,
                                              int selectState, final onFiltrateClickListener listener){
        try {
            if(mActivity==null){
                PubLogUtil.writeToFile("","showParticipantFiltrateDialog==mContext==null");
                return;
            }
            if(rightLayout==null){
                PubLogUtil.writeToFile("","showParticipantFiltrateDialog==rightLayout==null");
                return;
            }
            // Ensures that only one menu window is held.
            closeDialog();
            PubLogUtil.writeToFile("","showParticipantFiltrateDialog==mContext:"+mActivity+"  getTop:"+rightLayout.getTop()+
                    "  getBottom:"+rightLayout.getBottom()+"   getRight:"+rightLayout.getRight()+"   getLeft:"+rightLayout.getLeft()+"   getWidth:"+rightLayout.getWidth()+
                    "   getHeight:"+rightLayout.getHeight());
            filtrateDialog = new ParticipantFiltrateDialog(mActivity, R.style.sr_custom_dialog, rightLayout, selectState);
            // Set before show, because the dialog places itself during onCreate, which show
            // triggers.
            filtrateDialog.setPadParma(padWidth,padHeight);
            filtrateDialog.show();
            filtrateDialog.setClicklistener(new ParticipantFiltrateDialog.ClickListenerInterface() {
                @Override
                public void onBtnSelect(int btnState) {
                    // Closing comes before the callback, so the caller sees no open menu while it
                    // handles the new state.
                    closeFiltrateDialog();
                    listener.onFiltrate(btnState);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 屏幕方向改变调用
     */
    public void onConfigurationChanged() {
        // Does nothing when no menu is open.
        if(null!=filtrateDialog){
            filtrateDialog.onConfigurationChanged();
        }
    }

    /**
     * 关闭dialog
     */
    public void closeFiltrateDialog() {
        closeDialog();
        instance = null;
    }

    private void closeDialog(){
        try {
            if(filtrateDialog ==null){
                return;
            }
            filtrateDialog.dismiss();
            // Cleared after dismiss so that onConfigurationChanged and later closes see no menu.
            filtrateDialog =null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface onFiltrateClickListener{
        void onFiltrate(int selectState);
    }
}

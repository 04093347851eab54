/*
 * Shows photo items in a grid of square thumbnails and tracks which ones the user picks, in single
 * or multiple choice. A Vector of flags, one per item and in the same order, holds the ticked
 * state. selectImage holds the chosen ImageItem objects and is what the listener receives. Clicks,
 * select-all and cancel-all update both together. The constructor ticks items already in the given
 * selection and works out the thumbnail width once from the screen size, and thumbnails load
 * through the ImageLoader only while the scroll-state flag is true.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratia.galmevel.base.util.CommonUtils;
import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.ImageItem;
import com.fenratia.galmevel.video.util.ImageLoader;
import com.fenratia.galmevel.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * 选择相机或相册中的照片设置适配器
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SRLog log = new SRLog(SelectPhotoAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context context;
    private List<ImageItem> imageItemList;
    private boolean multiChoose = false; //false:单选、true多选
    /**
     * Index of the last item picked in single-choice mode, or preselected in the constructor; it
     * is -1 until then.
     */
    private int currentTemp = -1;
    // 是用来存储Item选择状态的布尔值向量
    private Vector<Boolean> mImage_bs;
    /**
     * Replaced by the constructor argument, which may be null; setSelectImage then creates a new
     * list on first use.
     */
    private List<ImageItem> selectImage = new ArrayList<ImageItem>();
    /**
     * Given the whole selection after each add or remove in setSelectImage when its isListener
     * argument is true.
     */
    private onSelectPhotoListener listener;
    /**
     * Guards so a repeated select-all or cancel-all does nothing until a click or the opposite
     * call resets them.
     */
    private boolean isAllSelect = false;
    private boolean isCancelAllSelect = false;
    /**
     * While false, setData starts no bitmap loads, so rows bound during that time show no new
     * image.
     */
    private boolean isScrollState;
    private ImageLoader mImageLoader;
    /**
     * Side of each square thumbnail in pixels, set once by updateItemWH.
     */
    private int destWidth;

    public SelectPhotoAdapter(Context context, List<ImageItem> imageItemList, List<ImageItem> selectImage,
                              boolean multiChoose, boolean isScrollState, ImageLoader mImageLoader) {
        this.mImage_bs = new Vector<Boolean>();
        this.context = context.getApplicationContext();
        this.imageItemList = imageItemList;
        this.multiChoose = multiChoose;
        this.selectImage = selectImage;
        // Must run after imageItemList and selectImage are assigned, since it reads both to build
        // the flags.
        initVector();
        this.isScrollState = isScrollState;
        this.mImageLoader = mImageLoader;
        updateItemWH();
    }

    /**
     * Splits the screen width into columns after taking off the gaps. A pad gets 9 columns with 7
     * fixed 8-pixel gaps. Other devices get 7 columns with 6 gaps in landscape or 4 columns with 3
     * gaps in portrait, with the gap sizes taken from dimension resources. For example, a pad 2048
     * pixels wide gives (2048 - 56) / 9 = 221 with integer division.
     */
    private void updateItemWH() {
        int space = 8;
        int sw = DisplayUtil.getScreenWidthPixels(context);
        if (CommonUtils.isPad(context)) {
            destWidth = (sw - space * 7) / 9;
        } else {
            if (sw > DisplayUtil.getScreenHeightPixels(context)) {
                destWidth = (sw - context.getResources().getDimensionPixelSize(R.dimen.sr_photo_space_land_item) * 6) / 7;
            } else {
                destWidth = (sw - context.getResources().getDimensionPixelSize(R.dimen.sr_photo_space_port_item) * 3) / 4;
            }
        }
        log.E("SelectPhotoAdapter......destWidth:" + destWidth + "   sw:" + sw);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.sr_grid_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder mholder = (ViewHolder) viewHolder;
        mholder.setData(i);
    }

    @Override
    public int getItemCount() {
        return imageItemList == null ? 0 : imageItemList.size();
    }

    /**
     * Only stores the listener used by setSelectImage; it does not call it.
     */
    public void onSelectPhotoListener(onSelectPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; rows already bound are not reloaded here.
     */
    public void onScrollStateChanged(boolean isScrollState) {
        this.isScrollState = isScrollState;
    }

    /**
     * Adds one false flag per item. Then each path already in selectImage marks the first item
     * with the same imagePath, and currentTemp takes its index. Null entries on either side are
     * skipped. An empty item list leaves the vector empty.
     */
    private void initVector() {
        if (imageItemList == null || imageItemList.size() <= 0) {
            return;
        }
        int size = imageItemList.size();
        for (int j = 0; j < size; j++) {
            mImage_bs.add(false);
        }
        if (selectImage == null || selectImage.size() <= 0)
            return;
        int selectSize = selectImage.size();
        for (int j = 0; j < selectSize; j++) {
            ImageItem selectItem = selectImage.get(j);
            if (selectItem == null) {
                continue;
            }
            for (int i = 0; i < size; i++) {
                ImageItem item = imageItemList.get(i);
                if (item == null) {
                    continue;
                }
                if (selectItem.imagePath.equals(item.imagePath)) {
                    log.E("SelectPhotoAdapter....之前选中的...");
                    mImage_bs.setElementAt(true, i);
                    currentTemp = i;
                    // Only the first item with a matching path is flagged, and with several
                    // preselected items currentTemp ends at the match for the last one.
                    break;
                }
            }
        }

    }


    /**
     * Called on every bind, so a recycled holder gets a handler whose captured position and item
     * match its current row.
     */
    private void selectImagePostion(final ImageView item_select, final ImageItem imageItem, final int position) {
        if (item_select == null || imageItem == null) {
            return;
        }
        item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiChoose) {
                    if (!mImage_bs.elementAt(position)) {
                        // At most nine items may be picked: when the list already holds nine or
                        // more, a new pick is refused with a toast and no state changes.
                        if (selectImage != null && selectImage.size() >= 9) {
                            String ret = context.getResources().getString(R.string.sr_only_choose_nine);
                            ToastCommom.getInstance().showCenterText(context, ret);
                            return;
                        }
                        mImage_bs.setElementAt(true, position);
                        setSelectImage(imageItem, true, true);
                    } else {
                        mImage_bs.setElementAt(false, position);
                        setSelectImage(imageItem, false, true);
                    }
                } else {
                    //单选
                    if (currentTemp != -1) {
                        mImage_bs.setElementAt(false, currentTemp);
                        notifyItemChanged(currentTemp);
                    }
                    mImage_bs.setElementAt(!mImage_bs.elementAt(position), position);
                    currentTemp = position;
                    // The selection is replaced by this single item, and in this mode no listener
                    // is called.
                    if (selectImage != null) {
                        selectImage.clear();
                        selectImage.add(imageItem);
                    }
                }
                // Any click clears both guards, so a later select-all or cancel-all runs again.
                isAllSelect = false;
                isCancelAllSelect = false;
                item_select.setImageResource(makeBmp(mImage_bs.elementAt(position)));
            }
        });
    }

    /**
     * Adds or removes by imagePath, and items with a null or empty path are ignored on both sides.
     * An add is skipped when an item with the same path is already listed, so duplicate paths
     * never enter. A remove happens only when a matching path is found, and then goes through
     * List.remove with the given object. The listener hears the whole list when isListener is
     * true, even if nothing changed.
     */
    private void setSelectImage(ImageItem imageItem, boolean isAdd, boolean isListener) {
        if (imageItem == null || StringUtil.isEmptyOrNull(imageItem.imagePath)) {
            return;
        }
        if (selectImage == null) {
            selectImage = new ArrayList<ImageItem>();
        }
        int size = selectImage.size();
        if (isAdd) {
            boolean isSelect = false;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    ImageItem addItem = selectImage.get(i);
                    if (addItem == null || StringUtil.isEmptyOrNull(addItem.imagePath)) {
                        continue;
                    }
                    if (addItem.imagePath.equals(imageItem.imagePath)) {
                        isSelect = true;
                        break;
                    }
                }
                if (!isSelect) {
                    selectImage.add(imageItem);
                }
            } else {
                selectImage.add(imageItem);
            }

        } else if (size > 0) {
            boolean isRemove = false;
            for (int i = 0; i < size; i++) {
                ImageItem removeItem = selectImage.get(i);
                if (removeItem == null || StringUtil.isEmptyOrNull(removeItem.imagePath)) {
                    continue;
                }
                if (removeItem.imagePath.equals(imageItem.imagePath)) {
                    isRemove = true;
                    break;
                }
            }
            if (isRemove) {
                selectImage.remove(imageItem);
            }
        }
        if (listener != null && isListener) {
            listener.onSelectPhoto(selectImage);
        }
    }

    protected int makeBmp(Boolean b) {
        return (b ? R.drawable.alert_select_icon : R.drawable.alert_unselect_icon);

    }

    /**
     * Ticks every flag and adds every item through setSelectImage, without the nine-item check
     * that clicks apply. The listener argument is called once at the end, separately from the
     * per-item calls to the stored listener that isListener enables.
     */
    public void selectAll(onSelectPhotoListener listener, boolean isListener) {
        if (imageItemList == null || imageItemList.size() <= 0) {
            return;
        }
        if (!isAllSelect) {
            if (mImage_bs != null && mImage_bs.size() > 0) {
                for (int i = 0; i < mImage_bs.size(); i++) {
                    // A set flag is first cleared and then inverted, and an unset one is just
                    // inverted, so each flag ends true.
                    if (mImage_bs.elementAt(i)) {
                        mImage_bs.setElementAt(false, i);
                    }
                    mImage_bs.setElementAt(!mImage_bs.elementAt(i), i);
                    setSelectImage(imageItemList.get(i), true, isListener);
                }
            }
            isAllSelect = true;
            isCancelAllSelect = false;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectPhoto(selectImage);
            }
        } else {
            log.E("SelectPhotoAdapter...当前已经全选过了...");
        }
    }

    /**
     * Clears every flag and removes each item from the selection by path, then redraws all rows
     * and calls the listener argument once.
     */
    public void selectAllCancel(onSelectPhotoListener listener, boolean isListener) {
        if (imageItemList == null || imageItemList.size() <= 0) {
            return;
        }
        if (!isCancelAllSelect) {
            if (mImage_bs != null && mImage_bs.size() > 0) {
                for (int i = 0; i < mImage_bs.size(); i++) {
                    mImage_bs.setElementAt(false, i);
                    setSelectImage(imageItemList.get(i), false, isListener);
                }
            }
            isCancelAllSelect = true;
            isAllSelect = false;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectPhoto(selectImage);
            }
        } else {
            log.E("SelectPhotoAdapter...当前已经取消全选过了...");
        }
    }


    /**
     * Holds the thumbnail and tick views of one grid cell, and sizes the thumbnail once to a
     * destWidth square.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView item_image; //相册；
        private ImageView item_select; //是否选中；

        public ViewHolder(View view) {
            super(view);
            item_image = (ImageView) view.findViewById(R.id.item_image);
            item_select = (ImageView) view.findViewById(R.id.item_select);
            if (item_image.getLayoutParams() != null) {
                // The cast needs the thumbnail to sit directly inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item_image.getLayoutParams();
                layoutParams.width = destWidth;
                layoutParams.height = destWidth;
                item_image.setLayoutParams(layoutParams);
            }
        }

        /**
         * The thumbnail's tag holds the path last requested for this view. A recycled view that
         * showed another photo is therefore blanked before the new load, instead of briefly
         * showing the old image.
         */
        public void setData(final int position) {
            final ImageItem imageItem = imageItemList.get(position);
            String oldPath = (String) item_image.getTag();
            String newPath = imageItem.imagePath;
            if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath) && !oldPath.equals(newPath)) {
                item_image.setImageBitmap(null);
            }
            // With the scroll-state flag false, no load starts and the tag keeps the old path for
            // the next comparison.
            if (isScrollState && mImageLoader != null) {
                item_image.setTag(newPath);
                mImageLoader.bindBitmap(newPath, item_image, destWidth, destWidth);
            }
            item_select.setImageResource(makeBmp(mImage_bs.elementAt(position)));
            selectImagePostion(item_select, imageItem, position);
        }
    }

    public interface onSelectPhotoListener {
        void onSelectPhoto(List<ImageItem> selectList);
    }
}

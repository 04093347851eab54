/*
 * Singleton helper for layout rectangle data. One method finds a rect's options by id in a list.
 * The other appends one tiny extra rect to each layout's own rect list, changing those lists in
 * place.
 */
package org.fenratia.huijian.business.util;

import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RPointF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RPoint;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RSize;

public class BusinessUtil {
	public static volatile BusinessUtil instance;

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static BusinessUtil getInstance() {
		// Double-checked locking. The field is volatile, so a thread that sees it non-null also
		// sees the finished object.
		if (instance == null) {
			synchronized (BusinessUtil.class) { // synchronized 同步
				if (instance == null) {
					instance = new BusinessUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 根据画面分割id获取该画面的分割数据
	 * 
	 * @param allRectList
	 * @param rectid
	 * @return
	 */
	public RLayoutRectOptions getRLayoutRectOptions(List<RLayoutRectOptions> allRectList, int rectid) {
		if (allRectList != null) {
			Iterator<RLayoutRectOptions> rectIterators = allRectList.iterator();
			while (rectIterators.hasNext()) {
				RLayoutRectOptions itemRect = rectIterators.next();
				// The first match wins and null entries are skipped. The method returns null when
				// the list is null or no entry has this id.
				if (itemRect != null && itemRect.getRectid() == rectid) {
					return itemRect;
				}
			}
		}
		return null;
	}

	/**
	 * 增加隐藏rect到数据源中
	 * 
	 * @param layouts
	 */
	public void setHidLayout(List<RLayout> layouts) {
		if (layouts != null) {
			Iterator<RLayout> mosaicInfoIterators = layouts.iterator();
			while (mosaicInfoIterators.hasNext()) {
				RLayout mosaicInfo = mosaicInfoIterators.next();
				if (mosaicInfo != null ) {
					List<RLayoutRect> rects = mosaicInfo.getRects();
					if(rects != null && rects.size() > 0) {
						RLayoutRect hidRect = new RLayoutRect();
						// The id is taken from the size before the add. With 3 rects, the hidden
						// rect gets id 3, which is the index it will occupy. Calling the method
						// again appends a further rect each time.
						hidRect.setRectid(rects.size());
						RPointF rPointF = new RPointF(0.0f, 0.0f);
						// The normalized size is 0.01 by 0.01 at the origin, and the screen size
						// below is 1 by 1 pixel.
						RSizeF rSizeF = new RSizeF(0.01f, 0.01f);
						RectF rectF = new RectF(rPointF, rSizeF);

						RPoint rPoint = new RPoint(0, 0);
						RSize rSize = new RSize(1, 1);
						RRect rect = new RRect(rPoint, rSize);

						hidRect.setRectF(rectF);
						hidRect.setRect(rect);
						// The layout's rect list must be mutable, since the new rect is added to
						// it directly.
						rects.add(hidRect);
					}
				}
			}
		}
	}
}

package com.fenratia.galmevel.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.model.IMeetVideoModel;
import com.fenratia.galmevel.video.model.ISharePicModel;
import com.fenratia.galmevel.video.model.IVideoSenceModel;
import com.fenratia.galmevel.video.model.bean.TermBean;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.model.entry.RenderEntry;
import com.fenratia.galmevel.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.galmevel.video.util.SRUtil;
import com.fenratia.galmevel.video.view.IVideoView;
import com.fenratia.galmevel.video.widget.view.IVideoSceneMgr;
import com.fenratia.galmevel.video.widget.view.ScrollLayout;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.galmevel.entry.SRDeviceInfo;

/**
 * 会议视频场景管理器，对视频会议进行场景管理、控制
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener,
		Observer {

	private IVideoView videoView;
	private IVideoSceneMgr mControlView;

	private Handler mHandler;

	private ScrollLayout mScrollLayout;

	private Context context;
	private IMeetVideoModel meetVideoModel;
	private IVideoSenceModel videoSenceModel;
	private ISharePicModel sharePicModel;

	private SRLog log;

	private void removeBrowseSceneAllItem() {
		if (null != mControlView) {
			// The middle argument picks the scene: false for browse here, true in the share
			// variant.
			mControlView.removeBrowseSceneItem(0, false, 0);
		}
	}

	private void removeBrowseSceneItem(int termid, int srcid) {
		try {
			// A srcid of -1 means the whole participant left, so every position the model reports
			// for that terminal is removed. Any other srcid removes the single position of that
			// camera.
			if (srcid == -1) {
				log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开.....leaveId:"
						+ termid + "    srcid:" + srcid);
				List<Integer> mBrowseShowTermList = meetVideoModel
						.getLeaveBrowseTermPositionList(termid);
				if (mBrowseShowTermList != null) {
					int size = mBrowseShowTermList.size();
					for (int i = 0; i < size; i++) {
						log.E("removeBrowseShareSceneItem.....主讲人浏览模式....leaveId="
								+ termid
								+ "  position:"
								+ mBrowseShowTermList.get(i));
						// The browse list size is read again on every pass, so each removal sees
						// the model's current size.
						mControlView.removeBrowseSceneItem(
								meetVideoModel.getBrowseMemberListSize(), false,
								mBrowseShowTermList.get(i));
					}

				} else {
					log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开异常.....leaveId:"
							+ termid + "    srcid:" + srcid);
				}
			} else {
				int position = meetVideoModel.getLeaveBrowseTermPosition(termid,
						srcid);
				log.E("removeBrowseShareSceneItem.....主讲人浏览模式..(某个相机离开)....leaveId="
						+ termid + "    srcid:" + srcid + "    position:"
						+ position);
				mControlView.removeBrowseSceneItem(
						meetVideoModel.getBrowseMemberListSize(), false,
						position);
			}

		} catch (Exception e) {
			// Exceptions are printed and swallowed, so callers never see a failed removal.
			e.printStackTrace();
		}

	}

	/**
	 * 向共享浏览场景添加一页
	 */
	private void addBrowseShareSceneItem() {

		try {
			// true selects the share-browse scene and -1 is passed as the position. The plain
			// browse variant below passes false.
			mControlView.addBrowseSceneItem(
					meetVideoModel.getBrowseMemberListSize(), true, -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 向浏览场景添加一页
	 */
	private void addBrowseSceneItem() {
		try {
			mControlView.addBrowseSceneItem(
					meetVideoModel.getBrowseMemberListSize(), false, -1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void removeBrowseShareSceneAllItem() {
		if (null != mControlView) {
			mControlView.removeBrowseSceneItem(0, true, 0);
		}
	}

	private void removeBrowseShareSceneItem(int termid, int srcid) {
		try {
			if (srcid == -1) {
				log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开.....leaveId:"
						+ termid + "    srcid:" + srcid);
				List<Integer> mBrowseShowTermList = meetVideoModel
						.getLeaveBrowseTermPositionList(termid);
				if (mBrowseShowTermList != null) {
					int size = mBrowseShowTermList.size();
					for (int i = 0; i < size; i++) {
						log.E("removeBrowseShareSceneItem.....共享浏览模式....leaveId="
								+ termid
								+ "  position:"
								+ mBrowseShowTermList.get(i));
						mControlView.removeBrowseSceneItem(
								meetVideoModel.getBrowseMemberListSize(), true,
								mBrowseShowTermList.get(i));
					}

				} else {
					log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开异常.....leaveId:"
							+ termid + "    srcid:" + srcid);
				}
			} else {
				int position = meetVideoModel.getLeaveBrowseTermPosition(termid,
						srcid);
				log.E("removeBrowseShareSceneItem.....共享浏览模式..(某个相机离开)....leaveId="
						+ termid + "    srcid:" + srcid + "    position:"
						+ position);
				mControlView.removeBrowseSceneItem(
						meetVideoModel.getBrowseMemberListSize(), true,
						position);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取指定位置上在线且开启相机的浏览成员
	 * 
	 * @param position
	 * @return
	 */
	private MemberInfo getBrowseId(int position) {
		try {
			List<MemberInfo> browseMemberList = meetVideoModel
					.getBrowseMemberList();
			if (browseMemberList != null && browseMemberList.size() > 0) {
				// An out-of-range position returns null. So does a member that is offline or has
				// its camera off.
				if (position >= browseMemberList.size()) {
					log.E("getPreviewId.....查找预览模式大流id.....出错啦......");
					return null;
				}
				MemberInfo member = browseMemberList.get(position);
				if(null!=member&&member.isOnline()&&member.isIscamera_on()){
					return member;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	private void setBrowseVideoMember(MemberInfo currentVideoMember) {
		// The member is delivered through message 10007 on the handler rather than applied
		// directly.
		mHandler.sendMessage(mHandler.obtainMessage(10007,
				currentVideoMember));

	}

	private void updateBrowseVideoMember(MemberInfo meminfo) {
		if (meminfo == null) {
			return;
		}
		try {
			RenderEntry entry = mControlView.getCurrentBrowseEntry();
			if (entry != null) {
				videoView.updateGalleryMicImg(entry, meminfo);
				if (entry.getNameLayout() != null) {
					if (entry.getNameLayout().getVisibility() != View.VISIBLE) {
						entry.getNameLayout().setVisibility(View.VISIBLE);
					}
				}
				// This runs after the name layout was made visible. On a box platform, the
				// nickname setting can hide it again.
				if(PlatFormTypeUtil.isBox()){
					boolean mViewMeetingNickName = MeetingSpUtil.getInstance().getViewMeetingNickName(context);
					if(!mViewMeetingNickName){
						entry.getNameLayout().setVisibility(View.GONE);
					}
				}
				entry.getTvTermName().setText(
						meminfo.getTername() + SRUtil.getCameraName(meminfo));
				entry.getTvTermId().setText(String.valueOf(meminfo.getTermid()));
				entry.setTermId(meminfo.getTermid());
				entry.setTermName(meminfo.getTername());
				// The source id stored here is what browseRender matches incoming frames against.
				entry.setSrcid(meminfo.getCameraVideoId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void browseRender(int termId, int srcId, int isFirst,
			int isLastFrame, int isKeyFrame, byte[] dy, byte[] du, byte[] dv,
			int uvWidth, int uvHeight) {

		try {
			RenderEntry entry = mControlView.getCurrentBrowseEntry();
			if (null != entry) {

				// Only frames whose terminal id and source id both match the current browse entry
				// are drawn. Frames for any other source are dropped without error.
				if (entry.getTermId() == termId && entry.getSrcid() == srcId) {

					if (entry.getRemoteNoImg() != null) {
						// Message 10009 with false is posted only while the no-image placeholder
						// is not GONE. Once it is hidden, later frames post nothing.
						if (entry.getRemoteNoImg().getVisibility() != View.GONE) {
							mHandler.sendMessage(mHandler
									.obtainMessage(10009, Boolean.valueOf(false)));
						}

					}
					onRender(termId, srcId, isFirst, entry.getGlRenderer(),
							entry.getGlSurface(), entry.getGlh264Surface(),
							entry.getGlFrameH264Render(),
							entry.getRemoteNoImg(), isLastFrame, isKeyFrame,
							dy, du, dv, uvWidth, uvHeight);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新浏览模式
	 * 
	 * @param term
	 */
	private void updateBrowseSceneView(TermBean term) {
		if (term == null) {
			return;
		}
		boolean isShareing = sharePicModel.isOwnSendShare();
		boolean beingshared = sharePicModel.isBeingShared();
		// Updates are skipped only when this side is sending a share and a share is also in
		// progress.
		if (isShareing && beingshared) {
			return;
		}
		if (SRUtil.isShowBrowseScene() == false) {
			return;
		}
		try {
			/**
			 * 总人数
			 */
			List<MemberInfo> mListMemberInfo = meetVideoModel.getMemberInfoList();
			// An empty or missing member list leaves the scenes untouched.
			if(null ==mListMemberInfo || mListMemberInfo.size()<=0){
				return ;
			}
			int getAllMemberListNum = mListMemberInfo.size();
			int termid = term.getTermId();
			int browseSize = meetVideoModel.getBrowseMemberListSize();
			
			log.E("updateBrowseSceneView....更新浏览模式.....size:"
					+ getAllMemberListNum + "     termId:" + termid
					+ "    browseSize:" + browseSize + "    isStatus:"
					+ term.isStatus());

			if (SRUtil.isAddBrowseScene(getAllMemberListNum, browseSize)) {
				// 添加一页场景
				if (term.isStatus()) { // 相机打开
					List<Integer> srcids = term.getSrcids();
					if (srcids != null) {
						for (int i = 0; i < srcids.size(); i++) {
							int position = meetVideoModel
									.getLeaveBrowseTermPosition(termid, srcids.get(i));
							log.E("updateBrowseSceneView....相机打开..新增一页...termId:"
									+ termid + "   srcid:" + srcids.get(i)
									+ "   position:" + position);
							// For each camera id, the browse branch acts only when share-browse
							// mode is off. It adds a page if browse mode is already shown, or
							// builds the browse scene otherwise.
							if (mControlView.isBrowseSceneMode()) {
								if (!mControlView.isBrowseShareSceneMode()) {
									mControlView.addBrowseSceneItem(browseSize,	false, position);
								}
							} else {
								if (!mControlView.isBrowseShareSceneMode()) {
									addBrowseScene(context,	meetVideoModel.getConfId(),
											meetVideoModel.getCurrentNickName(),
											getAllMemberListNum, true);
								}
							}
	
							// The share-browse branch mirrors the browse branch and acts only when
							// browse mode is off.
							if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
								if (!mControlView.isBrowseSceneMode()) {
									mControlView.addBrowseSceneItem(browseSize,	true, position);
								}
							} else {
								if (!mControlView.isBrowseSceneMode()) {
									addBrowseShareScene(context,	getAllMemberListNum);
								}
							}						
						}
					} else {
						log.E("updateBrowseSceneView....相机打开(相机列表为空).....termId:"
								+ termid);
					}
				} else {
					int totalPage = 0;
					List<Integer> srcids = term.getSrcids();
					if (srcids != null) {
						for (int i = 0; i < srcids.size(); i++) {
							int position = meetVideoModel
									.getLeaveBrowseTermPosition(termid, srcids.get(i));
							// A position of -1 means this source is not in the browse list. No
							// page is removed; instead the page count is reconciled with the list
							// size.
							if (position != -1) {
								log.E("updateBrowseSceneView.....在列表中，需要删除一页....position:"
										+ position + "  srcid:"	+ srcids.get(i) + "   i:" + i);
								if (mControlView.isBrowseSceneMode()) {
									if (!mControlView.isBrowseShareSceneMode()) {
										mControlView.removeBrowseSceneItem(	browseSize, false, position);
									}
								} else {
									if (!mControlView.isBrowseShareSceneMode()) {
										addBrowseScene(context,	meetVideoModel.getConfId(),
												meetVideoModel.getCurrentNickName(),
												getAllMemberListNum, true);
									}
								}
		
								if (mControlView.isBrowseShareSceneMode()) {// 共享浏览模式
									if (!mControlView.isBrowseSceneMode()) {
										mControlView.removeBrowseSceneItem(	browseSize, true, position);
									}
								} else {
									if (!mControlView.isBrowseSceneMode()) {
										addBrowseShareScene(context, getAllMemberListNum);
									}
		
								}
							} else {
								// One page of the browse scene is not counted as a member, so one
								// is subtracted before comparing with the browse list size. For
								// example, 5 pages and a browse size of 3 give totalPage 4, so one
								// page is removed.
								totalPage = mControlView.getBrowsePage() - 1;
								log.E("updateBrowseSceneView....相机关闭(不在参会人列表中).....termId:"	+ termid);
								if (totalPage!= browseSize) {
									int removePage = 0;
									int addPage = 0;
									log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......");
									// Only the difference is passed to resetBrowseSceneItem, with
									// false to shrink and true to grow. For example, totalPage 2
									// and browseSize 5 add 3 pages.
									if (totalPage > browseSize) {
										removePage = totalPage - browseSize;
										log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......減少removePage="+ removePage);
										mControlView.resetBrowseSceneItem(removePage, false);						
									} else {
										addPage = browseSize- totalPage;
										log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......增加addPage="+ addPage);
										mControlView.resetBrowseSceneItem(addPage, true);									
									}
								} else {
									log.E("updateBrowseSceneView.........浏览模式总页数与列表人相等.......");
								}					
							}
						}
					} else {
						log.E("updateBrowseSceneView....相机关闭(相机列表为空).....termId:"	+ termid);
					}
				}
			} else {
				log.E("updateBrowseSceneView......移除浏览模式....");
				// 移除场景
				if (mControlView.isBrowseSceneMode()) {
					removeBrowseSceneAllItem();
				} else if (mControlView.isBrowseShareSceneMode()) {
					removeBrowseShareSceneAllItem();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取所有人包括终端和相机的集合数量
	 * @param list
	 * @return
	 */
	private int getAllMemberListNum(List<MemberInfo> list) {
		int num = 0;
		if (list != null && list.size() > 0) {
			int size = list.size();
			MemberInfo member;
			SRDeviceInfo devinfo;
			List<SRDeviceInfo> devinfos;
			log.E("getAllMemberListNum...加入多摄像头(前)....size:" + size);
			try {
				for (int i = 0; i < size; i++) {
					member = list.get(i);
					if (member != null) {
						if (member.isCameraDevice()) {
							devinfos = member.getDevinfos();
							if (devinfos != null) {
								for (int j = 0; j < devinfos.size(); j++) {
									devinfo = devinfos.get(j);
									if (devinfo != null && devinfo.getSrSourceInfos() != null) {
										num += devinfo.getSrSourceInfos().size();
									}
								}
							}
							
						} else {
							num++;
						}
					}
				}						
			} catch (Exception e) {
				log.E("getAllMemberListNum...getMessage:"+e.getMessage());
				e.printStackTrace();
			}
			log.E("getAllMemberListNum...加入多摄像头(后)....size:" + size+"    num:"+num);

		}
		return num;
	}

	@Override
	public void updateCurrentView(boolean isVideo) {
		if (null != mControlView) {
			// 1: 浏览模式
			if (videoSenceModel != null
					&& videoSenceModel.getVideoSenceMode() == 1) {
				// In mode 1, the local no-image view is shown only on browse page 0 and only when
				// isVideo is true.
				if (mControlView.getBrowseCurrentPage() == 0) {
					if (isVideo) {
						mControlView.localNoImage();
					}
				}

			}
		}
	}

	@Override
	public void updateCurShareState() {
		// Message 10013 with 0 is posted only while a share is in progress and a handler exists.
		if (sharePicModel.isBeingShared()) {// 是否在共享
			if (null != mHandler) {
				mHandler.sendMessage(mHandler
						.obtainMessage(10013, Integer.valueOf(0)));
			}
		}
	}

	@Override
	public void updateConfMode(final int confmode, boolean isSend) {
		if (mControlView != null) {
			// The conference mode is recorded even when the scene update below is skipped.
			mControlView.setCurConfMode(confmode);
		}

		// The scene is not changed while the own-share scene is shown, or when isSend is false.
		if (mControlView != null && mControlView.isShareOwnSenceMode()) {
			return;
		}
		if (!isSend) {
			return;
		}
		// Scene changes run later on the handler's thread, using the confmode captured at call
		// time.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// In mode 0 the garray scene is added if it is absent. In mode 1 it is removed
					// if it is present.
					if (confmode == 0) {// 自由模式
						if (!mControlView.isGarraySenceMode()) {
							addGarraySence(context);
						}

						int curPage = mScrollLayout.getCurScreen();
						int totalPage = mScrollLayout.getChildCount();
						int senceMode = videoSenceModel.getVideoSenceMode();
						int curBrosePage = mControlView.getBrowseCurrentPage();
						log.E("VideoSceneMgrPrestenerImpl......."
								+ "自由模式.....curPage:" + curPage
								+ "  totalPage:" + totalPage + "  senceMode:"
								+ senceMode + "  curBrosePage:" + curBrosePage);
						// The page control is refreshed after the scene change, so the counts
						// include any added or removed screen.
						videoView.setPageControl(mScrollLayout.getChildCount(),
								mScrollLayout.getCurScreen());
					} else if (confmode == 1) {// 主席模式
						if (mControlView.isGarraySenceMode()) {
							removeGarrayModeSence();
						}
						int curPage = mScrollLayout.getCurScreen();
						int totalPage = mScrollLayout.getChildCount();
						int senceMode = videoSenceModel.getVideoSenceMode();
						int curBrosePage = mControlView.getBrowseCurrentPage();
						log.E("VideoSceneMgrPrestenerImpl......."
								+ "主席模式.....curPage:" + curPage
								+ "  totalPage:" + totalPage + "  senceMode:"
								+ senceMode + "  curBrosePage:" + curBrosePage);
						// Scene mode 2 jumps to screen 1. Modes 1 and 4 return the browse view to
						// page 0 unless it is already there.
						if (senceMode == 2) {// 返回主讲人共享模式
							log.E("VideoSceneMgrPrestenerImpl......."
									+ "主席模式.....返回到主讲人、共享模式");
							mScrollLayout.setToScreen(1);
						} else if ((senceMode == 1 && curBrosePage != 0)
								|| (senceMode == 4 && curBrosePage != 0)) {// 浏览模式或共享浏览模式
							log.E("VideoSceneMgrPrestenerImpl......."
									+ "主席模式.....浏览模式返回第0页");
							mControlView.changeBrowseView(0);
						}
						videoView.setPageControl(mScrollLayout.getChildCount(),
								mScrollLayout.getCurScreen());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

}
